package com.fenvivel.ilg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import ilgstub.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * A test's stand-in API server, as a JUnit rule: it starts before each test, with the app's API
 * setting pointed at it, and stops after. It also does the host's part.
 */
public final class StandIn extends ExternalResource {

    private ApiServer server;
    private HttpServer gate;
    private final CountDownLatch released = new CountDownLatch(1);
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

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
        if (gate != null) {
            gate.stop(0);
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /**
     * Holds every request the app makes from now on until release(), as a slow network would, and
     * then hands it on to the server, or fails it if the server has stopped meanwhile. What crashes
     * on a worker thread meanwhile is kept, as on a device it would end the app.
     */
    public void hold() throws Exception {
        String server = System.getProperty("ilg.api.baseUrl");
        gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gate.setExecutor(Executors.newCachedThreadPool());
        gate.createContext("/", exchange -> {
            try {
                released.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            HttpURLConnection call = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
            call.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> call.setRequestProperty(name, values.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                call.setDoOutput(true);
                call.getOutputStream().write(body);
            }
            int status = call.getResponseCode();
            InputStream in = status < 400 ? call.getInputStream() : call.getErrorStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        gate.start();
        System.setProperty("ilg.api.baseUrl", "http://127.0.0.1:" + gate.getAddress().getPort());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /** Lets the held requests go, gives the app a second to take the answers, and says what crashed. */
    public List<Throwable> release() throws InterruptedException {
        released.countDown();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return crashes;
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
