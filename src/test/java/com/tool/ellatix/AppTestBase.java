package com.tool.ellatix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import stubserver.StubServer;

/** Starts the stub backend once and points the app's base URL at it. */
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startStubServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + server.port());
    }

    /** Runs the main looper until the condition holds: replies come back from io threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
