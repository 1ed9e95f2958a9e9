/*
 * One stream entry; isWebView picks which activity opens its videoUrl.
 */
package com.obvatix.crickwicket.models;

public class LiveStreaming {

    public String videoUrl;
    public String tittle;
    public String liveStreamImgUrl;
    public boolean isWebView;

}
