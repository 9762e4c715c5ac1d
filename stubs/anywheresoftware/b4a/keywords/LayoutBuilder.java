// Stand-in for B4A's LayoutBuilder: loads a layout (Android XML in res/layout, named as the layout in
// lower case), binds each view with an id to the module's field of the same name with an underscore
// before it, hooks the view's events, creates the custom views, and runs the layout's designer
// script (designerscripts.LS_<layout>.LS_general) with the parent's width, height and scale.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    private static int screenWidth, screenHeight;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * AutoScaleAll: scales each view's place, size and text by 1 + rate * delta, where delta is how
     * much the screen's width plus height (in dips) exceeds the 320 x 430 of B4A's standard variant.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double delta = (screenWidth + screenHeight) / (Common.Density * (320 + 430)) - 1;
        double scale = 1 + scaleRate * delta;
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<View> w = v.vw;
            w.setLeft((int) (w.getLeft() * scale));
            w.setTop((int) (w.getTop() * scale));
            if (w.getObject().getLayoutParams().width > 0)
                w.setWidth((int) (w.getWidth() * scale));
            if (w.getObject().getLayoutParams().height > 0)
                w.setHeight((int) (w.getHeight() * scale));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }

    public static void loadLayout(String name, ViewGroup parent, BA ba, int width, int height) throws Exception {
        String layout = name.toLowerCase(BA.cul);
        int id = parent.getResources().getIdentifier(layout, "layout", BA.packageName);
        View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        parent.addView(root, new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, width, height));
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        bind(root, ba, views);
        screenWidth = width;
        screenHeight = height;
        Class.forName(BA.packageName + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    @SuppressWarnings("unchecked")
    private static void bind(View v, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId());
            ViewWrapper<View> vw = new ViewWrapper<View>();
            vw.setObject(v);
            views.put(name, new ViewWrapperAndAnchor(vw));
            Object owner = ba.activity;
            Field f = owner.getClass().getField("_" + name);
            Object o = f.get(owner);
            if (o == null)
                f.set(owner, o = f.getType().newInstance());
            if (o instanceof ViewWrapper) {
                ((ViewWrapper<View>) o).setObject(v);
                ((ViewWrapper<View>) o).innerInitialize(ba, name, true);
            } else {
                PanelWrapper base = new PanelWrapper();
                base.setObject((ViewGroup) v);
                LabelWrapper lbl = new LabelWrapper();
                lbl.setObject(new TextView(v.getContext()));
                o.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, owner, name);
                o.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(o, base, lbl, new Map());
            }
        }
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView) && !(v instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(((ViewGroup) v).getChildAt(i), ba, views);
    }
}
