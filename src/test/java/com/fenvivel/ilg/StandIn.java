package com.fenvivel.ilg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import ilgstub.ApiServer;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/** Starts the stand-in API server for a test, points the app's API setting at it, and does the host's part. */
public final class StandIn {

    private StandIn() {
    }

    public static ApiServer start() throws Exception {
        return start(UnaryOperator.identity());
    }

    /** Starts the server on the seed data as changed by edit (for other settings, say). */
    public static ApiServer start(UnaryOperator<String> edit) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, edit.apply(Files.readString(Path.of("stubs/seed.json"))));
        // A device creates the manifest's providers when the app starts; Robolectric leaves that to
        // its host, and Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ApiServer server = ApiServer.start(0, seed);
        System.setProperty("ilg.api.baseUrl", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds, as the API answers on worker threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
