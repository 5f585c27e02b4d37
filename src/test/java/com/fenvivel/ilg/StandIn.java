package com.fenvivel.ilg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import ilgstub.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * A test's stand-in API server, as a JUnit rule: it starts before each test, with the app's API
 * setting pointed at it, and stops after. It also does the host's part.
 */
public final class StandIn extends ExternalResource {

    private ApiServer server;

    @Override
    protected void before() throws Exception {
        // A device creates the manifest's providers when the app starts; Robolectric leaves that to
        // its host, and Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        start(UnaryOperator.identity());
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the server again on the seed data as changed by edit (for other settings, say). */
    public void start(UnaryOperator<String> edit) throws Exception {
        stop();
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, edit.apply(Files.readString(Path.of("stubs/seed.json"))));
        server = ApiServer.start(0, seed);
        System.setProperty("ilg.api.baseUrl", "http://127.0.0.1:" + server.port());
    }

    /** Stops the server, so the app finds no API. */
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Lays the list out and gives the text of this view in each row. */
    public static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Runs the main looper until the condition holds, as the API answers on worker threads. The
     * looper's clock moves on as it waits, as a device's does, since Picasso hands its images over
     * after a delay.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
