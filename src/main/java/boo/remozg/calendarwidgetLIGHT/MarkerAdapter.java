/*
 * Adapts markerList to the ListView in MarkerActivity, inflating item_list_marker rows or reusing
 * recycled ones. Each row shows the marker's name, a highlighted background while its picker flag
 * is set, and a dot painted in the marker's color. The adapter holds the activity's own list, so
 * notifyDataSetChanged after changing a Marker redraws from the same objects.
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

public class MarkerAdapter  extends BaseAdapter {
    Context c;
    ArrayList<Marker> markerList;
    private LayoutInflater layoutInflater;

    public MarkerAdapter(Context c, ArrayList<Marker> marker) {
        this.c = c;
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        markerList = marker;
    }

    @Override
    public int getCount() {
        return markerList.size();
    }

    @Override
    public Object getItem(int position) {
        return markerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View listItem, ViewGroup parent) {
        View view = listItem;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_list_marker, null);
        }
        Marker l = (Marker) getItem(position);

        // Both branches set the background, so a recycled view never keeps the highlight of the
        // marker it showed before. "#00000000" is fully transparent.
        if (l.isPicker()) {
            LinearLayout rl = view.findViewById(R.id.rlItem);
            rl.setBackgroundColor(Color.parseColor("#3CE2DE"));
        } else {
            LinearLayout rl = view.findViewById(R.id.rlItem);
            rl.setBackgroundColor(Color.parseColor("#00000000"));
        }

        ((TextView) view.findViewById(R.id.name)).setText(l.getName());


        // Only a 7-character "#RRGGBB" string such as "#0D0ADB" is parsed. Other lengths leave the
        // dot's background as it was.
        if (l.getColor().length() == 7) {
            // From API 16 the dot gets a rounded PaintDrawable; older versions fall back to a
            // plain color fill.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                TextView circle = view.findViewById(R.id.picture);
                circle.setBackground(getRoundedColorDrawable(Color.parseColor(l.getColor()), 100, 2));
            } else {
                view.findViewById(R.id.picture).setBackgroundColor(Color.parseColor(l.getColor()));
            }
        }

        return view;
    }


    /**
     * A corner radius of 100 makes a view up to 200 pixels square draw as a circle. The padding is
     * applied equally on all four sides.
     */
    public static PaintDrawable getRoundedColorDrawable(int color, float radius, int padding) {
        PaintDrawable paintDrawable = new PaintDrawable(color);
        paintDrawable.setCornerRadius(radius);
        paintDrawable.setPadding(padding, padding, padding, padding);
        return paintDrawable;
    }
}
