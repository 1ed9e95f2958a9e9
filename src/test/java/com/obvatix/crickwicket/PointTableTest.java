/*
 * Robolectric tests of the points table tab, position 4 in the pager. The page's container becomes
 * visible once the table is loaded, so openPointTable waits for that, and the failure tests check
 * that it stays hidden beside the retry button. The main test shows the two Super 10 groups first,
 * in sorted order, and uses the spinner to switch to the group stage and back.
 */
package com.obvatix.crickwicket;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvatix.crickwicket.models.PointTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    private static View openPointTable() throws Exception {
        final View page = ContentServerRule.openTab(4);
        ContentServerRule.waitFor(() -> page.findViewById(R.id.container_fragment_pointatble).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Reads each row's teamTitle from the adapter's items, so the list gives the order the page
     * shows.
     */
    private static List<String> teams(View page, int listId) {
        ListView list = (ListView) page.findViewById(listId);
        List<String> teams = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            teams.add(((PointTable) list.getAdapter().getItem(i)).teamTitle);
        }
        return teams;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSuper10GroupsSortedAndTheSpinnerSwitchesToTheGroupStage() throws Exception {
        View page = openPointTable();
        // Group 1 in the header shows that the Super 10 stage is the default view.
        assertEquals("Group 1", text(page, R.id.txtView_groupA_center));
        // Equal points are ordered by the higher net run rate.
        assertEquals(Arrays.asList("West Indies", "England", "South Africa", "Sri Lanka", "Afghanistan"), teams(page, R.id.listView_pointTable_gouprA));
        assertEquals(Arrays.asList("New Zealand", "India", "Australia", "Pakistan", "Bangladesh"), teams(page, R.id.listView_pointTable_gouprB));

        Spinner spinner = (Spinner) page.findViewById(R.id.spinner_select_group);
        // Selection 0 is the group stage and 1 is the Super 10 stage; the looper is idled so the
        // page handles the change before the checks.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Group A", text(page, R.id.txtView_groupA_center));
        assertEquals("Group B", text(page, R.id.txtView_groupB_center));
        assertEquals(Arrays.asList("Bangladesh", "Netherlands", "Ireland", "Oman"), teams(page, R.id.listView_pointTable_gouprA));
        assertEquals(Arrays.asList("Afghanistan", "Zimbabwe", "Scotland", "Hong Kong"), teams(page, R.id.listView_pointTable_gouprB));

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Group 1", text(page, R.id.txtView_groupA_center));
        assertEquals(Arrays.asList("West Indies", "England", "South Africa", "Sri Lanka", "Afghanistan"), teams(page, R.id.listView_pointTable_gouprA));
    }

    @Test
    public void retryAfterAFailedFetchFetchesAgain() throws Exception {
        contentServer.serverReachable(false);
        final View page = ContentServerRule.openTab(4);
        // On this page the retry button has the id btn_tryAgain_newsFeedDetailActivity.
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeedDetailActivity);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.container_fragment_pointatble).getVisibility());

        contentServer.serverReachable(true);
        retry.performClick();
        // The click hides the button at once; the container stays hidden until the new fetch is
        // shown.
        assertEquals(View.GONE, retry.getVisibility());
        ContentServerRule.waitFor(() -> page.findViewById(R.id.container_fragment_pointatble).getVisibility() == View.VISIBLE);
        // Five teams in the first list mean the Super 10 Group 1 table has loaded.
        assertEquals(5, teams(page, R.id.listView_pointTable_gouprA).size());
    }

    @Test
    public void aBodyThatIsNotAListShowsTheRetry() throws Exception {
        // The second server's pointtable.json holds an object instead of an array of rows.
        contentServer.serverAnswers("pointtable.json", "{\"error\": \"busy\"}");
        final View page = ContentServerRule.openTab(4);
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeedDetailActivity);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.container_fragment_pointatble).getVisibility());
    }
}
