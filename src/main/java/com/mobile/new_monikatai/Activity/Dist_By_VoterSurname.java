/*
 * Lists voter counts grouped by surname, or by address section, from the app's local SQLite
 * database, filtered by ward, booth and search text, and lets the user assign a caste or an area
 * to every voter in a listed group. Picking a ward refills the booth spinner, and picking a booth
 * runs displayData, which turns the booth label into a booth number and calls VoterDisplay to
 * build the SQL and bind the RecyclerView adapter. Tapping a row's action cell fills and opens the
 * right drawer with castes or areas from setData, and picking a drawer entry writes it through
 * updateCast into MatadarFirstYadi. The row click stores SelSurname, selboothno and
 * selcatse_color, which the drawer click then reads, so a drawer pick is only meaningful after a
 * row action click. Tapping any other cell of a row opens AllVoterList for that group.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.Adapter.Dist_Surname_SummaryAdapter;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.Bean.SummaryBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity behind the surname and address summary screens; it listens to both spinners itself
 * through onItemSelected.
 */
public class Dist_By_VoterSurname extends Activity implements AdapterView.OnItemSelectedListener {
    EditText inputSearch;
    TextView right_nav_header, txtNameheader, txtTotalQtyheader, txtaction, txtSelWard;
    DrawerItemCustomAdapter rightadapter;
    ListView rightlist;
    DrawerLayout mDrawerLayout;
    TextView txtName, txtQty, txtSummary;
    LinearLayout linearWard;
    public String Dist;
    /**
     * language stays "E" and is passed as the lang argument; StrName holds the comma-separated
     * column list that both VoterDisplay overloads split; SelSurname, selboothno and
     * selcatse_color carry the clicked row, its booth and the drawer's list kind from a row click
     * to the drawer click; searchtext keeps the last text sent by the search button.
     */
    String language = "E", StrName = "", SelSurname, file_type = "", activity_name = "", selcatse_color, selboothno, searchtext = "", ConstNo = "";
    private RecyclerView recycleList;
    private LinearLayout linearLayout;
    private Spinner spBoothList, spWardList;
    private Dist_Surname_SummaryAdapter adapter;

    private Button btnOrder, btnSearch;
    private View mDrawerList;
    private EditText edtSearch;
    /**
     * Rows currently shown in the right drawer; setData both fills and returns this field.
     */
    DataModel[] drawerItem = null;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_dist_summary_details);

        // All three extras are read without a null check, so the launching intent must carry a
        // bundle; "dist" decides whether rows get a caste or an area.
        file_type = getIntent().getExtras().getString("file_type");
        activity_name = getIntent().getExtras().getString("activity_name");
        Dist = getIntent().getExtras().getString("dist");
        Log.e("tag", "onCreate: " + file_type);

        // Must run before the listeners below, which use btnSearch, edtSearch, spBoothList and
        // txtaction found here.
        initView();
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchtext = edtSearch.getText().toString();
                // The booth label is split on '-' to get the booth number: file type "4" takes the
                // second part, any other type the first, so a label such as "12-School" gives
                // "12".
                String bhagno = spBoothList.getSelectedItem().toString();

                if (bhagno.equalsIgnoreCase("Booth - All")) {
                    // "0" means no booth filter, and the empty last argument means no ward filter,
                    // so a search over all booths spans every ward.
                    VoterDisplay("0", language, activity_name, " Asc", searchtext, "");
                } else {
                    String[] ss = bhagno.split("-");
                    String boothno = bhagno;
                    if (file_type.equalsIgnoreCase("4")) {
                        boothno = ss[1];
                    } else {
                        boothno = ss[0];
                    }
                    VoterDisplay(boothno, language, activity_name, " Asc", searchtext, "");
                }

            }
        });

        // Only "area" and "caste" set the action header and title; any other value leaves the
        // layout's defaults.
        if (Dist.equalsIgnoreCase("area")) {
            txtaction.setText((Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.setarea) : getResources().getString(R.string.setarea)));
            setTitle(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.assign_area_by_address) : getResources().getString(R.string.assign_area_by_address));
        } else if (Dist.equalsIgnoreCase("caste")) {
            txtaction.setText((Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.setcaste) : getResources().getString(R.string.setcaste)));
            setTitle(Constants.LangValue.equalsIgnoreCase("E") ? getResources().getString(R.string.caste_assign_by_surname) : getResources().getString(R.string.caste_assign_by_surname));
        }

        txtSummary = (TextView) findViewById(R.id.txtSummary);
        // The tag holds the order the next header click will apply; sortonheaderclick flips it
        // after each click.
        txtSummary.setTag("ASC");
        txtQty = (TextView) findViewById(R.id.txtQty);
        txtQty.setTag("ASC");

        mDrawerList = findViewById(R.id.nav_right_view);
        rightlist = (ListView) mDrawerList.findViewById(R.id.rightlist);
        //setting width of viewgroup
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The right drawer takes half the screen width, e.g. 540 pixels on a screen 1080 pixels
        // wide.
        int width = metrics.widthPixels / 2;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        params.width = width;
        mDrawerList.setLayoutParams(params);

        inputSearch = (EditText) mDrawerList.findViewById(R.id.inputSearch);
        right_nav_header = (TextView) mDrawerList.findViewById(R.id.right_nav_header);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The null toolbar argument ties the toggle to the drawer only; syncState aligns it with
        // the drawer's current open state.
        toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout,null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );

        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                drawerItem = null;
                // Each keystroke re-queries the drawer list with a LIKE filter on the typed text
                // and rebuilds its adapter; a null result leaves the old list in place.
                drawerItem = setData(cs, Dist.equalsIgnoreCase("caste") ? "caste" : "area");
                if (drawerItem != null) {
                    rightadapter = new DrawerItemCustomAdapter(Dist_By_VoterSurname.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightadapter.notifyDataSetChanged();
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {



            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        showVisibility(activity_name);
        // Sort listeners on the header columns
        txtQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header cells sort with type "number", so either one orders rows by the
                // count column; only the arrow of the clicked header changes.
                sortonheaderclick(txtQty, txtQty.getTag().toString(), "number");
            }
        });
        txtSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortonheaderclick(txtSummary, txtSummary.getTag().toString(), "number");
            }
        });
        // The ward spinner is filled before displayData, and displayData draws nothing unless both
        // spinners already hold a selection.
        GetData.setType(txtSelWard, file_type, this);
        GetData.showWardList(spWardList, this, file_type, spBoothList);
        displayData();

        // Keeps the keyboard closed when the screen opens, even though it holds search fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reloads the list for the current spinners, passing the ward label as the ward filter;
     * VoterDisplay drops that filter when the label is one of its "all" labels.
     */
    public void displayData() {
        // Nothing is shown until both spinners have a selection and the ward is past its "Select"
        // prompt.
        if (spWardList.getSelectedItem() != null && spBoothList.getSelectedItem() != null)
            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                String bhagno = spBoothList.getSelectedItem().toString();

                if (bhagno.equalsIgnoreCase("Booth - All")) {
                    VoterDisplay("0", language, activity_name, " Asc", searchtext, spWardList.getSelectedItem().toString());
                } else {
                    String[] ss = bhagno.split("-");
                    String boothno = bhagno;
                    if (file_type.equalsIgnoreCase("4")) {
                        boothno = ss[1];
                    } else {
                        boothno = ss[0];
                    }
                    VoterDisplay(boothno, language, activity_name, " Asc", searchtext, spWardList.getSelectedItem().toString());

                }
            }
    }

    /**
     * Binds the spinners and main views and registers this activity as the listener for both
     * spinners.
     */
    public void initView() {
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spBoothList.setOnItemSelectedListener(this);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spWardList.setOnItemSelectedListener(this);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        txtaction = (TextView) findViewById(R.id.txtaction);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        linearWard = (LinearLayout) findViewById(R.id.linearWard);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
    }

    /**
     * The first header column reads "address" for the address summary and "surname" for every
     * other summary.
     */
    public void showVisibility(String activity_name) {
        linearLayout.setVisibility(View.VISIBLE);
        if (activity_name.equalsIgnoreCase("address_summary")) {
            txtSummary.setText(getResources().getString(R.string.address));
        } else {
            txtSummary.setText(getResources().getString(R.string.surname));
        }

    }

    /**
     * Arrays.binarySearch gives a correct answer only on a sorted array, so callers sort the array
     * first, as VoterDisplay does.
     */
    public static boolean contains(String[] array, String v) {
        return Arrays.binarySearch(array, v) >= 0;
    }

    /**
     * The booth part of the booth spinner's label, as the search and display paths take it: after
     * the ward for file type "4", before the first '-' otherwise. For "Booth - All" this yields
     * "Booth ", which updateCast treats as all booths.
     */
    private String selectedBoothNo() {
        String label = spBoothList.getSelectedItem().toString();
        String bh[] = label.split("-");
        return (file_type.equalsIgnoreCase("4") && !label.equalsIgnoreCase("Booth - All")) ? bh[1] : bh[0];
    }

    // The condition that keeps the rows whose surname (or building, for the address summary)
    // holds the search text, joined after what the query already has; empty text adds none
    private String searchFilter(String boothname, String apended_Data, String[] getSal, String searchtext) {
        if (searchtext.equals(""))
            return "";
        // With no booth and no ward condition the filter must open the WHERE clause; e.g. booth
        // "0", no ward and text "pat" in English give " where SurnameEnglish like '%pat%'".
        return ((boothname.equalsIgnoreCase("0") && apended_Data.equals("")) ? " where " : " and ")
                + (activity_name.equalsIgnoreCase("address_summary") ? getSal[4] : getSal[1])
                + " like " + DatabaseUtils.sqlEscapeString("%" + searchtext + "%");
    }

    /**
     * Builds and runs the summary query for one booth ("0" for all) and ward, ordered by the name
     * column, and installs a new adapter whose click handler drives the drawer and the voter list.
     * Any exception is logged and leaves the previous list on screen.
     */
    public void VoterDisplay(String boothname, String lang, String activity_name, String order, String searchtext, String conno) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManagement.initDatabase();

            // Labels that mean every ward, village or gan in each listed language; a ward argument
            // equal to any of them means no ward filter.
            String[] sarrayAllWard = {
                    "All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"
            };

            String[] sarrayAllGaon = {
                    "All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್","सर्व गाव"
            };

            String[] sarrayAllGan = {
                    "All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್","सर्व गण"
            };
            // contains relies on binary search, which needs each array sorted first.
            Arrays.sort(sarrayAllWard);
            Arrays.sort(sarrayAllGaon);
            Arrays.sort(sarrayAllGan);

            if (contains(sarrayAllWard, conno)||contains(sarrayAllGaon, conno)||contains(sarrayAllGan, conno)) {
                conno = "";
            }
            // This local copy is captured by the click handler so the opened voter list gets the
            // same ward filter as this query.
            String ConstNo= conno;

            // Index 1 is the surname column and index 4 the building column; other indexes are not
            // read here. English mode reads the English columns, e.g. SurnameEnglish instead of
            // Surname.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                StrName = "AlphabateEnglish,SurnameEnglish,EnglishFullname,SurnameEnglish,BuildingEnglish";
            } else {
                StrName = "Alphabate,Surname,Fullname,Surname,Building";
            }
            String[] getSal = StrName.split(",");

            String apended_Data = "";


            // File type "2" never filters by ward. With a booth the ward joins its WHERE with
            // "and"; without one it starts the WHERE clause.
            if (!file_type.equalsIgnoreCase("2") && !conno.equalsIgnoreCase(""))
                apended_Data = (boothname.equalsIgnoreCase("0") ? " where" : " and") + " ConstNo=" + DatabaseUtils.sqlEscapeString(conno);
            // Passing the ward condition lets searchFilter choose between "where" and "and".
            apended_Data += searchFilter(boothname, apended_Data, getSal, searchtext);

            String qry = "";
            // Address rows come from SectionwiseAddressSummery with a section and ward per row.
            // E.g. booth "12", ward "5", no search gives "... where Yadibhag='12'   and
            // ConstNo='5' order by BuildingEnglish Asc" in English.
            if (activity_name.equalsIgnoreCase("address_summary")) {
                qry = "Select " + getSal[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from SectionwiseAddressSummery"
                        + (!boothname.equalsIgnoreCase("0") ? " where Yadibhag=" + DatabaseUtils.sqlEscapeString(boothname) : "")
                        + "  " + apended_Data + " order by " + getSal[4] + order;
            } else {
                // Surname rows come from AllSurnameSummery, one count per surname and booth,
                // ordered by the surname column in the given direction.
                qry = "Select " + getSal[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery"
                        + (!boothname.equalsIgnoreCase("0") ? " where Yadibhag=" + DatabaseUtils.sqlEscapeString(boothname) : "")
                        + "  " + apended_Data + " order by " + getSal[1] + order;
            }

            // The activity name is passed so the loader knows which column layout the query
            // returns.
            ArrayList<SummaryBean> summaryfinal = DatabaseManagement.GetDataArray(qry, activity_name);
            Log.e("qry 445566   ", qry);

            // The adapter reports clicks with the clicked view, so the handler branches on that
            // view's id rather than on position.
            adapter = new Dist_Surname_SummaryAdapter(this, summaryfinal, activity_name, Dist,
                    new CustomItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            TextView txtSummary = (TextView) v.findViewById(R.id.txtSummary);
                            TextView txtaction = (TextView) v.findViewById(R.id.txtaction);
                            // The booth is read again at click time, so a drawer pick applies to
                            // the booth then selected in the spinner.
                            selboothno = selectedBoothNo();

                            // The action cell's tag holds the group key that updateCast later
                            // splits on '#'. An empty filter lists every caste or area, and
                            // opening the END drawer lets the user pick one for this group.
                            if (v.getId() == R.id.txtaction) {
                                // Saved in a field because the drawer's own click listener runs
                                // later and needs this key.
                                SelSurname = v.findViewById(R.id.txtaction).getTag().toString();
                                if (Dist.equalsIgnoreCase("caste")) {
                                    drawerItem = setData(String.valueOf(""), "caste");
                                    if (drawerItem != null) {
                                        selcatse_color = "caste";
                                        rightadapter = new DrawerItemCustomAdapter(Dist_By_VoterSurname.this, R.layout.list_view_item_row, drawerItem);
                                        rightlist.setAdapter(rightadapter);
                                        rightlist.setOnItemClickListener(new DrawerItemClickListener());
                                    }
                                    mDrawerLayout.openDrawer(Gravity.END);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    inputSearch.requestFocus();
                                    right_nav_header.setText(getResources().getString(R.string.caste));
                                } else {
                                    drawerItem = setData(String.valueOf(""), "area");
                                    if (drawerItem != null) {
                                        selcatse_color = "area";
                                        rightadapter = new DrawerItemCustomAdapter(Dist_By_VoterSurname.this, R.layout.list_view_item_row, drawerItem);
                                        rightlist.setAdapter(rightadapter);
                                        rightlist.setOnItemClickListener(new DrawerItemClickListener());
                                    }
                                    mDrawerLayout.openDrawer(Gravity.END);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    inputSearch.requestFocus();
                                    right_nav_header.setText(getResources().getString(R.string.select_area));
                                }

                            } else {
                                // Both name and count cells carry a '#'-joined tag; both variables
                                // read the same tag, and its first two parts become the voter
                                // list's parameter.
                                String getsaply = (v.getId() == R.id.txtSummary ? v.findViewById(R.id.txtSummary).getTag().toString() : v.findViewById(R.id.txtSummaryQty).getTag().toString());
                                String getbhagNo = (v.getId() == R.id.txtSummary ? v.findViewById(R.id.txtSummary).getTag().toString() : v.findViewById(R.id.txtSummaryQty).getTag().toString());
                                Intent intent = new Intent(Dist_By_VoterSurname.this, AllVoterList.class);
                                try {
                                    Bundle b = new Bundle();
                                    String[] ss = getsaply.split("#");
                                    String[] s1 = getbhagNo.split("#");
                                    b.putString("activity_name", activity_name);
                                    b.putString("file_type", file_type);
                                    b.putString("const_no", ConstNo);
                                    // A tag with fewer than two '#' parts throws here, the catch
                                    // swallows it, and the list still opens without these extras
                                    // because putExtras is skipped.
                                    b.putString("parameter", ss[0] + "#" + ss[1]);
                                    if (activity_name.equalsIgnoreCase("address_summary"))
                                        b.putString("section_no", s1[0]);
                                    intent.putExtras(b);
                                } catch (Exception ex) {

                                } finally {
                                    // In finally, so AllVoterList starts even when building the
                                    // extras fails.
                                    startActivity(intent);
                                }
                            }
                        }
                    });

            new MyLinearLayoutManager(getApplicationContext());

            recycleList.setLayoutManager(new MyLinearLayoutManager(this));
            recycleList.setItemAnimator(new DefaultItemAnimator());


            recycleList.setAdapter(adapter);

        } catch (Exception e) {
            // Every query or binding failure ends here and only logs, so a bad query leaves the
            // previous list visible.
            Log.e("Error", e.getMessage());
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Variant used by the header sort; it orders by the count column instead of the name column.
     * Shown callers always pass "number", and in that path the name column list comes from StrName
     * as left by an earlier call, so the plain overload must have run first.
     */
    public void VoterDisplay(String boothname, String lang, String activity_name, String order, String searchtext, String sortType, String conno) {
        String[] getSal = new String[0];
        String[] sortSal = new String[0];
        String sortFields = null;
        String ConstNo = "";
        SQLiteDatabase db = null;
        try {
            db = DatabaseManagement.initDatabase();
            // Unlike the other overload, the ward filter here is taken from the ward spinner
            // itself; conno only decides whether the filter is dropped for an "all" label.
            if (conno.equalsIgnoreCase(getResources().getString(R.string.all_ward)) || conno.equalsIgnoreCase(getResources().getString(R.string.all_gaon)) ||
                    (conno.equalsIgnoreCase(getResources().getString(R.string.all_gan)))) {
                ConstNo = "";
            } else {
                ConstNo = spWardList.getSelectedItem().toString();
            }
            // Index 0 of the sort list is used for address rows (TotalVoter) and index 1 for
            // surname rows (TotalMatadar).
            if (sortType.equalsIgnoreCase("number")) {
                sortFields = "TotalVoter,TotalMatadar,TotalVoter,TotalVoter,TotalVoter";
            } else {
                if (lang.equalsIgnoreCase("E")) {
                    StrName = "AlphabateEnglish,SurnameEnglish,EnglishFullname,SurnameEnglish,BuildingEnglish";
                } else {
                    StrName = "Alphabate,Surname,Fullname,Surname,Building";
                }
            }
            // These small try blocks swallow split failures, so a null list surfaces later as an
            // index error caught by the outer handler.
            try {
                getSal = StrName.split(",");
            } catch (Exception ex) {
            }
            try {
                sortSal = sortFields.split(",");
            } catch (Exception ex) {
            }
            String apended_Data = "";


            // Same ward and search rules as the other overload: file type "2" skips the ward, and
            // "where" or "and" depends on whether a booth condition already exists.
            if (!file_type.equalsIgnoreCase("2") && !ConstNo.equalsIgnoreCase(""))
                apended_Data = (boothname.equalsIgnoreCase("0") ? " where" : " and") + " ConstNo=" + DatabaseUtils.sqlEscapeString(ConstNo);
            apended_Data += searchFilter(boothname, apended_Data, getSal, searchtext);

            String qry = "";
            if (activity_name.equalsIgnoreCase("address_summary")) {
                // Example: booth "0", no ward, order " DESC" gives "... from
                // SectionwiseAddressSummery   order by TotalVoter DESC".
                qry = "Select " + getSal[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from SectionwiseAddressSummery "
                        + (!boothname.equalsIgnoreCase("0") ? " where Yadibhag=" + DatabaseUtils.sqlEscapeString(boothname) : "")
                        + "  " + apended_Data + "   order by " + sortSal[0] + order;
            } else {
                // Orders surname rows by their voter count in the direction given by the header's
                // tag.
                qry = "select " + getSal[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery  "
                        + (!boothname.equalsIgnoreCase("0") ? " where Yadibhag=" + DatabaseUtils.sqlEscapeString(boothname) : "")
                        + "  " + apended_Data + "  order by " + sortSal[1] + order;
            }
            Log.e("TAG", "VoterDisplay: " + qry);
            ArrayList<SummaryBean> summaryfinal = DatabaseManagement.GetDataArray(qry, activity_name);

            // Final copy so the click handler can pass the same ward to AllVoterList.
            final String selConstNo = ConstNo;
            adapter = new Dist_Surname_SummaryAdapter(this, summaryfinal, activity_name, Dist,
                    new CustomItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            TextView txtSummary = (TextView) v.findViewById(R.id.txtSummary);
                            TextView txtaction = (TextView) v.findViewById(R.id.txtaction);

                            // As in the other overload, the booth at click time is stored for the
                            // later drawer pick.
                            selboothno = selectedBoothNo();

                            if (v.getId() == R.id.txtaction) {
                                SelSurname = v.findViewById(R.id.txtaction).getTag().toString();
                                if (Dist.equalsIgnoreCase("caste")) {
                                    drawerItem = setData(String.valueOf(""), "caste");
                                    if (drawerItem != null) {
                                        selcatse_color = "caste";
                                        rightadapter = new DrawerItemCustomAdapter(Dist_By_VoterSurname.this, R.layout.list_view_item_row, drawerItem);
                                        rightlist.setAdapter(rightadapter);
                                        rightlist.setOnItemClickListener(new DrawerItemClickListener());
                                    }
                                    mDrawerLayout.openDrawer(Gravity.END);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    inputSearch.requestFocus();
                                    right_nav_header.setText(getResources().getString(R.string.caste));
                                } else {
                                    drawerItem = setData(String.valueOf(""), "area");
                                    if (drawerItem != null) {
                                        selcatse_color = "area";
                                        rightadapter = new DrawerItemCustomAdapter(Dist_By_VoterSurname.this, R.layout.list_view_item_row, drawerItem);
                                        rightlist.setAdapter(rightadapter);
                                        rightlist.setOnItemClickListener(new DrawerItemClickListener());
                                    }
                                    mDrawerLayout.openDrawer(Gravity.END);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    inputSearch.requestFocus();
                                    right_nav_header.setText(getResources().getString(R.string.select_area));
                                }

                            } else {
                                String getsaply = (v.getId() == R.id.txtSummary ? v.findViewById(R.id.txtSummary).getTag().toString() : v.findViewById(R.id.txtSummaryQty).getTag().toString());
                                String getbhagNo = (v.getId() == R.id.txtSummary ? v.findViewById(R.id.txtSummary).getTag().toString() : v.findViewById(R.id.txtSummaryQty).getTag().toString());
                                Intent intent = new Intent(Dist_By_VoterSurname.this, AllVoterList.class);
                                try {
                                    Bundle b = new Bundle();
                                    String[] ss = getsaply.split("#");
                                    String[] s1 = getbhagNo.split("#");
                                    b.putString("activity_name", activity_name);
                                    b.putString("file_type", file_type);
                                    // The ward sent here is the one this query used, taken from
                                    // the ward spinner or empty for an "all" label.
                                    b.putString("const_no", selConstNo);
                                    b.putString("parameter", ss[0] + "#" + ss[1]);
                                    if (activity_name.equalsIgnoreCase("address_summary"))
                                        b.putString("section_no", s1[0]);
                                    intent.putExtras(b);
                                } catch (Exception ex) {

                                } finally {
                                    startActivity(intent);
                                }
                            }
                        }
                    });

            new MyLinearLayoutManager(getApplicationContext());

            recycleList.setLayoutManager(new MyLinearLayoutManager(this));
            recycleList.setItemAnimator(new DefaultItemAnimator());
            recycleList.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Handles a pick in the right drawer, using the list kind and group saved by the last row
     * action click.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // selcatse_color is set only when a row's action cell was clicked; before that it is
            // null and this call throws.
            if (selcatse_color.equalsIgnoreCase("caste")) {
                TextView txtcateid = (TextView) view.findViewById(R.id.textViewName);
                // Row 0 from setData is "Add New", which this case-insensitive check matches; for
                // castes it opens the caste master screen instead of updating.
                if (txtcateid.getText().toString().equalsIgnoreCase("Add new")) {

                    Intent in = new Intent(Dist_By_VoterSurname.this, CastMaster.class);
                    startActivity(in);
                } else {
                    try {
                        // The entry's tag is written into CastNo for every voter of the saved
                        // group and booth; failures are swallowed and the drawer still closes.
                        updateCast(selboothno, "CastNo", SelSurname, txtcateid.getTag().toString());
                    } catch (Exception ex) {

                    }
                }

            } else if (selcatse_color.equalsIgnoreCase("area")) {
                TextView txtcateid = (TextView) view.findViewById(R.id.textViewName);
                if (txtcateid.getText().toString().equalsIgnoreCase("Add new")) {
                    // For areas, "Add New" opens GetData's area dialog instead of a separate
                    // screen.
                    GetData.showdialog("area", Dist_By_VoterSurname.this);
                } else {
                    try {
                        // Same update as for castes, written into BhagNo instead.
                        updateCast(selboothno, "BhagNo", SelSurname, txtcateid.getTag().toString());
                    } catch (Exception ex) {

                    }
                }
            }
            // Closes the drawer after every pick, including "Add New".
            mDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A ward change only refills the booth spinner; the list reloads when the booth spinner
        // reports a selection.
        if (parent.getId() == R.id.spWardList) {
            GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString());
        } else
            displayData();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and re-inflated each time it is prepared, so items are not added
        // twice.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        MenuItem item_theme = menu.findItem(R.id.action_theme);
        item_theme.setVisible(false);
        // In English the icon shows the language a tap switches to, chosen by
        // Constants.default_lang; in any other language it shows English.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        return super.onPrepareOptionsMenu(menu);
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The language button toggles between English and the default language, then restarts this
        // screen so onCreate and VoterDisplay rebuild with the new column language.
        if (item.getItemId() == R.id.action_language) {
            //change language here
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                // Each default code maps to a LangValue and a locale, e.g. "1" gives "H" and "hi";
                // a code outside the listed cases changes nothing but still restarts the screen.
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // finish before startActivity with the same intent reopens the screen with its
                // original extras; the zero transitions hide the restart.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (item.getItemId() == R.id.action_download) {

            Intent download = new Intent(this, ShowDetails.class);
            download.putExtra("title", "Booth Download");
            startActivity(download);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-runs the query for the selected booth ordered by the count column, then flips the
     * header's tag and arrow. From tag "ASC" a click sorts " ASC", sets the tag to "DESC" and
     * shows the ascending arrow; the next click sorts " DESC" and sets the tag back to "ASC".
     */
    public void sortonheaderclick(TextView textView, String order, String type) {
        String bhagno = spBoothList.getSelectedItem().toString();

        // "Booth - All" maps to booth "0"; other labels are split on '-' as in the search button,
        // the second part for file type "4".
        if (bhagno.equalsIgnoreCase("Booth - All")) {
            if (!type.equalsIgnoreCase("")) {
                VoterDisplay("0", language, activity_name, " " + order, searchtext, "number", ConstNo);
            } else {
                VoterDisplay("0", language, activity_name, " " + order, searchtext, ConstNo);
            }
        } else {
            String[] ss = bhagno.split("-");
            String boothno = bhagno;
            if (file_type.equalsIgnoreCase("4")) {
                boothno = ss[1];
            } else {
                boothno = ss[0];
            }
            if (!type.equalsIgnoreCase("")) {
                VoterDisplay(boothno, language, activity_name, " " + order, searchtext, "number", ConstNo);
            } else {
                VoterDisplay(boothno, language, activity_name, " Asc", searchtext, ConstNo);
            }
        }
        // The tag is flipped after the query, so the next click reverses the order just applied.
        textView.setTag((order.equalsIgnoreCase("desc") ? "ASC" : "DESC"));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, (order.equalsIgnoreCase("desc") ? R.drawable.sort_desc : R.drawable.sort_asc), 0);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills the drawer rows: slot 0 is always "Add New" with id "0", then one row per match. On an
     * exception it logs and returns whatever drawerItem held, which is null when the text watcher
     * cleared it first.
     */
    private DataModel[] setData(CharSequence strText, String val_status) {
        SQLiteDatabase localSQLiteDatabase = null;
        String strQuery = "";
        Cursor cursor = null;
        try {
            localSQLiteDatabase = DatabaseManagement.initDatabase();
            // "color" lists Color_Master by id, "caste" lists Jat by SrNo, and any other value
            // lists Bhag areas by name.
            if (val_status.equalsIgnoreCase("color")) {
                strQuery = "Select details,id from Color_Master order by id";
                cursor = localSQLiteDatabase.rawQuery(strQuery, null);
            } else if (val_status.equalsIgnoreCase("caste")) {
                // The caste name column follows the app language, NameEnglish in English.
                String strname = Constants.LangValue.equalsIgnoreCase("E") == true ? "NameEnglish" : "Name";
                strQuery = "Select " + strname + ",SrNo from Jat where " + strname + " like ?  order by SrNo Asc";
                // The text is bound as a parameter inside %...%, so an empty text lists every row
                // with a non-null name.
                cursor = localSQLiteDatabase.rawQuery(strQuery, new String[]{"%" + strText + "%"});
            } else {
                strQuery = "Select Name,SrNo from Bhag where Name like ?  order by Name";
                cursor = localSQLiteDatabase.rawQuery(strQuery, new String[]{"%" + strText + "%"});
            }
            // One extra slot holds the "Add New" entry, e.g. 4 matching castes give an array of 5.
            drawerItem = new DataModel[cursor.getCount() + 1];
            drawerItem[0] = new DataModel("Add New", "0");

            if (cursor != null) {
                int i = 1;
                while (cursor.moveToNext()) {
                    drawerItem[i] = new DataModel(cursor.getString(0), cursor.getString(1));
                    i++;
                }
            }
            localSQLiteDatabase.close();
        } catch (Exception localException) {
            Log.e("Exp in select spinner", localException.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (localSQLiteDatabase != null) {
                localSQLiteDatabase.close();
            }
        }
        // Also stored in the field, so callers and the drawer listener see the same array.
        return drawerItem;
    }

    /**
     * Sets column_name to new_name on every MatadarFirstYadi voter in the group given by
     * primarykey, limited to booth bhagno unless it is "Booth ", which selectedBoothNo returns for
     * "Booth - All".
     */
    public void updateCast(String bhagno, String column_name, String primarykey, String new_name) {
        SQLiteDatabase sdb = null;
        try {
            sdb = DatabaseManagement.initDatabase();
            // The first operatingsettings row's isEdit value is copied into isEdited for each
            // updated voter; with no row it stays 0.
            String qry = "Select isEdit from operatingsettings";
            Cursor c = sdb.rawQuery(qry, null);
            int update_val = 0;
            if (c.moveToNext()) {
                update_val = c.getInt(0);
            }
            // new_name is SQL-escaped because it comes from a drawer entry's tag.
            String updateqry = "Update MatadarFirstYadi set " + column_name + "=" + DatabaseUtils.sqlEscapeString(new_name) + ",isEdited=" + update_val + "";

            // Only the part before the first '#' of the row key is used as the group key.
            String s[] = primarykey.split("#");
            String key = DatabaseUtils.sqlEscapeString(s[0]);
            // Address rows match by SectionNo; surname rows match either surname column ignoring
            // case. E.g. booth "12", key "ABC" gives "... where YadiBhag='12' and  (
            // upper(SurnameEnglish) = upper('ABC') or  upper(Surname) = upper('ABC'))".
            if (activity_name.equalsIgnoreCase("address_summary")) {
                if (bhagno.equalsIgnoreCase("Booth "))
                    updateqry += " where SectionNo=" + key;
                else
                    updateqry += " where YadiBhag=" + DatabaseUtils.sqlEscapeString(bhagno) + " and  SectionNo=" + key;
            } else {
                if (bhagno.equalsIgnoreCase("Booth "))
                    updateqry += " where ( upper(SurnameEnglish)=upper(" + key + ") or  upper(Surname)= upper(" + key + "))";
                else
                    updateqry += " where YadiBhag=" + DatabaseUtils.sqlEscapeString(bhagno) + " and  ( upper(SurnameEnglish) = upper(" + key + ") or  upper(Surname) = upper(" + key + "))";
            }
            // The update runs through DatabaseManagement rather than the database opened here for
            // the settings read.
            DatabaseManagement.updateTable(updateqry);
            // The message names the column, e.g. "CastNo", and shows only if the update call did
            // not throw; failures are only logged.
            Toast.makeText(this, " " + column_name + " Distrubution updated successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("updateCast:  Errorr ", e.getMessage());
        }

    }
}
