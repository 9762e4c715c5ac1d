package taldavik.wingfoil;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

    /** Runs the action, pressing the given button of the modal box it opens. */
    protected void answer(final int button, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
        action.run();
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
