package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.SearchListAdaptor;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists voters for many report screens from one layout: showVisibility sets the title and visible
 * panels for a screen name, and showVoterList builds the query for that name and shows a page of
 * rows.
 */
public class SearchList extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
    }


    private Spinner spSearch,spWardList,spBoothList;
    private BoothListAdapter booth_adapter;
    private TextView txtNoList, txtTotalMF;
    private LinearLayout linearSearch, linearAge, linearParam, linearTotal;
    private RecyclerView recycleList;
    private EditText edtname;
    private SearchListAdaptor adapter;
    public ProgressBar smallpg;

    String searchtext = "",yadi_bhag="",file_type = "",  color_cast_id = "", summary_constno = "", summary_yadi_bhag = "", ConstName = "";
    String TAG = "Searchlist";
    boolean isPrevious = false, issearching = false;
    ArrayList<VoterBean> DataAry = null;
    /**
     * Default row window for a page, rows 0 to 100; searchDisplay puts it back to these values for
     * every new search.
     */
    public int startcol = 0, endcol = 100;


    /**
     * Every spinner position from 0 to 4 runs the same search; any other position does nothing. A
     * failure, including a null key, is only logged.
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
     * A new search always starts again from the first window (0 to 100), whatever page was showing
     * before.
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
     * Posted to the UI thread, so it can be called from a worker thread. Only the panels named in
     * a case change; the rest keep their current visibility, and an unknown name changes nothing.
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
                        // Only the duplicate-voters screen hides the search row.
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
     * DataAry is reset on the calling thread right away, before the posted work runs. Building the
     * query and loading the rows both happen inside the UI-thread runnable.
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
                            if (spBoothList.getSelectedItem() != null &&  spWardList.getSelectedItem()!=null ) {
                            // With an item like "12-School", index 0 is "12" and index 1 is
                            // "School". A file type "4" item with no dash throws here; the outer
                            // catch only logs it.
                            String booth_no[] = spBoothList.getSelectedItem().toString().split("-");
                                // file type "4" keeps the booth number after the dash
                                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select"))
                                    yadi_bhag = spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All") ? "0" : file_type.equalsIgnoreCase("4") ? booth_no[1] : booth_no[0];
                            } else {
                                // Either spinner having no selection means all booths ("0").
                                yadi_bhag = "0";
                            }
                            // The ward spinner text goes in as the constituency argument, or ""
                            // when nothing is selected.
                            query = selectMatdarYadi(activity_name, searchtext, yadi_bhag, "", spWardList.getSelectedItem() != null ? spWardList.getSelectedItem().toString() : "");
                            break;
                        case "HouseNo_List":
                            // act_name_str must look like "a#b": the part before '#' is the fourth
                            // argument and the part after is the yadi_bhag. With no '#', index 1
                            // throws and the catch only logs it.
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
                            query = selectMatdarYadi(activity_name, searchtext, _params[1], _params[0], summary_constno);
                            break;
                        case "booth_wise_voter_list":
                            query = selectMatdarYadi(activity_name, searchtext, summary_yadi_bhag, "", summary_constno);
                            break;
                        case "color_list":
                        case "cast_list":
                            query = selectMatdarYadi(activity_name, searchtext, summary_yadi_bhag, color_cast_id, summary_constno);
                            break;
                    }
                    Log.e("Query111", query);

                    DataAry = DatabaseManagement.GetDataVoterList(query, activity_name, ConstName, start, end, is_added);
                    // A null result changes no view and leaves issearching as it was, so the
                    // progress bar stays on.
                    if (DataAry != null) {
                        if (DataAry.size() == 0) {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.VISIBLE);
                            txtTotalMF.setVisibility(View.GONE);
                            issearching = false;


                    } else {
                        smallpg.setVisibility(View.INVISIBLE);
                        txtNoList.setVisibility(View.GONE);

                        if (activity_name.equalsIgnoreCase("booth_list")) {
                                booth_adapter = new BoothListAdapter(SearchList.this, DataAry, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                });

                                // Clearing the pool before swapping adapters stops holders built
                                // by the previous adapter from being reused by the new one.
                                recycleList.getRecycledViewPool().clear();
                                recycleList.setAdapter(booth_adapter);
                            } else {
                                adapter = new SearchListAdaptor(SearchList.this, DataAry, activity_name, new CustomOnClickListner() {
                                    @Override
                                    public void onClick(View view) {

                                        // The page window and the tapped row position are kept in
                                        // shared statics before the detail screen opens.
                                        // getAdapterPosition() gives -1 when the row has no
                                        // current adapter position.
                                        Constants.recyclerend = end;
                                        Constants.recyclerstart = start;
                                        Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();
                                        TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                                        TextView txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
                                        TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                                        Intent intent;
                                        String sr_no_ary[];
                                        // This local yadi_bhag hides the field of the same name,
                                        // so tapping a row never changes the list's own yadi_bhag.
                                        String sr_no, yadi_bhag="", constNo;

                                        if (Constants.isSurvey) {
                                            intent = new Intent(SearchList.this, SurveyVoterDetails.class);
                                        } else {
                                            intent = new Intent(SearchList.this, NewVoterDetails.class);
                                        }
                                        // How the serial text is read depends on
                                        // Constants.file_type. For "4" it needs three parts,
                                        // const/yadi_bhag/sr_no, e.g. "5 / 12 / 340". Otherwise it
                                        // needs two parts, yadi_bhag/sr_no, and the constituency
                                        // comes from the tag on txtYadiBhag1. Fewer parts throws
                                        // inside the click handler.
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
                                if (!searchtext.equalsIgnoreCase("") && !activity_name.equalsIgnoreCase("phone_list")) {
                                    // Counts under 1500 are shown exactly. At 1500 or more only a
                                    // lower bound is shown, e.g. 1500 gives "More than 1500".
                                    txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                                    Log.e(TAG, "tol: 222");
                                } else if (activity_name.equalsIgnoreCase("phone_list")) {
                                    String phone_total = "Searched " + Constants.searchcount;
                                    // Total from getTotalCount_new() followed by the searched
                                    // count, with the same 1500 cut-off.
                                    txtTotalMF.setText(getTotalCount_new() + (Constants.searchcount < 1500 ? " " + phone_total : "More than " + Constants.searchcount));
                                    Log.e(TAG, "tol: 333");
                                } else {
                                    // Without search text, only family_summary rewrites the total
                                    // line; other screens keep whatever text it already had.
                                    if (activity_name.equalsIgnoreCase("family_summary") ) {
                                        txtTotalMF.setText(Constants.searchcount < 1500 ? Constants.total_male_female : "More than " + Constants.searchcount);
                                    }


                                }

                                // Reset only after the adapter is in place, so a new search can
                                // start once rows are on screen.
                                issearching = false;

                            }
                        }
                    }
                } catch (Exception exception) {
                    Log.e("Error", exception.getMessage());
                }
            }
        });

    }


    /**
     * Arrays.binarySearch is only correct when A is sorted in natural String order. On an unsorted
     * array the answer is undefined, and a null A or n throws.
     */
    public static boolean contains(String A[], String n) {
        return Arrays.binarySearch(A, n) >= 0;
    }



}
