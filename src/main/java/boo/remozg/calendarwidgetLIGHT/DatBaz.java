/*
 * Creates and upgrades the app's SQLite database "myDB" at schema version 2 through
 * SQLiteOpenHelper, and fills it with default data from the parallel arrays below. onCreate builds
 * four tables: calendar (left empty), color (the palette), marker (two starter markers) and
 * settings (name/value pairs). Each table has an autoincrement _ID and untyped columns, which
 * SQLite accepts. onUpgrade handles only the move from version 1 to 2, where it adds and fills the
 * settings table inside a transaction. The marker screens read and write the color and marker
 * tables that are defined and seeded here.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.Locale;

public class DatBaz extends SQLiteOpenHelper implements BaseColumns {
    public static final String LOG_TAG = "CalendarWidget";

    /**
     * Starter marker names in Russian and English, with their colors. The three arrays are read
     * with the same index, so each must have at least as many entries as marker_name_en, which has
     * 2.
     */
    final String[] marker_name_ru = {"Работа", "Тренировка"};
    final String[] marker_name_en = {"Work", "Training"};
    final String[] marker_value = {"#0D0ADB", "#DB0A22"};

    final String[] colors = {"#0D0ADB", "#820ADB", "#BC0ADB", "#DB0AA4", "#DB0A22", "#DB680A", "#DBD90A", "#98DB0A", "#15DB0A", "#CF6E6E", "#EC7E7E", "#E67D5B", "#FC6A3B", "#F8C26D", "#F9FC5F", "#B8DA67", "#83DA67", "#67DA93", "#67DABF", "#7131B4"};

    /**
     * Setting names and default values are paired by index, so both arrays must keep the same
     * length (9 each). widgetColor is stored without the leading '#' used in the color and marker
     * tables.
     */
    final String[] settings_name = {"firstDayOfWeek", "spaceGrid", "textSize", "textPadding", "theme", "widgetColor", "widgetAlpha", "customTheme", "rate"};
    final String[] settings_value = {"1", "false", "17", "5", "light", "0D0ADB", "80", "false", "false"};

    /**
     * With version 2, SQLiteOpenHelper calls onCreate when no database file exists yet and
     * onUpgrade when a version-1 file is found.
     */
    public DatBaz(Context context) {
        // конструктор суперкласса
        super(context, "myDB", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d(LOG_TAG, "onCreate DataBase");

        ContentValues cv = new ContentValues();
        String sqlQuery;


        sqlQuery = "create table calendar(_ID integer primary key autoincrement,name,count);";
        db.execSQL(sqlQuery);

        sqlQuery = "create table color(_ID integer primary key autoincrement,color);";
        db.execSQL(sqlQuery);
        // Inserts the 20 palette entries in array order, so _ID 1 holds "#0D0ADB" and _ID 20 holds
        // "#7131B4".
        for (int i = 0; i < colors.length; i++) {
            cv.clear();
            cv.put("color", colors[i]);
            db.insert("color", null, cv);
        }

        String locale = Locale.getDefault().toString();

        sqlQuery = "create table marker(_ID integer primary key autoincrement,name,color);";
        db.execSQL(sqlQuery);
        for (int i = 0; i < marker_name_en.length; i++) {
            cv.clear();
            // Any occurrence of "ru" in the default locale string selects the Russian names:
            // "ru_RU" gives "Работа", while "en_US" gives "Work".
            if (locale.lastIndexOf("ru") != -1) {
                cv.put("name", marker_name_ru[i]);
            } else {
                cv.put("name", marker_name_en[i]);
            }
            cv.put("color", marker_value[i]);
            db.insert("marker", null, cv);
        }

        sqlQuery = "create table settings(_ID integer primary key autoincrement,name,value);";
        db.execSQL(sqlQuery);
        for (int i = 0; i < settings_name.length; i++) {
            cv.clear();
            cv.put("name", settings_name[i]);
            cv.put("value", settings_value[i]);
            db.insert("settings", null, cv);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.d(LOG_TAG, "Обновляемся с версии " + oldVersion + " на версию " + newVersion);

        // Any other pair of versions passes through with no change; adding the settings table is
        // the only step from 1 to 2.
        if (oldVersion == 1 && newVersion == 2) {

            String sqlQuery;

            ContentValues cv = new ContentValues();

            // список SQL-запросов на изменение БД
            db.beginTransaction();
            // The table creation and its seed rows commit together. If any statement throws,
            // endTransaction rolls them back because setTransactionSuccessful was never reached.
            try {

                sqlQuery = "create table settings(_ID integer primary key autoincrement,name,value);";
                db.execSQL(sqlQuery);
                for (int i = 0; i < settings_name.length; i++) {
                    cv.clear();
                    cv.put("name", settings_name[i]);
                    cv.put("value", settings_value[i]);
                    db.insert("settings", null, cv);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
