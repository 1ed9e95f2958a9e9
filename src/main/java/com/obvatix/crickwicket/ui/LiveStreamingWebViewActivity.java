/*
 * onCreate finds webView_liveStreaming, turns on JavaScript and loads the page named by the url
 * extra.
 */
package com.obvatix.crickwicket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvatix.crickwicket.R;

/**
 * Plays a stream that is a web page: loads the "url" extra in a WebView.
 */
public class LiveStreamingWebViewActivity extends Activity {

    WebView webView_liveStreaming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming_web_view);
        webView_liveStreaming = (WebView) findViewById(R.id.webView_liveStreaming);
        webView_liveStreaming.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links the page follows would be handed to another app instead
        // of loading in this view.
        webView_liveStreaming.setWebViewClient(new WebViewClient());
        webView_liveStreaming.loadUrl(getIntent().getStringExtra("url"));
    }
}
