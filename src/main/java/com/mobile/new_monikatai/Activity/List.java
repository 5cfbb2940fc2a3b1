/*
 * Shows the voter-list menu as a grid of report tiles and opens the matching report screen when a
 * tile is tapped, forwarding the "file_type" value received from the launching intent. fillData
 * builds the tile list, and the click handler's two switch tables must stay in step with it: the
 * surname tile is added only when Constants.isforOtherState is false, and the Gaon_List tile only
 * for file types "2" and "3". onResume rebuilds the grid on every return and restores the scroll
 * position that the scroll listener keeps in ConstPosition. The options menu toggles the shared
 * Constants.LangValue and restarts the screen. Its scanner item starts a barcode scan, and
 * onActivityResult matches the result to a voter row in the local database before opening that
 * voter's details.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.Adapter.MainAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class List extends Activity {
    private TextView txtElection;
    /**
     * Replaced by a new adapter each time onCreate or onResume rebuilds the grid.
     */
    com.mobile.new_monikatai.Adapter.MainAdapter adapter = null;
    /**
     * First visible grid position, rewritten on every scroll callback and passed to setSelection
     * after each rebuild, so the grid reopens where the user left it.
     */
    int ConstPosition = 0;
    int index = 0;
    GridView gridview;
    Intent intent;

    /**
     * Language value given to the adapter only in onCreate; onResume, which runs right after
     * onCreate, builds a new adapter with Constants.LangValue instead.
     */
    String value = "E";
    public static TextView tv;

    /**
     * Tiles in display order, recreated by every fillData call; its indexes are the positions the
     * click handler switches on.
     */
    ArrayList<ListBean> grid_bean_array;

    Resources r;

    Menu actionitem;

    /**
     * Read from the launching intent, forwarded to every screen opened from here and compared with
     * "2" and "3" in fillData, which calls a method on it, so it must not be null.
     */
    String file_type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView inflates the layout, or the views would not
        // pick it up.
        setTheme(AppController.CurrentTheme);

        setContentView(R.layout.activity_main);
        txtElection = (TextView) findViewById(R.id.txtElection);
        txtElection.setVisibility(View.GONE);

        setTitle(getResources().getString(R.string.voter_list));

        // getExtras returns null when the intent carries no extras, so the launching screen must
        // always supply a "file_type" extra or this line fails.
        Bundle bundle = getIntent().getExtras();
        file_type = bundle.getString("file_type");

        initView();

        index = gridview.getFirstVisiblePosition();
        fillData(Constants.LangValue);
        // The grid is built here and then rebuilt in onResume, which also runs on first start.
        adapter = new MainAdapter(List.this, grid_bean_array, value);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // ConstPosition is still 0 on a fresh start, so this shows the first tile.
        gridview.setSelection(ConstPosition);

        r = getResources();

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Positions follow fillData(): without the surname entry every later item moves up by one
                if (Constants.isforOtherState == false) {

                    // Each case maps a tile index from fillData to a target screen and the
                    // "activity_name" key that screen receives; Summary and AllVoterList are
                    // reused for several reports.
                    switch (position) {

                        case 0:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "booth_list");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        // The AllVoterList reports here receive "#" as "parameter"; only
                        // phone_list sends a different value.
                        case 1:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "voter_list");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 2:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "alpha_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 3:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "surname_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 4:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "address_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 5:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "agewise_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 6:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "dubar_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 7:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "family_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 8:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "area_voter");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 9:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "effective_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 10:
                            intent = new Intent(List.this, ColorCastList.class);
                            intent.putExtra("file_type", file_type);
                            intent.putExtra("activity_name", "cast_list");
                            startActivity(intent);
                            break;

                        case 11:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "dead_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 12:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "changed_address");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 13:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "phone_list");
                            // Unlike the other AllVoterList cases, this report sends "#0" as its
                            // parameter.
                            intent.putExtra("parameter", "#0");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 14:
                            intent = new Intent(List.this, ColorCastList.class);
                            intent.putExtra("file_type", file_type);
                            intent.putExtra("activity_name", "color_list");
                            startActivity(intent);
                            break;

                        case 15:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "visited_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                        case 16:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "HouseNo_List");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        // Position 17 exists only when fillData added the Gaon_List tile for file
                        // type "2" or "3"; otherwise the grid has 17 tiles, 0 to 16, and this case
                        // is never reached.
                        case 17:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "Gaon_List");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                    }
                } else {


                    // Same targets as above without surname_summary, so every entry from the
                    // address tile onward sits one index lower; for example position 3 opens
                    // address_summary here but surname_summary in the other table.
                    switch (position) {

                        case 0:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "booth_list");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 1:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "voter_list");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 2:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "alpha_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 3:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "address_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 4:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "agewise_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 5:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "dubar_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                        case 6:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "family_summary");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 7:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "area_voter");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 8:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "effective_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 9:
                            intent = new Intent(List.this, ColorCastList.class);
                            intent.putExtra("file_type", file_type);
                            intent.putExtra("activity_name", "cast_list");
                            startActivity(intent);
                            break;

                        case 10:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "dead_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                        case 11:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "changed_address");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 12:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "phone_list");
                            intent.putExtra("parameter", "#0");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        case 13:
                            intent = new Intent(List.this, ColorCastList.class);
                            intent.putExtra("file_type", file_type);
                            intent.putExtra("activity_name", "color_list");
                            startActivity(intent);
                            break;

                        case 14:
                            intent = new Intent(List.this, AllVoterList.class);
                            intent.putExtra("activity_name", "visited_voter");
                            intent.putExtra("parameter", "#");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                        case 15:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "HouseNo_List");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;

                        // As in the other table, this position exists only when the Gaon_List tile
                        // was added.
                        case 16:
                            intent = new Intent(List.this, Summary.class);
                            intent.putExtra("activity_name", "Gaon_List");
                            intent.putExtra("file_type", file_type);
                            startActivity(intent);
                            break;


                    }


                }

            }
        });


    }

    /**
     * Called from both onCreate and onResume, so the grid view is looked up again and its scroll
     * listener is replaced each time.
     */
    private void initView() {

        gridview = (GridView) findViewById(R.id.grid_main);

        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Recorded so the next rebuild in onResume can call setSelection with it.
                ConstPosition = gridview.getFirstVisiblePosition();


            }
        });


    }

    /**
     * Rebuilds the tiles from string and drawable resources, so labels follow the locale active
     * when it runs; the order of the add calls defines the positions used by the click handler.
     */
    private void fillData(String langValue) {

        grid_bean_array = new ArrayList<ListBean>();

        grid_bean_array.add(new ListBean(getResources().getString(R.string.booth_list), getResources().getDrawable(R.drawable.v_booth)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.all_voter_list), getResources().getDrawable(R.drawable.m_voterlist)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.alphabetical_list), getResources().getDrawable(R.drawable.v_alpha)));

        // Leaving this tile out shifts every later tile down by one, which is why the click
        // handler keeps a second switch table for this flag.
        if (Constants.isforOtherState == false) {

            grid_bean_array.add(new ListBean(getResources().getString(R.string.surname_list), getResources().getDrawable(R.drawable.v_surname)));
        }

        grid_bean_array.add(new ListBean(getResources().getString(R.string.address_list), getResources().getDrawable(R.drawable.v_address)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.age_list), getResources().getDrawable(R.drawable.v_age)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.duplicate_voters), getResources().getDrawable(R.drawable.v_dubar)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.family_list), getResources().getDrawable(R.drawable.v_family)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.area_voter), getResources().getDrawable(R.drawable.area)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.effective_voters), getResources().getDrawable(R.drawable.v_effective)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.caste_list), getResources().getDrawable(R.drawable.v_cast)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.dead_voters), getResources().getDrawable(R.drawable.v_dead)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.changed_address_list), getResources().getDrawable(R.drawable.v_caddress)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.phone_no_list), getResources().getDrawable(R.drawable.v_phone)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.color_list), getResources().getDrawable(R.drawable.v_color)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.visited_voters), getResources().getDrawable(R.drawable.v_visited)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.HouseNo_List), getResources().getDrawable(R.drawable.v_family)));

        // Added last, so its presence never moves the index of any other tile; for file types
        // other than "2" and "3" the list ends with the HouseNo_List tile.
        if ((file_type.equalsIgnoreCase("2")) || (file_type.equalsIgnoreCase("3")))
        {
            grid_bean_array.add(new ListBean(getResources().getString(R.string.Gaon_List), getResources().getDrawable(R.drawable.m_gaonlist)));
        }
    }

    /**
     * Runs each time the menu is about to be shown; clearing and re-inflating first keeps items
     * from being added twice.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);

        // The scanner action is shown here and the theme action is hidden, whatever the menu
        // resource's defaults are.
        menu.findItem(R.id.action_scanner).setVisible(true);
        actionitem = menu;
        MenuItem m = menu.findItem(R.id.action_theme);
        m.setVisible(false);

        // While English is active the icon shows the language a tap will switch to, chosen by
        // Constants.default_lang; for example default_lang "1" shows the h icon.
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

                // An empty default_lang leaves English as the only choice, so the English icon is
                // shown.
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
                // Any other default_lang value leaves the inflated icon unchanged.
                default:
                    break;
            }
        } else {
            // Any non-English language shows the English icon, because a tap switches back to
            // English.
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        }


        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Acts as a two-way toggle: from "E" it moves to the language chosen by default_lang, and
        // from any other value it goes back to "E". For example, with default_lang "1" the first
        // tap sets "H" and locale "hi", and the next tap returns to "E" and "en".
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {

                    case "0":
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");

                        break;

                    case "1":
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");

                        break;
                    case "2":
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");

                        break;

                    case "3":
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");

                        break;

                    // With an empty default_lang the value stays "E", so the toggle has no other
                    // language to move to.
                    case "":
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");

                        break;
                    // An unknown default_lang leaves the language unchanged, but the screen below
                    // is still restarted.
                    default:
                        break;
                }


            } else {

                // Any non-English value, whatever it is, returns to English.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");

                item.setIcon(getResources().getDrawable(R.drawable.e));
            }

            // Restart this screen without animation so the new locale takes effect
            finish();
            overridePendingTransition(0, 0);
            // getIntent() reuses the original intent, so the file_type extra survives the restart.
            startActivity(getIntent());
            overridePendingTransition(0, 0);

        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(List.this, HelpActivity.class));


        } else if (item.getItemId() == R.id.action_download) {

            startActivity(new Intent(List.this, ShowDetails.class));

        } else if (item.getItemId() == R.id.action_scanner) {


            // The scan runs in ScannerActivity, and its outcome comes back through
            // onActivityResult.
            IntentIntegrator integrator = new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class);

            integrator.initiateScan();


        }


        // Every branch still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs after onCreate and again whenever a screen opened from here closes, so tiles, labels
     * and adapter language always reflect the current Constants.LangValue and the scroll position
     * is restored.
     */
    protected void onResume() {

        super.onResume();
        initView();

        index = gridview.getFirstVisiblePosition();
        fillData(Constants.LangValue);
        adapter = new MainAdapter(List.this, grid_bean_array, Constants.LangValue);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridview.setSelection(ConstPosition);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to the superclass in the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Contents are null when the scan produced no code, for example when it was cancelled;
            // nothing is done then.
            if (result.getContents() != null) {
                String code = result.getContents();


                // The database handle is used only by the card-number lookup in the else branch
                // below.
                SQLiteDatabase db = DatabaseManagement.initDatabase();


                // 13-digit code: constituency (0-4), list part (5-8), serial number (9-13)
                if (code.matches("[0-9]+") && code.length() == 13) {
                    // substring end indexes are exclusive, so the fields are characters 0 to 3, 5
                    // to 7 and 9 to 12, and characters 4 and 8 are not read. For example
                    // "1234567890123" gives constNo 1234, yadi_bhag 678 and sr_no "0123", which
                    // parses to 123.
                    int sr_no = Integer.parseInt(code.trim().substring(9, 13));
                    int yadi_bhag = Integer.parseInt(code.trim().substring(5, 8));
                    int constNo = Integer.parseInt(code.trim().substring(0, 4));


                    // A count above zero means a MatadarFirstYadi row has all three values;
                    // otherwise the code is reported as an invalid voter ID.
                    if (Integer.parseInt(GetData.getsingledata("select count(SrNo) from MatadarFirstYadi Where SrNo ='" + sr_no + "' And YadiBhag ='" + yadi_bhag + "' and ConstNo='" + constNo + "'")) > 0) {

                        Intent n = new Intent(List.this, NewVoterDetails.class);
                        // The parsed ints are sent as strings, so leading zeros from the scanned
                        // code are no longer present.
                        n.putExtra("sr_no", ("" + sr_no));
                        n.putExtra("yadi_bhag", ("" + yadi_bhag));
                        n.putExtra("constNo", ("" + constNo));
                        n.putExtra("file_type", file_type);
                        startActivity(n);

                    } else {

                        Toast.makeText(List.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // A code that is not exactly 13 digits is taken as a card number and matched
                    // anywhere inside CardNo, because of the % on both sides, using a bound
                    // parameter.
                    Cursor cursor = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like ?", new String[]{"%" + code.trim() + "%"});


                    // Only the first matching row is used, even when several card numbers contain
                    // the scanned text.
                    if (cursor.moveToNext()) {


                        Intent n = new Intent(List.this, NewVoterDetails.class);
                        // Column indexes follow the select list: 0 is SrNo, 1 is ConstNo and 2 is
                        // YadiBhag, so indexes 2 and 1 are read for yadi_bhag and constNo.
                        n.putExtra("sr_no", cursor.getString(0));
                        n.putExtra("yadi_bhag", cursor.getString(2));
                        n.putExtra("constNo", cursor.getString(1));
                        n.putExtra("file_type",file_type);

                        startActivity(n);

                    } else {
                        Toast.makeText(List.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



}
