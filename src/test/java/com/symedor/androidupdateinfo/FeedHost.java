/*
 * Sets up and tears down each feed test. start clears the cached FeedDatabase instance and the
 * categoriesSynced flag, copies the backend data to a temp directory that the test may edit,
 * serves that directory on 8080 and runs the process start. holdRequests swaps the server for a
 * bare socket, so a test can take a request, act while it is still outstanding, and then reply
 * with answer. await polls a condition while running the main looper. stop has to follow each test
 * so that port 8080 is free again and no database is left behind.
 */
package com.symedor.androidupdateinfo;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDatabase;
import com.symedor.androidupdateinfo.screens.FeedScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.ui.AppConstants;
import backend.BackendServer;

/** A fresh process with the backend stand-in on 8080 serving a temp copy of its data files. */
public final class FeedHost {
    public static HttpServer server;

    public static Path start() throws Exception {
        // Nulls the static feedDatabase field by reflection, so the next getInstance builds a new
        // database instead of returning one from an earlier test.
        forgetDatabase();
        AppConstants.categoriesSynced = false;
        Path from = Paths.get("stubs/backend/data"), dir = Files.createTempDirectory("backend");
        try (var files = Files.walk(from)) {
            // Files.walk yields a directory before its entries, so each directory is created
            // before the files inside it are copied; the root is skipped because dir already
            // exists.
            for (Path p : (Iterable<Path>) files::iterator)
                if (!p.equals(from)) Files.copy(p, dir.resolve(from.relativize(p).toString()));
        }
        server = BackendServer.start(8080, dir);
        AppHost.startProcess();
        return dir;
    }

    /** Also leaves no FeedDatabase behind that points at this test's files. */
    public static void stop() throws Exception {
        if (server != null) server.stop(0);
        server = null;
        forgetDatabase();
    }

    private static void forgetDatabase() throws Exception {
        Field db = FeedDatabase.class.getDeclaredField("feedDatabase");
        db.setAccessible(true);
        db.set(null, null);
    }

    /** Waits for replies from other threads, running the main looper, until done (at most 10 s). */
    public static void await(BooleanSupplier done) {
        // 100 rounds of a 100 ms sleep give the 10 s limit; the sleep lets network threads make
        // progress, and idleMainLooper then delivers what they posted.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** In place of the backend, 8080 takes requests that are answered only by answer(). */
    public static ServerSocket holdRequests() throws IOException {
        if (server != null) server.stop(0);
        server = null;
        // Binds 8080 here once the server has released it; accept on this socket throws
        // SocketTimeoutException after 10 s without a request.
        ServerSocket port = new ServerSocket(8080);
        port.setSoTimeout(10000);
        return port;
    }

    /** Answers a request taken from that port with the JSON, then runs what its reply calls. */
    public static void answer(Socket request, String json) throws Exception {
        try (request) {
            // Content-Length counts UTF-8 bytes, not chars, so JSON with non-ASCII text is not cut
            // short.
            request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\nContent-Length: "
                    + json.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException cancelled) {
            // The app has dropped the request.
        }
        // Half a second for the app's HTTP thread to read the reply, then the looper runs the
        // callbacks that it posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    public static FeedScreen openFeed() {
        return Robolectric.buildActivity(FeedScreen.class).setup().get();
    }
}
