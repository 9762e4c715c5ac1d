// Stand-in for B4A's Notification object: builds a real android.app.Notification (icon, title, body,
// number, auto-cancel, a tap that opens the given activity) on the app's channel, and posts and
// cancels it through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    static final String CHANNEL = "default";
    private Notification.Builder builder;
    private boolean sound, vibrate;

    static void createChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Sound and vibration stay off here until setSound or setVibrate is called, while B4A's
     * Initialize turns sound, vibration and light on by default.
     */
    public void Initialize() {
        createChannel(BA.applicationContext);
        builder = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? new Notification.Builder(BA.applicationContext, CHANNEL) : new Notification.Builder(BA.applicationContext);
    }

    public void setAutoCancel(boolean value) {
        builder.setAutoCancel(value);
    }

    public void setOnGoingEvent(boolean value) {
        builder.setOngoing(value);
    }

    public void setSound(boolean value) {
        sound = value;
        defaults();
    }

    public void setVibrate(boolean value) {
        vibrate = value;
        defaults();
    }

    private void defaults() {
        builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
    }

    public void setIcon(String drawable) {
        builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawable, "drawable", BA.packageName));
    }

    public void setNumber(int number) {
        builder.setNumber(number);
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent tap = new Intent(ba.context, (Class<?>) activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentTitle(title).setContentText(body)
                .setContentIntent(PendingIntent.getActivity(ba.context, 0, tap, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public Notification getObject() {
        return builder.build();
    }

    public void Notify(int id) {
        manager(BA.applicationContext).notify(id, getObject());
    }

    public void Cancel(int id) {
        manager(BA.applicationContext).cancel(id);
    }
}
