package server;

import java.io.IOException;
import java.net.URI;

/**
 * The stub backend for the tests: started once per test JVM on the port that the xinpiao.server
 * property (set by the build) names, so the app's hosts point at it.
 */
public final class TestBackend {

    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer(URI.create(System.getProperty("xinpiao.server")).getPort()).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
