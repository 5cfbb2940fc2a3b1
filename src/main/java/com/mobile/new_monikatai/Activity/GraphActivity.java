/*
 * Draws a bar chart that counts voter records per colour code, filtered by the ward and booth
 * picked in two spinners. onCreate reads the caller's extras, fills the ward spinner and draws an
 * initial chart. Ward changes reload the booth list, and booth changes redraw through
 * select_Graph. select_Graph pulls axis labels and bar heights from the database: getDataSet runs
 * one getCount query per Color_Master row. The options menu switches between English and the
 * configured default language by writing the shared Constants.LangValue and restarting this
 * activity with the same intent.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class GraphActivity extends Activity implements OnChartValueSelectedListener {

    BarChart chart1;
    Spinner glist, spBoothList, spWardList;
    TextView txtSelWard;

    /**
     * Chosen by the activity_name extra; it picks the screen title, and in getCount the value
     * result_analysis adds a voted='Y' filter to every count.
     */
    String Activitytype = "";
    /**
     * Passed unchanged to GetData to set the selection label and to build the ward list.
     */
    String file_type = "";
    String ConstNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated layout uses it.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_graph);

        chart1 = (BarChart) findViewById(R.id.chart1);

        LocaleHelper.setLocale(GraphActivity.this, "en");

        file_type = getIntent().getStringExtra("file_type");
        // The caller must supply activity_name; a missing value is null here and equalsIgnoreCase
        // on the next line would throw.
        Activitytype = getIntent().getExtras().getString("activity_name");
        if (Activitytype.equalsIgnoreCase("strength_analysis")) {
            setTitle(getResources().getString(R.string.strength_analysis));
        } else {
            setTitle(getResources().getString(R.string.result));
        }
        glist = (Spinner) findViewById(R.id.glist);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        GetData.setType(txtSelWard, file_type, GraphActivity.this);

        GetData.showWardList(spWardList, GraphActivity.this, file_type, spBoothList);

        // Initial draw, before any listener is set. If either spinner still shows Select,
        // getDataSet adds no entries, so the chart gets labels but no bars.
        select_Graph("VericalBar");
        spWardList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each ward pick rebuilds the booth spinner for that ward, which in turn fires the
                // booth listener and redraws.
                GetData.showBoothList(spBoothList, GraphActivity.this, spWardList.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The check runs once, at creation time, so the booth listener is attached only if a ward
        // other than Select is already chosen when the activity starts.
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            spBoothList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select")) {
                        // Booth labels are split on "-" and only the leading part is kept,
                        // matching how getCount reads the booth number.
                        String booth = spBoothList.getSelectedItem().toString().split("-")[0];
                        if (!booth.equalsIgnoreCase("Booth ")) {
                            Integer.parseInt(booth);
                        }
                    }
                    // Redraws with whatever graph name glist currently shows; select_Graph acts
                    // only on "VericalBar".
                    select_Graph(glist.getSelectedItem().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Builds the single bar series: one BarEntry per Color_Master row, with x index i counting
     * from 0 and height getCount(booth, i, ward). With three colour rows the bars sit at x 0, 1
     * and 2 and count ColourNo 0, 1 and 2. Any exception in the outer block leaves dataSets null.
     */
    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = null;
        try {
            ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();

            SQLiteDatabase database = DatabaseManagement.initDatabase();
            Cursor cursor = null;
            try {

                // Bars are added only when both a ward and a booth are chosen; otherwise the list
                // stays empty but a data set is still returned.
                if (!((spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) || spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                    cursor = database.rawQuery("select id from Color_Master", null);
                    int i = 0;
                    while (cursor.moveToNext()) {
                        // The colour is matched by the loop index i, not by the id column read
                        // from the row, so bar order follows row order.
                        BarEntry v1 = new BarEntry(getCount(spBoothList.getSelectedItem().toString(), i, spWardList.getSelectedItem().toString()), i);
                        valueSet1.add(v1);
                        i = i + 1;
                    }
                }

            } catch (Exception e) {
                Log.e("getXAxisValues: 555->", e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();

                }
            }

            BarDataSet barDataSet1 = new BarDataSet(valueSet1, "# of Calls");
            barDataSet1.setValueTextSize(14);
            barDataSet1.setBarShadowColor(Color.BLACK);
            // Bars cycle through the shared Constants.COLORFUL_COLORS palette in order.
            barDataSet1.setColors(Constants.COLORFUL_COLORS);
            dataSets = new ArrayList<BarDataSet>();
            dataSets.add(barDataSet1);
        } catch (Exception e) {
            Log.e("get 1111------------->", e.getMessage());
        }
        return dataSets;
    }

    /**
     * Like getDataSet but as pie entries: rows whose Details is empty are skipped, and i advances
     * only on kept rows. With Details "A", "", "B" there are two entries, at x 0 and 1, counting
     * ColourNo 0 and 1. It needs only a ward, not a booth.
     */
    private PieDataSet getDataSetpie() {

        ArrayList<Entry> valueSet1 = new ArrayList<Entry>();

        SQLiteDatabase database = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        try {

            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                cursor = database.rawQuery("select id,Details from Color_Master", null);
                int i = 0;
                while (cursor.moveToNext()) {
                    if (!cursor.getString(1).equalsIgnoreCase("")) {
                        Entry v1 = new Entry(getCount(spBoothList.getSelectedItem().toString(), i, spWardList.getSelectedItem().toString()), i);
                        valueSet1.add(v1);
                        i = i + 1;
                    }
                }
            }

        } catch (Exception e) {
            Log.e("getXAxisValues: 555->", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();

            }
        }
        PieDataSet barDataSet1 = new PieDataSet(valueSet1, "# of Calls");
        barDataSet1.setValueTextSize(14);
        barDataSet1.setColors(Constants.COLORFUL_COLORS);

        return barDataSet1;
    }

    /**
     * Returns one label per Color_Master row in query order, so label n lines up with the bar at x
     * index n from getDataSet. A null details value becomes "Blank". Errors are logged or
     * swallowed, and whatever labels were read are returned.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        try {
            SQLiteDatabase database = DatabaseManagement.initDatabase();
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select details from Color_Master", null);
                while (cursor.moveToNext()) {
                    xAxis.add(cursor.getString(0) != null ? cursor.getString(0) : "Blank");
                }
            } catch (Exception e) {
                Log.e("getXAxisValues: 333--> ", e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
        } catch (Exception e) {
        }
        return xAxis;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The chart reports a null entry when a tap clears the highlight, so there is nothing to
        // show.
        if (e == null)
            return;
        Toast.makeText(this, "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                + ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Maps the graph name to a case number. Only "VericalBar" gives 0; any other name leaves -1
     * and the chart is left unchanged.
     */
    public void select_Graph(String gname) {
        int position = -1;
        switch (gname) {
            case "VericalBar":
                position = 0;
                break;
        }
        switch (position) {

            case 0:
                // Labels and values each come from a separate database pass; both walk
                // Color_Master, so their lengths agree.
                BarData data = new BarData(getXAxisValues(), getDataSet());
                chart1.setData(data);
                chart1.setDescription("");
                // Animates both axes over 500 ms each. invalidate then forces a redraw with the
                // new data.
                chart1.animateXY(500, 500);
                chart1.invalidate();
                chart1.setVisibility(View.VISIBLE);
                chart1.setOnChartValueSelectedListener(this);
                chart1.setDrawGridBackground(false);

                chart1.setDescriptionTextSize(14);
                chart1.setDragEnabled(true);

                //set visible area
                chart1.setVisibleXRange((float) 15);

                XAxis xAxis = chart1.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setTextSize(14);
                YAxis yAxisRight = chart1.getAxisRight();
                // Only the left axis shows values; the right axis is hidden.
                yAxisRight.setEnabled(false);
                yAxisRight.setTextSize(14);
                YAxis yAxisLeft = chart1.getAxisLeft();
                yAxisLeft.setDrawAxisLine(false);
                yAxisLeft.setTextSize(14);
                break;
        }
    }

    /**
     * Counts MatadarFirstYadi rows for one colour code, optionally narrowed by booth, ward and
     * voting status. It returns 0 when no row comes back.
     */
    public float getCount(String boothno, int id, String wardno) {
        String[] boothList = boothno.split("-");
        String booth = boothList[0];
        int b;
        // A leading part of exactly "Booth " stands for all booths, giving b = 0 and no YadiBhag
        // filter. A label such as "12-School" gives b = 12, and a non-numeric prefix makes
        // parseInt throw.
        if (booth.equalsIgnoreCase("Booth ")) {
            b = 0;
        } else {
            b = Integer.parseInt(booth);
        }

        String wardlist = "";
        // Any of the three "all" strings clears the ward filter. Otherwise the ward text is taken
        // from the spinner itself, not from the wardno argument.
        if (wardno.equalsIgnoreCase(getResources().getString(R.string.all_ward)) || wardno.equalsIgnoreCase(getResources().getString(R.string.all_gan)) || wardno.equalsIgnoreCase(getResources().getString(R.string.all_gaon)) ) {
            wardlist = "";
        } else {
            wardlist = spWardList.getSelectedItem().toString();
        }

        SQLiteDatabase database = DatabaseManagement.initDatabase();
        String filename = "",voted="";

        if (Activitytype.equalsIgnoreCase("result_analysis")) {
            filename = "MatadarFirstYadi";
            // Only result_analysis restricts the count to voters marked 'Y'; both branches query
            // the same table.
            voted = " and voted='Y'";
        } else {
            filename = "MatadarFirstYadi";
            voted = "";
        }

        // the ward name is bound as a query argument
        String[] args = wardlist.equalsIgnoreCase("") ? null : new String[]{wardlist};

        // The where clause always has ColourNo = id; YadiBhag = b is added when b is not 0, and
        // ConstNo = ? when a ward is chosen. For example, result_analysis with booth 12, ward W3
        // and id 2 gives "where ColourNo==2 and voted='Y' and YadiBhag=12 and ConstNo=?" with
        // argument W3. SQLite treats == like =.
        Cursor cursor = database.rawQuery("select count(ColourNo) from " + filename + (wardlist.equalsIgnoreCase("") ? (b == 0 && !Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id : b != 0 && !Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id + voted + " and YadiBhag=" + b : b == 0 && Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id + voted : " where ColourNo==" + id + voted + " and YadiBhag=" + b) :
                (b == 0 && !Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id + " and ConstNo=?" : b != 0 && !Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id + " and YadiBhag=" + b + " and ConstNo=?" :
                        b == 0 && Activitytype.equalsIgnoreCase("result_analysis") ? " where ColourNo=" + id + voted + " and ConstNo=?" : " where ColourNo==" + id + voted + " and YadiBhag=" + b + " and ConstNo=?")), args);
        float value = 0;

        try {
            // count() returns a single row, so the loop keeps that one value.
            while (cursor.moveToNext()) {
                value = cursor.getInt(0);
            }
        } finally {
            // Both the cursor and this call's own database handle are closed even if reading
            // fails.
            cursor.close();
            database.close();
        }
        return value;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on every prepare, so items are not added twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);

        // The language and theme items are hidden here, yet the language icon below is still
        // updated to match the current setting.
        menu.findItem(R.id.action_language).setVisible(false);
        menu.findItem(R.id.action_theme).setVisible(false);

        // In English mode the icon shows the language a tap would switch to, picked by the
        // default_lang code "0" to "3" or empty. In any other mode it shows the English icon.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else {
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A tap on the language item switches between English and the default language. From
        // English it goes to the language given by default_lang; from any other mode it goes back
        // to English.
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(GraphActivity.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(GraphActivity.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(GraphActivity.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(GraphActivity.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(GraphActivity.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // The activity finishes and restarts from its own intent so the layout and strings
                // are loaded again under the new locale. Passing 0, 0 to both transition calls
                // suppresses the animation.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(GraphActivity.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            // Help opens on top of this screen; the graph activity stays in the back stack.
            startActivity(new Intent(this, HelpActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
