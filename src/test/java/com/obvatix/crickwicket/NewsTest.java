/*
 * Robolectric tests of the news tab and the story screen it opens, run against the content server
 * from ContentServerRule. They cover how a row is filled, and the swap between the list and the
 * retry button when a fetch fails or returns a body that is not a list. They also cover the path
 * from tapping a story to fetching its detail by id, including an id the server does not know.
 */
package com.obvatix.crickwicket;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvatix.crickwicket.ui.MainActivity;
import com.obvatix.crickwicket.ui.NewsFeedDetailDescriptionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowHeadingDescriptionAndDate() throws Exception {
        View page = ContentServerRule.openTab(1);
        final ListView list = (ListView) page.findViewById(R.id.listView_newFeedFragment);
        ContentServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1, the second story, is inflated fresh and checked for heading, description and
        // publication date.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("New Zealand keep their winning run going", text(row, R.id.txtView_newsFeed_heading));
        assertEquals("Spinners strangle Australia in Dharamsala.", text(row, R.id.txtView_newsFeed_description));
        assertEquals("Fri, 18 Mar 2016", text(row, R.id.txtView_newsFeed_date));
    }

    @Test
    public void retryAfterAFailedFetchFetchesAgain() throws Exception {
        contentServer.serverReachable(false);
        View page = ContentServerRule.openTab(1);
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeed);
        final ListView list = (ListView) page.findViewById(R.id.listView_newFeedFragment);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // While the retry button shows, the list is hidden, and after a good retry the two swap
        // back.
        assertEquals(View.GONE, list.getVisibility());

        contentServer.serverReachable(true);
        retry.performClick();
        ContentServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void aBodyThatIsNotAListShowsTheRetry() throws Exception {
        // serverAnswers starts a second server whose newsfeed.json is a JSON object, not an array.
        contentServer.serverAnswers("newsfeed.json", "{\"error\": \"busy\"}");
        View page = ContentServerRule.openTab(1);
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeed);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.listView_newFeedFragment).getVisibility());
    }

    @Test
    public void tappingAStoryOpensItsDetailFetchedById() throws Exception {
        View page = ContentServerRule.openTab(1);
        final ListView list = (ListView) page.findViewById(R.id.listView_newFeedFragment);
        ContentServerRule.waitFor(() -> list.getAdapter() != null);
        // The click gives position 2 and id 2 with no row view; the story at that position has id
        // 1003.
        list.performItemClick(null, 2, 2);
        Intent started = shadowOf((MainActivity) page.getContext()).getNextStartedActivity();
        assertEquals(NewsFeedDetailDescriptionActivity.class.getName(), started.getComponent().getClassName());
        // The story's id travels as the cricInfoId extra, which the detail screen reads in
        // onCreate.
        assertEquals("1003", started.getStringExtra("cricInfoId"));

        // The captured intent starts the detail screen, which fetches story 1003 itself; the wait
        // ends when the heading is filled.
        final NewsFeedDetailDescriptionActivity detail = Robolectric.buildActivity(NewsFeedDetailDescriptionActivity.class, started).setup().get();
        ContentServerRule.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txtView_newsFeed_heading_activity).length() > 0);
        assertEquals("Afghanistan top Group B", text(detail.getWindow().getDecorView(), R.id.txtView_newsFeed_heading_activity));
        assertEquals("Sat, 12 Mar 2016", text(detail.getWindow().getDecorView(), R.id.txtView_newsFeed_pubDate_activity));
        // The story's HTML is rendered, not shown as markup.
        String story = text(detail.getWindow().getDecorView(), R.id.txtView_newsFeed_story_activity);
        assertTrue(story, story.startsWith("Mohammad Nabi took four wickets"));
    }

    @Test
    public void unknownNewsIdShowsTheDetailRetry() throws Exception {
        // The server has no story 9999, so the detail screen shows its retry button, hides the
        // spinner and leaves the heading empty.
        Intent intent = new Intent().putExtra("cricInfoId", "9999");
        NewsFeedDetailDescriptionActivity detail = Robolectric.buildActivity(NewsFeedDetailDescriptionActivity.class, intent).setup().get();
        final View retry = detail.findViewById(R.id.btn_tryAgain_newsFeedDetailActivity);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar_newFeedDetailActivity).getVisibility());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.txtView_newsFeed_heading_activity));
    }
}
