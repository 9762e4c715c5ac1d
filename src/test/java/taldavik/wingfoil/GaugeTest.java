/*
 * Paints gauge1 into a bitmap with Robolectric's native graphics to check pixel colours on the
 * dial, and checks how wind texts set the gauge's value, units and band.
 */
package taldavik.wingfoil;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaugeTest extends AppRun {
    /**
     * Samples the dial at a value's angle and a fraction of its radius, using the gauge's centre,
     * radius and 270-degree mapping on a scale of 0 to 50; e.g. value 14 at fraction 1 lands at
     * 210.6 degrees, on the band ring.
     */
    private String colourAt(Bitmap b, float value, float radius) {
        float r = Math.min(b.getWidth() / 2f, b.getHeight() * 0.5f) * 0.8f * radius;
        double a = Math.toRadians(135 + 270 * value / 50);
        int c = b.getPixel((int) (b.getWidth() / 2f + Math.cos(a) * r), (int) (b.getHeight() * 0.55f + Math.sin(a) * r));
        return c == Color.WHITE ? "white" : c == Color.MAGENTA ? "magenta" : c == Color.RED ? "red" : Integer.toHexString(c);
    }

    @Test
    public void showStationDrawsTheGustBandAndTheNeedleInIt() throws Exception {
        activity._webview1.LoadUrl("https://www.ndbc.noaa.gov/widgets/station_page.php?station=fwyf1");
        main._intwindglobal = 10;
        main._intgustglobal = 18;
        main._showstation();
        tick();
        View dial = activity._gauge1._dial;
        Bitmap b = Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888);
        // draw runs the dial's onDraw on this canvas, so the bitmap holds what _drawdial paints.
        dial.draw(new Canvas(b));
        float needle = activity._gauge1._getcurrentvalue();
        assertEquals("10.0-18.0 magenta", NoaaTest.band(activity));
        assertEquals("white", colourAt(b, 5, 1));
        assertEquals("magenta", colourAt(b, 14, 1));
        assertEquals("white", colourAt(b, 30, 1));
        // Half the radius lies inside the band ring, which spans 0.925 to 1.075 of the radius, so
        // only the needle can make that pixel red.
        assertEquals("red", colourAt(b, needle, 0.5f));
        org.junit.Assert.assertTrue(needle >= 10 && needle < 18);
    }

    @Test
    public void windAlertTextsSetValueUnitsAndBand() throws Exception {
        // With a gust in parentheses the band ends at the gust in magenta; a low-high pair gives a
        // cyan band over it; with neither the band is 0-0.
        main._process_html3("15 (g22) mph SW");
        settle();
        assertEquals(15f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("mph", activity._gauge1._units);
        assertEquals("13.0-22.0 magenta", NoaaTest.band(activity));
        assertEquals(" Wind Direction: SW", activity._label1.getText());

        main._process_html3("9 (6-12) kts NE");
        settle();
        assertEquals(9f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("kts", activity._gauge1._units);
        assertEquals("6.0-12.0 cyan", NoaaTest.band(activity));

        main._process_html3("12 mph SW");
        settle();
        assertEquals(12f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("mph", activity._gauge1._units);
        assertEquals("0.0-0.0 magenta", NoaaTest.band(activity));

        main._process_html3("Calm");
        assertEquals(0f, activity._gauge1._getcurrentvalue(), 0);
        assertEquals("No wind data", activity._label1.getText());
    }
}
