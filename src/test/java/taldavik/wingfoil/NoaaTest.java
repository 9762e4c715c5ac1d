/*
 * Robolectric tests of the station data paths: the All Spots list and the second station list with
 * their search, tapping a station to fill the gauge and labels, getnoaa's fallback and CSV paths,
 * its compass conversion, and a failed httpjob download. Downloads answer on other threads, so
 * tests poll with waitUntil until a list, label or toast shows the result.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NoaaTest extends AppRun {
    private ListView allSpots() throws Exception {
        tab(1);
        return activity._listview2.getObject();
    }

    /** The wind band of gauge1: start, end and colour. */
    static String band(main activity) {
        // Index 1 is the wind band; index 0 is the scale, so gauge1 needs at least two ranges
        // here.
        gauge._gaugerange r = (gauge._gaugerange) activity._gauge1._ranges.Get(1);
        // Example result: a band from 16.1 to 19.9 in Color.MAGENTA reads "16.1-19.9 magenta";
        // other colours show as hex.
        return String.format("%.1f-%.1f %s", r.Start, r.End, r.Color == Color.MAGENTA ? "magenta" : r.Color == Color.CYAN ? "cyan" : Integer.toHexString(r.Color));
    }

    @Test
    public void allSpotsListsMetStationsAndSearchNarrowsThem() throws Exception {
        ListView spots = allSpots();
        assertEquals(List.of("Virginia Key, FL / Virginia Key, FL", "Fowey Rock, FL / Fowey Rock, FL", "Port Everglades, FL / Port Everglades, FL",
                "Sombrero Key, FL / Sombrero Key, FL", "Lake Worth, FL / Lake Worth, FL", "Dinner Key, FL / Dinner Key, FL",
                "Plantation Key, FL / Plantation Key, FL"), rows(spots));
        assertEquals("Fowey Rock, FL,x,fwyf1", activity._listview2.GetItem(1));
        activity._edittext_name.setText("Key");
        activity._button2.getObject().performClick();
        // Search replaces the list with a new download, so the test waits again.
        waitUntil(() -> activity._listview2.getSize() > 0);
        assertEquals(List.of("Virginia Key, FL", "Sombrero Key, FL", "Dinner Key, FL", "Plantation Key, FL"),
                rows(spots).stream().map(r -> r.split(" / ")[0]).toList());
    }

    @Test
    public void windguruListLoadsAndSearchFiltersIt() throws Exception {
        // A long press on this button loads the second list of five stations.
        activity._btnguru.getObject().performLongClick();
        waitUntil(() -> activity._listview3.getSize() == 5);
        assertTrue(activity._listview3.getVisible());
        assertEquals("Jupiter Inlet,x,https://www.windguru.cz/station/3051", activity._listview3.GetItem(3));
        activity._edittext_name.setText("Key");
        activity._button2.getObject().performClick();
        // The search narrows this list without a wait, so the check follows the click directly.
        assertEquals(List.of("Key Biscayne - Crandon Park / Key Biscayne - Crandon Park"), rows(activity._listview3.getObject()));
    }

    @Test
    public void tappingStationShowsItsWindInMph() throws Exception {
        allSpots().performItemClick(null, 1, 1);
        waitUntil(() -> activity._label1.getText().startsWith(" Wind Direction"));
        assertEquals(" Wind Direction: E", activity._label1.getText());
        assertEquals("Fowey Rock, FL", activity._label2.getText());
        assertEquals("16.1-19.9 magenta", band(activity));
        assertEquals("https://www.ndbc.noaa.gov/widgets/station_page.php?station=fwyf1", activity._webview1.getUrl());
        // The needle keeps moving: values over 12 one-second ticks go into a sorted set, which
        // must hold more than one value, all within 16 to 20.
        java.util.TreeSet<Float> needle = new java.util.TreeSet<>();
        for (int i = 0; i < 12; i++) {
            tick();
            needle.add(activity._gauge1._getcurrentvalue());
        }
        assertTrue(needle.size() > 1 && needle.first() >= 16 && needle.last() < 20);
    }

    @Test
    public void favouriteWithoutSosObservationsShowsItsPageWind() throws Exception {
        activity._listview_fav.getObject().performItemClick(null, 2, 2);
        waitUntil(() -> activity._label1.getText().startsWith(" Wind Direction"));
        assertEquals(" Wind Direction:  SSW ", activity._label1.getText());
        assertEquals("8722956 - Port Everglades, FL", activity._label2.getText());
        // 4.1 kt and 6.6 kt, each cut to whole knots, then to whole mph
        assertEquals("4.0-6.0 cyan", band(activity));
    }

    /**
     * Sets getnoaa's pending id and name, calls getINFO on the main thread, and returns the first
     * new toast that is not "System 2".
     */
    private String fallback(String id) throws Exception {
        getnoaa._tempid = id;
        getnoaa._tempname = id;
        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(main.processBA, getnoaa.getObject(), "getINFO", id);
        String before = ShadowToast.getTextOfLatestToast();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != before && !"System 2".equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fallbackReportsWhatThePageLacks() throws Exception {
        // Wind is preset to 7 so the check after ptmf1 can show that that failure leaves it as it
        // was.
        main._intwindglobal = 7;
        assertEquals("No needed info. reported", fallback("dpif1"));
        assertEquals("Error reading this station", fallback("ptmf1"));
        assertEquals(7f, main._intwindglobal, 0);
        assertEquals("No Wind info at this time", fallback("lkwf1"));
        // The lkwf1 case sets direction and band after its toast, so they are read only after a
        // settle.
        settle();
        assertEquals("No available now", main._strdirglobal);
        assertEquals("0.0-0.0 cyan", band(activity));
    }

    @Test
    public void directionsAreCompassPoints() throws Exception {
        // Degrees map to 16 compass points, and 355 wraps round to N.
        assertEquals("N", getnoaa._getdirection(0));
        assertEquals("N", getnoaa._getdirection(355));
        assertEquals("NNE", getnoaa._getdirection(20));
        assertEquals("E", getnoaa._getdirection(95));
        assertEquals("WSW", getnoaa._getdirection(245));
        assertEquals("NNW", getnoaa._getdirection(340));
        assertEquals("ENE", getnoaa._getdirection(60));
    }

    @Test
    public void csvObservationLogsItsWindOrToastsNoData() throws Exception {
        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(main.processBA, getnoaa.getObject(), "getINFO2", "vakf1");
        // Waits until getINFO2 has logged "110", then checks the order of the two lines before it;
        // lkwf1 has no data and only toasts.
        waitUntil(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("110")));
        List<String> logs = ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).toList();
        int i = logs.indexOf("110");
        assertEquals(List.of("5.7", "4.6", "110"), logs.subList(i - 2, i + 1));
        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(main.processBA, getnoaa.getObject(), "getINFO2", "lkwf1");
        waitUntil(() -> "No Data for this station".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedDownloadCompletesTheJobUnsuccessfully() throws Exception {
        // Built by hand with main as JobDone target; the URL is answered with 404, and the
        // activity must stay open after the failed job.
        httpjob j = new httpjob();
        j._initialize(main.processBA, "", main.getObject());
        j._download("http://wind-app.example/nothing.asp");
        waitUntil(() -> j._errormessage.length() > 0);
        assertFalse(j._success);
        assertTrue(j._errormessage.contains("404"));
        assertFalse(activity.isFinishing());
    }
}
