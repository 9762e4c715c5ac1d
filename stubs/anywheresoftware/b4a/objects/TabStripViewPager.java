// Stand-in for B4A's TabStrip with its pager: a row of tab titles above the pages, one page a layout,
// showing one page at a time; raises <event>_pageselected(position) when the page changes.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    private LinearLayout tabs;
    private FrameLayout pages;
    private int current = -1;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(getObject().getContext());
        tabs.setBackgroundColor(Color.rgb(0, 90, 140));
        getObject().addView(tabs, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        pages = new FrameLayout(getObject().getContext());
        getObject().addView(pages, new LinearLayout.LayoutParams(-1, -1));
    }

    public void LoadLayout(String layout, CharSequence title) throws Exception {
        final int index = pages.getChildCount();
        TextView tab = new TextView(getObject().getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScrollTo(index, true);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        BALayout page = new BALayout(getObject().getContext());
        pages.addView(page, new FrameLayout.LayoutParams(-1, -1));
        LayoutBuilder.loadLayout(layout, page, ba, size(getObject(), true), size(getObject(), false) - Common.DipToCurrent(48));
        show(current < 0 ? 0 : current);
    }

    /** The size set for the view or, while it has none yet, for the nearest parent that has. */
    private static int size(View v, boolean width) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
            int s = lp == null ? -1 : width ? lp.width : lp.height;
            if (s < 0)
                s = width ? v.getWidth() : v.getHeight();
            if (s > 0)
                return s;
        }
        return 0;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Pages other than the shown one are set GONE here, whereas the library's ViewPager
            // keeps its pages visible and scrolls them off screen.
            pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs.getChildAt(i).setBackgroundColor(i == index ? Color.rgb(0, 140, 200) : Color.TRANSPARENT);
        }
    }

    /** Shows the page, clamped to the pages there are. */
    public void ScrollTo(int index, boolean smooth) {
        // The smooth argument is ignored here, so the page switches at once, whereas the library's
        // pager animates the change when smooth is true.
        index = Math.max(0, Math.min(index, pages.getChildCount() - 1));
        if (index == current)
            return;
        show(index);
        ba.raiseEvent(getObject(), eventName + "_pageselected", index);
    }
}
