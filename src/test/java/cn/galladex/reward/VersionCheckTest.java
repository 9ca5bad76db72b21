/*
 * Serves a version file from a local HTTP server. ServerTest.start calls versionUrl before writing
 * config.yml, so the server runs before the plug-in starts, and the test changes latest between
 * joins.
 */
package cn.galladex.reward;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The version check against a version file served on this machine.
 */
class VersionCheckTest extends ServerTest {
    private HttpServer http;
    private String latest = "9.9.9";

    @Override
    String versionUrl() throws Exception {
        // Port 0 picks any free port.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/version.txt", exchange -> {
            byte[] body = latest == null ? new byte[0] : latest.getBytes(StandardCharsets.UTF_8);
            // A null latest answers 500 with no body; -1 means no response body.
            exchange.sendResponseHeaders(latest == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/version.txt";
    }

    @AfterEach
    void stopHttp() {
        http.stop(0);
    }

    @Test
    void operatorsAndTheConsoleHearOfANewerVersion() {
        assertHas(startup, "[console] 发现新版本: 9.9.9");
        // Only operators hear of it on join: Alex stays silent and Steve hears once opped and
        // rejoined. After that, an older 1.0.0 or a failed request tells nobody.
        assertFalse(run("join Alex").contains("新版本"));
        assertHas(run("join Steve", "op Steve", "quit Steve", "join Steve"), "[Steve] 发现新版本: 9.9.9");
        latest = "1.0.0";
        assertFalse(run("quit Steve", "join Steve").contains("新版本"));
        latest = null;
        assertFalse(run("quit Steve", "join Steve").contains("新版本"));
    }
}
