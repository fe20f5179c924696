/*
 * Shows a grid of colors from the color table, marks the one passed in the launching intent's
 * color extra, and returns the color that is tapped. onCreate sets up the helper, the grid and an
 * empty list, and each onResume rebuilds the list from the database and reattaches the click
 * listener. A tap updates the marks, sets RESULT_OK with the chosen color string under the color
 * extra, and finishes the activity.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class ColorPickerDialog extends AppCompatActivity {

    GridView gvList;
    ArrayList<MyColor> colorList;
    MyColorAdapter adapter;
    String pickedColor;
    DatBaz dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_picker);
        initialization();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearPicker();
        // If the launching intent has no color extra, pickedColor becomes null and no cell is
        // marked.
        pickedColor = getIntent().getStringExtra("color");
        setList();
        gvList.setOnItemClickListener(oneColor);
    }

    public void initialization() {
        dbHelper = new DatBaz(this);
        gvList = findViewById(R.id.gvList);
        colorList = new ArrayList<MyColor>();
        pickedColor = "1";
    }

    public void setList() {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("color", null, null, null, null, null, null);

        // If the table is empty, the previous list is kept and shown again.
        if (c.getCount() > 0) {
            colorList = new ArrayList<MyColor>();
            // Rows are read from last to first, so the grid shows the table in reverse order.
            if (c.moveToLast()) {
                // определяем номера столбцов по имени в выборке
                int colorColIndex = c.getColumnIndex("color");
                do {
                    MyColor color = new MyColor();
                    color.setColor(c.getString(colorColIndex));
                    if (c.getString(colorColIndex).equals(pickedColor)) {
                        pickedColor = "" + (colorList.size() - 1);
                        color.setPicker(true);
                    } else
                        color.setPicker(false);
                    colorList.add(color);
                } while (c.moveToPrevious());
            }
        }
        adapter = new MyColorAdapter(this, colorList);
        gvList.setAdapter(adapter);
        c.close();
        db.close();
    }

    public void clearPicker() {
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).setPicker(false);
        }
    }

    /**
     * Tapping the marked cell unmarks it. Tapping any other cell marks it, records its color and
     * unmarks all the rest, so at most one cell is marked.
     */
    public void changePicker(int n) {
        for (int i = 0; i < colorList.size(); i++) {
            if (i == n) {
                if (colorList.get(i).isPicker())
                    colorList.get(i).setPicker(false);
                else {
                    colorList.get(i).setPicker(true);
                    pickedColor = colorList.get(i).getColor();
                }
            } else
                colorList.get(i).setPicker(false);
        }
    }

    AdapterView.OnItemClickListener oneColor = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            changePicker(position);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // The result carries the tapped cell's color even when that tap only unmarked it.
            intent.putExtra("color", colorList.get(position).getColor());
            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
