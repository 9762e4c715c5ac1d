/*
 * Robolectric tests that favourites, the tide id and the last opened station survive: each test
 * changes something, restarts the app in a fresh process with its files kept, and checks the state
 * came back.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;

public class FavouritesTest extends AppRun {
    @Test
    public void addedFavouriteSurvivesPauseAndRestart() throws Exception {
        ListView favs = activity._listview_fav.getObject();
        // Calls the All Spots long-click sub directly with a row's value; 11 default favourites
        // plus this one give 12 rows, before and after the restart.
        main._listview2_itemlongclick(0, "Sombrero Key, FL,x,smkf1");
        controller.pause().resume();
        settle();
        assertEquals(12, favs.getAdapter().getCount());
        assertTrue(Common.File.ReadString(Common.File.getDirInternal(), "favlist4").contains("Sombrero Key, FL,x,smkf1\n"));
        restart();
        favs = activity._listview_fav.getObject();
        assertEquals(12, favs.getAdapter().getCount());
        assertEquals("Sombrero Key, FL / Sombrero Key, FL,x,smkf1", rows(favs).get(11));
        assertEquals('r', StartTest.iconColour(favs, 11));
    }

    @Test
    public void removedDefaultsStayRemoved() throws Exception {
        // Answering the confirmation box POSITIVE removes row 3, so 11 defaults become 10 and the
        // next default moves up to index 3.
        answer(Common.DialogResponse.POSITIVE, () -> longClick(activity._listview_fav.getObject(), 3));
        restart();
        assertEquals(10, activity._listview_fav.getSize());
        assertEquals("Fowey Rocks,x,https://www.windalert.com/spot/494", activity._listview_fav.GetItem(3));
    }

    @Test
    public void tideIdTypedIsBackAtNextStart() throws Exception {
        activity._edittext_tide.getObject().setText("8722670");
        restart();
        assertEquals("8722670", activity._edittext_tide.getText());
    }

    @Test
    public void lastStationReopensAtStart() throws Exception {
        activity._listview_fav.getObject().performItemClick(null, 1, 1);
        restart();
        assertEquals("https://www.ndbc.noaa.gov/widgets/station_page.php?station=fwyf1", activity._webview1.getUrl());
        // After restart the last station's page reopens and its wind arrives by download, so the
        // test waits for the direction label.
        waitUntil(() -> activity._label1.getText().startsWith(" Wind Direction"));
        assertEquals("Fowey Rock, FL", activity._label2.getText());
        activity._listview_fav.getObject().performItemClick(null, 8, 8);
        restart();
        assertEquals("https://www.windguru.cz/station/1202", activity._webview1.getUrl());
        assertEquals("Brenzone Lake Garda ", main._strbuoyname);
    }
}
