// Stand-in for B4A's ServiceHelper: a service's foreground state, and (StarterHelper) the rule that
// the starter service is created before any activity or other service: until then their create and
// start wait, and they run in order once the starter's create has been raised.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashSet;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        NotificationWrapper.createChannel(BA.applicationContext);
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /**
     * This removes the foreground state and its notification whoever set it, while B4A's
     * StopAutomaticForeground acts only when the service was placed in the foreground
     * automatically.
     */
    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        static boolean starterCreated;
        static Runnable activityWaiting;
        static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        static final HashSet<BA> deferred = new HashSet<BA>();

        private static void startStarter(Context context) {
            context.startService(new Intent().setClassName(context, BA.packageName + ".starter"));
        }

        private static final Runnable runWaiting = new Runnable() {
            public void run() {
                deferred.clear();
                if (activityWaiting != null) {
                    Runnable r = activityWaiting;
                    activityWaiting = null;
                    r.run();
                }
                while (!waiting.isEmpty())
                    waiting.get(0).run();
            }
        };

        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean fromNewIntent) {
            if (starterCreated)
                return true;
            activityWaiting = waitForLayout;
            startStarter(activity);
            return false;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean fromBackground) {
            if (processBA.className.endsWith(".starter")) {
                starterCreated = true;
                BA.handler.post(runWaiting);
                return true;
            }
            if (starterCreated)
                return true;
            deferred.add(processBA);
            startStarter(processBA.context);
            return false;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated || deferred.remove(processBA))
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
            if (starterCreated && waiting.size() == 1)
                BA.handler.post(runWaiting);
        }

        public static void removeWaitForLayout() {
            waiting.remove(0);
        }

        /** The starting intent; a receiver's broadcast travels as its b4a_internal_intent extra. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
