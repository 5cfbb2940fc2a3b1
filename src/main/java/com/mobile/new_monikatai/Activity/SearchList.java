package com.mobile.new_monikatai.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.mobile.new_monikatai.Adapter.SearchListAdaptor;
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
import java.util.Locale;

/**
 * Builds the SELECT text that list screens run against MatadarFirstYadi and the tables joined to
 * it. Every value is spliced into the string after sqlText doubles its single quotes, so the
 * result is plain SQL text with no bind parameters.
 */
// Voter search activity: launches speech input, cleans up on destroy, and handles
// speech and barcode scan results that open voter details.
@SuppressWarnings("deprecation")
public class SearchList extends Activity {
    /**
     * Layout manager for the list; both scroll listeners read its child count, item count and
     * first fully visible position to decide when the next page should be loaded.
     */
    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values rewritten by the scroll listeners on every onScrolled call: the number of
     * visible children, the number of items in the adapter and the first completely visible
     * position.
     */
    int currentItem, totalItem, scrollOutItem;
    private TextView txtTitle, txtSelWard, txtSelBooth, txtParam, txtTotalMF, txtNoList;
    private RecyclerView recycleList;
    /**
     * Per-screen state. section_no, duplicate_name, house_no, family_surname, color_cast_* and
     * summary_* come from the extras in onCreate; searchtext is the current search key, yadi_bhag
     * the booth taken from the spinners ("0" for all booths), ConstName the name read from
     * OperatingSettings, and msgstr and details the sort criteria being edited in the dialog.
     * previous_textchng holds the text from before each edit so the watchers can tell a box that
     * was just emptied from one that was already empty.
     */
    String activity_name = "", searchtext = "", parameter = "", section_no = "", duplicate_name = "", house_no = "", family_surname = "", language = "E", yadi_bhag = "",
            tmpSelectCriteria = "", tmpSearchQry = "", tmpWhereClause = "", file_type = "", color_cast_id = "", color_cast_name = "", summary_constno = "",
            summary_yadi_bhag = "", bhag_no = "", qry = "", ConstName = "", msgstr = "", details = "", Select_Criteria1="", previous_textchng="";
    private EditText edtname, edtsrno, edtcardno;
    private Spinner spBoothList, spWardList;
    GetData gss;
    private Button btnRemove, btnSave;
    private LinearLayout linearParam, linearTotal,linearAge,linearSearch;
    private com.mobile.new_monikatai.Adapter.SearchListAdaptor adapter;
    private BoothListAdapter booth_adapter;
    public static int voterselectedposition;
    private static final int REQ_CODE_SPEECH_INPUT = 1;
    String TAG = "Searchlist";
    int a = 0, count = 0,ageloadcount=0;
    /**
     * issearching is set when displayData or displayData_New starts and cleared when a result is
     * shown or a load fails; while it is set, the text watchers start no new search and only raise
     * AppController.is_new_search_found.
     */
    boolean isPrevious = false, isLoadData = false, isScrolling = false,issearching=false;
    ImageView imgClose;
    private Spinner spSearch, spAgeFrom, spAgeTo;
    private EditText edtCri;
    CheckBox  chkSrNo, chkSur, chkFName, chkMob, chkAge,chkColorNo;
    private TextView txtSearch;
    /**
     * Used only by the constituency-name read in onCreate, which closes both in its finally block.
     */
    Cursor cur = null;
    SQLiteDatabase db = null;
    public ProgressBar smallpg;
    ArrayList<VoterBean> DataAry = null;
    /**
     * Paging window. startcol and endcol are the row range last requested, 0 to 100 at first, and
     * recordtotal is the row total last read by getTotalCount or getTotalCount_new. The scroll
     * listeners move the window forward by up to 100 rows at a time and compare against
     * recordtotal to decide whether more rows remain.
     */
    public int startcol = 0, endcol =100, nextstart = 0, nextend = 0, recordtotal = 0;
    String[] Select_Criteria;
    /**
     * Which box speech input fills: "1" for edtname and "2" for edtcardno. The touch listeners in
     * onCreate set it, and onActivityResult reads it.
     */
    private String evalue = "1";
    String ageFrom = "From", ageTo = "To";

    /**
     * Sets up the screen in a fixed order: the theme before setContentView, the extras before
     * initView, initView before anything that touches a view, and the constituency name before the
     * first load, because the select text embeds ConstName as a literal column. Every
     * activity_name must come with a "parameter" extra, since parameter.split runs for all of
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_searchlist);
        activity_name = getIntent().getStringExtra("activity_name");
        file_type      = getIntent().getStringExtra("file_type");
        parameter      = getIntent().getStringExtra("parameter");
        summary_constno= getIntent().getStringExtra("const_no");
        // Resets the shared paging values that the row click handlers and onResume use, so a new
        // list starts at rows 0 to 100 with the saved position at 0.
        Constants.recyclerend=100;
        Constants.recyclerstart=0;
        Constants.recyclerposition=0;
        Log.e(TAG, "Activtyname11: "+activity_name, null);
        // Default title; showVisibility replaces it for each list type it knows.
        setTitle(getResources().getString(R.string.voter_list));
        // First pass over the list type: pulls the extras each summary screen needs and sets
        // withoutsp_voter so onResume reloads the list after returning from another screen. Types
        // not listed here, such as voter_list or search_list, keep empty strings in these fields.
        switch (activity_name) {
            case "address_summary":
            case "changed_address":
                withoutsp_voter=1;
                section_no = getIntent().getStringExtra("section_no");
                break;
            case "area_voter":
                withoutsp_voter=1;
                bhag_no = getIntent().getStringExtra("bhag_no");
                break;
            case "dubar_summary":
                withoutsp_voter=1;
                duplicate_name = getIntent().getExtras().getString("duplicate_name");
                break;
            case "family_summary":
                withoutsp_voter=1;
                house_no = getIntent().getExtras().getString("house_no");
                family_surname = getIntent().getExtras().getString("name");
                section_no = getIntent().getExtras().getString("section_no");
                break;
            case "cast_list":
            case "color_list":
                withoutsp_voter=1;
                color_cast_id = getIntent().getExtras().getString("color_cast_id");
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                color_cast_name = getIntent().getExtras().getString("color_cast_name");
                summary_constno = getIntent().getExtras().getString("const_no");
                break;
            case "last_day_manage":
            case "booth_wise_voter_list":
                withoutsp_voter=1;
                summary_yadi_bhag=getIntent().getExtras().getString("yadi_bhag");
                break;
        }

        // initView has to run before showVisibility and GetData.setType, since both use the views
        // it looks up.
        initView();
        showVisibility(activity_name);
        GetData.setType(txtSelWard, file_type, SearchList.this);
        // For the summary and analysis screens, parameter is "<value>#<booth>". ss[0] is shown as
        // the count or label and ss[1] as the booth; the analysis lists show a booth of "0" as
        // "All Booth", so "120#0" is shown as booth All Booth with 120. Every case that reads
        // ss[1] needs a "#" in parameter, or the index is out of range.
        String[] ss = parameter.split("#");
        switch (activity_name) {
            case "female_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.total_female) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "male_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.total_male) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "phone_analysis_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((ss[1].equalsIgnoreCase("0")) ? "All Booth" : ss[1]) + "\t\n" + getResources().getString(R.string.phone_no_list) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "voted_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.voted) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "visited_analysis_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.visited_voters) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "dead_analysis_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.dead_voters) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "nonvoted_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.non_voted) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "email_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + ((!ss[1].equalsIgnoreCase("0")) ? ss[1] : "All Booth") + "\t\n" + getResources().getString(R.string.email) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "alpha_summary":
                // The letter, surname, house number, duplicate, family, address and area screens
                // show ss[1] as given, with no "All Booth" substitution.
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.alphabet) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "surname_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.surname) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "HouseNo_List":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.HouseNo_List) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "dubar_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.duplicate_voters) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "family_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.family) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "address_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.address) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "changed_address":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.change_add) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "area_voter":
                txtParam.setText(getResources().getString(R.string.booth) + " :" +ss[1] + "\t\n" + getResources().getString(R.string.area_voter) + " :" + ss[0]);
                withoutsp_voter=1;
                break;
            case "color_list":
                // Colour and caste screens take their header text from the extras read above, not
                // from parameter.
                txtParam.setText(getResources().getString(R.string.color_name) + " :" +color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter=1;
                break;
            case "cast_list":
                txtParam.setText(getResources().getString(R.string.cast_name) + " :" +color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter=1;
                break;
            case "last_day_manage":
                // This screen shows the booth from the extras and puts ss[1] under the voted
                // label.
                txtParam.setText(getResources().getString(R.string.booth) + " :" + summary_yadi_bhag + "\t\n" + getResources().getString(R.string.voted) + " :" + ss[1]);
                withoutsp_voter=1;
                break;
            case "booth_wise_voter_list":
                // For the booth-wise list the second part of parameter becomes summary_constno,
                // the constituency filter later passed to both query builders.
                summary_constno=ss[1];
                withoutsp_voter=1;
                break;
        }

        /*     Read the constituency name from the settings table    */

        try {
            // ConstName is selected into every non-search row as a literal column. It stays empty
            // when OperatingSettings has no row or the read throws, because the exception is only
            // logged.
            db = DatabaseManagement.initDatabase();
            qry = "select ConstName from OperatingSettings";
            cur = db.rawQuery(qry, null);
            if (cur.moveToNext()) {
                ConstName = cur.getString(cur.getColumnIndex("ConstName"));
            }
        } catch (Exception ex) {
            Log.d("Exception", "---------->" + ex.getMessage());
        } finally {
            if(db != null){
                db.close();
            }
            if(cur != null){
                cur.close();
            }
        }
        // First load of rows 0 to 100; the flag string is only written to the log by displayData.
        displayData("3333", 0, 100, true);
        edtname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the EditText to handle the touch as usual; the listener
                // only records that the next speech result should go to the name box.
                evalue = "1";
                return false;
            }
        });
        edtcardno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Marks the card-number box as the target of the next speech result; returning
                // false again keeps normal touch handling.
                evalue = "2";
                return false;
            }
        });

        /*     Search box text changed listener    */

        edtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            // Saved so onTextChanged can tell that the box has just been emptied rather than left
            // empty.
            previous_textchng=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // is_new_search_found is raised whenever the text is non-empty, or was non-empty
            // before this change, and cleared only when the box was empty both before and after. A
            // search that is already running checks this flag and starts over with the newer input
            // instead of showing rows for old text.
            if(s.toString().length()>0) { AppController.is_new_search_found=true; }
            else { if(previous_textchng.length()>0) { AppController.is_new_search_found=true; }else { AppController.is_new_search_found=false; }}
            // While a load is running, typed changes only raise the flag above; onPostExecute in
            // showVoterList_New picks them up when the running search ends.
            if(!issearching) {
                Log.d(TAG, "onTextChanged: " + s.length());
                if (s.length() > 0) {
                    // searchDisplay receives the view id, and selectMatdarYadi_New later uses it
                    // to pick the name, serial-number or card-number criteria.
                    searchDisplay(s, R.id.edtname);
                    Log.d(TAG, "onTextChanged If: " + s.length());
                } else {
                    // Clearing the box restores the unfiltered list: searchtext is emptied, the
                    // header shows the overall or booth totals, and rows 0 to 100 are loaded again
                    // through displayData.
                    searchtext = "";
                    txtTotalMF.setText("");
                    String tol = getTotalCount_new();
                    txtTotalMF.setText(tol);
                    displayData("90", 0, 100, true);
                    txtNoList.setVisibility(View.GONE);
                 }
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Works like the name-box watcher; the id R.id.edtcardno makes selectMatdarYadi_New drop
        // the constituency condition and match the typed text anywhere in CardNo.
        edtcardno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            previous_textchng=s.toString();
          }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if(s.toString().length()>0) { AppController.is_new_search_found=true; }
            else { if(previous_textchng.length()>0) { AppController.is_new_search_found=true; }else { AppController.is_new_search_found=false; }}
            if(!issearching) {
                Log.d(TAG, "onTextChanged: " + s.length());
                if (s.length() > 0) {
                    // The card text reaches the query as searchTxt, the key that searchDisplay
                    // stores in searchtext.
                    searchDisplay(s, R.id.edtcardno);
                    Log.d(TAG, "onTextChanged If: " + s.length());
                } else {
                    searchtext = "";
                    txtTotalMF.setText("");
                    String tol = getTotalCount_new();
                    txtTotalMF.setText(tol);
                    displayData("90", 0, 100, true);
                    txtNoList.setVisibility(View.GONE);
                }
            }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Works like the other two watchers; the id R.id.edtsrno makes selectMatdarYadi_New match
        // SrNo exactly within the selected booth.
        edtsrno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                previous_textchng=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if(s.toString().length()>0) { AppController.is_new_search_found=true; }
            else { if(previous_textchng.length()>0) { AppController.is_new_search_found=true; }else { AppController.is_new_search_found=false; }}
            if(!issearching) {
                Log.d(TAG, "onTextChanged: " + s.length());
                if (s.length() > 0) {
                    searchDisplay(s, R.id.edtsrno);
                    Log.d(TAG, "onTextChanged If: " + s.length());
                } else {
                    Log.e(TAG, "tol: 111");
                    // Same reset as for the other boxes: empty search key, totals in the header
                    // and a reload of rows 0 to 100.
                    searchtext = "";
                    txtTotalMF.setText("");
                    String tol = getTotalCount_new();
                    txtTotalMF.setText(tol);
                    displayData("90", 0, 100, true);
                    txtNoList.setVisibility(View.GONE);
                 }
              }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        isLoadData = true;
        isLoadData = false;
        // Keeps the soft keyboard hidden when the screen opens, until a box is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /*     Recycler view on scroll listener    */

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
                // chki is greater than recordtotal exactly when the visible children plus the
                // first visible position pass endcol. Example with recordtotal 250, endcol 100, 8
                // visible children, first fully visible row 93 and 100 items: 8 + 93 = 101 reaches
                // 100, and chki = 101 + 150 = 251 > 250, so a load fires.
                int last_cno=recordtotal-endcol;
                int chki=currentItem+scrollOutItem+last_cno;
                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && chki > recordtotal) {
                    isScrolling = false;
                    int srtend = 0;
                    int srtstart = endcol;
                    last_cno=recordtotal-endcol;
                    // A full page of 100 follows when at least 100 rows remain past endcol;
                    // otherwise the end becomes chki. Continuing the example, rows 100 to 200 are
                    // requested first; later, with endcol 200 and first visible row 193, last_cno
                    // is 50, so the end becomes 201 + 50 = 251.
                    if(last_cno>=100) {
                        srtend = srtstart + 100;
                    }else { srtend = chki; }
                    // Scroll loads pass false as the last argument, which displayData hands on to
                    // GetDataVoterList; fresh loads pass true.
                    displayData("onscroll", srtstart, srtend, false);
                    // Scrolls to four rows before the old endcol (96 in the example) before
                    // startcol and endcol move to the new window, so the order of these three
                    // statements matters.
                    recycleList.scrollToPosition(endcol-4);
                    startcol = srtstart;
                    endcol = srtend;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Restarts a search after newer input arrived while the last one ran. Each spinner position
     * from 0 to 4 leads to the same searchDisplay call, and any other position does nothing;
     * startindex is the view id of the box that was typed in, not a row index. Any exception is
     * printed and logged only.
     */
    public void typeSearchDisplay(CharSequence key, int startindex) {
        try {
            int selectedItemPosition = spSearch.getSelectedItemPosition();
            switch (selectedItemPosition) {
                case 0:
                    searchDisplay(key, startindex);
                    break;
                case 1:
                case 2:
                case 3:
                    searchDisplay(key, startindex);
                    break;
                case 4:
                    searchDisplay(key, startindex);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "typeSearchDisplay: " + e.getMessage(), null);
        }

    }



    /**
     * Starts a fresh search from the first page: clears is_new_search_found so later typing can be
     * detected, stores key as searchtext, and resets the window to rows 0 to 100 before
     * displayData_New passes the box id on to the background loader.
     */
    void searchDisplay(CharSequence key, int startindex) {
        isPrevious = true;
        AppController.is_new_search_found = false;
        searchtext = key.toString();
        startcol = 0;
        endcol = 100;
        displayData_New("85", startcol, endcol, true, startindex);
    }

    /**
     * Sets the title and which header panels show for each list type. runOnUiThread runs the block
     * at once when called on the UI thread, as from onCreate. Only agewise_voter shows the age
     * panel and only dubar_summary hides the search panel; a type not listed keeps the layout's
     * default visibility and the title set in onCreate.
     */
    public void showVisibility(final String activity_name) {

        runOnUiThread(new Runnable() {
            public void run() {
                switch (activity_name) {
                    case "alpha_summary":
                        setTitle(getResources().getString(R.string.alphabetical_list));
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "surname_summary":
                        setTitle(getResources().getString(R.string.surname_list));
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "dubar_summary":
                        setTitle(getResources().getString(R.string.duplicate_voters));
                        linearSearch.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "family_summary":
                        setTitle(getResources().getString(R.string.family_list));
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "address_summary":
                        setTitle(getResources().getString(R.string.address_list));
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "changed_address":
                        setTitle(getResources().getString(R.string.address_list));
                        linearParam.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "voter_list":
                        setTitle(getResources().getString(R.string.all_voter_list));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "agewise_voter":
                        setTitle(getResources().getString(R.string.age_list));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.VISIBLE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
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
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "HouseNo_List":
                        setTitle(getResources().getString(R.string.HouseNo_List));
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;

                    case "booth_wise_voter_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "color_list":
                    case "cast_list":
                        String title = activity_name.equalsIgnoreCase("color_list") ? getResources().getString(R.string.color_list) : getResources().getString(R.string.caste_list);
                        setTitle(title);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "search_list":
                        setTitle(getResources().getString(R.string.search));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "visited_voter":
                        setTitle(getResources().getString(R.string.visited_voters));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "effective_voter":
                        setTitle(getResources().getString(R.string.effective_voters));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "dead_voter":
                        setTitle(getResources().getString(R.string.dead_voters));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;
                    case "phone_list":
                        setTitle(getResources().getString(R.string.phone_no_list));
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtname.setVisibility(View.VISIBLE);
                        break;


                }
            }
        });
    }



    /**
     * Builds the query for the current list type, fetches rows start to end and replaces the
     * adapter with the result. selectMatdarYadi is called inside this UI-thread block; because
     * runOnUiThread runs a UI-thread call at once, its runnable has filled the result before it
     * returns here. act_name_str is the "<value>#<booth>" parameter string for the summary lists.
     */
    public void showVoterList(final String activity_name, final String searchtext, final String act_name_str, final int start, final int end, final boolean is_added) {
        DataAry = new ArrayList<VoterBean>();
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String query = "";
                    switch (activity_name) {
                        case "voter_list":
                        case "visited_voter":
                        case "effective_voter":
                        case "dead_voter":
                        case "phone_list":
                        case "search_list":
                            // Spinner-driven lists take the booth from spBoothList, with "Booth -
                            // All" meaning no booth filter ("0"). If either spinner has no
                            // selection, the booth is "0"; if the ward is still at "Select",
                            // yadi_bhag keeps its earlier value.
                            if (spBoothList.getSelectedItem() != null &&  spWardList.getSelectedItem()!=null ) {
                            String booth_no[] = spBoothList.getSelectedItem().toString().split("-");
                                // file type "4" keeps the booth number after the dash
                                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select"))
                                    yadi_bhag = spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All") ? "0" : file_type.equalsIgnoreCase("4") ? booth_no[1] : booth_no[0];
                            } else {
                                yadi_bhag = "0";
                            }
                            // The ward spinner's text is passed as the constituency;
                            // selectMatdarYadi treats the listed "all" entries as no constituency
                            // filter.
                            query = selectMatdarYadi(activity_name, searchtext, yadi_bhag, "", spWardList.getSelectedItem() != null ? spWardList.getSelectedItem().toString() : "");
                            break;
                        case "HouseNo_List":
                            // _params[1] is the booth and _params[0] the value the list matches,
                            // here the house number.
                            String _params[] = act_name_str.split("#");
                            query = selectMatdarYadi(activity_name, searchtext, _params[1], _params[0], summary_constno);
                            break;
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
                            _params = act_name_str.split("#");
                            // Each summary list passes the booth and matched value from parameter,
                            // with the constituency from the extras.
                            query = selectMatdarYadi(activity_name, searchtext, _params[1], _params[0], summary_constno);
                            break;
                        case "booth_wise_voter_list":
                            // The booth-wise, colour and caste lists take booth and constituency
                            // from the extras; colour and caste also pass the chosen id as the
                            // matched value.
                            query = selectMatdarYadi(activity_name, searchtext, summary_yadi_bhag, "", summary_constno);
                            break;
                        case "color_list":
                        case "cast_list":
                            query = selectMatdarYadi(activity_name, searchtext, summary_yadi_bhag, color_cast_id, summary_constno);
                            break;
                    }
                    Log.e("Query111", query);

                    // Fetches rows start to end for the built query. A null result leaves the
                    // current adapter on screen; an empty one shows the no-records text and hides
                    // the count.
                    DataAry = DatabaseManagement.GetDataVoterList(query, activity_name, ConstName, start, end, is_added);
                    if (DataAry != null) {
                        if (DataAry.size() == 0) {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.VISIBLE);
                            txtTotalMF.setVisibility(View.GONE);
                            issearching = false;


                    } else {
                        smallpg.setVisibility(View.INVISIBLE);
                        txtNoList.setVisibility(View.GONE);
                        recycleList.setVisibility(View.VISIBLE);

                        // The "booth_list" type gets a BoothListAdapter whose row clicks do
                        // nothing; every other type gets a SearchListAdaptor whose row clicks open
                        // the voter's details.
                        if (activity_name.equalsIgnoreCase("booth_list")) {
                                booth_adapter = new BoothListAdapter(SearchList.this, DataAry, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                });

                                // The recycled view pool is cleared before the adapter is swapped,
                                // so views held for the previous adapter are not handed to the new
                                // one.
                                recycleList.getRecycledViewPool().clear();
                                recycleList.setAdapter(booth_adapter);
                            } else {
                                adapter = new SearchListAdaptor(SearchList.this, DataAry, activity_name, new CustomOnClickListner() {
                                    @Override
                                    public void onClick(View view) {

                                        // The current window and the tapped row's adapter position
                                        // go into Constants so onResume can reload the same rows
                                        // and scroll back to this row when the details screen
                                        // closes.
                                        Constants.recyclerend = end;
                                        Constants.recyclerstart = start;
                                        Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();
                                        TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                                        TextView txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
                                        TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                                        Intent intent;
                                        String sr_no_ary[];
                                        String sr_no, yadi_bhag="", constNo;

                                        // Constants.isSurvey picks which details screen opens;
                                        // both get the same extras.
                                        if (Constants.isSurvey) {
                                            intent = new Intent(SearchList.this, VoterDetails.class);
                                        } else {
                                            intent = new Intent(SearchList.this, NewVoterDetails.class);
                                        }
                                        // txtSrNo shows "<const>/<booth>/<sr>" for file type 4 and
                                        // "<booth>/<sr>" otherwise, so "12/34/567" gives sr 567,
                                        // booth 34 and constituency 12. Outside file type 4 the
                                        // constituency comes from the tag set on txtYadiBhag1.
                                        sr_no_ary = txtSrNo.getText().toString().trim().split("/");
                                        if (Constants.file_type.equalsIgnoreCase("4")) {
                                            sr_no = sr_no_ary[2].trim();
                                            yadi_bhag = sr_no_ary[1].trim();
                                            constNo = sr_no_ary[0].trim();
                                        } else {
                                            sr_no = sr_no_ary[1].trim();
                                            yadi_bhag = sr_no_ary[0].trim();
                                            constNo = txtYadiBhag1.getTag().toString();
                                        }
                                        intent.putExtra("sr_no", sr_no);
                                        intent.putExtra("yadi_bhag", yadi_bhag);
                                        intent.putExtra("constNo", constNo);
                                        intent.putExtra("file_type", file_type);

                                        startActivity(intent);

                                    }
                                });


                                recycleList.getRecycledViewPool().clear();
                                recycleList.setAdapter(adapter);
                                txtTotalMF.setVisibility(View.VISIBLE);
                                // The count line depends on the list: with search text it shows
                                // the search count, phone_list adds the count to the totals, and
                                // family_summary shows Constants.total_male_female. 1500 matches
                                // the limit 0,1500 that many queries carry, so a count of 1500 or
                                // more is shown as "More than".
                                if (!searchtext.equalsIgnoreCase("") && !activity_name.equalsIgnoreCase("phone_list")) {
                                    txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                                    Log.e(TAG, "tol: 222");
                                } else if (activity_name.equalsIgnoreCase("phone_list")) {
                                    String phone_total = "Searched " + Constants.searchcount;
                                    txtTotalMF.setText(getTotalCount_new() + (Constants.searchcount < 1500 ? " " + phone_total : "More than " + Constants.searchcount));
                                    Log.e(TAG, "tol: 333");
                                } else {
                                    if (activity_name.equalsIgnoreCase("family_summary") ) {
                                        txtTotalMF.setText(Constants.searchcount < 1500 ? Constants.total_male_female : "More than " + Constants.searchcount);
                                    }


                                }

                                issearching = false;

                            }
                        }
                    }
                } catch (Exception exception) {
                    // A failure anywhere in building or showing the list is only logged.
                    Log.e("Error", exception.getMessage());
                }
            }
        });

    }


    /**
     * Arrays.binarySearch needs A sorted in natural String order, so each caller sorts its array
     * first; on an unsorted array the search can miss an entry that is present.
     */
    public static boolean contains(String A[], String n) {
        return Arrays.binarySearch(A, n) >= 0;
    }

    /*-------------------------------------------- Select Searching -----------------------------------*/
    public String selectMatdarYadi(final String activity_name, final String searchTxt, final String booth, final String parameter, final String voter_constno) {
        // Returns the select text for activity_name. booth and parameter are the booth and matched
        // value from showVoterList; they and the stored extras are escaped with sqlText before
        // being quoted. The work runs in a runOnUiThread block that executes at once on the UI
        // thread, where showVoterList calls it, and results come back through one-element arrays
        // the inner class can write. It also sets edtname's hint and input type and refreshes the
        // count line.
        final String[] qry = {""};
        final String[] TmpSearch = {""};
        final String[] orderBy = {""};
        final String boothValue = booth;
        final String parameterValue = parameter;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String ConstNo="";
                // Escaped copies shadow the fields and arguments of the same name, so every use
                // below in this block gets the doubled-quote form.
                String booth = sqlText(boothValue);
                String parameter = sqlText(parameterValue);
                String section_no = sqlText(SearchList.this.section_no);
                String duplicate_name = sqlText(SearchList.this.duplicate_name);
                String house_no = sqlText(SearchList.this.house_no);
                String family_surname = sqlText(SearchList.this.family_surname);
                String summary_yadi_bhag = sqlText(SearchList.this.summary_yadi_bhag);
                String ConstName = sqlText(SearchList.this.ConstName);
                // "All ward / village / gan" entries in the supported languages mean no constituency filter
                if(voter_constno!=null){
                    // ConstNo stays empty when voter_constno is null or matches one of these "all"
                    // entries; any other value is escaped and later becomes an a.ConstNo
                    // condition.
                    String[] colors = { "All Ward", "\u0aac\u0aa7\u0abe \u0ab5\u0acb\u0ab0\u0acd\u0aa1", "\u0938\u092d\u0940 \u0935\u093e\u0930\u094d\u0921", "\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0cb5\u0cbe\u0cb0\u0ccd\u0ca1\u0ccd","\u0938\u0930\u094d\u0935 \u092a\u094d\u0930\u092d\u093e\u0917"};
                    String[] colors1 = { "All Gaon","\u0aac\u0aa7\u0abe \u0a97\u0abe\u0a93\u0aa8","\u0938\u092d\u0940 \u0917\u093e\u0902\u0935","\u0c86\u0cb2\u0ccd \u0c97\u0cbe\u0ca8\u0ccd","\u0938\u0930\u094d\u0935 \u0917\u093e\u0935"};
                    String[] colors2 = { "All Gan","\u0aac\u0aa7\u0abe \u0a97\u0aa8","\u0938\u092c \u0917\u0923","\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0c97\u0ca8\u0ccd","\u0938\u0930\u094d\u0935 \u0917\u0923"};
                    // Sorted so contains can binary-search them.
                    Arrays.sort(colors);
                    Arrays.sort(colors1);
                    Arrays.sort(colors2);
                    System.out.println();
                    if((contains(colors, voter_constno)) || (contains(colors1, voter_constno))  || (contains(colors2, voter_constno))){
                        ConstNo="";
                    }else
                        ConstNo=sqlText(voter_constno);
                }else
                    ConstNo="";
                gss = new GetData();
                try{
                    // The criteria saved as setting "1" go to GetData.sortOrderFunction, which
                    // supplies the order clause; a null setting is passed as empty, and any
                    // exception leaves the order clause empty.
                    Select_Criteria1 = GetData.getSetting("1");
                    if(Select_Criteria1!=null) {
                        if(Select_Criteria1.equalsIgnoreCase("")){
                            Select_Criteria1="";
                        }
                        orderBy[0] = GetData.sortOrderFunction(activity_name,Select_Criteria1);
                    }
                    else {
                        orderBy[0] = GetData.sortOrderFunction(activity_name,"");
                    }
                }catch (Exception e){
                }
                // search_list selects only name, number, sex, age and colour columns from
                // MatadarFirstYadi. The other lists also left-join Booth and VoterImgs and add the
                // constituency name as a literal column.
                if (activity_name.equalsIgnoreCase("search_list")){
                    tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ,a.Surname \n" +
                            ",a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.ColourNo " +
                            ",trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                            ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni from MatadarFirstYadi a";
                } else {
                    tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish " +
                            ",a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo," +
                            "a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name"+
                            ", a.VoterImage,'" + ConstName + "',a.Is_Visited,a.Voted,v.JPGIMAGE"+
                            ", trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng" +
                            ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                            " from MatadarFirstYadi a" +
                            " Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo" +
                            " Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
                }

                String[] searchFun = getResources().getStringArray(R.array.SearchByList);

                // sb collects conditions joined with " and ": constituency, booth (skipped for "0"
                // and for the "Booth " placeholder), then the criteria for the search-by spinner.
                StringBuilder sb = new StringBuilder();
                if(!ConstNo.equalsIgnoreCase(""))
                    sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.ConstNo='").append(ConstNo).append("'");
                if (!booth.equalsIgnoreCase("0") && !booth.equalsIgnoreCase("Booth ")) {
                    sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.YadiBhag='").append(booth).append("'");
                }
                /*------------------------------------------------- for dropdown search by ------------------------------------*/
                if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[0])) {
                    edtname.setHint(getResources().getString(R.string.name));
                    String abc = edtname.getText().toString().trim().replace("'", "''");
                    String dd[] = abc.split(" ");
                    for (int j = 0; j < dd.length; j++) {
                        if (j == 0) {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%" + dd[j].trim() + "%'  or  FullNameUni like '%" + dd[j].trim() + "%' ) ");
                        } else {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%" + dd[j].trim() + "%' or  FullNameUni like '%" + dd[j].trim() + "%' ) ");
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[4])) {
                    edtname.setHint(getResources().getString(R.string.name));
                    edtname.setInputType(1);
                    String abc1 = edtname.getText().toString().trim().replace("'", "''");
                    String dd[] = abc1.split(" ");
                    if(Constants.isforOtherState){
                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < dd.length; i++) {
                            sb1.append(i == 0 ? "" : " ").append(dd[i]).append("%");
                        }
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(sb1)
                                .append("%'");
                    }else {
                        for (int j = 0; j < dd.length; j++) {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%").append(dd[j].trim())
                                    .append("%' or  FullNameUni like '%").append(dd[j].trim());
                            sb.append("%' ) ");
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[1])) {
                    edtname.setHint(getResources().getString(R.string.sr_no));
                    edtname.setInputType(2);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase(""))
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.SrNo = '").append(edtname.getText().toString().trim().replace("'", "''")).append("'");
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[2])) {
                    edtname.setHint(getResources().getString(R.string.card_no));
                    edtname.setInputType(1);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase(""))
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.CardNo like  '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%'");
                }else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[3])) {
                    edtname.setHint(getResources().getString(R.string.mobile_no));
                    edtname.setInputType(1);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase("")) {
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (a.MobileNo like '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%'");
                        sb.append(" or ").append("PhoneNo like '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%')");
                    }
                }
                // TmpSearch is the select with sb as its where clause; the flag-style lists
                // further down append " and ..." to it.
                TmpSearch[0] = tmpSelectCriteria + (sb.toString().trim().length() > 0 ? " where " : "") + sb;
                try {
                    // The summary lists rebuild the where clause themselves. Each picks one of
                    // four forms by whether searchTxt is empty and whether booth is the "Booth "
                    // placeholder, with a second set adding a.ConstNo when a constituency is set,
                    // then appends sb after " and " when it has content, followed by the order
                    // clause.
                    switch (activity_name) {
                        // Letter list: English full names starting with parameter, so parameter
                        // "A" gives like 'A%'.
                        case "alpha_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' ) "+((sb.toString().trim().length() > 0 )?" and "+sb:"")+orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                                + "and  ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' ) and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' )  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  (FullNameEng like '" + parameter + "%' )  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  (FullNameEng like '" + parameter + "%' ) and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            }

                            break;
                        // Surname list: an exact surname, compared case-insensitively on the
                        // English column and exactly on the Unicode one.
                        case "surname_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')    " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')    " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname ='" + parameter + "')   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "') and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  and a.ConstNo='"+ConstNo+"'  " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname ='" + parameter + "') and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            }

                            break;
                        // House-number list: only voters whose HouseNo equals parameter.
                        case "HouseNo_List":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'" +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'  and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and   a.HouseNo='" + parameter + "' and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        // Address list: matches the section number taken from the extras, not
                        // parameter.
                        case "address_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'  and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "' and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        // Only rows with a non-empty changed address are listed. Without a
                        // constituency, parameter "~" drops the address match so every changed
                        // address shows; the constituency forms always compare against parameter.
                        // The first form also treats booth "0" like the placeholder.
                        case "changed_address":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && (booth.equalsIgnoreCase(("Booth ")) || booth.equalsIgnoreCase("0"))) {
                                    qry[0] = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "")
                                            + "   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "")
                                            + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "")
                                            + "   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + " and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + "  and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')   and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "area_voter":
                            // parameter must contain "-"; the text after it is matched as the
                            // start of the area name through a join to Bhag, so "3-North" matches
                            // names starting with "North".
                            String bhag_no = parameter.split("-")[1];
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%')   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%')   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "dubar_summary":
                            String[] mySearchName = duplicate_name.split(" ");
                            // Duplicate lists read AllDubarVoterSummery instead of the shared
                            // select text, matching full names that start with duplicate_name; sb
                            // and the order clause are not used.
                            String subQry="Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname like ";

                            String subQry1="select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                    "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                    " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                    "where a.Fullname like ";

                            // For file type 4 the inner-join form replaces the left-join one, also
                            // matching ConstNo on both joins, so only rows with matching voter and
                            // booth records come back.
                            if(Constants.file_type.equalsIgnoreCase("4")){
                                subQry=subQry1;
                            }
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = subQry + " '" + duplicate_name + "%'";

                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'";
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.YadiBhag='"+booth+"'";
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.YadiBhag='"+booth+"'";
                                }
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.ConstNo='"+ConstNo+"'";

                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'  and a.ConstNo='"+ConstNo+"'";
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'  and a.ConstNo='"+ConstNo+"' and a.YadiBhag='"+booth+"'";
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.ConstNo='"+ConstNo+"' and a.YadiBhag='"+booth+"'";
                                }

                            }

                            break;
                        // A household is matched on section and house number, with the house
                        // number compared case-insensitively; outside other-state data the surname
                        // from the extras must match as well.
                        case "family_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) and ")) + " a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'    " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'  " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))"))  + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where   " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) and ")) + " a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'    " + (Constants.isforOtherState ? "" : ("  and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'  " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        // Here booth carries a vote mark rather than a booth: "Y" lists voters
                        // marked Y, "A" lists all, and any other value lists that mark or an empty
                        // one, always for colour number parameter. The booth comes from
                        // summary_yadi_bhag, and "All Booth" drops it and caps the result at 1500
                        // rows.
                        case "last_day_manage":
                            if (ConstNo.equalsIgnoreCase(""))
                                if (booth.equalsIgnoreCase("Y")) {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + orderBy[0];
                            } else if (booth.equalsIgnoreCase("A")) {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "'    " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'    " + orderBy[0];
                            } else {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where (a.Voted='" + booth + "' or a.Voted='') and a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where (a.Voted='" + booth + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + orderBy[0];
                            }
                        else if (booth.equalsIgnoreCase("Y")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        } else if (booth.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where (a.Voted='" + booth + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'    " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where (a.Voted='" + booth + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        }
                            break;
                        // Flag-style lists append their condition to TmpSearch. The 1500-row cap
                        // is dropped only when there is search text and a specific booth; with no
                        // search, booth "0" and no constituency, or any other mix, the cap stays.
                        case "phone_list":
                        case "phone_analysis_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')    " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + orderBy[0] + " limit 0,1500";
                            break;
                        // Visited lists follow the same cap rules, keeping rows with Is_Visited
                        // equal to 1.
                        case "visited_analysis_list":
                        case "visited_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0] + " limit 0,1500";
                            break;
                        // For the vote, email and sex lists the cap applies only with no search
                        // text and booth "0"; any other case returns the full result.
                        case "nonvoted_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                // Rows with an empty vote mark are counted as not voted, along
                                // with those marked N.
                                qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')   " + orderBy[0];
                            break;
                        case "voted_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.voted='Y'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.voted='Y'   " + orderBy[0];

                            break;
                        case "email_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.EmailId<>''   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.EmailId<>''   " + orderBy[0];

                            break;
                        case "female_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='F'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.sexEnglish='F'   " + orderBy[0];

                            break;
                        case "male_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='M'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.sexEnglish='M'   " + orderBy[0];

                            break;
                        // The voter and booth-wise lists always carry the 1500-row cap.
                        case "voter_list":
                        case "booth_wise_voter_list":
                            qry[0] = TmpSearch[0] + "   " + orderBy[0] + " limit 0,1500";
                            break;
                        // search_list also always carries the cap; its select text has no joins.
                        case "search_list":
                            qry[0] = TmpSearch[0] + "   " + orderBy[0] + " limit 0,1500";
                            break;
                        // Colour list: rows matched on ColourNo; the cap applies when booth is the
                        // "Booth " placeholder, and sb is not appended.
                        case "color_list":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'    " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'    " + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'   " + orderBy[0];
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'    " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                            }
                            break;
                        // Caste list: as for colours, but on CastNo and with sb appended.
                        case "cast_list":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];

                            }

                            Log.e("qry1111","------>"+qry[0]);

                            break;
                        // Dead lists keep rows with Status 'Y' and follow the same cap rules as
                        // the phone and visited lists.
                        case "dead_analysis_list":
                        case "dead_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and  a.Status='Y'   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.Status='Y'   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and  a.Status='Y'   " + orderBy[0] + " limit 0,1500";

                            break;
                        // Effective-voter list keeps rows whose SocialImpression is '*', with the
                        // same cap rules.
                        case "effective_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and  a.SocialImpression='*'   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.SocialImpression='*'   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and a.SocialImpression='*'   " + orderBy[0] + " limit 0,1500";
                            break;
                    }

                    // After each build the count line is refreshed with the overall or booth
                    // totals; getTotalCount_new also resets yadi_bhag and recordtotal, and
                    // showVoterList may overwrite this text afterwards.
                    txtTotalMF.setText( "" );
                    String str1 = getTotalCount_new();
                    txtTotalMF.setText(str1);
                } catch (Exception e) {
                }
            }
        });
        // qry[0] is empty when activity_name matches no case or building threw, since that
        // exception is swallowed.
        return qry[0];
    }

    /**
     * Doubles every single quote so a value can sit inside a quoted SQL literal, e.g. it's becomes
     * it''s; null stays null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Looks up the views once; must run after setContentView. The layout manager set here is the
     * one both scroll listeners query.
     */
    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearTotal = (LinearLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        smallpg = (ProgressBar) findViewById(R.id.smallpg);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spAgeFrom = (Spinner) findViewById(R.id.spAgeFrom);
        spAgeTo = (Spinner) findViewById(R.id.spAgeTo);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        // Starts the search-by spinner at its first entry, which selectMatdarYadi compares with
        // the first SearchByList item, the name search.
        spSearch.setSelection(0);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtParam = (TextView) findViewById(R.id.txtParam);
        txtNoList = (TextView) findViewById(R.id.txtNoList);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtTotalMF = (TextView) findViewById(R.id.txtTotalMF);
        txtSelBooth = (TextView) findViewById(R.id.txtSelBooth);

        txtSearch = (TextView) findViewById(R.id.txtSearch);
        recycleList = (RecyclerView) findViewById(R.id.voterList);

        mLayoutManager = new MyLinearLayoutManager(this);
        recycleList.setLayoutManager(mLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());

        edtname = (EditText) findViewById(R.id.edtname);
        edtname.setHint(getResources().getString(R.string.search));
        edtcardno = (EditText) findViewById(R.id.edtcardno);
        edtsrno = (EditText) findViewById(R.id.edtsrno);

    }

    // Builds the age-filtered voter query and fills the result list.
    public void showAgeWiseVoterList(String strAgeWise, String BoothList, String strAgeWise_from, String strAgeWise_to, String WardList, int start, int end, boolean IsLoadMoreCall) {
        // Reads the booth only when both spinners hold a real choice; otherwise yadi_bhag keeps
        // its earlier value. The method builds and runs the age query on the calling thread.
        // strAgeWise is the search text, and strAgeWise_from and strAgeWise_to are spinner texts
        // where "From" and "To" mean no bound. With one bound the age must equal it; with both, it
        // must lie between them.
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            String tempBooth = spBoothList.getSelectedItem().toString();
            String[] CheckBooth = tempBooth.split("-");
            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All"))
                yadi_bhag = "0";
            else {
                if (file_type.equalsIgnoreCase("4"))
                    yadi_bhag = CheckBooth[1];
                else yadi_bhag = CheckBooth[0];
            }

        }
        StringBuilder Select_Criteria_builder = new StringBuilder();
        // Constants.CheckMultiLangConsNO turns the ward text into the constituency value; an empty
        // result is treated below as no constituency filter.
        String constNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
        // Name criteria are built whenever the search text is non-empty, matching the where
        // clauses below that insert them in that case.
        if (!strAgeWise.equalsIgnoreCase("")) {
            String[] str = strAgeWise.split(" ");
            // Other-state data chains the words into one ordered pattern tried on both the English
            // and the Unicode full name; otherwise each word is matched alone against either name.
            if (Constants.isforOtherState) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < str.length; i++) {
                    stringBuilder.append(i == 0 ? "" : " ").append(str[i].replace("'", "''")).append("%");
                }
                Select_Criteria_builder.append(Select_Criteria_builder.toString().trim().length() > 0 ? " and " : "");
                Select_Criteria_builder.append(" (a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(stringBuilder).append("%' or a.Surname||' '||a.FirstName||' '||a.MiddleName  like '%").append(stringBuilder).append("%')");

            } else {
                for (int i = 0; i < str.length; i++) {
                    String word = str[i].trim().replace("'", "''");
                    Select_Criteria_builder.append(Select_Criteria_builder.toString().trim().length() > 0 ? " and " : "");
                    Select_Criteria_builder.append(" (FullNameEng like '%").append(word).append("%' or  FullNameUni like '%").append(word).append("%') ");

                }
            }
        }


        // Unlike the other select texts, this one also returns Other_Info_1 and Other_Info_2 and
        // leaves the full names untrimmed.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish,a.Surname,a.FirstName" +
                ",a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression" +
                ",a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',Other_Info_1,Other_Info_2" +
                ",v.JPGIMAGE, a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FullNameEng ," +
                "a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName as FullNameUni from MatadarFirstYadi a Left" +
                " Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
        gss = new GetData();
        String tmpOrderBy = "";
        try {
            // Same order-clause lookup as in selectMatdarYadi; any failure leaves tmpOrderBy
            // empty.
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase("")) {
                    Select_Criteria1 = "";
                }
                tmpOrderBy = GetData.sortOrderFunction(activity_name, Select_Criteria1);
            } else {
                tmpOrderBy = GetData.sortOrderFunction(activity_name, "");
            }
        } catch (Exception ex) {

        }
        try {
            // Neither bound set: only booth, name words and constituency filter the rows, and
            // every form ends with the order clause and the 1500-row cap.
            if (strAgeWise_from.equalsIgnoreCase("From") && strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        // This form checks the BoothList argument for "0" while the others check
                        // yadi_bhag; displayData passes yadi_bhag for both.
                        if (BoothList.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";

                    }
                } else {
                    if (constNo.equalsIgnoreCase("")) {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = "   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'    " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))

                                tmpWhereClause = " where  " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";

                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + "   " + tmpOrderBy + " limit 0,1500";

                        }
                    } else {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        }
                    }
                }
            } else if (!strAgeWise_from.equalsIgnoreCase("From") && strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_from + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_from + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                    }
                } else {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_from + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_from + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                    }
                }
            } else if (strAgeWise_from.equalsIgnoreCase("From") && !strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                    }
                } else {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                    }
                }
            } else {
                // Both bounds set: parseInt needs numeric spinner text, and from must not exceed
                // to, so 18 and 25 give Between '18' and '25'. If from is greater, a toast is
                // shown and tmpWhereClause keeps the clause from the previous call, which is then
                // run.
                if (Integer.parseInt(strAgeWise_from) <= Integer.parseInt(strAgeWise_to)) {
                    if (constNo.equalsIgnoreCase("")) {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        }
                    } else {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        }
                    }
                } else
                    Toast.makeText(SearchList.this, getResources().getString(R.string.age_select), Toast.LENGTH_SHORT).show();
            }
            String finalQry = tmpSelectCriteria + tmpWhereClause;

            Log.e("AgeWise Qry", finalQry);
            // Fetches rows start to end; an empty result shows the no-records text and hides the
            // count.
            ArrayList<VoterBean> voterbeans = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, IsLoadMoreCall);
            if (voterbeans.size() == 0) {
                linearSearch.setVisibility(View.VISIBLE);
                txtNoList.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.GONE);
                issearching = false;
            } else {
                txtNoList.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.VISIBLE);
                // Clicks on this list always read txtSrNo as "<booth>/<sr>" and take the
                // constituency from the tag on txtYadiBhag1.
                adapter = new com.mobile.new_monikatai.Adapter.SearchListAdaptor(SearchList.this, voterbeans, activity_name, new CustomOnClickListner() {
                    @Override
                    public void onClick(View view) {
                        Constants.recyclerend = end;
                        Constants.recyclerstart = start;
                        Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();
                        TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                        TextView txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag1);
                        TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                        Intent intent = null;
                        if (Constants.isSurvey)
                            intent = new Intent(SearchList.this, VoterDetails.class);
                        else
                            intent = new Intent(SearchList.this, NewVoterDetails.class);
                        String[] tmpSerialNo = txtSrNo.getText().toString().trim().split("/");
                        intent.putExtra("sr_no", tmpSerialNo[1].trim());
                        intent.putExtra("yadi_bhag", tmpSerialNo[0].trim());
                        intent.putExtra("constNo", txtYadiBhag.getTag().toString());

                        intent.putExtra("file_type", file_type);
                        SearchList.this.startActivity(intent);

                    }
                });
                mLayoutManager.setAutoMeasureEnabled(false);
                recycleList.getRecycledViewPool().clear();
                recycleList.setAdapter(adapter);

                // The search count is shown only when there is search text; otherwise the header
                // keeps its earlier text.
                if (!strAgeWise.equalsIgnoreCase(""))
                    txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                issearching = false;
            }

        } catch (Exception ex) {
            // Any failure, including a non-numeric age bound, clears issearching so typing can
            // start a new search.
            issearching = false;
            Log.e(TAG, "showAgeWiseVoterList: " + ex.getMessage());
        }
    }

    /**
     * Set to 1 in onCreate for the summary and analysis lists; onResume reloads on return only
     * when it is 1. Being static, the value is shared by every instance of this screen.
     */
    public static int withoutsp_voter = 0;
    public static int onresumecount = 0; //for onresume call for maintaining after return releated parameters

    /**
     * Rebuilds the menu on each prepare: clears it, inflates R.menu.main again and sets
     * visibility. The language item shows only when Constants.SearchEngine is set, and in that
     * mode the help item is relabelled as settings.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu v) {

        v.clear();
        getMenuInflater().inflate(R.menu.main, v);
        MenuItem mi = v.findItem(R.id.action_language);
        MenuItem miHelp = v.findItem(R.id.action_help);

        mi.setVisible(Constants.SearchEngine);

        if (Constants.SearchEngine==true){
            miHelp.setTitle(getResources().getString(R.string.settings));
        }

        MenuItem miVoice = v.findItem(R.id.action_voicesearch);
        miVoice.setVisible(true);
        MenuItem miScanner = v.findItem(R.id.action_scanner);
        miScanner.setVisible(true);

        // While the app is in English, the icon shows the language a tap would switch to, taken
        // from Constants.default_lang: "" for English and "0" to "3" for the languages
        // onOptionsItemSelected maps them to. In any other language it shows the English icon.
        if (Constants.LangValue.equalsIgnoreCase("E")) {

            switch (Constants.default_lang) {
                case "":
                    mi.setIcon(getResources().getDrawable(R.drawable.e));
                    break;
                case "0":
                    mi.setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    mi.setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    mi.setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    mi.setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                default:
                    break;
            }
        } else {
            mi.setIcon(getResources().getDrawable(R.drawable.e));
        }

        return super.onPrepareOptionsMenu(v);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

    }

    /**
     * Handles each menu item by id; only the language item returns true directly, and the others
     * fall through to the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem v) {

        if (v.getItemId() == R.id.action_language) {

            // Toggles between English and the default language: from English it switches to the
            // locale for Constants.default_lang, from any other language back to English. The
            // screen then restarts with its own intent and no animation so every string is
            // reloaded in the new locale.
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                switch (Constants.default_lang) {
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SearchList.this, "en");
                        v.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SearchList.this, "Mr");
                        v.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SearchList.this, "hi");
                        v.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SearchList.this, "Kn");
                        v.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SearchList.this, "gu");
                        v.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    default:
                        break;
                }

                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SearchList.this, "en");
                v.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
            return true;
        }
        // Opens the sort-criteria dialog.
        if (v.getItemId() == R.id.action_theme){
            SortByMenuBox(this);
        }
        if (v.getItemId() == R.id.action_help) {
            // In search-engine mode this item opens settings with the file type; otherwise it
            // opens help.
            if (Constants.SearchEngine == true){
                Intent intent = new Intent(SearchList.this, SettingsActivity.class);
                intent.putExtra("file_type",file_type);
                startActivity(intent);
            }else {


                Intent intent = new Intent(SearchList.this, HelpActivity.class);
                startActivity(intent);
            }

        }

        if (v.getItemId() == R.id.action_download) {


            // Opens ShowDetails with the title "Booth Download".
            Intent intent = new Intent(SearchList.this, ShowDetails.class);
            intent.putExtra("title", "Booth Download");
            startActivity(intent);
        }

        if (v.getItemId() == R.id.action_voicesearch) {
            promptSpeechInput();
        }

        if (v.getItemId() == R.id.action_scanner) {
            // Starts a barcode scan with ScannerActivity as the capture screen; the result comes
            // back to onActivityResult under the integrator's request code.
            new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).initiateScan();
        }




        return super.onOptionsItemSelected(v);
    }

    /**
     * Skips the first resume, since onCreate has already loaded. On later resumes, for lists
     * flagged by withoutsp_voter, it reloads from the window the row click handler saved in
     * Constants and scrolls back to the tapped row.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (onresumecount != 0 && withoutsp_voter == 1) {

            /********for maintianing onresume after sharing when return back activity****/
            boolean b;
            // search_list continues past the saved end: a saved window of 100 to 200 loads 200 to
            // 300, and false is passed unless both saved bounds are 0. Every other list reloads
            // rows 0 to 100 with true.
            if (activity_name.equalsIgnoreCase("Search_list")) {

                startcol = Constants.recyclerend;//set start position of list
                endcol = Constants.recyclerend + 100; //setend position of list

                if (Constants.recyclerstart == 0 && Constants.recyclerend == 0) //if sturt and end position is 0
                    b = true;

                else
                    b = false; // false for load bottom data in list

            } else {
                startcol = 0;//set start position of list
                endcol = 100;
                b = true;

            }

            Log.d(TAG, "booleanb: " + b);

            displayData("5", startcol, endcol, b);

            // Scrolls to the tapped row's saved adapter position.
            recycleList.scrollToPosition(Constants.recyclerposition);
        }

        // Runs on every resume, including the first; an order with no voters has no adapter yet.
        if (adapter != null) adapter.notifyItemChanged(Constants.recyclerposition); //notifychanged in list

        // Counted after the checks above, so the first resume still sees 0.
        onresumecount += 1;


    }


    /***
     * Get the all data of electiondetails from database
     * pass parameter activity_name,critria,wardno
     * starting index and end index
     */
    public void displayData(String flag, int startrow, int endrow, boolean b) {
        // Marks a load as running so the text watchers hold off; the show* methods clear the mark
        // when they show a result. flag is only logged.
        issearching = true;
        smallpg.setVisibility(View.VISIBLE);
        Log.e("Display1122", flag);
        try {


            // The age builder is used only when both age spinners have a selection; otherwise the
            // general builder runs, even for agewise_voter.
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(),
                        spWardList.getSelectedItem().toString(), startrow, endrow, b);

            } else {


                showVoterList(activity_name, searchtext, parameter, startrow, endrow, b);

            }

            // Called on the UI thread, both show* methods finish before they return, so the
            // progress bar is hidden after the rows are in place.
            smallpg.setVisibility(View.INVISIBLE);
        } catch (Exception ex) { issearching = false;
            Log.e("Exception", "displayData: " + ex.getMessage(), null);
        }

    }

    /***
     * Get the all data of electiondetails from database
     * pass parameter activity_name,critria,wardno
     * starting index and end index
     */
    public void displayData_New(String flag, int startrow, int endrow, boolean b,int Select_selected_search_in) {
        // Same routing as displayData, but non-age lists go to the background loader in
        // showVoterList_New, which shows and hides the progress bar itself.
        // Select_selected_search_in is the id of the box being searched.
        issearching = true;
        try {


            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(),
                        spWardList.getSelectedItem().toString(), startrow, endrow, b);

            } else {


                showVoterList_New(activity_name, searchtext, parameter, startrow, endrow,Select_selected_search_in, b);

            }

        } catch (Exception ex) {
            issearching = false;
        }

    }

    /**
     * Method to set details in side menu dailog box
     *
     */
    public void SortByMenuBox(final Activity view) {
        // Builds the sort-criteria dialog: six check boxes, a text field holding the criteria as
        // "#label" parts, and save, remove and close controls. Back presses and outside taps do
        // not dismiss it; only the close image, save and remove do. Save and remove reload the
        // current window so the new order shows.
        final Dialog dialog = new Dialog(view);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setting_details);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;


        chkSrNo = (CheckBox) dialog.findViewById(R.id.chkSrNo);
        chkSur = (CheckBox) dialog.findViewById(R.id.chkSur);
        chkFName = (CheckBox) dialog.findViewById(R.id.chkFName);
        chkMob = (CheckBox) dialog.findViewById(R.id.chkMob);
        chkColorNo = (CheckBox) dialog.findViewById(R.id.chkColorNo);
        chkAge = (CheckBox) dialog.findViewById(R.id.chkAge);
        edtCri = (EditText) dialog.findViewById(R.id.edtCri);
        imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        btnSave = (Button) dialog.findViewById(R.id.btnSave);
        btnRemove = (Button) dialog.findViewById(R.id.btnRemove);

        // Runs before the listeners are attached, so the boxes it ticks append nothing to msgstr;
        // msgstr starts from the saved criteria it shows instead.
        GetDataFromSetting(view);
        msgstr = edtCri.getText().toString();

        details = edtCri.getText().toString();
        // Each checked box appends "#" plus its label to msgstr, and unchecking removes that part.
        // For example, checking two boxes labelled A and B gives "#A#B", and unchecking A leaves
        // "#B".
        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    // replaceAll treats the label as a regular expression, so a "." in a label
                    // matches any character, and every matching part is removed, not only the
                    // first.
                    msgstr = msgstr.replaceAll("#" + chkSrNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }

            }
        });

        chkSur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same add-or-remove handling for the surname box.
                if (isChecked) {
                    details = chkSur.getText().toString();
                    msgstr = msgstr + "#" + details;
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
                // Same handling for the first-name box.
                if (isChecked) {
                    details = chkFName.getText().toString();
                    msgstr = msgstr + "#" + details;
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
                // Same handling for the mobile-number box.
                if (isChecked) {
                    details = chkMob.getText().toString();
                    msgstr = msgstr + "#" + details;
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
                // Same handling for the colour box.
                if (isChecked) {
                    details = chkColorNo.getText().toString();
                    msgstr = msgstr + "#" + details;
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
                // Same handling for the age box.
                if (isChecked) {
                    details = chkAge.getText().toString();
                    msgstr = msgstr + "#" + details;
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /***For save in database **/
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty criteria text is refused with a toast. Otherwise the text is stored, the
                // dialog closes and the same rows are reloaded so the new sort order applies.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(view, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    SaveData(edtCri.getText().toString(), view);
                    dialog.dismiss();
                    displayData("4", startcol, endcol, true);

                }
            }
        });
        /***For Remove from database **/
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remove also needs non-empty text; it then clears the stored criteria, unticks
                // the boxes and reloads the current window.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(view, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    DeleteData(view);
                    dialog.dismiss();
                    displayData("3", startcol, endcol, true);

                }

            }
        });


        dialog.show();

    }

    /**
     * Method 'SaveData' to save the selected criteria in the SmsSetting table
     *
     */
    public void SaveData(String data, Activity view) {
        // Stores the criteria in SmsSetting. If the first row's id is non-zero, the row with id 1
        // is updated; otherwise a row is inserted, so with an empty table cntId stays 0 and the
        // first save inserts. The value goes in as a bound argument, and any error is swallowed.
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor cr = null;
        int cntId = 0;
        try {
            String sql = "Select id from SmsSetting";
            cr = db.rawQuery(sql, null);
            if (cr.moveToNext()) {

                cntId = cr.getInt(0);
            }
            if (cntId != 0) {
                String detailsSQL = "Update SmsSetting set SelectCriteria= ? where id=1";
                db.execSQL(detailsSQL, new Object[]{data});
                Toast.makeText(view, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                String detailsSQL = "INSERT INTO SmsSetting (SelectCriteria) values (?)";
                db.execSQL(detailsSQL, new Object[]{data});
                Toast.makeText(view, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        } finally {
            cr.close();
        }
    }

    /**
     * Unticks the criteria boxes; each box that was ticked fires its listener, which strips its
     * label from msgstr and rewrites edtCri.
     */
    public void ClearCheck() {

        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);


    }

    /**
     * Method 'DeleteData' to clear the saved criteria in the SmsSetting table
     *
     */
    public void DeleteData(Activity view) {
        // Empties SelectCriteria in the row with id 1 instead of deleting the row, so a later
        // SaveData finds a non-zero id and updates that row. The text field is cleared before the
        // boxes are unticked; errors are swallowed and the database is closed either way.
        SQLiteDatabase db = DatabaseManagement.initDatabase();

        try {
            String detailsSQL = "Update SmsSetting set SelectCriteria=''  where id=1";
            db.execSQL(detailsSQL);
            edtCri.setText("");
            Toast.makeText(view, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }



    /**
     * Reads the saved criteria from the row with id 1, ticks each box whose label text appears in
     * it and shows the text in edtCri. Matching is by substring, so "Surname" is found anywhere in
     * the saved text. With no row the value stays null, equalsIgnoreCase throws inside the try and
     * the exception is swallowed, leaving every box unticked.
     */
    public void GetDataFromSetting(Activity activity) {
        String str_select_criteria = null;
        SQLiteDatabase mydb = DatabaseManagement.initDatabase();
        Cursor mycur = null;
        try {
            String sql = "Select id,SelectCriteria from SmsSetting where id=1";
            mycur = mydb.rawQuery(sql, null);
            if (mycur.moveToNext()) {
                int id = mycur.getInt(0);
                str_select_criteria = mycur.getString(1);
            }

            if (!str_select_criteria.equalsIgnoreCase("")) {

                if (str_select_criteria.contains("Sr.No")) {
                    chkSrNo.setChecked(true);

                }

                if (str_select_criteria.contains("Surname")) {
                    chkSur.setChecked(true);

                }

                if (str_select_criteria.contains("First Name")) {
                    chkFName.setChecked(true);

                }

                if (str_select_criteria.contains("Mob No")) {
                    chkMob.setChecked(true);

                }

                if (str_select_criteria.contains("Color")) {
                    chkColorNo.setChecked(true);


                }

                if (str_select_criteria.contains("Age")) {
                    chkAge.setChecked(true);


                }


                edtCri.setText(str_select_criteria);


            }

        } catch (Exception e) {
        } finally {
            if (mycur != null) {
                mycur.close();
            }
        }
    }

    /**
     * Counts the rows a list query selects: takes the text from the first WHERE up to the
     * character before the first ORDER, both found case-insensitively, and counts all, male and
     * female rows of MatadarFirstYadi under it. Because the text is upper-cased, "where
     * a.YadiBhag='5' order by ..." gives "WHERE A.YADIBHAG='5'". Without both keywords it uses the
     * stored totals in OperatingSettings.
     */
    public String getTotalCount(String strQry) {
        String strCount = "";
        SQLiteDatabase mydb = DatabaseManagement.initDatabase();
        Cursor mycur = null;


        String strWhere = null;
        String strJoine = "";
        String strSql = "";
        try {

            if (strQry.toUpperCase().indexOf("WHERE") != -1 && strQry.toUpperCase().indexOf("ORDER") != -1) {
                strWhere = strQry.toUpperCase().substring(strQry.toUpperCase().indexOf("WHERE"), strQry.toUpperCase().indexOf("ORDER") - 1);
                // A condition that mentions "C." needs the Bhag join, as the area list uses it;
                // the join is repeated in all three counts.
                if (strWhere.toUpperCase().indexOf("C.") != -1) {
                    strJoine = " left join Bhag c on a.BhagNo=c.SrNo ";
                }

                strSql = "select count(A.srno) As Total,(SELECT COUNT (A.srno) from MatadarFirstYadi A "
                        + strJoine
                        + strWhere
                        + " and  A.SexEnglish='M' ) as TotalMale,(SELECT COUNT (A.srno) from MatadarFirstYadi A "
                        + strJoine
                        + strWhere
                        + " and A.SexEnglish='F' ) as TotalFemale  From MatadarFirstYadi A "
                        + strJoine
                        + strWhere;
            } else {
                strSql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";

            }

            mycur = mydb.rawQuery(strSql, null);
            if (mycur.moveToNext()) {
                strCount = "Total Voter : "
                        + mycur.getString(0) + " Male :"
                        + mycur.getString(1) + " Female : "
                        + mycur.getString(2);
                // The first column also sets recordtotal for the scroll paging; any error leaves
                // the empty string and the earlier recordtotal.
                recordtotal = Integer.parseInt(mycur.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (mycur != null) {
                mycur.close();
            }
            if (mydb != null) {
                mydb.close();
            }
        }
        return strCount;
    }

    /**
     * Returns the header totals for the current spinner choice and, as a side effect, sets
     * yadi_bhag and recordtotal. By default it reads TotalVoters, TotalMale and TotalFemale from
     * OperatingSettings; with a specific booth it reads that booth's totals from Booth instead.
     * Errors give an empty string.
     */
    public String getTotalCount_new() {
        String strCount = "";
        SQLiteDatabase mydb = DatabaseManagement.initDatabase();
        Cursor mycur = null;


        String strSql = "";
        try {



            strSql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";


            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                // Booth items are split on "-": for file type 4 the part after the dash is the
                // booth and the part before is the constituency, so "7-21" gives booth 21 in
                // constituency 7; otherwise the first part is the booth.
                String[] ConstNoYadiBhag = spBoothList.getSelectedItem().toString().split("-");

                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {

                    if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                        yadi_bhag = "0";
                    } else {

                        if (file_type.equalsIgnoreCase("4")) {
                            yadi_bhag = ConstNoYadiBhag[1];
                        } else {
                            yadi_bhag = ConstNoYadiBhag[0];
                        }

                        // SrNo and ConstNo are compared without quotes here, so the booth parts
                        // are used as numbers.
                        strSql = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=" + yadi_bhag + " " + ((file_type.equalsIgnoreCase("4")) ? " and ConstNo=" + ConstNoYadiBhag[0] + "" : "");


                    }
                } else {
                    // With the ward still at "Select", the query text is emptied and yadi_bhag is
                    // left as it was.
                    strSql = "";
                }

            } else {
                // No selection in either spinner means all booths.
                yadi_bhag = "0";
            }

            Log.e(TAG, "Totatcnt_Qry: " + strSql);
            mycur = mydb.rawQuery(strSql, null);
            if (mycur.moveToNext()) {
                strCount = "Total Voter : "
                        + mycur.getString(0) + " Male :"
                        + mycur.getString(1) + " Female : "
                        + mycur.getString(2);
                // recordtotal feeds the end-of-data test in the scroll listeners.
                recordtotal = Integer.parseInt(mycur.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (mycur != null) {
                mycur.close();
            }
            if (mydb != null) {
                mydb.close();
            }
        }
        return strCount;
    }







    /**
     * Runs a typed search on an AsyncTask. onPreExecute, on the UI thread, works out booth,
     * matched value and constituency; doInBackground builds the query with selectMatdarYadi_New
     * and fetches rows start to end unless newer typing has raised is_new_search_found;
     * onPostExecute installs the adapter and, if newer typing was flagged, starts another search.
     * synchronized guards only the launch, since the method returns once the task is queued.
     */
    public synchronized void showVoterList_New(final String activity_name, final String searchTxt, final String parameter, final int start, final int end, final int spSearch_select, final boolean callTypeSearchDialog) {

        DataAry = new ArrayList<>();
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            String BOOTH = null;
            String PARAM = null;
            String CONSTNO = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress bar appears here on the UI thread and is hidden in onPostExecute.
                smallpg.setVisibility(View.VISIBLE);
                switch (activity_name) {
                    case ("alpha_summary"):
                    case ("surname_summary"):
                    case ("dubar_summary"):
                    case ("family_summary"):
                    case ("address_summary"):
                    case ("changed_address"):
                    case ("last_day_manage"):
                    case ("male_list"):
                    case ("female_list"):
                    case ("email_list"):
                    case ("voted_list"):
                    case ("nonvoted_list"):

                    case ("phone_analysis_list"):
                    case ("visited_analysis_list"):
                    case ("dead_analysis_list"):
                    case ("area_voter"):
                    case ("HouseNo_List"):
                        // parameter is "<param>#<booth>"
                        String[] ids = parameter.split("#");
                        BOOTH = ids[1];
                        PARAM = ids[0];
                        CONSTNO = summary_constno;

                        break;

                    case ("voter_list"):
                    case ("visited_voter"):
                    case ("effective_voter"):
                    case ("dead_voter"):
                    case ("phone_list"):
                    case ("search_list"):
                        // Spinner-driven lists work out the booth as getTotalCount_new does and
                        // pass the ward text as the constituency; the matched value is empty.
                        if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                            String[] ConstNoYadiBhag = spBoothList.getSelectedItem().toString().split("-");

                            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {

                                if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                    yadi_bhag = "0";
                                } else {

                                    if (file_type.equalsIgnoreCase("4")) {
                                        yadi_bhag = ConstNoYadiBhag[1];
                                    } else {
                                        yadi_bhag = ConstNoYadiBhag[0];
                                    }

                                }
                            }

                        } else {
                            yadi_bhag = "0";
                        }

                        BOOTH = yadi_bhag;
                        PARAM = "";
                        CONSTNO = (spWardList.getSelectedItem() != null) ? spWardList.getSelectedItem().toString() : "";


                        break;

                    case ("booth_wise_voter_list"):
                        // These lists take booth and constituency from the extras; colour and
                        // caste also pass the chosen id.
                        BOOTH = summary_yadi_bhag;
                        PARAM = "";
                        CONSTNO = summary_constno;

                        break;

                    case ("color_list"):
                    case ("cast_list"):
                        BOOTH = summary_yadi_bhag;
                        PARAM = color_cast_id;
                        CONSTNO = summary_constno;

                        break;

                    default:
                        break;
                }

            }

            @Override
            protected ArrayList<VoterBean> doInBackground(Void... voids) {
                Log.d(TAG, "doInBackground: 2323");


                // searchTxt is passed as the serial or card text, and spSearch_select tells the
                // builder which box was typed in.
                String finalQry = selectMatdarYadi_New(activity_name, searchTxt, BOOTH, PARAM, CONSTNO, spSearch_select);

                // If the user typed again after this search started, the fetch is skipped and
                // DataAry is returned unchanged; onPostExecute then starts a new search instead of
                // showing these rows.
                if (!AppController.is_new_search_found) {

                    DataAry = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, callTypeSearchDialog);

                    // getTotalCount runs on the UI thread because the result goes into txtTotalMF;
                    // it counts the rows matching finalQry's where text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtTotalMF.setText("");
                            String str_record_count = getTotalCount(finalQry);
                            txtTotalMF.setText(str_record_count);
                        }
                    });
                }

                return DataAry;
            }


            @Override
            protected void onPostExecute(ArrayList<VoterBean> dataAry) {
                super.onPostExecute(dataAry);
                // issearching is cleared first so the text watchers can start searches again.
                issearching = false;
                if (dataAry != null) {

                    smallpg.setVisibility(View.INVISIBLE);

                    // An empty result is shown as no records only when no newer typing is pending;
                    // otherwise the list stays visible for the search that follows.
                    if (dataAry.size() == 0 && !AppController.is_new_search_found) {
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
                        if (activity_name.equalsIgnoreCase("booth_list")) {
                            ArrayList<VoterBean> dataAry2;
                            if (!AppController.is_new_search_found) {
                                // The booth adapter gets a copy of the list; with newer typing
                                // pending no new adapter is built and the previous one is set
                                // again.
                                dataAry2 = (ArrayList<VoterBean>) dataAry.clone();
                                booth_adapter = new BoothListAdapter(SearchList.this, dataAry2, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {

                                    }
                                });

                            }

                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(booth_adapter);
                        } else {

                            // Only when no newer typing is pending is a new adapter built over a
                            // copy of the rows; otherwise the previous adapter is set again below.
                            if (!AppController.is_new_search_found) {
                                ArrayList<VoterBean> dataAry1 = (ArrayList<VoterBean>) dataAry.clone();
                                adapter = new SearchListAdaptor(SearchList.this, dataAry1, activity_name, new CustomOnClickListner() {
                                    @Override
                                    public void onClick(View v) {
                                        Constants.recyclerend = end;
                                        Constants.recyclerstart = start;
                                        Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();

                                        TextView txt_srno = (TextView) v.findViewById(R.id.txtSrNo);
                                        TextView txt_yadibhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                        TextView txt_voter_name = (TextView) v.findViewById(R.id.txtVoterName);

                                        Intent i;
                                        if (Constants.isSurvey) {
                                            i = new Intent(SearchList.this, VoterDetails.class);
                                        } else {
                                            i = new Intent(SearchList.this, NewVoterDetails.class);

                                        }

                                        // shown as "<yadi bhag>/<sr no>"
                                        String str_det = txt_srno.getText().toString().trim();
                                        // The click handler here always reads "<booth>/<sr>" and
                                        // takes the constituency from the tag on txtYadiBhag1,
                                        // without the file type 4 form.
                                        String[] birds = str_det.split("/");

                                        i.putExtra("sr_no", birds[1].trim());
                                        i.putExtra("yadi_bhag", birds[0].trim());
                                        i.putExtra("constNo", txt_yadibhag.getTag().toString());
                                        i.putExtra("file_type", file_type);
                                        startActivity(i);

                                    }
                                });
                            }

                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(adapter);
                            txtTotalMF.setVisibility(View.VISIBLE);

                            // A listener is added each time this branch runs, alongside the one
                            // registered in onCreate; all of them share the endcol, recordtotal
                            // and isScrolling fields and the same paging math.
                            recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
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
                                    int temp = 4;
                                    // osCount is the same value as chki in onCreate's listener:
                                    // visible children plus first visible position plus the rows
                                    // left past endcol.
                                    int osCount = (currentItem + scrollOutItem + (recordtotal - endcol));
                                    // load the next page once the end of the list is reached
                                    if (isScrolling && (currentItem + scrollOutItem >= totalItem && osCount > recordtotal)) {

                                        isScrolling = false;
                                        int start = endcol;

                                        // A full page of 100 follows when at least 100 rows
                                        // remain; otherwise the end is osCount, e.g. 251 when
                                        // recordtotal is 250 and the end of row 200 is reached.
                                        int end = ((recordtotal - endcol) >= 100) ? endcol + 100 : osCount;

                                        displayData("onscroll", start, end, false);


                                        // temp sets how far back the list jumps after loading:
                                        // four rows before the old end, before startcol and endcol
                                        // move.
                                        recycleList.scrollToPosition(endcol - (temp));
                                        startcol = start;
                                        endcol = end;
                                    }


                                }

                            });
                            // Same count-text rules as in showVoterList, with 1500 as the limit
                            // the queries carry.
                            if (!searchTxt.equalsIgnoreCase("") && !activity_name.equalsIgnoreCase("phone_list"))
                                txtTotalMF.setText((Constants.searchcount < 1500) ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                            else if (activity_name.equalsIgnoreCase("phone_list")) {

                                txtTotalMF.setText(getTotalCount_new() + ((Constants.searchcount < 1500) ? " Searched " + Constants.searchcount : "More than " + Constants.searchcount));
                            } else if (activity_name.equalsIgnoreCase("family_summary")) {
                                txtTotalMF.setText((Constants.searchcount < 1500) ? Constants.total_male_female : "More than " + Constants.searchcount);

                            }

                            issearching = false;
                        }
                    }

                }
                // Newer typing arrived during this search, so it starts again with the same key
                // and box id. For the name box the query reads edtname directly, so the current
                // text is used.
                if (AppController.is_new_search_found) {
                    typeSearchDisplay(searchTxt, spSearch_select);
                }
            }
        }.execute();
    }


    public String selectMatdarYadi_New(String list_type, String et_srno, String et_yadi_bhag, String et_name, String constNo, int flag_check) {


        // Builds the select text for a typed search and returns it directly; showVoterList_New
        // calls it from doInBackground. et_srno receives the search text, et_yadi_bhag the booth,
        // et_name the value the list matches (letter, surname, house number, colour id and so on),
        // constNo the ward or constituency text, and flag_check the view id of the box typed in.
        // It returns an empty string for an unknown list type or when building throws.
        String[] tmp_selection = {""};
        String[] where_qry = {""};
        String[] full_qry = {""};
        String[] order = {""};
        int isnobooth = 0;

        Log.d(TAG, "selectMatdarYadi_New: 1");
        // A null constituency, or one of the listed "all" entries in any language, means no
        // constituency filter.
        if (constNo != null) {
            String PositionOfWard[] = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String PositionOfGaon[] = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String PositionOfGan[] = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            // Sorted so contains can binary-search them.
            Arrays.sort(PositionOfWard);
            Arrays.sort(PositionOfGaon);
            Arrays.sort(PositionOfGan);
            System.out.println();
            // "all" entries in any language mean no constituency filter
            if (contains(PositionOfWard, constNo)) {
                constNo = "";
            } else if (contains(PositionOfGaon, constNo)) {
                constNo = "";
            } else if (contains(PositionOfGan, constNo)) {
                constNo = "";
            }
        } else {
            constNo = "";
        }
        // Each value bound for a quoted literal is escaped here; edtname's text is escaped where
        // it is read.
        et_srno = sqlText(et_srno);
        et_yadi_bhag = sqlText(et_yadi_bhag);
        et_name = sqlText(et_name);
        constNo = sqlText(constNo);
        String section_no = sqlText(this.section_no);
        String duplicate_name = sqlText(this.duplicate_name);
        String house_no = sqlText(this.house_no);
        String family_surname = sqlText(this.family_surname);
        String summary_yadi_bhag = sqlText(this.summary_yadi_bhag);
        String ConstName = sqlText(this.ConstName);
        try {
            // Same order-clause lookup as in selectMatdarYadi; any failure leaves order[0] empty.
            Select_Criteria1 = GetData.getSetting("1");
            if(Select_Criteria1 != null){
                if(Select_Criteria1.equalsIgnoreCase("")){
                    Select_Criteria1 = "";
                }
                order[0] = GetData.sortOrderFunction(list_type,Select_Criteria1);
            }else{
                order[0] = GetData.sortOrderFunction(list_type,"");
            }
        }catch (Exception e){
        }
        // Same two select lists as selectMatdarYadi: narrow with no joins for search_list, joined
        // for every other list.
        if(list_type.equalsIgnoreCase("search_list")){
            tmpSelectCriteria = "Select " +
                    "a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                    "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName," +
                    "a.SrNo,a.YadiBhag,a.ConstNo,a.Sex,a.SexEnglish,a.Age " +
                    ",a.ColourNo,trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                    ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                    " from MatadarFirstYadi a";
        }else{
            tmpSelectCriteria = "Select " +
                    "a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                    "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName," +
                    "a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age" +
                    ",a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage," +
                    "'"+ConstName+"',a.Is_Visited,a.Voted,v.JPGIMAGE" +
                    ",  trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                    ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                    " from MatadarFirstYadi a "+
                    "Left Join Booth b " +
                    "on a.YadiBhag=b.SrNo " +
                    "and a.ConstNo=b.ConstNo " +
                    "Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
        }



        String colorName[] = getResources().getStringArray(R.array.SearchByList);

        // sb starts with the constituency and booth conditions. isnobooth records that the booth
        // was "0" or the "Booth " placeholder, which the voter and search lists use to decide on
        // the 1500-row cap.
        StringBuilder sb = new StringBuilder();

        if (!constNo.equalsIgnoreCase("")) {
            sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.ConstNo='" + constNo + "'");
        }

        if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
            isnobooth = 0;
            sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
        } else {
            isnobooth = 1;
        }


        // Name box: text with a space is split into words, each required in the English or the
        // Unicode full name, so "ram kumar" adds two conditions; text without a space becomes a
        // single condition.
        if (flag_check == R.id.edtname) {
            Log.d(TAG, "selectMatdarYadi_New: 2");
            String searchText = sqlText(edtname.getText().toString());
            if (searchText.indexOf(" ") != -1) {
                String names[] = searchText.trim().split(" ");
                for (int kk = 0; kk < names.length; kk++) {
                    sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " (FullNameEng like '%" + names[kk].trim() + "%' "
                            + "or  FullNameUni like '%" + names[kk].trim() + "%' ) ");
                }
            } else {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " (FullNameEng like '%" + searchText.trim() + "%' "
                        + "or  FullNameUni like '%" + searchText.trim() + "%' ) ");
            }

        }

        // Serial-number box: sb is rebuilt without the constituency condition, keeping the booth
        // and adding an exact SrNo match on the search text.
        if (flag_check == R.id.edtsrno) {

            sb = new StringBuilder();

            if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
                isnobooth = 0;
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
            } else {
                isnobooth = 1;
            }

            if (!et_srno.trim().equalsIgnoreCase("")) {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.SrNo = '" + et_srno.trim() + "'");
            }

        }
        // Card-number box: the same reset, then the search text is matched anywhere in CardNo.
        if (flag_check == R.id.edtcardno) {

            sb = new StringBuilder();

            if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
                isnobooth = 0;
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
            } else {
                isnobooth = 1;
            }

            if (!et_srno.trim().equalsIgnoreCase("")) {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.CardNo like  '%" + et_srno.trim() + "%'");
            }

        }


        // where_qry is sb alone, for forms that splice it after " and "; full_qry is the shared
        // select with sb as its where clause.
        where_qry[0] = sb.toString();
        full_qry[0] = tmpSelectCriteria + (sb.toString().trim().length() > 0 ? " where " : "") + sb;



        try {

            // Maps the list type to a case number for the switch below; a type not listed keeps
            // -1, matches no case and yields an empty string.
            int var = -1;
            switch (list_type) {
                case "alpha_summary":
                    var = 0;
                    break;
                case "surname_summary":
                    var = 1;
                    break;
                case "HouseNo_List":
                    var = 2;
                    break;
                case "address_summary":
                    var = 3;
                    break;
                case "changed_address":
                    var = 4;
                    break;
                case "area_voter":
                    var = 5;
                    break;
                case "dubar_summary":
                    var = 6;
                    break;
                case "family_summary":
                    var = 7;
                    break;
                case "last_day_manage":
                    var = 8;
                    break;
                case "voter_list":
                    var = 9;
                    break;
                case "booth_wise_voter_list":
                    var = 10;
                    break;
                case "male_list":
                    var = 11;
                    break;
                case "female_list":
                    var = 12;
                    break;
                case "email_list":
                    var = 13;
                    break;
                case "voted_list":
                    var = 14;
                    break;
                case "nonvoted_list":
                    var = 15;
                    break;
                case "visited_voter":
                    var = 16;
                    break;
                case "visited_analysis_list":
                    var = 17;
                    break;
                case "phone_analysis_list":
                    var = 18;
                    break;
                case "phone_list":
                    var = 19;
                    break;
                case "dead_voter":
                    var = 20;
                    break;
                case "dead_analysis_list":
                    var = 21;
                    break;
                case "effective_voter":
                    var = 22;
                    break;
                case "search_list":
                    var = 23;
                    break;
                case "color_list":
                    var = 24;
                    break;
                case "cast_list":
                    var = 25;
                    break;
            }

            switch (var)
            {
                // Letter list: surname in either script starting with et_name. The four forms
                // depend on whether there is search text and whether the booth is the "Booth "
                // placeholder; search text adds where_qry, and a constituency adds a.ConstNo.
                case 0:
                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where (a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%') " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%'))   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // Surname list: an exact surname, compared case-insensitively on the English
                // column and exactly on the Unicode one, with the same four-form pattern.
                case 1:

                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname ='" + et_name + "')   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname ='" + et_name + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // House-number list: only voters whose HouseNo equals et_name.
                case 2:

                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "'" + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "'  " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "'  and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and   a.HouseNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // Address list: matches the section number from the extras rather than et_name.
                case 3:
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // Changed-address list: only rows with a non-empty changed address. Without a
                // constituency, et_name "~" drops the address match and booth "0" counts as the
                // placeholder in the first form; the constituency forms always compare against
                // et_name.
                case 4:
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && ((et_yadi_bhag.equalsIgnoreCase("Booth ") || et_yadi_bhag.equalsIgnoreCase("0")))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')"
                                    + "   "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')"
                                    + "  "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + " and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + " and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))){
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                    + "and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "   and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + " (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {

                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + "(upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {

                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + " (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                case 5:

                    // et_name must contain "-"; the text after it is matched as the start of the
                    // area name through a join to Bhag.
                    String area_value = et_name.split("-")[1];
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "  " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                case 6:

                    // Duplicate list: reads AllDubarVoterSummery for full names starting with
                    // duplicate_name, with no order clause.
                    String split_duplicate_name[] = duplicate_name.split(" ");
                    String dublicate_qry = "";
                    // For file type 4 the inner-join form also matches ConstNo on both joins, so
                    // only rows with matching voter and booth records come back.
                    if (Constants.file_type.equalsIgnoreCase("4")) {
                        dublicate_qry = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname," +
                                "a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag," +
                                "b.BoothNameEnglish,b.Name,c.ColourNo," +
                                "c.LNG,c.LTD," +
                                "c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited," +
                                "c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on " +
                                "(a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                " inner join " +
                                " Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                "where a.Fullname like ";
                    } else {
                        dublicate_qry = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname," +
                                "a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag," +
                                "b.BoothNameEnglish,b.Name,c.ColourNo," +
                                "c.LNG,c.LTD," +
                                "c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited," +
                                "c.Voted " +
                                "from AllDubarVoterSummery a " +
                                "left join Booth b on a.YadiBhag=b.SrNo " +
                                "left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag " +
                                "where a.Fullname like ";
                    }



                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + " and a.YadiBhag='" + et_yadi_bhag + "'";
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.YadiBhag='" + et_yadi_bhag + "'";
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.ConstNo='" + constNo + "'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + " and a.ConstNo='" + constNo + "' and a.YadiBhag='" + et_yadi_bhag + "'";
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.ConstNo='" + constNo + "' and a.YadiBhag='" + et_yadi_bhag + "'";
                        }
                    }
                    break;
                case 7:


                    // Family list: section and house number from the extras, with the surname from
                    // the extras also required outside other-state data.
                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) and ") + " a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  and " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  and " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : "  and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }




                    break;

                case 8:

                    // et_yadi_bhag carries the vote mark here: "Y" lists voters marked Y, "A"
                    // lists all, and any other value lists that mark or an empty one, for colour
                    // number et_name. "All Booth" in summary_yadi_bhag drops the booth and caps
                    // the result at 1500 rows.
                    if (constNo.equalsIgnoreCase("")) {
                        if (et_yadi_bhag.equalsIgnoreCase("Y")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order[0];
                            }
                        } else if (et_yadi_bhag.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "'    " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'    " + order[0];
                            }
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " (a.Voted='" + et_yadi_bhag + "'" + " or a.Voted='')" + " and a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " (a.Voted='" + et_yadi_bhag + "'" + " or a.Voted='')" + " and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order[0];
                            }
                        }
                    } else {

                        if (et_yadi_bhag.equalsIgnoreCase("Y")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        } else if (et_yadi_bhag.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " (a.Voted='" + et_yadi_bhag + "'" + " or a.Voted='')" + " and a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'    " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " (a.Voted='" + et_yadi_bhag + "'" + " or a.Voted='')" + " and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        }
                    }

                    break;
                case 9:
                case 10:
                    // Voter and booth-wise lists are full_qry plus the order clause, capped at
                    // 1500 rows only when no booth is chosen.
                    if (isnobooth == 1) {
                        tmp_selection[0] = full_qry[0] + "   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + "   " + order[0];
                    }
                    break;
                case 11:
                    // Sex, email and vote lists append their condition to full_qry; the cap
                    // applies only with empty search text and booth "0".
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='M'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='M'   " + order[0];
                    }
                    break;
                case 12:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='F'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='F'   " + order[0];
                    }
                    break;
                case 13:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.EmailId<>''   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.EmailId<>''   " + order[0];
                    }
                    break;
                case 14:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.voted='Y'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.voted='Y'   " + order[0];
                    }
                    break;
                case 15:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        // Rows with an empty vote mark are counted as not voted, along with those
                        // marked N.
                        tmp_selection[0] = full_qry[0] + " and " + "(a.Voted='N' or a.Voted='')   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.Voted='N' or a.Voted='')   " + order[0];
                    }
                    break;
                case 16:
                case 17:
                    // Visited, phone, dead and effective lists drop the cap only with search text
                    // and a specific booth; with no search, booth "0" and no constituency, or any
                    // other mix, the cap stays.
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 18:
                case 19:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + " " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 20:
                case 21:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + " a.Status='Y'   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "a.Status='Y'   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + " a.Status='Y'   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 22:

                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + " a.SocialImpression='*'   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "a.SocialImpression='*'   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "a.SocialImpression='*'   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 23:
                    // search_list follows the same cap rule as the voter list.
                    if (isnobooth == 1) {
                        tmp_selection[0] = full_qry[0] + "   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + "   " + order[0];
                    }
                    Log.e("TmpQry", "->" + tmp_selection[0]);
                    break;
                case 24:
                    // Colour list: rows matched on ColourNo, with where_qry added when there is
                    // search text; the cap applies when the booth is the "Booth " placeholder.
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and " + where_qry[0] + "   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else { //Constituency (City) Selected

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'    " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                case 25:
                    // Caste list: as for colours, but on CastNo.
                    if (constNo.equalsIgnoreCase("")) {
                        // No Constituency Selected
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and " + where_qry[0] + "   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else { //Constituency (City) Selected

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    Log.d("qry2222", "------>" + tmp_selection[0]);
                    break;
            }

        }
        catch (Exception ex)
        {
            Log.d("Exception123",""+ex.getMessage());
        }
        // An unmatched type, or a failure while building, leaves the empty string.
        return tmp_selection[0];

    }

    /**
     * Asks for a garbage collection after the screen is destroyed; Runtime.gc is only a hint to
     * the VM.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("onDestroy", "onDestroy: Searchlist ");

        Runtime.getRuntime().gc();
    }

    /**
     * Starts the platform speech recognizer with a free-form model, English language and a prompt
     * built from the app name. With no recognizer installed, startActivityForResult throws
     * ActivityNotFoundException and a short toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.app_name) + " Search Engine");

        try {
            // Every request code other than REQ_CODE_SPEECH_INPUT is treated as a barcode scan
            // result in onActivityResult.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "speech_not_supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles speech and barcode results. Speech text goes to the box chosen by evalue; any other
     * request code goes to IntentIntegrator, and a scanned value opens the matching voter's
     * details or shows "Invalid Voter ID".
     */
    @SuppressLint("UseValueOf")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Appends the first recognition result: with a space before it in the name box
                    // and with no space in the card box, so the watchers then run a search on the
                    // new text.
                    if (evalue.equals("1")) {
                        edtname.setText(edtname.getText() + " " + result.get(0));
                        edtname.setSelection(edtname.getText().length());
                    } else {
                        edtcardno.setText(edtcardno.getText() + result.get(0));
                        edtcardno.setSelection(edtcardno.getText().length());
                    }
                }
                break;
            }
            default: {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    if (scanResult.getContents() != null) {

                        String fullBarCode = scanResult.getContents();
                        SQLiteDatabase db = DatabaseManagement.initDatabase();

                        // An all-digit code of exactly 13 characters is read by position:
                        // characters 0 to 3 are ConstNo, 5 to 7 YadiBhag and 9 to 12 SrNo, with
                        // positions 4 and 8 skipped. For example 0012034506789 gives constituency
                        // 12, booth 345 and serial 6789, with parseInt dropping the leading zeros.
                        if (fullBarCode.matches("[0-9]+")) {

                            if (fullBarCode.length() == 13) {

                                int SrNo = Integer.parseInt(fullBarCode.trim().substring(9, 13));
                                int YadiBhag = Integer.parseInt(fullBarCode.trim().substring(5, 8));
                                int ConstNo = Integer.parseInt(fullBarCode.trim().substring(0, 4));
                                Integer cnt = Integer.parseInt(GetData.getsingledata("select count(SrNo) from MatadarFirstYadi Where SrNo ='" + SrNo + "' And YadiBhag ='" + YadiBhag + "' and ConstNo='" + ConstNo + "'"));
                                // The details screen opens only when a row with all three numbers
                                // exists.
                                if (cnt > 0) {
                                    Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                    intent.putExtra("sr_no", "" + SrNo);
                                    intent.putExtra("yadi_bhag", "" + YadiBhag);
                                    intent.putExtra("constNo", "" + ConstNo);
                                    intent.putExtra("file_type", file_type);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // Any other all-digit code is looked up as part of a card number
                                // through a bound like pattern, and the first matching row opens.
                                @SuppressLint("Recycle")
                                Cursor cur_v = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like  ?",
                                        new String[]{"%" + fullBarCode.trim() + "%"});
                                if (cur_v.moveToNext()) {
                                    Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                    intent.putExtra("sr_no", cur_v.getString(0));
                                    intent.putExtra("yadi_bhag", cur_v.getString(2));
                                    intent.putExtra("constNo", cur_v.getString(1));
                                    intent.putExtra("file_type", file_type);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Codes with non-digit characters take the same card-number lookup.
                            @SuppressLint("Recycle")
                            Cursor cur_v = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like  ?",
                                    new String[]{"%" + fullBarCode.trim() + "%"});
                            if (cur_v.moveToNext()) {
                                Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                intent.putExtra("sr_no", cur_v.getString(0));
                                intent.putExtra("yadi_bhag", cur_v.getString(2));
                                intent.putExtra("constNo", cur_v.getString(1));
                                intent.putExtra("file_type", file_type);
                                startActivity(intent);
                            } else {
                                Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // parseActivityResult gives null for results that are not from its scan; those
                    // go to the superclass handler again.
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
