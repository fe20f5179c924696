/*
 * A menu screen that sets up its toolbar and otherwise only forwards clicks. One handler acts as
 * back, and each of the other two starts one activity and passes no extras.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Opened by the widget's settings button and from the launcher; leads to the widget's customize
 * screen and to the markers.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.app_name));
        // The shared toolbar layout has a right-hand button that this screen does not use, so it
        // is hidden and made non-clickable; INVISIBLE still keeps its space in the toolbar.
        TextView toolbar_button_right = findViewById(R.id.toolbar_button_right);
        toolbar_button_right.setVisibility(View.INVISIBLE);
        toolbar_button_right.setClickable(false);
    }

    /**
     * This behaves as the system back, which by default finishes this activity.
     */
    public void onClickLeftControl(View view) {
        onBackPressed();
    }

    public void onClickWidgetCustomize(View view) {
        startActivity(new Intent(this, WidgetCustomizeActivity.class));
    }

    public void onClickMyMarkers(View view) {
        startActivity(new Intent(this, MarkerActivity.class));
    }
}
