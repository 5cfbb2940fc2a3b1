package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

/**
 * Builds the SQL for the voter-list screens from the activity name, booth, constituency and search
 * spinner. It then shows the matching total in txtTotalMF.
 */
public class SearchList extends Activity {
    private Spinner spSearch;
    private EditText edtname;
    private TextView txtTotalMF;
    GetData gss;
    /**
     * These are filter inputs that selectMatdarYadi reads through SearchList.this. Store them
     * unescaped, since quotes are doubled when the query is built. tmpSelectCriteria is
     * overwritten on every call.
     */
    String section_no="", duplicate_name="", house_no="", family_surname="", tmpSelectCriteria = "";
    /**
     * Select_Criteria1 is reloaded from setting "1" on each call. The qry field is shadowed by the
     * local array in selectMatdarYadi.
     */
    String file_type="",summary_yadi_bhag="",qry="",ConstName="",Select_Criteria1="";

    /*-------------------------------------------- Select Searching -----------------------------------*/
    public String selectMatdarYadi(final String activity_name, final String searchTxt, final String booth, final String parameter, final String voter_constno) {
        // Builds the list query for activity_name and returns it. The one-element arrays let the
        // anonymous Runnable write results back, because it may capture only effectively final
        // locals.
        final String[] qry = {""};
        final String[] TmpSearch = {""};
        final String[] orderBy = {""};
        final String boothValue = booth;
        final String parameterValue = parameter;
        // Activity.runOnUiThread runs the Runnable at once when the caller is already on the UI
        // thread, and only posts it otherwise. So the returned qry[0] holds the built query only
        // for UI-thread callers. From any other thread the method can return before the Runnable
        // has run and hand back the empty string.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String ConstNo="";
                // Every value that goes into the SQL text has its single quotes doubled first.
                // booth and parameter must not be null, since they are dereferenced without a null
                // check.
                String booth = sqlText(boothValue);
                String parameter = sqlText(parameterValue);
                String section_no = sqlText(SearchList.this.section_no);
                String duplicate_name = sqlText(SearchList.this.duplicate_name);
                String house_no = sqlText(SearchList.this.house_no);
                String family_surname = sqlText(SearchList.this.family_surname);
                String summary_yadi_bhag = sqlText(SearchList.this.summary_yadi_bhag);
                String ConstName = sqlText(SearchList.this.ConstName);
                // "All ward / village / gan" entries in the supported languages mean no constituency filter
                if(voter_constno!=null){
                    String[] colors = { "All Ward", "\u0aac\u0aa7\u0abe \u0ab5\u0acb\u0ab0\u0acd\u0aa1", "\u0938\u092d\u0940 \u0935\u093e\u0930\u094d\u0921", "\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0cb5\u0cbe\u0cb0\u0ccd\u0ca1\u0ccd","\u0938\u0930\u094d\u0935 \u092a\u094d\u0930\u092d\u093e\u0917"};
                    String[] colors1 = { "All Gaon","\u0aac\u0aa7\u0abe \u0a97\u0abe\u0a93\u0aa8","\u0938\u092d\u0940 \u0917\u093e\u0902\u0935","\u0c86\u0cb2\u0ccd \u0c97\u0cbe\u0ca8\u0ccd","\u0938\u0930\u094d\u0935 \u0917\u093e\u0935"};
                    String[] colors2 = { "All Gan","\u0aac\u0aa7\u0abe \u0a97\u0aa8","\u0938\u092c \u0917\u0923","\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0c97\u0ca8\u0ccd","\u0938\u0930\u094d\u0935 \u0917\u0923"};
                    Arrays.sort(colors);
                    Arrays.sort(colors1);
                    Arrays.sort(colors2);
                    System.out.println();
                    // A voter_constno matching any of these labels leaves ConstNo empty, which
                    // drops every a.ConstNo condition below. Any other value is escaped and used
                    // as the constituency number.
                    if((contains(colors, voter_constno)) || (contains(colors1, voter_constno))  || (contains(colors2, voter_constno))){
                        ConstNo="";
                    }else
                        ConstNo=sqlText(voter_constno);
                }else
                    ConstNo="";
                gss = new GetData();
                // Setting "1" selects the sort criterion, and a null setting is passed on as "".
                // If either call throws, orderBy[0] stays empty and the queries are built without
                // a sort suffix.
                try{
                    Select_Criteria1 = GetData.getSetting("1");
                    if(Select_Criteria1!=null) {
                        if(Select_Criteria1.equalsIgnoreCase("")){
                            Select_Criteria1="";
                        }
                        orderBy[0] = GetData.sortOrderFunction(activity_name,Select_Criteria1);
                    }
                    else {
                        orderBy[0] = GetData.sortOrderFunction(activity_name,"");
                    }
                }catch (Exception e){
                }
                // search_list reads only MatadarFirstYadi. Every other activity also joins Booth
                // for the booth names and VoterImgs for the image, and adds ConstName as a literal
                // column. The filters below use the aliases FullNameEng and FullNameUni, which
                // SQLite resolves from this select list, so those alias names must stay in both
                // variants.
                if (activity_name.equalsIgnoreCase("search_list")){
                    tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ,a.Surname \n" +
                            ",a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.ColourNo " +
                            ",trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                            ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni from MatadarFirstYadi a";
                } else {
                    tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish " +
                            ",a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo," +
                            "a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name"+
                            ", a.VoterImage,'" + ConstName + "',a.Is_Visited,a.Voted,v.JPGIMAGE"+
                            ", trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng" +
                            ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                            " from MatadarFirstYadi a" +
                            " Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo" +
                            " Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
                }

                String[] searchFun = getResources().getStringArray(R.array.SearchByList);

                StringBuilder sb = new StringBuilder();
                // Conditions are joined with " and " only once sb has content, so sb never starts
                // with a connector. For example ConstNo "12" and booth "3" give " a.ConstNo='12'
                // and  a.YadiBhag='3'".
                if(!ConstNo.equalsIgnoreCase(""))
                    sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.ConstNo='").append(ConstNo).append("'");
                // "0" and "Booth " (with its trailing space) both mean no booth was chosen. The
                // list cases below test "0"; the summary cases test "Booth ".
                if (!booth.equalsIgnoreCase("0") && !booth.equalsIgnoreCase("Booth ")) {
                    sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.YadiBhag='").append(booth).append("'");
                }
                /*------------------------------------------------- for dropdown search by ------------------------------------*/
                if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[0])) {
                    edtname.setHint(getResources().getString(R.string.name));
                    String abc = edtname.getText().toString().trim().replace("'", "''");
                    // The text is split on single spaces, and every word must occur in the English
                    // or the Unicode full name. Empty text still yields one empty word, giving
                    // like '%%', which matches every non-null name. For example "ram patil" gives
                    // two and-joined clauses, one for "ram" and one for "patil".
                    String dd[] = abc.split(" ");
                    for (int j = 0; j < dd.length; j++) {
                        if (j == 0) {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%" + dd[j].trim() + "%'  or  FullNameUni like '%" + dd[j].trim() + "%' ) ");
                        } else {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%" + dd[j].trim() + "%' or  FullNameUni like '%" + dd[j].trim() + "%' ) ");
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[4])) {
                    edtname.setHint(getResources().getString(R.string.name));
                    // Input type 1 is InputType.TYPE_CLASS_TEXT and 2 is TYPE_CLASS_NUMBER. Hint
                    // and input type follow the spinner choice in effect when the query is built.
                    edtname.setInputType(1);
                    String abc1 = edtname.getText().toString().trim().replace("'", "''");
                    String dd[] = abc1.split(" ");
                    // For other states the words are joined in order into one pattern on the
                    // English name only. For example "ram patil" gives like '%ram% patil%%'. Word
                    // order matters here, unlike in the per-word branch below.
                    if(Constants.isforOtherState){
                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < dd.length; i++) {
                            sb1.append(i == 0 ? "" : " ").append(dd[i]).append("%");
                        }
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(sb1)
                                .append("%'");
                    }else {
                        for (int j = 0; j < dd.length; j++) {
                            sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (FullNameEng like '%").append(dd[j].trim())
                                    .append("%' or  FullNameUni like '%").append(dd[j].trim());
                            sb.append("%' ) ");
                        }
                    }
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[1])) {
                    edtname.setHint(getResources().getString(R.string.sr_no));
                    edtname.setInputType(2);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase(""))
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.SrNo = '").append(edtname.getText().toString().trim().replace("'", "''")).append("'");
                } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[2])) {
                    edtname.setHint(getResources().getString(R.string.card_no));
                    edtname.setInputType(1);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase(""))
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" a.CardNo like  '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%'");
                }else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchFun[3])) {
                    edtname.setHint(getResources().getString(R.string.mobile_no));
                    edtname.setInputType(1);
                    if (!edtname.getText().toString().trim().equalsIgnoreCase("")) {
                        sb.append(sb.toString().trim().length() > 0 ? " and " : "").append(" (a.MobileNo like '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%'");
                        sb.append(" or ").append("PhoneNo like '%").append(edtname.getText().toString().trim().replace("'", "''")).append("%')");
                    }
                }
                // TmpSearch[0] gets a where clause only when sb holds at least one condition. The
                // list cases below append " and ..." straight onto it, so they rely on sb being
                // non-empty.
                TmpSearch[0] = tmpSelectCriteria + (sb.toString().trim().length() > 0 ? " where " : "") + sb;
                try {
                    // An activity_name not listed here leaves qry[0] empty. Any exception while
                    // building is swallowed and leaves qry[0] as it was at that point.
                    switch (activity_name) {
                        case "alpha_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                // In the summary cases searchTxt only picks the branch and never
                                // enters the SQL. parameter is a prefix match, so "A" gives
                                // FullNameEng like 'A%'.
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' ) "+((sb.toString().trim().length() > 0 )?" and "+sb:"")+orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                                + "and  ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ((FullNameEng like '" + parameter + "%' ))   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' ) and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (FullNameEng like '" + parameter + "%' )  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  (FullNameEng like '" + parameter + "%' )  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  (FullNameEng like '" + parameter + "%' ) and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            }

                            break;
                        case "surname_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    // upper() on both sides makes the English surname match
                                    // case-insensitive. The Unicode surname must match exactly.
                                    qry[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')    " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')    " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname ='" + parameter + "')   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "') and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname='" + parameter + "')  and a.ConstNo='"+ConstNo+"'  " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' "
                                            + "and  ( upper(a.SurnameEnglish)=upper('" + parameter + "') or a.Surname ='" + parameter + "') and a.ConstNo='"+ConstNo+"'   " +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                            }

                            break;
                        case "HouseNo_List":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'" +((sb.toString().trim().length() > 0 )?" and "+sb:"")+ orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.HouseNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and  a.HouseNo='" + parameter + "'  and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and   a.HouseNo='" + parameter + "' and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "address_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    // address_summary filters on the section_no field, not on
                                    // parameter.
                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "'  and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "' and a.SectionNo ='" + section_no + "' and a.ConstNo='" + ConstNo + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "changed_address":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && (booth.equalsIgnoreCase(("Booth ")) || booth.equalsIgnoreCase("0"))) {
                                    // A parameter of "~" means any changed address. Otherwise
                                    // upper() is applied to the columns only, so parameter must
                                    // already be upper case for letters to match. Rows need a
                                    // CAdd1 or CAdd1English that is neither empty nor "0". Here
                                    // booth "0" also counts as no booth.
                                    qry[0] = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "")
                                            + "   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "")
                                            + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "")
                                            + "   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + " and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                            + ((!parameter.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')" : "") + "  and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')   and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'') and  (upper(a.CAdd1) ='" + parameter + "'" + "" + "" + "  or upper(a.CAdd1English)='" + parameter + "')  and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "area_voter":
                            // parameter must contain a '-'. The text between the first and second
                            // '-' is used, for example "x-12-y" gives "12", and it prefix-matches
                            // the Bhag name in either language. Without a '-' the index throws,
                            // the catch swallows it and qry[0] stays empty.
                            String bhag_no = parameter.split("-")[1];
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%')   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%')   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + bhag_no + "%' or c.NameEnglish like '" + bhag_no + "%') and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "dubar_summary":
                            String[] mySearchName = duplicate_name.split(" ");
                            // The duplicate-name queries do not use tmpSelectCriteria, sb or
                            // orderBy. duplicate_name is a prefix match on a.Fullname of
                            // AllDubarVoterSummery.
                            String subQry="Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname like ";

                            String subQry1="select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                    "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                    " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                    "where a.Fullname like ";

                            // A Constants.file_type of "4" switches to inner joins that also match
                            // on ConstNo, so rows without a matching MatadarFirstYadi or Booth
                            // entry are dropped. This reads Constants.file_type, not the file_type
                            // field.
                            if(Constants.file_type.equalsIgnoreCase("4")){
                                subQry=subQry1;
                            }
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = subQry + " '" + duplicate_name + "%'";

                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'";
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.YadiBhag='"+booth+"'";
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.YadiBhag='"+booth+"'";
                                }
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.ConstNo='"+ConstNo+"'";

                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'  and a.ConstNo='"+ConstNo+"'";
                                } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = subQry + " '" + duplicate_name + "%'  and a.ConstNo='"+ConstNo+"' and a.YadiBhag='"+booth+"'";
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = subQry + " '" + duplicate_name + "%' and a.ConstNo='"+ConstNo+"' and a.YadiBhag='"+booth+"'";
                                }

                            }

                            break;
                        case "family_summary":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    // When Constants.isforOtherState is set, the surname condition
                                    // is left out and only section and house number filter. The
                                    // house number compares case-insensitively.
                                    qry[0] = tmpSelectCriteria + " where " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'    " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                } else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth "))){
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'  " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))"))  + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                }
                            } else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : (" (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where   " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'    " + (Constants.isforOtherState ? "" : ("  and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0 ) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.YadiBhag='" + booth + "'  " + (Constants.isforOtherState ? "" : (" and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")) + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='"+ConstNo+"'   "
                                            + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }

                            break;
                        case "last_day_manage":
                            // In last_day_manage the booth argument carries a vote flag rather
                            // than a booth. "Y" filters on a.Voted='Y', "A" drops the vote
                            // condition, and any other value goes into the a.Voted comparisons as
                            // given. A summary_yadi_bhag of "All Booth" covers all booths and is
                            // capped at 1500 rows. Any other value is used as the YadiBhag and is
                            // not capped.
                            if (ConstNo.equalsIgnoreCase(""))
                                if (booth.equalsIgnoreCase("Y")) {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + orderBy[0];
                            } else if (booth.equalsIgnoreCase("A")) {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "'    " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'    " + orderBy[0];
                            } else {
                                if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "' or a.Voted='' and a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else
                                    qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "' or a.Voted='' and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + orderBy[0];
                            }
                        else if (booth.equalsIgnoreCase("Y")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "'  and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        } else if (booth.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where  a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "' or a.Voted='' and a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'    " + orderBy[0] + " limit 0,1500";
                            else
                                qry[0] = tmpSelectCriteria + " where a.Voted='" + booth + "' or a.Voted='' and a.ColourNo='" + parameter + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                        }
                            break;
                        case "phone_list":
                        case "phone_analysis_list":
                            // The 1500-row cap is dropped only when both searchTxt and a booth
                            // other than "0" are given.
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')    " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + orderBy[0] + " limit 0,1500";
                            break;
                        case "visited_analysis_list":
                        case "visited_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and a.Is_Visited=1   " + orderBy[0] + " limit 0,1500";
                            break;
                        case "nonvoted_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                // A Voted value of 'N' or empty both count as not voted.
                                qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and (a.Voted='N' or a.Voted='')   " + orderBy[0];
                            break;
                        case "voted_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.voted='Y'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.voted='Y'   " + orderBy[0];

                            break;
                        case "email_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.EmailId<>''   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.EmailId<>''   " + orderBy[0];

                            break;
                        case "female_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='F'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.sexEnglish='F'   " + orderBy[0];

                            break;
                        case "male_list":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0"))) {
                                qry[0] = TmpSearch[0] + " and a.sexEnglish='M'   " + orderBy[0] + " limit 0,1500";
                                break;
                            }
                            qry[0] = TmpSearch[0] + " and a.sexEnglish='M'   " + orderBy[0];

                            break;
                        case "voter_list":
                        case "booth_wise_voter_list":
                            // "limit 0,1500" is SQLite's offset,count form: the first 1500 rows,
                            // starting at offset 0.
                            qry[0] = TmpSearch[0] + "   " + orderBy[0] + " limit 0,1500";
                            break;
                        case "search_list":
                            qry[0] = TmpSearch[0] + "   " + orderBy[0] + " limit 0,1500";
                            break;
                        case "color_list":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'   " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'    " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'    " + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'   " + orderBy[0];
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'    " + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where a.ColourNo='" + parameter + "' and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + orderBy[0];
                            }
                            break;
                        case "cast_list":
                            if (ConstNo.equalsIgnoreCase("")) {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {

                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'    " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                            }else {
                                if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth "))) {
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                } else if (!searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "'  and a.ConstNo='"+ConstNo+"'  " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0] + " limit 0,1500";
                                else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "'  and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];
                                else if (searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("Booth ")))
                                    qry[0] = tmpSelectCriteria + " where  a.CastNo='" + parameter + "' and a.YadiBhag='" + booth + "' and a.ConstNo='"+ConstNo+"'   " + ((sb.toString().trim().length() > 0) ? " and " + sb : "") + orderBy[0];

                            }

                            Log.e("qry1111","------>"+qry[0]);

                            break;
                        case "dead_analysis_list":
                        case "dead_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and  a.Status='Y'   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.Status='Y'   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and  a.Status='Y'   " + orderBy[0] + " limit 0,1500";

                            break;
                        case "effective_voter":
                            if (searchTxt.equalsIgnoreCase("") && booth.equalsIgnoreCase(("0")) && ConstNo.equalsIgnoreCase("")) {
                                qry[0] = TmpSearch[0] + " and  a.SocialImpression='*'   " + orderBy[0] + " limit 0,1500";
                                break;
                            } else if (!searchTxt.equalsIgnoreCase("") && !booth.equalsIgnoreCase(("0")))
                                qry[0] = TmpSearch[0] + " and a.SocialImpression='*'   " + orderBy[0];
                            else
                            qry[0] = TmpSearch[0] + " and a.SocialImpression='*'   " + orderBy[0] + " limit 0,1500";
                            break;
                    }

                    // The label is cleared first, so a failing count leaves it empty rather than
                    // showing the previous total.
                    txtTotalMF.setText( "" );
                    String str1 = getTotalCount_new();
                    txtTotalMF.setText(str1);
                } catch (Exception e) {
                }
            }
        });
        return qry[0];
    }

    /**
     * Doubles single quotes for use inside SQL string literals, so "it's" becomes "it''s". null is
     * returned as null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
