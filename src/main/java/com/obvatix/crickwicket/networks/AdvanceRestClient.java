/*
 * Static helpers that each start one asynchronous Ion GET request, bypass Ion's cache, time out
 * after 6000 ms and hand the response body as a String to a callback. Endpoint URLs come from the
 * KeysString singleton, and no state is kept here. A failed or timed-out request reaches the
 * callback's onCompleted with a non-null exception, which FragmentLiveScoreResource and
 * FragmentLiveStreamingResource use to show their retry buttons.
 */
package com.obvatix.crickwicket.networks;

import android.app.Activity;

import com.obvatix.crickwicket.Keys.KeysString;
import com.obvatix.crickwicket.resources.FragmentLiveScoreResource;
import com.obvatix.crickwicket.resources.FragmentPointTableResource;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class AdvanceRestClient {

    /**
     * Works with any FutureCallback<String>; the raw body is left for the caller to parse.
     */
    public static void getNewsFeed(Activity context, FutureCallback<String> callback){
        String URL = KeysString.getKeysString().NEWS_FEED_URL;
        Ion.with(context)
                .load(URL)
                .noCache()
                .setTimeout(6000)
                .asString()
                .setCallback(callback);

    }

    /**
     * There is no callback parameter: the Activity itself receives the result, so it must
     * implement FutureCallback<String> or the cast throws ClassCastException. cricInfoId is
     * appended unchanged as the newsId value, e.g. "123" gives the base URL followed by
     * ?newsId=123.
     */
    public static void getNewsFeedDetailedDescription(Activity context, String cricInfoId){
        String URL = KeysString.getKeysString().NEWS_FEED_DETAILED_DESCRIPTION_URL+"?newsId="+cricInfoId;
        Ion.with(context)
                .load(URL)
                .noCache()
                .setTimeout(6000)
                .asString()
                .setCallback((FutureCallback<String>) context);

    }

    /**
     * setCallback accepts FragmentPointTableResource here because that type is a
     * FutureCallback<String>.
     */
    public static void getPointTable(Activity context, FragmentPointTableResource callback){
        String URL = KeysString.getKeysString().PointTable;
        Ion.with(context)
                .load(URL)
                .noCache()
                .setTimeout(6000)
                .asString()
                .setCallback(callback);

    }

    /**
     * Serves FragmentLiveScoreResource, whose onCompleted reads the "scores" field from this body.
     */
    public static void getLiveScoreBackUp(Activity context, FragmentLiveScoreResource callback){
        String URL = KeysString.getKeysString().LiveScorebackUp;
        Ion.with(context)
                .load(URL)
                .noCache()
                .setTimeout(6000)
                .asString()
                .setCallback(callback);

    }

    /**
     * FragmentLiveStreamingResource.onCompleted parses this body as a JSON array of LiveStreaming
     * objects.
     */
    public static void getLiveSteamingData(Activity context, FutureCallback<String> callback){
        String URL = KeysString.getKeysString().LIVE_STREAMING_URL;
        Ion.with(context)
                .load(URL)
                .noCache()
                .setTimeout(6000)
                .asString()
                .setCallback(callback);

    }


}
