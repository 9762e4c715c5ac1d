// Stand-in for B4A's WebView: loads urls in a real WebView and raises <event>_pagefinished(url) and
// <event>_overrideurl(url), whose answer decides whether the WebView loads that url.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().getSettings().setJavaScriptEnabled(true);
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(view, WebViewWrapper.this.eventName + "_pagefinished", url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Boolean.TRUE.equals(ba.raiseEvent(view, WebViewWrapper.this.eventName + "_overrideurl", url));
            }
        });
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    public String getUrl() {
        return getObject().getUrl();
    }

    public void Back() {
        getObject().goBack();
    }
}
