/*
 * Runs a live stream list inside a fragment's root view. Construction starts a fetch through
 * AdvanceRestClient, and onCompleted parses the body with Gson into LiveStreaming items and
 * installs a new adapter. Tapping an item opens its videoUrl in LiveStreamingWebViewActivity or
 * VideoActivity, depending on isWebView. A failed or unparseable fetch shows the retry button,
 * which fetches again. Once registerBroadcast has run, any broadcast with the streaming action
 * hides the list and refetches, and unRegisterBroadcast must later be called on the same Activity.
 */
package com.obvatix.crickwicket.resources;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obvatix.crickwicket.Keys.KeysString;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.adapter.ListViewLiveStreamingAdapter;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.LiveStreaming;
import com.obvatix.crickwicket.networks.AdvanceRestClient;
import com.obvatix.crickwicket.ui.LiveStreamingWebViewActivity;
import com.obvatix.crickwicket.ui.VideoActivity;
import com.koushikdutta.async.future.FutureCallback;
import com.module.pixelsresolver.CustomViewHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentLiveStreamingResource extends BroadcastReceiver
        implements AdapterView.OnItemClickListener, View.OnClickListener, FutureCallback<String>
{

    View rootview;
    Activity context;
	public ListView listView_liveStreaming;
	public CustomViewHandler listView_liveStreaming_handler;
	CircularProgressView progressBar_liveSteaming;
	Button btn_tryAgain_liveStreaming;
	ListViewLiveStreamingAdapter listViewLiveStreamingAdapter;

    /**
     * The request starts inside initializeResources, before addViewListner attaches the click
     * listeners.
     */
    public FragmentLiveStreamingResource(View rootview, Activity context)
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

    private void initializeResources()
    {
        listView_liveStreaming=(ListView)rootview.findViewById(R.id.listView_liveStreaming);
		progressBar_liveSteaming = (CircularProgressView) rootview.findViewById(R.id.progressBar_liveSteaming);
		btn_tryAgain_liveStreaming = (Button) rootview.findViewById(R.id.btn_tryAgain_liveStreaming);
		loadLiveStreamingData();

    }

	private void initializeCustomViewHandler()
	{
		listView_liveStreaming_handler=new CustomViewHandler(listView_liveStreaming, PixelResolverHander.getPixelResolverInstance());
	}

	/**
	 * onCompleted hides this spinner whether the fetch succeeds or fails.
	 */
	private void loadLiveStreamingData(){
		progressBar_liveSteaming.setVisibility(View.VISIBLE);
		progressBar_liveSteaming.startAnimation();
		AdvanceRestClient.getLiveSteamingData(context, this);
	}
	private void generateResourcesWithHandler()
	{

	}

    private void addViewListner()
    {
		btn_tryAgain_liveStreaming.setOnClickListener(this);
        listView_liveStreaming.setOnItemClickListener(this);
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to hold LiveStreaming objects.
		LiveStreaming liveStreaming=(LiveStreaming)parent.getItemAtPosition(position);

		// Both branches put videoUrl under the same "url" key; only the target activity differs.
		if(liveStreaming.isWebView){

			Intent intent= new Intent(context, LiveStreamingWebViewActivity.class);
			intent.putExtra("url",liveStreaming.videoUrl);
			context.startActivity(intent);

		}else{


			Intent intent= new Intent(context, VideoActivity.class);
			intent.putExtra("url",liveStreaming.videoUrl);
			context.startActivity(intent);
		}
	}

	/**
	 * Ion passes either an exception or a result; the checks are separate, so a failure only
	 * changes visibility.
	 */
	@Override
	public void onCompleted(Exception e, String result) {

		if(e!= null){
			btn_tryAgain_liveStreaming.setVisibility(View.VISIBLE);
			progressBar_liveSteaming.setVisibility(View.GONE);


		}

		if(result!=null){
			// Retry is hidden here, and the recursive call below shows it again if parsing fails.
			btn_tryAgain_liveStreaming.setVisibility(View.GONE);
			progressBar_liveSteaming.setVisibility(View.GONE);

			Gson gson;
			GsonBuilder gsonBuilder= new GsonBuilder();
			gson=gsonBuilder.create();
			// The body must be a top-level JSON array of LiveStreaming objects; any other shape is
			// shown as a failed fetch with the retry button.
			Type listType= new TypeToken<ArrayList<LiveStreaming>>(){}.getType();
			ArrayList<LiveStreaming> liveStreamingsArrayList;
			try{
				liveStreamingsArrayList= gson.fromJson(result, listType);
			}catch(JsonSyntaxException ex){
				// Recursing with the parse error and a null result reuses the failure branch:
				// retry shows, the spinner hides, and the null result skips parsing.
				onCompleted(ex, null);
				return;
			}

			// An empty or null list keeps the old adapter, and the list stays hidden if a refresh
			// hid it.
			if(liveStreamingsArrayList!= null && liveStreamingsArrayList.size()>0){
				listView_liveStreaming.setVisibility(View.VISIBLE);
				listViewLiveStreamingAdapter= new ListViewLiveStreamingAdapter(context,liveStreamingsArrayList);
				listView_liveStreaming.setAdapter(listViewLiveStreamingAdapter);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Only the retry button is registered with this listener.
		if(v.getId()== R.id.btn_tryAgain_liveStreaming){

			btn_tryAgain_liveStreaming.setVisibility(View.GONE);
			loadLiveStreamingData();
		}
	}

	/**
	 * The intent's contents are not read; any broadcast matching the action hides the list and
	 * starts a new fetch.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		listView_liveStreaming.setVisibility(View.GONE);
		loadLiveStreamingData();
	}

	/**
	 * The Activity keeps this receiver until the matching unRegisterBroadcast call.
	 */
	public void registerBroadcast(){
		IntentFilter intentFilter= new IntentFilter(KeysString.getKeysString().LIVE_STREAMING_ACTION);
		context.registerReceiver(this,intentFilter);
	}

	/**
	 * Throws IllegalArgumentException if no matching registerBroadcast came before it.
	 */
	public void unRegisterBroadcast(){
		context.unregisterReceiver(this);
	}
}
