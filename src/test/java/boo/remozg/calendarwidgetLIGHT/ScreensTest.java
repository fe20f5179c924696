/*
 * Drives each activity with Robolectric and checks its effect in three places: its views, the
 * activities and dialogs it opened, and the app database read through column. The tests assume
 * each one starts with DatBaz's two seeded markers, Work then Training, and the default settings.
 * The helpers are static so that other test classes can read the database the same way.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens, each started by its intent and worked through its handlers. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Returns one column's values as strings in _ID order, which for these autoincrement tables is
     * insertion order, so the lists compare against the order in which rows were added. Each call
     * opens and closes its own DatBaz connection, creating or upgrading the database if needed.
     */
    static List<String> column(String table, String column) {
        SQLiteDatabase db = new DatBaz(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.query(table, new String[]{column}, null, null, null, null, "_ID");
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        c.close();
        db.close();
        return values;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next queued started intent, so two calls in a row read two different starts; null
     * means nothing was started since the last call.
     */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Fails the test rather than returning a stale message when the latest dialog has already been
     * dismissed.
     */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Calls the listener directly, because a programmatic setProgress fires progress changes but
     * never the end of a touch, and the padding warning is tied to that callback.
     */
    static void release(SeekBar bar) {
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsRowsOpenCustomizeAndMyMarkers() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.rowWidgetCustomize).performClick();
        assertEquals(WidgetCustomizeActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.rowMyMarkers).performClick();
        assertEquals(MarkerActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void customizeShowsStoredValuesAndFollowsSwitchesRowsAndBars() {
        WidgetCustomizeActivity activity = Robolectric.buildActivity(WidgetCustomizeActivity.class).setup().get();
        SwitchCompat firstDay = activity.findViewById(R.id.firsDayPicker);
        SwitchCompat spaceGrid = activity.findViewById(R.id.spacePicker);
        SwitchCompat theme = activity.findViewById(R.id.themePicker);
        // The defaults come from the seeded settings: value 1 shows as Mon, light as Light, 17 and
        // 5 as 17sp and 5dp, and 80 as 80%.
        assertEquals("Mon", firstDay.getText().toString());
        assertEquals("Light", theme.getText().toString());
        assertFalse(spaceGrid.isChecked());
        assertEquals("17sp", text(activity, R.id.textSize));
        assertEquals("5dp", text(activity, R.id.paddingSize));
        assertEquals("80%", text(activity, R.id.alphaValue));

        firstDay.performClick();
        spaceGrid.performClick();
        theme.performClick();
        assertEquals("Sun", firstDay.getText().toString());
        assertTrue(spaceGrid.isChecked());
        assertEquals("Dark", theme.getText().toString());
        // Clicking the row that holds each switch toggles it back off, so each switch works both
        // directly and through its parent row.
        for (SwitchCompat toggle : Arrays.asList(firstDay, spaceGrid, theme)) {
            ((View) toggle.getParent()).performClick();
            assertFalse(toggle.isChecked());
        }
        assertEquals("Mon", firstDay.getText().toString());
        assertEquals("Light", theme.getText().toString());

        ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.textPaddingSeekBar)).setProgress(2);
        // The text-size bar's progress is not the size itself: progress 5 reads as 20sp, while the
        // padding bar's progress 2 reads as 2dp.
        assertEquals("20sp", text(activity, R.id.textSize));
        assertEquals("2dp", text(activity, R.id.paddingSize));
    }

    @Test
    public void leavingCustomizeStoresTheSettingsAndRedrawsThePlacedWidget() {
        Launcher launcher = new Launcher();
        ActivityController<WidgetCustomizeActivity> screen =
                Robolectric.buildActivity(WidgetCustomizeActivity.class).setup();
        WidgetCustomizeActivity activity = screen.get();
        activity.findViewById(R.id.firsDayPicker).performClick();
        activity.findViewById(R.id.spacePicker).performClick();
        activity.findViewById(R.id.themePicker).performClick();
        ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.textPaddingSeekBar)).setProgress(2);
        // The settings reach the database, and the placed widget is redrawn, as the screen is torn
        // down; idling lets the redraw broadcast finish before the checks.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Sunday first is stored as 7 and the dark theme as dark, alongside the text size and
        // padding from the bars; the last four values keep their defaults.
        assertEquals(Arrays.asList("7", "true", "20", "2", "dark", "0D0ADB", "80", "false", "false"),
                column("settings", "value"));
        assertEquals("Sun", launcher.text(R.id.id1));
        assertTrue(((GridView) launcher.widget().findViewById(R.id.calendar_grid)).getRequestedHorizontalSpacing() > 0);
        assertEquals(0x99000000, ((ColorDrawable) launcher.widget().getBackground()).getColor());
        GridView grid = launcher.grid();
        // getTextSize reports pixels, which equal the 20sp setting at Robolectric's default
        // density.
        assertEquals(20f, ((TextView) grid.getChildAt(0).findViewById(R.id.tvItemText)).getTextSize(), 0f);
    }

    @Test
    public void paddingWarningShowsOncePerScreenUntilNeverShow() {
        WidgetCustomizeActivity activity = Robolectric.buildActivity(WidgetCustomizeActivity.class).setup().get();
        SeekBar padding = activity.findViewById(R.id.textPaddingSeekBar);
        // The first release on a screen shows the warning. A second release on the same screen
        // adds no dialog, so only one dialog has been shown in total.
        release(padding);
        assertEquals(activity.getString(R.string.warning_text), latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        release(padding);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A new screen shows the warning again, so the show-once rule applies per screen instance.
        activity = Robolectric.buildActivity(WidgetCustomizeActivity.class).setup().get();
        release((SeekBar) activity.findViewById(R.id.textPaddingSeekBar));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // The neutral button on the second screen's warning is the never-show choice. After it, a
        // third screen shows no warning, so that choice outlasts the screen it was made on.
        activity = Robolectric.buildActivity(WidgetCustomizeActivity.class).setup().get();
        release((SeekBar) activity.findViewById(R.id.textPaddingSeekBar));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void customThemeAndBackgroundColourStayLockedBehindTheStoreDialog() {
        WidgetCustomizeActivity activity = Robolectric.buildActivity(WidgetCustomizeActivity.class).setup().get();
        CheckBox customTheme = activity.findViewById(R.id.checkbox);
        // The click is refused: the box stays unchecked, and the store dialog explains why.
        customTheme.performClick();
        assertFalse(customTheme.isChecked());
        assertEquals(activity.getString(R.string.s_menu_alert_custom_theme), latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ((View) activity.findViewById(R.id.backgroundColor).getParent()).performClick();
        // Clicking the background colour row raises the same store dialog, and the alpha bar stays
        // disabled while the custom theme is off.
        assertEquals(activity.getString(R.string.s_menu_alert_custom_theme), latestDialogMessage());
        assertFalse(activity.findViewById(R.id.alphaValueSeekBar).isEnabled());
    }

    @Test
    public void myMarkersListsNewestFirstAndDeletesTheSelected() {
        MarkerActivity activity = Robolectric.buildActivity(MarkerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvList);
        View delete = activity.findViewById(R.id.toolbar_button_right);
        // The adapter lists the newest marker first, so Training, inserted second, is at position
        // 0.
        assertEquals("Training", ((Marker) list.getAdapter().getItem(0)).getName());
        assertEquals("Work", ((Marker) list.getAdapter().getItem(1)).getName());
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // An item click toggles selection, and the toolbar's delete button is visible only while a
        // row is selected.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, delete.getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals(View.INVISIBLE, delete.getVisibility());

        list.performItemClick(null, 0, 0);
        // Deleting removes the marker row at once, shrinks the list, and clears the selection,
        // which hides the button again.
        delete.performClick();
        assertEquals(Arrays.asList("Work"), column("marker", "name"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    @Test
    public void leavingMyMarkersRemovesCalendarRowsOfDeletedMarkers() {
        SQLiteDatabase db = new DatBaz(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Writes one calendar row per seeded marker, with count holding the marker's name, which
        // is how calendar rows refer to markers.
        for (String marker : new String[]{"Work", "Training"}) {
            ContentValues cv = new ContentValues();
            cv.put("name", String.valueOf(System.currentTimeMillis()));
            cv.put("count", marker);
            db.insert("calendar", null, cv);
        }
        db.close();
        ActivityController<MarkerActivity> screen = Robolectric.buildActivity(MarkerActivity.class).setup();
        ((ListView) screen.get().findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        screen.get().findViewById(R.id.toolbar_button_right).performClick();
        // Deleting a marker leaves its calendar rows alone while the screen is open. They are
        // removed when the screen is destroyed, and the row of the remaining marker survives.
        assertEquals(2, column("calendar", "count").size());
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("Work"), column("calendar", "count"));
    }

    @Test
    public void addOpensNewMarkerBelowTwoMarkersElseTheStoreDialog() {
        MarkerActivity activity = Robolectric.buildActivity(MarkerActivity.class).setup().get();
        // With both seeded markers present, add starts nothing and shows the store dialog instead.
        // After one marker is deleted, the same click opens the new-marker screen.
        activity.findViewById(R.id.addMarker).performClick();
        assertNull(nextStarted(activity));
        assertEquals(activity.getString(R.string.s_alert_warning_op), latestDialogMessage());

        ((ListView) activity.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.toolbar_button_right).performClick();
        activity.findViewById(R.id.addMarker).performClick();
        assertEquals(NewMarkerActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void newMarkerStoresAPickedColourAndNameThenCloses() {
        NewMarkerActivity activity = Robolectric.buildActivity(NewMarkerActivity.class).setup().get();
        ((GridView) activity.findViewById(R.id.gvList)).performItemClick(null, 0, 0);
        ((EditText) activity.findViewById(R.id.etName)).setText("Gym");
        // Palette position 0 is #7131B4, which is stored with the new marker as the table's third
        // row.
        activity.findViewById(R.id.toolbar_button_right).performClick();
        assertEquals(Arrays.asList("Work", "Training", "Gym"), column("marker", "name"));
        assertEquals("#7131B4", column("marker", "color").get(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newMarkerRefusesNoColourAnEmptyNameAndATakenNameOrColour() {
        NewMarkerActivity activity = Robolectric.buildActivity(NewMarkerActivity.class).setup().get();
        GridView colours = activity.findViewById(R.id.gvList);
        EditText name = activity.findViewById(R.id.etName);
        View save = activity.findViewById(R.id.toolbar_button_right);
        // Saving checks in a fixed order: a colour must be picked, then the name must be
        // non-empty, then the name must not be in use, then the colour must not be in use. Each
        // failure leaves a toast and saves nothing, and a taken name also empties the field.
        save.performClick();
        assertEquals(activity.getString(R.string.s_toast_color), ShadowToast.getTextOfLatestToast());

        colours.performItemClick(null, 0, 0);
        save.performClick();
        assertEquals(activity.getString(R.string.s_toast_enter_name), ShadowToast.getTextOfLatestToast());
        name.setText("Work");
        save.performClick();
        assertEquals(activity.getString(R.string.s_toast_new_marker_name), ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());

        // Position 19 holds a colour that a seeded marker already uses. The name passes, but the
        // colour check refuses, so the table keeps its two rows and the screen stays open.
        colours.performItemClick(null, 19, 19);
        name.setText("Gym");
        save.performClick();
        assertEquals(activity.getString(R.string.s_toast_new_marker_color), ShadowToast.getTextOfLatestToast());
        assertEquals(2, column("marker", "name").size());
        assertFalse(activity.isFinishing());

        // The more-colours button is also locked behind the store dialog.
        activity.findViewById(R.id.moreColors).performClick();
        assertEquals(activity.getString(R.string.s_alert_more_colors_op), latestDialogMessage());
    }

    @Test
    public void colourPickerMarksTheGivenColourAndReturnsTheTappedOne() {
        // The extra names the colour to mark. The palette entry equal to it, #DB0A22 at position
        // 15, is the only one with the picker flag set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPickerDialog.class)
                .putExtra("color", "#DB0A22");
        ColorPickerDialog activity = Robolectric.buildActivity(ColorPickerDialog.class, intent).setup().get();
        GridView colours = activity.findViewById(R.id.gvList);
        assertEquals("#7131B4", ((MyColor) colours.getAdapter().getItem(0)).getColor());
        for (int i = 0; i < colours.getAdapter().getCount(); i++) {
            assertEquals(i == 15, ((MyColor) colours.getAdapter().getItem(i)).isPicker());
        }

        // A tap returns the tapped entry's colour, #83DA67 at position 3, in the result intent
        // under the same color key, and then closes the picker.
        colours.performItemClick(null, 3, 3);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("#83DA67", shadowOf(activity).getResultIntent().getStringExtra("color"));
        assertTrue(activity.isFinishing());
    }
}
