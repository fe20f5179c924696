/*
 * Prints rather than asserts, so it passes whatever the widget shows. The output is the title
 * line, then the seven header labels padded to 13 characters, then six rows of seven cells, each
 * showing its day number and its background as #AARRGGBB.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric stands in for Android, and this does the launcher's part. It places one
 * widget and prints what it shows: the month, the weekday header and each cell's day and
 * background colour.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void start() {
        Launcher launcher = new Launcher();
        StringBuilder out = new StringBuilder(launcher.text(R.id.calendar_date_display)).append('\n');
        int[] header = {R.id.id1, R.id.id2, R.id.id3, R.id.id4, R.id.id5, R.id.id6, R.id.id7};
        for (int id : header) {
            out.append(String.format("%-13s", launcher.text(id)));
        }
        GridView grid = launcher.grid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A newline before every seventh cell starts a new week row.
            out.append(i % 7 == 0 ? "\n" : "").append(String.format("%2s %-10s", launcher.day(grid, i), launcher.background(grid, i)));
        }
        System.out.println(out);
    }
}
