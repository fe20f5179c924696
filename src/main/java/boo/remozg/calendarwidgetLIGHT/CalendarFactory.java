/*
 * Supplies the widget's collection view with a grid of 42 day cells for one month.
 * onDataSetChanged reads a saved time in milliseconds from the default SharedPreferences and steps
 * back to the first cell of the week holding the first of that month. It then reloads settings,
 * theme, markers and events from the SQLite helper and builds one Day per date, coloured by month,
 * event marker and today. getViewAt turns each Day into RemoteViews, picking a layout by the
 * textPadding setting. onCreate must run before onDataSetChanged, because it creates the lists and
 * the helper that the later calls use.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Six rows of seven days. The grid loop stops only when this many cells exist, so it holds
     * every month even when a whole leading week is shown.
     */
    private static final int DAYS_COUNT = 42;

    public static final String LOG_TAG = "CalendarWidget";
    CalendarTheme calendarTheme;
    ArrayList<Day> cells;
    ArrayList<Marker> colors;
    ArrayList<Event> events;
    DatBaz dbHelper;
    WidgetSettings widgetSettings;
    SharedPreferences sp;
    Context context;
    int widgetID;
    /**
     * Key in the default SharedPreferences. onDataSetChanged passes its value to Long.parseLong,
     * so the stored value must be a millisecond count; the "" default throws
     * NumberFormatException.
     */
    public final String SAVED_TIME = "saved_time_in_millis";

    /**
     * The widget id comes from the intent extra and falls back to INVALID_APPWIDGET_ID when the
     * extra is absent.
     */
    CalendarFactory(Context ctx, Intent intent) {
        context = ctx;
        widgetID = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * Settings are loaded here as well as in onDataSetChanged, so widgetSettings is filled before
     * the first refresh.
     */
    public void onCreate() {
        cells = new ArrayList<Day>();
        events = new ArrayList<Event>();
        colors = new ArrayList<Marker>();
        dbHelper = new DatBaz(context);
        widgetSettings = new WidgetSettings();
        getWidgetSettingsFromDB();
    }

    public int getCount() {
        return cells.size();
    }

    /**
     * The id is the cell index. The grid always has the same 42 slots in order, so an index names
     * the same slot after every refresh.
     */
    public long getItemId(int position) {
        return position;
    }

    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.item_empty);
    }

    /**
     * The layout comes from the textPadding setting, and the text size must be an integer string
     * or parseInt throws.
     */
    public RemoteViews getViewAt(int position) {
        RemoteViews rView = getRemoteViewsWithPadding(widgetSettings.getTextPadding());

        rView.setFloat(R.id.tvItemText, "setTextSize", Integer.parseInt(widgetSettings.getTextSize()));

        // A background longer than 11 characters is cut down to "#" plus characters 1–2 as alpha
        // and 3–8 as RGB; anything after index 8 is dropped.
        if (cells.get(position).getColorBackground().length()>11) {
            String main = cells.get(position).getColorBackground();
            String alpha = main.substring(1,3);
            rView.setInt(R.id.main, "setBackgroundColor", Color.parseColor("#"+alpha+main.substring(3,9)));
            rView.setTextViewText(R.id.tvItemText, cells.get(position).getName());
            rView.setTextColor(R.id.tvItemText, Color.parseColor(cells.get(position).getColorText()));

            Intent clickIntent = new Intent();
            clickIntent.putExtra("item_position", position);
            // The fill-in extras carry the cell index and the day's millisecond time as a string.
            // Android merges them into the collection's pending-intent template when the cell is
            // clicked.
            clickIntent.putExtra("name", ""+cells.get(position).getDate());
            rView.setOnClickFillInIntent(R.id.tvItemText, clickIntent);
        } else {
            // A shorter background goes to Color.parseColor unchanged, so it must already be
            // #RRGGBB or #AARRGGBB.
            rView.setInt(R.id.main, "setBackgroundColor", Color.parseColor(cells.get(position).getColorBackground()));
            rView.setTextViewText(R.id.tvItemText, cells.get(position).getName());
            rView.setTextColor(R.id.tvItemText, Color.parseColor(cells.get(position).getColorText()));

            Intent clickIntent = new Intent();
            clickIntent.putExtra("item_position", position);
            clickIntent.putExtra("name", ""+cells.get(position).getDate());
            rView.setOnClickFillInIntent(R.id.tvItemText, clickIntent);
        }
        return rView;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean hasStableIds() {
        return true;
    }

    public void onDataSetChanged() {
        sp = PreferenceManager.getDefaultSharedPreferences(context);

        String savedText = sp.getString(SAVED_TIME, "");

        cells.clear();
        Calendar mainCurrentDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(savedText));
        // Only YEAR and MONTH come from the saved time; the first of the month exists in every
        // month, so the date never rolls into the next one. Later code compares only MONTH.
        Calendar currentDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        // From here on, calendar walks the grid, starting from the first of the month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // move back to the first cell of the grid, depending on the first day of the week
        if (getFirstDayOfWeek().equals("1")) {
            // This branch starts weeks on Monday (DAY_OF_WEEK is Sunday=1 … Saturday=7). Example:
            // a month starting on Wednesday (4) gives 2, so the grid starts two days back. A
            // Monday start gives 0, which becomes 7, so a full week of the previous month comes
            // first. A Sunday start gives -1, which becomes 6.
            int monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            if(monthBeginningCell==0) monthBeginningCell=7;
            if(monthBeginningCell==-1) monthBeginningCell=monthBeginningCell+7;
            calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell);
        } else {
            // This branch starts weeks on Sunday and steps back DAY_OF_WEEK−1 days. A Wednesday
            // start (4) goes back 3 days; a Sunday start stays put.
            calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_WEEK) + 1);
        }

        // These loads must come before the loop, which reads calendarTheme, colors and events.
        // calendarTheme is replaced only when a "theme" row exists; otherwise the earlier value
        // stays.
        getWidgetSettingsFromDB();
        getCalendarTheme();
        getMarkers();
        getEvents(); //get events from DB

        // One Calendar is reused for every event comparison, so none is allocated per event.
        Calendar calEvent = Calendar.getInstance();
        while (cells.size() < DAYS_COUNT) {
            Day day = new Day();
            day.setDate(calendar.getTimeInMillis() );

            boolean isEvent = false; // if in this day is event

            // is event?
            if (events != null) {
                for (int i = 0; i < events.size(); i++) {
                    // An event's name holds its date in milliseconds, and dates are matched by
                    // year, month and day only.
                    calEvent.setTimeInMillis(Long.parseLong(events.get(i).getName()));
                    if (calendar.get(Calendar.YEAR) == calEvent.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calEvent.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calEvent.get(Calendar.DAY_OF_MONTH)) {
                        isEvent = true;
                        day.setName(calendar.get(Calendar.DAY_OF_MONTH) + "");
                        day.setColorText(calendarTheme.getOtherMonthTextColor());
                        day.setColorBackground(calendarTheme.getOtherMonthBackground());

                        String marker = events.get(i).getMarker();
                        // "none" stays when no marker matches, and the day keeps its unmarked
                        // background; only the first marker with that name is used.
                        String color = "none";
                        for (int j=0; j<colors.size(); j++){
                            if (marker.equals(colors.get(j).getName())){
                                color = colors.get(j).getColor();
                                break;
                            }
                        }

                        // The grid spans at most the previous, shown and next months, so an equal
                        // MONTH means the shown month even across a year boundary.
                        if (calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                            day.setColorText(calendarTheme.getThisMonthTextColor());
                            // The marker's leading '#' is replaced by "#95", which adds alpha:
                            // "#FF0000" becomes "#95FF0000".
                            day.setColorBackground(color.equals("none") ? calendarTheme.getThisMonthBackground() : "#95"+color.substring(1));
                        } else if (!color.equals("none")) {
                            // Event days outside the shown month use alpha 40, more transparent
                            // than the 95 used inside it.
                            day.setColorBackground("#40"+color.substring(1));
                        }
                        // if this day is today
                        if (calendar.get(Calendar.DAY_OF_MONTH) == mainCurrentDate.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == mainCurrentDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == mainCurrentDate.get(Calendar.YEAR)){
                            day.setColorText(calendarTheme.getCurrentDayTextColor());
                            if (color.equals("none")) {
                                day.setColorBackground(calendarTheme.getCurrentDayBackground());
                            } else {
                                day.setColorBackground("#95"+color.substring(1));
                            }

                        }
                        cells.add(day);
                        // Only the first matching event in the list marks a day. The add above and
                        // this break keep the day from being added twice.
                        break;
                    }
                }
            }
            if(!isEvent) {
                day.setName(calendar.get(Calendar.DAY_OF_MONTH) + "");
                day.setColorText(calendarTheme.getOtherMonthTextColor());
                day.setColorBackground(calendarTheme.getOtherMonthBackground());

                if (calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                    day.setColorBackground(calendarTheme.getThisMonthBackground());
                    day.setColorText(calendarTheme.getThisMonthTextColor());
                }

                // if this day is today
                if (calendar.get(Calendar.DAY_OF_MONTH) == mainCurrentDate.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == mainCurrentDate.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == mainCurrentDate.get(Calendar.YEAR)){
                    day.setColorText(calendarTheme.getCurrentDayTextColor());
                    day.setColorBackground(calendarTheme.getCurrentDayBackground());
                }
                cells.add(day);
            }
            // Calendar.add rolls over month and year ends, so the grid continues across them.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Nothing is held open: every database reader closes its own database and cursor.
     */
    public void onDestroy() {
    }

    /**
     * Any value outside "0"–"7" falls back to item5, the same layout as "5".
     */
    private RemoteViews getRemoteViewsWithPadding(String padding) {
        RemoteViews rView = new RemoteViews(context.getPackageName(), R.layout.item5);
        if (padding.equals("0")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item);
        }
        if (padding.equals("1")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item1);
        }
        if (padding.equals("2")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item2);
        }
        if (padding.equals("3")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item3);
        }
        if (padding.equals("4")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item4);
        }
        if (padding.equals("5")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item5);
        }
        if (padding.equals("6")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item6);
        }
        if (padding.equals("7")) {
            rView = new RemoteViews(context.getPackageName(), R.layout.item7);
        }
        return rView;
    }

    /**
     * Rows are scanned from the last one backward, so the last firstDayOfWeek row wins. With no
     * such row the default "1" (Monday first) is used. Both exits close the database and the
     * cursor.
     */
    private String getFirstDayOfWeek(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        String firstDayOfWeek="1";
        if (c.getCount() > 0) {
            if (c.moveToLast()) {
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("firstDayOfWeek")){
                        firstDayOfWeek = c.getString(valueColIndex);
                        db.close();
                        c.close();
                        return firstDayOfWeek;
                    }
                } while (c.moveToPrevious());
            }
        }
        db.close();
        c.close();
        return firstDayOfWeek;
    }

    /**
     * A fresh WidgetSettings is made on each call, so names missing from the table keep that
     * class's defaults. The forward scan lets later rows overwrite earlier ones, so the last row
     * for each name wins.
     */
    private void getWidgetSettingsFromDB(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        widgetSettings = new WidgetSettings();

        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("firstDayOfWeek")){
                        widgetSettings.setFirstDayOfWeek(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("spaceGrid")) {
                        widgetSettings.setSpaceGrid(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("textSize")) {
                        widgetSettings.setTextSize(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("textPadding")) {
                        widgetSettings.setTextPadding(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("theme")) {
                        widgetSettings.setTheme(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("widgetColor")) {
                        widgetSettings.setWidgetColor(c.getString(valueColIndex));
                    } else if (c.getString(nameColIndex).equals("widgetAlpha")) {
                        widgetSettings.setWidgetAlpha(c.getString(valueColIndex));
                    }
                } while (c.moveToNext());
            }
        }
        db.close();
        c.close();
    }
    /**
     * Scanning backward, the last "theme" row builds the theme. The "standart" default is never
     * passed to CalendarTheme, because a theme is only made inside the match.
     */
    private void getCalendarTheme(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        String theme="standart";
        if (c.getCount() > 0) {
            if (c.moveToLast()) {
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("theme")){
                        theme = c.getString(valueColIndex);
                        calendarTheme = new CalendarTheme(theme);
                        break;
                    }
                } while (c.moveToPrevious());
            }
        }
        db.close();
        c.close();
    }

    //get colors of the events
    public void getMarkers() {
        if (colors != null) colors.clear();
        colors = new ArrayList<Marker>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("marker", null, null, null, null, null, null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                int colorColIndex = c.getColumnIndex("color");
                int nameColIndex = c.getColumnIndex("name");
                do {
                    Marker newColor = new Marker();
                    newColor.setColor(c.getString(colorColIndex));
                    newColor.setName(c.getString(nameColIndex));
                    colors.add(newColor);
                } while (c.moveToNext());
            }
        }
        db.close();
        c.close();
    }

    /**
     * Rows are read from last to first, so events holds them in reverse order. With the
     * first-match break in the grid loop, the last row stored for a date decides its marker.
     */
    private void getEvents() {
        if (events != null) events.clear();
        events = new ArrayList<Event>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("calendar", null, null, null, null, null, null);
        if (c.getCount() > 0) {
            if (c.moveToLast()) {
                int nameColIndex = c.getColumnIndex("name");
                int countColIndex = c.getColumnIndex("count");
                do {
                    Event ev = new Event();
                    ev.setName(c.getString(nameColIndex));
                    // The marker name is taken from the "count" column.
                    ev.setMarker(c.getString(countColIndex));
                    events.add(ev);
                } while (c.moveToPrevious());
            }
        }
        db.close();
        c.close();
    }
}
