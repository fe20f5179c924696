/*
 * Places a widget through Launcher, drives it with clicks and taps, and compares what it draws
 * against java.util.Calendar and the database rows. Settings are changed with setting before a
 * Launcher is made, because the widget reads them when it is first drawn. Expected months depend
 * on the real current date, so assertMonthShown computes the layout from Calendar rather than
 * using fixed values.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The widget's jobs, each started where Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Indexed by Calendar.MONTH, which counts from 0 for January.
     */
    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * Updates an existing settings row by name. A name with no row changes nothing, since update
     * never adds rows.
     */
    static void setting(String name, String value) {
        SQLiteDatabase db = new DatBaz(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("value", value);
        db.update("settings", cv, "name = ?", new String[]{name});
        db.close();
    }

    static int calendarRows() {
        SQLiteDatabase db = new DatBaz(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.query("calendar", null, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        db.close();
        return count;
    }

    /**
     * The title names the month, and the grid's cells start on the right weekday: the 1st stands in
     * its weekday's column, Monday first after at least one whole week of the month before, Sunday
     * first in the first row. Returns the 1st's position.
     */
    static int assertMonthShown(Launcher launcher, Calendar month, boolean mondayFirst) {
        assertEquals(MONTHS[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR),
                launcher.text(R.id.calendar_date_display));
        GridView grid = launcher.grid();
        assertEquals(42, grid.getChildCount());
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int weekday = first.get(Calendar.DAY_OF_WEEK);
        // With Monday first, a Tuesday 1st (3) gives (3+5)%7 = 1 and a Sunday 1st (1) gives 6,
        // while Monday maps to 7 rather than 0. So the 1st always lands at positions 1 to 7, and
        // cell 0 always belongs to the month before. With Sunday first, the position is weekday -
        // 1, so a Sunday 1st sits at 0.
        int position = mondayFirst ? (weekday == Calendar.MONDAY ? 7 : (weekday + 5) % 7) : weekday - 1;
        assertEquals("1", launcher.day(grid, position));
        assertNotEquals("#FF989090", launcher.textColor(grid, position));
        // The cell before the 1st belongs to the previous month, so it is drawn in the other-month
        // text colour on a transparent background.
        if (position > 0) {
            assertEquals("#FF989090", launcher.textColor(grid, position - 1));
            assertEquals("#00000000", launcher.background(grid, position - 1));
        }
        return position;
    }

    @Test
    public void placedWidgetShowsTheCurrentMonth() {
        Launcher launcher = new Launcher();
        Calendar today = Calendar.getInstance();
        int first = assertMonthShown(launcher, today, true);
        assertEquals("Mon", launcher.text(R.id.id1));
        assertEquals("Sun", launcher.text(R.id.id7));
        // The default settings give Monday first, no grid spacing, and a fully transparent widget
        // background.
        assertEquals(0, ((GridView) launcher.widget().findViewById(R.id.calendar_grid)).getRequestedHorizontalSpacing());
        assertEquals(0x00000000, ((ColorDrawable) launcher.widget().getBackground()).getColor());

        GridView grid = launcher.grid();
        // The Nth day sits N - 1 cells after the 1st; for example, a 1st at 3 and today being the
        // 15th give cell 17.
        int todayCell = first + today.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals("#FFF1F1F1", launcher.background(grid, todayCell));
        assertEquals("#FF000000", launcher.textColor(grid, todayCell));
    }

    @Test
    public void storedSettingsChooseSundayFirstTheSpaceGridAndTheDarkTheme() {
        setting("firstDayOfWeek", "7");
        setting("spaceGrid", "true");
        setting("theme", "dark");
        Launcher launcher = new Launcher();
        assertMonthShown(launcher, Calendar.getInstance(), false);
        assertEquals("Sun", launcher.text(R.id.id1));
        assertEquals("Mon", launcher.text(R.id.id2));
        // The space grid adds horizontal spacing, and the dark theme gives the widget a dark
        // background colour.
        assertTrue(((GridView) launcher.widget().findViewById(R.id.calendar_grid)).getRequestedHorizontalSpacing() > 0);
        assertEquals(0x99000000, ((ColorDrawable) launcher.widget().getBackground()).getColor());
    }

    @Test
    public void nextMovesOneMonthOnAndRollsOverTheYear() {
        Launcher launcher = new Launcher();
        Calendar month = Calendar.getInstance();
        // Twelve steps from any starting month always cross one year boundary, so the year in the
        // title is checked to change as well.
        for (int i = 0; i < 12; i++) {
            launcher.click(R.id.calendar_next_button);
            month.add(Calendar.MONTH, 1);
            assertMonthShown(launcher, month, true);
        }
    }

    @Test
    public void previousMovesOneMonthBackAndRollsBackOverJanuary() {
        Launcher launcher = new Launcher();
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            launcher.click(R.id.calendar_prev_button);
            month.add(Calendar.MONTH, -1);
            assertMonthShown(launcher, month, true);
        }
    }

    @Test
    public void refreshGoesBackToTheCurrentMonth() {
        Launcher launcher = new Launcher();
        launcher.click(R.id.calendar_next_button);
        launcher.click(R.id.calendar_next_button);
        // Refresh returns to today's month, however far the widget was moved.
        launcher.click(R.id.calendar_refresh);
        assertMonthShown(launcher, Calendar.getInstance(), true);
    }

    @Test
    public void tapsOnADayCycleThroughTheMarkersThenRemoveIt() {
        Launcher launcher = new Launcher();
        // The 15th is 14 cells after the 1st and always lies inside the shown month.
        int fifteenth = assertMonthShown(launcher, Calendar.getInstance(), true) + 14;
        String unmarked = launcher.background(launcher.grid(), fifteenth);

        // Each tap moves the day on to the next marker in the order they were added, Work then
        // Training, drawn as that marker's colour with alpha 0x95. A tap on the last marker
        // removes the day's row, and changing markers updates the single row rather than adding
        // one.
        launcher.tapDay(fifteenth);
        assertEquals("#950D0ADB", launcher.background(launcher.grid(), fifteenth));
        launcher.tapDay(fifteenth);
        assertEquals("#95DB0A22", launcher.background(launcher.grid(), fifteenth));
        assertEquals(1, calendarRows());
        launcher.tapDay(fifteenth);
        assertEquals(unmarked, launcher.background(launcher.grid(), fifteenth));
        assertEquals(0, calendarRows());

        // With Monday first, cell 0 is always in the previous month, and a marker there is drawn
        // with the lower alpha 0x40.
        launcher.tapDay(0);
        assertEquals("#400D0ADB", launcher.background(launcher.grid(), 0));
    }

    @Test
    public void aTapWithoutMarkersStoresNothingAndAnUnknownMarkerRestartsTheCycle() {
        Launcher launcher = new Launcher();
        // This grid is kept and tapped later, so its cells still carry the intents built before
        // the database was changed.
        GridView grid = launcher.grid();
        String unmarked = launcher.background(grid, 10);
        launcher.tapDay(grid, 0);
        launcher.tapDay(grid, 10);
        SQLiteDatabase db = new DatBaz(launcher.context).getWritableDatabase();
        // Points every stored day at a marker name that does not exist.
        db.execSQL("update calendar set count = ?", new Object[]{"Gone"});
        db.close();
        // Days whose marker is gone are drawn unmarked, in and outside the displayed month.
        GridView shown = launcher.grid();
        assertEquals(unmarked, launcher.background(shown, 10));
        assertEquals("#00000000", launcher.background(shown, 0));
        // Tapping a day whose marker is unknown starts the cycle again from the first marker.
        launcher.tapDay(grid, 10);
        assertEquals("#950D0ADB", launcher.background(launcher.grid(), 10));

        // With no markers at all, a tap has nothing to assign and leaves the calendar table empty.
        db = new DatBaz(launcher.context).getWritableDatabase();
        db.delete("marker", null, null);
        db.delete("calendar", null, null);
        db.close();
        launcher.tapDay(10);
        assertEquals(0, calendarRows());
    }

    @Test
    public void settingsButtonOpensSettingsForTheWidget() {
        Launcher launcher = new Launcher();
        launcher.click(R.id.calendar_settings);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The settings intent carries the placed widget's id; -1 would mean the extra is missing.
        assertEquals(launcher.widgetId, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
