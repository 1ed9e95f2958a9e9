/*
 * Fetches a news feed as a JSON string, parses it into NewsFeed objects and shows them in a
 * ListView, with a progress bar while loading and a retry button on failure. The constructor looks
 * up the views from the supplied root view, wraps the list in a CustomViewHandler and starts the
 * first request. AdvanceRestClient.getNewsFeed reports back through onCompleted, which either
 * shows the retry button or builds a new adapter over the parsed list. The retry button starts the
 * same request again, and tapping a row opens NewsFeedDetailDescriptionActivity for that item.
 */
package com.obvatix.crickwicket.resources;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.adapter.ListViewNewsFeedAdapter;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.NewsFeed;
import com.obvatix.crickwicket.networks.AdvanceRestClient;
import com.obvatix.crickwicket.ui.NewsFeedDetailDescriptionActivity;
import com.koushikdutta.async.future.FutureCallback;
import com.module.pixelsresolver.CustomViewHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One object is the network callback, the retry button's click listener and the list's item
 * listener, so all three routes act on the same view fields.
 */
public class FragmentNewFeedResource
        implements
            FutureCallback<String>,
            View.OnClickListener,
            AdapterView.OnItemClickListener {
    public CustomViewHandler listView_newFeedFragment_handler;
    public ListView listView_newFeedFragment;
    CircularProgressView progressBar_newFeed;
    ImageView btn_tryAgain_newsFeed;
    Activity context;
    View rootview;
    ArrayList<NewsFeed> newsFeedsArrayList;
    ListViewNewsFeedAdapter listViewNewsFeedAdapter;

    /**
     * The order matters: views are looked up before the handler wraps the list and before the
     * listeners are attached, and the first request starts inside initializeResources.
     */
    public FragmentNewFeedResource(View rootView, Activity context) {
        this.context = context;
        this.rootview = rootView;
        initializeResources();
        initializeCustomViewHandler();
        generateResourcesWithHandler();
        addViewListner();
        setTextviewText();
        setTextViewTypeFaces();
        setTextviewTextSize();
    }


    /**
     * loadNewsFeed runs only after the lookups because it uses progressBar_newFeed at once.
     */
    private void initializeResources() {
        progressBar_newFeed = (CircularProgressView) rootview
                .findViewById(R.id.progressBar_newFeed);
        btn_tryAgain_newsFeed = (ImageView) rootview
                .findViewById(R.id.btn_tryAgain_newsFeed);
        listView_newFeedFragment = (ListView) rootview
                .findViewById(R.id.listView_newFeedFragment);

        //load news feed here
        loadNewsFeed();
    }


    private void initializeCustomViewHandler() {
        listView_newFeedFragment_handler = new CustomViewHandler(
                listView_newFeedFragment, PixelResolverHander.getPixelResolverInstance());

    }


    private void generateResourcesWithHandler() {

    }

    private void addViewListner() {
        btn_tryAgain_newsFeed.setOnClickListener(this);
        listView_newFeedFragment.setOnItemClickListener(this);
    }

    private void setTextviewText() {

    }

    private void setTextViewTypeFaces() {

    }

    private void setTextviewTextSize() {

    }

    /**
     * Runs on each successful response, so every retry that succeeds loads the banner again.
     */
    public void setBannerAdd() {
        AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onCompleted(Exception e, String result) {
        // The two checks are independent; an exception with a null result only hides the progress
        // bar and the list and shows the retry button.
        if (e != null) {
            progressBar_newFeed.setVisibility(View.GONE);
            listView_newFeedFragment.setVisibility(View.GONE);
            btn_tryAgain_newsFeed.setVisibility(View.VISIBLE);
        }
        if (result != null) {
            progressBar_newFeed.setVisibility(View.GONE);
            listView_newFeedFragment.setVisibility(View.VISIBLE);
            setBannerAdd();
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Type type = new TypeToken<ArrayList<NewsFeed>>() {
            }.getType();
            // The JSON is expected to be a top-level array; any other shape makes Gson throw here,
            // and is then shown as a failed fetch with the retry button.
            try {
                newsFeedsArrayList = gson.fromJson(result, type);
            } catch (JsonSyntaxException ex) {
                // Calling back with the exception and a null result hides the list again, although
                // it was just made visible, and shows the retry button; the banner request has
                // already been sent.
                onCompleted(ex, null);
                return;
            }
            // Each successful response builds a fresh adapter, which replaces whatever the list
            // showed before.
            listViewNewsFeedAdapter = new ListViewNewsFeedAdapter(context, newsFeedsArrayList);
            listView_newFeedFragment.setAdapter(listViewNewsFeedAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_tryAgain_newsFeed:
                // The button is hidden before the request starts; loadNewsFeed shows the progress
                // bar again.
                btn_tryAgain_newsFeed.setVisibility(View.GONE);
                loadNewsFeed();
                break;
            default:
                break;
        }

    }


    private void loadNewsFeed() {
        progressBar_newFeed.setVisibility(View.VISIBLE);
        progressBar_newFeed.startAnimation();
        AdvanceRestClient.getNewsFeed(context, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter, so the position indexes newsFeedsArrayList; the
        // empty-string concatenation turns the id into text, so 42 is sent as "42" under the extra
        // key cricInfoId.
        NewsFeed feed = (NewsFeed) parent.getItemAtPosition(position);
        Intent intentNewsFeedActivity = new Intent(context, NewsFeedDetailDescriptionActivity.class);
        intentNewsFeedActivity.putExtra("cricInfoId", "" + feed.cricInfoId);
        context.startActivity(intentNewsFeedActivity);
    }
}
