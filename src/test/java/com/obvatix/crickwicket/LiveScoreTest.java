/*
 * Robolectric tests of the live score tab against the content server from ContentServerRule; most
 * open tab 0 and idle the main looper until the fetched list is bound. They check how each kind of
 * match fills a row, that recycled rows drop stale fields, the retry and stored fallback after a
 * failed fetch, the broadcast that swaps the list, and how team names pick flags.
 */
package com.obvatix.crickwicket;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvatix.crickwicket.adapter.ListViewLiveScoreItemsAdapter;
import com.obvatix.crickwicket.handler.AppPrefrenceManagerHandler;
import com.obvatix.crickwicket.models.LiveScore;
import com.obvatix.crickwicket.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passing null as the convert view makes the adapter inflate a fresh row, so these rows carry
     * nothing from earlier binds.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rowsShowFinishedInProgressAndUpcomingMatches() throws Exception {
        View page = ContentServerRule.openTab(0);
        final ListView list = (ListView) page.findViewById(R.id.listView_liveScore);
        // The list gets its adapter when the fetched scores are bound, so this wait ends once the
        // data is in.
        ContentServerRule.waitFor(() -> list.getAdapter() != null);

        View finished = row(list, 0);
        // The left team name is shown upper-cased, and a finished match puts its result in the
        // target line.
        assertEquals("INDIA", text(finished, R.id.txtView_teamNameLeft));
        assertEquals("Finished", text(finished, R.id.txtView_mainScore));
        assertEquals("India won by 6 wickets", text(finished, R.id.txtView_target_score));

        View inProgress = row(list, 1);
        assertEquals("NZ", text(inProgress, R.id.txtView_onGoingTeamName_centerTop));
        // For a match in progress, the main score, overs and chase target each get their own
        // field, with batsmen and bowlers listed below.
        assertEquals("120/3", text(inProgress, R.id.txtView_mainScore));
        assertEquals("14.2", text(inProgress, R.id.txtView_overs_centerBottom));
        assertEquals("Target 162", text(inProgress, R.id.txtView_target_score));
        assertEquals("Martin Guptill", text(inProgress, R.id.txtView_batsmen_row1_name));
        assertEquals("154.84", text(inProgress, R.id.txtView_batsmen_row1_SR));
        assertEquals("Corey Anderson", text(inProgress, R.id.txtView_batsmen_row3_name));
        assertEquals("Adam Zampa", text(inProgress, R.id.txtView_bowlers_row2_name));
        assertEquals("6.50", text(inProgress, R.id.txtView_bowlers_row2_eCon));

        // Rows are recycled: the upcoming match, bound into the in-progress row, empties its
        // players, team label, overs and target.
        View upcoming = list.getAdapter().getView(2, inProgress, list);
        assertEquals("Upcoming", text(upcoming, R.id.txtView_mainScore));
        assertEquals("", text(upcoming, R.id.txtView_batsmen_row1_name));
        assertEquals("", text(upcoming, R.id.txtView_bowlers_row1_name));
        assertEquals("", text(upcoming, R.id.txtView_onGoingTeamName_centerTop));
        assertEquals("", text(upcoming, R.id.txtView_overs_centerBottom));
        assertEquals("", text(upcoming, R.id.txtView_target_score));
        // A finished match bound into a fresh in-progress row must also clear the centre team
        // label and overs it inherited.
        View finishedRecycled = list.getAdapter().getView(0, row(list, 1), list);
        assertEquals("", text(finishedRecycled, R.id.txtView_onGoingTeamName_centerTop));
        assertEquals("", text(finishedRecycled, R.id.txtView_overs_centerBottom));
    }

    @Test
    public void retryAfterAFailedFetchFetchesAgain() throws Exception {
        // The proxy now points at port 1, so the first fetch fails and the retry button appears.
        contentServer.serverReachable(false);
        View page = ContentServerRule.openTab(0);
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeed);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);

        contentServer.serverReachable(true);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        final ListView list = (ListView) page.findViewById(R.id.listView_liveScore);
        ContentServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void storedScoresShowWhenTheFetchFails() throws Exception {
        // Scores saved earlier through AppPrefrenceManagerHandler are what the page falls back on
        // when the fetch fails.
        AppPrefrenceManagerHandler.setLiveScoreJson(
                "[{\"teamNameLeft\":\"Nepal\",\"teamNameRight\":\"Oman\",\"complete\":\"Nepal won by 4 runs\"}]");
        contentServer.serverReachable(false);
        View page = ContentServerRule.openTab(0);
        final View retry = page.findViewById(R.id.btn_tryAgain_newsFeed);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        ListView list = (ListView) page.findViewById(R.id.listView_liveScore);
        // The page shows both the retry button and the one saved match, whose result fills the
        // target line.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Nepal won by 4 runs", text(row(list, 0), R.id.txtView_target_score));
    }

    @Test
    public void liveScoreBroadcastReplacesTheList() throws Exception {
        View page = ContentServerRule.openTab(0);
        final ListView list = (ListView) page.findViewById(R.id.listView_liveScore);
        ContentServerRule.waitFor(() -> list.getAdapter() != null);

        // A broadcast with action actionForBroadCastLiveScore carries a new JSON list in its
        // liveScore extra, and the page replaces the three fetched rows with it.
        page.getContext().sendBroadcast(new Intent("actionForBroadCastLiveScore").putExtra("liveScore",
                "[{\"teamNameLeft\":\"Oman\",\"teamNameRight\":\"Ireland\",\"currentScores\":\"OMA 154/8 (19.4*)\",\"teamATarget\":\"Target 155\"}]"));
        ContentServerRule.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("OMAN", text(row, R.id.txtView_teamNameLeft));
        // The score string OMA 154/8 (19.4*) splits into 154/8 for the main score and 19.4,
        // without the asterisk, for the overs.
        assertEquals("154/8", text(row, R.id.txtView_mainScore));
        assertEquals("19.4", text(row, R.id.txtView_overs_centerBottom));
    }

    @Test
    public void flagsFallBackToIndiaAndMatchTheFirstNamedCountry() {
        View page = ContentServerRule.openTab(0);
        ArrayList<LiveScore> scores = new ArrayList<>();
        // Each left name contains a known country, while Mars XI matches none; a name need not
        // equal a country exactly.
        String[][] names = {{"Pakistan vs India", "Mars XI"}, {"Sri Lanka A", "West Indies"}};
        for (String[] pair : names) {
            LiveScore score = new LiveScore();
            score.teamNameLeft = pair[0];
            score.teamNameRight = pair[1];
            scores.add(score);
        }
        ListView list = new ListView(page.getContext());
        // No fetch is involved here: the adapter gets this list directly.
        list.setAdapter(new ListViewLiveScoreItemsAdapter((MainActivity) page.getContext(), scores));
        int[][] flags = {{R.drawable.img_flag_pakistan, R.drawable.img_flag_india},
                {R.drawable.img_flag_srilanka, R.drawable.img_flag_westindies}};
        for (int i = 0; i < flags.length; i++) {
            View row = row(list, i);
            // Pakistan vs India gets Pakistan's flag because that country is named first, and Mars
            // XI falls back to India's.
            assertEquals(flags[i][0], flag(row, R.id.imgView_teamFlagLeft));
            assertEquals(flags[i][1], flag(row, R.id.imgView_teamFlagRight));
            // No score and no result reads as finished.
            assertEquals("Finished", text(row, R.id.txtView_mainScore));
        }
    }

    private static int flag(View row, int id) {
        // Robolectric records the resource id a drawable was loaded from, so flags are compared by
        // id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
