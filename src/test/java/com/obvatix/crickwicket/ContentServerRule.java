package com.obvatix.crickwicket;

import android.os.Looper;

import com.koushikdutta.ion.Ion;
import com.obvatix.crickwicket.helper.SqliteHelper;
import com.obvatix.crickwicket.utils.Utils;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import scoresite.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content server's stand-in once, points Ion's proxy at it for each test, and waits
 * for fetches by running the main looper.
 */
public class ContentServerRule extends ExternalResource {

    private static ContentServer server;

    @Override
    protected void before() throws Exception {
        if (server == null) {
            server = ContentServer.start();
        }
        Ion.getDefault(Utils.context).configure().proxy("127.0.0.1", server.port());
        // The database helper is a process-wide singleton; each test has a fresh application.
        Field helper = SqliteHelper.class.getDeclaredField("sqliteHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }
}
