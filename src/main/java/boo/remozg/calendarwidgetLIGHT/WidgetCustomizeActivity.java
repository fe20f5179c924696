/*
 * Lets the user edit the calendar widget's settings, and saves them when the screen is destroyed.
 * On create it reads a WidgetSettings snapshot from the settings table, matching rows by name. It
 * then sets each switch and seek bar from that snapshot before attaching the control's listener,
 * so this first setup does not fire the listener. Switch listeners and click handlers write
 * choices into the snapshot, while the three seek bars are read directly at save time. onDestroy
 * writes every value back by fixed row id, then broadcasts an update so every placed widget
 * redraws.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class WidgetCustomizeActivity extends AppCompatActivity {
    final String LOG_TAG = "CalendarWidget";

    DatBaz dbHelper;
    /**
     * In-memory snapshot loaded once in initialization. Listeners and click handlers change it,
     * and setWidgetSettingsInDB persists it.
     */
    WidgetSettings widgetSettings;
    SwitchCompat firstDayOfWeekSwitch, spaceGridSwitch, themeSwitch;
    CheckBox customTheme;
    SeekBar textSizeSeekBar, textPaddingSeekBar, alphaValueSeekBar;
    TextView textSizeTextView, paddingSizeTextView, backgroundColor, alphaValueTextView, toolbar_button_right;
    RelativeLayout themeLayout, backgroundThemeLayout;
    LinearLayout alphaThemeLayout;
    SharedPreferences sharedPreferences;
    /**
     * Set once the padding warning has been shown, so it appears at most once per activity
     * instance.
     */
    boolean dialogShowFlag;
    /**
     * Hex color string, without the leading "#", last applied by setUpBackgroundColor.
     */
    String finalColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_customize);
        initialization();
    }

    @SuppressWarnings("ResourceType")
     public void initialization() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.s_widget_customize));
        toolbar_button_right = findViewById(R.id.toolbar_button_right);
        toolbar_button_right.setVisibility(View.INVISIBLE);
        toolbar_button_right.setClickable(false);

        dialogShowFlag = false;
        dbHelper = new DatBaz(this);

        themeLayout = findViewById(R.id.themeLayout);
        backgroundThemeLayout = findViewById(R.id.backgroundThemeLayout);
        alphaThemeLayout = findViewById(R.id.alphaThemeLayout);

        firstDayOfWeekSwitch = findViewById(R.id.firsDayPicker);
        spaceGridSwitch = findViewById(R.id.spacePicker);
        themeSwitch = findViewById(R.id.themePicker);

        textSizeSeekBar = findViewById(R.id.textSizeSeekBar);
        textPaddingSeekBar = findViewById(R.id.textPaddingSeekBar);
        alphaValueSeekBar = findViewById(R.id.alphaValueSeekBar);

        textSizeTextView = findViewById(R.id.textSize);
        paddingSizeTextView = findViewById(R.id.paddingSize);
        alphaValueTextView = findViewById(R.id.alphaValue);

        backgroundColor = findViewById(R.id.backgroundColor);

        // Must run after dbHelper is created and before the setUp calls below, which dereference
        // the result.
        widgetSettings = getWidgetSettingsFromDB();

        customTheme = findViewById(R.id.checkbox);
        customTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box is undone at once. setChecked(false) calls this listener again
                // with false, which does nothing. The theme switch is re-enabled, the color and
                // alpha controls are disabled, customTheme is stored as false, and a dialog offers
                // a store page.
                if (isChecked) {
                    customTheme.setChecked(false);
                    enableTheme();
                    disableCustomTheme();
                    widgetSettings.setCustomTheme("false");

                    final AlertDialog.Builder alert = new AlertDialog.Builder(WidgetCustomizeActivity.this);

                    alert.setTitle(getString(R.string.s_menu_alert_get_backup));
                    alert.setMessage(getString(R.string.s_menu_alert_custom_theme));

                    alert.setPositiveButton(getString(R.string.s_alert_set), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // ACTION_VIEW with a market-scheme URI; startActivity throws
                            // ActivityNotFoundException if no installed app handles that scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=boo.remozg.calendarwidget"));
                            startActivity(intent);
                        }
                    });
                    alert.setNegativeButton(getString(R.string.s_alert_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    alert.show();
                }
            }
        });

        setUpFirstDayOfWeekSwitch();
        firstDayOfWeekSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores "7" when checked and "1" otherwise. setUpFirstDayOfWeekSwitch treats only
                // "1" as unchecked.
                if (isChecked) {
                    widgetSettings.setFirstDayOfWeek("7");
                    firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_7));
                } else {
                    widgetSettings.setFirstDayOfWeek("1");
                    firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_1));
                }
            }
        });

        setUpSpaceGridSwitch();
        spaceGridSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    widgetSettings.setSpaceGrid("true");
                } else {
                    widgetSettings.setSpaceGrid("false");
                }
            }
        });

        setUpThemeSwitch();
        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // setChecked with the state the switch already has does not fire the listener
                    // again, so this causes no recursion.
                    themeSwitch.setChecked(true);
                    widgetSettings.setTheme("dark");
                    themeSwitch.setText("Dark");
                } else {
                    themeSwitch.setChecked(false);
                    widgetSettings.setTheme("light");
                    themeSwitch.setText("Light");
                }
            }
        });

        setUpTextSizeSeekBar();
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is an offset from 15sp: progress 0 shows "15sp" and progress 5 shows
                // "20sp". Setup subtracts the same 15, and saving adds it back.
                String s = (progress + 15) + "sp";
                textSizeTextView.setText(s);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setUpTextPaddingSeekBar();
        textPaddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Padding progress maps one to one to dp, for example 4 shows "4dp".
                String s = progress + "dp";
                paddingSizeTextView.setText(s);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sharedPreferences = getPreferences(MODE_PRIVATE);
                String prefName = "neverShow";

                // Shows the warning only while the stored neverShow flag is the string "false"
                // (the default when absent) and it has not yet appeared in this instance.
                // Preferences from getPreferences are private to this activity.
                if (sharedPreferences.getString(prefName, "false").equals("false") && !dialogShowFlag) {

                    final AlertDialog.Builder alert = new AlertDialog.Builder(WidgetCustomizeActivity.this);

                    alert.setTitle(getString(R.string.warning));
                    alert.setMessage(getString(R.string.warning_text));

                    alert.setPositiveButton(getString(R.string.s_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    // Persists "true", so later instances skip the warning too. apply writes
                    // asynchronously.
                    alert.setNeutralButton(getString(R.string.never_show), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            sharedPreferences = getPreferences(MODE_PRIVATE);
                            SharedPreferences.Editor ed = sharedPreferences.edit();
                            ed.putString("neverShow", "true");
                            ed.apply();
                        }
                    });
                    alert.show();
                    // Set after show, so later drags in this instance skip the dialog even if the
                    // user chose OK.
                    dialogShowFlag = true;
                }
            }
        });

        setUpAlphaValueSeekBar();
        alphaValueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha progress is shown as a percentage one to one, for example 60 shows "60%".
                String s = progress + "%";
                alphaValueTextView.setText(s);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setUpBackgroundColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the enabled state of the theme
        // sections follows the stored customTheme flag. The checkbox listener is already attached,
        // so a stored "true" checks the box and runs that listener, which reverts the flag to
        // false and shows its dialog.
        setUpCheckBoxTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The write comes before the broadcast, so any redraw the broadcast triggers happens after
        // the settings are stored.
        setWidgetSettingsInDB();
        refreshWidget();
    }

    /***************
     * REFRESH WIDGET
     ***************/
    private void refreshWidget() {
        // Explicit intent to CalendarProvider carrying the ids of every placed instance. The array
        // is empty when none are placed.
        Intent intent = new Intent(this, CalendarProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), CalendarProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appIds);
        sendBroadcast(intent);
    }

    /***************
     * TOOLBAR
     ***************/
    public void onClickLeftControl(View view) {
        onBackPressed();
    }

    /***************
     * GENERAL
     ***************/
    public void onClickFirstDayPicker(View view) {
        // Toggles the switch by hand. setChecked also fires the switch's change listener, which
        // writes the same value and label again.
        if (firstDayOfWeekSwitch.isChecked()) {
            firstDayOfWeekSwitch.setChecked(false);
            firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_1));
            widgetSettings.setFirstDayOfWeek("1");
        } else {
            firstDayOfWeekSwitch.setChecked(true);
            firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_7));
            widgetSettings.setFirstDayOfWeek("7");
        }
    }

    private void setUpFirstDayOfWeekSwitch() {
        if (widgetSettings.getFirstDayOfWeek().equals("1")) {
            firstDayOfWeekSwitch.setChecked(false);
            firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_1));
        } else {
            firstDayOfWeekSwitch.setChecked(true);
            firstDayOfWeekSwitch.setText(getResources().getString(R.string.s_dow_7));
        }
    }

    public void onClickSpacePicker(View view) {
        // As with the first-day picker, setChecked here also fires the change listener, which
        // stores the same string.
        if (spaceGridSwitch.isChecked()) {
            spaceGridSwitch.setChecked(false);
            widgetSettings.setSpaceGrid("false");
        } else {
            spaceGridSwitch.setChecked(true);
            widgetSettings.setSpaceGrid("true");
        }
    }

    private void setUpSpaceGridSwitch() {
        // Any stored value other than "true", including "false", leaves the switch unchecked.
        if (widgetSettings.getSpaceGrid().equals("true"))
            spaceGridSwitch.setChecked(true);
        else spaceGridSwitch.setChecked(false);
    }

    /***************
     * THEME SETTINGS
     ***************/
    public void onClickThemePicker(View view) {
        // setChecked fires the theme listener too, which sets the same text and theme value.
        if (themeSwitch.isChecked()) {
            themeSwitch.setChecked(false);
            themeSwitch.setText("Light");
            widgetSettings.setTheme("light");
        } else {
            themeSwitch.setChecked(true);
            themeSwitch.setText("Dark");
            widgetSettings.setTheme("dark");
        }
    }

    private void setUpThemeSwitch() {
        // Any value other than "dark" falls to the light branch and normalizes the stored field to
        // "light". For example, an unrecognized string becomes "light" and is saved that way.
        if (widgetSettings.getTheme().equals("dark")) {
            themeSwitch.setChecked(true);
            widgetSettings.setTheme("dark");
            themeSwitch.setText("Dark");
        } else {
            themeSwitch.setChecked(false);
            widgetSettings.setTheme("light");
            themeSwitch.setText("Light");
        }
    }

    /***************
     * CHANGE BACKGROUND COLOR
     ***************/
    public void onClickBackgroundColor(View view) {
        // Does not change the color. It shows the same store-page dialog as the custom theme
        // checkbox.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.s_menu_alert_get_backup));
        alert.setMessage(getString(R.string.s_menu_alert_custom_theme));

        alert.setPositiveButton(getString(R.string.s_alert_set), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=boo.remozg.calendarwidget"));
                startActivity(intent);
            }
        });
        alert.setNegativeButton(getString(R.string.s_alert_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    private void setUpBackgroundColor() {
        // setBackground exists from API 16, so older devices get a plain, unrounded color. The
        // stored color lacks "#": "ff0000" becomes "#ff0000". parseColor accepts six or eight hex
        // digits and throws IllegalArgumentException otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            backgroundColor.setBackground(getRoundedColorDrawable(Color.parseColor("#" + widgetSettings.getWidgetColor()), 100, 2));
        else
            backgroundColor.setBackgroundColor(Color.parseColor("#" + widgetSettings.getWidgetColor()));

        finalColor = widgetSettings.getWidgetColor();
    }

    /**
     * Static, so it needs no activity state. The radius and padding are in pixels: a 100 px radius
     * rounds short views into a pill shape, and the padding is applied equally on all four sides.
     */
    public static PaintDrawable getRoundedColorDrawable(int color, float radius, int padding) {
        PaintDrawable paintDrawable = new PaintDrawable(color);
        paintDrawable.setCornerRadius(radius);
        paintDrawable.setPadding(padding, padding, padding, padding);
        return paintDrawable;
    }

    /***************
     * CHANGE TEXT SIZE
     ***************/
    private void setUpTextSizeSeekBar() {
        // A stored "20" gives progress 5 and the label "20sp". A stored value below 15 gives
        // negative progress, which the seek bar clamps to 0. A non-numeric value throws
        // NumberFormatException.
        int progress = Integer.parseInt(widgetSettings.getTextSize()) - 15;
        String s = Integer.parseInt(widgetSettings.getTextSize()) + "sp";
        textSizeSeekBar.setProgress(progress);
        textSizeTextView.setText(s);
    }

    /***************
     * CHANGE TEXT PADDING
     ***************/
    private void setUpTextPaddingSeekBar() {
        // The stored padding is used directly as progress, so "4" gives progress 4 and the label
        // "4dp".
        int progress = Integer.parseInt(widgetSettings.getTextPadding());
        String s = progress + "dp";
        textPaddingSeekBar.setProgress(progress);
        paddingSizeTextView.setText(s);
    }

    /***************
     * CHANGE BACKGROUND ALPHA VALUE
     ***************/
    private void setUpAlphaValueSeekBar() {
        // The stored alpha is used directly as progress, so "60" gives progress 60 and the label
        // "60%".
        int progress = Integer.parseInt(widgetSettings.getWidgetAlpha());
        String s = progress + "%";
        alphaValueSeekBar.setProgress(progress);
        alphaValueTextView.setText(s);
    }

    /***************
     * GET WIDGET SETTINGS from DB
     ***************/
    private WidgetSettings getWidgetSettingsFromDB() {

        // Reads every row and dispatches on the name column. Unknown names are ignored, a repeated
        // name lets the last row win, and a setting with no row stays null.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("settings", null, null, null, null, null, null);

        WidgetSettings widgetSettings = new WidgetSettings();

        // An empty table returns a WidgetSettings whose fields are all null.
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                int nameColIndex = c.getColumnIndex("name");
                int valueColIndex = c.getColumnIndex("value");

                do {
                    if (c.getString(nameColIndex).equals("firstDayOfWeek")) {
                        widgetSettings.setFirstDayOfWeek(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("spaceGrid")) {
                        widgetSettings.setSpaceGrid(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("textSize")) {
                        widgetSettings.setTextSize(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("textPadding")) {
                        widgetSettings.setTextPadding(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("theme")) {
                        widgetSettings.setTheme(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("widgetColor")) {
                        widgetSettings.setWidgetColor(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("widgetAlpha")) {
                        widgetSettings.setWidgetAlpha(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("customTheme")) {
                        widgetSettings.setCustomTheme(c.getString(valueColIndex));
                    }
                    else if (c.getString(nameColIndex).equals("rate")) {
                        widgetSettings.setRate(c.getString(valueColIndex));
                    }
                } while (c.moveToNext());
            }
        }
        db.close();
        c.close();

        return widgetSettings;
    }

    /***************
     * SET WIDGET SETTINGS in DB
     ***************/

    private void setWidgetSettingsInDB() {
        // Alpha is read from the seek bar, not from widgetSettings, because widgetAlpha is only
        // set when loading.
        int alpha = alphaValueSeekBar.getProgress();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One ContentValues is reused. Each put replaces the "value" key, so each update writes
        // exactly one setting. Rows are matched by fixed ids 1 to 9 in the order firstDayOfWeek,
        // spaceGrid, textSize, textPadding, theme, widgetColor, widgetAlpha, customTheme, rate,
        // while loading matches by name. The two agree only if row n holds the nth name. An id
        // with no row updates nothing.
        ContentValues cv = new ContentValues();

        cv.put("value", widgetSettings.getFirstDayOfWeek());
        db.update("settings", cv, "_ID=1", null);

        cv.put("value", widgetSettings.getSpaceGrid());
        db.update("settings", cv, "_ID=2", null);

        // The seek bar value plus the 15 offset is stored as text, so progress 5 is written as
        // "20".
        cv.put("value", "" + (textSizeSeekBar.getProgress() + 15));
        db.update("settings", cv, "_ID=3", null);

        // Stored as an Integer, unlike the other values. Loading reads it back with getString.
        cv.put("value", textPaddingSeekBar.getProgress());
        db.update("settings", cv, "_ID=4", null);

        cv.put("value", widgetSettings.getTheme());
        db.update("settings", cv, "_ID=5", null);

        cv.put("value", widgetSettings.getWidgetColor());
        db.update("settings", cv, "_ID=6", null);

        cv.put("value", "" + alpha);
        db.update("settings", cv, "_ID=7", null);

        cv.put("value", widgetSettings.getCustomTheme());
        db.update("settings", cv, "_ID=8", null);

        cv.put("value", widgetSettings.getRate());
        db.update("settings", cv, "_ID=9", null);

        db.close();
    }

    /***************
     * THEME SETTINGS
     ***************/

    private void disableTheme() {
        // Disables only direct children, not nested descendants, then the switch itself, and tints
        // the section with translucent black (alpha 0x20).
        for (int i = 0; i < themeLayout.getChildCount(); i++) {
            View child = themeLayout.getChildAt(i);
            child.setEnabled(false);
        }
        themeSwitch.setEnabled(false);
        themeLayout.setBackgroundColor(Color.parseColor("#20000000"));
    }

    private void enableTheme() {
        for (int i = 0; i < themeLayout.getChildCount(); i++) {
            View child = themeLayout.getChildAt(i);
            child.setEnabled(true);
        }
        // The white background replaces the translucent tint that disableTheme set.
        themeSwitch.setEnabled(true);
        themeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void disableCustomTheme() {
        // Disables the direct children of the color section. In the alpha section only the seek
        // bar is disabled, while its other children stay enabled.
        for (int i = 0; i < backgroundThemeLayout.getChildCount(); i++) {
            View child = backgroundThemeLayout.getChildAt(i);
            child.setEnabled(false);
        }
        alphaValueSeekBar.setEnabled(false);
        alphaThemeLayout.setBackgroundColor(Color.parseColor("#20000000"));
        backgroundThemeLayout.setBackgroundColor(Color.parseColor("#20000000"));
    }

    private void enableCustomTheme() {
        for (int i = 0; i < backgroundThemeLayout.getChildCount(); i++) {
            View child = backgroundThemeLayout.getChildAt(i);
            child.setEnabled(true);
        }
        alphaValueSeekBar.setEnabled(true);
        alphaThemeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        backgroundThemeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void setUpCheckBoxTheme() {
        // Only the exact string "true" counts as a custom theme. That branch disables the plain
        // theme switch and enables the color and alpha controls; any other value does the reverse.
        if (widgetSettings.getCustomTheme().equals("true")) {
            customTheme.setChecked(true);
            disableTheme();
            enableCustomTheme();
        } else {
            customTheme.setChecked(false);
            enableTheme();
            disableCustomTheme();
        }
    }
}
