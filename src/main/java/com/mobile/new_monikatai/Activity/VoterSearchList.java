/*
 * Shows a filtered, sorted list of voters read from the local SQLite database, and the
 * "activity_name" intent extra picks which kind of list it is. onCreate reads the extras, sets
 * which filter rows are visible, fills the banner text and wires the search box, the search button
 * and the five spinners. These triggers, and onResume, reach displayData, which sends age-wise
 * screens to showAgeWiseVoterList and the others to showVoterList; showVoterList asks
 * selectMatdarYadi for the SQL, loads rows through DatabaseManagement and binds them to a
 * RecyclerView whose rows open NewVoterDetails. Fields such as searchtext, yadi_bhag,
 * tmpSelectCriteria and the static withoutsp_voter are shared by these methods, and isLoadData
 * keeps spinner callbacks from starting a load while another one runs. A settings dialog stores
 * '#'-joined criteria text in the SmsSetting table and then reloads the list.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The activity is its own OnItemSelectedListener: initView registers it on all five spinners, so
 * onItemSelected tells the callers apart by parent.getId(). No spinner is given any other listener
 * in this class.
 */
public class VoterSearchList extends Activity implements AdapterView.OnItemSelectedListener {
    private RecyclerView recycleList;
    private TextView txtTitle, txtParam, txtNoList, txtSelWard, txtSelBooth, txtTotalMF, txtSearch;
    private EditText edtLast, edtFirst, edtMid, edtCri;
    private LinearLayout linearParam, linearBooth, linearSearchBy, linearTotal, linearWard, linearAge, linearSearch;
    private Spinner spSearch, spAgeFrom, spAgeTo, spBoothList, spWardList;
    /**
     * Kind of list to show, read from the intent. Every switch in this class keys on it. A name
     * that matches no case leaves the layout defaults in showVisibility and leaves qry_list empty
     * in showVoterList.
     */
    String activity_name = "";
    /**
     * Filter text taken from edtLast. It is set to empty when the search-by spinner is shown and
     * sits on its first entry. showAgeWiseVoterList tests this field, not its own searchStr
     * argument, to decide whether a name condition goes into the where clause.
     */
    String searchtext = "";
    /**
     * Raw '#'-separated value from the intent. On summary screens, element 0 is the screen's key
     * and element 1 is the booth. For example, "A#12" is shown as booth 12 with key A, and
     * showVoterList passes "12" as the booth and "A" as the key to selectMatdarYadi.
     */
    String parameter = "";
    /**
     * yadi_bhag holds the booth number used by the spinner-driven and age-wise queries, with "0"
     * meaning every booth. The other strings are intent extras for single screens: section_no for
     * the address and family lists, duplicate_name for the duplicate list, and house_no and
     * family_surname for the family list.
     */
    String yadi_bhag = "", section_no = "", duplicate_name = "",
            house_no = "", family_surname = "", language = "E";
    /**
     * Shared query pieces. selectMatdarYadi and showAgeWiseVoterList each assign tmpSelectCriteria
     * before using it, so the two column lists never mix. tmpWhereClause is written only by
     * showAgeWiseVoterList.
     */
    String tmpSelectCriteria = "", tmpWhereClause = "";
    /**
     * Static, so it counts resumes across every instance of this screen in the process. onResume
     * reads zero as the first resume of all and increments it afterwards.
     */
    public static int onresumecount = 0;
    String[] Select_Criteria;
    /**
     * Rows of the last showVoterList load. Each call replaces it with a fresh list before
     * querying, so it holds at most one load's rows.
     */
    ArrayList<VoterBean> DataAry = null;
    private SearchListAdaptor adapter;
    private BoothListAdapter booth_adapter;
    /**
     * The literal "From" and "To" are the age-spinner labels that mean no bound was chosen;
     * showAgeWiseVoterList compares the selected labels against exactly these words, ignoring
     * case.
     */
    String ageFrom = "From", ageTo = "To", qry = "";
    /**
     * Extras for the colour, caste, booth-wise and last-day screens. color_cast_id is matched
     * against ColourNo or CastNo, summary_yadi_bhag is a booth number or "All Booth",
     * summary_constno is the ward passed as "const_no", and color_cast_name appears only in the
     * banner.
     */
    String color_cast_id = "", color_cast_name = "", summary_constno = "", summary_yadi_bhag = "";
    /**
     * Read from the intent only for the area_voter screen.
     */
    String bhag_no = "";
    /**
     * Cursor used only by the ConstName lookup in onCreate. Other methods open their own local
     * cursors.
     */
    Cursor cur = null;
    /**
     * ConstName is read once in onCreate and inlined as a constant column in every voter query; it
     * is also passed to GetDataVoterList. file_type decides which part of a dashed booth label is
     * the booth number: with "4" it is the second part, otherwise the first.
     */
    String ConstName = "", file_type = "";
    /**
     * Working text of the settings dialog. msgstr is the '#'-joined criteria shown in edtCri, and
     * details is the label last toggled. Select_Criteria1 is the value of setting "1" read through
     * GetData when building the ORDER BY text.
     */
    String msgstr = "", details = "", Select_Criteria1 = "";
    /**
     * Created anew each time a query is built, to read setting "1" and to turn it into ORDER BY
     * text through sortOrderFunction.
     */
    GetData gss;
    /**
     * Database handle used by the onCreate lookup; SaveData, DeleteData and GetDataFromSetting
     * each open their own local handle instead.
     */
    SQLiteDatabase db = null;
    /**
     * The progress dialog is created in onCreate and dismissed by showVoterList after each load.
     */
    private ProgressDialog progress, fetchdata;
    /**
     * Bound again each time SortByMenuBox builds its dialog, so ClearCheck and GetDataFromSetting
     * act on the boxes of the dialog built last.
     */
    CheckBox chkSrNo, chkSur, chkFName, chkMob, chkColorNo, chkAge;
    private Button btnSave, btnRemove, btnLoad, btnSearch;
    ImageView imgClose;
    int rowOffset = 0, count = 0;
    boolean isPrevious = false;
    /**
     * Re-entrance guard. It is raised while a load or a spinner refill runs, so any onItemSelected
     * call made meanwhile skips its own load.
     */
    boolean isLoadData = false;
    /**
     * Static flag. A value of 1 lets displayData and onResume load without ward and booth spinner
     * picks. onCreate sets it for the summary-style screens, whose filters come from the intent
     * instead of the spinners.
     */
    public static int withoutsp_voter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_search_voter_list);

        progress = new ProgressDialog(VoterSearchList.this);

        // activity_name and parameter are dereferenced below without null checks, so every caller
        // must put both extras into the intent.
        activity_name = getIntent().getStringExtra("activity_name");
        file_type = getIntent().getStringExtra("file_type");
        parameter = getIntent().getStringExtra("parameter");
        summary_constno = getIntent().getStringExtra("const_no");

        setTitle(getResources().getString(R.string.voter_list));

        // Each screen kind reads the extras it needs into fields, which selectMatdarYadi later
        // reads directly instead of taking them as arguments. Each branch also raises
        // withoutsp_voter so the list loads without spinner picks.
        if (activity_name.equalsIgnoreCase("address_summary") || activity_name.equalsIgnoreCase("changed_address")) {
            section_no = getIntent().getStringExtra("section_no");
            withoutsp_voter = 1;
        } else if (activity_name.equalsIgnoreCase("area_voter")) {
            bhag_no = getIntent().getStringExtra("bhag_no");
            withoutsp_voter = 1;
        } else if (activity_name.equalsIgnoreCase("dubar_summary")) {
            // Read through getExtras(), which is null only for an intent with no extras. The three
            // extras read above already need extras to be present.
            duplicate_name = getIntent().getExtras().getString("duplicate_name");
            withoutsp_voter = 1;
        } else if (activity_name.equalsIgnoreCase("family_summary")) {
            house_no = getIntent().getExtras().getString("house_no");
            family_surname = getIntent().getExtras().getString("name");
            section_no = getIntent().getExtras().getString("section_no");
            withoutsp_voter = 1;
        } else if (activity_name.equalsIgnoreCase("color_list") || activity_name.equalsIgnoreCase("cast_list")) {
            color_cast_id = getIntent().getExtras().getString("color_cast_id");
            summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
            color_cast_name = getIntent().getExtras().getString("color_cast_name");
            withoutsp_voter = 1;
        } else if (activity_name.equalsIgnoreCase("booth_wise_voter_list") || activity_name.equalsIgnoreCase("last_day_manage")) {
            summary_yadi_bhag = getIntent().getExtras().getString("yadi_bhag");
            withoutsp_voter = 1;
        }
        // initView has to run before showVisibility and GetData.setType, because both touch the
        // bound views.
        initView();

        showVisibility(activity_name);

        // Passes txtSelWard and file_type to GetData.setType together with this activity.
        GetData.setType(txtSelWard, file_type, VoterSearchList.this);

        // Split once here only to build the banner. For example, "B#7" gives values[0] = "B" and
        // values[1] = "7". Every case that reads values[1] needs at least one '#' in parameter, or
        // the array index throws and onCreate fails.
        String values[] = parameter.split("#");
        // Builds the two-line banner in txtParam. Most cases show values[1] as the booth and
        // values[0] as the key. The colour, caste and last_day_manage cases take the booth from
        // summary_yadi_bhag instead.
        switch (activity_name) {
            case "alpha_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.alphabet) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "surname_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.surname) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "ref_person":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.ref_person) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "dubar_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.duplicate_voters) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "family_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.family) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "address_summary":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.address) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "changed_address":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.change_add) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "area_voter":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + values[1] + "\t\n" + getResources().getString(R.string.area_voter) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "last_day_manage":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + summary_yadi_bhag + "\t\n" + getResources().getString(R.string.voted) + " :" + values[1]);
                withoutsp_voter = 1;
                break;
            case "color_list":
                txtParam.setText(getResources().getString(R.string.color_name) + " :" + color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter = 1;
                break;
            case "cast_list":
                txtParam.setText(getResources().getString(R.string.cast_name) + " :" + color_cast_name + "\t\n" + getResources().getString(R.string.booth) + " :" + summary_yadi_bhag);
                withoutsp_voter = 1;
                break;
            case "male_list":
                // The analysis lists show "All Booth" when the booth part is "0". With parameter
                // "250#0", the first line reads booth All Booth and the second line shows 250
                // under the total-male label.
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.total_male) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "female_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.total_female) + " :" + values[0]);

                withoutsp_voter = 1;
                break;
            case "email_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.email) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "voted_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.voted) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "nonvoted_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.non_voted) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "phone_analysis_list":
                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.phone_no_list) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "visited_analysis_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.visited_voters) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
            case "dead_analysis_list":

                txtParam.setText(getResources().getString(R.string.booth) + " :" + (values[1].equalsIgnoreCase("0") ? "All Booth" : values[1]) + "\t\n" + getResources().getString(R.string.dead_voters) + " :" + values[0]);
                withoutsp_voter = 1;
                break;
        }

        // Looks up ConstName from the first OperatingSettings row. If there is no row or the query
        // fails, ConstName stays "", and the voter queries then select an empty literal in its
        // place.
        try {
            db = DatabaseManagement.initDatabase();
            qry = "select ConstName from OperatingSettings";
            cur = db.rawQuery(qry, null);
            if (cur.moveToNext()) {
                ConstName = cur.getString(cur.getColumnIndex("ConstName"));
            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }
        }

        // Search button: searchtext is recomputed the same way as in the TextWatcher below, then
        // the list reloads. When the search-by spinner is shown and on position 0, the typed text
        // is ignored and the filter is cleared.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPrevious = true;
                // isShown() is false while the spinner or any ancestor is hidden. In that case the
                // typed text is always used, whatever the spinner's position.
                if (spSearch.getSelectedItemPosition() == 0 && spSearch.isShown())
                    searchtext = "";
                else
                    searchtext = edtLast.getText().toString();

                displayData("1");
            }
        });

        // Reloads on every text change, so each typed or deleted character runs a full query and a
        // row count. onItemSelected clears edtLast, and clearing a non-empty field also reaches
        // this watcher.
        edtLast.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isPrevious is raised only for non-empty text, but the reload below runs for
                // empty text as well.
                if (s.length() != 0) {
                    isPrevious = true;
                }
                if (spSearch.getSelectedItemPosition() == 0 && spSearch.isShown())
                    searchtext = "";
                else
                    searchtext = edtLast.getText().toString();

                displayData("1");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // isLoadData is raised around the ward refill. Any onItemSelected call made while
        // showWardList runs then skips its own load or booth refill; once the flag drops, later
        // selection callbacks behave normally.
        isLoadData = true;
        GetData.showWardList(spWardList, VoterSearchList.this, file_type, spBoothList);
        isLoadData = false;

        // Keeps the soft keyboard hidden when the screen opens, even though edtLast can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void SelectActivity() {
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
            case "color_list":
            case "cast_list":
            case "booth_wise_voter_list":
            case "search_list":
            case "voter_list":
            case "visited_voter":
            case "effective_voter":
            case "dead_voter":
            case "phone_list":
            case "agewise_voter":
                break;
        }
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets the window title and which rows and fields are visible for one screen kind. Called from
     * onCreate on the UI thread, runOnUiThread runs the block at once rather than queueing it.
     * Rows a case does not mention keep their layout state, and a name with no case changes
     * nothing.
     */
    public void showVisibility(final String activity_name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Summary screens hide the search-by, booth, ward and age rows and keep only
                // edtLast. Spinner-driven lists show search-by, ward and booth. agewise_voter adds
                // the age row. search_list alone also shows the first-name and middle-name fields.
                switch (activity_name) {
                    case "alpha_summary":
                        setTitle(getResources().getString(R.string.alphabetical_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*alpha_summary*/
                    case "surname_summary":
                        setTitle(getResources().getString(R.string.surname_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*surname_summary*/
                    case "ref_person":
                        setTitle(getResources().getString(R.string.ref_person));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*ref_person*/
                    case "dubar_summary":
                        setTitle(getResources().getString(R.string.duplicate_voters));
                        linearSearchBy.setVisibility(View.GONE);
                        // The duplicate list is the only case here that hides the whole search
                        // row, so it shows no text field at all.
                        linearSearch.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*dubar_summary*/
                    case "family_summary":
                        setTitle(getResources().getString(R.string.family_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*family_summary*/
                    case "address_summary":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*address_summary*/
                    case "changed_address":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        // changed_address shows the banner row explicitly. The alphabetical,
                        // surname, reference, family and address cases leave linearParam as the
                        // layout sets it.
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*changed_add*/
                    case "color_list":
                    case "cast_list":
                        // One case serves both colour and caste lists; only the title differs.
                        String tit = activity_name.equalsIgnoreCase("color_list") ?
                                getResources().getString(R.string.color_list) :
                                getResources().getString(R.string.caste_list);
                        setTitle(tit);
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /*color_cast_list*/
                    case "male_list":
                    case "female_list":
                    case "email_list":
                    case "voted_list":
                    case "nonvoted_list":
                    case "phone_analysis_list":
                    case "last_day_manage":
                    case "visited_analysis_list":
                    case "dead_analysis_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // The age list shows ward, booth and both age spinners. displayData routes
                    // this screen to showAgeWiseVoterList once both age spinners have a selected
                    // item.
                    case "agewise_voter":
                        setTitle(getResources().getString(R.string.age_list));

                        linearSearchBy.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.VISIBLE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /* Voter Base */
                    case "voter_list":
                        setTitle(getResources().getString(R.string.all_voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        break;
                    case "visited_voter":
                        setTitle(getResources().getString(R.string.visited_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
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
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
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
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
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
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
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
                        edtFirst.setVisibility(View.VISIBLE);
                        edtMid.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                        /* Booth Wise Voter */
                    case "booth_wise_voter_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Builds the SQL for activity_name, loads the rows and binds them. The method is synchronized
     * on the activity, so two threads cannot run its body at once. When called from the UI thread,
     * as every caller here is, the runnable runs inline and the list is bound before the method
     * returns.
     */
    public synchronized void showVoterList(final String activity_name, final String searchTxt, final String parameter) {

        // Replaced before the query runs. If the load throws, DataAry is left as an empty list
        // while the RecyclerView keeps its previous adapter and rows.
        DataAry = new ArrayList<VoterBean>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String qry_list = "";
                    // The booth, key and ward come from three places. Summary screens take the
                    // booth and key from the '#'-split parameter and the ward from
                    // summary_constno. Spinner-driven lists read the ward and booth spinners.
                    // Booth-wise, colour and caste lists use the summary fields from the intent.
                    switch (activity_name) {
                        case "alpha_summary":
                        case "surname_summary":
                        case "dubar_summary":
                        case "family_summary":
                        case "address_summary":
                            /*for summary report only*/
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
                            /*for summary report only*/
                        case "area_voter":
                        case "ref_person":
                            // For example, "X#4" passes booth "4" and key "X". A parameter without
                            // '#' makes params[1] throw, and the catch below then leaves the
                            // screen as it was.
                            String[] params = parameter.split("#");
                            qry_list = selectMatdarYadi(activity_name, searchTxt, params[1], params[0], summary_constno);
                            break;

                        case "voter_list":
                        case "visited_voter":
                        case "effective_voter":
                        case "dead_voter":
                        case "phone_list":
                        case "search_list"://all list same time booth wise
                            // Booth labels are split on '-'. With file_type "4" the number is the
                            // second part, otherwise the first: "12-School" gives "12" for any
                            // other file type. "Booth - All" sets "0", which selectMatdarYadi
                            // reads as no booth filter with a 1500-row cap. While the ward is
                            // still "Select", yadi_bhag keeps the value from the previous load.
                            String yadi[] = spBoothList.getSelectedItem().toString().split("-");
                            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                if (!(spBoothList.getSelectedItem().toString()).equalsIgnoreCase("Booth - All")) {
                                    yadi_bhag = (file_type.equalsIgnoreCase("4") ? yadi[1] : yadi[0]);
                                } else {
                                    yadi_bhag = "0";
                                }
                            }
                            // The ward label itself is passed as the constituency number.
                            // selectMatdarYadi turns an all-wards label into no ConstNo filter.
                            qry_list = selectMatdarYadi(activity_name, searchTxt, yadi_bhag, "", spWardList.getSelectedItem().toString());

                            break;
                        case "booth_wise_voter_list":
                            qry_list = selectMatdarYadi(activity_name, searchTxt, summary_yadi_bhag, "", summary_constno);//booth wise
                            break;
                        case "color_list":
                        case "cast_list":
                            qry_list = selectMatdarYadi(activity_name, searchTxt, summary_yadi_bhag, color_cast_id, summary_constno);
                            break;
                        default:
                            break;
                    }

                    // A null result leaves the screen as it was. An empty list shows txtNoList and
                    // hides the list and the total line. A non-empty list gets a new adapter,
                    // layout manager and animator.
                    DataAry = DatabaseManagement.GetDataVoterList(qry_list, activity_name, ConstName, 0, 40, true);
                    if (DataAry != null) {

                        if (DataAry.size() == 0) {
                            progress.dismiss();
                            txtNoList.setVisibility(View.VISIBLE);
                            recycleList.setVisibility(View.GONE);
                            txtTotalMF.setVisibility(View.GONE);
                        } else {
                            progress.dismiss();
                            txtNoList.setVisibility(View.GONE);
                            recycleList.setVisibility(View.VISIBLE);
                            // Only the name "booth_list" selects BoothListAdapter, whose item
                            // clicks do nothing. Every other screen gets SearchListAdaptor with
                            // the click handler below.
                            if (activity_name.equalsIgnoreCase("booth_list")) {
                                booth_adapter = new BoothListAdapter(VoterSearchList.this, DataAry, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                    }
                                });
                                new MyLinearLayoutManager(VoterSearchList.this);
                                recycleList.setLayoutManager(new MyLinearLayoutManager(VoterSearchList.this));
                                recycleList.setItemAnimator(new DefaultItemAnimator());
                                recycleList.setAdapter(booth_adapter);
                            } else {
                                // A tap on a row opens NewVoterDetails. The serial number comes
                                // from txtSrNo's text, the booth from txtVoterName's tag and the
                                // constituency from txtYadiBhag1's tag, so those tags must be set
                                // on each row view or toString() throws.
                                adapter = new SearchListAdaptor(VoterSearchList.this, DataAry, activity_name, new CustomOnClickListner() {
                                    @Override
                                    public void onClick(View view) {

                                        TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                                        TextView txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
                                        TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                                        Intent in = new Intent(VoterSearchList.this, NewVoterDetails.class);
                                        in.putExtra("sr_no", txtSrNo.getText().toString());
                                        in.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                        in.putExtra("constNo", txtYadiBhag1.getTag().toString());
                                        in.putExtra("file_type", file_type);
                                        startActivity(in);
                                    }
                                });
                                new MyLinearLayoutManager(VoterSearchList.this);
                                recycleList.setLayoutManager(new MyLinearLayoutManager(VoterSearchList.this));
                                recycleList.setItemAnimator(new DefaultItemAnimator());
                                recycleList.setAdapter(adapter);
                                // The total line is shown only for a non-empty list.
                                // selectMatdarYadi has already written the count into it while
                                // building the query.
                                txtTotalMF.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Arrays.binarySearch gives a defined answer only on an array sorted in natural String order,
     * which is why selectMatdarYadi sorts its arrays first. It returns true only for an exact,
     * case-sensitive match.
     */
    public static boolean contains(String[] array, String value) {
        return Arrays.binarySearch(array, value) >= 0;
    }

    /**
     * Returns the complete SELECT for one screen. As side effects, it resets the hints and
     * visibility of the search fields and writes the row count into txtTotalMF. The one-element
     * arrays let the runnable write its results back. qry[0] is set before the return only because
     * a caller on the UI thread runs the block inline, and it stays "" when the branch taken
     * throws or no case matches.
     */
    public String selectMatdarYadi(final String activity_name, final String searchTxt, String yadi_bhag, final String parameter, final String voter_constno) {

        final String[] qry = {""};
        final String[] lanclause = {""};
        final String[] TmpSearch = {""};
        final String[] order_by = {""};

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String const_no = "";
                // A null ward, or any label listed in the three arrays, means no ConstNo filter.
                // Any other text is used as the constituency number itself.
                if (voter_constno != null) {
                    String[] arrayAll = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
                    String[] arrayGaon = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
                    String[] arrayGan = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};
                    // Sorted in place because contains relies on binary search, which needs sorted
                    // input.
                    Arrays.sort(arrayAll);
                    Arrays.sort(arrayGaon);
                    Arrays.sort(arrayGan);
                    System.out.println();
                    if (!(contains(arrayAll, voter_constno) || contains(arrayGaon, voter_constno) || contains(arrayGan, voter_constno))) {
                        const_no = voter_constno;
                    } else {
                        const_no = "";
                    }
                }
                // Reads setting "1" through GetData and asks sortOrderFunction for this screen's
                // ORDER BY text. Any exception leaves order_by as "", which gives an unsorted
                // query.
                gss = new GetData();
                try {
                    Select_Criteria1 = gss.getSetting("1");
                    if (Select_Criteria1 != null) {
                        if (Select_Criteria1.equalsIgnoreCase("")) {
                            Select_Criteria1 = "";
                        }
                        order_by[0] = gss.sortOrderFunction(activity_name, Select_Criteria1);
                    } else {
                        order_by[0] = gss.sortOrderFunction(activity_name, "");

                    }

                } catch (Exception e) {
                }

                // lanclause matches searchTxt anywhere in the English or native full name, with
                // single quotes doubled. search_list does not use it, because its three fields
                // feed str below.
                if (!activity_name.equalsIgnoreCase("search_list")) {
                    lanclause[0] = "((a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '||a.MiddleNameEnglish) like '%" + searchTxt.replace("'", "''") + "%' or (a.Surname || \" \" || a.FirstName||' '||a.MiddleName) like '%" + searchTxt.replace("'", "''") + "%')";
                }

                // Common column list and joins: Booth is joined on booth and constituency number,
                // and VoterImgs on the base numbers. Left joins keep voters that have no booth or
                // image row. The trailing space lets a where clause or another join follow
                // directly.
                tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ,a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage," +
                        "'" + ConstName + "',a.Is_Visited,a.Voted,v.JPGIMAGE from MatadarFirstYadi a " +
                        "Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

                String[] array = getResources().getStringArray(R.array.SearchByList); // our array for spinner
                // The typed text goes into the SQL as a quoted literal, so a quote in it is doubled, as in SearchList
                String last = edtLast.getText().toString().trim().replace("'", "''"), mid = edtMid.getText().toString().trim().replace("'", "''"), first = edtFirst.getText().toString().trim().replace("'", "''");
                // str gathers conditions, and each append adds " and " only when str already holds
                // text. For example, const_no "5" and yadi_bhag "12" give " a.ConstNo='5' and
                // a.YadiBhag='12'", and TmpSearch then puts " where " in front.
                StringBuilder str = new StringBuilder();
                if (!const_no.equalsIgnoreCase("")) {
                    str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.ConstNo='" + const_no + "'");
                }
                // yadi records that no booth was chosen ("0"). voter_list, booth_wise_voter_list
                // and search_list then cap their result at 1500 rows.
                boolean yadi = false;
                if (!yadi_bhag.equalsIgnoreCase("0")) {
                    str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.YadiBhag='" + yadi_bhag + "'");
                    yadi = false;
                } else {
                    yadi = true;
                }

                // The search-by spinner decides which columns the typed text is matched against.
                // Building the query also resets hints, input types and field visibility, so
                // calling this method changes the form.
                if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[0])) {
                    if (activity_name.equalsIgnoreCase("search_list")) {
                        edtFirst.setVisibility(View.VISIBLE);
                        edtMid.setVisibility(View.VISIBLE);
                        edtLast.setHint(getResources().getString(R.string.last_name));
                        edtFirst.setHint(getResources().getString(R.string.first_name));
                        edtMid.setHint(getResources().getString(R.string.mid_name));
                        // Constants.default_lang "2" switches to loose matching: each filled field
                        // may appear anywhere in the joined English full name. Other languages
                        // match the surname and first name as prefixes and the middle name from
                        // the start of a later word.
                        if (Constants.default_lang.equalsIgnoreCase("2")) {
                            if (!edtLast.getText().toString().trim().equalsIgnoreCase("")) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + last + "%'");
                            }
                            if (!edtMid.getText().toString().trim().equalsIgnoreCase("")) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + mid + "%'");
                            }
                            if (!edtFirst.getText().toString().trim().equalsIgnoreCase("")) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + first + "%'");
                            }
                        } else {
                            if (!edtLast.getText().toString().trim().equalsIgnoreCase("")) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish  like '" + last + "%'");
                            }
                            if (!edtMid.getText().toString().trim().equalsIgnoreCase("")) {
                                // The space after the first % means the middle-name text must
                                // start a word after the first name, not sit in its middle.
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '% " + mid + "%'");
                            }
                            if (!edtFirst.getText().toString().trim().equalsIgnoreCase("")) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish like '" + first + "%'");
                            }
                        }
                    } else {
                        edtLast.setHint(getResources().getString(R.string.name));
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        // The single field is split on spaces. Three words are read as surname,
                        // first and middle; any other count requires the whole text to appear in
                        // the full name. Empty text splits into one empty word, which gives like
                        // '%%' and matches every row whose name columns are not null.
                        String name[] = last.split(" ");
                        if (Constants.default_lang.equalsIgnoreCase("2")) {
                            for (int n = 0; n < name.length; n++) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + name[n].trim() + "%'");
                            }
                        } else {
                            // For example, "A B C" gives SurnameEnglish like 'A%',
                            // FirstNameEnglish like 'B%' and first-plus-middle like '% C%'.
                            if (name.length == 3) {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish  like '" + name[0].trim() + "%'");
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish like '" + name[1].trim() + "%'");
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '% " + name[2].trim() + "%'");
                            } else {
                                str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + last + "%'");
                            }
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[4])) {
                    edtLast.setHint(getResources().getString(R.string.name));
                    edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                    String name_str[] = last.split(" ");
                    if (Constants.default_lang.equalsIgnoreCase("2")) {
                        for (int n = 0; n < name_str.length; n++) {
                            str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + name_str[n].trim() + "%'");
                        }
                    } else {
                        if (name_str.length == 3) {
                            str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish  like '" + name_str[0].trim() + "%'");
                            str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish like '" + name_str[1].trim() + "%'");
                            str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '% " + name_str[2].trim() + "%'");
                        } else {

                            str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%" + last + "%'");
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[1])) {
                    edtLast.setHint(getResources().getString(R.string.sr_no));
                    edtLast.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                    if (!edtLast.getText().toString().trim().equalsIgnoreCase("")) {
                        str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.SrNo = '" + last + "'");
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[2])) {
                    edtLast.setHint(getResources().getString(R.string.card_no));
                    edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                    if (!edtLast.getText().toString().trim().equalsIgnoreCase("")) {
                        str.append(str.toString().trim().length() > 0 ? " and " : "").append(" a.CardNo like  '%" + last + "%'");
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[3])) {
                    edtLast.setHint(getResources().getString(R.string.mobile_no));
                    edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                    if (!edtLast.getText().toString().trim().equalsIgnoreCase("")) {
                        str.append(str.toString().trim().length() > 0 ? " and " : "").append(" (a.MobileNo like '%" + last + "%' or PhoneNo like '%" + last + "%')");
                    }
                }

                // TmpSearch is the select plus any where clause built from str. The list cases
                // below add their own " and ..." condition after it.
                TmpSearch[0] = tmpSelectCriteria + (str.toString().trim().length() > 0 ? " where " : "") + str;
                try {
                    switch (activity_name) {
                        // Each summary screen has four branches, one for each mix of search text
                        // present or absent and booth equal to the literal "Booth " or not. Only a
                        // booth other than "Booth " adds a YadiBhag condition, and a non-empty
                        // const_no adds ConstNo.
                        case "alpha_summary"://Alphabetical List
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Alphabetical list: the surname in either script must start
                                    // with parameter. For example, parameter "S" gives like 'S%'.
                                    qry[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%') " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%')) and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  ((a.SurnameEnglish like '" + parameter + "%' or a.Surname like '" + parameter + "%'))   " + order_by[0];
                                }
                            }
                            break;

                        case "surname_summary": //Surname List
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Surname list: the surname in either script must equal
                                    // parameter exactly, not just start with it.
                                    qry[0] = tmpSelectCriteria + " where( a.SurnameEnglish='" + parameter + "' or a.Surname='" + parameter + "') and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.SurnameEnglish ='" + parameter + "' or a.Surname='" + parameter + "') and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  (a.SurnameEnglish ='" + parameter + "' or a.Surname='" + parameter + "') and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  (a.SurnameEnglish ='" + parameter + "' or a.Surname ='" + parameter + "') and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where( a.SurnameEnglish='" + parameter + "' or a.Surname='" + parameter + "')   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.SurnameEnglish ='" + parameter + "' or a.Surname='" + parameter + "') and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  (a.SurnameEnglish ='" + parameter + "' or a.Surname='" + parameter + "') and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  (a.SurnameEnglish ='" + parameter + "' or a.Surname ='" + parameter + "')   " + order_by[0];
                                }
                            }
                            break;

                        case "ref_person": //Reference Person List
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Reference-person list: RefrencePerson must equal parameter.
                                    qry[0] = tmpSelectCriteria + " where  a.RefrencePerson='" + parameter + "'  and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.RefrencePerson='" + parameter + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  a.RefrencePerson='" + parameter + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and   a.RefrencePerson='" + parameter + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.RefrencePerson='" + parameter + "'" + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.RefrencePerson='" + parameter + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  a.RefrencePerson='" + parameter + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and  a.RefrencePerson='" + parameter + "'  " + order_by[0];
                                }
                            }
                            break;

                        case "address_summary"://Similar Address
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Address list: the section number comes from the section_no
                                    // extra, not from parameter.
                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and a.SectionNo ='" + section_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and a.SectionNo ='" + section_no + "'   " + order_by[0];
                                }
                            }
                            break;

                        case "changed_address"://Changed Address
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Requires a current address that is not empty in either
                                    // script and equals parameter after upper(). The key is
                                    // compared as given, so it only matches upper-case column
                                    // text.
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  and (upper(a.CAdd1) ='" + parameter + "'  or upper(a.CAdd1English)='" + parameter + "')   and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'  or upper(a.CAdd1English)='" + parameter + "')  and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and (upper(a.CAdd1) ='" + parameter + "'  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                // With no ward, a booth of "0" also counts as every booth in this
                                // first branch. The key "~" drops the address match, so every
                                // changed address is listed.
                                if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("Booth ") || yadi_bhag.equalsIgnoreCase("0"))) {
                                    qry[0] = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   " + (!parameter.equalsIgnoreCase("~") ? " and (upper(a.CAdd1) ='" + parameter + "'" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  " + (!parameter.equalsIgnoreCase("~") ? " and (upper(a.CAdd1) ='" + parameter + "'" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + " and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   " + (!parameter.equalsIgnoreCase("~") ? " and (upper(a.CAdd1) ='" + parameter + "'" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + " and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    " + (!parameter.equalsIgnoreCase("~") ? " and (upper(a.CAdd1) ='" + parameter + "'" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + "  and a.YadiBhag='" + yadi_bhag + "'   " + order_by[0];
                                }
                            }
                            break;

                        case "area_voter"://Area Voter
                            // The area key is the text after the first '-' of parameter: "3-North"
                            // gives "North", matched as a prefix of the Bhag name in either
                            // script. A key without '-' throws here, the catch skips the count,
                            // and "" is returned.
                            String p = (parameter.split("-"))[1];
                            if (!const_no.equalsIgnoreCase("")) {

                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }

                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%')   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and " + lanclause[0] + "   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + p + "%' or c.NameEnglish like '" + p + "%') and a.YadiBhag='" + yadi_bhag + "'   " + order_by[0];
                                }
                            }
                            break;

                        // The duplicate list uses its own select over AllDubarVoterSummery,
                        // matching duplicate_name as a prefix of Fullname, and adds no ORDER BY.
                        case "dubar_summary"://Duplicate Voter
                            duplicate_name.split(" ");
                            String ss = "";
                            // When Constants.file_type is "4", the voter and booth joins are inner
                            // joins that also match ConstNo. Otherwise left joins match only
                            // serial and booth numbers.
                            if (Constants.file_type.equalsIgnoreCase("4")) {
                                ss = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                        "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                        " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                        "where a.Fullname like ";
                            } else {
                                ss = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname like ";

                            }
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%'" + " and a.ConstNo='" + const_no + "'";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and " + lanclause[0] + " and a.ConstNo='" + const_no + "' and a.YadiBhag='" + yadi_bhag + "'";
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and a.ConstNo='" + const_no + "' and a.YadiBhag='" + yadi_bhag + "'";
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%'";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and " + lanclause[0] + "";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and " + lanclause[0] + " and a.YadiBhag='" + yadi_bhag + "'";
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = ss + " '" + duplicate_name + "%' and a.YadiBhag='" + yadi_bhag + "'";
                                }
                            }
                            break;

                        case "family_summary"://Family
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    // Family members share a surname in either script, the section
                                    // number and the house number, all taken from the intent
                                    // extras.
                                    qry[0] = tmpSelectCriteria + " where  (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where " + lanclause[0] + " and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "'  and " + lanclause[0] + " and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {

                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where " + lanclause[0] + " and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "'   " + order_by[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "'  and " + lanclause[0] + " and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + yadi_bhag + "' and (a.SurnameEnglish='" + family_surname + "' or a.Surname='" + family_surname + "') and a.SectionNo='" + section_no + "' and a.HouseNo='" + house_no + "'   " + order_by[0];
                                }
                            }
                            break;

                        case "last_day_manage":
                            if (!const_no.equalsIgnoreCase("")) {
                                // Here yadi_bhag is the second '#' part of parameter and acts as a
                                // vote flag. "Y" lists rows marked Y, "A" lists all rows, and any
                                // other value V lists rows whose Voted is V or empty. parameter is
                                // the colour number. "All Booth" drops the booth filter and caps
                                // the result at 1500 rows.
                                if (yadi_bhag.equalsIgnoreCase("Y")) {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where a.Voted='" + yadi_bhag + "'  and a.ColourNo='" + parameter + "' and a.ConstNo='" + const_no + "'   " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where a.Voted='" + yadi_bhag + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                    }
                                } else if (yadi_bhag.equalsIgnoreCase("A")) {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.ConstNo='" + const_no + "'   " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                    }
                                } else {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_bhag + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.ConstNo='" + const_no + "'    " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_bhag + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                    }
                                }
                            } else {
                                if (yadi_bhag.equalsIgnoreCase("Y")) {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where a.Voted='" + yadi_bhag + "'  and a.ColourNo='" + parameter + "'   " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where a.Voted='" + yadi_bhag + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order_by[0];
                                    }
                                } else if (yadi_bhag.equalsIgnoreCase("A")) {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "'    " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'    " + order_by[0];
                                    }
                                } else {
                                    if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                        qry[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_bhag + "' or a.Voted='') and a.ColourNo='" + parameter + "'   " + order_by[0] + " limit 0,1500";
                                    } else {
                                        qry[0] = tmpSelectCriteria + " where (a.Voted='" + yadi_bhag + "' or a.Voted='') and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order_by[0];
                                    }
                                }
                            }
                            break;

                        case "voter_list"://All Voter list and Voter Base
                        case "booth_wise_voter_list":
                            // When no booth is chosen, the cap keeps a whole-ward or whole-area
                            // load to at most 1500 rows. With a booth chosen, every matching row
                            // is returned.
                            if (yadi) {
                                qry[0] = TmpSearch[0] + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + "   " + order_by[0];
                            }
                            break;

                        case "male_list"://Male List
                            // The cap applies only with no search text and booth "0". The where
                            // clause and any ward, booth and search-by conditions come from str
                            // through TmpSearch.
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='M'" + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='M'" + "   " + order_by[0];
                            }
                            break;

                        case "female_list"://Female List
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='F'" + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='F'" + "   " + order_by[0];
                            }
                            break;

                        case "email_list"://Email List
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.EmailId<>''" + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + " and a.EmailId<>''" + "   " + order_by[0];
                            }
                            break;

                        case "voted_list"://Voted list
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.voted='Y'" + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + " and a.voted='Y'" + "   " + order_by[0];
                            }
                            break;

                        case "nonvoted_list"://Non Voted List
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')" + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')" + "   " + order_by[0];
                            }
                            break;

                        case "visited_voter":
                        case "visited_analysis_list"://Visited List
                            // Three branches. No search text, no booth and no ward gets the cap.
                            // Search text together with a specific booth gets no cap. Every other
                            // mix is capped as well.
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0")) && (const_no.equalsIgnoreCase(""))) {
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1" + "   " + order_by[0] + " limit 0,1500";
                            } else if (!searchTxt.equalsIgnoreCase("") && !(yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1" + "   " + order_by[0];
                            } else {
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1" + "   " + order_by[0] + " limit 0,1500";
                            }

                            break;

                        case "phone_analysis_list"://Phone Number List only
                        case "phone_list"://Phone list in booth wise
                            // Keeps rows where the mobile or the phone column is non-empty, with
                            // the same three-way cap rule as the visited list.
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0")) && (const_no.equalsIgnoreCase(""))) {
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')" + "   " + order_by[0] + " limit 0,1500";
                            } else if (!searchTxt.equalsIgnoreCase("") && !(yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'') " + "   " + order_by[0];
                            } else {
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')" + "   " + order_by[0] + " limit 0,1500";
                            }
                            break;

                        case "dead_voter":
                        case "dead_analysis_list"://Dead List
                            // Keeps rows whose Status is 'Y', with the same cap rule.
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0")) && (const_no.equalsIgnoreCase(""))) {
                                qry[0] = TmpSearch[0] + " and  a.Status='Y'" + "   " + order_by[0] + " limit 0,1500";
                            } else if (!searchTxt.equalsIgnoreCase("") && !(yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.Status='Y'" + "   " + order_by[0];
                            } else {
                                qry[0] = TmpSearch[0] + " and  a.Status='Y'" + "   " + order_by[0] + " limit 0,1500";
                            }
                            break;

                        case "effective_voter":
                            // Keeps rows whose SocialImpression is '*', with the same cap rule.
                            if (searchTxt.equalsIgnoreCase("") && (yadi_bhag.equalsIgnoreCase("0")) && (const_no.equalsIgnoreCase(""))) {
                                qry[0] = TmpSearch[0] + " and  a.SocialImpression='*'" + "   " + order_by[0] + " limit 0,1500";
                            } else if (!searchTxt.equalsIgnoreCase("") && !(yadi_bhag.equalsIgnoreCase("0"))) {
                                qry[0] = TmpSearch[0] + " and a.SocialImpression='*'" + "   " + order_by[0];
                            } else {
                                qry[0] = TmpSearch[0] + " and a.SocialImpression='*'" + "   " + order_by[0] + " limit 0,1500";
                            }
                            break;

                        case "search_list": //All in BoothWise
                            // Same cap rule as voter_list: 1500 rows only when no booth is chosen.
                            if (yadi) {
                                qry[0] = TmpSearch[0] + "   " + order_by[0] + " limit 0,1500";
                            } else {
                                qry[0] = TmpSearch[0] + "   " + order_by[0];
                            }
                            break;

                        case "color_list"://Color List
                            // Colour list: ColourNo must equal parameter, which showVoterList
                            // fills from color_cast_id. The cap applies only when the booth is not
                            // filtered.
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.ConstNo='" + const_no + "'   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'    " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and " + lanclause[0] + "   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "'   " + order_by[0];
                                }
                            }
                            break;

                        case "cast_list"://Caste List
                            // Caste list: same structure as the colour list, matching CastNo
                            // against parameter.
                            if (!const_no.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.ConstNo='" + const_no + "'   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + " and a.ConstNo='" + const_no + "'   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + const_no + "'   " + order_by[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and " + lanclause[0] + "   " + order_by[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "' and " + lanclause[0] + "   " + order_by[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !yadi_bhag.equalsIgnoreCase("Booth ")) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + yadi_bhag + "'   " + order_by[0];
                                }

                            }
                            break;

                        default:
                            break;
                    }

                    // The label is blanked first, so a failing count leaves it empty instead of
                    // showing the previous list's total. getTotalCount receives the finished
                    // query.
                    txtTotalMF.setText("");
                    String mf_count = DatabaseManagement.getTotalCount(qry[0]);
                    txtTotalMF.setText(mf_count);
                } catch (Exception e) {
                }
            }
        });
        return qry[0];
    }

    /**
     * Binds the views and registers this activity as listener on all five spinners. It must run
     * after setContentView and before any method that touches these fields.
     */
    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearBooth = (LinearLayout) findViewById(R.id.linearBooth);
        linearSearchBy = (LinearLayout) findViewById(R.id.linearSearchBy);
        linearTotal = (LinearLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        linearWard = (LinearLayout) findViewById(R.id.linearWard);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spAgeFrom = (Spinner) findViewById(R.id.spAgeFrom);
        spAgeTo = (Spinner) findViewById(R.id.spAgeTo);
        spAgeFrom.setOnItemSelectedListener(this);
        spAgeTo.setOnItemSelectedListener(this);
        spBoothList.setOnItemSelectedListener(this);
        spWardList.setOnItemSelectedListener(this);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setOnItemSelectedListener(this);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtParam = (TextView) findViewById(R.id.txtParam);
        txtNoList = (TextView) findViewById(R.id.txtNoList);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtTotalMF = (TextView) findViewById(R.id.txtTotalMF);
        txtSelBooth = (TextView) findViewById(R.id.txtSelBooth);
        txtSearch = (TextView) findViewById(R.id.txtSearch);
        recycleList = (RecyclerView) findViewById(R.id.voterList);
        edtLast = (EditText) findViewById(R.id.edtLast);
        edtLast.setHint(getResources().getString(R.string.search));
        edtFirst = (EditText) findViewById(R.id.edtFirst);
        edtMid = (EditText) findViewById(R.id.edtMid);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnLoad = (Button) findViewById(R.id.btnLoad);
    }

    /**
     * A change on any spinner first clears the three text fields and remembers in str_blank
     * whether any of them held text. Clearing a non-empty edtLast also goes through its
     * TextWatcher, which reloads by itself. Each branch loads only when isLoadData is false, and
     * raises the flag around its own work so nested callbacks skip.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean str_blank = false;
        if (edtLast.getText().toString().trim().length() > 0 || edtFirst.getText().toString().trim().length() > 0
                || edtMid.getText().toString().trim().length() > 0) {
            str_blank = true;
        } else {
            str_blank = false;
        }
        edtLast.setText("");
        edtFirst.setText("");
        edtMid.setText("");
        switch (parent.getId()) {
            // The age picks are stored in the fields, and the load itself reads both age spinners
            // through displayData.
            case R.id.spAgeFrom:
                // From Age
                ageFrom = parent.getItemAtPosition(position).toString();
                if (!isLoadData) {
                    isLoadData = true;
                    displayData("7");
                    isLoadData = false;
                }
                break;

            case R.id.spAgeTo:
                // To Age
                ageTo = parent.getItemAtPosition(position).toString();
                if (!isLoadData) {
                    isLoadData = true;
                    displayData("6");
                    isLoadData = false;
                }
                break;

            case R.id.spWardList:
                // For Ward
                if (!isLoadData) {
                    isLoadData = true;
                    // A new ward refills the booth spinner for that ward. The raised flag stops
                    // selection callbacks made during the refill from loading a list.
                    GetData.showBoothList(spBoothList, VoterSearchList.this, spWardList.getSelectedItem().toString());
                    isLoadData = false;
                }
                break;
            case R.id.spBoothList:
                // For Booth
                if (!isLoadData) {
                    isLoadData = true;
                    // Loads only once both the booth and the ward spinner have moved off their
                    // "select" entry.
                    if ((!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select")) && (!spWardList.getSelectedItem().toString().equalsIgnoreCase("select"))) {
                        displayData("10");
                    }
                    isLoadData = false;
                }
                break;

            case R.id.spSearch:
                String[] arr = getResources().getStringArray(R.array.SearchByList); // our array for spinner

                // Only adjusts the hints and field visibility for the chosen mode. The query side
                // of each mode lives in selectMatdarYadi.
                if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arr[0])) {
                    if (activity_name.equalsIgnoreCase("search_list")) {
                        edtFirst.setVisibility(View.VISIBLE);
                        edtLast.setVisibility(View.VISIBLE);
                        edtMid.setVisibility(View.VISIBLE);
                        edtLast.setHint(getResources().getString(R.string.last_name));
                        edtFirst.setHint(getResources().getString(R.string.first_name));
                        edtMid.setHint(getResources().getString(R.string.mid_name));
                    } else {
                        edtFirst.setVisibility(View.GONE);
                        edtMid.setVisibility(View.GONE);
                        edtLast.setHint(getResources().getString(R.string.name));
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arr[1])) {
                    edtLast.setHint(getResources().getString(R.string.sr_no));
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arr[2])) {
                    edtLast.setHint(getResources().getString(R.string.card_no));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arr[3])) {
                    edtLast.setHint(getResources().getString(R.string.mobile_no));
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arr[4])) {
                    edtLast.setHint(getResources().getString(R.string.name));
                    edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtFirst.setVisibility(View.GONE);
                    edtMid.setVisibility(View.GONE);
                }

                if (!isLoadData) {
                    isLoadData = true;

                    // Reloads only when text had been typed before the fields were cleared; with
                    // no text before, the filter is unchanged and the reload is skipped.
                    if (str_blank) {
                        displayData("8");
                    }
                    isLoadData = false;
                }


                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds and runs the age-filtered query directly on the calling thread and binds the result.
     * The booth comes from the spinners into yadi_bhag, the ward from constno and the bounds from
     * the age labels. The field searchtext decides whether str_combine is added. Most branches cap
     * the result at 1500 rows when the booth is "0".
     */
    public void showAgeWiseVoterList(String searchStr, String yadibhag, String ageFrom, String ageTo, String constno) {

        // Same booth parsing as showVoterList, but it needs both the ward and the booth spinner
        // off "Select"; otherwise yadi_bhag keeps its previous value.
        if ((!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) && (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
            String yadi[] = spBoothList.getSelectedItem().toString().split("-");
            if (!(spBoothList.getSelectedItem().toString()).equalsIgnoreCase("Booth - All")) {
                yadi_bhag = (file_type.equalsIgnoreCase("4") ? yadi[1] : yadi[0]);
            } else {
                yadi_bhag = "0";
            }
        }
        // A null ward, or the all-ward, all-gaon or all-gan string resource of the current locale,
        // means no ConstNo filter.
        if (constno == null || constno.equalsIgnoreCase(getResources().getString(R.string.all_ward)) || constno.equalsIgnoreCase(getResources().getString(R.string.all_gaon)) || constno.equalsIgnoreCase(getResources().getString(R.string.all_gan))) {
            constno = "";
        }
        String str_combine = "";
        // For search_list the text must contain a space. Two words give a surname prefix plus a
        // first name anywhere, and three words add the middle name. More than three shows a toast
        // and applies no name filter, and a single word applies none either.
        if (activity_name.equalsIgnoreCase("search_list")) {
            if (!(searchStr.indexOf(" ") == -1)) {
                String[] name_str = searchStr.split(" ");
                if (name_str.length <= 3) {
                    if (name_str.length == 2) { //Surname
                        String last_name = name_str[0], first_name = name_str[1];
                        // SQL gives "and" priority over "or", so this reads as (English surname
                        // and first name) or (native surname and first name). For example, "A B"
                        // gives SurnameEnglish like 'A%' and FirstNameEnglish like '%B%', or the
                        // same pattern on the native columns.
                        str_combine = "a.SurnameEnglish like '" + last_name + "%' and " +
                                " a.FirstNameEnglish like '%" + first_name + "%'" +
                                " or a.Surname like '" + last_name + "%' and " +
                                " a.FirstName like '%" + first_name + "%'";
                    } else {
                        String last_name = name_str[0], first_name = name_str[1],
                                mid_name = name_str[2];
                        // With three words the "or" splits the terms: English surname together
                        // with the first-middle pattern, or the native surname alone, or the
                        // native first-middle pattern alone. "A B C" gives '%B%C%' as the
                        // first-middle pattern.
                        str_combine = "a.SurnameEnglish like '" + last_name + "%' and " +
                                " a.FirstNameEnglish||' '||a.MiddleNameEnglish like '%" + first_name + "%" + mid_name + "%'" +
                                " or a.Surname like '" + last_name + "%'" +
                                " or  a.FirstName||' '||a.MiddleName like '%" + first_name + "%" + mid_name + "%'";
                    }
                } else {
                    Toast.makeText(this, "Please enter Surname First Middle format", Toast.LENGTH_SHORT).show();
                    str_combine = "";
                }
            } else {
                str_combine = "";
            }
        } else {
            // Other screens match the text anywhere in the English or native full name.
            str_combine = "((a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '||a.MiddleNameEnglish) like '%" + searchStr + "%' or (a.Surname || \" \" || a.FirstName||' '||a.MiddleName) like '%" + searchStr + "%')";
        }

        // Its own select list, with Other_Info_1 and Other_Info_2 in place of the visit and vote
        // columns that selectMatdarYadi selects. It overwrites the shared tmpSelectCriteria.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish,a.Surname,a.FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',Other_Info_1,Other_Info_2," +
                "v.JPGIMAGE  from MatadarFirstYadi a Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";



        gss = new GetData();
        String order_by = "";
        // Same ORDER BY lookup as selectMatdarYadi; a failure leaves order_by as "", which gives
        // an unsorted query.
        try {
            Select_Criteria1 = gss.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase("")) {
                    Select_Criteria1 = "";
                }
                order_by = gss.sortOrderFunction(activity_name, Select_Criteria1);
            } else {
                order_by = gss.sortOrderFunction(activity_name, "");

            }

        } catch (Exception e) {

        }

        try {
            // Age filter. Both placeholders mean no age condition, and only one bound chosen means
            // Age must equal that bound. Two bounds give Between when from <= to. For example,
            // From 18 and To 25 with no ward, no search text and every booth gives " where   a.Age
            // Between '18' and '25' ... limit 0,1500".
            if (ageFrom.equalsIgnoreCase("From") && (ageTo.equalsIgnoreCase("To"))) {
                if (constno.equalsIgnoreCase("")) {
                    if (this.searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = "    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'   " + order_by;
                        }
                    } else {
                        if (yadibhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where  " + str_combine + "    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + str_combine + "    " + order_by;
                        }
                    }
                } else {
                    if (constno.equalsIgnoreCase("")) {
                        if (this.searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = "   " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'    " + order_by;
                            }
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where  " + str_combine + "    " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + str_combine + "   " + order_by;
                            }
                        }
                    } else {
                        if (this.searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where a.ConstNo='" + constno + "'   " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + constno + "'   " + order_by;
                            }
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where  " + str_combine + " and a.ConstNo='" + constno + "'   " + order_by;
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by;
                            }

                        }
                    }
                }
            } else if (!(ageFrom.equalsIgnoreCase("From")) && (ageTo.equalsIgnoreCase("To"))) {
                if (constno.equalsIgnoreCase("")) {
                    if (this.searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where   a.Age = '" + ageFrom + "'   " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + ageFrom + "'   " + order_by;
                        }
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where  a.Age = '" + ageFrom + "' and " + str_combine + "    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + ageFrom + "' and " + str_combine + "    " + order_by;
                        }
                    }
                } else {
                    if (this.searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where   a.Age = '" + ageFrom + "' and a.ConstNo='" + constno + "'   " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + ageFrom + "' and a.ConstNo='" + constno + "'   " + order_by;
                        }
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where  a.Age = '" + ageFrom + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + ageFrom + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by;
                        }
                    }

                }
            } else if ((ageFrom.equalsIgnoreCase("From")) && !(ageTo.equalsIgnoreCase("To"))) {
                if (constno.equalsIgnoreCase("")) {
                    if (this.searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where   a.Age = '" + ageTo + "'   " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + ageTo + "'   " + order_by;
                        }
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where  a.Age = '" + ageTo + "' and " + str_combine + "    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + ageTo + "' and " + str_combine + "    " + order_by;
                        }
                    }
                } else {
                    if (this.searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where   a.Age = '" + ageTo + "' and a.ConstNo='" + constno + "'   " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + ageTo + "' and a.ConstNo='" + constno + "'   " + order_by;
                        }
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0")) {
                            tmpWhereClause = " where  a.Age = '" + ageTo + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by + " limit 0,1500";
                        } else {
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + ageTo + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by;
                        }
                    }
                }
            } else {
                // The bounds are parsed as integers only in this branch, so a non-numeric label
                // throws and the outer catch skips the load. When from > to, a toast is shown and
                // the query runs with whatever tmpWhereClause already held.
                if (Integer.parseInt(ageFrom) <= Integer.parseInt(ageTo)) {
                    if (constno.equalsIgnoreCase("")) {
                        if (this.searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where   a.Age Between '" + ageFrom + "' and '" + ageTo + "'   " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + ageFrom + "' and '" + ageTo + "'   " + order_by;
                            }
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where  a.Age Between '" + ageFrom + "' and '" + ageTo + "' and " + str_combine + "    " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + ageFrom + "' and '" + ageTo + "' and " + str_combine + "    " + order_by;
                            }
                        }
                    } else {
                        if (this.searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where   a.Age Between '" + ageFrom + "' and '" + ageTo + "' and a.ConstNo='" + constno + "'   " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + ageFrom + "' and '" + ageTo + "' and a.ConstNo='" + constno + "'   " + order_by;
                            }
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                tmpWhereClause = " where  a.Age Between '" + ageFrom + "' and '" + ageTo + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by + " limit 0,1500";
                            } else {
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + ageFrom + "' and '" + ageTo + "' and " + str_combine + " and a.ConstNo='" + constno + "'    " + order_by;
                            }
                        }
                    }

                } else {
                    Toast.makeText(this, getResources().getString(R.string.age_select), Toast.LENGTH_SHORT).show();
                }
            }

            // The query is the select built above plus the chosen where clause; with no filter at
            // all, the clause holds only the ORDER BY and the cap.
            String qry_list = tmpSelectCriteria + tmpWhereClause;

            ArrayList<VoterBean> list = DatabaseManagement.GetDataVoterList(qry_list, activity_name, ConstName, 0, 40, true);

            if (list != null) {

                // Unlike showVoterList, this shows the search row for both an empty and a
                // non-empty result, and it counts rows here rather than in the query builder.
                if (list.size() == 0) {
                    linearSearch.setVisibility(View.VISIBLE);
                    txtNoList.setVisibility(View.VISIBLE);
                    recycleList.setVisibility(View.GONE);
                    txtTotalMF.setVisibility(View.GONE);
                } else {
                    txtNoList.setVisibility(View.GONE);
                    recycleList.setVisibility(View.VISIBLE);
                    linearSearch.setVisibility(View.VISIBLE);
                    txtTotalMF.setVisibility(View.VISIBLE);
                    adapter = new SearchListAdaptor(VoterSearchList.this, list, activity_name, new CustomOnClickListner() {
                        @Override
                        public void onClick(View view) {

                            TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                            TextView txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
                            TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                            Intent in = new Intent(VoterSearchList.this, NewVoterDetails.class);
                            in.putExtra("sr_no", txtSrNo.getText().toString());
                            in.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                            in.putExtra("constNo", txtYadiBhag1.getTag().toString());
                            in.putExtra("file_type", file_type);
                            startActivity(in);
                        }

                    });


                    new MyLinearLayoutManager(VoterSearchList.this);
                    recycleList.setLayoutManager(new MyLinearLayoutManager(VoterSearchList.this));
                    recycleList.setItemAnimator(new DefaultItemAnimator());
                    recycleList.setAdapter(adapter);
                    // The count runs on the same SQL as the list, so it counts the rows that query
                    // selects.
                    String mf_count = DatabaseManagement.getTotalCount(qry_list);
                    txtTotalMF.setText(mf_count);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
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
     * The language item toggles between English and the default language. Codes "0" to "3" set
     * LangValue M, H, K or G with locale codes Mr, hi, Kn or gu, and "" keeps English. A code
     * outside these leaves LangValue as it was but still restarts the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(VoterSearchList.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(VoterSearchList.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(VoterSearchList.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(VoterSearchList.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(VoterSearchList.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // Finishes and restarts with the same intent and no transition, so the views
                // inflate again under the new locale and keep their extras.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(VoterSearchList.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
            return true;
        }
        // The theme item opens the settings dialog, and the help item opens HelpActivity. Both
        // then fall through to the superclass result instead of returning true.
        if (item.getItemId() == R.id.action_theme) {
            SortByMenuBox(VoterSearchList.this);
        }
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(VoterSearchList.this, HelpActivity.class));
        }
        // Handle item selection
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs each time the screen comes back to the front, including after NewVoterDetails or the
     * help screen closes, so the list is queried again. Because onresumecount is static, only the
     * first resume in the process is skipped for spinner-driven screens.
     */
    protected void onResume() {
        super.onResume();
        if ((onresumecount != 0 && spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) { //for onresumecount for 1st time run (so sp not set list showing empty )
            displayData("5");
        }
        onresumecount++;
    }


    /**
     * Entry point for reloads. Age lists go to showAgeWiseVoterList once both age spinners have a
     * selected item. Other screens load through showVoterList when the ward and booth spinners
     * both have a selection or withoutsp_voter is 1. Any exception is swallowed and leaves the
     * screen as it was.
     */
    public void displayData(String str) {

        try {

            if (activity_name.equalsIgnoreCase("agewise_voter") && (spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null)) {

                showAgeWiseVoterList(this.searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(),
                        spAgeTo.getSelectedItem().toString(), spWardList.getSelectedItem().toString());

            } else if ((spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
                showVoterList(activity_name, this.searchtext, parameter);
            }
        } catch (Exception e) {

        }
    }

    // For Setting Data
    public void SortByMenuBox(final Activity frmContext) {

        // Builds a dialog that cannot be cancelled, with six criteria checkboxes and a text field
        // holding the '#'-joined selection. Only the close image, Save and Remove dismiss it.
        final Dialog dialog = new Dialog(frmContext);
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

        // Runs before any listener is attached, so checking the saved boxes does not append their
        // labels a second time. edtCri already holds the saved text, and msgstr starts from it.
        GetDataFromSetting(frmContext);
        details = edtCri.getText().toString();
        msgstr = details;

        // Checking a box appends "#" plus its label, and unchecking removes "#label" through
        // replaceAll, which reads the label as a regular expression. For example, starting empty,
        // checking X then Y gives "#X#Y", and unchecking X leaves "#Y". The other five listeners
        // follow the same pattern.
        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    msgstr = msgstr + "#" + details;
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Empty criteria are refused with a toast. Otherwise the text is stored, the dialog closes
        // and the list reloads, so the next query is built after the change.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(frmContext, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    SaveData(edtCri.getText().toString(), frmContext);
                    dialog.dismiss();
                    displayData("4");
                }
            }
        });

        // Remove also needs non-empty text in the field. It then blanks the stored criteria and
        // reloads the list.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(frmContext, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    DeleteData(frmContext);
                    dialog.dismiss();
                    displayData("3");
                }
            }
        });
        dialog.show();

    }


    // For Save setting data
    public void SaveData(String SelectCriteria, Activity frmContext) {
        SQLiteDatabase db = null;
        db = DatabaseManagement.initDatabase();
        int s;
        Cursor c = null;

        try {
            c = db.rawQuery("Select id from SmsSetting", null);
            if (c.moveToNext()) {
                s = c.getInt(0);
            } else {
                s = 0;
            }

            if (s != 0) {
                db.execSQL("Update SmsSetting set SelectCriteria= ? where id=1", new Object[]{SelectCriteria});
                Toast.makeText(frmContext, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                db.execSQL("INSERT INTO SmsSetting (SelectCriteria) values (?)", new Object[]{SelectCriteria});
                Toast.makeText(frmContext, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        } finally {
            c.close();
        }
    }

    /**
     * Unchecks five of the boxes, all but chkAge. Each change fires that box's listener, which
     * strips its label from msgstr and edtCri.
     */
    public void ClearCheck() {
        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);
    }

    // For Delete setting Data
    public void DeleteData(Activity frmContext) {
        SQLiteDatabase db = null;
        db = DatabaseManagement.initDatabase();
        try {
            db.execSQL("Update SmsSetting set SelectCriteria=''  where id=1");
            edtCri.setText("");
            Toast.makeText(frmContext, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    // For Get data from Setting table and set on dialog
    public void GetDataFromSetting(Activity contect) {
        SQLiteDatabase db = null;
        db = DatabaseManagement.initDatabase();
        String SelectCriteria = null;
        Cursor c = null;
        try {
            c = db.rawQuery("Select id,SelectCriteria from SmsSetting where id=1", null);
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
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }

    }


}
