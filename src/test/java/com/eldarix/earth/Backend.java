package com.eldarix.earth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in at the app's base_url for one test, and waits on the main looper for
 * what its answers cause.
 */
public class Backend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = BackendServer.start(Uri.parse(url).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
