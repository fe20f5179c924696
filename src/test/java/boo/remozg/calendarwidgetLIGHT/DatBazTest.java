/*
 * Checks what DatBaz writes when it creates a database and when it upgrades one left at version 1.
 * Tables are read through ScreensTest.column, which opens DatBaz and so triggers creation or
 * upgrade on first use.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import static boo.remozg.calendarwidgetLIGHT.ScreensTest.column;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatBazTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsThePaletteTheDefaultMarkersAndTheSettings() {
        // These assertions cover the palette size, the default markers in insertion order, and the
        // nine settings, whose names and values pair up by position.
        assertEquals(20, column("color", "color").size());
        assertEquals(Arrays.asList("Work", "Training"), column("marker", "name"));
        assertEquals(Arrays.asList("#0D0ADB", "#DB0A22"), column("marker", "color"));
        assertEquals(Arrays.asList("firstDayOfWeek", "spaceGrid", "textSize", "textPadding", "theme",
                "widgetColor", "widgetAlpha", "customTheme", "rate"), column("settings", "name"));
        assertEquals(Arrays.asList("1", "false", "17", "5", "light", "0D0ADB", "80", "false", "false"),
                column("settings", "value"));

        // Deleting the file makes the next column call create the database again, this time under
        // the Russian default locale, which yields localized marker names.
        context.deleteDatabase("myDB");
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals(Arrays.asList("Работа", "Тренировка"), column("marker", "name"));
    }

    @Test
    public void versionOneDatabaseGainsTheSettingsOnUpgrade() {
        File path = context.getDatabasePath("myDB");
        path.getParentFile().mkdirs();
        // Builds a database by hand with the three version-1 tables and no settings table, so that
        // opening it through DatBaz runs the upgrade path rather than creation.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table calendar(_ID integer primary key autoincrement,name,count);");
        old.execSQL("create table color(_ID integer primary key autoincrement,color);");
        old.execSQL("create table marker(_ID integer primary key autoincrement,name,color);");
        old.setVersion(1);
        old.close();

        assertEquals(Arrays.asList("1", "false", "17", "5", "light", "0D0ADB", "80", "false", "false"),
                column("settings", "value"));
        // The upgrade adds the settings with their defaults but seeds no markers into the
        // existing, empty marker table.
        assertEquals(0, column("marker", "name").size());
    }
}
