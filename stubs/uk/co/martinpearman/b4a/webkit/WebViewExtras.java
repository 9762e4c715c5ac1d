// Stand-in for the WebViewExtras library's WebViewExtras: JavaScript settings, the chrome client and
// the JavaScript interface of a WebView, and running a script in its page.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
    public void Initialize(WebView webView) {
        setObject(webView);
    }

    public void SetWebChromeClient(WebChromeClient client) {
        getObject().setWebChromeClient(client);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }

    public void AddJavascriptInterface(DefaultJavascriptInterface jsi, String name) {
        getObject().addJavascriptInterface(jsi, name);
    }

    public void ExecuteJavascript(String script) {
        getObject().evaluateJavascript(script, null);
    }
}
