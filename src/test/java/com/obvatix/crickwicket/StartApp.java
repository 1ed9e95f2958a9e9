/*
 * Runs the whole app in Robolectric as a walkthrough with no assertions. It builds the main
 * activity, then takes the five tabs in turn: it clicks each tab and waits until that tab's list
 * has an adapter. It then draws the screen repeatedly while main-looper time and real time pass,
 * prints the tab page's texts and writes a PNG. print walks the page's view tree, and texts
 * flattens each list row into one line.
 */
package com.obvatix.crickwicket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvatix.crickwicket.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the launcher activity in Robolectric, the app's host
 * here, with the content server's stand-in and Ion's proxy; shows each tab in turn, prints what
 * it shows and saves a screenshot to target/tab-N.png. It is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has a size before the first draw.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The strip's first child holds one clickable view per tab in tab order, so child i
        // selects tab i.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpagertab)).getChildAt(0);
        // Each entry is the list on the tab with the same index, so this order must match the
        // strip.
        int[] lists = {R.id.listView_liveScore, R.id.listView_newFeedFragment, R.id.listView_liveStreaming,
                R.id.list_schedule_matches, R.id.listView_pointTable_gouprA};
        for (int tab = 0; tab < lists.length; tab++) {
            strip.getChildAt(tab).performClick();
            final int list = lists[tab];
            // Right after the click, the tab's list may not exist yet or may have no adapter, so
            // the wait checks both.
            ContentServerRule.waitFor(() -> activity.findViewById(list) instanceof ListView
                    && ((ListView) activity.findViewById(list)).getAdapter() != null);
            View screen = activity.getWindow().getDecorView();
            // The bitmap is sized to the decor view, and under NATIVE graphics mode the draws
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Ion fetches a row's image when the row is first drawn; then the pager settles and
            // the images arrive.
            for (int i = 0; i < 50; i++) {
                // Fifty rounds of a draw, 20 ms of looper time and 20 ms of real sleep give about
                // one second each for queued main-thread work and for the image fetches to land.
                screen.draw(new Canvas(bitmap));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            // Climbs from the list up to the ViewPager's direct child, which is this tab's page,
            // so other pages held by the pager are not printed.
            View page = activity.findViewById(list);
            while (!(page.getParent() instanceof ViewPager)) {
                page = (View) page.getParent();
            }
            System.out.println("== Tab " + tab);
            print(page);
            // The screen is drawn once more after the wait, so the saved image shows what has
            // arrived.
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist, because FileOutputStream does not create
            // missing folders.
            try (FileOutputStream out = new FileOutputStream("target/tab-" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Prints each shown text; a list's rows one line each. */
    private static void print(View view) {
        // isShown also checks every ancestor, so a hidden branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            // Only rows attached as children, meaning those laid out on screen, are printed, not
            // every adapter item.
            for (int i = 0; i < listView.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(listView.getChildAt(i), row);
                System.out.println("  row:" + row);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Appends each shown, non-empty text as " | text" and turns line breaks into spaces, so a
     * title split over two lines still adds one segment to a single printed row.
     */
    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            row.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
