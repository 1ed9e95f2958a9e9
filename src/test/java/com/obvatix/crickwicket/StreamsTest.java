/*
 * Robolectric tests of the live-streaming tab, run against the content server rule. They open tab
 * 2 and wait for its list adapter. They then check the rows, the refetch triggered by a broadcast,
 * the retry shown when the body is not a list, and which screen and URL each kind of row opens.
 * Started activities are caught through the activity's shadow and rebuilt from their intents, so
 * each URL is checked after passing through the intent.
 */
package com.obvatix.crickwicket;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obvatix.crickwicket.ui.LiveStreamingWebViewActivity;
import com.obvatix.crickwicket.ui.MainActivity;
import com.obvatix.crickwicket.ui.VideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    /**
     * The list can exist before the fetched streams are in it, so this waits for the adapter
     * before returning.
     */
    private ListView openStreams() throws Exception {
        final ListView list = (ListView) ContentServerRule.openTab(2).findViewById(R.id.listView_liveStreaming);
        ContentServerRule.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listShowsStreamsAndTheBroadcastFetchesAgain() throws Exception {
        final ListView list = openStreams();
        // The data holds two streams, a live web page at position 0 and a highlights video at
        // position 1.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Highlights: India v Pakistan", ((TextView) row.findViewById(R.id.txtView_liveStreaming_title)).getText().toString());

        // The old adapter is kept to tell the reloaded one apart. A broadcast with this action is
        // expected to make the tab fetch again and set a new adapter, after which the list is
        // visible with the same two rows.
        final ListAdapter before = list.getAdapter();
        list.getContext().sendBroadcast(new Intent("live_streaming_video_broadcast"));
        ContentServerRule.waitFor(() -> list.getAdapter() != before);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aBodyThatIsNotAListShowsTheRetry() throws Exception {
        // Replaces the streams body for this test with a JSON object, after which the tab must
        // show the retry button and hide the progress bar.
        contentServer.serverAnswers("streams.json", "{\"error\": \"busy\"}");
        View page = ContentServerRule.openTab(2);
        final View retry = page.findViewById(R.id.btn_tryAgain_liveStreaming);
        ContentServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar_liveSteaming).getVisibility());
    }

    @Test
    public void eachKindOfStreamOpensItsScreenOnItsUrl() throws Exception {
        ListView list = openStreams();
        MainActivity activity = (MainActivity) list.getContext();

        // A null view is enough for performItemClick here, and position 0, the live stream, opens
        // the web-view screen.
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity takes the intent the main activity started, without launching it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStreamingWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Building the screen from the captured intent shows that the URL reaches the WebView
        // through the intent.
        WebView webView = (WebView) Robolectric.buildActivity(LiveStreamingWebViewActivity.class, web).setup().get()
                .findViewById(R.id.webView_liveStreaming);
        assertEquals("http://scoresite.example/cricket/stream/live.html", shadowOf(webView).getLastLoadedUrl());

        // Position 1, the video, opens VideoActivity instead, and its VideoView must receive the
        // mp4 URL.
        list.performItemClick(null, 1, 1);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoView videoView = (VideoView) Robolectric.buildActivity(VideoActivity.class, video).setup().get()
                .findViewById(R.id.videoView);
        assertEquals("http://scoresite.example/cricket/stream/highlights.mp4", shadowOf(videoView).getVideoURIString());
    }
}
