package com.bp.box.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import app.security.AppConfig;

/**
 * Opens a channel's page (the AppConfig.chUrl extra) in a WebView with the default settings,
 * sending the user agent, Referer and X-Requested-With that the row's headers gave.
 */
public class WebActivityBasic extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        configure(webView);
        webView.getSettings().setUserAgentString(getIntent().getStringExtra(AppConfig.ua));
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConfig.referer, getIntent().getStringExtra(AppConfig.referer));
        headers.put(AppConfig.xRequestedWith, getIntent().getStringExtra(AppConfig.xRequestedWithValue));
        webView.loadUrl(getIntent().getStringExtra(AppConfig.chUrl), headers);
    }

    protected void configure(WebView webView) {
    }
}
