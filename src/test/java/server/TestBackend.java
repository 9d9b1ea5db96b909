/*
 * Test helper around a single StubServer: get starts it lazily on the port taken from the
 * xinpiao.server system property, and the other helpers all go through it. login puts a session on
 * the server and the matching user into UserPrefs. whileDown and calls swap a path's endpoint, to
 * make it fail or to record its bodies. await turns the Robolectric main looper and the wall clock
 * together until a condition holds. The server is shared by every test in the JVM and is never
 * stopped, so a wrapper left by calls stays in place.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.function.ThrowingRunnable;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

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
                // Only the port of the property's URI is used. With the property unset, URI.create
                // gets null and throws NullPointerException.
                server = new StubServer(URI.create(System.getProperty("xinpiao.server")).getPort()).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Logs the app in as the stub's user with this mobile: a session on the server, and the user
     * with its token kept by UserPrefs, as a login leaves them.
     */
    public static void login(String mobile) {
        for (JsonElement element : get().data.getAsJsonArray("users")) {
            // The copy gets the token, so the stub's user data stays unchanged, while the session
            // keeps the original element. For mobile 13800000000 the token is
            // test-token-13800000000.
            JsonObject user = element.getAsJsonObject().deepCopy();
            if (mobile.equals(user.get("mobile").getAsString())) {
                String token = "test-token-" + mobile;
                server.sessions.put(token, element.getAsJsonObject());
                user.addProperty("token", token);
                UserPrefs.saveUser(JsonUtils.fromJson(user.toString(), User.class));
                return;
            }
        }
        throw new IllegalArgumentException("no stub user " + mobile);
    }

    /**
     * Runs the action while the transfers of these paths fail (HTTP 500), then puts their
     * endpoints back.
     */
    public static void whileDown(ThrowingRunnable action, String... paths) throws Throwable {
        StubServer.Endpoint[] endpoints = new StubServer.Endpoint[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Each endpoint that put replaces is kept so it can be put back.
            endpoints[i] = get().routes.put(paths[i], call -> {
                throw new IllegalStateException("down");
            });
        }
        try {
            action.run();
        } finally {
            for (int i = 0; i < paths.length; i++) {
                server.routes.put(paths[i], endpoints[i]);
            }
        }
    }

    /** The bodies of the calls that reach this path from now on; its endpoint still answers. */
    public static List<JsonObject> calls(String path) {
        // A copy-on-write list, because bodies are added on the server's request threads while the
        // test reads them.
        List<JsonObject> bodies = new CopyOnWriteArrayList<>();
        StubServer.Endpoint endpoint = get().routes.get(path);
        // This wrapper is never removed. A second call to calls on the same path wraps the first
        // wrapper, and both lists record.
        server.routes.put(path, call -> {
            bodies.add(call.body);
            return endpoint.handle(call);
        });
        return bodies;
    }

    /**
     * Runs the main looper until the condition holds: answers arrive there from the request
     * threads. Each round lets a few milliseconds pass, on the wall clock (for the app's real-time
     * Rx timers and click guard) and on the looper's clock (for its delayed posts), the looper's
     * never running ahead of the wall's. Fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before failing, so the interruption is not lost.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
