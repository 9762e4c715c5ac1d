package taldavik.wingfoil;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does, against the stand-in server, and plays the system's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected ActivityController<main> controller;
    protected main activity;
    private final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
    private int startId;

    @Before
    public void startApp() throws Exception {
        try {
            stubserver.StubServer.start(new File("stubs/stubserver/data"));
        } catch (java.net.BindException e) {
            // already serving, started from another Robolectric sandbox of this JVM
        }
        beforeStart();
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        settle();
    }

    /** What a test puts in place before the app starts (saved files). */
    protected void beforeStart() throws Exception {
    }

    /** Closes the app and starts it again in a new process, keeping its files. */
    protected void restart() throws Exception {
        controller.pause().stop().destroy();
        resetProcess();
        services.clear();
        startApp();
    }

    @After
    public void resetProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, starter.class, getnoaa.class, notif.class, httputils2service.class}) {
            set(c, null, "processBA", null);
            set(c, null, "mostCurrent", null);
        }
        set(main.class, null, "isFirst", true);
        set(main.class, null, "processGlobalsRun", false);
        set(main.class, null, "afterFirstLayout", false);
        Class<?> sh = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
        set(sh, null, "starterCreated", false);
        set(sh, null, "activityWaiting", null);
        for (String f : new String[] {"waiting", "deferred"})
            ((java.util.Collection<?>) field(sh, f).get(null)).clear();
        ((java.util.Map<?, ?>) field(anywheresoftware.b4a.BA.class, "pendingCalls").get(null)).clear();
    }

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static void set(Class<?> c, Object o, String name, Object value) throws Exception {
        field(c, name).set(o, value);
    }

    /** Creates each service the app started (then starts it), and runs the main looper a little. */
    protected void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent in;
            while ((in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Class<?> cls = Class.forName(in.getComponent().getClassName());
                ServiceController<?> sc = services.get(cls);
                if (sc == null)
                    services.put(cls, sc = Robolectric.buildService((Class) cls, in).create());
                else
                    sc.withIntent(in);
                sc.startCommand(0, ++startId);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Settles until the condition holds (downloads answer on other threads). */
    protected void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            settle();
            Thread.sleep(20);
        }
    }

    /** Runs the action, pressing the given button of the modal box that it (or a sub it posts) opens; CANCEL dismisses it with no button. */
    protected void answer(final int button, Runnable action) throws Exception {
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;

            public void run() {
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d != before && d.isShowing()) {
                    if (button == DialogInterface.BUTTON_NEUTRAL)
                        d.cancel();
                    else
                        ((AlertDialog) d).getButton(button).performClick();
                } else if (++tries < 100)
                    h.post(this);
            }
        });
        action.run();
        settle();
    }

    /** Taps the tab, then waits for the All Spots list when that tab downloads it. */
    protected void tab(int index) throws Exception {
        ((ViewGroup) activity._tabstrip1.getObject().getChildAt(0)).getChildAt(index).performClick();
        if (index == 1)
            waitUntil(() -> activity._listview2.getSize() > 0);
    }

    /** The page the tab strip shows. */
    protected int shownTab() {
        ViewGroup pages = (ViewGroup) activity._tabstrip1.getObject().getChildAt(1);
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE)
                return i;
        return -1;
    }

    /** Picks the options menu's item, as the user does. */
    protected void menu(int index) {
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((org.robolectric.fakes.RoboMenuItem) menu.getItem(index)).click();
    }

    /** Plays the browser engine: the page at url has loaded in the web view. */
    protected static void pageFinished(anywheresoftware.b4a.objects.WebViewWrapper w, String url) {
        w.LoadUrl(url);
        shadowOf(w.getObject()).getWebViewClient().onPageFinished(w.getObject(), url);
    }

    /** Plays the page: its script's B4A.CallSub answer. */
    protected static void pageAnswers(anywheresoftware.b4a.objects.WebViewWrapper w, String sub, String... values) throws Exception {
        uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface jsi = (uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface) shadowOf(w.getObject()).getJavascriptInterface("B4A");
        if (values.length == 1)
            jsi.CallSub(sub, true, values[0]);
        else
            jsi.CallSub(sub, true, values[0], values[1]);
    }

    protected static String lastScript(anywheresoftware.b4a.objects.WebViewWrapper w) {
        return shadowOf(w.getObject()).getLastEvaluatedJavascript();
    }

    protected static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void longClick(ListView lv, int position) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
    }

    protected static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The texts of a list's rows, as the list shows them. */
    protected static List<String> rows(ListView lv) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            out.add(String.join(" / ", texts(lv.getAdapter().getView(i, null, lv), new ArrayList<>())));
        return out;
    }
}
