package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.VoterListAdapter;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.util.ArrayList;
import java.util.Arrays;

public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {

    private RecyclerView recycleList;
    private Spinner spWardList;
    ArrayList<VoterBean> DataAry = null;
    private VoterListAdapter adapter;
    private BoothListAdapter booth_adapter;
    private TextView txtTotalMF,txtNoList;
    public ProgressBar smallpg;
    String yadi_bhag = "",file_type="",color_cast_id="";
    String summary_constno="",summary_yadi_bhag="";
    String ConstName="";
    private Spinner spBoothList;
    boolean issearching = false;
    private Spinner spSearch;

    // Loads the voter list for the given list type on the UI thread and binds it to the RecyclerView.
    public void showVoterList(final String activity_name, final String ActivitySearchTxt, final String ActivityMatadar, final int start, final int end, final boolean isPaging) {
        // The field is replaced before the runnable runs, so other readers may briefly see an
        // empty list.
        DataAry = new ArrayList<>();
        // Views are updated here, so the body runs on the UI thread. The database query runs there
        // too and blocks it until it returns.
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
                            // ActivityMatadar must hold at least one "#"; the part after it goes
                            // in as the yadi bhag and the part before as the fourth argument.
                            // Without "#" this throws, and the catch below ends the run with no
                            // view changed.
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
                            // The booth item is split on "-". With file type "4", "105-7" gives
                            // constNo "105" and yadi_bhag "7". Otherwise the first part is the
                            // yadi bhag and the ward spinner gives constNo.
                            String[] match_val_PN = spBoothList.getSelectedItem().toString().split("-");
                            String constNo = "";
                            if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                    // "0" is the yadi bhag passed when the whole ward is wanted.
                                    yadi_bhag = "0";
                                    constNo = spWardList.getSelectedItem().toString();

                                } else {
                                    yadi_bhag = (file_type.equalsIgnoreCase("4")) ? match_val_PN[1] : match_val_PN[0];
                                    constNo = (Constants.file_type.equalsIgnoreCase("4")) ? match_val_PN[0] : spWardList.getSelectedItem().toString();
                                }
                            } else {
                                // With no ward chosen, yadi_bhag is not reset, so the value from
                                // the last load is reused.
                                constNo = spWardList.getSelectedItem().toString();
                            }

                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    yadi_bhag,
                                    "",
                                    constNo);

                            break;

                        case "booth_wise_voter_list":

                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    summary_yadi_bhag,
                                    "",
                                    summary_constno);

                            break;

                        case "color_list":
                        case "cast_list":

                            queryUI = selectMatdarYadi(activity_name,
                                    ActivitySearchTxt,
                                    summary_yadi_bhag,
                                   color_cast_id,
                                    summary_constno);

                            break;
                    }

                    Log.e("Query111", queryUI);

                    DataAry = DatabaseManagement.GetDataVoterList(queryUI, activity_name, ConstName, start, end, isPaging);

                    // A null result leaves every view and issearching as they were.
                    if (DataAry != null) {


                        if (DataAry.size() == 0) {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.VISIBLE);
                            txtTotalMF.setVisibility(View.GONE);
                            issearching = false;
                            // The previous adapter stays attached; only the no-list notice and the
                            // hidden counter change.
                            return;
                        } else {
                            smallpg.setVisibility(View.INVISIBLE);
                            txtNoList.setVisibility(View.GONE);


                            // Booth rows get their own adapter with a no-op click and skip the
                            // record counter.
                            if (activity_name.equalsIgnoreCase("booth_list")) {

                                booth_adapter = new BoothListAdapter(AllVoterList.this, DataAry, activity_name, new CustomItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                });

                                // The pool is cleared before the adapter is swapped, so pooled
                                // views from the old adapter are not rebound by the new one.
                                recycleList.getRecycledViewPool().clear();
                                recycleList.setAdapter(booth_adapter);

                                return;
                            }

                            adapter = new VoterListAdapter(AllVoterList.this, DataAry, activity_name, new CustomOnClickListner() {
                                @Override
                                public void onClick(View view) {


// get position
                                    Constants.recyclerend = end;
                                    Constants.recyclerstart = start;
                                    // This can be RecyclerView.NO_POSITION (-1) while a layout
                                    // update is pending.
                                    Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();

// get sr no from selected item
                                    TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                                    TextView txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag1);
                                    TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);

                                    Intent details = new Intent(AllVoterList.this, NewVoterDetails.class);
                                    // The extras come from view tags set by the adapter, not from
                                    // visible text; a missing tag throws here.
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

                            // phone_list always takes this branch. Other lists with empty search
                            // text and a visible search spinner keep the counter's previous text.
                            if ((ActivitySearchTxt.equalsIgnoreCase("") && spSearch.isShown())
                                    || (activity_name.equalsIgnoreCase("phone_list"))
                                    ) {

                                if (activity_name.equalsIgnoreCase("phone_list")) {
                                    // Counts below 1500 are shown exactly; 1500 or more reads
                                    // "More than 1500".
                                    txtTotalMF.setText(getTotalCount_new("b") +
                                            ((Constants.searchcount < 1500) ? " Searched " + Constants.searchcount : "More than " + Constants.searchcount)
                                    );
                                }
                            } else {

                                txtTotalMF.setText((Constants.searchcount < 1500) ? ("Searched Records : " + Constants.searchcount) : "More than " + Constants.searchcount);
                            }

                            // Cleared only after results are bound; the empty-result path clears
                            // it above.
                            issearching = false;

                        }

                    }

                } catch (Exception e) {

                }


            }

        });
    }

    // Binary search; the array has to be sorted.
    public static boolean contains(String[] ss, String s) {
        // Order must be natural, case-sensitive String order; an unsorted array can give a false
        // result.
        return Arrays.binarySearch(ss, s) >= 0;
    }
}
