/*
 * Lets the user create a marker by typing a name and picking one color from the palette grid, then
 * stores it in the marker table. The palette is reloaded from the color table on every resume with
 * the selection cleared, and pickedColor holds the chosen color string, or "1" while nothing is
 * picked. changePicker keeps at most one cell selected. Before inserting the row and closing the
 * screen, onClickRightControl rejects a missing color, a name or color already used by a marker,
 * and an empty name. Another button offers an external store page for more colors.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class NewMarkerActivity extends AppCompatActivity {

    ArrayList<MyColor> colorList;
    /**
     * Either the sentinel "1" or a palette string such as "#0D0ADB". That string is compared
     * against the marker table and stored in it.
     */
    String pickedColor;
    MyColorAdapter adapter;

    DatBaz dbHelper;
    GridView gvList;
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_marker);
        initialization();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume colorList is still empty, so clearing only matters when the screen
        // returns. setList then rebuilds the list with every item unpicked.
        clearPicker();
        pickedColor = "1";
        setList();

        gvList.setOnItemClickListener(oneColor);
    }

    public void initialization() {
        //заполнение toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.s_act_new_marker);
        //заполнение toolbar

        dbHelper = new DatBaz(this);
        gvList = findViewById(R.id.gvList);
        etName = findViewById(R.id.etName);
        colorList = new ArrayList<>();
        pickedColor = "1";
    }

    /**
     * Palette rows are read from last to first, so the grid shows the color table in reverse
     * order. With the seeded palette, "#7131B4" comes first and "#0D0ADB" last.
     */
    public void setList() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.query("color", null, null, null, null, null, null);

        if (c.getCount() > 0) {
            colorList = new ArrayList<>();
            if (c.moveToLast()) {
                int colorColIndex = c.getColumnIndex("color");
                do {
                    MyColor color = new MyColor();
                    color.setColor(c.getString(colorColIndex));
                    color.setPicker(false);
                    colorList.add(color);
                } while (c.moveToPrevious());
            }
        }
        c.close();
        adapter = new MyColorAdapter(this, colorList);

        gvList.setAdapter(adapter);
    }

    public void clearPicker() {
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).setPicker(false);
        }
    }

    /**
     * Keeps a single selection. Tapping the picked cell unpicks it and resets pickedColor to "1";
     * tapping another cell picks it and unpicks all others. For example, with cell 2 picked,
     * tapping cell 5 sets pickedColor to cell 5's color and clears cell 2.
     */
    public void changePicker(int n) {
        for (int i = 0; i < colorList.size(); i++) {
            if (i == n) {
                if (colorList.get(i).isPicker()) {
                    colorList.get(i).setPicker(false);
                    // "1" means that no color is picked
                    pickedColor = "1";
                } else {
                    colorList.get(i).setPicker(true);
                    pickedColor = colorList.get(i).getColor();
                }
            } else {
                colorList.get(i).setPicker(false);
            }
        }
    }

    /**
     * Updates the selection, then redraws the grid so the highlight follows it.
     */
    AdapterView.OnItemClickListener oneColor = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            changePicker(position);
            adapter.notifyDataSetChanged();
        }
    };

    public void onClickRightControl(View view) {
        // If no color is picked, nothing is read from the database; a toast only asks for a color.
        if (!pickedColor.equals("1")) {
            boolean flag = false;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c = db.query("marker", null, null, null, null, null, null);


            if (c.getCount() > 0) {
                if (c.moveToLast()) {
                    int nameColIndex = c.getColumnIndex("name");
                    int colorColIndex = c.getColumnIndex("color");

                    // Scans markers from last to first and stops at the first conflict. Within one
                    // row the name is checked before the color, so a row that matches both reports
                    // only the name. Both comparisons use exact string equality.
                    do {
                        if (c.getString(nameColIndex).equals(etName.getText().toString())) {
                            flag = true;

                            Toast toast = Toast.makeText(getApplicationContext(), R.string.s_toast_new_marker_name, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.BOTTOM, 0, 50);
                            toast.show();

                            etName.setText("");
                            etName.setHint(R.string.s_hint_enter_name);
                            break;
                        }
                        // A clashing color leaves the typed name in place, unlike a clashing name,
                        // which is cleared from the field.
                        if (c.getString(colorColIndex).equals(pickedColor)) {
                            flag = true;

                            Toast toast = Toast.makeText(getApplicationContext(), R.string.s_toast_new_marker_color, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.BOTTOM, 0, 50);
                            toast.show();
                            break;
                        }
                    } while (c.moveToPrevious());
                }
            }
            c.close();
            // flag is set when any conflict was found. In that case nothing is inserted and the
            // screen stays open.
            if (flag) {
                db.close();
            } else {
                // The name length is checked only after the scan, so an empty name with an unused
                // color reaches this branch and gets a toast.
                if (etName.getText().toString().length() > 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("name", etName.getText().toString());
                    cv.put("color", pickedColor);
                    db.insert("marker", null, cv);
                    db.close();
                    // Finishing returns to the previous screen. When that screen is
                    // MarkerActivity, its onResume reloads the list and shows the new marker.
                    finish();
                } else {
                    etName.setText("");
                    etName.setHint(R.string.s_hint_enter_name);

                    Toast toast = Toast.makeText(getApplicationContext(), R.string.s_toast_enter_name, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 50);
                    toast.show();
                }
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.s_toast_color, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.show();
        }
    }

    public void onClickLeftControl(View view) {
        onBackPressed();
    }

    /**
     * The positive button opens an external store page through an ACTION_VIEW intent; the negative
     * button only closes the dialog.
     */
    public void onClickDownload(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.s_alert_more_colors));
        alert.setMessage(getString(R.string.s_alert_more_colors_op));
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
