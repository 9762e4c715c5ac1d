// Stand-in for B4A's core keywords (anywheresoftware.b4a.keywords.Common), written from the calls of
// the generated modules and B4A's documentation.
package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final File File = new File();
    public static final Regex Regex = new Regex();
    private static final Random random = new Random();

    public static class DialogResponse {
        public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        InputStream in = File.OpenInput(dir, fileName).getObject();
        try {
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(BitmapFactory.decodeStream(in));
            return b;
        } finally {
            in.close();
        }
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        int height = ba.vg != null ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        return (int) (height * percentage / 100);
    }

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The format argument is ignored in this stub, so forms such as $1.2{x} or $xml{x} give the
     * value's plain text, while B4A's smart strings apply the number or XML format there.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return Msgbox.show(message, title, positive, cancel, negative, icon, ba);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            public void run() {
                callSubNow(ba, component, sub, args);
            }
        });
    }

    /**
     * Calls the sub of a module (given by its class) or of a class instance. A module that is paused
     * or not created yet gets the call once it is; a service that isn't running is started first.
     * The sub's first argument is the event's sender, so Wait For (j) JobDone matches the job.
     */
    public static void callSubNow(BA ba, Object component, String sub, Object[] args) {
        try {
            if (!(component instanceof Class)) {
                for (Method m : component.getClass().getMethods())
                    if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == args.length) {
                        m.invoke(component, args);
                        return;
                    }
                throw new RuntimeException("Sub " + sub + " was not found.");
            }
            Class<?> cls = (Class<?>) component;
            BA target = (BA) cls.getField("processBA").get(null);
            if (target == null || target.isActivityPaused()) {
                BA.addPendingCall(cls, component, sub, args);
                if (Service.class.isAssignableFrom(cls) && (target == null || target.service == null))
                    StartService(ba, cls);
                return;
            }
            target.raiseEvent2(args.length > 0 ? args[0] : null, false, sub, true, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }
}
