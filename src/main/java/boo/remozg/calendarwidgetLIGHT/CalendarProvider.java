/*
 * Drives a month-calendar home-screen widget: it builds each widget's RemoteViews, wires the
 * buttons and day grid to broadcasts that come back into this provider, and reacts to those
 * broadcasts. The shown month lives in the static currentDate, which the next, previous and
 * refresh actions change before updateWidget redraws. updateWidget saves that month to default
 * shared preferences, reads layout and theme rows from the SQLite settings table through DatBaz,
 * and hands the grid to CalendarService for its cells. A day click steps that day's row in the
 * calendar table through the rows of the marker table, and then the widget is redrawn.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarProvider extends AppWidgetProvider {

    static final String LOG_TAG = "CalendarWidget";
    //броадкаст события виджета
    static final String ACTION_CHANGE_MONTH_NEXT = "com.example.remozg.calendarwidget.next";
    /**
     * onReceive matches these action strings case-insensitively. Because every button of a widget
     * uses the same request code, the differing actions are what keep their PendingIntents apart.
     */
    static final String ACTION_CHANGE_MONTH_PREVIOUS = "com.example.remozg.calendarwidget.previos";
    static final String ACTION_ON_CLICK_REFRESH = "com.example.remozg.calendarwidget.unblock";
    static final String ACTION_ON_CLICK_ITEM = "com.example.remozg.calendarwidget.itemonclick";
    static final String ACTION_ON_CLICK_SETTINGS = "com.example.remozg.calendarwidget.settings";

    //передача данных броадкаст ресиверу через интент
    static final String ITEM_POSITION = "item_position";

    /**
     * updateWidget stores currentDate under this key as a millisecond count written as a decimal
     * string.
     */
    static final String SAVED_TIME = "saved_time_in_millis";

    /**
     * This field is static, so every widget of this provider shares one shown month, and it lasts
     * between broadcasts while the process lives. onUpdate and the refresh action reset it to now.
     */
    private static Calendar currentDate = Calendar.getInstance();
    Context context;
    /**
     * Each database reader assigns a new instance before it reads. getMarkersFromDB instead uses
     * whichever instance its caller has just set.
     */
    DatBaz dbHelper;
    /**
     * getMarkersFromDB fills this list in table order, and that order is the cycle a clicked day
     * steps through.
     */
    ArrayList<Marker> markers;
    WidgetSettings widgetSettings;
    CalendarTheme calendarTheme;
    SharedPreferences sp;

    /**
     * This runs when the first widget of this provider is placed. It only prepares instance
     * fields, and later methods reassign them before use.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        this.context = context;
        markers = new ArrayList<>();
        dbHelper = new DatBaz(context);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each system update first resets the shown month to the current month and then redraws
        // every listed widget.
        currentDate = Calendar.getInstance();
        for (int appWidgetId : appWidgetIds) {
            // инициализируем кнопки управления и заполняем сетку
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Each call rebuilds one widget in full from the current state: the preference write, both
     * database reads and all click wiring run every time, so no earlier view state is reused.
     */
    void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        //сохранение состояния
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(SAVED_TIME, String.valueOf(currentDate.getTimeInMillis()));
        ed.apply();

        //получаем данные из бд
        widgetSettings = getWidgetSettingsFromDB(context);
        // Later the theme's alpha and color strings are joined after "#". For example, dark gives
        // #99000000, a custom alpha of 100 gives an opaque #RRGGBB, and a custom alpha of 5 gives
        // #05RRGGBB.
        calendarTheme = getCalendarThemeFromDB(context);

        // представление в формате RemoteViews
        RemoteViews widgetView;

        // грид без разделения месяцев
        if (widgetSettings.getSpaceGrid().equals("false")) {
            // Any spaceGrid value other than the exact string false selects the layout that
            // separates the months.
            widgetView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_classic);
        } else {
            // грид с разделением месяца
            widgetView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_space_grid);
        }

        //цвет названий дней недели
        setDaysHeaderColor(widgetView, calendarTheme.getDayHeaderTextColor());
        //цвет виджета
        widgetView.setInt(R.id.main, "setBackgroundColor",
                Color.parseColor("#" + calendarTheme.getWidgetAlpha() + calendarTheme.getWidgetColor()));


        // Each button's PendingIntent uses the widget id as its request code and also carries the
        // id as an extra, so onReceive knows which widget to redraw.
        Intent nextIntent = new Intent(context, CalendarProvider.class);
        nextIntent.setAction(ACTION_CHANGE_MONTH_NEXT);
        nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pIntent = PendingIntent.getBroadcast(
                context, appWidgetId, nextIntent, 0);
        widgetView.setOnClickPendingIntent(R.id.calendar_next_button, pIntent);

        Intent previousIntent = new Intent(context, CalendarProvider.class);
        previousIntent.setAction(ACTION_CHANGE_MONTH_PREVIOUS);
        previousIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pIntent = PendingIntent.getBroadcast(
                context, appWidgetId, previousIntent, 0);
        widgetView.setOnClickPendingIntent(R.id.calendar_prev_button, pIntent);

        // The settings button opens the activity directly and does not pass back through
        // onReceive.
        Intent settingsIntent = new Intent(context, SettingsActivity.class);
        settingsIntent.setAction(ACTION_ON_CLICK_SETTINGS);
        settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pIntent = PendingIntent.getActivity(
                context, appWidgetId, settingsIntent, 0);
        widgetView.setOnClickPendingIntent(R.id.calendar_settings, pIntent);

        Intent refreshIntent = new Intent(context, CalendarProvider.class);
        refreshIntent.setAction(ACTION_ON_CLICK_REFRESH);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pIntent = PendingIntent.getBroadcast(
                context, appWidgetId, refreshIntent, 0);
        widgetView.setOnClickPendingIntent(R.id.calendar_refresh, pIntent);

        setDaysHeader(widgetView, context);
        setMonthAndYearOnMainTV(widgetView, context);
        // CalendarService supplies the grid's cells, and the widget id in this intent is passed on
        // to its factory.
        setList(widgetView, context, appWidgetId);
        setListClick(widgetView, context, appWidgetId);

        // This marks the grid's data as stale, so its factory reloads the cells for the new month;
        // the new views are then pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.calendar_grid);
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts, such as update to onUpdate. The custom
        // actions below then adjust the state, and every broadcast ends in a redraw for the widget
        // id found in the extras.
        super.onReceive(context, intent);
        // The id stays INVALID_APPWIDGET_ID when the intent carries no single widget id extra.
        int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        //если клик по кнопке "next" в виджете
        if (intent.getAction().equalsIgnoreCase(ACTION_CHANGE_MONTH_NEXT)) {
            // Calendar.add rolls the year over when needed; for example, going forward from month
            // 11 lands on month 0 of the next year.
            currentDate.add(Calendar.MONTH, 1);
        }
        //если клик по кнопке "previous" в виджете
        if (intent.getAction().equalsIgnoreCase(ACTION_CHANGE_MONTH_PREVIOUS)) {
            currentDate.add(Calendar.MONTH, -1);
        }
        //если клик по кнопке "refresh" в виджете
        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK_REFRESH)) {
            currentDate = Calendar.getInstance();
        }
        //если клик по дню в виджете
        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK_ITEM)) {
            // The clicked day's marker changes in the database first, so the redraw below shows
            // the new marker.
            setChangeAfterClickOnDayItem(context, intent);
        }
        // обновляем виджет
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        updateWidget(context, appWidgetManager, mAppWidgetId);
    }


    //имена дней недели на заголовке дней недели:
    private void setDaysHeader(RemoteViews rv, Context context) {
        // This scans every settings row for firstDayOfWeek. If no such row exists, the header
        // cells keep the text from the layout.
        dbHelper = new DatBaz(context);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("firstDayOfWeek")) {
                        setDaysHeaderNames(context, rv, c.getString(valueColIndex));
                    }
                } while (c.moveToNext());
            }
        }
        db.close();
        c.close();
    }

    /**
     * All seven header cells get the same color. Color.parseColor throws IllegalArgumentException
     * on a string it cannot parse.
     */
    private void setDaysHeaderColor(RemoteViews rv, String textColor) {
        rv.setTextColor(R.id.id1, Color.parseColor(textColor));
        rv.setTextColor(R.id.id2, Color.parseColor(textColor));
        rv.setTextColor(R.id.id3, Color.parseColor(textColor));
        rv.setTextColor(R.id.id4, Color.parseColor(textColor));
        rv.setTextColor(R.id.id5, Color.parseColor(textColor));
        rv.setTextColor(R.id.id6, Color.parseColor(textColor));
        rv.setTextColor(R.id.id7, Color.parseColor(textColor));
    }

    /**
     * A value of 1 shows s_dow_1 through s_dow_7 in order. Any other value rotates the row so that
     * s_dow_7 comes first.
     */
    private void setDaysHeaderNames(Context context, RemoteViews rv, String value) {
        if (value.equals("1")) {
            rv.setTextViewText(R.id.id1, context.getString(R.string.s_dow_1));
            rv.setTextViewText(R.id.id2, context.getString(R.string.s_dow_2));
            rv.setTextViewText(R.id.id3, context.getString(R.string.s_dow_3));
            rv.setTextViewText(R.id.id4, context.getString(R.string.s_dow_4));
            rv.setTextViewText(R.id.id5, context.getString(R.string.s_dow_5));
            rv.setTextViewText(R.id.id6, context.getString(R.string.s_dow_6));
            rv.setTextViewText(R.id.id7, context.getString(R.string.s_dow_7));
        } else {
            rv.setTextViewText(R.id.id1, context.getString(R.string.s_dow_7));
            rv.setTextViewText(R.id.id2, context.getString(R.string.s_dow_1));
            rv.setTextViewText(R.id.id3, context.getString(R.string.s_dow_2));
            rv.setTextViewText(R.id.id4, context.getString(R.string.s_dow_3));
            rv.setTextViewText(R.id.id5, context.getString(R.string.s_dow_4));
            rv.setTextViewText(R.id.id6, context.getString(R.string.s_dow_5));
            rv.setTextViewText(R.id.id7, context.getString(R.string.s_dow_6));
        }
    }

    private void setMonthAndYearOnMainTV(RemoteViews rv, Context context) {
        rv.setTextViewText(R.id.calendar_date_display, "" + getMonthAndYear(context, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR)));
    }

    /**
     * This maps a Calendar.MONTH index from 0 to 11 to its string resource and appends the year
     * with no separator; for example, month 2 uses s_moy_3. An index outside that range yields an
     * empty string.
     */
    private String getMonthAndYear(Context context, int month, int year) {
        String s = "";
        switch (month) {
            case 0:
                s = context.getString(R.string.s_moy_1) + year;
                break;
            case 1:
                s = context.getString(R.string.s_moy_2) + year;
                break;
            case 2:
                s = context.getString(R.string.s_moy_3) + year;
                break;
            case 3:
                s = context.getString(R.string.s_moy_4) + year;
                break;
            case 4:
                s = context.getString(R.string.s_moy_5) + year;
                break;
            case 5:
                s = context.getString(R.string.s_moy_6) + year;
                break;
            case 6:
                s = context.getString(R.string.s_moy_7) + year;
                break;
            case 7:
                s = context.getString(R.string.s_moy_8) + year;
                break;
            case 8:
                s = context.getString(R.string.s_moy_9) + year;
                break;
            case 9:
                s = context.getString(R.string.s_moy_10) + year;
                break;
            case 10:
                s = context.getString(R.string.s_moy_11) + year;
                break;
            case 11:
                s = context.getString(R.string.s_moy_12) + year;
                break;
        }
        return s;
    }

    /**
     * This binds the grid to CalendarService as a remote adapter.
     */
    private void setList(RemoteViews rv, Context context, int appWidgetId) {
        Intent adapter = new Intent(context, CalendarService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        rv.setRemoteAdapter(R.id.calendar_grid, adapter);
    }

    //при клике на сетку виджета
    private void setListClick(RemoteViews rv, Context context, int appWidgetId) {
        // Items in a collection view can't have their own PendingIntents, so this template is
        // merged with each cell's fill-in intent. onReceive then gets ACTION_ON_CLICK_ITEM
        // together with the extras that setChangeAfterClickOnDayItem reads.
        Intent listClickIntent = new Intent(context, CalendarProvider.class);
        listClickIntent.setAction(ACTION_ON_CLICK_ITEM);
        listClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent listClickPIntent = PendingIntent.getBroadcast(context, appWidgetId,
                listClickIntent, 0);
        rv.setPendingIntentTemplate(R.id.calendar_grid, listClickPIntent);
    }

    //при клике на конкретный элемент сетки
    private void setChangeAfterClickOnDayItem(Context context, Intent intent) {
        // A value of -1 means no position extra arrived, and in that case the database is left
        // untouched.
        int itemPos = intent.getIntExtra(ITEM_POSITION, -1);

        //получение данных из интента
        String name = intent.getStringExtra("name");
        Calendar clickDate = Calendar.getInstance();
        // The name extra holds the clicked day's time in milliseconds as a decimal string, and the
        // same string is written to the row's name column.
        clickDate.setTimeInMillis(Long.parseLong(name));
        if (itemPos != -1) {
            dbHelper = new DatBaz(context);
            getMarkersFromDB();
            String markerName = "";
            //ищем, есть ли на данный день отметка
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c = db.query("calendar", null, null, null, null, null, null);
            boolean findMarkerOnThisDayFlag = false;

            // If there are no marker rows, markerName stays no_marker, which blocks the insert
            // below.
            if (markers.size() > 0) {//если хотябы одна отметка введена
                markerName = markers.get(0).getName(); //то записываем первую отметку
            } else {
                markerName = "no_marker";//иначе пусто
            }
            if (c.getCount() > 0) {
                // Rows are scanned from the last one backwards, and only the first match found is
                // changed. So if a date has several rows, the last one in query order is used.
                if (c.moveToLast()) {
                    int idColIndex = c.getColumnIndex("_ID");
                    int nameColIndex = c.getColumnIndex("name");
                    int countColIndex = c.getColumnIndex("count");

                    do {//перебираем отметки
                        Calendar dateFromDB = Calendar.getInstance();
                        dateFromDB.setTimeInMillis(Long.parseLong(c.getString(nameColIndex)));

                        // Days match by year, month and day of month in the default time zone, so
                        // any time of day on the same date counts as a match.
                        if (clickDate.get(Calendar.YEAR) == dateFromDB.get(Calendar.YEAR)
                                && clickDate.get(Calendar.MONTH) == dateFromDB.get(Calendar.MONTH)
                                && clickDate.get(Calendar.DAY_OF_MONTH) == dateFromDB.get(Calendar.DAY_OF_MONTH)) {

                            //если нашли существующую отметку:
                            findMarkerOnThisDayFlag = true;

                            //получаем из базы название текущей отметки
                            markerName = c.getString(countColIndex);

                            // If the stored marker name is not in the list, nextMarkerId stays 0
                            // and the day restarts at the first marker. If the list is empty, 0
                            // equals the size and the row is deleted.
                            int nextMarkerId = 0;
                            for (int i = 0; i < markers.size(); i++) {
                                if (markers.get(i).getName().equals(markerName)) {
                                    nextMarkerId = i + 1; //следующая отметка - на один позиция далее
                                    break;
                                }
                            }
                            //удаляем отметку, если шли до последней отметки в списке отметок
                            if (nextMarkerId == markers.size()) {
                                // Here is the cycle with markers A and B: a day with no row gets A
                                // on click, A becomes B, and since B is last the row is then
                                // deleted, returning the day to no marker.
                                db.delete("calendar", "_ID=" + c.getString(idColIndex), null);
                                break;
                            } else {//или заменяем текущую отметку на следующую

                                markerName = markers.get(nextMarkerId).getName();
                                // The update also rewrites name with the clicked time, so the row
                                // holds the timestamp of the latest click on that date.
                                ContentValues cv = new ContentValues();
                                cv.put("name", name);
                                cv.put("count", markerName);
                                db.update("calendar", cv, "_ID = ?",
                                        new String[]{c.getString(idColIndex)});
                                break;
                            }
                        }
                    } while (c.moveToPrevious());
                }
            }
            //если не нашли в БД отметку, и текущая отметка не равна "без отметки",то добавляем в БД
            if (!findMarkerOnThisDayFlag && !markerName.equals("no_marker")) {
                // This is reached only when no row exists for the date and at least one marker is
                // defined, and the new row starts at the first marker.
                ContentValues cv = new ContentValues();
                cv.put("name", name);
                cv.put("count", markerName);
                db.insert("calendar", null, cv);
            }
            db.close();
            c.close();
        }
    }

    //получаем активные отметки из базы
    private void getMarkersFromDB() {
        if (markers != null) {
            markers.clear();
        }
        markers = new ArrayList<>();
        // This uses the dbHelper the caller assigned and closes the database after reading, so the
        // caller opens it again afterwards, as setChangeAfterClickOnDayItem does.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("marker", null, null, null, null, null, null);

        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                int nameColIndex = c.getColumnIndex("name");

                do {
                    Marker marker = new Marker();
                    marker.setName(c.getString(nameColIndex));
                    markers.add(marker);
                } while (c.moveToNext());
            }
        }
        db.close();
        c.close();
    }

    //получаем тему
    private CalendarTheme getCalendarThemeFromDB(Context context) {
        // This reads theme, widgetColor, widgetAlpha and customTheme from settings. Rows are
        // handled in order, so a theme row read after customTheme=true replaces the custom choice.
        dbHelper = new DatBaz(context);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        CalendarTheme ct;
        String theme = "";
        String customColor = "";
        String customAlpha = "";
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("theme")) {
                        theme = c.getString(valueColIndex);
                    } else if (c.getString(nameColIndex).equals("widgetColor")) {
                        customColor = c.getString(valueColIndex);
                    } else if (c.getString(nameColIndex).equals("widgetAlpha")) {
                        customAlpha = c.getString(valueColIndex);
                    } else if (c.getString(nameColIndex).equals("customTheme")) {
                        if (c.getString(valueColIndex).equals("true")) {
                            theme = "custom";
                        }
                    }
                } while (c.moveToNext());
            }
        }
        //если тема кастомная - значение прозрачности 100 заменяем пустой строкой, однозначное дополняем нулём
        if (theme.equals("custom")) {
            // These steps prepare the alpha as the prefix for parseColor: 100 becomes an empty
            // string, a single digit such as 5 becomes 05, and any other value passes through
            // unchanged.
            if (customAlpha.equals("100")) {
                customAlpha = "";
            }
            if (customAlpha.length() == 1) {
                customAlpha = "0" + customAlpha;
            }
            ct = new CalendarTheme(customColor, customAlpha);
        } else {
            // Themes that aren't custom take their colors from CalendarTheme's built-in light and
            // dark values.
            ct = new CalendarTheme(theme);
        }
        db.close();
        c.close();
        return ct;
    }

    //получаем настройки и раскладываем по объектам
    private WidgetSettings getWidgetSettingsFromDB(Context context) {
        // Each recognised settings row is copied into a fresh WidgetSettings. Unrecognised names
        // are ignored, and a missing name leaves its field as WidgetSettings initialises it.
        dbHelper = new DatBaz(context);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);
        WidgetSettings widgetSettings = new WidgetSettings();
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");
                do {
                    if (c.getString(nameColIndex).equals("firstDayOfWeek")) {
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
        return widgetSettings;
    }
}
