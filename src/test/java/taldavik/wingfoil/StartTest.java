/*
 * Runs the app's first screen through AppRun and checks the default state. It expects the three
 * tab titles and the OFF label, oknotify.txt reading No, 56 All Spots rows, and eleven favourites
 * whose icons come in a fixed order of kinds. It also expects the three menu items in order.
 * iconColour is shared with WebPagesTest, which uses it to tell the kind of a newly added
 * favourite.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start, as the README's start command runs it: prints the screen and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppRun {
    @Test
    public void startShowsTabsFavouritesAndMenu() throws Exception {
        View screen = activity.getWindow().getDecorView();
        List<String> shown = texts(screen, new ArrayList<>());
        System.out.println("Screen: " + shown);
        ListView favs = activity._listview_fav.getObject();
        System.out.println("My Favs: " + rows(favs));
        // The bitmap takes the decor view's laid-out size. GraphicsMode NATIVE makes Robolectric
        // draw real pixels, which both the PNG and iconColour depend on.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertTrue(shown.containsAll(List.of("My Favs", "All Spots", "Details", "Notification is OFF")));
        assertEquals("No", anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "oknotify.txt"));
        assertEquals(56, activity._listview1.getSize());
        assertEquals(11, favs.getAdapter().getCount());
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < 11; i++)
            kinds.append(iconColour(favs, i));
        // Rows 0 to 2 are NOAA, rows 3 to 6 WindAlert and rows 7 to 10 Windguru.
        assertEquals("rrrggggbbbb", kinds.toString());
        // RoboMenu collects what onCreateOptionsMenu adds; this order gives the indices other
        // tests pass to menu.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Instructions", menu.getItem(0).getTitle().toString());
        assertEquals("Notifications", menu.getItem(1).getTitle().toString());
        assertEquals("About", menu.getItem(2).getTitle().toString());
    }

    /** The row's icon: r (love2, NOAA), b (love3, Windguru) or g (love4, WindAlert). */
    static char iconColour(ListView lv, int row) {
        ViewGroup v = (ViewGroup) lv.getAdapter().getView(row, null, lv);
        Bitmap b = ((BitmapDrawable) ((ImageView) v.getChildAt(0)).getDrawable()).getBitmap();
        // Samples the centre pixel and tests red above 128 first, then green. So (0, 200, 0) gives
        // g and (40, 40, 220) gives b.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(c) > 128 ? 'r' : Color.green(c) > 128 ? 'g' : 'b';
    }
}
