/*
 * Shows a grid of voter counts for one booth or for all booths, and opens the matching voter list
 * when a cell is tapped. The ward spinner fills the booth spinner through GetData. Picking a booth
 * stores its number in yadi_bhag and starts Display_data_New, which runs the counting queries
 * against the local database off the UI thread and then rebuilds the grid adapter. Grid clicks
 * read yadi_bhag, ConstNo and file_type and hand them to AllVoterList. The language menu item
 * switches Constants.LangValue and the locale, then restarts this activity with its own intent.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.OverallAnalysisAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

/**
 * Listens to item selection on both spinners and tells them apart by view id in onItemSelected.
 */
public class OverallAnalysis extends Activity implements AdapterView.OnItemSelectedListener {
    Spinner spBoothList, spWardList;
    GridView gridview;
    OverallAnalysisAdapter adapter = null;
    /**
     * Holds the nine cells built in onPostExecute. Their order must match the click switch in
     * onCreate, so position 0 is male counts and position 8 is non-voted counts.
     */
    ArrayList<ListBean> grid_bean_array;
    /**
     * Holds the last first-visible grid position recorded by the scroll listener. It is restored
     * after each reload so the grid keeps its scroll place.
     */
    int ConstPosition = 0;
    int index = 0;
    String value = "E", file_type = "";
    Resources r;
    Intent intent;
    String getValue = "";
    /**
     * yadi_bhag is the selected booth number as text, with "0" meaning all booths. ConstNo is only
     * forwarded as an extra and is not set anywhere in this class.
     */
    String yadi_bhag = "", ConstNo = "";
    String[] selection;
    public static TextView tv;
    boolean isPrevious = false;
    private TextView txtSlectWard, txtElection;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_overall_analysis);

        // The launching intent must carry extras with "file_type". If getExtras() returns null,
        // this line throws.
        file_type = getIntent().getExtras().getString("file_type");
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            setTitle(getResources().getString(R.string.all_analysis));
        } else {
            setTitle(getResources().getString(R.string.all_analysis));
        }
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spBoothList.setOnItemSelectedListener(this);

        spWardList = (Spinner) findViewById(R.id.spWardList);
        spWardList.setOnItemSelectedListener(this);

        txtSlectWard = (TextView) findViewById(R.id.txtSlectWard);

        // initView must run before the next line, because it assigns gridview.
        initView();

        index = gridview.getFirstVisiblePosition();



        // Sets the ward label and fills the ward spinner for this file_type. The spinner's initial
        // selection then reaches onItemSelected, which fills the booth spinner and, in turn, loads
        // the grid.
        GetData.setType(txtSlectWard, file_type, OverallAnalysis.this);
        GetData.showWardList(spWardList, OverallAnalysis.this, file_type, spBoothList);

        r = this.getResources();

        isPrevious = true;

        // Each grid position opens AllVoterList with a different "activity_name". Every case
        // passes "parameter" as "#" followed by the booth number; for all booths that gives "#0".
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                switch (position) {
                    case 0:  // male
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "male_list");
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);
                        break;
                    case 1: //female
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "female_list");
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);
                        break;
                    case 2:  // phone
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "phone_analysis_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);

                        break;
                    case 3: // email
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "email_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);
                        break;
                    case 4: // change adress
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "changed_address");
                        // Only the changed-address list gets a "~#" prefix in "parameter"; all
                        // other cases use "#".
                        intent.putExtra("parameter", "~#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);

                        break;
                    case 5: // dead
                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "dead_analysis_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);

                        break;
                    case 6:// visited voter

                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "visited_analysis_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);


                        break;
                    case 7:// voted

                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "voted_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);

                        break;
                    case 8:// non voted

                        intent = new Intent(OverallAnalysis.this, AllVoterList.class);
                        intent.putExtra("activity_name", "nonvoted_list");
                        intent.putExtra("parameter", "#" + yadi_bhag);
                        intent.putExtra("const_no", ConstNo);
                        intent.putExtra("file_type", file_type);
                        startActivity(intent);


                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Looks up the grid and keeps ConstPosition up to date on every scroll callback.
     * Display_data_New relies on that value to put the scroll position back after swapping
     * adapters.
     */
    private void initView() {
        gridview = (GridView) findViewById(R.id.grid_analysis);
        gridview.setOnScrollListener(new GridView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ConstPosition = gridview.getFirstVisiblePosition();
            }
        });

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        // The menu is cleared and inflated again on each prepare. This keeps a single language
        // item whose icon reflects the current LangValue.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // While the app is in English, the icon shows the configured default language, which is
        // what a tap switches to: "0" gives m, "1" h, "2" k, "3" g, and "" e. In any other
        // language the icon shows e, because a tap returns to English. If default_lang matches
        // none of these cases, the icon from the menu resource stays.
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
        } else menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        return super.onPrepareOptionsMenu(menu);
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            // Toggles between English and the language chosen by default_lang. For example, with
            // default_lang "1", English switches to "H" with locale "hi", and the next tap goes
            // back to "E"/"en". An unmatched default_lang leaves LangValue unchanged but still
            // restarts the activity.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(OverallAnalysis.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(OverallAnalysis.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(OverallAnalysis.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(OverallAnalysis.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(OverallAnalysis.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // Finishing and restarting with getIntent() reloads the layout and strings under
                // the new locale and keeps the file_type extra. The zero transitions hide the
                // restart animation.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(OverallAnalysis.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }

        // this manages the clicks on the app bar items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A ward change refills the booth spinner using the ward's text. A booth change derives
     * yadi_bhag and reloads the grid, so every booth selection, including the initial one,
     * triggers a database pass.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spWardList) {
            GetData.showBoothList(spBoothList, OverallAnalysis.this, spWardList.getSelectedItem().toString(), "OverallAnalysis");
        } else if (parent.getId() == R.id.spBoothList) {
            String SelectionText = parent.getSelectedItem().toString();
            // The "Booth - All" entry maps to "0", which the queries treat as no booth filter.
            // This check is case-insensitive.
            if (SelectionText.equalsIgnoreCase("Booth - All")) {
                yadi_bhag = "0";
            } else {
                // Takes the text before the first "-" as the booth number. For example,
                // "12-School" gives "12", which is then used as SrNo=12 and YadiBhag='12'.
                yadi_bhag = SelectionText.split("-")[0];
            }
            Display_data_New();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs the counting queries in an AsyncTask. onPreExecute and onPostExecute run on the UI
     * thread, and doInBackground runs on a worker thread. It reads yadi_bhag when the queries run,
     * so a later booth selection starts a separate task with its own value.
     */
    public void Display_data_New() {

        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is stored in a field so that onDestroy can dismiss it if the activity
                // ends while a load is running. Making it non-cancelable blocks input until the
                // counts arrive.
                progress = new ProgressDialog(OverallAnalysis.this);
                progress.setMessage("Fetching Data.Please Wait..");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setProgress(0);
                progress.setMax(100);
                progress.show();
                progress.setIndeterminate(false);
                progress.setCancelable(false);
            }


            @Override
            protected ArrayList<String> doInBackground(Void... Void) {
                ArrayList<String> list = new ArrayList<>();
                // Filter appended for a single booth. Each query below adds it, or an inline copy
                // of it, only when yadi_bhag is not "0".
                String ConditionForAll = " and YadiBhag='" + yadi_bhag + "'";
                String COL[] = {"Count(Sex)", "Count(MobileNo or PhoneNo)", "Count(PhoneNo)", "Count(EMailId)", "Count(Voted)", "Count(CAdd1 or CAdd1English)", "Count(RefNo)", "Count(Status)", "Count(Is_Visited)",};

                // "0" means all booths: take the totals from the settings instead of a single booth
                if (yadi_bhag.equalsIgnoreCase("0")) {
                    // The order of list.add calls fixes the data indexes read in onPostExecute.
                    // Index 0 is male and index 1 is female, then phone, email, changed address,
                    // Status='Y', visited, voted and non-voted.
                    list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select TotalMale from OperatingSettings ", true).toString());
                    list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select TotalFemale from OperatingSettings ", true).toString());

                } else {
                    // For a single booth, the male and female totals come from the Booth row whose
                    // SrNo equals yadi_bhag, not from counting voter rows.
                    list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select BoothMaleTotal from Booth  where  SrNo=" + yadi_bhag, true).toString());
                    list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select BoothFemaleTotal from Booth where  SrNo=" + yadi_bhag, true).toString());
                }
                // Counts voters with either a mobile or a phone number. The booth filter is
                // appended after the OR group, which is kept in parentheses so the filter applies
                // to both numbers.
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[1] + " from MatadarFirstYadi where (MobileNo<>'' or PhoneNo<>'')  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : ConditionForAll), true).toString());
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[3] + " from MatadarFirstYadi where EMailId<>''  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[5] + " from MatadarFirstYadi where (CAdd1 <>'' or CAdd1English<>'')  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[7] + " from MatadarFirstYadi where Status='Y'  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[8] + " from MatadarFirstYadi where Is_Visited='1'  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[4] + " from MatadarFirstYadi where Voted='Y'  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                // Rows with Voted 'N' or empty are counted together as non-voted, using the same
                // Count(Voted) column as the voted query.
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[4] + " from MatadarFirstYadi where (Voted='N' or Voted='')  " + (yadi_bhag.equalsIgnoreCase("0") ? "" : " and YadiBhag='" + yadi_bhag + "'"), true).toString());
                // This query uses AllDubarVoterSummery and starts its own WHERE clause, because it
                // has no other condition. Its result is added after the nine values read by
                // onPostExecute.
                list.add(DatabaseManagement.GetMaxIDFromLocalDB("Select " + COL[6] + " from AllDubarVoterSummery  " + (!yadi_bhag.equalsIgnoreCase("0") ? " where YadiBhag='" + yadi_bhag + "'" : ""), true).toString());
                Log.e("doInBackground", "doInBackground: " + list.toArray().toString());

                return list;
            }


            @Override
            protected void onPostExecute(ArrayList<String> data) {
                super.onPostExecute(data);
                // Closes the dialog before building the grid. The isShowing check avoids
                // dismissing a dialog that is already closed.
                if (progress.isShowing())
                    progress.dismiss();
                // Builds a fresh list on each load so that cells never pile up across booth
                // changes. Entry i takes data.get(i) and stays in step with the order of the
                // list.add calls in doInBackground.
                grid_bean_array = new ArrayList<>();
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.total_male) : getResources().getString(R.string.total_male), data.get(0)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.total_female) : getResources().getString(R.string.total_female), data.get(1)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.phone_no_list) : getResources().getString(R.string.phone_no_list), data.get(2)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.email) : getResources().getString(R.string.email), data.get(3)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.changed_address_list) : getResources().getString(R.string.changed_address_list), data.get(4)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.dead) : getResources().getString(R.string.dead), data.get(5)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.visited_voters) : getResources().getString(R.string.visited_voters), data.get(6)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.voted) : getResources().getString(R.string.voted), data.get(7)));
                grid_bean_array.add(new ListBean(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.non_voted) : getResources().getString(R.string.non_voted), data.get(8)));


                // A new adapter receives the current booth number and ConstNo together with the
                // cells.
                adapter = new OverallAnalysisAdapter(OverallAnalysis.this, grid_bean_array, yadi_bhag, ConstNo);
                gridview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Restores the scroll position recorded by the scroll listener, because setting a
                // new adapter resets the grid to the top.
                gridview.setSelection(ConstPosition);

            }
        }.execute();
    }

    /**
     * Dismisses the dialog if a load is still showing it when the activity is destroyed, for
     * example during the language restart.
     */
    @Override
    public void onDestroy() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        super.onDestroy();
        Log.e("onDestroy", "onDestroy: OverallAnalysis ");
        Runtime.getRuntime().gc();


    }
}
