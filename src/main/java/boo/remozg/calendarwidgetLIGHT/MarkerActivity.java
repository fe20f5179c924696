/*
 * Shows the user's markers from the marker table in a list, lets the user select several and
 * delete them, and opens NewMarkerActivity to add one. onResume rebuilds markerList from the
 * database each time the screen returns, so a marker added on the other screen appears at once.
 * Row taps toggle each Marker's picker flag, and showDeleteButton keeps the right toolbar button
 * visible only while at least one row is picked. Adding is allowed only while there are fewer than
 * two markers; otherwise a dialog offers an external store page. When the activity is destroyed,
 * calendar rows whose count column no longer names an existing marker are removed.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MarkerActivity extends AppCompatActivity {
    /**
     * Shared by the adapter and the click handlers. Its order is the reverse of the table's row
     * order, and each Marker's picker flag records whether that row is selected.
     */
    ArrayList<Marker> markerList;
    MarkerAdapter adapter;

    DatBaz dbHelper;
    ListView lvList;

    /**
     * The right toolbar control acts as the delete button. onClickRightControl checks its
     * visibility, so hiding it also turns deletion off.
     */
    TextView toolbar_button_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        initialization();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up markers added in NewMarkerActivity.
        // Whenever the table has rows, fresh Marker objects replace the old ones.
        setList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on destroy, so calendar rows tied to markers deleted on this screen are cleaned up
        // once, after all deletions are done.
        deleteMarkersFromCalendar();
    }

    public void initialization() {
        //заполнение toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.s_act_my_markers));
        toolbar_button_right = findViewById(R.id.toolbar_button_right);
        toolbar_button_right.setVisibility(View.INVISIBLE);
        toolbar_button_right.setClickable(false);
        //заполнение toolbar

        dbHelper = new DatBaz(this);
        lvList = findViewById(R.id.lvList);
        markerList = new ArrayList<>();
    }

    /**
     * Reads all marker rows and builds Marker objects from the last row to the first. Each call
     * installs a new adapter and click listener. The database can be closed before the adapter is
     * set because the list holds plain string copies of the values.
     */
    public void setList() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.query("marker", null, null, null, null, null, null);

        // When the table is empty, the previous markerList object is kept rather than replaced.
        if (c.getCount() > 0) {
            markerList = new ArrayList<>();
            if (c.moveToLast()) {
                int nameColIndex = c.getColumnIndex("name");
                int colorColIndex = c.getColumnIndex("color");
                do {
                    Marker marker = new Marker();
                    marker.setColor(c.getString(colorColIndex));
                    marker.setName(c.getString(nameColIndex));
                    markerList.add(marker);
                } while (c.moveToPrevious());
            }
        }
        c.close();
        db.close();

        adapter = new MarkerAdapter(this, markerList);

        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row's selection. The adapter then redraws its highlight, and
                // showDeleteButton updates the toolbar.
                if (markerList.get(position).isPicker()) {
                    markerList.get(position).setPicker(false);
                } else {
                    markerList.get(position).setPicker(true);
                }
                adapter.notifyDataSetChanged();

                showDeleteButton();
            }
        });


    }

    /**
     * Stops at the first picked marker. For example, with three markers and only the second
     * picked, the button becomes visible and clickable; with none picked, it is hidden.
     */
    public void showDeleteButton() {
        boolean flag = false;

        for (int i = 0; i < markerList.size(); i++) {
            if (markerList.get(i).isPicker()) {
                flag = true;
                break;
            }
        }
        if (flag) {
            toolbar_button_right.setVisibility(View.VISIBLE);
            toolbar_button_right.setClickable(true);
            Log.d("TimeManager", "Видимость " + toolbar_button_right.getVisibility());
        } else {
            toolbar_button_right.setVisibility(View.INVISIBLE);
            toolbar_button_right.setClickable(false);
            Log.d("TimeManager", "Видимость " + toolbar_button_right.getVisibility());
        }
    }

    public void onClickAddNewMarker(View view) {
        // At most two markers are allowed. With 0 or 1 markers the new-marker screen opens; with 2
        // or more, a warning dialog is shown instead.
        if (markerList.size() < 2) {
            Intent intent = new Intent(this, NewMarkerActivity.class);
            startActivity(intent);

            // Drops the current selection and hides the delete button while the user moves to the
            // new-marker screen.
            setPickerFalse();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.s_alert_warning));
            alert.setMessage(getString(R.string.s_alert_warning_op));
            // The positive button opens an external store page through an ACTION_VIEW intent; the
            // negative button only closes the dialog.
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
    }

    public void onClickLeftControl(View view) {
        onBackPressed();
    }

    /**
     * Deletes every picked marker from both the database and the list. The visibility check means
     * taps on the hidden button do nothing.
     */
    public void onClickRightControl(View view) {
        if (toolbar_button_right.getVisibility() == View.VISIBLE) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            for (int i = 0; i < markerList.size(); i++) {
                if (markerList.get(i).isPicker()) {

                    // For each picked marker, the whole table is queried again and scanned from
                    // the last row. Only the first row whose name equals the marker's is deleted
                    // by its _ID, so if two rows share a name, only the later one is removed.
                    Cursor c = db.query("marker", null, null, null, null, null, null);

                    if (c.getCount() > 0) {
                        if (c.moveToLast()) {
                            int idColIndex = c.getColumnIndex("_ID");
                            int nameColIndex = c.getColumnIndex("name");
                            do {
                                if (c.getString(nameColIndex).equals(markerList.get(i).getName())) {
                                    db.delete("marker", "_ID=" + c.getString(idColIndex), null);
                                    break;
                                }
                            } while (c.moveToPrevious());
                        }
                    }
                    c.close();
                }
            }
            // The index advances only when nothing is removed, because remove(i) shifts the next
            // element into position i. For example, picked items at 0 and 1 are both removed while
            // i stays at 0.
            for (int i = 0; i < markerList.size(); ) {
                if (markerList.get(i).isPicker()) {
                    markerList.remove(i);
                } else {
                    i++;
                }
            }
            // setList reloads from the database after the deletes. showDeleteButton then hides the
            // button, since no picked markers remain.
            setList();
            showDeleteButton();
            db.close();
        }
    }

    public void setPickerFalse() {
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).setPicker(false);

            toolbar_button_right.setVisibility(View.INVISIBLE);
            toolbar_button_right.setClickable(false);
        }
    }

    /**
     * Collects all marker names, then deletes each calendar row whose count column matches none of
     * them. If no markers exist, every calendar row is deleted.
     */
    public void deleteMarkersFromCalendar() {
        ArrayList<Marker> markers = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.query("marker", null, null, null, null, null, null);

        if ((c.getCount() > 0) && (c.moveToFirst())) {
            int nameColIndex = c.getColumnIndex("name");

            do {
                Marker marker = new Marker();
                marker.setName(c.getString(nameColIndex));
                markers.add(marker);
            } while (c.moveToNext());
        }
        c.close();

        c = db.query("calendar", null, null, null, null, null, null);
        ArrayList<String> deleteList = new ArrayList<>();

        boolean flag = false;
        // flag marks the no-markers case: the name comparison is skipped and every row is queued
        // for deletion.
        if (markers.size() == 0) {
            flag = true;
        }

        // Row IDs are collected during the scan and deleted only after it finishes, while the
        // cursor is still open.
        if ((c.getCount() > 0) && (c.moveToLast())) {
            int idColIndex = c.getColumnIndex("_ID");
            int nameColIndex = c.getColumnIndex("count");

            do {
                if (!flag) {
                    String markerName = c.getString(nameColIndex);
                    boolean exist = false;

                    for (int i = 0; i < markers.size(); i++) {
                        // Uses exact, case-sensitive string equality. For example, a calendar row
                        // with count "Work" survives only while a marker named "Work" exists.
                        if (markerName.equals(markers.get(i).getName())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist)
                        deleteList.add(c.getString(idColIndex));

                } else {
                    deleteList.add(c.getString(idColIndex));
                }

            } while (c.moveToPrevious());
        }
        for (int i = 0; i < deleteList.size(); i++) {
            db.delete("calendar", "_ID=" + deleteList.get(i), null);
        }

        c.close();
        db.close();
    }
}
