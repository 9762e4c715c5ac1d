// Stand-in for B4A's runtime core (anywheresoftware.b4a.BA), written from the calls of the generated
// modules and B4A's documentation: it finds a module's subs by name, raises events to them, resumes
// the ResumableSubs that wait for an event, and queues the subs that are called while a module is
// paused or not yet created.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static String packageName;
    /** Sub calls waiting for their module to be created or resumed, by module class. */
    static final HashMap<Class<?>, ArrayList<Object[]>> pendingCalls = new HashMap<Class<?>, ArrayList<Object[]>>();

    public final Context context;
    public final BALayout vg;
    public Activity activity;
    public Service service;
    public final String className;
    public Class<?> componentClass;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused = true;
        Exception lastException;
        final ArrayList<Object[]> waitFor = new ArrayList<Object[]>();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.className = className;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            componentClass = processBA.componentClass;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        componentClass = cls;
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        try {
            for (Object[] w : sharedProcessBA.waitFor) {
                if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
                    sharedProcessBA.waitFor.remove(w);
                    ((ResumableSub) w[1]).resume(this, params);
                    return null;
                }
            }
            if (sharedProcessBA.paused && !allowDuringPause) {
                LogInfo("ignoring event: " + event);
                return null;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Runs the module's hook method (a method named _ and the hook's name), if it has one. */
    public boolean runHook(String hook, Object target, Object[] args) {
        Method m = htSubs == null ? null : htSubs.get(hook);
        if (m == null || m.getParameterTypes().length != (args == null ? 0 : args.length))
            return false;
        try {
            return Boolean.TRUE.equals(m.invoke(target, args));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused && pendingCalls.containsKey(componentClass)) {
            handler.post(new Runnable() {
                public void run() {
                    ArrayList<Object[]> calls = pendingCalls.remove(componentClass);
                    if (calls != null)
                        for (Object[] c : calls)
                            anywheresoftware.b4a.keywords.Common.callSubNow(BA.this, c[0], (String) c[1], (Object[]) c[2]);
                }
            });
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.paused;
    }

    /** Queues a sub call until the module of cls is created or resumed. */
    public static void addPendingCall(Class<?> cls, Object component, String sub, Object[] args) {
        ArrayList<Object[]> calls = pendingCalls.get(cls);
        if (calls == null)
            pendingCalls.put(cls, calls = new ArrayList<Object[]>());
        calls.add(new Object[] {component, sub, args});
    }

    public void waitFor(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waitFor.add(new Object[] {event.toLowerCase(cul), rs, sender});
    }

    /**
     * Only logs the result in this stub, unlike B4A, where the result is passed on to the object
     * that started that activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        LogInfo("activity result " + requestCode + ": " + resultCode);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** True only under B4A's rapid debugger shell, which this runtime does not host. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Number)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return new java.text.DecimalFormat("0.##########", java.text.DecimalFormatSymbols.getInstance(cul)).format(d);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }
}
