/*
 * Shows one of several voter summary lists in a RecyclerView, chosen by the activity_name extra,
 * with ward and booth spinners, a search box and sortable column headers. onCreate reads the
 * extras, binds the views, sets which panels show and fills the ward spinner. Picking a booth,
 * pressing search, tapping a header or returning to the screen each ends in a VoterDisplay call.
 * VoterDisplay builds a SQLite query string from the mode, booth list, search text and ConstNo,
 * loads the rows through DatabaseManagement and installs a fresh adapter whose row clicks open
 * AllVoterList, or this screen again in booth_list mode for a village row. State is shared through
 * fields such as ConstNo, selBoothlist and StrName and through static Constants values, and the
 * language menu changes Constants.LangValue and restarts the screen so that queries use the other
 * column set.
 */
package com.mobile.new_monikatai.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.SummaryAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.SummaryBean;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

/**
 * Acts as the item-selected listener for both spinners and tells them apart by view id in
 * onItemSelected. Every list load goes through one of the two VoterDisplay overloads. Each call
 * builds a new adapter and layout manager instead of updating the old ones, so the list only ever
 * shows the result of the most recent query.
 */
public class Summary extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * spWardList picks the ward, and changing it refills spBoothList. A booth entry is either the
     * literal "Booth - All" or text that is split on '-': for file type "4" the first part is a
     * ConstNo value and the second part is the booth, and for other file types the first part is
     * the booth. An entry reading "Select" on either picker counts as no choice for the search
     * button.
     */
    private Spinner spBoothList, spWardList;
    /**
     * Header and filter panels that showVisibility toggles per mode. linearLayout is the generic
     * summary header, linearLayoutYadi is shown only for dubar_summary and linearLayoutFamily only
     * for family_summary. linearSearch holds the search row, linearWard and linearBooth hold the
     * pickers, and lineargaon shows the village caption only in booth_list mode when a village
     * name was given.
     */
    private LinearLayout linearLayoutYadi, linearLayout, linearWard, linearSearch, linearLayoutFamily,
            linearBooth, lineargaon;
    /**
     * One list serves every mode; each VoterDisplay call gives it a new layout manager, item
     * animator and adapter.
     */
    private RecyclerView recycleList;
    private ProgressDialog progress;
    /**
     * Adapter of the last load that was not in booth_list mode, replaced on every such load.
     * booth_adapter plays the same role for booth_list mode, which loads VoterBean rows instead of
     * SummaryBean rows.
     */
    private SummaryAdapter adapter;
    private BoothListAdapter booth_adapter;
    /**
     * Column headers. Each header's tag holds the sort direction that the next tap will apply;
     * sortonheaderclick flips it after each tap and sets the matching arrow drawable.
     * showVisibility also sets txtSummary's caption for most modes.
     */
    TextView txtSummary, txtNameheader, txtTotalQtyheader, txtSelWard, txtgaonname;
    TextView txtName, txtQty, txtTotalQty;
    private Button btnSearch, btnLoad, btnOrder;
    private EditText edtSearch;
    /**
     * Language code that sortonheaderclick hands to the count-sort overload of VoterDisplay. It is
     * not reassigned anywhere in this class, and that overload reads it only when the order
     * argument is not "number".
     */
    String language = "E";
    /**
     * Comma list of seven column names for the current language, shared by both VoterDisplay
     * overloads. The six-argument overload rebuilds it from Constants.LangValue on every call, and
     * the count-sort overload keeps whatever it last held. Index 0 is the alphabet column, 1 and 3
     * the surname column, 4 the building, 5 the Bhag name and 6 HouseNo, which is the same in both
     * languages.
     */
    String StrName = "";
    /**
     * Village name from the intent, read only in booth_list mode. An empty string means no village
     * filter on the booth queries and no village caption.
     */
    String gaon_name = "";
    /**
     * Mode string from the intent. It picks the visible panels, the shape of the query, the
     * adapter and what a row click opens. It is also forwarded to AllVoterList as that screen's
     * activity_name.
     */
    String activity_name = "";
    /**
     * Last search text, with single quotes doubled, set only by the search button. Header sorts
     * and booth selections reuse it, while onResume passes an empty search instead.
     */
    String searchtext = "";
    /**
     * File type from the intent, also copied into Constants.file_type. Value "4" means booth
     * entries carry a ConstNo before the '-'. Value "2" makes the six-argument VoterDisplay expand
     * an all-booths request into the booth numbers of a village and drop the ConstNo filter.
     */
    String file_type = "";
    /**
     * ConstNo derived from the selected ward whenever a booth is picked. Later searches, sorts and
     * resumes filter by it, unless file type "4" supplies a ConstNo inside the booth entry.
     */
    String ConstNo = "";
    /**
     * Booth value that the last VoterDisplay call stored. The six-argument overload stores it
     * after expansion, for example "1,2,3" instead of "0" for file type "2", and the count-sort
     * overload stores it as passed. onResume reuses it when "Booth - All" is selected.
     */
    String selBoothlist = "";
    boolean isPrevious = false;
    /**
     * Re-entry guard for onItemSelected: while it is true, spinner callbacks do nothing. It is
     * raised around the ward fill in onCreate and around each load started from a selection, so a
     * selection callback that arrives during one of these steps does not start another load.
     */
    boolean isLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated views pick it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_summary_details);
        // Both extras are read without defaults. file_type is then copied into Constants.file_type
        // so that other classes reading Constants see this screen's file type.
        file_type = getIntent().getExtras().getString("file_type");
        activity_name = getIntent().getExtras().getString("activity_name");
        Log.e("onCreate: ", "onCreate: " + activity_name);
        // Only booth_list mode uses a village name. A missing extra becomes an empty string, so
        // the equalsIgnoreCase("") checks in showVisibility and in the booth queries treat it as
        // no village.
        if (activity_name.equalsIgnoreCase("booth_list")) {
            gaon_name = getIntent().getExtras().getString("gaon_name") == null ? "" :
                    getIntent().getExtras().getString("gaon_name");
        }
        Log.e("file_type", file_type + " " + activity_name);
        Constants.file_type = file_type;
        // The shared Constants.data_array is emptied on every create, booth selection and resume,
        // so no rows from an earlier screen carry over.
        Constants.data_array.clear();
        // Views must be bound before the listeners below are attached, because every view field is
        // null until initView runs.
        initView();
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search needs both a ward and a booth. If either picker still reads "Select", a
                // dialog explains this and no query runs.
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")
                        && !spBoothList.getSelectedItem().toString()
                        .equalsIgnoreCase("Select")) {
                    // quotes are doubled because the text is placed inside SQL literals
                    searchtext = edtSearch.getText().toString().replace("'", "''");
                    // Worked example: the entry "12-34" splits into "12" and "34". For file type
                    // "4" the booth is "34" and the ConstNo passed is "12"; for any other file
                    // type the booth is "12" and the ConstNo field is used. "Booth - All" skips
                    // the split and queries booth "0", meaning every booth.
                    String sel_booth = spBoothList.getSelectedItem().toString();
                    if (sel_booth.equalsIgnoreCase("Booth - All")) {
                        VoterDisplay("0", "11", activity_name, " Asc", searchtext, ConstNo);
                    } else {
                        String[] parts = sel_booth.split("-");
                        sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                        String const_no = file_type.equalsIgnoreCase("4") ? parts[0] : ConstNo;
                        VoterDisplay(sel_booth, "22", activity_name, " Asc", searchtext, const_no);
                    }
                } else {
                    // The message takes the ward label from resources, so its wording follows the
                    // current locale.
                    DialogBox box = new DialogBox(Summary.this);
                    box.get_adb().setMessage("Please Select " +
                            getResources().getString(R.string.ward_no) + " and Booth.");
                    box.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    box.get_adb().show();
                }
            }
        });

        // Sets the title, caption and visible panels for the current mode. It runs after the
        // extras are read because the booth_list case depends on gaon_name.
        showVisibility(activity_name);

        // Text headers sort by their own text column through the six-argument VoterDisplay, with
        // the tag supplying the direction.
        txtNameheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtNameheader, txtNameheader.getTag().toString(), "");
            }
        });

        // txtName sorts the same way as txtNameheader; both are text headers with an empty order.
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtName, txtName.getTag().toString(), "");
            }
        });

        // Quantity headers pass "number", which sends the sort to the count-sort overload, so rows
        // are ordered by their totals rather than by name.
        txtTotalQtyheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtTotalQtyheader, txtTotalQtyheader.getTag().toString(), "number");
            }
        });

        txtTotalQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtTotalQty, txtTotalQty.getTag().toString(), "number");
            }
        });

        txtQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtQty, txtQty.getTag().toString(), "number");
            }
        });

        // The caption header also sorts by text; in Gaon_List mode showVisibility removes its
        // arrow drawable.
        txtSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortonheaderclick(txtSummary, txtSummary.getTag().toString(), "");
            }
        });
        GetData.setType(txtSelWard, file_type, this);
        // isLoadData is raised while the ward spinner is filled and during the Gaon_List load. Any
        // selection callback that arrives in that time therefore starts no load, and the flag is
        // lowered again afterwards.
        isLoadData = true;
        GetData.showWardList(spWardList, this, file_type, spBoothList);
        // Gaon_List hides both pickers, so it loads at once with booth "0" and no ConstNo instead
        // of waiting for a selection. The second argument of this overload is only written to the
        // log.
        if (activity_name.equalsIgnoreCase("Gaon_List")) {
            VoterDisplay("0", "55", activity_name, " Asc", searchtext, "");
        }

        isLoadData = false;
        // Keeps the soft keyboard closed when the screen opens, even though the layout has a
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Looks up every view the class uses and registers this activity as the listener for both
     * spinners. It must run after setContentView, because findViewById searches the layout set
     * there.
     */
    public void initView() {
        spBoothList = findViewById(R.id.spBoothList);
        spWardList = findViewById(R.id.spWardList);
        recycleList = findViewById(R.id.recycleList);
        linearLayoutYadi = findViewById(R.id.linearLayoutYadi);
        linearLayout = findViewById(R.id.linearLayout);
        linearWard = findViewById(R.id.linearWard);
        linearSearch = findViewById(R.id.linearSearch);
        linearLayoutFamily = findViewById(R.id.linearLayoutFamily);
        linearBooth = findViewById(R.id.linearBooth);
        lineargaon = findViewById(R.id.lineargaon);
        txtSelWard = findViewById(R.id.txtSelWard);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        txtSummary = findViewById(R.id.txtSummary);
        txtNameheader = findViewById(R.id.txtNameheader);
        txtName = findViewById(R.id.txtName);
        txtTotalQtyheader = findViewById(R.id.txtTotalQtyheader);
        txtQty = findViewById(R.id.txtQty);
        txtTotalQty = findViewById(R.id.txtTotalQty);
        txtgaonname = findViewById(R.id.txtgaonname);
        spBoothList.setOnItemSelectedListener(this);
        spWardList.setOnItemSelectedListener(this);
        btnLoad = findViewById(R.id.btnLoad);
    }

    /**
     * Sets the title, caption and panel visibility for one mode. onCreate calls it on the main
     * thread, so runOnUiThread runs the body at once. A mode that no case lists leaves the layout
     * as it was inflated.
     */
    public void showVisibility(final String activity_name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each case shows one of the three header panels, or none for booth_list. The
                // search row is turned on exactly for the modes whose queries use the search text,
                // and is hidden for alpha_summary, Gaon_List and booth_list.
                switch (activity_name) {
                    case "alpha_summary":
                        setTitle(getResources().getString(R.string.alphabet));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        lineargaon.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        txtSummary.setText(getResources().getString(R.string.alphabet));
                        break;
                    case "surname_summary":
                        setTitle(getResources().getString(R.string.surname));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        lineargaon.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        txtSummary.setText(getResources().getString(R.string.surname));
                        break;
                    case "HouseNo_List":
                        setTitle(getResources().getString(R.string.HouseNo_List));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        lineargaon.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        txtSummary.setText(getResources().getString(R.string.HouseNo_List));
                        break;
                    // The village list covers all booths at once, so both pickers are hidden, and
                    // the compound drawables, which include the sort arrows, are cleared from the
                    // caption and quantity headers.
                    case "Gaon_List":
                        setTitle(getResources().getString(R.string.Gaon_List));
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        lineargaon.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        txtSummary.setText(getResources().getString(R.string.Gaon_List));
                        txtSummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        txtQty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        break;
                    // The duplicate-voter list has its own header panel, so the generic one is
                    // hidden and txtSummary's caption is left unchanged.
                    case "dubar_summary":
                        setTitle(getResources().getString(R.string.duplicate_voters));
                        linearLayout.setVisibility(View.GONE);
                        linearLayoutYadi.setVisibility(View.VISIBLE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        lineargaon.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        break;
                    case "address_summary":
                        setTitle(getResources().getString(R.string.address_list));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        lineargaon.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        txtSummary.setText(getResources().getString(R.string.address));
                        break;
                    case "changed_address":
                        setTitle(getResources().getString(R.string.changed_address_list));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        lineargaon.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        txtSummary.setText(getResources().getString(R.string.changed_address_list));
                        break;
                    case "area_voter":
                        setTitle(getResources().getString(R.string.area_voter));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        lineargaon.setVisibility(View.GONE);
                        txtSummary.setText(getResources().getString(R.string.area_voter));
                        break;
                    // Family mode has its own header panel, so the generic header is hidden here
                    // as well.
                    case "family_summary":
                        setTitle(getResources().getString(R.string.family_list));
                        linearLayout.setVisibility(View.GONE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearLayoutFamily.setVisibility(View.VISIBLE);
                        lineargaon.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.VISIBLE);
                        break;
                    // The village caption appears only when this screen was opened from a village
                    // row with a non-empty gaon_name. The ward and booth rows keep the visibility
                    // they had in the layout.
                    case "booth_list":
                        setTitle(getResources().getString(R.string.booth_list));
                        linearLayout.setVisibility(View.GONE);
                        linearLayoutYadi.setVisibility(View.GONE);
                        linearLayoutFamily.setVisibility(View.GONE);
                        if (gaon_name.equalsIgnoreCase("")) {
                            lineargaon.setVisibility(View.GONE);
                        } else {
                            lineargaon.setVisibility(View.VISIBLE);
                            txtgaonname.setText(getResources().getString(R.string.gaon) + " : " + gaon_name);
                        }
                        linearSearch.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Loads the list for a booth value, mode, sort suffix, search text and ConstNo, ordering by
     * the mode's text column. sum_Booth is "0" for all booths, a single booth number or a comma
     * list. The sort suffix, such as " Asc" or " DESC", is appended right after the ORDER BY
     * column, and the search text must already have its quotes doubled. The column set follows
     * Constants.LangValue, and the language argument is only logged. Any exception raised while
     * building or loading is logged.
     */
    @SuppressLint("LongLogTag")
    public void VoterDisplay(final String sum_Booth, final String language, final String activity_name,
                             final String sort, final String search, final String Sum_ConstNo) {
        SQLiteDatabase db = null;
        String qry = "";
        try {
            Log.e("VoterDisplay", "VoterDisplay: 111 " + language);
            Log.e("sum_ConstNo", "Sum_ConstNo: " + Sum_ConstNo);
            Log.e("sum_Booth", "Sum_Booth: " + sum_Booth);

            String[] arr;
            String sel_booth = sum_Booth;
            String temp_booth = "Booth ";
            // The incoming ConstNo is normalised through Constants.CheckMultiLangConsNO. It goes
            // through the same helper a second time further down to give lang_ConstNo.
            String sel_ConstNo = Constants.CheckMultiLangConsNO(Sum_ConstNo);
            if (file_type.equalsIgnoreCase("2")) {
                // For file type "2", "0" becomes the comma list of booth srno values from the
                // booth table, limited to Gaon equal to sel_ConstNo when that value is not empty;
                // the value is escaped with sqlEscapeString. For example, booths 1, 2 and 3 in
                // that village give "1,2,3", which the queries then put inside Yadibhag in (...).
                if (sum_Booth.trim().equalsIgnoreCase("0")) {
                    sel_booth = DatabaseManagement.GetStringValueFromLocalDB("select group_concat(srno) from booth " +
                            (!sel_ConstNo.equalsIgnoreCase("") ? " where Gaon=" + DatabaseUtils.sqlEscapeString(sel_ConstNo) : ""), false).toString();
                }
            } else {
                // For other file types the marker "Booth " is mapped back to "0". This is the
                // value that row clicks forward when all booths are selected.
                if (sum_Booth.equalsIgnoreCase(temp_booth))
                    sel_booth = "0";
            }
            // Stored so that onResume can reload exactly what was queried. For file type "2" the
            // stored value is the expanded list, which is not "0", so it is not expanded a second
            // time.
            selBoothlist = sel_booth;
            // The handle is opened here and closed in finally, however the method exits. The
            // queries themselves run through DatabaseManagement's own methods.
            db = DatabaseManagement.initDatabase();
            // The column names come from the global Constants.LangValue, so a change from the
            // language menu changes which text column every query selects and sorts by.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                StrName = "AlphabateEnglish,SurnameEnglish,EnglishFullname,SurnameEnglish,"
                        + "BuildingEnglish,NameEnglish,HouseNo";
            } else {
                StrName = "Alphabate,Surname,Fullname,Surname,Building,Name,HouseNo";
            }

            // arr positions line up with the index meanings kept in StrName; the queries below
            // pick columns by these indexes.
            arr = StrName.split(",");

            Log.e("sum_ConstNo", "Sum_ConstNo: " + sel_ConstNo);
            String lang_ConstNo = Constants.CheckMultiLangConsNO(sel_ConstNo);
            // File type "2" already limits the booths through the village list built above, so its
            // ConstNo filter is cleared and the queries take the branch without a ConstNo
            // condition.
            if (file_type.equalsIgnoreCase("2"))
                lang_ConstNo = "";
            // An empty ConstNo selects queries with no ConstNo condition, and the else branch
            // repeats the same modes with ConstNo='…' added. Most modes have four variants, one
            // for each pair of empty or non-empty search with all booths ("0") or specific booths.
            // Specific booths become Yadibhag in (list), which accepts one number or a comma list.
            if (lang_ConstNo.equalsIgnoreCase("")) {
                switch (activity_name) {
                    case "alpha_summary":
                        // A comma means several booths, for example "1,2,3" from file type "2",
                        // and "0" means all booths. Each letter is then summed across them, and
                        // the booth value itself is returned as the third column. A single booth
                        // value returns the stored rows unchanged.
                        if (sel_booth.indexOf(",") != -1 || sel_booth.equalsIgnoreCase("0"))
                            qry = "Select " + arr[0] + ",sum(TotalVoter),'" + sel_booth + "' from " +
                                    "AllAlphabateSummery" + (sel_booth.equalsIgnoreCase("0") ? "" : " where Yadibhag in (" + sel_booth + ")") + "  group by " +
                                    " " + arr[0] + "  order by " + arr[0] + sort;
                        else
                            qry = "select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where Yadibhag in (" + sel_booth + ") order by " + arr[0] + sort;
                        break;
                    case "surname_summary":
                        // For all booths, totals are summed per surname and the search is applied
                        // after grouping, through HAVING, as a substring match on SurnameEnglish.
                        // Rows are then ordered by total, largest first, whatever the sort
                        // argument says, and the third column is the literal 'Booth '. For
                        // specific booths the sums cover only the listed booths, and the sort
                        // argument applies to the surname column.
                        if (sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[1] + ",sum(TotalMatadar),'" + temp_booth + "'  " +
                                    "from AllSurnameSummery  group by  " + arr[1] + "  " +
                                    "having  SurnameEnglish like '%" + search + "%'  " +
                                    "order by sum(TotalMatadar) desc";
                        } else qry = "select " + arr[1] + ",sum(TotalMatadar),Yadibhag  from AllSurnameSummery " +
                                "where Yadibhag in (" + sel_booth + ")  " +
                                "and SurnameEnglish like '%" + search + "%'  group by  " + arr[1] + " " +
                                " order by " + arr[1] + sort;
                        break;
                    // Duplicate-voter query. ADubar lists the distinct booth, name and ConstNo
                    // combinations that match the filter. CDubar counts, over the whole table with
                    // no filter, the distinct booth and SrNo entries for each full name.
                    case "dubar_summary":
                        String temp_qry = "";
                        // With no search and all booths, temp_qry stays empty and every duplicate
                        // name is listed.
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            temp_qry = " where (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%') ";
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            temp_qry = " where Yadibhag in (" + sel_booth + ") and (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%')  ";
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            temp_qry = " where Yadibhag in (" + sel_booth + ") ";
                        }
                        // Joining on Fullname gives each filtered name its count over the whole
                        // table. For example, a name held by SrNo 5 in booth 2 and by SrNo 9 in
                        // booth 7 gets TotalVoter 2. ADubar keeps one row for each distinct booth
                        // and ConstNo pair of that name, and the blank Yadibhag and
                        // EnglishFullname columns keep the five-column layout.
                        qry = "select '' as Yadibhag, ADubar.Fullname, CDubar.TotalVoter,'' as EnglishFullname, ADubar.ConstNo From \n" +
                                "(select Distinct Yadibhag, Fullname, ConstNo from AllDubarVoterSummery " + temp_qry + "  ) as ADubar inner join (\n" +
                                "Select FullName, Count(YadiBhag) as TotalVoter From (\n" +
                                "select Distinct Yadibhag, SrNo, Fullname, ConstNo from AllDubarVoterSummery) as BDubar group by FullName" +
                                ") as CDubar on ADubar.Fullname =CDubar.Fullname order by ADubar.Fullname " + sort;

                        break;
                    // The family search is a prefix match on either the English or the local
                    // surname column, so what matches does not depend on the current language.
                    // Rows sort by the surname column of the current language.
                    case "family_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            qry = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery  order by " + arr[3] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery where (SurnameEnglish like '" + search + "%' or Surname like '" + search + "%')   " +
                                    "order by " + arr[3] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and (SurnameEnglish like '" + search + "%' or Surname like '" + search + "%')  " +
                                    "order by " + arr[3] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    " order by " + arr[3] + sort;
                        }
                        break;
                    // Address rows match the search anywhere in either building column, unlike the
                    // prefix matches most other modes use.
                    case "address_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery order by " + arr[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where (BuildingEnglish like '%" + search + "%' " +
                                    "or Building like '%" + search + "%')  order by " + arr[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") and " +
                                    "(BuildingEnglish like '%" + search + "%' or Building like '%" + search + "%')  " +
                                    "order by " + arr[4] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ")  " +
                                    "order by " + arr[4] + sort;
                        }
                        break;
                    case "changed_address":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            // A row counts as a changed address when its English or its local
                            // CAdd1 value is non-empty and not '0'. Grouping on
                            // Upper(CAdd1English) merges spellings that differ only in case, and
                            // countData counts the non-null English values in each group. Yadibhag
                            // is a bare column in an aggregate query, so SQLite takes it from one
                            // row of the group.
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi where " +
                                    " ((CAdd1English<>'0'  and CAdd1English<>'') or (CAdd1<>'0'  and CAdd1<>'')) " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            // The search is a prefix match on either CAdd1 or CAdd1English,
                            // combined with the same non-empty condition.
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi where " +
                                    "((CAdd1 like '" + search + "%') or (CAdd1English like '" + search + "%')) and ((CAdd1English<>'0'  and CAdd1English<>'') or " +
                                    "(CAdd1<>'0'  and CAdd1<>'')) " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    "and ((CAdd1 like '" + search + "%') or (CAdd1English like '" + search + "%')) and ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    " or (CAdd1<>'0'  and CAdd1<>'')) " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;

                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    " and ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    " or (CAdd1<>'0'  and CAdd1<>'')) " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        }
                        break;
                    case "area_voter":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {

                            // Voters per Bhag. The left join keeps MatadarFirstYadi rows whose
                            // BhagNo has no Bhag row, and those rows get a null name; BhagNo '0'
                            // is left out. Each result row holds the Bhag name in the current
                            // language column, the voter count, and BhagNo, Yadibhag and ConstNo
                            // taken from one row of the group, and rows are ordered by BhagNo with
                            // the sort suffix.
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where  BhagNo<>'0' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {

                            // The search is a prefix match on the Bhag name column, so rows
                            // without a matching Bhag row drop out in this variant.
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where (b." + arr[5] + " like '" + search + "%') " +
                                    "and BhagNo<>'0' group by a.BhagNo order by a.BhagNo" + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") " +
                                    "and (b." + arr[5] + " like '" + search + "%') and BhagNo<>'0' " +
                                    "group by a.BhagNo order by a.BhagNo" + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") " +
                                    "and BhagNo<>'0' group by a.BhagNo order by a.BhagNo" + sort;
                        }
                        break;
                    case "booth_list":

                        // Booth rows come straight from the Booth table with their male, female
                        // and overall totals, ordered by ConstNo then SrNo ascending; the sort
                        // argument is not used. When a village name is set it is quoted with
                        // DatabaseUtils.sqlEscapeString, which wraps it in single quotes and
                        // doubles any quotes inside it.
                        if (sel_booth.equalsIgnoreCase("0"))
                            qry = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal" +
                                    ",BoothTotal,ConstNo from Booth " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " where gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by ConstNo,SrNo Asc";
                        else
                            qry = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal,BoothTotal" +
                                    ",ConstNo from Booth where SrNo in (" + sel_booth + ") " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " and gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by ConstNo,SrNo Asc";

                        break;
                    // House numbers use the HouseNo column in both languages, and the search is a
                    // prefix match on it.
                    case "HouseNo_List":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery  order by " + arr[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where "
                                    + arr[6] + " like '" + search + "%'   order by " + arr[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    "Yadibhag in (" + sel_booth + ") and " + arr[6] + " like '" + search + "%'  " +
                                    "order by " + arr[6] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    " order by " + arr[6] + sort;
                        }
                        break;

                    case "Gaon_List":
                        // One row per village. SQLite reads double-quoted text that names no
                        // column as a string literal, so the first column becomes text such as
                        // "X-Male Total :120 Female Total :130". COUNT(gaon) gives the number of
                        // booth rows in that village.
                        qry = "SELECT gaon||\"-Male Total :\"||sum(BoothMaleTotal)||\" Female Total :\"||sum(BoothFemaleTotal),COUNT(gaon) as total,Constno FROM Booth " +
                                "GROUP BY gaon";
                        break;
                }
            } else {
                switch (activity_name) {
                    case "alpha_summary":
                        // With a ConstNo filter, "0" returns the stored per-booth rows instead of
                        // summing them per letter, so a letter can appear once for each booth.
                        if (sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where ConstNo='" + lang_ConstNo + "' order by " + arr[0] + sort;
                        } else
                            qry = "select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where Yadibhag in (" + sel_booth + ") and ConstNo='" + lang_ConstNo + "' " +
                                    "order by " + arr[0] + sort;
                        break;
                    case "surname_summary":
                        // For all booths this branch keeps the per-surname sums and the HAVING
                        // search but sorts by the surname column with the sort argument. For
                        // specific booths it returns the stored rows without summing.
                        if (sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[1] + ",sum(TotalMatadar),'" + temp_booth + "' " +
                                    "from AllSurnameSummery where ConstNo='" + lang_ConstNo + "' " +
                                    "group by  " + arr[1] + "  having " +
                                    " SurnameEnglish like '%" + search + "%'  " +
                                    "order by " + arr[1] + sort;
                        } else
                            qry = "select " + arr[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery " +
                                    "where Yadibhag in (" + sel_booth + ") and ConstNo='" + lang_ConstNo + "'" +
                                    "  and SurnameEnglish like '%" + search + "%' " +
                                    " order by " + arr[1] + sort;
                        break;

                    case "dubar_summary":
                        String temp_qry = "";
                        // Each variant adds the ConstNo condition to the ADubar filter only; the
                        // counting subquery still covers every ConstNo.
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            temp_qry = " where ConstNo='" + lang_ConstNo + "' ";
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            temp_qry = " where (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%') and ConstNo='" + lang_ConstNo + "'";
                        else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            temp_qry = " where Yadibhag in (" + sel_booth + ") and (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%') and ConstNo='" + lang_ConstNo + "' ";
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            temp_qry = " where Yadibhag in (" + sel_booth + ") and ConstNo='" + lang_ConstNo + "'  ";
                        qry = "select '' as Yadibhag, ADubar.Fullname, CDubar.TotalVoter,'' as EnglishFullname, ADubar.ConstNo From \n" +
                                "(select Distinct Yadibhag, Fullname, ConstNo from AllDubarVoterSummery " + temp_qry + "  ) as ADubar inner join (\n" +
                                "Select FullName, Count(YadiBhag) as TotalVoter From (\n" +
                                "select Distinct Yadibhag, SrNo, Fullname, ConstNo from AllDubarVoterSummery) as BDubar group by FullName" +
                                ") as CDubar on ADubar.Fullname =CDubar.Fullname order by ADubar.Fullname " + sort;

                        break;
                    case "family_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            qry = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery  where ConstNo='" + lang_ConstNo + "' " +
                                    "order by " + arr[3] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery where " +
                                    "(SurnameEnglish like '" + search + "%' or Surname like '" + search + "%') and ConstNo='" + lang_ConstNo + "'  " +
                                    "order by " + arr[3] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and (SurnameEnglish like '" + search + "%' or Surname like '" + search + "%') and ConstNo='" + lang_ConstNo + "' " +
                                    "order by " + arr[3] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery where Yadibhag in (" + sel_booth + ")" +
                                    " and ConstNo='" + lang_ConstNo + "' order by " + arr[3] + sort;
                        }
                        break;
                    case "address_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where ConstNo='" + lang_ConstNo + "' order by " + arr[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where " +
                                    "(BuildingEnglish like '%" + search + "%' or Building like '%" + search + "%') " +
                                    "and ConstNo='" + lang_ConstNo + "'  order by " + arr[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and (BuildingEnglish like '%" + search + "%' or Building like '%" + search + "%') " +
                                    "and ConstNo='" + lang_ConstNo + "' order by " + arr[4] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and ConstNo='" + lang_ConstNo + "' order by " + arr[4] + sort;
                        }
                        break;
                    case "changed_address":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi " + "where " +
                                    " ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    "or (CAdd1<>'0'  and CAdd1<>'')) and " +
                                    "ConstNo='" + lang_ConstNo + "' group by upper(CAdd1English) " +
                                    "order by Upper(CAdd1English)" + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData," +
                                    "Yadibhag from " + "MatadarFirstYadi where " +
                                    "(CAdd1English like '" + search + "%') " +
                                    "and ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    "or (CAdd1<>'0'  and CAdd1<>'')) and " +
                                    "ConstNo='" + lang_ConstNo + "' " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") and ((CAdd1 like '" + search + "%') or " +
                                    "(CAdd1English like '" + search + "%')) and ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    "or (CAdd1<>'0' and CAdd1<>'')) and ConstNo='" + lang_ConstNo + "' group by " +
                                    "upper(CAdd1English) order by Upper(CAdd1English)" + sort;

                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag " +
                                    "from MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    " and ((CAdd1English<>'0'  and CAdd1English<>'') " +
                                    "or (CAdd1<>'0'  and CAdd1<>'')) and ConstNo='" + lang_ConstNo + "' " +
                                    "group by upper(CAdd1English) order by " +
                                    "Upper(CAdd1English)" + sort;
                        }
                        break;
                    case "area_voter":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {

                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where  BhagNo<>'0' and a.ConstNo='" + lang_ConstNo + "' " +
                                    "group by a.BhagNo order by " +
                                    "a.BhagNo" + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {

                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where (b." + arr[5] + " like '" + search + "%') " +
                                    "and BhagNo<>'0' and a.ConstNo='" + lang_ConstNo + "' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") and " +
                                    "(b." + arr[5] + " like '" + search + "%') and BhagNo<>'0' and " +
                                    "a.ConstNo='" + lang_ConstNo + "' group by a.BhagNo order by a.BhagNo" + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") " +
                                    "and BhagNo<>'0' and a.ConstNo='" + lang_ConstNo + "' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        }
                        break;
                    case "booth_list":
                        // With a ConstNo, all booths are listed by SrNo only, not by ConstNo
                        // first. A specific booth is matched by equality on SrNo, so this branch
                        // takes one booth number rather than a comma list.
                        if (sel_booth.equalsIgnoreCase("0"))
                            qry = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal" +
                                    ",BoothTotal,ConstNo from Booth " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " where gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";
                        else
                            qry = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal,BoothTotal" +
                                    ",ConstNo from Booth where SrNo='" + sel_booth + "' " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " and gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";
                        break;

                    case "HouseNo_List":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery  where ConstNo='" + lang_ConstNo + "'" +
                                    " order by " + arr[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            qry = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where "
                                    + arr[6] + " like '" + search + "%' and ConstNo='" + lang_ConstNo + "' " +
                                    " order by " + arr[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    "Yadibhag in (" + sel_booth + ") and " + arr[6] + " like '" + search + "%' " +
                                    "and ConstNo='" + lang_ConstNo + "' order by " + arr[6] + sort;
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            qry = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and ConstNo='" + lang_ConstNo + "' order by " + arr[6] + sort;
                        }
                        break;


                    case "Gaon_List":
                        // The ConstNo is compared in HAVING after grouping by village, and it is
                        // inserted without quotes.
                        qry = "SELECT gaon||\"-Male Total :\"||sum(BoothMaleTotal)||\" Female Total :\"||sum(BoothFemaleTotal),COUNT(gaon) as total,Constno FROM Booth " +
                                "GROUP BY gaon having Constno=" + lang_ConstNo;
                        break;

                }
            }

            Log.e("VoterDisplay", "VoterDisplay: " + qry);


            // Booth list mode loads VoterBean rows through GetDataVoterList on the calling thread.
            // Every other mode loads SummaryBean rows inside the runOnUiThread block below.
            if (activity_name.equalsIgnoreCase("booth_list")) {
                ArrayList<VoterBean> listData = DatabaseManagement.GetDataVoterList(qry, activity_name, "", 0, 500, true);
                // Tapping a booth opens AllVoterList in booth_wise_voter_list mode for that booth,
                // passing on the current file_type.
                booth_adapter = new BoothListAdapter(Summary.this, listData, activity_name, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(final View v, int position) {
                        // The row's views are looked up from the clicked view. The booth number
                        // travels in the tag of txtFeTot1, not in its text.
                        final TextView txtYadiBhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                        final TextView txtBoothNo = (TextView) v.findViewById(R.id.txtFeTot1);
                        final TextView txtBoothName = (TextView) v.findViewById(R.id.txtBoothName);

                        Intent intent = new Intent(Summary.this, AllVoterList.class);
                        try {


                            Bundle bundle = new Bundle();

                            bundle.putString("activity_name", "booth_wise_voter_list");
                            bundle.putString("file_type", file_type);
                            bundle.putString("yadi_bhag", txtBoothNo.getTag().toString());
                            // parameter is "#" followed by the ward entry's text, so the caption
                            // part before '#' is empty in this mode.
                            bundle.putString("parameter", "#" + spWardList.getSelectedItem());

                            intent.putExtras(bundle);

                        } catch (NullPointerException ex) {
                        } finally {
                            // A NullPointerException while the bundle is filled is swallowed, and
                            // finally still starts AllVoterList with whatever extras were set up
                            // to that point.
                            Summary.this.startActivity(intent);
                        }
                    }
                });
                new MyLinearLayoutManager(getApplicationContext());
                // The layout manager, the animator and the adapter are replaced together on every
                // load.
                recycleList.setLayoutManager(new MyLinearLayoutManager(Summary.this));
                recycleList.setItemAnimator(new DefaultItemAnimator());
                recycleList.setAdapter(booth_adapter);
            } else {
                // Copied into final locals so that the Runnable and the click handler can capture
                // them. As a result a row click forwards the ConstNo of the load that built it,
                // not the current field value.
                final String finalQry = qry;
                final String finalLang_ConstNo = lang_ConstNo;
                // Every caller in this class runs on the main thread, so runOnUiThread runs the
                // body at once. The load, any exception it throws and the adapter swap therefore
                // all happen inside this try block.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<SummaryBean> listData = DatabaseManagement.GetDataArray(finalQry, activity_name);
                        adapter = new SummaryAdapter(Summary.this, listData, activity_name, new CustomItemClickListener() {
                            @Override
                            public void onItemClick(final View v, int position) {
                                // Resets Constants.recyclerstart and recyclerend to 0 and 100
                                // before the next screen opens, so that screen starts from those
                                // values rather than from ones an earlier screen left behind.
                                Constants.recyclerstart = 0;
                                Constants.recyclerend = 100;
                                TextView txtSummary, txtName, txtHouseNo, txtName1, txtQty;
                                txtQty = null;

                                txtSummary = (TextView) v.findViewById(R.id.txtSummary);
                                try {
                                    // txtQty stays null when the row layout has no txtSummaryQty
                                    // view.
                                    txtQty = (TextView) v.findViewById(R.id.txtSummaryQty);
                                } catch (Exception e) {
                                }

                                txtName = (TextView) v.findViewById(R.id.txtName);
                                txtHouseNo = (TextView) v.findViewById(R.id.txtHouseNo);
                                txtName1 = (TextView) v.findViewById(R.id.txtName1);
                                Intent intent;
                                Bundle bundle = new Bundle();
                                String sel_booth = null;
                                // A village row reopens this same activity in booth_list mode for
                                // that village. Every other mode opens AllVoterList for the chosen
                                // booth.
                                if (activity_name.equalsIgnoreCase("Gaon_List")) {
                                    intent = new Intent(Summary.this, Summary.class);
                                    bundle.putString("activity_name", "booth_list");
                                } else {

                                    intent = new Intent(Summary.this, AllVoterList.class);
                                    bundle.putString("activity_name", activity_name);
                                    // The booth comes from the spinner, and all booths map to the
                                    // marker "Booth ". Worked through: "Booth - All" splits into
                                    // "Booth " and " All". For file type "4", parts[1] trims to
                                    // "All" and becomes "Booth "; otherwise parts[0] is already
                                    // "Booth ", whose trimmed form "Booth" is not "all". The entry
                                    // "12-34" gives "34" for file type "4" and "12" otherwise.
                                    String[] parts = spBoothList.getSelectedItem().toString().split("-");
                                    sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                                    sel_booth = sel_booth.trim().equalsIgnoreCase("all") ? "Booth " : sel_booth;
                                }

                                try {
                                    bundle.putString("file_type", file_type);
                                    // The ConstNo forwarded is the one captured for this load,
                                    // which is empty for file type "2".
                                    bundle.putString("const_no", finalLang_ConstNo);

                                    // For alphabet and surname rows the booth comes from the row
                                    // itself: the tag of txtSummary when that view was tapped,
                                    // otherwise the tag of txtQty, except when all booths are
                                    // selected. parameter joins the row caption and the booth with
                                    // '#', for example "A#12".
                                    if (activity_name.equalsIgnoreCase("alpha_summary")
                                            || activity_name.equalsIgnoreCase("surname_summary")) {
                                        sel_booth = spBoothList.getSelectedItem().toString()
                                                .equalsIgnoreCase("Booth - All") ? "Booth " : v.getId() == R.id.txtSummary ? txtSummary.getTag().toString() : txtQty.getTag().toString();
                                        bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("address_summary")) {
                                        // Address rows also forward the section number stored in
                                        // txtSummary's tag.
                                        bundle.putString("section_no", txtSummary.getTag().toString());
                                        bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("changed_address")
                                            || activity_name.equalsIgnoreCase("HouseNo_List")) {
                                        bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("dubar_summary")) {
                                        // Duplicate rows forward the full name both as
                                        // duplicate_name and as the caption part of parameter.
                                        bundle.putString("duplicate_name", txtName.getText().toString());
                                        bundle.putString("parameter", txtName.getText() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("family_summary")) {
                                        // Family rows forward the house number, the section number
                                        // from the HouseNo view's tag and the name. The name is
                                        // used as the caption part of parameter.
                                        bundle.putString("house_no", txtHouseNo.getText().toString());
                                        bundle.putString("name", txtName1.getText().toString());
                                        bundle.putString("section_no", txtHouseNo.getTag().toString());
                                        bundle.putString("parameter", txtName1.getText().toString() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("phone_list")) {
                                        bundle.putString("parameter", "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("area_voter")) {
                                        // Area rows forward the BhagNo kept in txtSummary's tag.
                                        // If reading the tag throws, bhag_no is left out but
                                        // parameter is still set.
                                        try {
                                            bundle.putString("bhag_no", txtSummary.getTag().toString());
                                        } catch (Exception ex) {
                                        }
                                        bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                                    } else if (activity_name.equalsIgnoreCase("Gaon_List")) {

                                        // For a village row, the village name is the row text
                                        // before the first line break, trimmed. It becomes
                                        // gaon_name for the booth_list screen.
                                        bundle.putString("gaon_name", txtSummary.getText().toString().split("\n")[0].trim());
                                    }
                                    intent.putExtras(bundle);
                                } catch (NullPointerException ex) {
                                } finally {
                                    Summary.this.startActivity(intent);
                                }
                            }
                        });
                        new MyLinearLayoutManager(getApplicationContext());
                        recycleList.setLayoutManager(new MyLinearLayoutManager(Summary.this));
                        recycleList.setItemAnimator(new DefaultItemAnimator());
                        recycleList.setAdapter(adapter);

                    }
                });
            }

        } catch (Exception e) {
            // Any failure while building the query, loading rows or setting the adapter ends here.
            // When the failure comes before the swap, the list keeps showing its previous adapter.
            Log.e("Error", e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }

        }
    }

    /**
     * Count-sort overload, called from sortonheaderclick when a quantity header is tapped. It
     * orders rows by the mode's count column from arrQty, TotalVoter or TotalMatadar, followed by
     * the sort suffix such as " DESC". Unlike the six-argument version, it uses the ConstNo as
     * given without CheckMultiLangConsNO, does no booth expansion for file type "2", loads on the
     * calling thread and drops errors without logging.
     */
    public void VoterDisplay(final String sum_Booth, final String language, final String activity_name,
                             final String sort, final String search, final String order, final String ConstNo) {
        SQLiteDatabase db = null;
        try {
            Log.e("VoterDisplay", "VoterDisplay: 222 ");

            String[] arr;
            String sel_booth = sum_Booth;
            String temp_booth = "Booth ";
            db = DatabaseManagement.initDatabase();
            // sorting by count keeps the current column names
            if (!order.equalsIgnoreCase("number")) {
                if (language.equalsIgnoreCase("E")) {
                    StrName = "AlphabateEnglish,SurnameEnglish,EnglishFullname,SurnameEnglish," +
                            "BuildingEnglish,NameEnglish,HouseNo";
                } else {
                    StrName = "Alphabate,Surname,Fullname,Surname,Building,Name,HouseNo";
                }
            }
            // Count columns use the same indexes as StrName. Index 0 and indexes 2–6 use
            // TotalVoter, and index 1 uses the surname total TotalMatadar. This list is only built
            // for a numeric sort.
            String Qty_arr = order.equalsIgnoreCase("number") ? "TotalVoter,TotalMatadar," +
                    "TotalVoter,TotalVoter,TotalVoter,TotalVoter,TotalVoter" : null;

            arr = StrName.split(",");
            // arrQty has the same seven positions as arr. Both callers in this class pass order
            // "number", the case in which Qty_arr is built.
            String arrQty[] = Qty_arr.split(",");
            String query = "";

            // The booth value is stored as passed, with no expansion.
            selBoothlist = sum_Booth;

            if (ConstNo.equalsIgnoreCase("")) {
                switch (activity_name) {
                    case "alpha_summary":
                        // The sum is aliased as TotalVoter, so ORDER BY TotalVoter sorts by the
                        // summed value. The third column holds 'Booth ' for all booths, or
                        // otherwise the booth list followed by a space, for example '1,2 ' for
                        // "1,2".
                        if (sel_booth.indexOf(",") != -1 || sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[0] + ",sum(TotalVoter) as TotalVoter,'" + (sel_booth.equalsIgnoreCase("0") ? temp_booth : sel_booth + " ") + "' from " +
                                    "AllAlphabateSummery" + (sel_booth.equalsIgnoreCase("0") ? "" : " where Yadibhag in (" + sel_booth + ")") + "  group by " +
                                    " " + arr[0] + " order by " + arrQty[0] + sort;
                        else
                            query = "select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where Yadibhag in (" + sel_booth + ") order by " + arrQty[0] + sort;
                        break;
                    case "surname_summary":
                        // Surname totals sort by TotalMatadar. For all booths the sum is aliased
                        // so that the ORDER BY uses the summed value.
                        if (sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[1] + ",sum(TotalMatadar) as TotalMatadar,'" + temp_booth + "' from AllSurnameSummery " +
                                    " group by  " + arr[1] + "  order by " + arrQty[1] + sort;
                        else
                            query = "select " + arr[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery " +
                                    "where Yadibhag in (" + sel_booth + ") order by " + arrQty[1] + sort;
                        break;
                    case "dubar_summary":
                        String temp_qry = "";
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                        } else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            temp_qry = " where (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%')  ";
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0")) {
                            temp_qry = " where Yadibhag in (" + sel_booth + ") and (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%')  ";
                        } else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            temp_qry = " where Yadibhag in (" + sel_booth + ") ";
                        // Duplicate names keep Fullname order whichever header was tapped; only
                        // the sort suffix changes.
                        query = "select '' as Yadibhag, ADubar.Fullname, CDubar.TotalVoter,'' as EnglishFullname, ADubar.ConstNo From \n" +
                                "(select Distinct Yadibhag, Fullname, ConstNo from AllDubarVoterSummery " + temp_qry + "  ) as ADubar inner join (\n" +
                                "Select FullName, Count(YadiBhag) as TotalVoter From (\n" +
                                "select Distinct Yadibhag, SrNo, Fullname, ConstNo from AllDubarVoterSummery) as BDubar group by FullName" +
                                ") as CDubar on ADubar.Fullname =CDubar.Fullname order by ADubar.Fullname " + sort;

                        break;
                    case "family_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery  order by " + arrQty[3] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            // The family search here is a prefix match on the surname column of
                            // the current StrName language only, and rows sort by TotalVoter.
                            query = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery where " + arr[1] + " like '" + search + "%'   " +
                                    "order by " + arrQty[3] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and " + arr[1] + " like '" + search + "%'  order by " + arrQty[3] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ")  order by " + arrQty[3] + sort;
                        break;
                    case "address_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery order by " + arrQty[4] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            // The address search here is a prefix match on the building column of
                            // the current language, whereas the six-argument overload matches
                            // anywhere in either building column.
                            query = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where " + arr[4] + " like '" + search + "%'   " +
                                    "order by " + arrQty[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from " +
                                    "SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and " + arr[4] + " like '" + search + "%'  order by " + arrQty[4] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from " +
                                    "SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ")  order by " + arrQty[4] + sort;
                        break;
                    case "changed_address":
                        // Changed addresses sort by the upper-cased address, not by countData,
                        // with the sort suffix. In the branches without booth and search together,
                        // the search here is matched against CAdd1 only.
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where  (" +
                                    "(CAdd1<>'0'  and CAdd1<>'') or (CAdd1English<>'0'  and CAdd1English<>'')) group by upper(CAdd1English) " +
                                    "order by Upper(CAdd1English)" + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where (CAdd1 like '" + search + "%') " +
                                    "and ((CAdd1<>'0'  and CAdd1<>'') or " +
                                    "(CAdd1English<>'0'  and CAdd1English<>'')) group by upper(CAdd1English) " +
                                    "order by Upper(CAdd1English)" + sort;
                        else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") and (CAdd1 like '" + search + "%') " +
                                    "and ((CAdd1<>'0'  and CAdd1<>'') or (CAdd1English<>'0'  and CAdd1English<>'')) " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where Yadibhag in (" + sel_booth + ") " +
                                    " and ((CAdd1<>'0'  and CAdd1<>'') or " +
                                    "(CAdd1English<>'0'  and CAdd1English<>'')) group by upper(CAdd1English) " +
                                    "order by Upper(CAdd1English)" + sort;
                        break;
                    case "area_voter":
                        // Area rows sort by BhagNo with the sort suffix, not by their count.
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))

                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where  BhagNo<>'0' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))

                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where (b." + arr[5] + " like '" + search + "%') " +
                                    "and BhagNo<>'0' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") and " +
                                    "(b." + arr[5] + " like '" + search + "%') and BhagNo<>'0' " +
                                    "group by a.BhagNo order by a.BhagNo" + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") and BhagNo<>'0' " +
                                    "group by a.BhagNo order by a.BhagNo" + sort;

                        break;

                    case "booth_list":

                        // Booth rows keep a fixed SrNo ascending order and ignore the sort suffix.
                        if (sel_booth.equalsIgnoreCase("0"))
                            query = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal" +
                                    ",BoothTotal,ConstNo from Booth  " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " where gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";
                        else
                            query = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal,BoothTotal" +
                                    ",ConstNo from Booth where SrNo='" + sel_booth + "' " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " and gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";

                        break;

                    case "Gaon_List":
                        query = "SELECT gaon||\"-Male Total :\"||sum(BoothMaleTotal)||\" Female Total :\"||sum(BoothFemaleTotal),COUNT(gaon) as total,Constno FROM Booth " +
                                "GROUP BY gaon";
                        break;


                    case "HouseNo_List":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery  order by " + arrQty[6] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            query = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    arr[6] + " like '" + search + "%'   order by " + arrQty[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where Yadibhag in (" + sel_booth + ") and " +
                                    arr[6] + " like '" + search + "%'  order by " + arrQty[6] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where Yadibhag in (" + sel_booth + ") " +
                                    " order by " + arrQty[6] + sort;
                        break;
                }
            } else {


                // With a ConstNo, the alphabet and surname queries return stored per-booth rows
                // without summing, sorted by the count column.
                switch (activity_name) {
                    case "alpha_summary":
                        if (sel_booth.equalsIgnoreCase("0")) {
                            query = "Select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where ConstNo='" + ConstNo + "' order by " + arrQty[0] + sort;
                        } else
                            query = "select " + arr[0] + ",TotalVoter,YadiBhag from AllAlphabateSummery " +
                                    "where Yadibhag in (" + sel_booth + ") and ConstNo='" + ConstNo + "' " +
                                    "order by " + arrQty[0] + sort;
                        break;
                    case "surname_summary":
                        if (sel_booth.equalsIgnoreCase("0")) {
                            query = "Select " + arr[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery " +
                                    "where ConstNo='" + ConstNo + "' order by " + arrQty[1] + sort;
                        } else
                            query = "select " + arr[1] + ",TotalMatadar,YadiBhag from AllSurnameSummery " +
                                    "where Yadibhag in (" + sel_booth + ") and ConstNo='" + ConstNo + "' " +
                                    "order by " + arrQty[1] + sort;
                        break;

                    case "dubar_summary":
                        // The duplicate filter is chosen inline. The nested conditionals produce
                        // one of four WHERE clauses from the search and booth pairs, each ending
                        // with the ConstNo condition, and the counting subquery stays unfiltered.
                        query = "select '' as Yadibhag, ADubar.Fullname, CDubar.TotalVoter,'' as EnglishFullname, ADubar.ConstNo From \n" +
                                "(select Distinct Yadibhag, Fullname, ConstNo from AllDubarVoterSummery " +
                                (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0") ?
                                        " where ConstNo='" + ConstNo + "'  " :
                                        !search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0") ?
                                                " where (Fullname like '" + search + "%' or EnglishFullname like '" + search + "%') and ConstNo='" + ConstNo + "'" :
                                                !search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0") ?
                                                        " where Yadibhag in (" + sel_booth + ") and (Fullname like '" + search + "%' " +
                                                                "or EnglishFullname like '" + search + "%') and ConstNo='" + ConstNo + "'" :
                                                        search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0") ?
                                                                " where Yadibhag in (" + sel_booth + ") and ConstNo='" + ConstNo + "' " : "") + "  ) as ADubar inner join (\n" +
                                "Select FullName, Count(YadiBhag) as TotalVoter From (\n" +
                                "select Distinct Yadibhag, SrNo, Fullname, ConstNo from AllDubarVoterSummery) as BDubar group by FullName" +
                                ") as CDubar on ADubar.Fullname =CDubar.Fullname order by ADubar.Fullname " + sort;
                        break;


                    case "family_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery  where ConstNo='" + ConstNo + "'" +
                                    " order by " + arrQty[3] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            query = "Select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo " +
                                    "from AllFamilyReportSummery where " +
                                    arr[1] + " like '" + search + "%' and ConstNo='" + ConstNo + "'  " +
                                    "order by " + arrQty[3] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and " + arr[1] + " like '" + search + "%' and ConstNo='" + ConstNo + "' order by " + arrQty[3] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select Yadibhag," + arr[3] + ",TotalVoter,HouseNo,ConstNo,SectionNo from " +
                                    "AllFamilyReportSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and ConstNo='" + ConstNo + "' order by " + arrQty[3] + sort;
                        break;


                    case "address_summary":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where ConstNo='" + ConstNo + "'" +
                                    " order by " + arrQty[4] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            query = "Select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo " +
                                    "from SectionwiseAddressSummery where " +
                                    arr[4] + " like '" + search + "%' and ConstNo='" + ConstNo + "'  " +
                                    "order by " + arrQty[4] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from " +
                                    "SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and " + arr[4] + " like '" + search + "%' and ConstNo='" + ConstNo + "' order by " + arrQty[4] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[4] + ",TotalVoter,SectionNo,YadiBhag,ConstNo from " +
                                    "SectionwiseAddressSummery where Yadibhag in (" + sel_booth + ") " +
                                    "and ConstNo='" + ConstNo + "' order by " + arrQty[4] + sort;
                        break;
                    case "changed_address":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where  (" +
                                    "(CAdd1<>'0'  and CAdd1<>'') or (CAdd1English<>'0'  and CAdd1English<>'')) and ConstNo='" + ConstNo + "' " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where " +
                                    "(CAdd1 like '" + search + "%') " +
                                    "and ((CAdd1<>'0'  and CAdd1<>'') or (CAdd1English<>'0'  and CAdd1English<>'')) and ConstNo='" + ConstNo + "' " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") and ((CAdd1 like '" + search + "%') or (CAdd1English like '" + search + "%'))" +
                                    " and ((CAdd1<>'0'  and CAdd1<>'') or " +
                                    "(CAdd1English<>'0'  and CAdd1English<>'')) and ConstNo='" + ConstNo + "' group " +
                                    "by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select Upper(CAdd1English),count(CAdd1English) as countData,Yadibhag from " +
                                    "MatadarFirstYadi where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    " and ((CAdd1<>'0'  and CAdd1<>'') or (CAdd1English<>'0'  and CAdd1English<>'')) and ConstNo='" + ConstNo + "' " +
                                    "group by upper(CAdd1English) order by Upper(CAdd1English)" + sort;
                        break;
                    case "area_voter":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where  BhagNo<>'0' and a.ConstNo='" + ConstNo + "' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where (b." + arr[5] + " like '" + search + "%') " +
                                    "and BhagNo<>'0' and a.ConstNo='" + ConstNo + "' group by a.BhagNo " +
                                    "order by a.BhagNo" + sort;
                        else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") and " +
                                    "(b." + arr[5] + " like '" + search + "%') and BhagNo<>'0' and a.ConstNo='" + ConstNo + "'" +
                                    " group by a.BhagNo order by a.BhagNo" + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "Select b." + arr[5] + ", count (a.BhagNo) as countData,a.BhagNo,a.Yadibhag," +
                                    "a.ConstNo from MatadarFirstYadi a left join Bhag b on " +
                                    "a.BhagNo=b.SrNo where Yadibhag in (" + sel_booth + ") " +
                                    "and BhagNo<>'0' and a.ConstNo='" + ConstNo + "' group by a.BhagNo order by a.BhagNo" + sort;

                        break;

                    case "booth_list":
                        if (sel_booth.equalsIgnoreCase("0"))
                            query = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal" +
                                    ",BoothTotal,ConstNo from Booth " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " where gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";
                        else
                            query = "Select BoothNameEnglish,Name,SrNo,BoothFemaleTotal,BoothMaleTotal" +
                                    ",BoothTotal,ConstNo from Booth where SrNo='" + sel_booth + "' " +
                                    (gaon_name.equalsIgnoreCase("") ? "" : " and gaon =" + DatabaseUtils.sqlEscapeString(gaon_name)) + " order by SrNo Asc";

                        break;

                    case "HouseNo_List":
                        if (search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0"))
                            query = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery  where ConstNo='" + ConstNo + "'" +
                                    " order by " + arrQty[6] + sort;
                        else if (!search.equalsIgnoreCase("") && sel_booth.equalsIgnoreCase("0")) {
                            query = "Select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where "
                                    + arr[6] + " like '" + search + "%' and ConstNo='" + ConstNo + "'  " +
                                    "order by " + arrQty[6] + sort;
                        } else if (!search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    "Yadibhag in (" + sel_booth + ") and " + arr[6] + " like '" + search + "%' " +
                                    "and ConstNo='" + ConstNo + "' order by " + arrQty[6] + sort;
                        else if (search.equalsIgnoreCase("") && !sel_booth.equalsIgnoreCase("0"))
                            query = "select " + arr[6] + ",TotalVoter,Yadibhag,ConstNo " +
                                    "from AllHouseNoSummery where " +
                                    "Yadibhag in (" + sel_booth + ") " +
                                    "and ConstNo='" + ConstNo + "' order by " + arrQty[6] + sort;
                        break;

                    case "Gaon_List":
                        query = "SELECT gaon||\"-Male Total :\"||sum(BoothMaleTotal)||\" Female Total :\"||sum(BoothFemaleTotal),COUNT(gaon) as total,Constno FROM Booth " +
                                "GROUP BY gaon";
                        break;
                }
            }
            Log.e("qry", "" + query);


            // Runs directly on the calling thread, unlike the runOnUiThread wrapper in the other
            // overload.
            ArrayList<SummaryBean> listData = DatabaseManagement.GetDataArray(query, activity_name);
            adapter = new SummaryAdapter(Summary.this, listData, activity_name, new CustomItemClickListener() {
                @Override
                public void onItemClick(final View v, int position) {
                    TextView txtSummary, txtName, txtHouseNo, txtName1, txtQty;
                    txtQty = null;
                    txtSummary = (TextView) v.findViewById(R.id.txtSummary);
                    try {
                        txtQty = (TextView) v.findViewById(R.id.txtSummaryQty);
                    } catch (Exception e) {
                    }
                    txtName = (TextView) v.findViewById(R.id.txtName);
                    txtHouseNo = (TextView) v.findViewById(R.id.txtHouseNo);
                    txtName1 = (TextView) v.findViewById(R.id.txtName1);
                    // Row clicks always open AllVoterList. There is no village case here, and
                    // Constants.recyclerstart and recyclerend are left as they are.
                    Intent intent = new Intent(Summary.this, AllVoterList.class);
                    try {
                        // The booth comes from the spinner without the all-booths mapping. "Booth
                        // - All" therefore forwards "Booth " for most file types and " All" for
                        // file type "4".
                        String[] parts = spBoothList.getSelectedItem().toString().split("-");
                        String sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_name", activity_name);
                        bundle.putString("file_type", file_type);
                        bundle.putString("const_no", ConstNo);
                        if (activity_name.equalsIgnoreCase("alpha_summary")
                                || activity_name.equalsIgnoreCase("surname_summary")) {
                            // Alphabet and surname rows take the booth from the tapped view's tag,
                            // as in the other overload, but without the all-booths shortcut.
                            sel_booth = v.getId() == R.id.txtSummary ? txtSummary.getTag().toString()
                                    : txtQty.getTag().toString();
                            bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("address_summary")) {
                            bundle.putString("section_no", txtSummary.getTag().toString());
                            bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("changed_address")
                                || activity_name.equalsIgnoreCase("HouseNo_List")) {
                            bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("dubar_summary")) {
                            bundle.putString("duplicate_name", txtName.getText().toString());
                            bundle.putString("parameter", txtName.getText() + "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("family_summary")) {
                            bundle.putString("house_no", txtHouseNo.getText().toString());
                            bundle.putString("name", txtName1.getText().toString());
                            bundle.putString("section_no", txtHouseNo.getTag().toString());
                            // Family rows here use the house number, not the name, as the caption
                            // part of parameter.
                            bundle.putString("parameter", txtHouseNo.getText() + "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("phone_list")) {
                            bundle.putString("parameter", "#" + sel_booth);
                        } else if (activity_name.equalsIgnoreCase("area_voter")) {
                            bundle.putString("bhag_no", txtSummary.getTag().toString());
                            bundle.putString("parameter", txtSummary.getText() + "#" + sel_booth);
                        }
                        intent.putExtras(bundle);
                    } catch (NullPointerException ex) {
                    } finally {
                        // A NullPointerException while the bundle is filled is swallowed, and
                        // AllVoterList still starts.
                        Summary.this.startActivity(intent);
                    }
                }


            });
            new MyLinearLayoutManager(getApplicationContext());
            recycleList.setLayoutManager(new MyLinearLayoutManager(Summary.this));
            recycleList.setItemAnimator(new DefaultItemAnimator());
            recycleList.setAdapter(adapter);

        } catch (Exception e) {
        } finally {
            // Errors from the try block above are dropped without a log entry, and the handle is
            // closed either way.
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Handles both spinners. A ward change refills the booth list, and a booth change derives
     * ConstNo from the ward and reloads. isLoadData blocks nested callbacks while either step
     * runs, and any selection that arrives while it is already set is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
        if (adapterView.getId() == R.id.spWardList) {
            if (!isLoadData) {
                isLoadData = true;
                Constants.data_array.clear();
                GetData.showBoothList(spBoothList, Summary.this,
                        spWardList.getSelectedItem().toString(), activity_name);
                // The guard is lowered only after the booth list is filled, so a booth selection
                // fired during the fill starts no load.
                isLoadData = false;
            }
        } else if (adapterView.getId() == R.id.spBoothList) {
            if (!isLoadData) {
                Constants.data_array.clear();
                isLoadData = true;
                // ConstNo is refreshed from the ward text here, so later searches, sorts and
                // resumes filter by the ward chosen at this moment.
                ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
                String sel_booth = adapterView.getSelectedItem().toString();
                // For all booths the raw ward text is passed as ConstNo; the six-argument
                // VoterDisplay normalises it with CheckMultiLangConsNO itself.
                if (sel_booth.equalsIgnoreCase("Booth - All"))
                    VoterDisplay("0", "66", activity_name, " Asc", searchtext, spWardList.getSelectedItem().toString());
                else {
                    String[] parts = sel_booth.split("-");
                    sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                    // For file type "4" the ConstNo comes from the booth entry, so "12-34" gives
                    // "12". For other file types it comes from the ward text.
                    String const_no = file_type.equalsIgnoreCase("4") ? parts[0] : spWardList.getSelectedItem().toString();
                    VoterDisplay(sel_booth, "77", activity_name, " Asc", searchtext, const_no);
                }
                isLoadData = false;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Rebuilds the menu each time it is prepared. Clearing first stops items from piling up, the
     * theme item is hidden, and the language item is hidden in family_summary. The language icon
     * shows the language a tap would switch to: the icon for Constants.default_lang while English
     * is active, otherwise the English icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_theme);
        item.setVisible(false);
        if (activity_name.equalsIgnoreCase("family_summary")) {
            menu.findItem(R.id.action_language).setVisible(false);
        }
        // A default_lang value that no case lists leaves the inflated icon unchanged.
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
        } else
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * The language item toggles between English and the default language in
     * Constants.default_lang. From English it switches to the mapped LangValue and locale, and
     * from any other language it goes back to English. The activity then restarts itself so that
     * views reload their resources in the new locale and the queries use the matching column set.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                // Mapping used here: "0" gives M with locale "Mr", "1" gives H with "hi", "2"
                // gives K with "Kn", "3" gives G with "gu", and "" keeps E with "en". Any other
                // value changes nothing, but the screen still restarts.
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
                // Finishing and then starting the same intent reruns onCreate with the original
                // extras. overridePendingTransition(0, 0) after each call turns off the close and
                // open animations.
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
        } else if (id == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_download) {
            // The download item opens ShowDetails with the title extra "Booth Download".
            Intent intent = new Intent(this, ShowDetails.class);
            intent.putExtra("title", "Booth Download");
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list when a header is tapped. The header's tag gives the direction for this tap.
     * An empty order sorts by the text column through the six-argument VoterDisplay, and a
     * non-empty order sorts by counts through the overload that takes an order argument.
     */
    public void sortonheaderclick(TextView txtheader, String txtTag, String order) {
        // The village list hides its booth picker, so the picker is reset to its first entry
        // before it is read below.
        if (activity_name.equalsIgnoreCase("gaon_list"))
            spBoothList.setSelection(0);

        // With no booth selected nothing reloads, and the tag and arrow stay as they are.
        if (spBoothList.getSelectedItem() != null) {
            String sel_booth = spBoothList.getSelectedItem().toString();
            if (sel_booth.equalsIgnoreCase("Booth - All")) {
                // Count sorts pass the language field and "number". Text sorts pass a second
                // argument that is only logged.
                if (!order.equalsIgnoreCase(""))
                    VoterDisplay("0", language, activity_name, " " + txtTag, searchtext, "number", ConstNo);
                else VoterDisplay("0", "88", activity_name, " " + txtTag, searchtext, ConstNo);
            } else {
                String[] parts = sel_booth.split("-");
                sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                String const_no = file_type.equalsIgnoreCase("4") ? parts[0] : ConstNo;
                if (!order.equalsIgnoreCase(""))
                    VoterDisplay(sel_booth, language, activity_name, " " + txtTag, searchtext, "number", const_no);
                else VoterDisplay(sel_booth, "99", activity_name, " " + txtTag, searchtext, const_no);
            }
            // The tag and arrow change after the load. A tap with tag "DESC" sorts descending,
            // leaves "ASC" for the next tap and shows sort_desc. Any other tag, for example "ASC",
            // sorts ascending, leaves "DESC" and shows sort_asc.
            txtheader.setTag(txtTag.equalsIgnoreCase("desc") ? "ASC" : "DESC");
            txtheader.setCompoundDrawablesWithIntrinsicBounds(0, 0, txtTag.equalsIgnoreCase
                    ("desc") ? R.drawable.sort_desc : R.drawable.sort_asc, 0);
        }
    }

    /**
     * Runs after onCreate and again whenever the user comes back, for example from AllVoterList.
     * It reloads the current booth in ascending order with no search filter, so a header sort or
     * search applied before leaving is not reapplied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constants.data_array.clear();

        if (spBoothList.getSelectedItem() != null) {
            String sel_booth = spBoothList.getSelectedItem().toString();
            if (sel_booth.equalsIgnoreCase("Booth - All")) {
                // For all booths it reuses selBoothlist, the value the last load stored, so an
                // expanded file type "2" list is used as it is.
                VoterDisplay(selBoothlist, "1010", activity_name, " Asc", "", ConstNo);

            } else {
                String[] parts = sel_booth.split("-");
                sel_booth = file_type.equalsIgnoreCase("4") ? parts[1] : parts[0];
                String const_no = file_type.equalsIgnoreCase("4") ? parts[0] : ConstNo;
                // A specific booth is parsed from the spinner entry in the same way as in the
                // search button handler.
                VoterDisplay(sel_booth, "1111", activity_name, " Asc", "", const_no);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy: Summary ");
        // Asks the runtime for a garbage collection after the screen is destroyed; Runtime.gc is
        // only a request.
        Runtime.getRuntime().gc();
    }
}
