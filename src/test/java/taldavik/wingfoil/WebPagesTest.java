/*
 * Drives the app's web views. A test reports a finished page by URL, reads the script the app then
 * injects with lastScript, and plays back the values that script would hand to process_HTML2, 3 or
 * 4 with pageAnswers; tick and settle let queued work run in between. Checks cover the gauge, its
 * coloured band and the labels for Windguru and WindAlert favourites, and the alert panel, hidden
 * for those pages but shown for a NOAA page. They also cover favourites added from All Spots lists
 * and spot pages, the map and tide buttons, and the Instructions item.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends AppRun {
    @Test
    public void windguruFavouriteShowsThePagesWind() throws Exception {
        // Row 7 is a Windguru favourite; the click sets the URL and the title label before the
        // page finishes.
        activity._listview_fav.getObject().performItemClick(null, 7, 7);
        assertEquals("https://www.windguru.cz/station/935", activity._webview1.getUrl());
        assertEquals("Crandon MIAMI KITEBOARDING", activity._label2.getText());
        pageFinished(activity._webview1, "https://www.windguru.cz/station/935");
        assertFalse(activity._panel_alert.getVisible());
        tick();
        // Only the last query, for maxWIND, is checked; the answers below feed all five keys.
        assertEquals("B4A.CallSub('Process_HTML2',true ,document.getElementsByClassName('wgs_wind_max_value')[0].innerText,'maxWIND')", lastScript(activity._webview1));
        pageAnswers(activity._webview1, "process_HTML2", "SW", "dir");
        pageAnswers(activity._webview1, "process_HTML2", "14", "avg");
        pageAnswers(activity._webview1, "process_HTML2", "knots", "units");
        pageAnswers(activity._webview1, "process_HTML2", "11", "minWIND");
        // The same sub is named with a capital here, and the result below shows both spellings
        // reach it.
        pageAnswers(activity._webview1, "Process_HTML2", "18", "maxWIND");
        tick();
        // The gauge takes avg 14 and the units, while minWIND 11 and maxWIND 18 give the band
        // 11.0-18.0.
        assertEquals(14f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("knots", activity._gauge1._units);
        assertEquals("11.0-18.0 magenta", NoaaTest.band(activity));
        assertEquals(" Wind Direction: SW", activity._label1.getText());
    }

    @Test
    public void windguruAnswersWithoutValuesChangeNothing() throws Exception {
        // Called directly, avg 14 moves the gauge, but "n/a" and "" leave it at 14. None of these
        // calls, not even a gust of 22, sets the global wind or gust.
        main._process_html2("14", "avg");
        main._process_html2("n/a", "avg");
        main._process_html2("", "minWIND");
        main._process_html2("22", "gust");
        assertEquals(14f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals(0f, main._intwindglobal, 0);
        assertEquals(0f, main._intgustglobal, 0);
    }

    @Test
    public void windAlertFavouriteShowsThePagesWindAndNoaaPagesShowTheAlertPanel() throws Exception {
        activity._listview_fav.getObject().performItemClick(null, 3, 3);
        assertEquals("Sunny Isles", activity._label2.getText());
        pageFinished(activity._webview1, "https://www.windalert.com/spot/575141");
        assertFalse(activity._panel_alert.getVisible());
        tick();
        assertEquals("B4A.CallSub('process_HTML3',true ,document.getElementsByClassName('jw-list-view-wind-desc')[0].innerText)", lastScript(activity._webview1));
        // One text carries all of it: 12 goes to the gauge, and the g18 gust is the band's top in
        // 10.0-18.0.
        pageAnswers(activity._webview1, "process_HTML3", "12 (g18) mph SW");
        settle();
        assertEquals(12f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("10.0-18.0 magenta", NoaaTest.band(activity));
        pageFinished(activity._webview1, "https://www.ndbc.noaa.gov/widgets/station_page.php?station=fwyf1");
        assertTrue(activity._panel_alert.getVisible());
    }

    @Test
    public void longClicksAndSpotPagesAddFavourites() throws Exception {
        tab(1);
        longClick(activity._listview2.getObject(), 1);
        activity._btnguru.getObject().performLongClick();
        // The Windguru button's long click fills listview3, and its five rows are waited for
        // before row 0 is long-clicked.
        waitUntil(() -> activity._listview3.getSize() == 5);
        longClick(activity._listview3.getObject(), 0);
        activity._btn_windalert.getObject().performClick();
        assertEquals("https://windalert.com/map", activity._webviewwamap.getUrl());
        // The add button appears only once the map view finishes on a spot page URL.
        pageFinished(activity._webviewwamap, "https://windalert.com/spot/575141");
        assertTrue(activity._btn_add_spot_fav.getVisible());
        activity._btn_add_spot_fav.getObject().performClick();
        // Adding asks the page for its title with the URL passed along, and the answer is stored
        // as title,x,URL.
        assertEquals("B4A.CallSub('process_HTML4',true ,document.title,'https://windalert.com/spot/575141')", lastScript(activity._webviewwamap));
        pageAnswers(activity._webviewwamap, "process_HTML4", "Sunny Isles Beach", "https://windalert.com/spot/575141");
        assertEquals("Adding Sunny Isles Beach to FAVs", ShadowToast.getTextOfLatestToast());
        // The app returns to tab 0, where the three new favourites follow the original 11 in the
        // order added.
        assertEquals(0, shownTab());
        ListView favs = activity._listview_fav.getObject();
        assertEquals(14, favs.getAdapter().getCount());
        assertEquals("Fowey Rock, FL,x,fwyf1", activity._listview_fav.GetItem(11));
        assertEquals("Miami - Hobie Beach,x,https://www.windguru.cz/station/935", activity._listview_fav.GetItem(12));
        assertEquals("Sunny Isles Beach,x,https://windalert.com/spot/575141", activity._listview_fav.GetItem(13));
        // The icon follows the entry: a station id gives r, a Windguru URL b and a WindAlert URL
        // g.
        assertEquals("rbg", "" + StartTest.iconColour(favs, 11) + StartTest.iconColour(favs, 12) + StartTest.iconColour(favs, 13));
    }

    @Test
    public void mapButtonsSwitchTheAllSpotsViews() throws Exception {
        tab(1);
        activity._btn_guru.getObject().performClick();
        assertFalse(activity._listview2.getVisible() || activity._button2.getVisible() || activity._edittext_name.getVisible());
        assertTrue(activity._webviewwamap.getVisible());
        assertEquals("https://www.windguru.cz/map/station", activity._webviewwamap.getUrl());
        org.robolectric.shadows.ShadowWebView map = org.robolectric.Shadows.shadowOf(activity._webviewwamap.getObject());
        // History entries on the shadow give back navigation somewhere to go, so its goBack call
        // can be counted.
        map.pushEntryToHistory("https://www.windguru.cz/map/station");
        activity._webviewwamap.LoadUrl("https://www.windguru.cz/station/1202");
        map.pushEntryToHistory("https://www.windguru.cz/station/1202");
        tick();
        // A station page shows add and back-to-map; returning to the map URL hides both.
        assertTrue(activity._btn_add_spot_fav.getVisible() && activity._btnback_to_map.getVisible());
        activity._btnback_to_map.getObject().performClick();
        assertEquals(1, map.getGoBackInvocations());
        activity._webviewwamap.LoadUrl("https://www.windguru.cz/map/station");
        tick();
        assertFalse(activity._btn_add_spot_fav.getVisible() || activity._btnback_to_map.getVisible());
        activity._btn_windalert.getObject().performClick();
        assertEquals("https://windalert.com/map", activity._webviewwamap.getUrl());
        pageFinished(activity._webviewwamap, "https://windalert.com/map");
        assertFalse(activity._btn_add_spot_fav.getVisible());
        // Buoys restores the list, its button and the name box, and hides the map.
        activity._btn_buoys.getObject().performClick();
        assertTrue(activity._listview2.getVisible() && activity._button2.getVisible() && activity._edittext_name.getVisible());
        assertFalse(activity._webviewwamap.getVisible());
    }

    @Test
    public void tideButtonOpensTheMapOfTheStationTyped() throws Exception {
        tab(1);
        activity._edittext_tide.setText("8722670");
        activity._btn_tide.getObject().performClick();
        assertEquals("https://tidesandcurrents.noaa.gov/map/index.shtml?id=8722670", activity._webviewwamap.getUrl());
        assertTrue(activity._webviewwamap.getVisible());
        // The tide map sits 18 dip from the top.
        assertEquals(Common.DipToCurrent(18), activity._webviewwamap.getTop());
        activity._btn_tide.getObject().performLongClick();
        // A long click fills in station 8723214 and opens its map.
        assertEquals("8723214", activity._edittext_tide.getText());
        assertEquals("https://tidesandcurrents.noaa.gov/map/index.shtml?id=8723214", activity._webviewwamap.getUrl());
        pageFinished(activity._webviewwamap, "https://tidesandcurrents.noaa.gov/stationhome.html?id=8722588");
        // A finished tide page whose URL carries id=8722588 copies that id into the box.
        assertEquals("8722588", activity._edittext_tide.getText());
    }

    @Test
    public void instructionsOpenInTheDetailsTab() throws Exception {
        menu(0);
        settle();
        assertEquals("http://wind-app.example/windfoil2.asp", activity._webview1.getUrl());
        // Instructions loads its page into webview1 and switches to tab 2, Details.
        assertEquals(2, shownTab());
    }
}
