package com.mobile.new_monikatai.Activity;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.VoterListAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;

// Voter list screen: reads the intent extras, fills the parameter text,
// loads the constituency name and wires the search box and the scroll paging.
public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {

    GetData gss;
    private RecyclerView recycleList;
    private VoterListAdapter adapter;
    private BoothListAdapter booth_adapter;
    private TextView txtParam, txtTotalMF, txtNoList, txtTitle;

    private LinearLayout linearParam, linearTotal, linearSearch, linearWard, linearBooth;
    private LinearLayout linearSearchBy, linearAge;
    private EditText edtCri;
    private EditText edtFirst;
    private EditText edtLast, edtMid;
    private TextView txtSearch, txtSelWard, txtSelBooth;
    private Button btnSearch;
    private Button btnLoad, btnSave, btnRemove;
    private Spinner spSearch, spWardList, spBoothList;
    private Spinner spAgeFrom, spAgeTo;

    int totalItem, currentItem, scrollOutItem;
    LinearLayoutManager mLayoutManager;

    String activity_name = "", searchtext = "", parameter = "", section_no = "", duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    String language = "E";
    String yadi_bhag = "";
    String tmpSelectCriteria = "", tmpWhereClause = "";

    String file_type = "";

    String color_cast_id = "";
    String color_cast_name = "";
    String summary_constno = "";
    String summary_yadi_bhag = "";
    String bhag_no = "";


    String qry = "", ConstName = "", msgstr = "", details = "";
    String Select_Criteria1 = "", previous_textchng = "";
    Cursor cur = null;

    SQLiteDatabase db = null;
    int a = 0;
    int count = 0, ageloadcount = 0;
    private String evalue = "1";
    boolean isPrevious = false, isLoadData = false, isScrolling = false, issearching = false;

    String[] Select_Criteria;
    ArrayList<VoterBean> DataAry = null;

    public static int withoutsp_voter = 0;


    CheckBox chkSur, chkFName;
    CheckBox chkAge;
    CheckBox chkSrNo;
    CheckBox chkColorNo;
    CheckBox chkMob;

    public ProgressBar smallpg;
    public int startcol = 0, endcol = 100, nextstart = 0, nextend = 0, recordtotal = 0;
    public static int onresumecount = 0;
    public static boolean shouldExecuteOnResume;
    private String Search_;
    private static final int REQ_CODE_SPEECH_INPUT = 1;
    ImageView imgClose;

    String ageFrom = "From";
    String ageTo = "To";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the layout is inflated with it.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_all_voter_list);
        shouldExecuteOnResume = false;
        activity_name = getIntent().getStringExtra("activity_name");
        file_type = getIntent().getStringExtra("file_type");
        parameter = getIntent().getStringExtra("parameter");
        summary_constno = getIntent().getStringExtra("const_no");
        // Each new screen resets the shared paging window to rows 0..100 at position 0.
        Constants.recyclerend = 100;
        Constants.recyclerstart = 0;
        Constants.recyclerposition = 0;
        Log.e(TAG, "Activtyname11: " + activity_name, null);
        setTitle(getResources().getString(R.string.voter_list));
        // initView must run before anything below that touches a view (txtParam, txtSelWard,
        // edtLast, recycleList).
        initView();
        showVisibility(activity_name);

        GetData.setType(txtSelWard, file_type, this);

        // parameter is expected as "label#booth": param[0] is the label and param[1] the booth
        // list, so the cases that read param[1] need at least one '#'. A booth list containing a
        // comma, such as "3,4", is shown as "All Booth".
        String param[] = parameter.split("#");
        switch (activity_name) {
            case "alpha_summary":
                summary_yadi_bhag = param[1];
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.alphabet) + " :" + param[0]);
                // Every case except the default sets the static withoutsp_voter to 1. Because it
                // is static, an unknown activity_name keeps whatever an earlier instance left in
                // it.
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
                duplicate_name = getIntent().getExtras().getString("duplicate_name");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.duplicate_voters) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "family_summary":
                house_no = getIntent().getExtras().getString("house_no");
                family_surname = getIntent().getExtras().getString("name");
                section_no = getIntent().getExtras().getString("section_no");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.family) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "address_summary":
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
                bhag_no = getIntent().getStringExtra("bhag_no");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + param[1] + "\t\n" + getResources().getString(R.string.area_voter) + " :" + param[0]);
                withoutsp_voter = 1;
                break;
            case "last_day_manage":
                // Here the booth shown comes from the yadi_bhag extra, and param[1] is shown as
                // the voted value, not as the booth.
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                param[1] = (param[1].indexOf(",") == -1) ? param[1] : "All Booth";
                txtParam.setText(getResources().getString(R.string.booth) + " :" + summary_yadi_bhag + "\t\n" + getResources().getString(R.string.voted) + " :" + param[1]);
                withoutsp_voter = 1;
                break;
            case "color_list":
                color_cast_id = getIntent().getExtras().getString("color_cast_id");
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                color_cast_name = getIntent().getExtras().getString("color_cast_name");
                // This overwrites the const_no read from the intent above with the value from the
                // extras bundle under the same key.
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

                // In these lists a booth of "0" also means all booths, as does a comma-separated
                // list.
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
            case "booth_wise_voter_list":
                summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
                // In this mode param[1] holds the constituency number rather than a booth, and no
                // parameter text is set.
                summary_constno = param[1];
                withoutsp_voter = 1;
                break;
            default:
                break;
        }
        try {
            db = DatabaseManagement.initDatabase();
            // Only the first row of OperatingSettings is read. ConstName stays "" when the table
            // is empty or the query fails.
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
        edtLast.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The old text is saved here so the next callback can tell whether the box was
                // cleared or was already empty.
                previous_textchng = s.toString();
            }

            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This flag is false only when the text was empty and is still empty. For example,
                // clearing "ab" to "" sets it true.
                AppController.is_new_search_found = ((s.toString().length() > 0) || (previous_textchng.length() > 0));
                // Text changes made while issearching is set do not start a new search or reload.
                if (!issearching) {
                    Log.d(TAG, "onTextChanged: " + s.length());
                    if (s.length() > 0) {
                        typeSearchDisplay(s);
                        Log.d(TAG, "onTextChanged If: " + s.length());
                    } else {
                        txtTotalMF.setText("");
                        String totalVoter = getTotalCount_new("a");
                        txtTotalMF.setText(totalVoter);
                        displayData("90", 0, 100, true);
                        txtNoList.setVisibility(View.GONE);
                    }
                }
            }
        });

        // isLoadData is true only while the ward, booth and age spinners are being filled below.
        isLoadData = true;
        GetData.showWardList(spWardList, AllVoterList.this, file_type, spBoothList);
        // The age range spinners are filled only on the agewise_voter screen.
        if (activity_name.equalsIgnoreCase("agewise_voter"))
            DatabaseManagement.showAgeList(spAgeFrom, spAgeTo, AllVoterList.this);
        isLoadData = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isScrolling is set only by a finger drag. A fling or a programmatic scroll alone
                // never loads a page.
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

                // left is the number of rows after the current window end. For example,
                // recordtotal 250 and endcol 100 gives 150.
                int left = recordtotal - endcol;
                int forwaNext = currentItem + scrollOutItem + left;

                // Load the next page once the end of the loaded rows is reached
                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && forwaNext > recordtotal) {
                    // This is cleared before loading, so one drag loads at most one page.
                    isScrolling = false;
                    int s_startcol = endcol;
                    int s_endcol = forwaNext;
                    left = recordtotal - endcol;
                    // With 100 or more rows left, the next window is exactly 100 rows. For
                    // example, 100..200 when endcol is 100. Otherwise the end is forwaNext.
                    if (left >= 100) {
                        s_endcol = endcol + 100;
                    }
                    displayData("onscroll22", s_startcol, s_endcol, false);

                    // This uses the old endcol, before the window is advanced below. For example,
                    // endcol 100 scrolls to position 96, near where the previous page ended.
                    recycleList.scrollToPosition(endcol - 4);

                    // The window fields are advanced only after the page has been requested and
                    // the list repositioned.
                    startcol = s_startcol;
                    endcol = s_endcol;

                }
            }
        });

    }

}
