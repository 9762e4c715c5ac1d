// Stand-in for B4A's ViewWrapper: a view placed by left, top, width and height, raising its
// <event>_click and <event>_longclick events when the module has those subs.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        if (ba.subExists(this.eventName + "_click"))
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, ViewWrapper.this.eventName + "_click");
                }
            });
        if (ba.subExists(this.eventName + "_longclick"))
            getObject().setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.raiseEvent(v, ViewWrapper.this.eventName + "_longclick");
                    return true;
                }
            });
    }

    private AbsoluteLayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (!(lp instanceof AbsoluteLayout.LayoutParams)) {
            lp = new AbsoluteLayout.LayoutParams(lp == null ? 0 : lp.width, lp == null ? 0 : lp.height, getObject().getLeft(), getObject().getTop());
            getObject().setLayoutParams(lp);
        }
        return (AbsoluteLayout.LayoutParams) lp;
    }

    private int size(int value, int measured) {
        return value >= 0 ? value : measured;
    }

    public void setLeft(int left) {
        params().x = left;
        getObject().requestLayout();
    }

    public int getLeft() {
        return params().x;
    }

    public void setTop(int top) {
        params().y = top;
        getObject().requestLayout();
    }

    public int getTop() {
        return params().y;
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return size(params().width, getObject().getWidth());
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        return size(params().height, getObject().getHeight());
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
