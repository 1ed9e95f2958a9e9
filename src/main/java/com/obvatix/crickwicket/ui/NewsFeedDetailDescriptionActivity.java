/*
 * onCreate reads the id, wires the retry button to this activity and starts the first load.
 * loadNewsFeedDetail shows the spinner and asks AdvanceRestClient for the story, passing this
 * activity as the callback. onCompleted hides the spinner and then either builds the resource from
 * the parsed NewsFeed or shows the retry button. A retry click hides the button and runs the same
 * load with the same id.
 */
package com.obvatix.crickwicket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.koushikdutta.async.future.FutureCallback;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.models.NewsFeed;
import com.obvatix.crickwicket.networks.AdvanceRestClient;
import com.obvatix.crickwicket.resources.ActivityNewsFeedDescriptionResource;

/**
 * News detail screen: fetches the story whose id arrives in the "cricInfoId" extra and hands it
 * to ActivityNewsFeedDescriptionResource; a failed fetch shows the retry button.
 */
public class NewsFeedDetailDescriptionActivity extends Activity
        implements FutureCallback<String>, View.OnClickListener {

    String cricInfoId;
    CircularProgressView progressBar_newFeedDetailActivity;
    ImageView btn_tryAgain_newsFeedDetailActivity;
    ActivityNewsFeedDescriptionResource activityNewsFeedDescriptionResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed_detail);
        cricInfoId = getIntent().getStringExtra("cricInfoId");
        progressBar_newFeedDetailActivity = (CircularProgressView) findViewById(R.id.progressBar_newFeedDetailActivity);
        btn_tryAgain_newsFeedDetailActivity = (ImageView) findViewById(R.id.btn_tryAgain_newsFeedDetailActivity);
        btn_tryAgain_newsFeedDetailActivity.setOnClickListener(this);
        loadNewsFeedDetail();
    }

    private void loadNewsFeedDetail() {
        progressBar_newFeedDetailActivity.setVisibility(View.VISIBLE);
        progressBar_newFeedDetailActivity.startAnimation();
        AdvanceRestClient.getNewsFeedDetailedDescription(this, cricInfoId);
    }

    @Override
    public void onCompleted(Exception e, String result) {
        // The spinner is hidden before the result is examined, so neither outcome leaves it
        // running.
        progressBar_newFeedDetailActivity.setVisibility(View.GONE);
        NewsFeed newsFeed = null;
        if (result != null) {
            try {
                // Success is judged by the body alone: e is not read, and a body that Gson parses
                // into a NewsFeed is shown.
                newsFeed = new Gson().fromJson(result, NewsFeed.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
        // An error, an empty body or an answer that is not a story leaves the retry button.
        if (newsFeed == null) {
            btn_tryAgain_newsFeedDetailActivity.setVisibility(View.VISIBLE);
            return;
        }
        activityNewsFeedDescriptionResource = new ActivityNewsFeedDescriptionResource(this, newsFeed);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_tryAgain_newsFeedDetailActivity) {
            // Hiding the button first means it stays down during the new fetch, and a second
            // failure shows it again through onCompleted.
            btn_tryAgain_newsFeedDetailActivity.setVisibility(View.GONE);
            loadNewsFeedDetail();
        }
    }
}
