// Stand-in for the WebViewExtras library's DefaultJavascriptInterface: gives the page
// CallSub(sub, callUIThread, text[, text]), which raises that sub (whatever its case) on the
// activity and returns its result; with callUIThread the sub runs on the main thread.
package uk.co.martinpearman.b4a.webkit;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class DefaultJavascriptInterface {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    private String call(final String sub, boolean callUIThread, final Object... args) throws Exception {
        Callable<String> c = new Callable<String>() {
            public String call() {
                Object result = ba.raiseEvent(null, sub, args);
                return result == null ? null : String.valueOf(result);
            }
        };
        if (!callUIThread || Looper.myLooper() == Looper.getMainLooper())
            return c.call();
        FutureTask<String> task = new FutureTask<String>(c);
        BA.handler.post(task);
        return task.get();
    }

    @JavascriptInterface
    public String CallSub(String sub, boolean callUIThread, String parameter1) throws Exception {
        return call(sub, callUIThread, parameter1);
    }

    @JavascriptInterface
    public String CallSub(String sub, boolean callUIThread, String parameter1, String parameter2) throws Exception {
        return call(sub, callUIThread, parameter1, parameter2);
    }
}
