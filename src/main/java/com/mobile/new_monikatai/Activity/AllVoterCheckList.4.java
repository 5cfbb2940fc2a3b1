package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import java.util.ArrayList;

/**
 * Lists voters with checkboxes, filtered by the ward and booth spinners, and loads rows in pages
 * of 100 as the list scrolls.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {

    private ProgressBar smallpg;
    private EditText edtSearch;
    private Spinner spWardList,spBoothList, spSearch;
    private VoterListCheckboxAdapter adapter;
    private TextView txtTotalMF,txtNoList;
    private RecyclerView recycleList;
    String parameter = "", file_type = "";
    String yadi_bhag = "";
    private int scrollOutItem, currentItem, totalItem;
    String qry = "", ConstName = "", ConstNo = "";

    ArrayList<VoterBean> DataAry=null;
    /**
     * Row window of the loaded page. startcol and endcol move forward together each time the
     * scroll listener loads more rows.
     */
    int startcol = 0, endcol = 100;
    LinearLayoutManager mLayoutManager;
    private boolean isScrolling=false;
    private int recordtotal = 0;
    private boolean issearching=false;


    /**
     * Runs the query on the calling thread. Any exception only clears issearching, and the
     * database is always closed in finally.
     */
    public void showVoterList(String activity_name, String searchTxt,String param, String colorNo,int start, int end, boolean is_speak) {
        SQLiteDatabase db = null;
        try {
            db= DatabaseManagement.initDatabase();
            String query = "";
            switch (activity_name) {
                case "voter_list":
                case "send_sms":
                    String constNo;
                    if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        // Booth text is split on "-". For file_type "4" the booth is the second
                        // part and the constituency the first. Otherwise the booth is the first
                        // part and the constituency comes from the ward spinner.
                        String burhiya_name[] = spBoothList.getSelectedItem().toString().split("-");
                        if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                            // "0" is passed as the booth when "Booth - All" is selected.
                            yadi_bhag = "0";
                            constNo = spWardList.getSelectedItem().toString();
                        }
                        else {
                            yadi_bhag = file_type.equalsIgnoreCase("4") ? burhiya_name[1] : burhiya_name[0];
                            constNo = Constants.file_type.equalsIgnoreCase("4") ? burhiya_name[0] : spWardList.getSelectedItem().toString();
                        }
                    }
                    else constNo = spWardList.getSelectedItem().toString();
                    query = selectMatdarYadi(activity_name, searchTxt, yadi_bhag,"", colorNo,constNo);
                    Log.e("ContentValues", "showVoterListqry: "+query );
                    break;
                case "surname_summary":
                    // param must hold "x#booth". Without a '#', paraAry[1] throws, and the catch
                    // below leaves the list unchanged.
                    String[] paraAry = param.split("#");
                    query = selectMatdarYadi(activity_name, searchTxt,paraAry[1], paraAry[0], colorNo,ConstNo);

                    break;
            }
            DataAry = DatabaseManagement.GetDataVoterList(query,activity_name,ConstName,start,end,is_speak);
            if (DataAry.size() == 0) {
                txtNoList.setVisibility(View.VISIBLE);
                recycleList.setVisibility(View.GONE);
                issearching=false;
                txtTotalMF.setText("");
            } else {
                txtNoList.setVisibility(View.GONE);
                recycleList.setVisibility(View.VISIBLE);
                adapter = new VoterListCheckboxAdapter(AllVoterCheckList.this, DataAry,activity_name, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The page window and tapped position go into shared Constants before the
                    // detail screen opens.
                    Constants.recyclerend=end;
                    Constants.recyclerstart=start;
                    Constants.recyclerposition=recycleList.getChildViewHolder(v).getAdapterPosition();
                    TextView txtSrNo=(TextView) v.findViewById(R.id.txtSrNo);
                    TextView txtYadiBhag1=(TextView) v.findViewById(R.id.txtYadiBhag1);
                    TextView txtVoterName=(TextView) v.findViewById(R.id.txtVoterName);
                    Intent in=new Intent(AllVoterCheckList.this,NewVoterDetails.class);
                    in.putExtra("sr_no",txtSrNo.getText().toString());
                    in.putExtra("yadi_bhag",txtVoterName.getTag().toString());
                    in.putExtra("constNo",txtYadiBhag1.getTag().toString());
                    in.putExtra("file_type",file_type);
                    startActivity(in);
                }
            });
                recycleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                issearching=false;
            }
        }
        catch (Exception e){
            issearching=false;
        } finally {
            if (db != null)
                db.close();
        }
    }

    public void showVoterList_New(final String activity_name, final String searchTxt, final String colorNo, final int start, final int end, final boolean is_speak) {

        // Single-element arrays let onPreExecute hand its values to doInBackground. Captured
        // locals cannot be reassigned.
        final String[] BOOTH = {""};
        final String[] PARAM = {""};
        final String[] CONSTNO = {""};
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Spinner reads happen here on the UI thread, before the background query runs.
                smallpg.setVisibility(View.VISIBLE);
                switch (activity_name) {
                    case "voter_list":

                    case "send_sms":

                        String constNo;
                        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            String burhiya_name[] = spBoothList.getSelectedItem().toString().split("-");
                            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                yadi_bhag = "0";
                                constNo = spWardList.getSelectedItem().toString();
                            } else {
                                yadi_bhag = file_type.equalsIgnoreCase("4") ? burhiya_name[1] : burhiya_name[0];
                                constNo = Constants.file_type.equalsIgnoreCase("4") ? burhiya_name[0] : spWardList.getSelectedItem().toString();
                            }
                        } else constNo = spWardList.getSelectedItem().toString();

                        BOOTH[0] =yadi_bhag;
                        PARAM[0] ="";
                        // The constituency comes from the ward spinner unless file_type is "4".
                        CONSTNO[0] =!file_type.equalsIgnoreCase("4") ? spWardList.getSelectedItem().toString() : constNo;

                        break;
                    case "surname_summary":
                        // parameter must contain '#'. There is no catch here, so a malformed value
                        // throws out of onPreExecute.
                        String[] paraAry = parameter.split("#");
                        BOOTH[0] =paraAry[1];
                        PARAM[0] = paraAry[0];
                        CONSTNO[0] = ConstNo;
                        break;
                }
            }
            @Override
            protected ArrayList<VoterBean> doInBackground(Void... voids) {

                 qry = selectMatdarYadi_New(activity_name, searchTxt, BOOTH[0], PARAM[0], colorNo,CONSTNO[0]);

                Log.e("ContentValues", "doInBackground: "+qry );
                final String finalQry = qry;
                // When a new search is pending, no query runs and the previous DataAry is
                // returned. onPostExecute then runs typeSearchDisplay with the current search
                // text.
                if(!AppController.is_new_search_found) {

                    // The count is posted to the UI thread because it writes to txtTotalMF.
                    AllVoterCheckList.this.runOnUiThread(new Runnable() {
                        public void run() {
                            String total_text="";
                            txtTotalMF.setText("");
                            total_text= getTotalCount(finalQry);
                            txtTotalMF.setText(total_text);

                        }
                    });
                    DataAry = DatabaseManagement.GetDataVoterList(qry, activity_name, ConstName, start, end, is_speak);
                }
                return DataAry;
            }

            @Override
            protected void onPostExecute(ArrayList<VoterBean> arrayList) {
                super.onPostExecute(arrayList);

                if (arrayList.size() == 0) {
                    txtNoList.setVisibility(View.VISIBLE);
                    recycleList.setVisibility(View.GONE);
                    txtTotalMF.setText("");
                    smallpg.setVisibility(View.INVISIBLE);
                    issearching = false;
                } else {
                    smallpg.setVisibility(View.INVISIBLE);
                    txtNoList.setVisibility(View.GONE);
                    recycleList.setVisibility(View.VISIBLE);

                    if(!AppController.is_new_search_found) {
                        // Shallow copy, so the adapter's list is separate from DataAry while the
                        // VoterBean objects are shared.
                        ArrayList<VoterBean> dAry = (ArrayList<VoterBean>) arrayList.clone();
                        adapter = new VoterListCheckboxAdapter(AllVoterCheckList.this, dAry, activity_name, new CustomItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Constants.recyclerend = end;
                                Constants.recyclerstart = start;
                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                TextView txtSrNo = (TextView) v.findViewById(R.id.txtSrNo);
                                TextView txtYadiBhag1 = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                TextView txtVoterName = (TextView) v.findViewById(R.id.txtVoterName);
                                Intent in = new Intent(AllVoterCheckList.this, NewVoterDetails.class);
                                in.putExtra("sr_no", txtSrNo.getText().toString());
                                in.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                in.putExtra("constNo", txtYadiBhag1.getTag().toString());
                                in.putExtra("file_type", file_type);
                                in.putExtra("file_type", file_type);
                                in.putExtra("file_type", file_type);
                                startActivity(in);
                            }
                        });
                    }
                    // Clearing the pool stops view holders from the previous adapter being reused
                    // by the new one.
                    recycleList.getRecycledViewPool().clear();
                    recycleList.setAdapter(adapter);
                    txtTotalMF.setVisibility(View.VISIBLE);
                    recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Only a touch drag arms paging. isScrolling is reset after each load,
                            // so one drag loads at most one page.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                                isScrolling = true;

                        }

                        @Override
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            currentItem = mLayoutManager.getChildCount();
                            totalItem = mLayoutManager.getItemCount();
                            scrollOutItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                            // tmp exceeds recordtotal exactly when visible plus first-visible
                            // passes endcol. Example: recordtotal 250, endcol 100, 10 children,
                            // first fully visible at 91. That gives 101 >= 100 items and tmp = 101
                            // + 150 = 251 > 250, so a page loads.
                            int rm = recordtotal - endcol;
                            int tmp = currentItem + scrollOutItem + rm;

                            // Load the next page once the end of the loaded rows is reached
                            if (isScrolling && (currentItem + scrollOutItem >= totalItem) && (tmp > recordtotal)) {
                                isScrolling = false;
                                int end_temp = endcol;
                                int start_temp = end_temp;

                                // A full page adds 100, so 100 becomes 200. Otherwise end is set
                                // to tmp. With endcol 200 the same reach gives 251, which can pass
                                // recordtotal.
                                if (recordtotal - end_temp >= 100) {
                                    end_temp = end_temp + 100;
                                } else {
                                    end_temp = tmp;
                                }

                                displayData("onscroll",start_temp, end_temp, false);
                                // Scrolling uses endcol before it is updated below. This keeps the
                                // last few rows of the old page in view.
                                recycleList.scrollToPosition(endcol - 4);
                                startcol = start_temp;
                                endcol = end_temp;
                            }
                        }
                    });
                    if ((!searchTxt.equalsIgnoreCase("") || !spSearch.isShown()) && !activity_name.equalsIgnoreCase("phone_list")) {
                        // Counts of 1500 or more are shown as "More than" that count.
                        txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                    } else {
                        if (activity_name.equalsIgnoreCase("phone_list")) {
                            txtTotalMF.setText(getTotalCount_new() + (Constants.searchcount < 1500 ? " Searched " +Constants.searchcount  : "More than " + Constants.searchcount));
                        }
                    }
                    issearching = false;
                }
                if(AppController.is_new_search_found)
                    typeSearchDisplay(edtSearch.getText().toString());


            }
        }.execute();
    }

}
