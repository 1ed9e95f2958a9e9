/*
 * Drives a live score list inside a fragment's root view. On construction it shows any scores
 * cached by AppPrefrenceManagerHandler, then starts a fetch through AdvanceRestClient. onCompleted
 * takes the "scores" array out of the response and rebuilds the adapter, and the retry button
 * starts the fetch again after a failure. As a BroadcastReceiver it also accepts score JSON sent
 * with the live score action; the owner enables this with registerBroadCastReciever and must undo
 * it with unRegisterBroadCastReciever on the same Activity.
 */
package com.obvatix.crickwicket.resources;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obvatix.crickwicket.Keys.KeysString;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.adapter.ListViewLiveScoreItemsAdapter;
import com.obvatix.crickwicket.handler.AppPrefrenceManagerHandler;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.LiveScore;
import com.obvatix.crickwicket.networks.AdvanceRestClient;
import com.koushikdutta.async.future.FutureCallback;
import com.module.pixelsresolver.CustomViewHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLiveScoreResource extends BroadcastReceiver
        implements View.OnClickListener, FutureCallback<String>
{
	View rootview;
	Activity context;

	public ListView listView_liveScore;
	public CustomViewHandler listView_liveScore_handler;
	CircularProgressView progressBar_newFeed;
	ImageView btn_tryAgain_newsFeed;
	ListViewLiveScoreItemsAdapter listViewLiveScoreItemsAdapter;

    /**
     * initializeResources both looks up views and starts the network request, so the fetch is
     * already in flight when the constructor returns.
     */
    public FragmentLiveScoreResource(View rootview, Activity context)
    {
		this.context=context;
		this.rootview=rootview;
		initializeResources();
		initializeCustomViewHandler();
		generateResourcesWithHandler();
		addViewListner();
		setTextviewText();
		setTextViewTypeFaces();
		setTextviewTextSize();

    }

	/**
	 * onCompleted calls this for each non-null response, so every fetch or retry requests a new
	 * banner for the adView in rootview.
	 */
	public void setBannerAdd(){

		AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	private void initializeResources() {
		listView_liveScore=(ListView)rootview.findViewById(R.id.listView_liveScore);
		progressBar_newFeed=(CircularProgressView) rootview.findViewById(R.id.progressBar_newFeed);
		btn_tryAgain_newsFeed = (ImageView) rootview.findViewById(R.id.btn_tryAgain_newsFeed);

		// Stored scores, if any, fill the list until the fetch answers.
		String storedLiveScoreJson = AppPrefrenceManagerHandler.getLiveScoreJson();
		if(storedLiveScoreJson != null){
			setLiveScoreAdapter(storedLiveScoreJson);
		}

		loadLiveScore();

	}

	/**
	 * onCompleted hides this spinner on both failure and success.
	 */
	private void loadLiveScore(){
		progressBar_newFeed.setVisibility(View.VISIBLE);
		progressBar_newFeed.startAnimation();
		AdvanceRestClient.getLiveScoreBackUp(context,this);
	}

	/**
	 * Parses a JSON array of LiveScore objects with Gson and installs a new adapter each time. Any
	 * exception, including malformed JSON, is swallowed and leaves the previous list on screen. A
	 * JSON null gives a null list, which is still passed to the adapter.
	 */
	private void setLiveScoreAdapter(String resultsJson){

		try{
			Gson gson;
			GsonBuilder gsonBuilder = new GsonBuilder();
			gson = gsonBuilder.create();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// LiveScore objects instead of maps.
			Type listType = new TypeToken<ArrayList<LiveScore>>() {
			}.getType();
			ArrayList<LiveScore> liveScoresList = gson.fromJson(resultsJson, listType);
			listViewLiveScoreItemsAdapter=new ListViewLiveScoreItemsAdapter(context, liveScoresList);
			listView_liveScore.setAdapter(listViewLiveScoreItemsAdapter);
		}catch (Exception ex){
		}
	}

	private void initializeCustomViewHandler() {
		listView_liveScore_handler= new CustomViewHandler(listView_liveScore, PixelResolverHander.getPixelResolverInstance());
	}

	private void generateResourcesWithHandler() {
	}

    private void addViewListner()
    {
		btn_tryAgain_newsFeed.setOnClickListener(this);
    }

	private void setTextviewText()
	{

	}

	private void setTextViewTypeFaces()
	{


	}

	private void setTextviewTextSize()
	{

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The string goes to the same parser as the fetched "scores" value, so it must be a JSON
		// array of LiveScore objects.
		String resultsJson= intent.getExtras().getString(KeysString.getKeysString().keyForLiveScore);

		// A missing extra leaves the list as it is.
		if(resultsJson != null){
			setLiveScoreAdapter(resultsJson);
		}
	}

	/**
	 * Every call must be matched by one unRegisterBroadCastReciever, since unregistering a
	 * receiver that is not registered throws IllegalArgumentException.
	 */
	public void registerBroadCastReciever(){
		IntentFilter intentFilter= new IntentFilter(KeysString.getKeysString().actionForBroadCastLiveScore);
		context.registerReceiver(this,intentFilter);
	}

	public void unRegisterBroadCastReciever(){
		context.unregisterReceiver(this);
	}
	@Override
	public void onClick(View view) {

		// Retry hides the button and fetches the scores again.
		switch (view.getId()) {
			case R.id.btn_tryAgain_newsFeed:
				btn_tryAgain_newsFeed.setVisibility(View.GONE);
				loadLiveScore();
				break;
		}

	}

	/**
	 * Ion passes either an exception or a result, and the two checks run independently: the error
	 * branch only changes visibility, while the result branch parses.
	 */
	@Override
	public void onCompleted(Exception e, String result) {

		// On failure the cached or previous list stays visible; only the spinner and the retry
		// button change.
		if(e!=null) {
				progressBar_newFeed.setVisibility(View.GONE);
				btn_tryAgain_newsFeed.setVisibility(View.VISIBLE);
		}

		if(result!=null){
			progressBar_newFeed.setVisibility(View.GONE);
			try{

				// The ad is requested before parsing, so a body that fails to parse still loads a
				// banner.
				setBannerAdd();
				JSONObject jsonObject = new JSONObject(result);
				// getString throws JSONException when the body has no "scores" field, and the
				// catch then shows retry. For {"scores":[...]} it returns the array's JSON text,
				// which setLiveScoreAdapter parses.
				String liveScoreJson= jsonObject.getString("scores");
				setLiveScoreAdapter(liveScoreJson);

			}catch(JSONException e1){
				e1.printStackTrace();
				btn_tryAgain_newsFeed.setVisibility(View.VISIBLE);
			}
		}


	}
}
