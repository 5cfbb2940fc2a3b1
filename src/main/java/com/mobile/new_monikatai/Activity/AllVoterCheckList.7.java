package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

/**
 * Voter list screen. Rows are filtered by the selected ward, booth and search field, loaded in row
 * windows, and shown in a RecyclerView.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {


    private RecyclerView recycleList;

    LinearLayoutManager mLayoutManager;
    String activity_name = "";

    private TextView txtTitle;
    private LinearLayout linearParam;
    private LinearLayout linearBooth;
    private LinearLayout linearSearchBy;
    private LinearLayout linearSearch;
    private LinearLayout linearFilter;
    private LinearLayout linearWard;
    private LinearLayout linearchk;
    RelativeLayout linearTotal;
    private LinearLayout linearAge;
    Button btnLoad;
    private Button btnSearch;
    private Spinner spWardList;
    private Spinner spBoothList;
    private Spinner spSearch;
    private TextView chkSelectAll;
    private TextView txtTotalMF;
    private TextView txtSelWard;
    private TextView txtParam;
    private TextView btnsetaction;
    private FloatingActionButton btnFilter;
    private FloatingActionButton btnSms;
    private FloatingActionMenu fab_menu;
    private EditText edtSearch;
    String searchtext = "";
    String parameter = "";
    private ProgressBar smallpg;
    private TextView txtNoList;
    DataModel[] drawerItem = null;

    boolean isLoadData = false;

    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearBooth = (LinearLayout) findViewById(R.id.linearBooth);
        linearSearchBy = (LinearLayout) findViewById(R.id.linearSearchBy);
        linearTotal = (RelativeLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        linearFilter = (LinearLayout) findViewById(R.id.linearFilter);
        linearWard = (LinearLayout) findViewById(R.id.linearWard);
        linearchk = (LinearLayout) findViewById(R.id.linearchk);
        btnLoad = (Button) findViewById(R.id.btnLoad);
        smallpg = (ProgressBar) findViewById(R.id.smallpg);
        smallpg.setVisibility(View.VISIBLE);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spBoothList.setOnItemSelectedListener(this);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setOnItemSelectedListener(this);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spWardList.setOnItemSelectedListener(this);
        chkSelectAll = (TextView) findViewById(R.id.chkSelectAll);
        txtTotalMF = (TextView) findViewById(R.id.txtTotalMF);
        btnsetaction = (TextView) findViewById(R.id.btnsetaction);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtParam = (TextView) findViewById(R.id.txtParam);
        fab_menu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        btnFilter = (FloatingActionButton) findViewById(R.id.btnFilter);
        btnSms = (FloatingActionButton) findViewById(R.id.btnSms);
        recycleList = (RecyclerView) findViewById(R.id.voterList);
        mLayoutManager = new MyLinearLayoutManager(this);
        recycleList.setLayoutManager(mLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());
        txtNoList = (TextView) findViewById(R.id.txtNoList);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
    }

    int startcol = 0;
    int endcol = 100;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int position, long id) {
        // Every new selection starts the list again at rows 0 to 100, dropping any earlier scroll
        // window.
        startcol = 0;
        endcol = 100;
        // This is read before any branch runs. A change on the search-by spinner reloads only when
        // the search box already holds text.
        boolean issearchclick = edtSearch.getText().toString().trim().length() > 0;
        if (adapterView.getId() == R.id.spWardList) {
            // The flag is held only while this call runs, so a selection callback raised from
            // inside showBoothList does nothing and does not start a second load.
            if (!isLoadData) {
                isLoadData = true;
                GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString(), activity_name);
                isLoadData = false;
            }

        } else if (adapterView.getId() == R.id.spBoothList) {
            if (!isLoadData) {
                isLoadData = true;
                if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select")
                        && !spWardList.getSelectedItem().toString().equalsIgnoreCase("select")) {
                    // Loads only once both spinners are past their "select" placeholder, compared
                    // ignoring case. The "3" is used only as a log tag.
                    displayData("3", startcol, endcol, true);
                }
                isLoadData = false;
            }

        } else if (adapterView.getId() == R.id.spSearch) {
            String[] searchByList = getResources().getStringArray(R.array.SearchByList);
            // The hint depends on where the selected text sits in SearchByList. Entries 0 and 4
            // both give the name hint. When nothing earlier matches, SearchByList needs at least
            // five entries.
            if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[0])) {
                edtSearch.setHint(getResources().getString(R.string.name));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[1])) {
                edtSearch.setHint(getResources().getString(R.string.sr_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[2])) {
                edtSearch.setHint(getResources().getString(R.string.card_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[3])) {
                edtSearch.setHint(getResources().getString(R.string.mobile_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[4])) {
                edtSearch.setHint(getResources().getString(R.string.name));
            }

            if (!isLoadData) {
                isLoadData = true;
                if (issearchclick) {
                    displayData("4", startcol, endcol, true);
                }
                isLoadData = false;
            }

        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on every prepare, so the icon and scanner
        // visibility are set fresh each time.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem itemScanner = menu.findItem(R.id.action_scanner);
        itemScanner.setVisible(true);

        // In English mode the icon shows the language the button would switch to, chosen by
        // default_lang. In any other language it shows the English icon. A default_lang outside
        // these cases keeps the icon from the menu resource.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case ("3"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case ("0"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case ("1"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case ("2"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case (""):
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
        // Handle item selection
        if (item.getItemId() == R.id.action_language) {
            // The button toggles between English and the default language. Any non-English state
            // always goes back to English.
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                switch (Constants.default_lang) {
                    case ("3"):
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case ("0"):
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case ("1"):
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case ("2"):
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case (""):
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // The activity restarts with its own intent so resources reload in the new locale.
                // Both transitions are set to 0 so the finish and restart play no animation. The
                // restart also happens when default_lang matches no case, and then LangValue stays
                // "E".
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(AllVoterCheckList.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
        // This check stands apart from the else-if chain below, so a theme or language selection
        // still reaches the help, download and scanner checks.
        if (item.getItemId() == R.id.action_theme) {
            SortByMenuBox(AllVoterCheckList.this);
        }
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(AllVoterCheckList.this, HelpActivity.class));
        } else if (item.getItemId() == R.id.action_download) {
            startActivity(new Intent(AllVoterCheckList.this, ShowDetails.class));
        } else if (item.getItemId() == R.id.action_scanner) {
            // The scan result comes back through the activity result of this activity.
            IntentIntegrator integrator = new IntentIntegrator(AllVoterCheckList.this);
            integrator.setCaptureActivity(ScannerActivity.class);
            integrator.initiateScan();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean issearching = false;

    public void displayData(String from, int startcol, int endcol, boolean isscollaction) {
        issearching = true;
        Toast.makeText(this, "Loading Data.Please Wait...", Toast.LENGTH_LONG).show();
        Log.e("abc11", from);
        // Loads only when both spinners have a selection. The progress bar is hidden either way.
        if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
            showVoterList(activity_name, searchtext, parameter, "", startcol, endcol, isscollaction);

        }
        smallpg.setVisibility(View.INVISIBLE);
    }

    public void displayData_New(String from, int startcol, int endcol, boolean isscollaction) {

        issearching = true;
        try {
            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                showVoterList_New(activity_name, searchtext, "", startcol, endcol, isscollaction);

            }
            smallpg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load clears issearching, so the next load is not blocked by it. The
            // progress bar stays in whatever state it had.
            issearching = false;
        }
    }


    // Loads color, caste or area entries; caste and area lists start with an "Add new" entry.
    private DataModel[] setData(CharSequence name, String from) {
        SQLiteDatabase ourDatabase = null;
        Cursor cursor = null;
        try {
            ourDatabase = DatabaseManagement.initDatabase();
            if (from.equalsIgnoreCase("color")) {
                cursor = ourDatabase.rawQuery("Select details,id" + " from Color_Master order by id", null);
            } else if (from.equalsIgnoreCase("caste")) {
                // English mode matches and returns the NameEnglish column. Every other language
                // uses Name.
                String colName = Constants.LangValue.equalsIgnoreCase("E") ? "NameEnglish" : "Name";
                // The search text is wrapped in % for a substring LIKE match and is passed as a
                // bound argument. Only the column name is built into the SQL.
                cursor = ourDatabase.rawQuery("Select " + colName + ",SrNo" + " from Jat where " + colName + " like ?" + " order by SrNo Asc", new String[]{"%" + name + "%"});
            } else if (from.equalsIgnoreCase("area")) {
                cursor = ourDatabase.rawQuery("Select Name,SrNo" + " from Bhag where Name like ?" + " order by Name", new String[]{"%" + name + "%"});
            }

            if (from.equalsIgnoreCase("caste") || from.equalsIgnoreCase("area")) {
                // Caste and area arrays get one extra slot because index 0 holds the "Add new"
                // entry with id "0". Cursor rows fill indexes 1 to count. Color lists have no
                // extra entry.
                drawerItem = new DataModel[cursor.getCount() + 1];
                drawerItem[0] = new DataModel("Add new", "0");
                if (cursor != null) {
                    int count = 1;
                    while (cursor.moveToNext()) {
                        drawerItem[count] = new DataModel(cursor.getString(0), cursor.getString(1));
                        count++;
                    }
                }

            } else {
                drawerItem = new DataModel[cursor.getCount()];
                if (cursor != null) {
                    int count = 0;
                    while (cursor.moveToNext()) {
                        drawerItem[count] = new DataModel(cursor.getString(0), cursor.getString(1));
                        count++;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }

        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }

        } finally {

            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }
        }
        // If any step throws, the method returns whatever drawerItem held at that point. The array
        // is also kept in the drawerItem field.
        return drawerItem;
    }


    public void setColour(String color, String id) {
        recycleList.getChildCount();
        RecyclerView recycleList = this.recycleList;
        // Colours are saved only when a real ward and booth are chosen. The task gets the colour,
        // the id and the ward name, in that order.
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            SetDataAsyncTask task = new SetDataAsyncTask();
            String[] params = new String[3];
            params[0] = color;
            params[1] = id;
            params[2] = spWardList.getSelectedItem().toString();
            task.execute(params);
        }
    }
}
