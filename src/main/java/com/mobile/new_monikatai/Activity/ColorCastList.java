/*
 * Shows per-colour or per-caste totals for a chosen ward and booth, and opens the matching voter
 * list when a row is tapped. onCreate reads the file_type and activity_name extras and fills the
 * ward spinner through GetData. It also wires both spinners and the Load button to the same
 * loading path: SelectActivity checks the selections, then initData runs a background query and
 * hands its rows to a ColorCastAdapter. The isLoadData flag is shared by SelectActivity and
 * onItemSelected and is set only while their synchronous part runs, so spinner callbacks raised in
 * that window do not start another load. onResume repeats the load whenever both spinners hold a
 * real selection.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.ColorCastAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ColorBean;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;

public class ColorCastList extends Activity implements
        AdapterView.OnItemSelectedListener {

    private Spinner spBoothList, spWardList;
    private ColorCastAdapter adapter;
    private Button btnLoad;
    private TextView txtSelWard, txtSelBooth, txtcategory, txtTotalQty,txtQty;
    /**
     * yadi_bhag is the booth value passed to the query and adapter, "0" when every booth is
     * selected; file_type decides which part of the booth label it comes from.
     */
    String yadi_bhag = "", file_type, activity_name;
    private RecyclerView colorCastList;
    ArrayList<ColorBean> color_array;
    private ProgressDialog progress;
    /**
     * ConstNo is derived from the ward label, but for file_type "4" it is replaced by the first
     * part of the booth label.
     */
    String ConstNo = "";
    /**
     * Set only while SelectActivity or an onItemSelected branch runs; while true, onItemSelected
     * ignores spinner changes.
     */
    boolean isLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_color_cast_list);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtSelBooth = (TextView) findViewById(R.id.txtSelBooth);
        colorCastList = (RecyclerView) findViewById(R.id.colorCastList);
        txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
        txtcategory = (TextView) findViewById(R.id.txtcategory);
        txtQty = (TextView) findViewById(R.id.txtQty);
        btnLoad = (Button) findViewById(R.id.btnLoad);
        // Both extras must be present: a missing extras bundle fails here, and a missing
        // activity_name fails on the equalsIgnoreCase call below.
        file_type = getIntent().getExtras().getString(
                "file_type");
        activity_name = getIntent().getExtras().getString(
                "activity_name");
        spBoothList.setOnItemSelectedListener(this);
        spWardList.setOnItemSelectedListener(this);
        // Any activity_name other than "color_list" is treated as the caste list, here and in the
        // query choice.
        String title = (activity_name.equalsIgnoreCase("color_list") ? getResources().getString(
                R.string.color_list) :  getResources().getString(
                R.string.caste_list)) ;
        setTitle(title);
        txtcategory.setText(title);
        btnLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectActivity();
            }
        });
        GetData.setType(txtSelWard, file_type, this);
        GetData.showWardList(spWardList, ColorCastList.this, file_type,
                spBoothList);
        // If the spinners have no items yet, SelectActivity does nothing, so this only loads when
        // GetData has already filled them.
        SelectActivity();
    }

    public void SelectActivity() {
        isLoadData = true;
        // When either spinner has no item, no dialog is shown and nothing is loaded.
        if (spWardList.getSelectedItem() != null
                && spBoothList.getSelectedItem() != null) {
            // "Select" is the placeholder entry; choosing it in either spinner shows a prompt
            // instead of loading.
            if (spWardList.getSelectedItem().toString()
                    .equalsIgnoreCase("Select")
                    || spBoothList.getSelectedItem().toString()
                    .equalsIgnoreCase("Select")) {
                DialogBox box = new DialogBox(ColorCastList.this);
                box.get_adb().setMessage(
                        "Please Select " + getResources().getString(R.string.ward_no)
                                + " and Booth.");
                box.get_adb().setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                box.get_adb().show();
            } else {
                // doInBackground computes ConstNo again, so this value matters only until the task
                // runs.
                ConstNo = Constants.CheckMultiLangConsNO(spWardList
                        .getSelectedItem().toString());
                initData();
            }
        }
        isLoadData = false;
    }

    public void initData() {
        AsyncTask<Void, Void, ArrayList<ColorBean>> task = new AsyncTask<Void, Void, ArrayList<ColorBean>>() {
            // Keeps the dialog this run opened, because the shared progress field can be replaced
            // by a later run before this one finishes; onPostExecute then dismisses its own
            // dialog.
            private ProgressDialog taskProgress;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress = new ProgressDialog(ColorCastList.this);
                progress.setMessage("Fetching Data.Please Wait..");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setProgress(0);
                progress.setMax(100);
                progress.show();
                progress.setIndeterminate(false);
                progress.setCancelable(false);
                taskProgress = progress;
            }

            @Override
            protected ArrayList<ColorBean> doInBackground(Void... params) {
                color_array = new ArrayList<>();
                // Example: with a booth label "X-Y", s[0] is "X" and s[1] is "Y". For file_type
                // "4" this gives yadi_bhag "Y" and ConstNo "X". Otherwise it gives yadi_bhag "X"
                // and ConstNo from the ward. With file_type "4", a label must contain a hyphen for
                // s[1] to exist.
                String s[] = spBoothList.getSelectedItem().toString()
                        .split("-");
                ConstNo = Constants.CheckMultiLangConsNO(spWardList
                        .getSelectedItem().toString());
                if (spBoothList.getSelectedItem().toString()
                        .equalsIgnoreCase("Booth - All")) {
                    yadi_bhag = "0";
                } else {
                    yadi_bhag = file_type.equalsIgnoreCase("4") ? s[1] : s[0];
                    ConstNo = file_type.equalsIgnoreCase("4") ? s[0] : ConstNo;
                }

                // Colours come from Color_Master keyed by ColourNo, and castes come from the jat
                // table keyed by SrNo. Both are totalled against MatadarFirstYadi for the chosen
                // booth and ward.
                if (activity_name.equalsIgnoreCase("color_list")) {
                    color_array = GetData
                            .setDataWithTotal(
                                    activity_name,
                                    "Select details,id from Color_Master order by id asc",
                                    "ColourNo", "MatadarFirstYadi", yadi_bhag,
                                    ConstNo);
                } else {
                    // LangValue "E" selects the English name column; any other value uses the Name
                    // column.
                    String name = Constants.LangValue
                            .equalsIgnoreCase("E") ? "NameEnglish"
                            : "Name";
                    color_array = GetData.setDataWithTotal(
                            activity_name,
                            "Select " + name
                                    + ",SrNo from jat order by SrNo Asc",
                            "SrNo", "MatadarFirstYadi", yadi_bhag, ConstNo);
                }

                return color_array;
            }

            @Override
            protected void onPostExecute(ArrayList<ColorBean> arrayList) {
                super.onPostExecute(arrayList);
                if (taskProgress.isShowing())
                    taskProgress.dismiss();
                adapter = new ColorCastAdapter(ColorCastList.this, arrayList,
                        activity_name, yadi_bhag, ConstNo, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The row's TextView carries the category id in its tag and the display
                        // name in its text, and both are forwarded to AllVoterList.
                        TextView txtColorCast = (TextView) v.findViewById(R.id.txtColorCast);
                        String s[];
                        // The click sends "Booth " for the all-booths case rather than the "0"
                        // used for the query, so AllVoterList receives a different yadi_bhag value
                        // from the adapter.
                        String yadiBhag = "Booth ";
                        if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {

                            s = spBoothList.getSelectedItem().toString().split("-");
                            yadiBhag = file_type.equalsIgnoreCase("4") ? s[1] : s[0];
                        } else
                            yadiBhag = "Booth ";
                        Intent i = new Intent(ColorCastList.this, AllVoterList.class);
                        i.putExtra("activity_name", activity_name);
                        i.putExtra("color_cast_id", txtColorCast.getTag().toString());
                        i.putExtra("yadi_bhag", yadiBhag);
                        i.putExtra("const_no", ConstNo);
                        i.putExtra("color_cast_name", txtColorCast.getText().toString());
                        i.putExtra("parameter", "");
                        i.putExtra("file_type", file_type);
                        startActivity(i);
                    }
                });
                RecyclerView.LayoutManager mLayoutManager = new MyLinearLayoutManager(getApplicationContext());
                colorCastList.setLayoutManager(new MyLinearLayoutManager(ColorCastList.this));
                colorCastList.setItemAnimator(new DefaultItemAnimator());
                colorCastList.setAdapter(adapter);
            }
        };
        task.execute();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Changing the ward refills the booth spinner; changing the booth reloads the totals
        // unless the ward is still the placeholder.
        if (parent.getId() == R.id.spWardList ) {
            if (!isLoadData) {
                isLoadData = true;
                GetData.showBoothList(spBoothList, this,
                        spWardList.getSelectedItem().toString(), "activity_name");
                isLoadData = false;
            }
        } else if (parent.getId() == R.id.spBoothList ) {
            if (!isLoadData) {
                isLoadData = true;
                if (!spWardList.getSelectedItem().toString()
                        .equalsIgnoreCase("Select"))
                    initData();
                isLoadData = false;
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return, for example from AllVoterList, so the
        // totals are re-queried with the current selection.
        if (spWardList.getSelectedItem() != null
                && spBoothList.getSelectedItem() != null
                && !spWardList.getSelectedItem().toString()
                .equalsIgnoreCase("Select")
                && !spBoothList.getSelectedItem().toString()
                .equalsIgnoreCase("Select")) {
            initData();
        }
        // The title and labels are set again from resources so they follow the current language
        // after the activity resumes.
        String title = (activity_name.equalsIgnoreCase("color_list") ?  getResources().getString(
                R.string.color_list) : getResources().getString(
                R.string.caste_list)) ;
        setTitle(title);
        txtSelBooth.setText(getResources().getString(R.string.select_booth));
        txtcategory.setText(title);
        txtQty.setText(getResources().getString(R.string.total_qty));
    }
}
