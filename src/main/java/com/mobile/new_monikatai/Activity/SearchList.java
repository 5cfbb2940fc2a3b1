package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;

/**
 * Lists voters for many report screens, chosen by the "activity_name" extra, and loads rows into
 * the RecyclerView in pages of 100.
 */
public class SearchList extends Activity {
    LinearLayoutManager mLayoutManager;
    int currentItem, totalItem, scrollOutItem;
    private TextView txtTitle, txtSelWard, txtSelBooth, txtParam, txtTotalMF, txtNoList;
    private RecyclerView recycleList;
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
    /**
     * Static, so these values outlive this activity and are shared by every instance;
     * withoutsp_voter keeps its last value when activity_name matches none of the cases below.
     */
    public static int voterselectedposition,withoutsp_voter,onresumecount;
    private static final int REQ_CODE_SPEECH_INPUT = 1;
    String TAG = "Searchlist";
    int a = 0, count = 0,ageloadcount=0;
    boolean isPrevious = false, isLoadData = false, isScrolling = false,issearching=false;
    ImageView imgClose;
    private Spinner spSearch, spAgeFrom, spAgeTo;
    private EditText edtCri;
    CheckBox  chkSrNo, chkSur, chkFName, chkMob, chkAge,chkColorNo;
    private TextView txtSearch;
    Cursor cur = null;
    SQLiteDatabase db = null;
    public ProgressBar smallpg;
    ArrayList<VoterBean> DataAry = null;
    /**
     * startcol and endcol hold the row window already loaded; the defaults 0 and 100 match the
     * first displayData call in onCreate.
     */
    public int startcol = 0, endcol =100, nextstart = 0, nextend = 0, recordtotal = 0;
    String[] Select_Criteria;
    private String evalue = "1";
    String ageFrom = "From", ageTo = "To";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_searchlist);
        activity_name = getIntent().getStringExtra("activity_name");
        file_type      = getIntent().getStringExtra("file_type");
        parameter      = getIntent().getStringExtra("parameter");
        summary_constno= getIntent().getStringExtra("const_no");
        // Static paging state in Constants is reset here so a new list starts at row 0 instead of
        // where the previous list stopped.
        Constants.recyclerend=100;
        Constants.recyclerstart=0;
        Constants.recyclerposition=0;
        Log.e(TAG, "Activtyname11: "+activity_name, null);
        setTitle(getResources().getString(R.string.voter_list));
        // A switch on a null String throws NullPointerException, so every caller must supply the
        // "activity_name" extra.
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

        initView();
        showVisibility(activity_name);
        GetData.setType(txtSelWard, file_type, SearchList.this);
        // This split runs for every activity, so "parameter" must never be null. Most cases below
        // read ss[1], so it needs the form "value#booth"; without a '#', ss[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] ss = parameter.split("#");
        switch (activity_name) {
            case "female_list":
                // A booth of "0" is shown as "All Booth"; ss[0] is the count shown on the second
                // line.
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
                // In the summary cases, ss[1] is shown as given, with no "0" to "All Booth"
                // mapping.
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
                txtParam.setText(getResources().getString(R.string.color_name) + " :" +color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter=1;
                break;
            case "cast_list":
                txtParam.setText(getResources().getString(R.string.cast_name) + " :" +color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter=1;
                break;
            case "last_day_manage":
                // Here the booth comes from the "yadi_bhag" extra read above, and ss[1], not
                // ss[0], is shown as the voted figure.
                txtParam.setText(getResources().getString(R.string.booth) + " :" + summary_yadi_bhag + "\t\n" + getResources().getString(R.string.voted) + " :" + ss[1]);
                withoutsp_voter=1;
                break;
            case "booth_wise_voter_list":
                // For this list the second part of "parameter" replaces the "const_no" extra read
                // earlier.
                summary_constno=ss[1];
                withoutsp_voter=1;
                break;
        }

        /*     Read the constituency name from the settings table    */

        try {
            db = DatabaseManagement.initDatabase();
            qry = "select ConstName from OperatingSettings";
            cur = db.rawQuery(qry, null);
            // Only the first row is read; if the table is empty or the query throws, ConstName
            // stays "".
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
        // Loads rows 0 to 100, the same window set in Constants and in startcol/endcol above.
        displayData("3333", 0, 100, true);
        edtname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                evalue = "1";
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });
        edtcardno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                evalue = "2";
                return false;
            }
        });

        /*     Search box text changed listener    */

        edtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            // The text before the change is kept so that clearing a non-empty box still counts as
            // a new search.
            previous_textchng=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // is_new_search_found is false only when the box was empty before and after the
            // change.
            if(s.toString().length()>0) { AppController.is_new_search_found=true; }
            else { if(previous_textchng.length()>0) { AppController.is_new_search_found=true; }else { AppController.is_new_search_found=false; }}
            // While issearching is true, edits do not run a search or reload the list.
            if(!issearching) {
                Log.d(TAG, "onTextChanged: " + s.length());
                if (s.length() > 0) {
                    searchDisplay(s, R.id.edtname);
                    Log.d(TAG, "onTextChanged If: " + s.length());
                } else {
                    // An emptied box restores the full total and reloads the first 100 rows.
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
                    searchDisplay(s, R.id.edtcardno);
                    Log.d(TAG, "onTextChanged If: " + s.length());
                } else {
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
        // The keyboard stays hidden when the screen opens, even though it holds text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /*     Recycler view on scroll listener    */

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This constant has the same value, 1, as RecyclerView.SCROLL_STATE_DRAGGING, so
                // only a finger drag arms the next page load; a fling alone does not.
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
                // Worked example: recordtotal 250, endcol 100, 11 children, first fully visible
                // row 90: last_cno is 150 and chki is 251.
                int last_cno=recordtotal-endcol;
                int chki=currentItem+scrollOutItem+last_cno;
                // A page loads only when the last loaded row is reached and chki exceeds
                // recordtotal, which means currentItem + scrollOutItem must exceed endcol. With 10
                // children, chki would equal 250 and nothing would load.
                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && chki > recordtotal) {
                    // Cleared at once, so one drag loads at most one page until the next drag
                    // starts.
                    isScrolling = false;
                    int srtend = 0;
                    int srtstart = endcol;
                    last_cno=recordtotal-endcol;
                    // While 100 or more rows remain, the next window is exactly 100 rows, for
                    // example 100 to 200. After that, with 50 rows left, the end becomes chki
                    // instead of recordtotal.
                    if(last_cno>=100) {
                        srtend = srtstart + 100;
                    }else { srtend = chki; }
                    displayData("onscroll", srtstart, srtend, false);
                    // Uses the old endcol because the window is updated only after this call, so
                    // the view stays four rows above the previous end of the list.
                    recycleList.scrollToPosition(endcol-4);
                    // The window is recorded after the load, so displayData runs while startcol
                    // and endcol still hold the previous page.
                    startcol = srtstart;
                    endcol = srtend;
                }
            }
        });
    }
}
