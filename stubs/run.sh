#!/usr/bin/env bash
# Builds the plug-in jar and starts the stand-in server console (not a real server) in run/ with it;
# console actions are read from standard input (see README).
set -e
cd "$(dirname "$0")/.."
mvn -q -B -Dstyle.color=never -f stubs/pom.xml install
mvn -q -B -Dstyle.color=never -DskipTests package
mkdir -p run/plugins
cp target/PlayerRewards.jar run/plugins/
exec java -cp "stubs/target/classes:stubs/target/lib/*" standin.StandInServer run
