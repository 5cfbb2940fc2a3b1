package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class SearchList extends Activity {
    private SearchListAdaptor adapter;
    private BoothListAdapter booth_adapter;
    CheckBox chkSrNo, chkSur, chkFName, chkMob, chkAge, chkColorNo;
    private EditText edtCri;
    private TextView txtTotalMF, txtNoList;
    private RecyclerView recycleList;
    public ProgressBar smallpg;
    private Spinner spBoothList;
    private Spinner spWardList;

    String yadi_bhag = "";
    String file_type = "";
    String color_cast_id = "";
    String summary_constno = "";
    String summary_yadi_bhag = "";
    String ConstName = "";

    String TAG = "Searchlist";

    boolean isScrolling = false;
    int currentItem, totalItem, scrollOutItem;
    LinearLayoutManager mLayoutManager;


    boolean issearching = false;

    ArrayList<VoterBean> DataAry = null;

    /**
     * Paging starts with the first 100 records. The scroll listener moves these bounds forward.
     */
    public int startcol = 0;
    public int endcol = 100;
    public int recordtotal = 0;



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

            // If SmsSetting has no row with id 1, the criteria stay null and the catch leaves
            // every checkbox unchanged.
            if (!str_select_criteria.equalsIgnoreCase("")) {

                // Labels are matched as substrings, so several boxes can be checked from one saved
                // string.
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


                // The raw saved string is shown as well, so the field and the boxes start in
                // agreement.
                edtCri.setText(str_select_criteria);


            }

        } catch (Exception e) {
        } finally {
            if (mycur != null) {
                mycur.close();
            }
        }
    }

    public String getTotalCount(String strQry) {
        String strCount = "";
        SQLiteDatabase mydb = DatabaseManagement.initDatabase();
        Cursor mycur = null;


        String strWhere = null;
        String strJoine = "";
        String strSql = "";
        try {

            if (strQry.toUpperCase().indexOf("WHERE") != -1 && strQry.toUpperCase().indexOf("ORDER") != -1) {
                // The clause is cut from WHERE up to the character before ORDER and upper-cased.
                // For example, "... from MatadarFirstYadi A where A.BhagNo=5 order by A.srno"
                // gives "WHERE A.BHAGNO=5". The male and female sub-counts append their own "and"
                // condition to it.
                strWhere = strQry.toUpperCase().substring(strQry.toUpperCase().indexOf("WHERE"), strQry.toUpperCase().indexOf("ORDER") - 1);
                // The count query has no alias c of its own, so Bhag is joined only when the
                // clause refers to it.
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
                // Without both WHERE and ORDER the stored totals are shown instead of a count of
                // the query.
                strSql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";

            }

            mycur = mydb.rawQuery(strSql, null);
            if (mycur.moveToNext()) {
                strCount = "Total Voter : "
                        + mycur.getString(0) + " Male :"
                        + mycur.getString(1) + " Female : "
                        + mycur.getString(2);
                // recordtotal drives the scroll paging, so it must come from the first column, the
                // total.
                recordtotal = Integer.parseInt(mycur.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (mycur != null) {
                mycur.close();
            }
            // The database from initDatabase is closed here after the count, unlike in
            // GetDataFromSetting.
            if (mydb != null) {
                mydb.close();
            }
        }
        return strCount;
    }

    public String getTotalCount_new() {
        String strCount = "";
        SQLiteDatabase mydb = DatabaseManagement.initDatabase();
        Cursor mycur = null;


        String strSql = "";
        try {



            strSql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";


            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                // A booth item splits on "-". For file_type "4" the second part is the booth and
                // the first the ConstNo, as used in the Booth query. Otherwise the first part is
                // the booth.
                String[] ConstNoYadiBhag = spBoothList.getSelectedItem().toString().split("-");

                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {

                    // "Booth - All" keeps the stored totals query and uses booth 0.
                    if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                        yadi_bhag = "0";
                    } else {

                        if (file_type.equalsIgnoreCase("4")) {
                            yadi_bhag = ConstNoYadiBhag[1];
                        } else {
                            yadi_bhag = ConstNoYadiBhag[0];
                        }

                        strSql = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=" + yadi_bhag + " " + ((file_type.equalsIgnoreCase("4")) ? " and ConstNo=" + ConstNoYadiBhag[0] + "" : "");


                    }
                } else {
                    strSql = "";
                }

            } else {
                yadi_bhag = "0";
            }

            Log.e(TAG, "Totatcnt_Qry: " + strSql);
            mycur = mydb.rawQuery(strSql, null);
            if (mycur.moveToNext()) {
                strCount = "Total Voter : "
                        + mycur.getString(0) + " Male :"
                        + mycur.getString(1) + " Female : "
                        + mycur.getString(2);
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
     * The lock only covers building and starting the task. The query and UI updates run after this
     * method returns.
     */
    public synchronized void showVoterList_New(final String activity_name, final String searchTxt, final String parameter, final int start, final int end, final int spSearch_select, final boolean callTypeSearchDialog) {

        DataAry = new ArrayList<>();
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            String BOOTH = null;
            String PARAM = null;
            String CONSTNO = null;

            // Spinner values are read here on the UI thread, before doInBackground runs. An
            // activity_name not listed in the switch leaves BOOTH, PARAM and CONSTNO null.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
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
                        // For example, "12#3" gives PARAM "12" and BOOTH "3". A parameter without
                        // "#" throws here.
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
                        // CONSTNO is the ward spinner text itself, or empty when nothing is
                        // selected.
                        CONSTNO = (spWardList.getSelectedItem() != null) ? spWardList.getSelectedItem().toString() : "";


                        break;

                    case ("booth_wise_voter_list"):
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


                String finalQry = selectMatdarYadi_New(activity_name, searchTxt, BOOTH, PARAM, CONSTNO, spSearch_select);

                // When a newer search is pending, no rows are loaded and the empty list created at
                // the start of this call is returned. onPostExecute then keeps the old adapter and
                // hands over to typeSearchDisplay.
                if (!AppController.is_new_search_found) {

                    DataAry = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, callTypeSearchDialog);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtTotalMF.setText("");
                            // Posted to the UI thread because it writes txtTotalMF. It also sets
                            // recordtotal as a side effect.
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
                issearching = false;
                if (dataAry != null) {

                    smallpg.setVisibility(View.INVISIBLE);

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
                                // Cloned so the adapter holds its own list rather than the one
                                // returned by the task.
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

                            if (!AppController.is_new_search_found) {
                                ArrayList<VoterBean> dataAry1 = (ArrayList<VoterBean>) dataAry.clone();
                                adapter = new SearchListAdaptor(SearchList.this, dataAry1, activity_name, new CustomOnClickListner() {
                                    @Override
                                    public void onClick(View v) {
                                        // The page bounds and clicked position are kept in
                                        // Constants alongside opening the details screen.
                                        Constants.recyclerend = end;
                                        Constants.recyclerstart = start;
                                        Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();

                                        TextView txt_srno = (TextView) v.findViewById(R.id.txtSrNo);
                                        TextView txt_yadibhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                        TextView txt_voter_name = (TextView) v.findViewById(R.id.txtVoterName);

                                        Intent i;
                                        if (Constants.isSurvey) {
                                            i = new Intent(SearchList.this, SurveyVoterDetails.class);
                                        } else {
                                            i = new Intent(SearchList.this, NewVoterDetails.class);

                                        }

                                        // shown as "<yadi bhag>/<sr no>"
                                        String str_det = txt_srno.getText().toString().trim();
                                        // For example, "12/345" gives sr_no "345" and yadi_bhag
                                        // "12". Text without "/" throws at birds[1].
                                        String[] birds = str_det.split("/");

                                        i.putExtra("sr_no", birds[1].trim());
                                        i.putExtra("yadi_bhag", birds[0].trim());
                                        // The ConstNo comes from the tag on the yadi bhag view,
                                        // not from its text.
                                        i.putExtra("constNo", txt_yadibhag.getTag().toString());
                                        i.putExtra("file_type", file_type);
                                        startActivity(i);

                                    }
                                });
                            }

                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(adapter);
                            txtTotalMF.setVisibility(View.VISIBLE);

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
                                    // osCount is the visible reach plus the records not yet paged.
                                    // With recordtotal 250, endcol 100, 10 children and first
                                    // visible row 91, it is 10 + 91 + 150 = 251.
                                    int osCount = (currentItem + scrollOutItem + (recordtotal - endcol));
                                    // load the next page once the end of the list is reached
                                    if (isScrolling && (currentItem + scrollOutItem >= totalItem && osCount > recordtotal)) {

                                        // Cleared before loading so one drag asks for at most one
                                        // further page. A fling or programmatic scroll alone never
                                        // sets it again.
                                        isScrolling = false;
                                        int start = endcol;

                                        // Worked example with 250 records: the first trigger at
                                        // endcol 100 leaves 150 (at least 100), so end becomes
                                        // 200. The next trigger at endcol 200 leaves 50, so end
                                        // becomes osCount, which is at least 250 once the list
                                        // bottom (200) is reached.
                                        int end = ((recordtotal - endcol) >= 100) ? endcol + 100 : osCount;

                                        displayData("onscroll", start, end, false);


                                        // Uses the endcol from before the update, so the view
                                        // lands four rows above the previous page end, for example
                                        // row 96 after the first page.
                                        recycleList.scrollToPosition(endcol - (temp));
                                        startcol = start;
                                        endcol = end;
                                    }


                                }

                            });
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
                if (AppController.is_new_search_found) {
                    typeSearchDisplay(searchTxt, spSearch_select);
                }
            }
        }.execute();
    }

}
