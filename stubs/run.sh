#!/usr/bin/env bash
# Builds the plug-in jar and starts the stand-in server console (not a real server) in run/ with it;
# console actions are read from standard input (see README).
set -e
cd "$(dirname "$0")/.."
build() { out=$(mvn -q -B "$@" 2>&1) || { echo "$out"; exit 1; }; }
build -f stubs/pom.xml install
build -DskipTests package
mkdir -p run/plugins
cp target/PlayerRewards.jar run/plugins/
exec java -cp "stubs/target/classes:stubs/target/lib/*" standin.StandInServer run
