/*
 * Adapts the palette list to the GridView in NewMarkerActivity, inflating item_list_color cells or
 * reusing recycled ones. Each cell paints its color as a rounded swatch and gets a highlighted
 * background while its picker flag is set. As a result, notifyDataSetChanged after changePicker
 * moves the highlight to the new cell.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyColorAdapter extends BaseAdapter {
    Context c;
    ArrayList<MyColor> colorList;
    private LayoutInflater layoutInflater;

    public MyColorAdapter(Context c, ArrayList<MyColor> color) {
        this.c = c;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorList = color;
    }

    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View listItem, ViewGroup parent) {
        View view = listItem;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_list_color, null);
        }
        MyColor l = (MyColor) getItem(position);

        // Both branches set the background, so a recycled cell never keeps an earlier highlight.
        if (l.isPicker()) {
            LinearLayout rl = view.findViewById(R.id.rlItem);
            rl.setBackgroundColor(Color.parseColor("#3CE2DE"));
        } else {
            LinearLayout rl = view.findViewById(R.id.rlItem);
            rl.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a color such as "#820ADB". All the seeded palette entries have this form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TextView circle = view.findViewById(R.id.color);
            circle.setBackground(getRoundedColorDrawable(Color.parseColor(l.getColor()), 100, 2));
        } else {
            view.findViewById(R.id.color).setBackgroundColor(Color.parseColor(l.getColor()));
        }

        return view;
    }


    public static PaintDrawable getRoundedColorDrawable(int color, float radius, int padding) {
        PaintDrawable paintDrawable = new PaintDrawable(color);
        paintDrawable.setCornerRadius(radius);
        paintDrawable.setPadding(padding, padding, padding, padding);
        return paintDrawable;
    }
}
