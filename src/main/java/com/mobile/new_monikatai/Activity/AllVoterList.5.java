package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.VoterListAdapter;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;

/**
 * Voter list screen that filters by ward, booth, age range and name, and opens a voter's details
 * when a row is tapped. It listens to all five spinners itself and tells them apart by view id.
 */
public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {

    GetData gss;
    private Button btnSearch, btnLoad;
    private TextView txtNoList, txtTitle, txtSelWard, txtSelBooth, txtTotalMF, txtParam, txtSearch;
    private EditText edtLast, edtFirst, edtMid;
    private RecyclerView recycleList;
    String activity_name = "", searchtext = "", yadi_bhag = "", tmpSelectCriteria = "", tmpWhereClause = "",
            file_type = "", ConstName = "", Select_Criteria1 = "";
    boolean isLoadData = false, issearching = false;
    public ProgressBar smallpg;
    LinearLayoutManager mLayoutManager;
    private LinearLayout linearSearch, linearAge, linearParam, linearSearchBy, linearTotal, linearWard,
            linearBooth;
    private VoterListAdapter adapter;
    private Spinner spSearch, spBoothList, spWardList, spAgeFrom, spAgeTo;
    public int startcol = 0, endcol = 100;
    String ageFrom = "From", ageTo = "To";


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
        spAgeFrom.setOnItemSelectedListener(this);
        spAgeTo.setOnItemSelectedListener(this);

        spBoothList.setOnItemSelectedListener(this);
        spWardList.setOnItemSelectedListener(this);

        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setOnItemSelectedListener(this);
        // The listener is attached before this call, so the fifth entry's hint and text input type
        // are applied through onItemSelected like any user selection.
        spSearch.setSelection(4);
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

        edtLast = (EditText) findViewById(R.id.edtLast);
        edtLast.setHint(getResources().getString(R.string.search));
        edtFirst = (EditText) findViewById(R.id.edtFirst);
        edtMid = (EditText) findViewById(R.id.edtMid);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnLoad = (Button) findViewById(R.id.btnLoad);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any spinner change restarts paging from rows 0 to 100, so a new filter never continues
        // an old page window.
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
                // isLoadData only blocks loads started while another load in this handler is still
                // running on the same call. It is cleared as soon as that call returns.
                if (!isLoadData) {
                    isLoadData = true;
                    // Changing the search type reloads only when one of the three name fields has
                    // text; otherwise only the hint changes.
                    if(isSearch){
                        displayData("8", startcol, endcol, true);
                    }
                    isLoadData = false;
                }
                break;
            case R.id.spWardList:
                if (!isLoadData) {
                    isLoadData = true;
                    GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString(), activity_name);
                    isLoadData = false;
                }
                break;
            case R.id.spBoothList:
                if (!isLoadData) {
                    isLoadData = true;
                    // Booth results load only when neither ward nor booth shows the "select"
                    // placeholder, compared case-insensitively.
                    if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select") &&
                            !spWardList.getSelectedItem().toString().equalsIgnoreCase("select")) {
                        displayData("10", startcol, endcol, true);
                    }
                    isLoadData = false;
                }
                break;

            case R.id.spAgeFrom:
                ageFrom = parent.getItemAtPosition(position).toString();
                Log.d("ContentValues", "ageFrom: " + ageFrom);
                if (!isLoadData) {
                    // Each age spinner reloads on its own, but the query applies the age condition
                    // only when both ends are off their placeholders.
                    if (!ageFrom.equalsIgnoreCase("From")) {
                        isLoadData = true;
                        displayData("7", startcol, endcol, true);
                        isLoadData = false;
                    }
                }
                break;
            case R.id.spAgeTo:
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
        String wardlst = "";
        StringBuilder sbsearch = new StringBuilder();
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {

            String spinner = spBoothList.getSelectedItem().toString();
            // The booth entry is split on "-". With file_type "4" the ward comes first, so "12-3"
            // gives ward "12" and yadi_bhag "3". Otherwise the first part is yadi_bhag and the
            // ward comes from the ward spinner.
            String[] w = spinner.split("-");

            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                // A yadi_bhag of "0" means no booth filter is added to the where clause.
                yadi_bhag = "0";
                wardlst = "";
            } else {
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

        // Only search text that contains a space builds a name condition here.
        if (searchtext.indexOf(" ") != -1) {
            String word[] = searchtext.split(" ");
            if (Constants.isforOtherState) {
                // Words become one ordered pattern, so "ram kumar" matches '%ram% kumar%%' against
                // either the English or the other-script full name.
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
                // Each word is a separate AND condition, so the words may appear in any order.
                // FullNameEng and FullNameUni are the aliases defined in the select below.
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
        // ConstName is embedded as a constant column, so every row carries the current ConstName
        // value.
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
            // A null or empty setting falls back to the default sort for activity_name. If reading
            // it throws, orderby stays empty and rows come back unordered.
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
            if (!this.searchtext.equalsIgnoreCase("")) {
                // Every fragment is prefixed with " and " only when something is already in the
                // clause, so the first condition never starts with "and".
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        sbsearch;
            }
            if (!yadi_bhag.equalsIgnoreCase("0")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.YadiBhag in (" + yadi_bhag + ") ";
            }


            if (!wardlst.equalsIgnoreCase("") && !file_type.equalsIgnoreCase("2")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.ConstNo='" + wardlst + "'  ";
            }


            // for Check Age Condition
            if (!ageFrom.equalsIgnoreCase("From") && !ageTo.equalsIgnoreCase("To")) {
                whereclu = whereclu + (whereclu.trim().length() > 0 ? " and " : "") +
                        "  a.Age Between '" + ageFrom + "' and '" + ageTo + "' ";
            }
            tmpWhereClause = " where " + whereclu + orderby;
            // At most 1500 rows are fetched, matching the 1500 threshold used for the count text
            // below.
            String limit = " limit 0,1500";
            tmpWhereClause = tmpWhereClause + limit;

            String QRY = tmpSelectCriteria + tmpWhereClause;

            Log.e("AgeWiseQry", QRY);
            ArrayList<VoterBean> foodListTemp = DatabaseManagement.GetDataVoterList(QRY,
                    activity_name, ConstName, startcol, endcol, showall);
            // An empty result keeps the search bar visible, shows the no-list message and hides
            // the total.
            if (foodListTemp.size() == 0) {
                linearSearch.setVisibility(View.VISIBLE);
                txtNoList.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.GONE);
                issearching = false;
            } else {
                txtNoList.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.VISIBLE);
                adapter = new VoterListAdapter(AllVoterList.this, foodListTemp, activity_name,
                        new CustomOnClickListner() {
                            @Override
                            public void onClick(View v) {
                                // The current page window and the tapped position are stored in
                                // Constants so the list can be restored after the details screen.
                                Constants.recyclerend = endcol;
                                Constants.recyclerstart = startcol;
                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                TextView srno = (TextView) v.findViewById(R.id.txtSrNo);
                                TextView yadibhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                TextView votername = (TextView) v.findViewById(R.id.txtVoterName);

                                Intent in = new Intent(AllVoterList.this, NewVoterDetails.class);
                                in.putExtra("sr_no", srno.getText().toString());
                                // The extras come from view tags: txtVoterName's tag is sent as
                                // yadi_bhag and txtYadiBhag1's tag as constNo. Both tags must be
                                // set by the adapter, or toString() throws.
                                in.putExtra("yadi_bhag", votername.getTag().toString());
                                in.putExtra("constNo", yadibhag.getTag().toString());
                                in.putExtra("file_type", file_type);
                                startActivity(in);
                            }
                        });
                mLayoutManager.setAutoMeasureEnabled(false);
                // Cached row views are dropped before the new adapter is set, so rows laid out for
                // the previous list are not reused.
                recycleList.getRecycledViewPool().clear();
                recycleList.setAdapter(adapter);

                // The count is shown for a text search, or when the search-type spinner is hidden.
                // Counts below 1500 are shown exactly; otherwise the text reads "More than" plus
                // the count.
                if (!searchtext.equalsIgnoreCase("") || !spSearch.isShown()) {
                    txtTotalMF.setText(Constants.searchcount < 1500 ? ("Searched Records : " + Constants.searchcount)
                            : ("More than " + Constants.searchcount));
                }
                issearching = false;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on every prepare, so clearing it first keeps items from being
        // inflated twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_scanner).setVisible(true);
        // The language icon reflects default_lang only while LangValue is "E". An unlisted
        // default_lang leaves the icon from the menu resource.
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

}
