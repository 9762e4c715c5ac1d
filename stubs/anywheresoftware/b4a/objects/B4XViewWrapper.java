// Stand-in for B4A's XUI library (B4XViewWrapper and its XUI object), as far as the app calls it.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.view.View> {
    public static class XUI {
        public int Color_RGB(int r, int g, int b) {
            return android.graphics.Color.rgb(r, g, b);
        }
    }
}
