/*
 * Gives tests a view of one placed widget and ways to read and tap it. widget() fetches the
 * current view on every call, so after a click or a redraw, tests see fresh state. grid() builds a
 * new factory each time, and that factory reads the database again. A grid held from earlier
 * therefore keeps the cells it was built with. click and tapDay idle the main looper, so the
 * resulting broadcast and redraw finish before the caller asserts.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side home screen: places one widget through Robolectric's AppWidgetManager, which runs
 * CalendarProvider.onUpdate, and binds CalendarService's factory to the widget's grid as the
 * launcher's adapter does, so that a tap on a cell merges its fill-in intent into the grid's
 * template.
 */
class Launcher {
    final Context context = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    final int widgetId = widgets.createWidget(CalendarProvider.class, R.layout.widget_classic);

    View widget() {
        return widgets.getViewFor(widgetId);
    }

    String text(int viewId) {
        return ((TextView) widget().findViewById(viewId)).getText().toString();
    }

    void click(int viewId) {
        widget().findViewById(viewId).performClick();
        // Without idling, the broadcast sent by the widget's pending intent would still be queued
        // when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new factory for the widget (onCreate, onDataSetChanged), its 42 cells laid out in the grid. */
    GridView grid() {
        Intent intent = new Intent(context, CalendarService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        final RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(CalendarService.class).onGetViewFactory(intent);
        factory.onCreate();
        factory.onDataSetChanged();
        GridView grid = widget().findViewById(R.id.calendar_grid);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return factory.getCount();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return factory.getItemId(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews cell = factory.getViewAt(position);
                // Marks the cell as a collection child, which is the state in which RemoteViews
                // applies a cell's fill-in intent to its click.
                cell.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return cell.apply(context, parent);
            }
        });
        // GridView creates child views only for cells that fit. 4000 pixels of height lets every
        // cell be laid out, so getChildAt can reach any position from 0 to 41.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 4000);
        return grid;
    }

    String day(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tvItemText)).getText().toString();
    }

    /** The cell's background as #AARRGGBB. */
    String background(GridView grid, int position) {
        // Assumes the cell's background is a ColorDrawable. For example, colour 0x950D0ADB prints
        // as #950D0ADB, and a transparent background prints as #00000000.
        return String.format("#%08X", ((ColorDrawable) grid.getChildAt(position).getBackground()).getColor());
    }

    String textColor(GridView grid, int position) {
        return String.format("#%08X", ((TextView) grid.getChildAt(position).findViewById(R.id.tvItemText)).getCurrentTextColor());
    }

    void tapDay(int position) {
        tapDay(grid(), position);
    }

    /**
     * Taps the given grid's views, so the fill-in intents used are the ones built when that grid
     * was made, not ones reflecting later database changes.
     */
    void tapDay(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.tvItemText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
