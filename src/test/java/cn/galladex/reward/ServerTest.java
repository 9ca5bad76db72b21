package cn.galladex.reward;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in from its plugin.yml on the stand-in server in a fresh folder; tests send console actions.
 */
abstract class ServerTest {
    @TempDir
    Path dir;
    StandInServer server;
    String startup;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** The version check's address; null turns the check off. */
    String versionUrl() throws Exception {
        return null;
    }

    @BeforeEach
    void start() throws Exception {
        Path config = dir.resolve("plugins/PlayerRewards/config.yml");
        Files.createDirectories(config.getParent());
        String url = versionUrl();
        Files.write(config, ("language: zh_CN\nisCheckUpdate: " + (url != null) + "\nversionUrl: " + url + "\n").getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(dir.toFile(), new PrintStream(out, true, "UTF-8"));
        server.loadPlugin(getClass().getClassLoader());
        server.enablePlugins();
        startup = run();
    }

    @AfterEach
    void stop() {
        server.handle("stop");
    }

    /** Carries out console actions; returns what was printed since the last call. */
    String run(String... actions) {
        for (String action : actions) {
            server.handle(action);
        }
        String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    static void assertHas(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), () -> "missing \"" + part + "\" in:\n" + output);
        }
    }
}
