/*
 * Holds the action names, a key name and the server addresses the app uses, as instance fields of
 * one lazily created KeysString. getKeysString builds that object on its first call and returns
 * the same one afterwards, so every caller reads the same values.
 */
package com.obvatix.crickwicket.Keys;

/**
 * This Class Keeps all String Values used in any Class
 */
public class KeysString {

    private static KeysString keysString=null;

    /**
     * Private, so getKeysString is the only way to get an instance.
     */
    private KeysString(){}

    public static KeysString getKeysString(){
        if(keysString==null){
            keysString=new KeysString();
        }
        return keysString;
    }

    public String actionForBroadCastLiveScore="actionForBroadCastLiveScore";
    public String keyForLiveScore="liveScore";

    public String PointTable="http://scoresite.example/cricket/pointtable.php";

    public String LiveScorebackUp="http://scoresite.example/cricket/livescorebackup.php";

    public String NEWS_FEED_URL="http://scoresite.example/cricket/dbnewsfeed.php";

    public String NEWS_FEED_DETAILED_DESCRIPTION_URL="http://scoresite.example/cricket/newsdetail.php";

    public String LIVE_STREAMING_URL="http://scoresite.example/cricket/video.php?";
    public String LIVE_STREAMING_ACTION="live_streaming_video_broadcast";

}
