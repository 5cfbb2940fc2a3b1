package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;

public class SearchList extends Activity  {


    private EditText edtname, edtcardno, edtsrno;

    private TextView txtSelBooth, txtSelWard, txtTitle, txtParam, txtTotalMF, txtSearch, txtNoList;
    private LinearLayout linearAge, linearTotal, linearSearch, linearParam;
    private RecyclerView recycleList;
    private Spinner spBoothList, spWardList, spAgeFrom, spAgeTo, spSearch;
    private com.mobile.new_monikatai.Adapter.SearchListAdaptor adapter;
    /**
     * These fields keep their values between searches. Both yadi_bhag and tmpWhereClause carry
     * over when a call does not reassign them.
     */
    String activity_name = "", searchtext = "", yadi_bhag = "", tmpSelectCriteria = "", tmpWhereClause = "";
    LinearLayoutManager mLayoutManager;

    public ProgressBar smallpg;
    String file_type = "", ConstName = "", Select_Criteria1 = "";
    GetData gss;
    boolean issearching = false;

    /**
     * This must run before showAgeWiseVoterList, which reads these views without null checks.
     */
    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearTotal = (LinearLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        smallpg = (ProgressBar) findViewById(R.id.smallpg);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spAgeFrom = (Spinner) findViewById(R.id.spAgeFrom);
        spAgeTo = (Spinner) findViewById(R.id.spAgeTo);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setSelection(0);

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

        edtname = (EditText) findViewById(R.id.edtname);
        edtname.setHint(getResources().getString(R.string.search));
        edtcardno = (EditText) findViewById(R.id.edtcardno);
        edtsrno = (EditText) findViewById(R.id.edtsrno);

    }

    // Builds the age-filtered voter query and fills the result list.
    public void showAgeWiseVoterList(String strAgeWise, String BoothList, String strAgeWise_from, String strAgeWise_to, String WardList, int start, int end, boolean IsLoadMoreCall) {
        // yadi_bhag is a field and only changes when both spinners are off "Select". Otherwise the
        // previous call's value is reused. Both spinners must have a selected item, because this
        // line runs outside the try.
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            String tempBooth = spBoothList.getSelectedItem().toString();
            // The booth label is split on "-". With "12-A", file type "4" takes "A" and any other
            // type takes "12".
            String[] CheckBooth = tempBooth.split("-");
            // "Booth - All" maps to "0", which the branches below treat as no YadiBhag filter.
            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All"))
                yadi_bhag = "0";
            else {
                if (file_type.equalsIgnoreCase("4"))
                    yadi_bhag = CheckBooth[1];
                else yadi_bhag = CheckBooth[0];
            }

        }
        StringBuilder Select_Criteria_builder = new StringBuilder();
        // An empty constNo means the query gets no ConstNo condition.
        String constNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
        // Name criteria are built only when the search text contains a space. A single word leaves
        // the builder empty, even though the where clauses below still insert it whenever
        // searchtext is non-empty.
        if (strAgeWise.indexOf(" ") != -1) {
            String[] str = strAgeWise.split(" ");
            if (Constants.isforOtherState) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < str.length; i++) {
                    // Words are joined in order, each followed by "%", with single quotes doubled
                    // for the SQL literal. "ram pa" becomes like '%ram% pa%%', so the words must
                    // appear in that order within the concatenated name.
                    stringBuilder.append(i == 0 ? "" : " ").append(str[i].replace("'", "''")).append("%");
                }
                // The builder is new at this point, so this always appends an empty prefix.
                Select_Criteria_builder.append(Select_Criteria_builder.toString().trim().length() > 0 ? " and " : "");
                Select_Criteria_builder.append(" (a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(stringBuilder).append("%' or a.Surname||' '||a.FirstName||' '||a.MiddleName  like '%").append(stringBuilder).append("%')");

            } else {
                // In this mode each word gets its own clause, joined with "and", so the words may
                // match in any order. Each clause tests the FullNameEng and FullNameUni aliases
                // defined in the select list. A double space yields an empty word, and that clause
                // becomes like '%%'.
                for (int i = 0; i < str.length; i++) {
                    String word = str[i].trim().replace("'", "''");
                    Select_Criteria_builder.append(Select_Criteria_builder.toString().trim().length() > 0 ? " and " : "");
                    Select_Criteria_builder.append(" (FullNameEng like '%").append(word).append("%' or  FullNameUni like '%").append(word).append("%') ");

                }
            }
        }


        // ConstName is spliced in as a constant column, so every row carries the same value. Booth
        // joins on both YadiBhag and ConstNo. Images join on the three base-number columns.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish,a.Surname,a.FirstName" +
                ",a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression" +
                ",a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',Other_Info_1,Other_Info_2" +
                ",v.JPGIMAGE, a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FullNameEng ," +
                "a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName as FullNameUni from MatadarFirstYadi a Left" +
                " Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
        gss = new GetData();
        String tmpOrderBy = "";
        // The order clause comes from setting "1", and null is passed on as "". If anything here
        // throws, tmpOrderBy stays "" and the query has no ordering.
        try {
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase("")) {
                    Select_Criteria1 = "";
                }
                tmpOrderBy = GetData.sortOrderFunction(activity_name, Select_Criteria1);
            } else {
                tmpOrderBy = GetData.sortOrderFunction(activity_name, "");
            }
        } catch (Exception ex) {

        }
        try {
            // "From" and "To" are the age spinners' placeholder labels. With both unset there is
            // no age filter. With only one set, ages must equal that value exactly. With both set,
            // Between includes both ends.
            if (strAgeWise_from.equalsIgnoreCase("From") && strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        // Every branch caps the query at 1500 rows. The count label at the end
                        // relies on that same 1500.
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (BoothList.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";

                    }
                } else {
                    if (constNo.equalsIgnoreCase("")) {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = "   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "'    " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))

                                tmpWhereClause = " where  " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";

                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + "   " + tmpOrderBy + " limit 0,1500";

                        }
                    } else {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        }
                    }
                }
            } else if (!strAgeWise_from.equalsIgnoreCase("From") && strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_from + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_from + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                    }
                } else {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_from + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_from + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_from + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                    }
                }
            } else if (strAgeWise_from.equalsIgnoreCase("From") && !strAgeWise_to.equalsIgnoreCase("To")) {
                if (constNo.equalsIgnoreCase("")) {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                    }
                } else {
                    if (searchtext.equalsIgnoreCase("")) {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where   a.Age = '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age = '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                    } else {
                        if (yadi_bhag.equalsIgnoreCase("0"))
                            tmpWhereClause = " where  a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        else
                            tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age = '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                    }
                }
            } else {
                // A label that is not a number throws here, and the outer catch ends the call
                // without touching the list. When from is greater than to, only a toast is shown,
                // and the stale tmpWhereClause field is still used below.
                if (Integer.parseInt(strAgeWise_from) <= Integer.parseInt(strAgeWise_to)) {
                    if (constNo.equalsIgnoreCase("")) {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + "    " + tmpOrderBy + " limit 0,1500";
                        }
                    } else {
                        if (searchtext.equalsIgnoreCase("")) {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and a.ConstNo='" + constNo + "'   " + tmpOrderBy + " limit 0,1500";
                        } else {
                            if (yadi_bhag.equalsIgnoreCase("0"))
                                tmpWhereClause = " where  a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                            else
                                tmpWhereClause = " where  a.YadiBhag='" + yadi_bhag + "' and   a.Age Between '" + strAgeWise_from + "' and '" + strAgeWise_to + "' and " + Select_Criteria_builder + " and a.ConstNo='" + constNo + "'    " + tmpOrderBy + " limit 0,1500";
                        }
                    }
                } else
                    Toast.makeText(SearchList.this, getResources().getString(R.string.age_select), Toast.LENGTH_SHORT).show();
            }
            // tmpWhereClause is a field, so if no branch above assigned it, this query reuses the
            // previous call's clause. On the first call it is empty, giving the bare select.
            String finalQry = tmpSelectCriteria + tmpWhereClause;

            // The full query is logged at error level on every call.
            Log.e("AgeWise Qry", finalQry);
            ArrayList<VoterBean> voterbeans = DatabaseManagement.GetDataVoterList(finalQry, activity_name, ConstName, start, end, IsLoadMoreCall);
            // On an empty result, the adapter already attached is left in place and only the
            // no-list text is shown.
            if (voterbeans.size() == 0) {
                linearSearch.setVisibility(View.VISIBLE);
                txtNoList.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.GONE);
                issearching = false;
            } else {
                txtNoList.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                txtTotalMF.setVisibility(View.VISIBLE);
                adapter = new com.mobile.new_monikatai.Adapter.SearchListAdaptor(SearchList.this, voterbeans, activity_name, new CustomOnClickListner() {
                    @Override
                    public void onClick(View view) {
                        // The page bounds and tapped position are stored in static fields of
                        // Constants before the details screen starts.
                        Constants.recyclerend = end;
                        Constants.recyclerstart = start;
                        Constants.recyclerposition = recycleList.getChildViewHolder(view).getAdapterPosition();
                        TextView txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                        TextView txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag1);
                        TextView txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
                        Intent intent = null;
                        // Constants.isSurvey decides which details screen opens.
                        if (Constants.isSurvey)
                            intent = new Intent(SearchList.this, SurveyVoterDetails.class);
                        else
                            intent = new Intent(SearchList.this, NewVoterDetails.class);
                        // The row's serial text must read "part/serial", for example "12/345",
                        // which sends yadi_bhag "12" and sr_no "345". Text without a "/" throws
                        // here, and this click handler has no catch around it.
                        String[] tmpSerialNo = txtSrNo.getText().toString().trim().split("/");
                        intent.putExtra("sr_no", tmpSerialNo[1].trim());
                        intent.putExtra("yadi_bhag", tmpSerialNo[0].trim());
                        // txtYadiBhag1 must carry a tag, otherwise toString throws here.
                        intent.putExtra("constNo", txtYadiBhag.getTag().toString());

                        intent.putExtra("file_type", file_type);
                        SearchList.this.startActivity(intent);

                    }
                });
                // Each search attaches a new adapter. Clearing the recycled pool stops view
                // holders bound by the previous adapter from being reused by this one.
                mLayoutManager.setAutoMeasureEnabled(false);
                recycleList.getRecycledViewPool().clear();
                recycleList.setAdapter(adapter);

                // With 1200 found, this reads "Searched Records : 1200". At 1500 or more, it reads
                // "More than 1500". The label is only updated when search text is non-empty.
                if (!strAgeWise.equalsIgnoreCase(""))
                    txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                // This class only ever sets issearching to false.
                issearching = false;
            }

        } catch (Exception ex) {
        }
    }

}
