/*
 * Shows a paged, searchable voter list for one of many list types chosen by the activity_name
 * extra, reading rows from a local SQLite voter table. onCreate reads the extras and sets which
 * filter rows are visible; spinner, search-box, scroll and resume events then call displayData or
 * displayData_New. These pick the age-wise builder or one of the list-type builders
 * (selectMatdarYadi on the UI thread, selectMatdarYadi_New inside an AsyncTask), run the query and
 * bind the rows to an adapter, usually a VoterListAdapter. Shared fields carry the current booth
 * (yadi_bhag), the 100-row paging window (startcol/endcol) and the row total (recordtotal) between
 * the builders, the count methods and the scroll listeners. A dialog stores a criteria string in
 * the SmsSetting table, menu items switch the language or open other screens, and a scanned card
 * number opens that voter's details.
 */
package com.mobile.new_monikatai.Activity;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.VoterListAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;

// Voter list screen: reads the intent extras, fills the parameter text,
// loads the constituency name and wires the search box and the scroll paging.
public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Set to a fresh GetData by each query builder; every GetData call in this class is made
     * through the class itself, so this instance carries no state that is used here.
     */
    GetData gss;
    /**
     * The list whose adapter is replaced on each load; the layout manager and both scroll
     * listeners are attached to it.
     */
    private RecyclerView recycleList;
    /**
     * The voter adapter currently bound. It is kept in a field so showVoterList_New can bind it
     * again when a pending keystroke makes it skip building a new one.
     */
    private VoterListAdapter adapter;
    private BoothListAdapter booth_adapter;
    /**
     * txtParam shows the filter a report screen was opened with, txtTotalMF shows the voter totals
     * or the searched-record count, and txtNoList is the notice shown when a query returns no
     * rows.
     */
    private TextView txtParam, txtTotalMF, txtNoList, txtTitle;

    /**
     * Rows of the layout that showVisibility shows or hides for each list type: parameter text,
     * totals, the search box, the ward and booth pickers, the search-type picker and the age
     * range.
     */
    private LinearLayout linearParam, linearTotal, linearSearch, linearWard, linearBooth;
    private LinearLayout linearSearchBy, linearAge;
    /**
     * Criteria text box of the settings dialog. It is assigned only when SortByMenuBox opens, so
     * it stays null until the dialog has been shown once.
     */
    private EditText edtCri;
    /**
     * edtFirst and edtMid are only read by onItemSelected, to decide whether any search text
     * exists before a search-type change reloads the list.
     */
    private EditText edtFirst;
    /**
     * edtLast is the search box. Besides the text passed to them, the query builders read it
     * directly, and selectMatdarYadi also changes its hint and input type to match the chosen
     * search type.
     */
    private EditText edtLast, edtMid;
    private TextView txtSearch, txtSelWard, txtSelBooth;
    private Button btnSearch;
    /**
     * btnLoad is hidden by showVisibility for every list type except voter_list. btnSave and
     * btnRemove are looked up again in the settings dialog each time it opens.
     */
    private Button btnLoad, btnSave, btnRemove;
    /**
     * spSearch picks the search type by matching its text against R.array.SearchByList. The ward
     * and booth spinners hold labels whose text is parsed into constituency and booth numbers, and
     * the two age spinners bound the age-wise query.
     */
    private Spinner spSearch, spWardList, spBoothList;
    private Spinner spAgeFrom, spAgeTo;

    /**
     * Snapshot taken in onScrolled: currentItem is the number of attached child views, totalItem
     * is the adapter's item count and scrollOutItem is the first fully visible position.
     */
    int totalItem, currentItem, scrollOutItem;
    /**
     * Layout manager set in initView and shared by both scroll listeners and showAgeWiseVoterList.
     */
    LinearLayoutManager mLayoutManager;

    /**
     * activity_name picks the branch in every list-type switch in this class and must not be null,
     * because a switch on a null String throws. parameter carries "value#booth" for the report
     * types, and searchtext is the last search text handed to a query.
     */
    String activity_name = "", searchtext = "", parameter = "", section_no = "", duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    String language = "E";
    /**
     * Booth number for the current query; "0" means no booth filter. showVoterList,
     * showVoterList_New, showAgeWiseVoterList and getTotalCount_new all write it from the
     * spinners, so a builder sees whatever the last of them stored.
     */
    String yadi_bhag = "";
    /**
     * Select prefix shared by the three query builders. Each one overwrites it before use, and
     * getTotalCount later cuts the WHERE part out of the finished query.
     */
    String tmpSelectCriteria = "", tmpWhereClause = "";

    /**
     * File type from the extras. With "2", a booth value of "0" becomes a list of booth numbers
     * and the filter is by Gaon. With "4", booth labels are read as "const-booth".
     */
    String file_type = "";

    /**
     * Filters for the colour and caste lists, read from the extras in onCreate and passed to the
     * builders as the value to match.
     */
    String color_cast_id = "";
    String color_cast_name = "";
    /**
     * Constituency and booth list for report screens. getTotalCount_new also rewrites
     * summary_constno from the spinners when a single booth is picked.
     */
    String summary_constno = "";
    String summary_yadi_bhag = "";
    String bhag_no = "";


    /**
     * ConstName is read once from OperatingSettings in onCreate and put into every select as a
     * constant column. msgstr and details hold the criteria text that the settings dialog builds.
     */
    String qry = "", ConstName = "", msgstr = "", details = "";
    String Select_Criteria1 = "", previous_textchng = "";
    /**
     * Cursor and database used only for the ConstName read in onCreate.
     */
    Cursor cur = null;

    SQLiteDatabase db = null;
    int a = 0;
    int count = 0, ageloadcount = 0;
    private String evalue = "1";
    /**
     * isLoadData stops onItemSelected from loading while spinners are being filled or while a load
     * it started is running. isScrolling records a user drag, so onScrolled pages only after one.
     * issearching makes the search box ignore edits while a load is under way.
     */
    boolean isPrevious = false, isLoadData = false, isScrolling = false, issearching = false;

    String[] Select_Criteria;
    /**
     * Result of the latest fetch. It is reset to a new empty list at the start of each
     * showVoterList and showVoterList_New call.
     */
    ArrayList<VoterBean> DataAry = null;

    /**
     * onCreate sets this to 1 for every list type in its switch except the default. It is static,
     * so the value carries over to later instances of this screen, and nothing in this class sets
     * it back to 0. While it is 1, displayData, displayData_New and onResume load even when the
     * spinners hold no item.
     */
    public static int withoutsp_voter = 0;


    /**
     * Checkboxes of the settings dialog, found again each time SortByMenuBox opens; ClearCheck and
     * GetDataFromSetting act on the latest set.
     */
    CheckBox chkSur, chkFName;
    CheckBox chkAge;
    CheckBox chkSrNo;
    CheckBox chkColorNo;
    CheckBox chkMob;

    /**
     * Progress indicator shown by displayData and by the background task while a list loads.
     */
    public ProgressBar smallpg;
    /**
     * Paging window: rows startcol to endcol are loaded, 100 at a time. recordtotal is the total
     * row count from the last count query and decides when a scroll listener asks for the next
     * window.
     */
    public int startcol = 0, endcol = 100, nextstart = 0, nextend = 0, recordtotal = 0;
    /**
     * Counts resumes across all instances, because it is static. onResume reloads from the
     * spinners only once it is above 0.
     */
    public static int onresumecount = 0;
    public static boolean shouldExecuteOnResume;
    private String Search_;
    private static final int REQ_CODE_SPEECH_INPUT = 1;
    ImageView imgClose;

    /**
     * The age bounds start at the spinner placeholders "From" and "To"; a load is triggered only
     * when a real value is picked.
     */
    String ageFrom = "From";
    String ageTo = "To";

    /**
     * The order of steps matters here. The theme is set before the layout is inflated, views are
     * found before showVisibility and the parameter switch use them, and the spinners are filled
     * only after the text watcher exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView so the views are inflated with the current theme
        // from AppController.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_all_voter_list);
        shouldExecuteOnResume = false;
        // Extras select the list and its filters. activity_name and parameter are dereferenced
        // below without a null check, so the caller must supply both.
        activity_name = getIntent().getStringExtra("activity_name");
        file_type = getIntent().getStringExtra("file_type");
        parameter = getIntent().getStringExtra("parameter");
        summary_constno = getIntent().getStringExtra("const_no");
        // The saved window is reset to rows 0 to 100 and position 0. onResume reads these values
        // back, and row clicks overwrite them.
        Constants.recyclerend = 100;
        Constants.recyclerstart = 0;
        Constants.recyclerposition = 0;
        Log.e(TAG, "Activtyname11: " + activity_name, null);
        setTitle(getResources().getString(R.string.voter_list));
        initView();
        showVisibility(activity_name);

        GetData.setType(txtSelWard, file_type, this);

        // parameter is split on "#": "A#3" gives param[0] = "A" (the value) and param[1] = "3"
        // (the booth or booths). Most cases below read param[1], so a value without "#" throws
        // ArrayIndexOutOfBoundsException here.
        String param[] = parameter.split("#");
        switch (activity_name) {
            case "alpha_summary":
                // The raw booth value is kept before param[1] is replaced for display. For
                // "A#1,2,3" the query later gets "1,2,3" while the screen shows "All Booth".
                summary_yadi_bhag = param[1];
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.alphabet) + " :" + param[0]);
                // withoutsp_voter = 1 lets displayData load this list without any ward or booth
                // selection.
                withoutsp_voter = 1;
                break;
            case "surname_summary":
                summary_yadi_bhag = param[1];
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.surname) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "HouseNo_List":
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.HouseNo_List) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "dubar_summary":
                // The duplicate name to look up comes from its own extra, not from parameter; the
                // query builders put it into the Fullname condition.
                duplicate_name = getIntent().getExtras().getString("duplicate_name");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.duplicate_voters) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "family_summary":
                // Family lists match on three extras (surname, section number and house number);
                // param[0] is only shown.
                house_no = getIntent().getExtras().getString("house_no");
                family_surname = getIntent().getExtras().getString("name");
                section_no = getIntent().getExtras().getString("section_no");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.family) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "address_summary":
                // Address lists filter by this section-number extra; the value in param[0] is only
                // shown.
                section_no = getIntent().getStringExtra("section_no");
                summary_yadi_bhag = param[1];
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.address) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "changed_address":
                section_no = getIntent().getStringExtra("section_no");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.change_add) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "area_voter":
                // bhag_no comes from its own extra; the area query matches on param[0], the part
                // of parameter before "#".
                bhag_no = getIntent().getStringExtra("bhag_no");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.area_voter) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "last_day_manage":
                // For this type the booth comes from the "yadi_bhag" extra. param[1] is the voted
                // flag ("Y", "A" or another value) that the builders use to choose the Voted
                // condition, and param[0] is the colour number.
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + summary_yadi_bhag + "\t\n" + getResources().getString(R.string.voted) + " :" + param[1]);
                withoutsp_voter = 1;
                break;
            case "color_list":
                // Colour and caste lists ignore parameter. The colour or caste id, its name, the
                // booth list and the constituency all come from extras, and const_no is read again
                // here.
                color_cast_id = getIntent().getExtras().getString("color_cast_id");
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                color_cast_name = getIntent().getExtras().getString("color_cast_name");
                summary_constno = getIntent().getExtras().getString("const_no");
                txtParam.setText(getResources().getString(R.string.color_name) + " :" + color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter = 1;
                break;
            case "cast_list":
                color_cast_id = getIntent().getExtras().getString("color_cast_id");
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                color_cast_name = getIntent().getExtras().getString("color_cast_name");
                summary_constno = getIntent().getExtras().getString("const_no");
                txtParam.setText(getResources().getString(R.string.cast_name) + " :" + color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter = 1;
                break;

            case "male_list":

                // A booth value of "0" or a comma list is shown as "All Booth"; any other value is
                // shown as it stands. The same rule is used by the other analysis lists below.
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.total_male) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "female_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.total_female) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "email_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.email) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "voted_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.voted) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "nonvoted_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.non_voted) + " :" + param[0]);
                withoutsp_voter = 1;
                break;

            case "phone_analysis_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.phone_no_list) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "visited_analysis_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.visited_voters) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "dead_analysis_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((param[1].equalsIgnoreCase("0") || param[1].indexOf(",") != -1) ? "All Booth" : param[1]) + "\t\n" + getResources().getString(R.string.dead_voters) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            // The booth-wise list takes its booth from the "yadi_bhag" extra and its constituency
            // from param[1], and it sets no parameter text.
            case "booth_wise_voter_list":
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                summary_constno = param[1];
                withoutsp_voter = 1;
                break;
            // Other types, such as voter_list and search_list, do not set withoutsp_voter here.
            // They load from the ward and booth spinners unless an earlier screen left the static
            // value at 1.
            default:
                break;
        }
        try {
            // Reads the constituency name from the first OperatingSettings row. With no row or an
            // error, ConstName stays empty and the screen carries on. The database and the cursor
            // are closed in finally either way.
            db = DatabaseManagement.initDatabase();
            qry = "select ConstName from OperatingSettings";
            cur = db.rawQuery(qry, null);
            if (cur.moveToNext()) {
                ConstName = cur.getString(cur.getColumnIndex("ConstName"));
            }
        } catch (Exception e) {
            Log.d("Exception", "---------->" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }
        }
        // Typing in the search box drives a live search. beforeTextChanged keeps the old text so
        // onTextChanged can tell whether the box was non-empty before or after the edit.
        edtLast.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous_textchng = s.toString();
            }

            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks a new search as pending whenever the box changes from or to non-empty
                // text. A running showVoterList_New checks this flag: if it is true, the task
                // skips its fetch and, when done, reruns the search with the box's current text,
                // so keystrokes typed during a load are not lost.
                AppController.is_new_search_found = ((s.toString().length() > 0) || (previous_textchng.length() > 0));
                // While a load runs (issearching), edits only set the flag above, and the running
                // task picks them up.
                if (!issearching) {
                    Log.d(TAG, "onTextChanged: " + s.length());
                    if (s.length() > 0) {
                        // Non-empty text starts a new search for the type selected in spSearch.
                        typeSearchDisplay(s);
                        Log.d(TAG, "onTextChanged If: " + s.length());
                    } else {
                        // Clearing the box restores the plain list: totals are recounted from the
                        // spinners, and rows 0 to 100 reload through displayData on the UI thread
                        // instead of the background path used for typed searches.
                        txtTotalMF.setText("");
                        String totalVoter = getTotalCount_new("a");
                        txtTotalMF.setText(totalVoter);
                        displayData("90", 0, 100, true);
                        txtNoList.setVisibility(View.GONE);
                    }
                }
            }
        });

        // isLoadData is held true while the ward list and, for the age-wise screen, the age lists
        // are filled. If onItemSelected is called during this, it skips its loading branches.
        isLoadData = true;
        GetData.showWardList(spWardList, AllVoterList.this, file_type, spBoothList);
        if (activity_name.equalsIgnoreCase("agewise_voter"))
            DatabaseManagement.showAgeList(spAgeFrom, spAgeTo, AllVoterList.this);
        isLoadData = false;
        // The keyboard stays hidden when the screen opens, even though the search box is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Pages the list forward when the user drags to the end of the rows that are loaded.
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView constant has the value 1, the same as
                // RecyclerView.SCROLL_STATE_DRAGGING, so this marks a drag by the user. Paging
                // then waits for such a drag and is not set off by scrollToPosition below.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItem = mLayoutManager.getChildCount();
                totalItem = mLayoutManager.getItemCount();
                scrollOutItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                // left is the number of rows past the loaded window, so forwaNext exceeds
                // recordtotal exactly when currentItem + scrollOutItem is greater than endcol.
                // Example: recordtotal 350, endcol 100, 100 rows in the adapter, 10 child views
                // and first visible position 91. Then 101 >= 100 and forwaNext = 101 + 250 = 351 >
                // 350, so the next window loads.
                int left = recordtotal - endcol;
                int forwaNext = currentItem + scrollOutItem + left;

                // Load the next page once the end of the loaded rows is reached
                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && forwaNext > recordtotal) {
                    // Cleared first, so the scroll events caused by loading and by the jump below
                    // cannot request another window.
                    isScrolling = false;
                    // The next window starts at the old end. With at least 100 rows left it spans
                    // 100 rows (100 to 200 in the example above); with fewer left it ends at
                    // forwaNext, which lies past recordtotal, so the tail is covered.
                    int s_startcol = endcol;
                    int s_endcol = forwaNext;
                    left = recordtotal - endcol;
                    if (left >= 100) {
                        s_endcol = endcol + 100;
                    }
                    // displayData rebuilds the adapter for the new bounds with the paging flag
                    // false.
                    displayData("onscroll22", s_startcol, s_endcol, false);

                    // Scrolls to four rows before the old end so the user stays near the same
                    // place. endcol still holds the old end at this point, so this line has to
                    // come before the two assignments below.
                    recycleList.scrollToPosition(endcol - 4);

                    // The window fields change only after the load, which reads the new bounds
                    // from its arguments. onResume, the settings dialog and the next scroll all
                    // read these fields.
                    startcol = s_startcol;
                    endcol = s_endcol;

                }
            }
        });

    }

    /**
     * Searches and displays data for the search type selected in the spinner.
     */
    public void typeSearchDisplay(CharSequence text) {
        // The five search types at spinner positions 0 to 4 all run the same search; any other
        // position does nothing. Exceptions, for instance from a null selection, are logged.
        try {
            int searchPosition = spSearch.getSelectedItemPosition();
            switch (searchPosition) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    searchDisplay(text);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "typeSearchDisplay: "+e.getMessage(), null);
        }
    }

    /**
     * this method will search by the values.
     */
    void searchDisplay(CharSequence text) {
        // A new search clears the pending flag first, so a keystroke that arrives after this point
        // sets it again and makes the task rerun. The window resets to rows 0 to 100, and
        // displayData_New runs the query in the background; its first argument is only a tag.
        isPrevious = true;
        AppController.is_new_search_found = false;
        searchtext = text.toString();
        startcol = 0;
        endcol = 100;
        displayData_New("85", startcol, endcol, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * this method will helps to the visibility of the UI.
     */
    public void showVisibility(final String activity_name) {
        // Runs on the UI thread and, for each list type, sets the title and which filter rows
        // show. A list type that is not listed keeps the layout's own visibility and the title set
        // in onCreate, and some report cases leave linearParam or linearTotal as the layout has
        // them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (activity_name) {
                    // The plain voter list is the only case that leaves btnLoad as the layout sets
                    // it.
                    case "voter_list":
                        setTitle(getResources().getString(R.string.all_voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        break;
                    // Report lists opened with a fixed parameter hide the search-type, ward and
                    // booth pickers and show the parameter text instead; the search box stays.
                    case "male_list":
                    case "female_list":
                    case "email_list":
                    case "voted_list":
                    case "nonvoted_list":
                    case "phone_analysis_list":
                    case "last_day_manage":
                    case "dead_analysis_list":
                    case "visited_analysis_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // Only the age-wise list shows the age range. Its ward and booth pickers stay
                    // visible because showAgeWiseVoterList reads both.
                    case "agewise_voter":
                        setTitle(getResources().getString(R.string.age_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.VISIBLE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // The booth-wise list lets the user choose a search type, but its booth and
                    // ward are fixed by the extras, so both pickers are hidden.
                    case "booth_wise_voter_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "alpha_summary":
                        setTitle(getResources().getString(R.string.alphabetical_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "surname_summary":
                        setTitle(getResources().getString(R.string.surname_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "family_summary":
                        setTitle(getResources().getString(R.string.family_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // The duplicate-voter list also hides linearSearch; in this class only
                    // showAgeWiseVoterList sets that row visible again.
                    case "dubar_summary":
                        setTitle(getResources().getString(R.string.duplicate_voters));
                        linearSearchBy.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "HouseNo_List":
                        setTitle(getResources().getString(R.string.HouseNo_List));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "address_summary":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "changed_address":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // Visited, effective, dead, search and phone lists show the same pickers as
                    // the plain list and differ only in title and in the condition their queries
                    // add.
                    case "visited_voter":
                        setTitle(getResources().getString(R.string.visited_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "effective_voter":
                        setTitle(getResources().getString(R.string.effective_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "dead_voter":
                        setTitle(getResources().getString(R.string.dead_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "search_list":
                        setTitle(getResources().getString(R.string.search));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "phone_list":
                        setTitle(getResources().getString(R.string.phone_no_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // Colour and caste lists share one case and choose the title from
                    // activity_name.
                    case "color_list":
                    case "cast_list":
                        String title = "";
                        if (activity_name.equalsIgnoreCase("color_list")) {
                            title = getResources().getString(R.string.color_list);
                        } else {
                            title = getResources().getString(R.string.caste_list);
                        }
                        setTitle(title);
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    // Loads the voter list for the given list type on the UI thread and binds it to the RecyclerView.
    public void showVoterList(final String activity_name, final String ActivitySearchTxt, final String ActivityMatadar, final int start, final int end, final boolean isPaging) {
        // DataAry is reset on the calling thread before the Runnable runs. When called from the UI
        // thread, as displayData is, runOnUiThread runs the Runnable at once, so the query, fetch
        // and binding finish before displayData hides the progress bar.
        DataAry = new ArrayList<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    String queryUI = "";

                    switch (activity_name) {
                        case "male_list":
                        case "female_list":
                        case "email_list":
                        case "changed_address":
                        case "alpha_summary":
                        case "surname_summary":
                        case "dubar_summary":
                        case "family_summary":
                        case "address_summary":
                        case "last_day_manage":
                        case "voted_list":
                        case "nonvoted_list":
                        case "phone_analysis_list":
                        case "visited_analysis_list":
                        case "dead_analysis_list":
                        case "area_voter":
                        case "HouseNo_List":
                            // Report types take the booth and the value from parameter: "A#1,2,3"
                            // gives booth "1,2,3" and value "A", with summary_constno as the
                            // constituency.
                            String[] matadar = ActivityMatadar.split("#");

                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    matadar[1],
                                    matadar[0],
                                    summary_constno);
                            break;

                        case "voter_list":
                        case "visited_voter":
                        case "effective_voter":
                        case "dead_voter":
                        case "phone_list":
                        case "search_list":
                            // Booth labels are split on "-". With file type "4", a label such as
                            // "12-5" means constituency 12 and booth 5; otherwise "5-Name" gives
                            // booth 5 and the ward spinner gives the constituency. "Booth - All"
                            // gives booth "0", meaning all booths in the ward.
                            String[] match_val_PN = spBoothList.getSelectedItem().toString().split("-");
                            String constNo = "";
                            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                    yadi_bhag = "0";
                                    constNo = spWardList.getSelectedItem().toString();

                                } else {
                                    // yadi_bhag tests the file_type field while constNo tests
                                    // Constants.file_type; each picks label parts only when its
                                    // own value is "4". For file type "4", a label without "-"
                                    // throws here and ends in the catch below.
                                    yadi_bhag = (file_type.equalsIgnoreCase("4")) ? match_val_PN[1] : match_val_PN[0];
                                    constNo = (Constants.file_type.equalsIgnoreCase("4")) ? match_val_PN[0] : spWardList.getSelectedItem().toString();
                                }
                            } else {
                                // With the ward still at "Select", yadi_bhag keeps whatever an
                                // earlier call stored and the constituency is the ward text
                                // itself.
                                constNo = spWardList.getSelectedItem().toString();
                            }

                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    yadi_bhag,
                                    "",
                                    constNo);

                            break;

                        case "booth_wise_voter_list":

                            // The booth-wise list uses the booth and constituency fixed in
                            // onCreate, with no value to match.
                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    summary_yadi_bhag,
                                    "",
                                    summary_constno);

                            break;

                        case "color_list":
                        case "cast_list":

                            // Colour and caste lists pass their id as the value to match, with the
                            // booth list and constituency from the extras.
                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    summary_yadi_bhag,
                                   color_cast_id,
                                    summary_constno);

                            break;
                    }

                    Log.e("Query111", queryUI);

                    // The query runs with the window bounds and the paging flag as given. A null
                    // result skips everything below, so the screen keeps its previous rows.
                    DataAry = DatabaseManagement.GetDataVoterList(queryUI, activity_name, ConstName, start, end, isPaging);

                    if (DataAry != null) {


                        // An empty result shows the notice, hides the total and unbinds the list.
                        // issearching is cleared here too, because this path returns early.
                        if (DataAry.size() == 0) {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.VISIBLE);
                            txtTotalMF.setVisibility(View.GONE);
                            issearching = false;
                            // The previous list's rows go with the notice.
                            recycleList.setAdapter(null);
                            return;
                        } else {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.GONE);
                            recycleList.setVisibility(View.VISIBLE);


                            // The booth_list type gets a BoothListAdapter with a no-op click
                            // handler and returns before the voter adapter and the total text are
                            // set.
                            if (activity_name.equalsIgnoreCase("booth_list")) {

                                booth_adapter = new BoothListAdapter(AllVoterList.this, DataAry, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                });

                                // The recycled view pool is cleared before each new adapter, so
                                // views made for the previous adapter are not reused for the new
                                // one.
                                recycleList.getRecycledViewPool().clear();
                                recycleList.setAdapter(booth_adapter);

                                return;
                            }

                            // Row clicks save the window and the clicked adapter position in
                            // Constants, which onResume reads to restore the list. They then open
                            // NewVoterDetails with the serial number from the row text and the
                            // booth and constituency values from the tags on the name and booth
                            // views.
                            adapter = new VoterListAdapter(AllVoterList.this, DataAry, activity_name, new CustomOnClickListner() {
                                @Override
                                public void onClick(View view) {


// get position
                                    Constants.recyclerend = end;
                                    Constants.recyclerstart = start;
                                    Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();

// get sr no from selected item
                                    TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                                    TextView txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag1);
                                    TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);

                                    Intent details = new Intent(AllVoterList.this, NewVoterDetails.class);
                                    details.putExtra("sr_no", txtSrNo.getText().toString());
                                    details.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                    details.putExtra("constNo", txtYadiBhag.getTag().toString());
                                    details.putExtra("file_type", file_type);
                                    startActivity(details);

                                }
                            });

                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(adapter);

                            txtTotalMF.setVisibility(View.VISIBLE);

                            // With empty search text while the search-type picker is visible,
                            // txtTotalMF keeps the totals the builder wrote, except for
                            // phone_list, which appends the searched count to fresh totals.
                            // Otherwise it shows the searched count, switching to "More than" at
                            // 1500, the same number the builders use in "limit 0,1500". For
                            // example, 1499 shows "Searched Records : 1499" and 1500 shows "More
                            // than 1500".
                            if ((ActivitySearchTxt.equalsIgnoreCase("") && spSearch.isShown())
                                    || (activity_name.equalsIgnoreCase("phone_list"))
                                    ) {

                                if (activity_name.equalsIgnoreCase("phone_list")) {
                                    txtTotalMF.setText(getTotalCount_new("b") +
                                            ((Constants.searchcount < 1500) ? " Searched " + Constants.searchcount : "More than " + Constants.searchcount)
                                    );
                                }
                            } else {

                                txtTotalMF.setText((Constants.searchcount < 1500) ? ("Searched Records : " + Constants.searchcount) : "More than " + Constants.searchcount);
                            }

                            // Cleared only after the new adapter and text are in place, so the
                            // search box can start the next search.
                            issearching = false;

                        }

                    }

                } catch (Exception e) {
                    // Any failure, such as a bad booth label or an SQL error, is logged and clears
                    // issearching so the search box works again.
                    issearching = false;
                    Log.e("Exception", "showVoterList: " + e.getMessage(), null);
                }


            }

        });
    }

    // Binary search; the array has to be sorted.
    public static boolean contains(String[] ss, String s) {
        // Arrays.binarySearch returns a negative value when the key is absent, so callers must
        // sort the array first, as they all do. The match is exact and case-sensitive, and a null
        // key throws.
        return Arrays.binarySearch(ss, s) >= 0;
    }

    /**
     *Builds the voter query for the given list type
     *@param selectedTitle list type which is to be shown
     * @param condition   condition which is given
     *@param yadi_Bhag by which yadibhag is to be selected
     * @param surname value to be matched (surname, house no, colour, cast etc.)
     * @param Gan by which Gan is to be selected
     */
    public String selectMatdarYadi(String selectedTitle, String condition, String yadi_Bhag, String surname, String Gan){
        // Builds the SELECT for the list types used by showVoterList and returns it; the caller
        // runs it. Single-element arrays hold the order clause and the query. The method also sets
        // edtLast's hint and input type and writes txtTotalMF, so it has to run on the UI thread.
        String[] order_by = {""},emptystringValue = {""},select_query = {""};

        // A null Gan, or one of the listed "All Ward", "All Gaon" or "All Gan" labels or their
        // listed counterparts, becomes "", which means no constituency filter. The arrays are
        // sorted because contains uses a binary search.
        if(Gan != null) {
            String[] ward_arr = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String[] gaon_arr = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String[] gan = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            Arrays.sort(ward_arr);
            Arrays.sort(gaon_arr);
            Arrays.sort(gan);

            System.out.println();

            if (contains(ward_arr, Gan) || contains(gaon_arr, Gan) || contains(gan, Gan))
                Gan = "";
        }else
            Gan = "";

        // Single quotes in the string values are doubled so each value stays inside the SQL
        // literal it is put into: a surname of O'Neil becomes O''Neil. The fields are copied into
        // local variables, so the escaped forms do not overwrite them.
        Gan = escapeSqlLiteral(Gan);
        surname = escapeSqlLiteral(surname);
        String section_no = escapeSqlLiteral(this.section_no);
        String house_no = escapeSqlLiteral(this.house_no);
        String family_surname = escapeSqlLiteral(this.family_surname);
        String duplicate_name = escapeSqlLiteral(this.duplicate_name);

        // For file type "2", a booth value of "0" means all booths. It is swapped for the comma
        // list of every booth srno, for example "1,2,3", narrowed to one Gaon when Gan survived
        // the label check. Later steps then insert that list raw into "YadiBhag in (...)".
        // "Booth " (all booths, from a report's row) stays as it is: the report cases test it.
        if(file_type.equalsIgnoreCase("2")) {
            if (yadi_Bhag.trim().equalsIgnoreCase("0"))
                yadi_Bhag = DatabaseManagement.GetStringValueFromLocalDB("select group_concat(srno) from booth "
                        + (Gan.equalsIgnoreCase("") ? "" : " where Gaon='" + Gan + "'"), false).toString();
        }

        gss = new GetData() ;
        try
        {
            // The saved criteria from setting "1" pick the ORDER BY text through
            // GetData.sortOrderFunction. If reading it throws, order_by stays "" and the query has
            // no explicit order.
            Select_Criteria1 = GetData.getSetting("1") ;
            if(Select_Criteria1 != null && !Select_Criteria1.equalsIgnoreCase("")) {
                if(Select_Criteria1.equalsIgnoreCase(""))
                    Select_Criteria1 = "" ;
                order_by[0] = GetData.sortOrderFunction(selectedTitle, Select_Criteria1);
            }
            else
                order_by[0] = GetData.sortOrderFunction(selectedTitle, "");
        }
        catch (Exception ex){}

        // Every row carries these columns in this order: the constituency name as a constant
        // column, plus the FullNameEng and FullNameUni aliases that the name filters test; SQLite
        // lets a WHERE clause refer to result-column aliases. The Booth and VoterImgs joins are
        // left joins, so voters without a booth row or an image are still returned.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo," +
                "a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish," +
                "b.Name, a.VoterImage,'"+ConstName+"',a.Is_Visited,a.Voted,v.JPGIMAGE, trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng," +
                "trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                " from MatadarFirstYadi a " +
                "Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo " +
                "Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        /*
         * Search type i.e. name-wise, sr no-wise etc.
         * The text to search for is taken from edtLast.
         */
        String[] cmb_search_by = getResources().getStringArray(R.array.SearchByList);
        StringBuilder where_condition = new StringBuilder() ;

        // This checks the shared Constants.file_type, while ConstNo_1 below checks the field
        // file_type. When both hold the same type, the ConstNo test can appear twice, which does
        // not change the rows returned.
        if(!Gan.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2")) {
            // Each condition is prefixed with " and " only when where_condition already has text,
            // so the first one goes in bare.
            where_condition.append(where_condition.toString().trim().length() > 0 ? " and " : "");
            where_condition.append(" a.ConstNo='").append(Gan).append("'");
        }
        // without a single booth filter the result gets limited
        boolean is_select;
        // Only a single booth becomes a condition here. "0", the all-booths marker "Booth " and
        // comma lists such as "1,2,3" set is_select instead, and voter_list and search_list then
        // cap the result with "limit 0,1500". Example: "5" adds " a.YadiBhag in (5)" and leaves
        // is_select false.
        if(!yadi_Bhag.equalsIgnoreCase("0") && !yadi_Bhag.equalsIgnoreCase("Booth ") &&
                yadi_Bhag.indexOf(",") == -1) {
            where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
            where_condition.append(" a.YadiBhag in (").append(yadi_Bhag).append(")");
            is_select = false ;
        }
        else {
            is_select = true ;
        }
        // The search type is found by comparing the spinner's text with R.array.SearchByList, not
        // by position, so the array's entries decide which branch runs.
        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[0])){
            edtLast.setHint(getResources().getString(R.string.name));
            StringBuilder first_name = new StringBuilder();
            // Quotes in the typed text are doubled and the text is split on single spaces. "ram
            // patil" adds one condition per word, joined by AND: each word must occur in
            // FullNameEng or FullNameUni. Empty text still adds one like '%%' test, which every
            // non-null name passes.
            String[] str = edtLast.getText().toString().trim().replace("'", "''").split(" ");
            // For other states the words form one pattern that keeps their order: "ram patil"
            // becomes like '%ram% patil%%', tested on the English surname, first name and middle
            // name joined with spaces.
            if(Constants.isforOtherState){
                for(int i = 0 ; i < str.length ; i++){
                    first_name.append(i == 0 ? "" : " ").append(str[i]).append("%");
                }
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%")
                        .append(first_name).append("%'");
            }
            else {
                for (int i1 = 0; i1 < str.length; i1++) {
                    where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                    where_condition.append(" (FullNameEng like '%").append(str[i1].trim()).append("%'" +
                            " or  FullNameUni like '%").append(str[i1].trim()).append("%' ) ");
                }
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[4])){
            edtLast.setHint(getResources().getString(R.string.name));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);

            StringBuilder first_name = new StringBuilder();
            String[] splitted_string = edtLast.getText().toString().trim().replace("'", "''").split(" ");
            if(Constants.isforOtherState){
                for(int i = 0 ; i < splitted_string.length ; i++){
                    first_name.append(i == 0 ? "" : " ").append(splitted_string[i]).append("%");
                }
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(first_name).append("%'");
            }else{
                for(int i1 = 0 ; i1 < splitted_string.length ; i1++) {
                    where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                    where_condition.append(" FullNameEng like '%").append(splitted_string[i1]).append("%' ");
                }
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[1])){
            edtLast.setHint(getResources().getString(R.string.sr_no));
            edtLast.setInputType(InputType.TYPE_CLASS_NUMBER);
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SrNo = '").append(edtLast.getText().toString().trim().replace("'", "''")).append("'");
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[2])){
            edtLast.setHint(getResources().getString(R.string.card_no));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.CardNo like  '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%'");
            }
        }else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[3])){
            edtLast.setHint(getResources().getString(R.string.mobile_no));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" (a.MobileNo like '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%'" +
                        " or PhoneNo like '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%')");
            }
        }

        // The base query gets " where " only when at least one condition was built. Several list
        // types below append " and ..." to it and so need that where clause to be present.
        select_query[0] = tmpSelectCriteria + (where_condition.toString().trim().length() > 0 ? " where " : "") + where_condition;

        try{
            // ConstNo_1 adds the constituency filter for the report cases, which rebuild the query
            // from tmpSelectCriteria. It is empty for file type "2" or when Gan is "".
            String ConstNo_1 = (file_type.equalsIgnoreCase("2") || Gan.equalsIgnoreCase("") ? "" : " and a.ConstNo='" + Gan + "'  ");
            switch (selectedTitle){
                // Report cases pick one of four forms by whether search text was given and whether
                // yadi_Bhag is the all-booths marker "Booth ". Here the value is a prefix on
                // FullNameEng, which starts with the surname, so "A" matches surnames starting
                // with A; a booth list such as "1,2,3" adds "a.YadiBhag in(1,2,3)".
                case "alpha_summary":

                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (FullNameEng like '" + surname + "%' ) "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where ((FullNameEng like '" + surname + "%' ))   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in(" + yadi_Bhag +
                                ") and  ((FullNameEng like '" + surname + "%' ))   "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  ((FullNameEng like '" + surname + "%' ))   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // The surname match is exact: case-insensitive on the English surname through
                // upper(), and as stored on the Unicode one.
                case "surname_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')  "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in(" + yadi_Bhag +
                                ") and  ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname ='" + surname + "')   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // House-number lists match a.HouseNo exactly against the value from parameter.
                case "HouseNo_List":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.HouseNo='" + surname + "'"
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.HouseNo='" + surname + "'    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  a.HouseNo='" + surname + "'   "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  a.HouseNo='" + surname + "'  "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Address lists ignore the value and filter by the section-number extra.
                case "address_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and a.SectionNo ='" + section_no + "'    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and a.SectionNo ='" + section_no + "'   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Changed-address lists keep voters with a non-empty changed address. "~" as the
                // value means any such address; otherwise upper() of the address column is
                // compared with the value as passed. In the first form a booth of "0" also counts
                // as all booths.
                case "changed_address":
                    if(condition.equalsIgnoreCase("") && (yadi_Bhag.equalsIgnoreCase("Booth ") || yadi_Bhag.equalsIgnoreCase("0"))){
                        select_query[0] = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + "   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + "   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];

                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + " and a.YadiBhag in(" + yadi_Bhag + ")   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + "  and a.YadiBhag in (" + yadi_Bhag + ")   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Area lists join Bhag and match its local or English name by prefix, limited to
                // voters whose BhagNo is not "0".
                case "area_voter":
                    // For a value like "prefix-name" only the part after the first hyphen is
                    // matched, so "5-Market Road" searches "Market Road" and "a-b-c" searches just
                    // "b". A value with no hyphen, as the area summary sends, is matched whole.
                    String[] str_fetch = surname.split("-");
                    surname = str_fetch[str_fetch.length > 1 ? 1 : 0].toString();

                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%') and a.YadiBhag in (" + yadi_Bhag + ")    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%') and a.YadiBhag in (" + yadi_Bhag + ")   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Duplicate lists query AllDubarVoterSummery joined to the voter and booth tables
                // instead of using the main select. With file type "4" the joins also match on
                // constituency and the name test uses LIKE; otherwise it uses "=". Every branch
                // below builds the same name test plus ConstNo_1.
                case "dubar_summary":
                    String dubar_alldetail_query;
                    duplicate_name.split(" ");
                    if(Constants.file_type.equalsIgnoreCase("4"))
                        dubar_alldetail_query = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag " +
                                "and a.SrNo=c.srno)\n inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\nwhere a.Fullname like ";
                    else
                        dubar_alldetail_query = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo," +
                                "c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo " +
                                "left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname = ";

                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "'   "   +ConstNo_1 ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    break;

                // Family lists match the section, the house number (case-insensitive through
                // upper() on both sides) and, except for other states, the family surname in
                // English or Unicode.
                case "family_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where "  +
                                (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  "  +
                                (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) and ") +
                                " a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag + ")    "  +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag + ")  "  +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Here yadi_Bhag carries the voted flag from parameter, not a booth, and surname
                // carries the colour number. "Y" lists voters who voted, "A" lists all voters of
                // that colour, and any other flag lists those whose Voted equals it or is empty.
                // Booths come from summary_yadi_bhag, and "All Booth" there caps the list at 1500
                // rows.
                case "last_day_manage":
                    if(yadi_Bhag.equalsIgnoreCase("Y")){
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "'  and a.ColourNo='" + surname + "'   "
                                    +ConstNo_1+order_by[0]+" limit 0,1500";
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "'  and a.ColourNo='" + surname + "' and a.YadiBhag in (" + summary_yadi_bhag + ")   "
                                    +ConstNo_1+order_by[0];
                        }
                    }
                    else if(yadi_Bhag.equalsIgnoreCase("A")){
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where  a.ColourNo='" + surname + "'    "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where  a.ColourNo='" + surname + "' and a.YadiBhag in (" + summary_yadi_bhag + ")    "
                                    +ConstNo_1+order_by[0] ;
                        }
                    }
                    else{
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_Bhag + "' or a.Voted='') and a.ColourNo='"+surname+"'   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_Bhag + "' or a.Voted='') and a.ColourNo='"+surname+"' and a.YadiBhag in ("+ summary_yadi_bhag + ")  "
                                    +ConstNo_1+order_by[0] ;
                        }
                    }
                    break;

                // The plain and booth-wise lists use the base query plus the constituency filter,
                // capped at 1500 rows when no single booth was chosen.
                case "voter_list":
                case "booth_wise_voter_list":
                    if(is_select)
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] + " limit 0,1500" ;
                    else
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] ;
                    break;

                // Male, female, email, voted and non-voted lists add their test to the base query.
                // They cap at 1500 only when there is no search text and the booth is "0".
                case "male_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.sexEnglish='M'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.sexEnglish='M'   "+order_by[0] ;
                    }
                    break;

                case "female_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.sexEnglish='F'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.sexEnglish='F'   "+order_by[0] ;
                    }
                    break;

                case "email_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.EmailId<>''   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.EmailId<>''   "+order_by[0] ;
                    }
                    break;

                case "voted_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.voted='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.voted='Y'   "+order_by[0] ;
                    }
                    break;

                case "nonvoted_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and (a.Voted='N' or a.Voted='')   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and (a.Voted='N' or a.Voted='')   "+order_by[0] ;
                    }
                    break;

                // Visited, phone, dead and effective lists run uncapped only when search text is
                // given and the booth is not "0". Every other combination, including no text,
                // booth "0" and no constituency, gets the 1500 cap.
                case "visited_voter":
                case "visited_analysis_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "phone_analysis_list":
                case "phone_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')    "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "dead_voter":
                case "dead_analysis_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and  a.Status='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.Status='Y'   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and  a.Status='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "effective_voter":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and  a.SocialImpression='*'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.SocialImpression='*'   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.SocialImpression='*'   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "search_list":
                    if(is_select)
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    else
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] ;
                    break;

                // Colour lists filter on a.ColourNo with the id from the extras and cap at 1500
                // for the all-booths marker. Caste lists below do the same on a.CastNo and also
                // keep the search conditions.
                case "color_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "'   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "'    "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")    "  +ConstNo_1+order_by[0] ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")   " +ConstNo_1+order_by[0] ;
                    }
                    break;

                case "cast_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "'  " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0]+" limit 0,1500";
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "'    " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0]+" limit 0,1500";
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")    " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0] ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")   " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0] ;
                    }
                    break;

                default:
                    break;
            }

            // Refreshes the totals after the query is built. getTotalCount_new reads the spinners
            // and may overwrite yadi_bhag, summary_constno and recordtotal, so scroll paging uses
            // the total computed here.
            txtTotalMF.setText("");
            String count_vals = getTotalCount_new("d");
            txtTotalMF.setText(count_vals);
        }
        catch (Exception sex){}

        Log.e("ContentValues", "selectMatdarYadi: " + select_query );
        return select_query[0];
    }

    /**
     * Doubles single quotes so the value stays inside a '...' SQL literal; null passes through as
     * null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Finds the views and attaches listeners. It must run before anything else in onCreate touches
     * a view.
     */
    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearBooth = (LinearLayout) findViewById(R.id.linearBooth);
        linearSearchBy = (LinearLayout) findViewById(R.id.linearSearchBy);
        linearTotal = (LinearLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        linearWard = (LinearLayout) findViewById(R.id.linearWard);
        smallpg = (ProgressBar) findViewById(R.id.smallpg);

        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);

        spAgeFrom = (Spinner) findViewById(R.id.spAgeFrom);
        spAgeTo = (Spinner) findViewById(R.id.spAgeTo);
        // The activity is the selection listener for all five spinners; onItemSelected tells them
        // apart by view id.
        spAgeFrom.setOnItemSelectedListener(this);
        spAgeTo.setOnItemSelectedListener(this);

        spBoothList.setOnItemSelectedListener(this);
        spWardList.setOnItemSelectedListener(this);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtParam = (TextView) findViewById(R.id.txtParam);
        txtNoList = (TextView) findViewById(R.id.txtNoList);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtTotalMF = (TextView) findViewById(R.id.txtTotalMF);
        txtSelBooth = (TextView) findViewById(R.id.txtSelBooth);
        txtSearch = (TextView) findViewById(R.id.txtSearch);

        recycleList = (RecyclerView) findViewById(R.id.voterList);
        // MyLinearLayoutManager is kept in mLayoutManager so the scroll listeners can query child
        // counts and visible positions.
        mLayoutManager = new MyLinearLayoutManager(this);
        recycleList.setLayoutManager(mLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());

        edtLast = (EditText) findViewById(R.id.edtLast);
        // The hint starts as the generic search text; choosing a search type replaces it.
        edtLast.setHint(getResources().getString(R.string.search));
        edtFirst = (EditText) findViewById(R.id.edtFirst);
        edtMid = (EditText) findViewById(R.id.edtMid);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnLoad = (Button) findViewById(R.id.btnLoad);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setOnItemSelectedListener(this);
        // The listener is attached before this call, so the fifth entry's hint and text input type
        // are applied through onItemSelected like any user selection;
        // it comes last, as onItemSelected reads the search boxes.
        spSearch.setSelection(4);
    }


    /**
     * Any selection resets the paging window to rows 0 to 100. isSearch is true when any of the
     * three text boxes has non-blank text. Each branch loads only while isLoadData is false and
     * holds it true during the load, so selections set off by that load do not start another one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        startcol = 0;
        endcol = 100;
        boolean isSearch = edtLast.getText().toString().trim().length() > 0 ||
                edtFirst.getText().toString().trim().length() > 0 || edtMid.getText().toString().trim().length() > 0;
        switch (parent.getId()) {
            case R.id.spSearch:
                String[] SearchArr = getResources().getStringArray(R.array.SearchByList);
                if (spSearch.getSelectedItem().toString().equalsIgnoreCase(SearchArr[0])) {
                    edtLast.setHint(getResources().getString(R.string.name));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(SearchArr[1])) {
                    edtLast.setHint(getResources().getString(R.string.sr_no));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(SearchArr[2])) {
                    edtLast.setHint(getResources().getString(R.string.card_no));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(SearchArr[3])) {
                    edtLast.setHint(getResources().getString(R.string.mobile_no));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(SearchArr[4])) {
                    edtLast.setHint(getResources().getString(R.string.name));
                    edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // A new search type reloads the list only when text was typed; with empty boxes
                // only the hint changes.
                if (!isLoadData) {
                    isLoadData = true;
                    if(isSearch){
                        displayData("8", startcol, endcol, true);
                    }
                    isLoadData = false;
                }
                break;
            case R.id.spWardList:
                if (!isLoadData) {
                    isLoadData = true;
                    // A new ward refills the booth list for that ward; no rows load in this
                    // branch.
                    GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString(), activity_name);
                    isLoadData = false;
                }
                break;
            case R.id.spBoothList:
                if (!isLoadData) {
                    isLoadData = true;
                    // Rows load only when both ward and booth hold a real choice rather than the
                    // "select" placeholder, compared ignoring case.
                    if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select") &&
                            !spWardList.getSelectedItem().toString().equalsIgnoreCase("select")) {
                        displayData("10", startcol, endcol, true);
                    }
                    isLoadData = false;
                }
                break;

            case R.id.spAgeFrom:
                // The age bound is stored from the chosen item before the guard, so it is kept
                // even when no load follows; the "From" placeholder never triggers a load.
                ageFrom = parent.getItemAtPosition(position).toString();
                Log.d("ContentValues", "ageFrom: " + ageFrom);
                if (!isLoadData) {
                    if (!ageFrom.equalsIgnoreCase("From")) {
                        isLoadData = true;
                        displayData("7", startcol, endcol, true);
                        isLoadData = false;
                    }
                }
                break;
            case R.id.spAgeTo:
                // Same as the lower bound: "To" is the placeholder, and any real value reloads the
                // list.
                ageTo = parent.getItemAtPosition(position).toString();
                Log.d("ContentValues", "ageTo: " + ageTo);
                if (!isLoadData) {
                    if (!ageTo.equalsIgnoreCase("To")) {
                        isLoadData = true;
                        displayData("6", startcol, endcol, true);
                        isLoadData = false;
                    }
                }
                break;
        }

    }

    /*** For getting age wise data from database query into list ***/
    public void showAgeWiseVoterList(String searchtext, String listtype, String ageFrom, String ageTo, String param,
                                     int startcol, int endcol, boolean showall) {
        // Builds and runs the age-wise query on the calling thread. The ageFrom, ageTo and
        // searchtext parameters hide the fields of the same names, so the values passed by
        // displayData, which are the current spinner items, are the ones used.
        String wardlst = "";
        StringBuilder sbsearch = new StringBuilder();
        // Both ward and booth must be chosen; otherwise wardlst stays "" and yadi_bhag keeps its
        // earlier value.
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {

            String spinner = spBoothList.getSelectedItem().toString();
            String[] w = spinner.split("-");

            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                // A yadi_bhag of "0" means no booth filter is added to the where clause; the ward
                // still narrows the list.
                yadi_bhag = "0";
                wardlst = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
            } else {
                // With file type "4", a booth label "12-5" gives booth 5 and ward 12. Other types
                // take the booth from the label's first part and the ward from the ward spinner.
                if (file_type.equalsIgnoreCase("4")) {
                    yadi_bhag = w[1];
                    wardlst = w[0];
                } else {
                    yadi_bhag = w[0];
                    wardlst = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
                }

                if (file_type.equalsIgnoreCase("2")) {
                    //ward no is not required in query
                } else if (!wardlst.equalsIgnoreCase("")) {
                    String wardClause = " and a.ConstNo='" + wardlst + "'  ";
                }
            }
        } else {
            wardlst = "";
        }

        // Only non-blank search text builds a name condition here.
        if (searchtext.trim().length() > 0) {
            String word[] = searchtext.split(" ");
            // For other states the words form one ordered pattern, tested on both the English and
            // the Unicode full name; "ram patil" becomes like '%ram% patil%%'.
            if (Constants.isforOtherState) {
                StringBuilder sb = new StringBuilder();
                for (int p = 0; p < word.length; p++) {
                    // quotes are doubled so the words stay inside the SQL literal
                    sb.append(p == 0 ? "" : " ").append(word[p].replace("'", "''")).append("%");
                }
                sbsearch.append(sbsearch.toString().trim().length() > 0 ? " and " : "");
                sbsearch.append(" (a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%");
                sbsearch.append(sb);
                sbsearch.append("%' or a.Surname||' '||a.FirstName||' '||a.MiddleName  like '%");
                sbsearch.append(sb);
                sbsearch.append("%')");
            } else {
                // Otherwise each word must appear in FullNameEng or FullNameUni, with AND across
                // the words.
                for (int p = 0; p < word.length; p++) {
                    sbsearch.append(sbsearch.toString().trim().length() > 0 ? " and " : "");
                    sbsearch.append(" (FullNameEng like '%");
                    sbsearch.append(word[p].trim().replace("'", "''"));
                    sbsearch.append("%' or  FullNameUni like '%");
                    sbsearch.append(word[p].trim().replace("'", "''"));
                    sbsearch.append("%') ");
                }
            }
        }
        // This column list differs from the other builders: it adds Other_Info_1 and Other_Info_2,
        // leaves out Is_Visited and Voted, and does not trim its full names.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish,a.Surname,a.FirstName,a.SrNo,a.YadiBhag," +
                "a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression," +
                "a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',Other_Info_1,Other_Info_2," +
                "v.JPGIMAGE, a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FullNameEng ," +
                "a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName as FullNameUni from MatadarFirstYadi a " +
                "Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo " +
                "and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        gss = new GetData();
        String orderby = "";

        try {
            // The sort order comes from the saved criteria as in the other builders; if reading it
            // fails, the query has no explicit order.
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase("")) {
                    Select_Criteria1 = "";
                }
                orderby = GetData.sortOrderFunction(activity_name, Select_Criteria1);
            } else {
                orderby = GetData.sortOrderFunction(activity_name, "");
            }
        } catch (Exception e) {
        }

        try {
            String whereclu = "";
            // The name condition is added only when the field searchtext is non-empty. displayData
            // passes that same field as the parameter, so both agree.
            if (!this.searchtext.equalsIgnoreCase("")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        sbsearch;
            }
            // A booth of "0" adds no booth condition. Any other value goes into IN as it stands,
            // so a comma list such as "1,2" works too.
            if (!yadi_bhag.equalsIgnoreCase("0")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.YadiBhag in (" + yadi_bhag + ") ";
            }


            // The ward filters on ConstNo except for file type "2".
            if (!wardlst.equalsIgnoreCase("") && !file_type.equalsIgnoreCase("2")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.ConstNo='" + wardlst + "'  ";
            }


            // for Check Age Condition
            if (!ageFrom.equalsIgnoreCase("From") && !ageTo.equalsIgnoreCase("To")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.Age Between '" + ageFrom + "' and '" + ageTo + "' ";
            }
            // The WHERE text comes first, then the order, then a fixed "limit 0,1500", so this
            // list is always capped at 1500 rows.
            tmpWhereClause = (whereclu.trim().length() > 0 ? " where " + whereclu : "") + orderby;
            String limit = " limit 0,1500";
            tmpWhereClause = tmpWhereClause + limit;

            String QRY = tmpSelectCriteria + tmpWhereClause;

            Log.e("AgeWiseQry", QRY);
            // A null result throws at size(), and the empty catch below swallows it, leaving the
            // screen as it was.
            ArrayList<VoterBean> foodListTemp = DatabaseManagement.GetDataVoterList(QRY,
                    activity_name, ConstName, startcol, endcol, showall);
            // An empty result keeps the search bar visible, shows the no-list message, hides
            // the total and clears the list.
            if (foodListTemp.size() == 0) {
                linearSearch.setVisibility(View.VISIBLE);
                txtNoList.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.GONE);
                recycleList.setAdapter(null);
                issearching = false;
            } else {
                txtNoList.setVisibility(View.GONE);
                recycleList.setVisibility(View.VISIBLE);
                linearSearch.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.VISIBLE);
                // Row clicks store the window bounds passed in and the clicked position in
                // Constants for onResume, then open NewVoterDetails the same way as the other
                // lists do.
                adapter = new VoterListAdapter(AllVoterList.this, foodListTemp, activity_name,
                        new CustomOnClickListner() {
                            @Override
                            public void onClick(View v) {
                                Constants.recyclerend = endcol;
                                Constants.recyclerstart = startcol;
                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                TextView srno = (TextView) v.findViewById(R.id.txtSrNo);
                                TextView yadibhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                TextView votername = (TextView) v.findViewById(R.id.txtVoterName);

                                Intent in = new Intent(AllVoterList.this, NewVoterDetails.class);
                                in.putExtra("sr_no", srno.getText().toString());
                                in.putExtra("yadi_bhag", votername.getTag().toString());
                                in.putExtra("constNo", yadibhag.getTag().toString());
                                in.putExtra("file_type", file_type);
                                startActivity(in);
                            }
                        });
                mLayoutManager.setAutoMeasureEnabled(false);
                recycleList.getRecycledViewPool().clear();
                recycleList.setAdapter(adapter);

                // The searched count is shown only when there is search text or the search-type
                // picker is hidden; otherwise txtTotalMF keeps its earlier text.
                if (!searchtext.equalsIgnoreCase("") || !spSearch.isShown()) {
                    txtTotalMF.setText(Constants.searchcount < 1500 ? ("Searched Records : " + Constants.searchcount)
                            : ("More than " + Constants.searchcount));
                }
                issearching = false;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds the menu each time it is shown. While the app is in English, the language item
     * shows the icon of the language it would switch to, chosen by Constants.default_lang ("0" to
     * "3" or ""). In any other language it shows the English icon, matching the toggle in
     * onOptionsItemSelected. An unknown default_lang leaves the icon from the menu resource.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_scanner).setVisible(true);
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

    /**
     * The language item toggles between English and the default language and restarts the screen
     * with its own intent, so the same list reopens in the new locale. The other items open the
     * sort dialog, help, the download screen or the barcode scanner.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_language) {
            // From English, Constants.default_lang picks both the LangValue letter and the locale
            // code passed to LocaleHelper; "" selects English again.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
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
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // finish followed by startActivity(getIntent()) recreates the screen with the same
                // extras, and the zero transitions make the swap look instant.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // From any other language this item switches back to English.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
            return true;
        }

        if (item.getItemId() == R.id.action_theme) {
            // The action_theme item opens the sort-criteria dialog.
            SortByMenuBox(AllVoterList.this);
        }

        if (item.getItemId() == R.id.action_help) {
            Intent myintent = new Intent(this, HelpActivity.class);
            startActivity(myintent);
        }

        if (item.getItemId() == R.id.action_download) {
            Intent myintent = new Intent(this, ShowDetails.class);
            // Opens ShowDetails with the title "Booth Download".
            myintent.putExtra("title", "Booth Download");
            startActivity(myintent);
        }

        if (item.getItemId() == R.id.action_scanner) {
            // Starts a scan with ScannerActivity as the capture screen; the result arrives in
            // onActivityResult.
            new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).initiateScan();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reloads the list when the screen comes back, for instance from NewVoterDetails.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume of each screen skips loading, because onresumecount is static and
        // starts at 0; only screens loaded without spinners (withoutsp_voter == 1), the booth-wise
        // list among them, load on every resume.
        if ((onresumecount != 0 && spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
            boolean booleanb;
            // The voter list resumes one window after the last clicked one. A click in rows 100 to
            // 200 stored recyclerend 200, so rows 200 to 300 load with the paging flag false; the
            // flag is true only when both saved bounds are 0. Other list types reload rows 0 to
            // 100 with the flag true.
            if (activity_name.equalsIgnoreCase("voter_list")) {
                startcol = Constants.recyclerend;
                endcol = Constants.recyclerend + 100;
                booleanb = (Constants.recyclerstart == 0 && Constants.recyclerend == 0);
            } else {
                startcol = 0;
                endcol = 100;
                booleanb = true;
            }

            Log.d("ContentValues", "booleanb: " + booleanb);
            displayData("5", startcol, endcol, booleanb);
            // Scrolls back to the row that was clicked, as saved by the click handlers.
            recycleList.scrollToPosition(Constants.recyclerposition);
        }

        onresumecount++;
    }

    /**
     * Runs a load on the calling thread; the first argument is only logged, as a tag. issearching
     * is set before the load, and the list builders clear it when they finish or fail. The
     * progress bar is hidden once the call returns.
     */
    public void displayData(final String show_no, final int startfrom, final int endtill, final boolean b) {
        issearching = true;
        smallpg.setVisibility(View.VISIBLE);
        Log.e("Display1122", show_no);
        try {
            // Without both age spinners selected, the age-wise screen falls back to the plain list
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(), spWardList.getSelectedItem().toString(), startfrom, endtill, b);
            } else if ((spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
                showVoterList(activity_name, searchtext, parameter, startfrom, endtill, b);
            }
            smallpg.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            issearching = false;
            Log.e("Exception", "displayData: " + ex.getMessage(), null);
        }

    }

    /**
     * Makes the same choice as displayData, but list types go through showVoterList_New, which
     * runs the query in an AsyncTask and handles the progress bar itself, and the search-type
     * spinner's text is passed on. Only a failure in this setup clears issearching here.
     */
    public void displayData_New(final String show_no, final int startfrom, final int endtill, final boolean b) {
        issearching = true;

        try {
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(), spWardList.getSelectedItem().toString(), startfrom, endtill, b);
            } else if ((spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
                showVoterList_New(activity_name, searchtext, parameter, startfrom, endtill, spSearch.getSelectedItem().toString(), b);
            }

        } catch (Exception ex) {
            issearching = false;
        }

    }

    /**
     * Shows a non-cancelable dialog where checkboxes build a "#"-separated criteria string in
     * edtCri. Save stores it through SaveData and Remove clears it through DeleteData; both then
     * reload the current window so the new setting applies.
     */
    public void SortByMenuBox(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setting_details);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;

        chkSrNo = dialog.findViewById(R.id.chkSrNo);
        chkSur = dialog.findViewById(R.id.chkSur);
        chkFName = dialog.findViewById(R.id.chkFName);
        chkMob = dialog.findViewById(R.id.chkMob);
        chkColorNo = dialog.findViewById(R.id.chkColorNo);
        chkAge = dialog.findViewById(R.id.chkAge);
        edtCri = dialog.findViewById(R.id.edtCri);
        imgClose = dialog.findViewById(R.id.imgClose);
        btnSave = dialog.findViewById(R.id.btnSave);
        btnRemove = dialog.findViewById(R.id.btnRemove);

        // Stored checks are restored before any listener is attached, so restoring them does not
        // append to msgstr; msgstr starts from the saved criteria they show.
        GetDataFromSetting(activity);
        // msgstr and details start from the saved criteria, so new checks are appended to it.
        msgstr = edtCri.getText().toString();

        details = edtCri.getText().toString();

        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking appends "#" plus the box's label; unchecking removes each "#label"
                // occurrence. Starting from "", checking boxes labelled A and B gives "#A#B", and
                // unchecking A then leaves "#B". The other five boxes below follow the same
                // pattern.
                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkSrNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkSur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkSur.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkSur.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkFName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkFName.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkFName.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkMob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkMob.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkMob.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkColorNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkColorNo.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkColorNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkAge.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkAge.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty criteria text is refused with a toast, and the dialog stays open.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    SaveData(edtCri.getText().toString(), activity);
                    dialog.dismiss();
                    // The dialog is dismissed before the reload, which uses the current window
                    // bounds.
                    displayData("4", startcol, endcol, true);
                }

            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    // Remove also needs non-empty text; it then clears the stored criteria and the
                    // checkboxes before reloading.
                    DeleteData(activity);
                    dialog.dismiss();
                    displayData("3", startcol, endcol, true);
                }

            }
        });

        dialog.show();

    }

    /**
     * Stores the criteria text in SmsSetting. If the first row read has a non-zero id, the row
     * with id 1 is updated; otherwise a new row is inserted. Errors are swallowed without a toast.
     */
    public void SaveData(String strCri, Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        try {
            int id = 0;
            String stri = "Select id from SmsSetting";
            c = db.rawQuery(stri, null);
            if (c.moveToNext()) {
                id = c.getInt(0);
            }
            if (id != 0) {
                // The text is bound as an argument, so quotes in it need no escaping.
                db.execSQL("Update SmsSetting set SelectCriteria= ? where id=1", new Object[]{strCri});
                Toast.makeText(activity, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                db.execSQL("INSERT INTO SmsSetting (SelectCriteria) values (?)", new Object[]{strCri});
                Toast.makeText(activity, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {

        } finally {
            c.close();

        }
    }

    /**
     * Unchecks every box. Each box that was checked fires its listener, which removes its label
     * from msgstr and writes msgstr into edtCri. After DeleteData has cleared the text, edtCri
     * therefore ends as msgstr without those labels, which is "" when it held only them.
     */
    public void ClearCheck() {
        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);
        chkAge.setChecked(false);
    }


    /**
     * Blanks SelectCriteria in the row with id 1 rather than deleting the row, so a later save
     * finds a non-zero id and updates that row.
     */
    public void DeleteData(Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        try {
            db.execSQL("Update SmsSetting set SelectCriteria=''  where id=1");
            edtCri.setText("");

            Toast.makeText(activity, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }

    /**
     * Reads the criteria from the row with id 1 and checks each box whose text appears in it,
     * tested by substring ("Sr.No", "Surname", "First Name", "Mob No", "Color", "Age"), then shows
     * the text. With no row or an empty value, nothing is checked.
     */
    public void GetDataFromSetting(Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        try {
            String SelectCriteria = "";
            String stri = "Select id,SelectCriteria from SmsSetting where id=1";
            c = db.rawQuery(stri, null);
            if (c.moveToNext()) {
                c.getInt(0);
                SelectCriteria = c.getString(1);
            }

            if (!SelectCriteria.equalsIgnoreCase("")) {
                if (SelectCriteria.contains("Sr.No")) {
                    chkSrNo.setChecked(true);
                }
                if (SelectCriteria.contains("Surname")) {
                    chkSur.setChecked(true);
                }
                if (SelectCriteria.contains("First Name")) {
                    chkFName.setChecked(true);
                }
                if (SelectCriteria.contains("Mob No")) {
                    chkMob.setChecked(true);
                }
                if (SelectCriteria.contains("Color")) {
                    chkColorNo.setChecked(true);
                }
                if (SelectCriteria.contains("Age")) {
                    chkAge.setChecked(true);
                }

                edtCri.setText(SelectCriteria);

            }

        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Counts the rows that a finished list query matches. The text from WHERE up to just before
     * ORDER is cut out, upper-cased together with any literals in it, and reused in three counts:
     * all rows, SexEnglish 'M' and SexEnglish 'F'.
     */
    public String getTotalCount(String code) {
        String total_count = "";
        SQLiteDatabase myDatabase = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        try {
            String qry = "";
                if (code.toUpperCase().indexOf("WHERE") != -1 && code.toUpperCase().indexOf("ORDER") != -1) {
                    // For "... where a.YadiBhag in (5) order by a.SrNo", codeqry is "WHERE
                    // A.YADIBHAG IN (5)". indexOf finds the first WHERE and the first ORDER, and
                    // "- 1" drops the space before ORDER.
                    String codeqry = code.toUpperCase().substring(code.toUpperCase().indexOf("WHERE"), code.toUpperCase().indexOf("ORDER") - 1);
                    String join_bhag = "";
                    // "C." appears in the upper-cased condition when the query filtered on the
                    // Bhag alias c, as area lists do, so that join is added to each count.
                    if (codeqry.toUpperCase().indexOf("C.") != -1) {
                        join_bhag = " left join Bhag c on a.BhagNo=c.SrNo ";
                    }
                    qry = "select count(A.srno) As Total,(SELECT COUNT (A.srno) from MatadarFirstYadi A " + join_bhag + codeqry + " and  A.SexEnglish='M' ) as TotalMale,(SELECT COUNT (A.srno) from MatadarFirstYadi A " + join_bhag + codeqry + " and A.SexEnglish='F' ) as TotalFemale  From MatadarFirstYadi A " + join_bhag + codeqry + "";
                } else {
                    // A query without both WHERE and ORDER, an empty one for example, falls back
                    // to the totals stored in OperatingSettings.
                    qry="select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
                }
            Log.e("qr12", "" + qry);
            cursor = myDatabase.rawQuery(qry, null);
            if (cursor.moveToNext()) {
                // The text shows the total, male and female counts, and the total also becomes
                // recordtotal for paging. If the total is not a number, the empty catch keeps the
                // text and leaves recordtotal unchanged.
                total_count = "Total Voter : " + cursor.getString(0) + " Male :" + cursor.getString(1) + " Female : " + cursor.getString(2);
                recordtotal = Integer.parseInt(cursor.getString(0));
            }


        } catch (Exception e) {
        } finally {
            // closing connecton
            if (cursor != null) {
                cursor.close();
            }
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return total_count;
    }

    /**
     * Counts for the current booth; the argument is only logged. Booth and constituency come from
     * the spinners when the booth spinner has an item, and from summary_yadi_bhag otherwise. It
     * writes yadi_bhag, summary_constno and recordtotal, which the builders and the paging share.
     */
    public String getTotalCount_new(String total_voter) {
        Log.e("ContentValues", "getTotalCount_new: " + total_voter);
        SQLiteDatabase myDatabase = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        String total_count = "";
        try {
            String query = "";
            ArrayList<String> queryArgs = new ArrayList<String>();
            if (spBoothList.getSelectedItem() != null) {
                // With the ward at "Select", yadi_bhag is not touched and keeps its previous
                // value.
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                        yadi_bhag = "0";
                    } else {
                        // Booth labels are parsed as elsewhere: "12-5" with file type "4" gives
                        // booth 5 and constituency 12, and "5-Name" gives booth 5 with the ward
                        // text as the constituency.
                        String[] split2 = spBoothList.getSelectedItem().toString().split("-");
                        yadi_bhag = (file_type.equalsIgnoreCase("4")) ? split2[1] : split2[0];
                        summary_constno = file_type.equalsIgnoreCase("4") ? split2[0] : spWardList.getSelectedItem().toString();
                    }
                }
            } else {
                // Without a booth spinner item, as on report screens, the booth comes from the
                // extras.
                yadi_bhag = summary_yadi_bhag;
            }

            if (yadi_bhag.equalsIgnoreCase("0")) {
                // Booth "0" means all booths, so the overall totals stored in OperatingSettings
                // are used.
                query = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";

            } else {
                String newQry = "";

                // The booth row is narrowed by Gaon for file type "2" and by ConstNo otherwise,
                // but only when summary_constno is not one of the "all" labels. Booth "5" and ward
                // "12" give SrNo=CAST('5' AS INTEGER) and ConstNo=CAST('12' AS INTEGER), with both
                // values bound as arguments.
                if (file_type.equalsIgnoreCase("2")) {
                    if (!CheckMultiLangConsNO(summary_constno).equalsIgnoreCase("")) {
                        newQry = "  and gaon=?";
                    }
                } else {
                    if (!CheckMultiLangConsNO(summary_constno).equalsIgnoreCase("")) {
                        newQry = "  and ConstNo=CAST(? AS INTEGER)";
                    }

                }

                query = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=CAST(? AS INTEGER)" + newQry + "";
                queryArgs.add(yadi_bhag);
                // The constituency argument is added only when the query has its second ? mark, so
                // the arguments match the marks in order.
                if (!newQry.equals("")) {
                    queryArgs.add(summary_constno);
                }
            }
            Log.e("qr13", "" + query);
            cursor = myDatabase.rawQuery(query, queryArgs.toArray(new String[0]));
            if (cursor.moveToNext()) {
                total_count = "Total Voter : " + cursor.getString(0) + " Male :" + cursor.getString(1) + " Female : " + cursor.getString(2);
                // recordtotal takes the booth total; a non-numeric value throws here and the catch
                // logs it.
                recordtotal = Integer.parseInt(cursor.getString(0));
            }


        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        } finally {
            // closing connecton
            if (cursor != null) {
                cursor.close();
            }
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        Log.e("ContentValues", "total_count: " + total_count);

        return total_count;
    }


    /**
     * Runs a list query in an AsyncTask. onPreExecute reads the spinners on the UI thread and
     * fixes the booth, value and constituency. doInBackground builds and runs the query unless a
     * newer keystroke is pending, and onPostExecute binds the rows. synchronized covers only this
     * setup, since the task runs after the method returns.
     */
    public synchronized void showVoterList_New(final String activity_name, final String edtLast2, final String hd_extra, final int start, final int end, final String spSearch_select, final boolean isForSearch) {
        DataAry = new ArrayList<VoterBean>();
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            String BOOTH = null;
            String PARAM = null;
            String CONSTNO = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                smallpg.setVisibility(View.VISIBLE);
                // Report types split parameter as showVoterList does: "A#3" gives booth "3" and
                // value "A".
                switch (activity_name) {
                    case "alpha_summary":

                    case "surname_summary":

                    case "dubar_summary":

                    case "family_summary":

                    case "address_summary":

                    case "changed_address":

                    case "last_day_manage":

                    case "male_list":

                    case "female_list":

                    case "email_list":

                    case "voted_list":

                    case "nonvoted_list":

                    case "phone_analysis_list":

                    case "visited_analysis_list":

                    case "dead_analysis_list":

                    case "area_voter":

                    case "HouseNo_List":
                        String[] hd_split = hd_extra.split("#");
                        BOOTH = hd_split[1];
                        PARAM = hd_split[0];
                        CONSTNO = summary_constno;
                        break;


                    case "voter_list":

                    case "visited_voter":

                    case "effective_voter":

                    case "dead_voter":

                    case "phone_list":
                    case "search_list":
                        // Spinner types parse the booth label as in showVoterList. wardno stays
                        // null for "Booth - All" or a ward of "Select", so with
                        // Constants.file_type "4" the constituency is null there and the builder
                        // drops the constituency filter.
                        String[] split2 = spBoothList.getSelectedItem().toString().split("-");
                        String wardno = null;
                        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                yadi_bhag = "0";
                            } else {

                                yadi_bhag = (file_type.equalsIgnoreCase("4")) ? split2[1] : split2[0];
                                wardno = Constants.file_type.equalsIgnoreCase("4") ? split2[0] : spWardList.getSelectedItem().toString();
                            }
                        }
                        // BOOTH takes yadi_bhag, which, when the ward is at "Select", is whatever
                        // an earlier load stored.
                        BOOTH = yadi_bhag;
                        PARAM = "";
                        CONSTNO = Constants.file_type.equalsIgnoreCase("4") ? wardno : spWardList.getSelectedItem().toString();


                        break;


                    case "booth_wise_voter_list":
                        // The booth-wise list uses the booth and constituency from the extras;
                        // colour and caste lists below also pass their id as the value.
                        BOOTH = summary_yadi_bhag;
                        PARAM = "";
                        CONSTNO = summary_constno;
                        break;

                    case "color_list":

                    case "cast_list":
                        BOOTH = summary_yadi_bhag;
                        PARAM = color_cast_id;
                        CONSTNO = summary_constno;
                        break;


                }
            }

            @Override
            protected ArrayList<VoterBean> doInBackground(Void... Void) {
                Log.d("ContentValues", "doInBackground: 2323");
                final String finalQry = selectMatdarYadi_New(activity_name, edtLast2, BOOTH, PARAM, CONSTNO, spSearch_select);
                // The fetch is skipped when a keystroke has arrived since searchDisplay cleared
                // the flag; the rerun in onPostExecute then builds a new query.
                if (!AppController.is_new_search_found) {
                    DataAry = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, isForSearch);

                    // The count runs inside this UI Runnable and also updates recordtotal for the
                    // scroll listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtTotalMF.setText("");
                            String totalVoter = getTotalCount(finalQry);
                            txtTotalMF.setText(totalVoter);
                        }
                    });
                }
                // Returns the field, which is still the empty list made at the method start when
                // the fetch was skipped.
                return DataAry;
            }

            @Override
            protected void onPostExecute(ArrayList<VoterBean> overallList) {
                super.onPostExecute(overallList);
                // issearching is cleared first, so the search box can start a new search from here
                // on.
                issearching = false;
                if (overallList != null) {
                    smallpg.setVisibility(View.INVISIBLE);
                    // An empty result shows the notice only when no keystroke is pending. With one
                    // pending, the old list stays and the search below reruns.
                    if (overallList.size() == 0 && !AppController.is_new_search_found) {
                        txtNoList.setVisibility(View.VISIBLE);
                        recycleList.setVisibility(View.GONE);
                        txtTotalMF.setVisibility(View.GONE);
                        issearching = false;
                        smallpg.setVisibility(View.INVISIBLE);
                    } else {
                        smallpg.setVisibility(View.INVISIBLE);
                        txtNoList.setVisibility(View.GONE);
                        recycleList.setVisibility(View.VISIBLE);
                        txtTotalMF.setVisibility(View.VISIBLE);
                        // booth_list binds a BoothListAdapter; with a keystroke pending, the one
                        // from an earlier load is bound again.
                        if (activity_name.equalsIgnoreCase("booth_list")) {
                            if (!AppController.is_new_search_found) {
                                // The adapter gets a shallow copy: the same VoterBean objects in a
                                // list of its own, so later reassignments of DataAry do not touch
                                // it.
                                ArrayList<VoterBean> youModels = (ArrayList<VoterBean>) overallList.clone();

                                booth_adapter = new BoothListAdapter(
                                        AllVoterList.this, youModels, activity_name,
                                        new CustomItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                            }
                                        });
                            }
                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(booth_adapter);


                        } else {


                            if (!AppController.is_new_search_found) {
                                // With a keystroke pending, no voter adapter is built and the
                                // previous one is bound again.
                                ArrayList<VoterBean> youModels = (ArrayList<VoterBean>) overallList.clone();
                                adapter = new VoterListAdapter(
                                        AllVoterList.this, youModels, activity_name,
                                        new CustomOnClickListner() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same click handling as in showVoterList: save the
                                                // window and position, then open NewVoterDetails.
                                                Constants.recyclerend = end;
                                                Constants.recyclerstart = start;
                                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                                TextView txtSrNo, txtYadiBhag, txtVoterName;
                                                txtSrNo = (TextView) v.findViewById(R.id.txtSrNo);
                                                txtYadiBhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                                txtVoterName = (TextView) v.findViewById(R.id.txtVoterName);

                                                Intent intent = new Intent(AllVoterList.this, NewVoterDetails.class);
                                                intent.putExtra("sr_no", txtSrNo.getText().toString());
                                                intent.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                                intent.putExtra("constNo", txtYadiBhag.getTag().toString());
                                                intent.putExtra("file_type", file_type);
                                                startActivity(intent);
                                            }
                                        });
                            }
                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(adapter);

                            txtTotalMF.setVisibility(View.VISIBLE);
                            // A paging listener is added on each successful bind, next to the one
                            // from onCreate. It uses the same window formula, with
                            // RecyclerView.SCROLL_STATE_DRAGGING as the drag test.
                            recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {


                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        isScrolling = true;
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    currentItem = mLayoutManager.getChildCount();
                                    totalItem = mLayoutManager.getItemCount();
                                    scrollOutItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                                    // sevenex equals currentItem + scrollOutItem plus the rows
                                    // left past endcol, so it exceeds recordtotal exactly when
                                    // more than endcol positions are reached.
                                    int sevenex = currentItem + scrollOutItem + (recordtotal - endcol);
                                    // load the next page once the end of the loaded list is reached
                                    if (isScrolling && (currentItem + scrollOutItem >= totalItem) && sevenex > recordtotal) {
                                        isScrolling = false;

                                        // The next window starts at endcol and spans 100 rows
                                        // while at least 100 remain; otherwise it ends at sevenex.
                                        int ent = sevenex, stat = endcol, size = 100;
                                        int lastRecord = recordtotal - endcol;
                                        if (lastRecord >= size) {
                                            ent = endcol + 100;
                                        }

                                        displayData("onscroll11", stat, ent, false);
                                        // Scrolls near the old end before endcol moves, as
                                        // onCreate's listener does.
                                        recycleList.scrollToPosition(endcol - 4);
                                        startcol = stat;
                                        endcol = ent;
                                    }
                                }
                            });

                            // The total text follows the rules of showVoterList; phone_list shows
                            // the booth totals from getTotalCount_new followed by the searched
                            // count.
                            if ((edtLast2.equalsIgnoreCase("") && spSearch.isShown()) || activity_name.equalsIgnoreCase("phone_list")) {
                                if (activity_name.equalsIgnoreCase("phone_list")) {
                                    txtTotalMF.setText("" + getTotalCount_new("c") + (Constants.searchcount < 1500 ? " Searched " + Constants.searchcount : "More than " + Constants.searchcount));
                                }

                            } else {

                                txtTotalMF.setText((Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount));
                            }
                            issearching = false;
                        }

                    }
                }
                // A keystroke that arrived during the load reruns the search with the box's
                // current text.
                if (AppController.is_new_search_found) {
                    typeSearchDisplay(edtLast.getText().toString());
                }
            }
        }.execute();
    }

    /**
     * Returns "" when param is one of the listed "All Ward", "All Gaon" or "All Gan" labels or
     * their listed counterparts, so callers skip the constituency filter; any other value comes
     * back unchanged. A null param throws inside the binary search.
     */
    public String CheckMultiLangConsNO(String param) {

        String[] ward = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
        String[] gaon = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
        String[] gan = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};
        Arrays.sort(ward);
        Arrays.sort(gaon);
        Arrays.sort(gan);
        System.out.println();
        return contains(ward, param) == true || contains(gan, param) == true || contains(gaon, param) == true ? "" : param;
    }

    /**
     * Builds the list query for showVoterList_New. pCriteria is the list type, pSerAge the search
     * text, pYadiBhag the booth or booths, StartAlpha the value to match, ConstNo the constituency
     * and Select_Criteria the search-type text. Unlike selectMatdarYadi it sets no view text, and
     * report types splice the search conditions in through TempYadiBhag.
     */
    public String selectMatdarYadi_New(String pCriteria, String pSerAge, String pYadiBhag, String StartAlpha, String ConstNo, String Select_Criteria) {

        String strReturnTmpQry = "";
        String qry1 = "", qry2 = "";
        String TempAge = "";
        String TempYadiBhag = "";
        String TempConstNo="";

        String tmpPageSize = "";
        Log.d("ContentValues", "selectMatdarYadi_New: 1");

        // A null ConstNo or an "all" label gives TempConstNo "", which means no constituency
        // filter. The arrays are sorted so contains can search them.
        if (ConstNo != null) {
            String[] constant = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String[] constant1 = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String[] constant2 = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            Arrays.sort(constant);
            Arrays.sort(constant1);
            Arrays.sort(constant2);
            System.out.println();

            if (contains(constant, ConstNo) || contains(constant1, ConstNo)
                    || contains(constant2, ConstNo)) {
                TempConstNo = "";

            } else
                TempConstNo = ConstNo;
        } else {
            TempConstNo = "";
        }

        String Yadi_Bhag = "";

        // File type "2" turns booth "0" into the comma list of every booth number, such as
        // "1,2,3", narrowed to one Gaon when a constituency is set.
        if (file_type.equalsIgnoreCase("2")) {
            Yadi_Bhag = pYadiBhag;
            if (pYadiBhag.trim().equalsIgnoreCase("0")) {
                String booth_qry="select group_concat(srno) from booth ";

                if (!TempConstNo.equalsIgnoreCase("") ) {
                    booth_qry+=" where Gaon='" + TempConstNo + "'";
                }

                Yadi_Bhag = DatabaseManagement.GetStringValueFromLocalDB(booth_qry,false).toString();
            }
        } else {
            // "Booth " (all booths) stays: the report cases below test it
            Yadi_Bhag = pYadiBhag;
        }

        try {
            // tmpPageSize holds the ORDER BY text from sortOrderFunction and stays "" if that
            // fails.
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase(""))
                    Select_Criteria1 = "";

                tmpPageSize = GetData.sortOrderFunction(pCriteria, Select_Criteria1);
            } else {
                tmpPageSize = GetData.sortOrderFunction(pCriteria, "");
            }
        } catch (Exception ex) {

        }

        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                "" +
                "a.Surname," +
                "a.FirstName ||' '||a.MiddleName as FirstName," +
                "a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish," +
                "a.Age,a.LNG,a.LTD," +
                "a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',a.Is_Visited,a.Voted,v.JPGIMAGE," +
                "  trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                " from MatadarFirstYadi a Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        String[] array = getResources().getStringArray(R.array.SearchByList);

        StringBuilder tempSearch_qry = new StringBuilder();

        // The constituency condition goes first, except when Constants.file_type is "2".
        if (!TempConstNo.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2")) {
            tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
            tempSearch_qry.append(" a.ConstNo='");
            tempSearch_qry.append(TempConstNo);
            tempSearch_qry.append("'");
        }

        // no single booth selected: the list gets capped further below
        boolean fullList = false;
        // As in selectMatdarYadi, only a single booth becomes a condition. "0", "Booth " or a
        // comma list set fullList, which caps voter_list and search_list at 1500 rows.
        if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
            tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
            tempSearch_qry.append(" a.YadiBhag in (");
            tempSearch_qry.append(Yadi_Bhag);
            tempSearch_qry.append(")");
        } else {
            fullList = true;
        }

        // The two name types test the spinner itself and read the box directly; the other types
        // test the Select_Criteria text and use pSerAge. With "ram patil", each word must be in
        // FullNameEng or FullNameUni, or, for other states, the ordered English pattern '%ram%
        // patil%%' is used.
        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[4])) {
            // Quotes are doubled before the split, so each word stays inside its literal.
            String[] ArSearchPhrase = escapeLiteral(edtLast.getText().toString().trim()).split(" ");

            if(Constants.isforOtherState)
            {
                StringBuilder tmpSearchPhrase = new StringBuilder();
                for(int i=0;i<ArSearchPhrase.length;i++)
                {
                    tmpSearchPhrase.append(i == 0 ? "" : " ");
                    tmpSearchPhrase.append(ArSearchPhrase[i]);
                    tmpSearchPhrase.append("%");
                }

                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%");
                tempSearch_qry.append(tmpSearchPhrase);
                tempSearch_qry.append("%'");
            }
            else
            {
                for (int i = 0; i < ArSearchPhrase.length; i++) {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append("( FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' or FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%') ");
                }
            }

        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[0])) {
            Log.d("ContentValues", "selectMatdarYadi_New: 2");
            String[] ArSearchPhrase = escapeLiteral(edtLast.getText().toString().trim()).split(" ");

            for (int i = 0; i < ArSearchPhrase.length; i++) {
                if (i == 0) {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append(" (FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%'  or  FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' ) ");
                } else {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append(" (FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' or  FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' ) ");
                }
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[1])) {
            // Serial, card and mobile searches start a fresh condition list, which drops the
            // ConstNo condition added above, and add the booth test again. List types that need a
            // constituency get it from TempConstNo.
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            // An exact serial-number match, added only for non-blank text.
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.SrNo = '");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("'");
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[2])) {
            // Card-number search matches any part of a.CardNo, again on a fresh condition list.
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.CardNo like  '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%'");
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[3])) {
            // Mobile search matches the text anywhere in MobileNo or PhoneNo.
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" (a.MobileNo like '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%' or PhoneNo like '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%')");
            }
        }
        // TempYadiBhag keeps the bare condition list for the report cases, which splice it in
        // after " and " only when search text was given; TempAge is the full base query.
        TempYadiBhag = tempSearch_qry.toString();
        TempAge = tmpSelectCriteria + (tempSearch_qry.toString().trim().length() > 0 ? " where " : "") + tempSearch_qry;

        // the selected ward before it is turned into a query condition
        String SelConstNo = TempConstNo;

        try {

            // From here on, TempConstNo is either "" or " and a.ConstNo=...", ready to append.
            if (file_type.equalsIgnoreCase("2") || TempConstNo.equalsIgnoreCase("")) {
                TempConstNo = "";
            } else {
                TempConstNo = " and a.ConstNo='" + TempConstNo + "'";
            }



            switch (pCriteria) {

                case "voter_list":
                case "booth_wise_voter_list":
                    // Plain and booth-wise lists: base query, constituency and order, plus the
                    // 1500 cap when no single booth was chosen.
                    if (fullList) {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize;
                    }
                    break;
                // Gender, email, voted and non-voted lists append their test to the base query and
                // cap only when there is no search text and the booth is "0".
                case "female_list":
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='F'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='F'   " + tmpPageSize;
                    }
                    break;
                case "male_list":
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='M'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='M'   " + tmpPageSize;
                    }
                    break;
                case "email_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.EmailId<>''   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.EmailId<>''   " + tmpPageSize;
                    }
                    break;
                // Duplicate lists query AllDubarVoterSummery by full name. With search text, the
                // search conditions follow the name after " and ", and the file-type "4" form
                // matches with LIKE and joins on constituency.
                case "dubar_summary":
                    String arrSearchPhrase[] = duplicate_name.split(" ");



                    if (Constants.file_type.equalsIgnoreCase("4")) {
                        qry2 = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo," +
                                "c.Is_Visited,c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                "where a.Fullname like ";
                    } else {
                        qry2 = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression," +
                                "c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left" +
                                " join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname = ";
                    }

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "'" + TempConstNo;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' and " + TempYadiBhag + TempConstNo;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' and " + TempYadiBhag + " " + TempConstNo;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' " + TempConstNo;
                    }
                    break;
                case "family_summary":

                    // Family lists need the section, the house number (case-insensitive) and,
                    // unless isforOtherState, the family surname in English or Unicode; booths and
                    // search conditions are added in the four forms.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        qry1 = tmpSelectCriteria +
                                " where " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname +
                                "') or upper(a.Surname)=upper('" + family_surname + "')) and ") + " a.SectionNo='" + section_no
                                + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                        strReturnTmpQry = qry1;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where " + TempYadiBhag + "  " +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;

                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ")  and " + TempYadiBhag + "  " +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ")  "
                                + (Constants.isforOtherState ? "" : " and " +
                                "(upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "address_summary":

                    // Address lists filter by the section extra and add booths and search
                    // conditions in the same four forms.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and a.SectionNo ='" + section_no + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and a.SectionNo ='" + section_no + "'   " + TempConstNo + tmpPageSize;
                    }


                    break;
                case "changed_address":

                    // Changed-address lists keep voters with a changed address. "~" as the value
                    // means any address, and a booth of "0" here counts as all booths too.
                    if (pSerAge.equalsIgnoreCase("") && (Yadi_Bhag.equalsIgnoreCase("Booth ") || Yadi_Bhag.equalsIgnoreCase("0"))) {
                        strReturnTmpQry = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "+( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")+" and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + " and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + "  and a.YadiBhag in (" +Yadi_Bhag  + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "area_voter": {
                    // the area name follows the first '-', or is the whole value without one
                    String[] areaParts = StartAlpha.split("-");
                    String AreaName = areaParts[areaParts.length > 1 ? 1 : 0];

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%')   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }
                    break;
                }
                case "color_list":
                    // Colour and caste lists cap at 1500 for the all-booths marker and add the
                    // booth list otherwise.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "cast_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }
                    Log.d("qry2222", "------>" + strReturnTmpQry);
                    break;
                case "voted_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.voted='Y'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.voted='Y'   " + tmpPageSize;
                    }

                    break;

                case "nonvoted_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and (a.Voted='N' or a.Voted='')   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and (a.Voted='N' or a.Voted='')   " + tmpPageSize;
                    }
                    break;
                case "effective_voter":

                    // Effective, dead, phone and visited lists run uncapped only when search text
                    // is given and the booth is not "0"; every other case gets the 1500 cap.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and  a.SocialImpression='*'   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.SocialImpression='*'   " + tmpPageSize;
                    } else {
                        strReturnTmpQry = TempAge + " and a.SocialImpression='*'   " + tmpPageSize + " limit 0,1500";
                    }
                    break;
                case "dead_voter":
                case "dead_analysis_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and  a.Status='Y'   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0"))
                        strReturnTmpQry = TempAge + " and a.Status='Y'   " + tmpPageSize;
                    else
                        strReturnTmpQry = TempAge + " and  a.Status='Y'   " + tmpPageSize + " limit 0,1500";
                    break;
                case "phone_analysis_list":
                case "phone_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')    " + tmpPageSize;
                    } else
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + tmpPageSize + " limit 0,1500";
                    break;
                case "visited_voter":
                case "visited_analysis_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize;
                    } else
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize + " limit 0,1500";
                    break;
                case "last_day_manage":
                    // As in selectMatdarYadi, Yadi_Bhag here is the voted flag from parameter and
                    // StartAlpha is the colour number. summary_yadi_bhag supplies the booths, and
                    // "All Booth" there caps the list at 1500 rows.
                    if (Yadi_Bhag.equalsIgnoreCase("Y")) {
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "'  and a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "'  and a.ColourNo='" + StartAlpha + "' and a.YadiBhag in(" + summary_yadi_bhag + ")   " + TempConstNo + tmpPageSize;
                    } else if (Yadi_Bhag.equalsIgnoreCase("A")){
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where  a.ColourNo='" + StartAlpha + "'    " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where  a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + summary_yadi_bhag + ")    " + TempConstNo + tmpPageSize;
                    }else {
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where (a.Voted='" + Yadi_Bhag + "' or a.Voted='') and a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where (a.Voted='" + Yadi_Bhag + "' or a.Voted='') and a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + summary_yadi_bhag + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "search_list":

                    // Search lists follow the same cap rule as the plain list.
                    if (fullList) {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize;
                    }
                    break;
                case "HouseNo_List":

                    // House-number lists match a.HouseNo exactly against the value.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.HouseNo='" + StartAlpha + "'" + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.HouseNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  a.HouseNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  a.HouseNo='" + StartAlpha + "'  " + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
                case "alpha_summary":

                    // Alphabet lists here match the prefix on the surname columns, English or
                    // Unicode, rather than on the full name.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')" + TempConstNo + " " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')) and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')) and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%'))" + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
                case "surname_summary":

                    // Surname lists compare the English surname case-insensitively and the Unicode
                    // surname exactly.
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "')" + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "') and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "') and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname ='" + StartAlpha + "')" + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
            }

        } catch (Exception ex) {
            // A failure is logged, and the method returns whatever query was assigned before it,
            // or "" if none was.
            Log.d("Exception123", ex.getMessage() + "");
        }

        return strReturnTmpQry;
    }

    /**
     * Doubles single quotes. Unlike escapeSqlLiteral it needs a non-null value; its callers pass
     * trimmed text that is already non-null.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }

    /**
     * Keeps the current list when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Asks the VM for a garbage collection, which the VM may treat as a hint only.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy: Voterlist ");
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to the default handler below.
        if (scanningResult != null) {
            if (scanningResult.getContents() != null) {
                //we have a result
                String scanContent = scanningResult.getContents();

                // The scanned text is trimmed and bound as a LIKE pattern wrapped in "%", so it
                // matches any card number that contains it; only the first matching row opens.
                String qry = "select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where  a.CardNo like ?";

                Cursor c = DatabaseManagement.initDatabase().rawQuery(qry, new String[]{"%" + scanContent.trim() + "%"});

                if (c.moveToNext()) {
                    // The extras match those sent by the row clicks: serial number, booth,
                    // constituency and file type.
                    Intent tmpIntent = new Intent(this, NewVoterDetails.class);
                    tmpIntent.putExtra("sr_no",c.getString(0));
                    tmpIntent.putExtra("yadi_bhag",c.getString(2));
                    tmpIntent.putExtra("constNo", c.getString(1));
                    tmpIntent.putExtra("file_type", file_type);
                    startActivity(tmpIntent);
                } else {
                    // No match gives a toast; a cancelled scan, whose contents are null, does
                    // nothing.
                    Toast.makeText(this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
