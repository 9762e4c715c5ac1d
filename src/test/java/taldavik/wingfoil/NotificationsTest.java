/*
 * Exercises the app's wind alerts through the running app from AppRun. Each outcome is checked in
 * three places: the internal file Notiist, whose lines read speed,x,station,x,name; notif's list
 * _lstnoti; and what Robolectric's shadows record, such as posted notifications, foreground state,
 * dialogs and started services. Work is queued by CallSubDelayed3 or by clicks, and settle or
 * waitUntil lets it run before anything is asserted. beforeStart seeds oknotify.txt and Notiist
 * for the alert-check test alone, picked out by the TestName rule, so that test starts with
 * monitoring on and two stored alerts.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class NotificationsTest extends AppRun {
    /**
     * Reads the whole stored alert list as one string; a list with no alerts reads as "".
     */
    private String alerts() throws Exception {
        return Common.File.ReadString(Common.File.getDirInternal(), "Notiist");
    }

    /**
     * Returns the notification the shadow NotificationManager holds under that id, or null. The
     * tests use it both to wait for a post and to prove none was made.
     */
    private static Notification posted(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    private static Object timer(String field) throws Exception {
        return field(anywheresoftware.b4a.objects.Timer.class, field).get(notif._timer1);
    }

    @Test
    public void removingAFavouriteAsksAndClearsItsAlert() throws Exception {
        // Queues AddToNoti for station fwyf1 at 15; settle lets the delayed call run, so the alert
        // exists before row 1 is long-clicked.
        Common.CallSubDelayed3(main.processBA, notif.getObject(), "AddToNoti", "15", "fwyf1");
        settle();
        ListView favs = activity._listview_fav.getObject();
        // Neither a negative nor a cancel answer removes the row: there are still 11 favourites
        // and the fwyf1 alert is still stored.
        answer(Common.DialogResponse.NEGATIVE, () -> longClick(favs, 1));
        answer(Common.DialogResponse.CANCEL, () -> longClick(favs, 1));
        assertEquals(11, favs.getAdapter().getCount());
        assertTrue(alerts().contains(",x,fwyf1,x,"));
        // Only the positive answer removes it. The 11 rows become 10, the next row moves up to
        // index 1, and the alert leaves both _lstnoti and the file.
        answer(Common.DialogResponse.POSITIVE, () -> longClick(favs, 1));
        assertEquals(10, favs.getAdapter().getCount());
        assertEquals("Fort Lauderdale, FL / FAV", rows(favs).get(1));
        assertEquals(0, notif._lstnoti.getSize());
        assertEquals("", alerts());
    }

    @Test
    public void notificationsMenuTurnsMonitoringOnAndOff() throws Exception {
        // Menu item 1 is Notifications; yes writes Yes, starts the foreground notification and
        // enables the check timer.
        answer(Common.DialogResponse.POSITIVE, () -> menu(1));
        assertEquals("Yes", Common.File.ReadString(Common.File.getDirInternal(), "oknotify.txt"));
        assertEquals("Notification is ON", activity._label3.getText());
        Notification n = shadowOf(notif.mostCurrent).getLastForegroundNotification();
        assertEquals("Monitoring wind", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(true, timer("enabled"));
        // 600000 ms is a ten-minute check, the span the alert-check test idles the main looper
        // for.
        assertEquals(600000L, timer("interval"));
        // No reverses each step, and no notification is left under id 1.
        answer(Common.DialogResponse.NEGATIVE, () -> menu(1));
        assertEquals("No", Common.File.ReadString(Common.File.getDirInternal(), "oknotify.txt"));
        assertEquals("Notification is OFF", activity._label3.getText());
        assertTrue(shadowOf(notif.mostCurrent).isForegroundStopped());
        assertEquals(false, timer("enabled"));
        assertNull(posted(1));
    }

    @Test
    public void detailsTabKeepsTheStationsGustAlert() throws Exception {
        // This is the name the vakf1 alert is stored with, as the file check below shows.
        getnoaa._tempname = "Virginia Key, FL";
        Common.CallSubDelayed3(main.processBA, notif.getObject(), "AddToNoti", "12", "vakf1");
        settle();
        activity._listview_fav.getObject().performItemClick(null, 1, 1);
        // The wind label starts with " Wind Direction" only once Fowey Rock's data is in, so tab 2
        // is not read too early.
        waitUntil(() -> activity._label1.getText().startsWith(" Wind Direction"));
        tab(2);
        assertEquals("Set notification for Fowey Rock, FL", activity._label_noti_info.getText());
        assertEquals("0", activity._edittext_noti.getText());
        activity._edittext_noti.setText("18");
        activity._button_save_noti.getObject().performClick();
        // Saving 18 and then 20 for one station leaves a single fwyf1 line at 20, after vakf1's
        // line: a save replaces the station's value instead of adding a line.
        activity._edittext_noti.setText("20");
        activity._button_save_noti.getObject().performClick();
        settle();
        assertEquals("12,x,vakf1,x,Virginia Key, FL\n20,x,fwyf1,x,Fowey Rock, FL\n", alerts());
        // Clearing the box on another tab and coming back refills it from the stored 20.
        tab(0);
        activity._edittext_noti.setText("");
        tab(2);
        assertEquals("20", activity._edittext_noti.getText());
        // Cancel drops only this station's line and resets the box to 0.
        activity._button_noti_cancel.getObject().performClick();
        settle();
        assertEquals("0", activity._edittext_noti.getText());
        assertEquals("12,x,vakf1,x,Virginia Key, FL\n", alerts());
    }

    @Override
    protected void beforeStart() throws Exception {
        // Every other test returns here and starts from the defaults.
        if (!testName.getMethodName().equals("alertCheckNotifiesGustsFromTheSetSpeedUp"))
            return;
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Files.writeString(new File(dir, "oknotify.txt").toPath(), "Yes");
        Files.writeString(new File(dir, "Notiist").toPath(), "17,x,fwyf1,x,Fowey Rock, FL\n12,x,vakf1,x,Virginia Key, FL\n");
    }

    /**
     * JUnit sets this public rule to the running method's name, which beforeStart compares.
     */
    @org.junit.Rule
    public org.junit.rules.TestName testName = new org.junit.rules.TestName();

    @Test
    public void alertCheckNotifiesGustsFromTheSetSpeedUp() throws Exception {
        assertEquals(2, notif._lstnoti.getSize());
        // Ten minutes is one full timer interval, so one alert check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitUntil(() -> posted(5) != null);
        Notification n = posted(5);
        assertEquals("Gusts: 17 mph", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fowey Rock, FL", n.extras.getString(Notification.EXTRA_TEXT));
        Thread.sleep(500);
        settle();
        // Half a second later nothing is posted under id 6, so this check posted no second
        // notification.
        assertNull(posted(6));
    }

    @Test
    public void aboutShowsItsMessage() throws Exception {
        answer(Common.DialogResponse.POSITIVE, () -> menu(2));
        assertEquals("Free  wind app with notifications - for the love of wingfoiling", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("APP by Dana Sample", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void receiversStartTheirServiceWithTheBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each receiver must start its own module's service, handing the broadcast on under
        // b4a_internal_intent with its action and station extra intact.
        for (android.content.BroadcastReceiver r : List.of(new getnoaa.getnoaa_BR(), new notif.notif_BR())) {
            r.onReceive(app, new Intent("taldavik.wingfoil.TEST").putExtra("station", "fwyf1"));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            assertEquals(r instanceof getnoaa.getnoaa_BR ? "taldavik.wingfoil.getnoaa" : "taldavik.wingfoil.notif", started.getComponent().getClassName());
            Intent handed = started.getParcelableExtra("b4a_internal_intent");
            assertEquals("taldavik.wingfoil.TEST", handed.getAction());
            assertEquals("fwyf1", handed.getStringExtra("station"));
            settle();
        }
        assertNotNull(getnoaa.mostCurrent);
    }
}
