// Stand-in for the WebViewExtras library's DefaultWebChromeClient: a chrome client that writes the
// page's console messages to the log.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DefaultWebChromeClient extends AbsObjectWrapper<WebChromeClient> {
    public void Initialize(BA ba, final String eventName) {
        setObject(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                BA.LogInfo(eventName + ": " + message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
                return true;
            }
        });
    }
}
