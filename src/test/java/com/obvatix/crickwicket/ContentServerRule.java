package com.obvatix.crickwicket;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.koushikdutta.ion.Ion;
import com.obvatix.crickwicket.helper.SqliteHelper;
import com.obvatix.crickwicket.ui.MainActivity;
import com.obvatix.crickwicket.utils.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import scoresite.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content server's stand-in once, points Ion's proxy at it for each test, opens the
 * launcher's tabs and waits for fetches by running the main looper.
 */
public class ContentServerRule extends ExternalResource {

    private static ContentServer server;

    @Override
    protected void before() throws Exception {
        // Started once per test JVM and shared by every test. It is never stopped.
        if (server == null) {
            server = ContentServer.start();
        }
        // Each test begins reachable, which undoes an earlier test's serverReachable(false) or
        // serverAnswers.
        serverReachable(true);
        // The database helper is a process-wide singleton; each test has a fresh application.
        Field helper = SqliteHelper.class.getDeclaredField("sqliteHelper");
        helper.setAccessible(true);
        // Clearing the static field makes the next use build a new helper.
        helper.set(null, null);
    }

    /** Points Ion's proxy at the stand-in, or at a closed port so that every fetch fails. */
    public void serverReachable(boolean reachable) {
        // Port 1 is taken to have nothing listening, so connections are refused and the fetch
        // fails.
        Ion.getDefault(Utils.context).configure().proxy("127.0.0.1", reachable ? server.port() : 1);
    }

    /** Points Ion's proxy at a second stand-in whose data holds this file in place of the stored one. */
    public void serverAnswers(String fileName, String json) throws Exception {
        File dataDir = Files.createTempDirectory("stubs").toFile();
        // The other stored files are copied too, so only the named file differs from the shared
        // data.
        for (String stored : new String[] {"livescore.json", "newsfeed.json", "streams.json", "pointtable.json"}) {
            Files.copy(new File("stubs/data", stored).toPath(), new File(dataDir, stored).toPath());
        }
        Files.write(new File(dataDir, fileName).toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Each call starts another server on a fresh temp directory. None of them is stopped.
        Ion.getDefault(Utils.context).configure().proxy("127.0.0.1", ContentServer.start(dataDir).port());
    }

    /** Starts the launcher activity, shows the tab at this position and returns its screen. */
    public static View openTab(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.viewpagertab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Runs the work that the click posted, so the page's fragment is created and attached.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Polls for up to 10 s and runs the main looper before each check, so that callbacks posted to
     * it execute. After the deadline, the assert checks the condition one last time.
     */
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
