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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.VoterListAdapter;
import com.mobile.new_monikatai.AppController;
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
    private TextView txtNoList, txtTotalMF;
    private Spinner spSearch, spWardList, spBoothList;
    private EditText edtLast;
    public ProgressBar smallpg;
    private VoterListAdapter adapter;
    private BoothListAdapter booth_adapter;
    String yadi_bhag = "", file_type = "", color_cast_id = "";
    String summary_constno = "", summary_yadi_bhag = "", ConstName = "";
    LinearLayoutManager mLayoutManager;
    boolean isScrolling = false;
    int currentItem, totalItem, scrollOutItem;
    boolean issearching = false;
    ArrayList<VoterBean> DataAry = null;
    public int startcol = 0, endcol = 100, recordtotal = 0;

    public String getTotalCount(String code) {
        String total_count = "";
        SQLiteDatabase myDatabase = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        try {
            String qry = "";
                if (code.toUpperCase().indexOf("WHERE") != -1 && code.toUpperCase().indexOf("ORDER") != -1) {
                    String codeqry = code.toUpperCase().substring(code.toUpperCase().indexOf("WHERE"), code.toUpperCase().indexOf("ORDER") - 1);
                    String join_bhag = "";
                    if (codeqry.toUpperCase().indexOf("C.") != -1) {
                        join_bhag = " left join Bhag c on a.BhagNo=c.SrNo ";
                    }
                    qry = "select count(A.srno) As Total,(SELECT COUNT (A.srno) from MatadarFirstYadi A " + join_bhag + codeqry + " and  A.SexEnglish='M' ) as TotalMale,(SELECT COUNT (A.srno) from MatadarFirstYadi A " + join_bhag + codeqry + " and A.SexEnglish='F' ) as TotalFemale  From MatadarFirstYadi A " + join_bhag + codeqry + "";
                } else {
                    qry="select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
                }
            Log.e("qr12", "" + qry);
            cursor = myDatabase.rawQuery(qry, null);
            if (cursor.moveToNext()) {
                total_count = "Total Voter : " + cursor.getString(0) + " Male :" + cursor.getString(1) + " Female : " + cursor.getString(2);
                recordtotal = Integer.parseInt(cursor.getString(0));
            }


        } catch (Exception e) {
        } finally {
            // closing connecton
            if (cursor != null) {
                cursor.close();
            }
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return total_count;
    }

    public String getTotalCount_new(String total_voter) {
        Log.e("ContentValues", "getTotalCount_new: " + total_voter);
        SQLiteDatabase myDatabase = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        String total_count = "";
        try {
            String query = "";
            ArrayList<String> queryArgs = new ArrayList<String>();
            if (spBoothList.getSelectedItem() != null) {
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                        yadi_bhag = "0";
                    } else {
                        String[] split2 = spBoothList.getSelectedItem().toString().split("-");
                        yadi_bhag = (file_type.equalsIgnoreCase("4")) ? split2[1] : split2[0];
                        summary_constno = file_type.equalsIgnoreCase("4") ? split2[0] : spWardList.getSelectedItem().toString();
                    }
                }
            } else {
                yadi_bhag = summary_yadi_bhag;
            }

            if (yadi_bhag.equalsIgnoreCase("0")) {
                query = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";

            } else {
                String newQry = "";

                if (file_type.equalsIgnoreCase("2")) {
                    if (!CheckMultiLangConsNO(summary_constno).equalsIgnoreCase("")) {
                        newQry = "  and gaon=?";
                    }
                } else {
                    if (!CheckMultiLangConsNO(summary_constno).equalsIgnoreCase("")) {
                        newQry = "  and ConstNo=CAST(? AS INTEGER)";
                    }

                }

                query = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=CAST(? AS INTEGER)" + newQry + "";
                queryArgs.add(yadi_bhag);
                if (!newQry.equals("")) {
                    queryArgs.add(summary_constno);
                }
            }
            Log.e("qr13", "" + query);
            cursor = myDatabase.rawQuery(query, queryArgs.toArray(new String[0]));
            if (cursor.moveToNext()) {
                total_count = "Total Voter : " + cursor.getString(0) + " Male :" + cursor.getString(1) + " Female : " + cursor.getString(2);
                recordtotal = Integer.parseInt(cursor.getString(0));
            }


        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        } finally {
            // closing connecton
            if (cursor != null) {
                cursor.close();
            }
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        Log.e("ContentValues", "total_count: " + total_count);

        return total_count;
    }


    public synchronized void showVoterList_New(final String activity_name, final String edtLast2, final String hd_extra, final int start, final int end, final String spSearch_select, final boolean isForSearch) {
        DataAry = new ArrayList<VoterBean>();
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            String BOOTH = null;
            String PARAM = null;
            String CONSTNO = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                smallpg.setVisibility(View.VISIBLE);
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

                    case "HouseNo_List":
                        String[] hd_split = hd_extra.split("#");
                        BOOTH = hd_split[1];
                        PARAM = hd_split[0];
                        CONSTNO = summary_constno;
                        break;


                    case "voter_list":

                    case "visited_voter":

                    case "effective_voter":

                    case "dead_voter":

                    case "phone_list":
                    case "search_list":
                        String[] split2 = spBoothList.getSelectedItem().toString().split("-");
                        String wardno = null;
                        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                yadi_bhag = "0";
                            } else {

                                yadi_bhag = (file_type.equalsIgnoreCase("4")) ? split2[1] : split2[0];
                                wardno = Constants.file_type.equalsIgnoreCase("4") ? split2[0] : spWardList.getSelectedItem().toString();
                            }
                        }
                        BOOTH = yadi_bhag;
                        PARAM = "";
                        CONSTNO = Constants.file_type.equalsIgnoreCase("4") ? wardno : spWardList.getSelectedItem().toString();


                        break;


                    case "booth_wise_voter_list":
                        BOOTH = summary_yadi_bhag;
                        PARAM = "";
                        CONSTNO = summary_constno;
                        break;

                    case "color_list":

                    case "cast_list":
                        BOOTH = summary_yadi_bhag;
                        PARAM = color_cast_id;
                        CONSTNO = summary_constno;
                        break;


                }
            }

            @Override
            protected ArrayList<VoterBean> doInBackground(Void... Void) {
                Log.d("ContentValues", "doInBackground: 2323");
                final String finalQry = selectMatdarYadi_New(activity_name, edtLast2, BOOTH, PARAM, CONSTNO, spSearch_select);
                if (!AppController.is_new_search_found) {
                    DataAry = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, isForSearch);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtTotalMF.setText("");
                            String totalVoter = getTotalCount(finalQry);
                            txtTotalMF.setText(totalVoter);
                        }
                    });
                }
                return DataAry;
            }

            @Override
            protected void onPostExecute(ArrayList<VoterBean> overallList) {
                super.onPostExecute(overallList);
                issearching = false;
                if (overallList != null) {
                    smallpg.setVisibility(View.INVISIBLE);
                    if (overallList.size() == 0 && !AppController.is_new_search_found) {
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
                            if (!AppController.is_new_search_found) {
                                ArrayList<VoterBean> youModels = (ArrayList<VoterBean>) overallList.clone();

                                booth_adapter = new BoothListAdapter(
                                        AllVoterList.this, youModels, activity_name,
                                        new CustomItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                            }
                                        });
                            }
                            recycleList.getRecycledViewPool().clear();
                            recycleList.setAdapter(booth_adapter);


                        } else {


                            if (!AppController.is_new_search_found) {
                                ArrayList<VoterBean> youModels = (ArrayList<VoterBean>) overallList.clone();
                                adapter = new VoterListAdapter(
                                        AllVoterList.this, youModels, activity_name,
                                        new CustomOnClickListner() {
                                            @Override
                                            public void onClick(View v) {
                                                Constants.recyclerend = end;
                                                Constants.recyclerstart = start;
                                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                                TextView txtSrNo, txtYadiBhag, txtVoterName;
                                                txtSrNo = (TextView) v.findViewById(R.id.txtSrNo);
                                                txtYadiBhag = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                                txtVoterName = (TextView) v.findViewById(R.id.txtVoterName);

                                                Intent intent = new Intent(AllVoterList.this, NewVoterDetails.class);
                                                intent.putExtra("sr_no", txtSrNo.getText().toString());
                                                intent.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                                intent.putExtra("constNo", txtYadiBhag.getTag().toString());
                                                intent.putExtra("file_type", file_type);
                                                startActivity(intent);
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
                                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        isScrolling = true;
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    currentItem = mLayoutManager.getChildCount();
                                    totalItem = mLayoutManager.getItemCount();
                                    scrollOutItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                                    int sevenex = currentItem + scrollOutItem + (recordtotal - endcol);
                                    // load the next page once the end of the loaded list is reached
                                    if (isScrolling && (currentItem + scrollOutItem >= totalItem) && sevenex > recordtotal) {
                                        isScrolling = false;

                                        int ent = sevenex, stat = endcol, size = 100;
                                        int lastRecord = recordtotal - endcol;
                                        if (lastRecord >= size) {
                                            ent = endcol + 100;
                                        }

                                        displayData("onscroll11", stat, ent, false);
                                        recycleList.scrollToPosition(endcol - 4);
                                        startcol = stat;
                                        endcol = ent;
                                    }
                                }
                            });

                            if ((edtLast2.equalsIgnoreCase("") && spSearch.isShown()) || activity_name.equalsIgnoreCase("phone_list")) {
                                if (activity_name.equalsIgnoreCase("phone_list")) {
                                    txtTotalMF.setText("" + getTotalCount_new("c") + (Constants.searchcount < 1500 ? " Searched " + Constants.searchcount : "More than " + Constants.searchcount));
                                }

                            } else {

                                txtTotalMF.setText((Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount));
                            }
                            issearching = false;
                        }

                    }
                }
                if (AppController.is_new_search_found) {
                    typeSearchDisplay(edtLast.getText().toString());
                }
            }
        }.execute();
    }

    public String CheckMultiLangConsNO(String param) {

        String[] ward = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
        String[] gaon = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
        String[] gan = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};
        Arrays.sort(ward);
        Arrays.sort(gaon);
        Arrays.sort(gan);
        System.out.println();
        return contains(ward, param) == true || contains(gan, param) == true || contains(gaon, param) == true ? "" : param;
    }
}
