// Stand-in for B4A's ListView: rows of one or two lines with an optional bitmap, each holding a value;
// raises <event>_itemclick and <event>_itemlongclick (position, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[3];
        }

        public long getItemId(int position) {
            return position;
        }

        // Rows are built anew with a fixed padding and text sizes 18 and 13, while B4A's ListView
        // takes row height, text size and color from its SingleLineLayout, TwoLinesLayout and
        // TwoLinesAndBitmap settings, which this stub lacks.
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            int pad = (int) (8 * anywheresoftware.b4a.keywords.Common.Density);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setPadding(pad, pad, pad, pad);
            if (item[2] != null) {
                ImageView icon = new ImageView(parent.getContext());
                icon.setImageBitmap((Bitmap) item[2]);
                row.addView(icon, new LinearLayout.LayoutParams(5 * pad, 5 * pad));
            }
            LinearLayout lines = new LinearLayout(parent.getContext());
            lines.setOrientation(LinearLayout.VERTICAL);
            lines.setPadding(pad, 0, 0, 0);
            for (int i = 0; i < 2; i++) {
                if (item[i] == null)
                    continue;
                TextView t = new TextView(parent.getContext());
                t.setText((CharSequence) item[i]);
                t.setTextSize(i == 0 ? 18 : 13);
                lines.addView(t);
            }
            row.addView(lines);
            return row;
        }
    };

    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setAdapter(adapter);
        if (ba.subExists(this.eventName + "_itemclick"))
            getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), ListViewWrapper.this.eventName + "_itemclick", position, items.get(position)[3]);
                }
            });
        if (ba.subExists(this.eventName + "_itemlongclick"))
            getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), ListViewWrapper.this.eventName + "_itemlongclick", position, items.get(position)[3]);
                    return true;
                }
            });
    }

    private void add(CharSequence line1, CharSequence line2, Bitmap bitmap, Object value) {
        items.add(new Object[] {line1, line2, bitmap, value});
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(CharSequence text) {
        add(text, null, null, text.toString());
    }

    public void AddTwoLines2(CharSequence line1, CharSequence line2, Object value) {
        add(line1, line2, null, value);
    }

    public void AddTwoLinesAndBitmap2(CharSequence line1, CharSequence line2, Bitmap bitmap, Object value) {
        add(line1, line2, bitmap, value);
    }

    public Object GetItem(int index) {
        return items.get(index)[3];
    }

    public int getSize() {
        return items.size();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        items.remove(index);
        adapter.notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }
}
