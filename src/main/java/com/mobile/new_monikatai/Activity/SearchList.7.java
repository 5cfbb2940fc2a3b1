package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

/**
 * Builds the SELECT text that list screens run against MatadarFirstYadi and the tables joined to
 * it. Every value is spliced into the string after sqlText doubles its single quotes, so the
 * result is plain SQL text with no bind parameters.
 */
public class SearchList extends Activity {
    /**
     * Extra filter inputs for particular list types: the section for address_summary and
     * family_summary, the name prefix for dubar_summary, house and surname for family_summary, and
     * the booth for last_day_manage. They hold raw text, and each call escapes copies of them.
     */
    String section_no = "";
    String duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    /**
     * Overwritten on every call with the SELECT ... FROM head chosen by list_type.
     */
    String tmpSelectCriteria = "";
    /**
     * Read only when flag_check equals R.id.edtname, so it must be bound before such a call.
     */
    private EditText edtname;
    String summary_yadi_bhag = "";
    String ConstName = "";
    /**
     * Holds the last value read from setting "1", which is passed to GetData.sortOrderFunction as
     * the sort choice.
     */
    String Select_Criteria1 = "";
    String TAG = "Searchlist";


    /**
     * Returns the query text for list_type. It returns "" when list_type matches no case or when
     * an exception is raised inside the switch. list_type and et_yadi_bhag must be non-null,
     * because they are dereferenced outside any try. flag_check decides how the generic condition
     * list in where_qry is assembled.
     */
    public String selectMatdarYadi_New(String list_type, String et_srno, String et_yadi_bhag, String et_name, String constNo, int flag_check) {


        String[] tmp_selection = {""};
        String[] where_qry = {""};
        String[] full_qry = {""};
        String[] order = {""};
        // Set to 1 when no booth is chosen. list types 9, 10 and 23 then cap the result at 1500
        // rows.
        int isnobooth = 0;

        Log.d(TAG, "selectMatdarYadi_New: 1");
        // A null constNo skips the label check and becomes "", the same as picking an "all" label.
        if (constNo != null) {
            // The label is matched as shown text in any of the supported languages. Adding a UI
            // language means adding its "all" label to each of these arrays, or that label would
            // be used as a ConstNo value.
            String PositionOfWard[] = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String PositionOfGaon[] = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String PositionOfGan[] = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            Arrays.sort(PositionOfWard);
            Arrays.sort(PositionOfGaon);
            Arrays.sort(PositionOfGan);
            System.out.println();
            // "all" entries in any language mean no constituency filter
            if (contains(PositionOfWard, constNo)) {
                constNo = "";
            } else if (contains(PositionOfGaon, constNo)) {
                constNo = "";
            } else if (contains(PositionOfGan, constNo)) {
                constNo = "";
            }
        } else {
            constNo = "";
        }
        // Escaping runs only after the label comparison above, so constNo is compared to the
        // labels exactly as it was passed in.
        et_srno = sqlText(et_srno);
        et_yadi_bhag = sqlText(et_yadi_bhag);
        et_name = sqlText(et_name);
        constNo = sqlText(constNo);
        // The fields are copied into escaped locals rather than escaped in place, so the stored
        // values stay raw and a second call does not double their quotes again.
        String section_no = sqlText(this.section_no);
        String duplicate_name = sqlText(this.duplicate_name);
        String house_no = sqlText(this.house_no);
        String family_surname = sqlText(this.family_surname);
        String summary_yadi_bhag = sqlText(this.summary_yadi_bhag);
        String ConstName = sqlText(this.ConstName);
        // Any exception from reading the setting or the sort order is swallowed. order[0] then
        // stays "", and every query below gets no sort suffix.
        try {
            Select_Criteria1 = GetData.getSetting("1");
            if(Select_Criteria1 != null){
                if(Select_Criteria1.equalsIgnoreCase("")){
                    Select_Criteria1 = "";
                }
                // order[0] is appended verbatim after the conditions in almost every case below.
                // The text returned here must therefore be able to follow a WHERE condition, or be
                // "".
                order[0] = GetData.sortOrderFunction(list_type,Select_Criteria1);
            }else{
                order[0] = GetData.sortOrderFunction(list_type,"");
            }
        }catch (Exception e){
        }
        // search_list reads MatadarFirstYadi alone. Every other type joins Booth on YadiBhag and
        // ConstNo, and VoterImgs on the base-number columns, so its rows also carry booth names
        // and JPGIMAGE.
        if(list_type.equalsIgnoreCase("search_list")){
            tmpSelectCriteria = "Select " +
                    "a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                    "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName," +
                    "a.SrNo,a.YadiBhag,a.ConstNo,a.Sex,a.SexEnglish,a.Age " +
                    ",a.ColourNo,trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                    ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                    " from MatadarFirstYadi a";
        }else{
            // ConstName is emitted as a constant result column, so every row repeats the same
            // escaped text. The full-name columns are trimmed, so empty leading or trailing parts
            // leave no outer spaces.
            tmpSelectCriteria = "Select " +
                    "a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                    "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName," +
                    "a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age" +
                    ",a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage," +
                    "'"+ConstName+"',a.Is_Visited,a.Voted,v.JPGIMAGE" +
                    ",  trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                    ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                    " from MatadarFirstYadi a "+
                    "Left Join Booth b " +
                    "on a.YadiBhag=b.SrNo " +
                    "and a.ConstNo=b.ConstNo " +
                    "Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";
        }



        String colorName[] = getResources().getStringArray(R.array.SearchByList);

        // sb collects terms joined by " and ". The length check before each append adds the joiner
        // only after the first term. Example: constNo "5" and booth "12" give " a.ConstNo='5' and
        // a.YadiBhag='12'".
        StringBuilder sb = new StringBuilder();

        if (!constNo.equalsIgnoreCase("")) {
            sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.ConstNo='" + constNo + "'");
        }

        // Both "0" and "Booth " (trailing space included) mean every booth. The comparison is
        // exact apart from letter case.
        if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
            isnobooth = 0;
            sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
        } else {
            isnobooth = 1;
        }


        // In name mode, each space-separated word must appear in either the English or the Unicode
        // full name. Example: "ram patil" adds two terms, like '%ram%' and like '%patil%', joined
        // by and, so word order does not matter. Consecutive spaces produce an empty word, whose
        // like '%%' term matches any non-null name.
        if (flag_check == R.id.edtname) {
            Log.d(TAG, "selectMatdarYadi_New: 2");
            // The typed text is escaped here on its own, apart from the et_ parameters. The WHERE
            // clause refers to the FullNameEng and FullNameUni aliases from the select list, which
            // SQLite accepts.
            String searchText = sqlText(edtname.getText().toString());
            if (searchText.indexOf(" ") != -1) {
                String names[] = searchText.trim().split(" ");
                for (int kk = 0; kk < names.length; kk++) {
                    sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " (FullNameEng like '%" + names[kk].trim() + "%' "
                            + "or  FullNameUni like '%" + names[kk].trim() + "%' ) ");
                }
            } else {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " (FullNameEng like '%" + searchText.trim() + "%' "
                        + "or  FullNameUni like '%" + searchText.trim() + "%' ) ");
            }

        }

        // Serial-number mode starts a fresh builder, dropping the ConstNo and name terms. Only the
        // booth and the exact SrNo apply.
        if (flag_check == R.id.edtsrno) {

            sb = new StringBuilder();

            if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
                isnobooth = 0;
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
            } else {
                isnobooth = 1;
            }

            if (!et_srno.trim().equalsIgnoreCase("")) {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.SrNo = '" + et_srno.trim() + "'");
            }

        }
        // Card-number mode also starts over. et_srno is reused as the card text and matched
        // anywhere inside CardNo, so "123" matches "AB1234".
        if (flag_check == R.id.edtcardno) {

            sb = new StringBuilder();

            if (!et_yadi_bhag.equalsIgnoreCase("0") && !et_yadi_bhag.equalsIgnoreCase("Booth ")) {
                isnobooth = 0;
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.YadiBhag='" + et_yadi_bhag + "'");
            } else {
                isnobooth = 1;
            }

            if (!et_srno.trim().equalsIgnoreCase("")) {
                sb.append((sb.toString().trim().length() > 0 ? " and " : "") + " a.CardNo like  '%" + et_srno.trim() + "%'");
            }

        }


        // where_qry keeps the bare conditions for the cases below. full_qry adds " where " only
        // when there is at least one condition.
        where_qry[0] = sb.toString();
        full_qry[0] = tmpSelectCriteria + (sb.toString().trim().length() > 0 ? " where " : "") + sb;



        try {

            // Stays -1 for any other list_type. No case below then matches, and "" is returned.
            int var = -1;
            switch (list_type) {
                case "alpha_summary":
                    var = 0;
                    break;
                case "surname_summary":
                    var = 1;
                    break;
                case "HouseNo_List":
                    var = 2;
                    break;
                case "address_summary":
                    var = 3;
                    break;
                case "changed_address":
                    var = 4;
                    break;
                case "area_voter":
                    var = 5;
                    break;
                case "dubar_summary":
                    var = 6;
                    break;
                case "family_summary":
                    var = 7;
                    break;
                case "last_day_manage":
                    var = 8;
                    break;
                case "voter_list":
                    var = 9;
                    break;
                case "booth_wise_voter_list":
                    var = 10;
                    break;
                case "male_list":
                    var = 11;
                    break;
                case "female_list":
                    var = 12;
                    break;
                case "email_list":
                    var = 13;
                    break;
                case "voted_list":
                    var = 14;
                    break;
                case "nonvoted_list":
                    var = 15;
                    break;
                case "visited_voter":
                    var = 16;
                    break;
                case "visited_analysis_list":
                    var = 17;
                    break;
                case "phone_analysis_list":
                    var = 18;
                    break;
                case "phone_list":
                    var = 19;
                    break;
                case "dead_voter":
                    var = 20;
                    break;
                case "dead_analysis_list":
                    var = 21;
                    break;
                case "effective_voter":
                    var = 22;
                    break;
                case "search_list":
                    var = 23;
                    break;
                case "color_list":
                    var = 24;
                    break;
                case "cast_list":
                    var = 25;
                    break;
            }

            // Cases 0–7, 24 and 25 pick one of four shapes. The choice depends on whether et_srno
            // is empty and whether et_yadi_bhag is "Booth ". Only "Booth " counts as no booth here
            // (case 4's first branch also accepts "0"). where_qry is inserted only when et_srno is
            // non-empty. It may already hold the YadiBhag and ConstNo terms, and repeating them
            // narrows nothing further.
            switch (var)
            {
                // alpha_summary does a prefix match on either surname column: et_name "Pa" becomes
                // like 'Pa%'. An empty et_name gives like '%', which matches every non-null
                // surname.
                case 0:
                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where (a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%') " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%'))   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ((a.SurnameEnglish like '" + et_name + "%' or a.Surname like '" + et_name + "%')) and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // surname_summary needs an exact surname. The English column is compared
                // case-insensitively through upper(), and the Unicode column as is.
                case 1:

                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname ='" + et_name + "')   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname='" + et_name + "') and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  ( upper(a.SurnameEnglish)=upper('" + et_name + "') or a.Surname ='" + et_name + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // In HouseNo_List, et_name carries the house number, which is compared exactly.
                case 2:

                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "'" + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "'  " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "'  and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.HouseNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and  a.HouseNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and   a.HouseNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // In address_summary the section comes from the section_no field, not from a
                // parameter.
                case 3:
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "' and a.SectionNo ='" + section_no + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // changed_address keeps rows where CAdd1 or CAdd1English is non-empty. et_name is
                // compared to upper(...) as given, so it matches only text that is already upper
                // case. Without a constituency, "~" skips the address match. With a constituency,
                // the match is always applied, even for "~".
                case 4:
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && ((et_yadi_bhag.equalsIgnoreCase("Booth ") || et_yadi_bhag.equalsIgnoreCase("0")))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')"
                                    + "   "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + "   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')"
                                    + "  "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + " and " + where_qry[0] + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + " and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))){
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                    + ((!et_name.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')" : "")
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                    + "and (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "   and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + " (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {

                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + "(upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {

                            tmp_selection[0] = tmpSelectCriteria + " where" + " (a.CAdd1<>'' or a.CAdd1English<>'') and"
                                    + " " + " (a.CAdd1<>'0' or a.CAdd1English<>'') and "
                                    + " (upper(a.CAdd1) ='" + et_name + "'  or upper(a.CAdd1English)='" + et_name + "')"
                                    + "  and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // area_voter needs a "-" in et_name. The text between the first dash and any
                // second one is the area prefix: "3-North" gives "North", and "4-a-b" gives "a".
                // Without a dash, [1] throws, the outer catch logs it, and "" is returned. Rows
                // with BhagNo '0' are left out.
                case 5:

                    String area_value = et_name.split("-")[1];
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "  " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and " + where_qry[0] + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and " + where_qry[0] + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " + " and " + " (c.Name like '" + area_value + "%' or c.NameEnglish like '" + area_value + "%') " + "and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // dubar_summary reads AllDubarVoterSummery instead of tmpSelectCriteria, so no
                // sort order or row cap is added. The duplicate_name field is the prefix: "ab"
                // matches Fullname like 'ab%'.
                case 6:

                    String split_duplicate_name[] = duplicate_name.split(" ");
                    String dublicate_qry = "";
                    // file_type "4" inner joins on ConstNo, YadiBhag and SrNo, which drops summary
                    // rows without a match. Otherwise left joins keep every summary row, with
                    // Booth matched on YadiBhag alone and MatadarFirstYadi on SrNo and YadiBhag.
                    if (Constants.file_type.equalsIgnoreCase("4")) {
                        dublicate_qry = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname," +
                                "a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag," +
                                "b.BoothNameEnglish,b.Name,c.ColourNo," +
                                "c.LNG,c.LTD," +
                                "c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited," +
                                "c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on " +
                                "(a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                " inner join " +
                                " Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                "where a.Fullname like ";
                    } else {
                        dublicate_qry = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname," +
                                "a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag," +
                                "b.BoothNameEnglish,b.Name,c.ColourNo," +
                                "c.LNG,c.LTD," +
                                "c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited," +
                                "c.Voted " +
                                "from AllDubarVoterSummery a " +
                                "left join Booth b on a.YadiBhag=b.SrNo " +
                                "left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag " +
                                "where a.Fullname like ";
                    }



                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + "' and a.YadiBhag='" + et_yadi_bhag + "'";
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.YadiBhag='" + et_yadi_bhag + "'";
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.ConstNo='" + constNo + "'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and " + where_qry[0] + " and a.ConstNo='" + constNo + "' and a.YadiBhag='" + et_yadi_bhag + "'";
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = dublicate_qry + " '" + duplicate_name + "%' and a.ConstNo='" + constNo + "' and a.YadiBhag='" + et_yadi_bhag + "'";
                        }
                    }
                    break;
                // family_summary keeps rows sharing section_no and house_no, with house_no
                // compared case-insensitively. It also requires the same surname in either surname
                // column, unless Constants.isforOtherState is set.
                case 7:


                    if (constNo.equalsIgnoreCase("")) {
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  and " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + order[0];
                        }
                    } else {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  and " + where_qry[0] + "  " + (Constants.isforOtherState ? "" : "  and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.YadiBhag='" + et_yadi_bhag + "'  " + (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }




                    break;

                // last_day_manage reuses et_yadi_bhag as a vote flag and et_name as the ColourNo.
                // The booth comes from summary_yadi_bhag. "Y" keeps rows marked as voted, and "A"
                // ignores Voted altogether.
                case 8:

                    if (constNo.equalsIgnoreCase("")) {
                        if (et_yadi_bhag.equalsIgnoreCase("Y")) {
                            // "All Booth" drops the booth term and caps the result at 1500 rows. A
                            // specific booth is returned uncapped.
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order[0];
                            }
                        } else if (et_yadi_bhag.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "'    " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'    " + order[0];
                            }
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " a.Voted='" + et_yadi_bhag + "'" + " or a.Voted=''" + " and a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " a.Voted='" + et_yadi_bhag + "'" + " or a.Voted=''" + " and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "'   " + order[0];
                            }
                        }
                    } else {

                        if (et_yadi_bhag.equalsIgnoreCase("Y")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where a.Voted='" + et_yadi_bhag + "'  and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        } else if (et_yadi_bhag.equalsIgnoreCase("A")) {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where  a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        } else {
                            if (summary_yadi_bhag.equalsIgnoreCase("All Booth")) {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " a.Voted='" + et_yadi_bhag + "'" + " or a.Voted=''" + " and a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'    " + order[0] + " limit 0,1500";
                            } else {
                                tmp_selection[0] = tmpSelectCriteria + " where" + " a.Voted='" + et_yadi_bhag + "'" + " or a.Voted=''" + " and a.ColourNo='" + et_name + "' and a.YadiBhag='" + summary_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                            }
                        }
                    }

                    break;
                // voter_list and booth_wise_voter_list run the generic condition list built above.
                // The result is capped only when no booth was chosen.
                case 9:
                case 10:
                    if (isnobooth == 1) {
                        tmp_selection[0] = full_qry[0] + "   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + "   " + order[0];
                    }
                    break;
                // For cases 11–15 the cap applies only when et_srno is empty and the booth is
                // exactly "0". A booth of "Booth " alone does not trigger it.
                case 11:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='M'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='M'   " + order[0];
                    }
                    break;
                case 12:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='F'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.sexEnglish='F'   " + order[0];
                    }
                    break;
                case 13:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.EmailId<>''   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.EmailId<>''   " + order[0];
                    }
                    break;
                case 14:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and a.voted='Y'   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.voted='Y'   " + order[0];
                    }
                    break;
                case 15:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0"))) {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.Voted='N' or a.Voted='')   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.Voted='N' or a.Voted='')   " + order[0];
                    }
                    break;
                // Cases 16–22 cap the result at 1500 rows unless both et_srno and a booth other
                // than "0" are given. The first and last branches produce the same filter, so
                // constNo does not change whether the cap applies.
                case 16:
                case 17:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and a.Is_Visited=1   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 18:
                case 19:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + " " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "(a.MobileNo<>'' or a.PhoneNo<>'')   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 20:
                case 21:
                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + " a.Status='Y'   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "a.Status='Y'   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + " a.Status='Y'   " + order[0] + " limit 0,1500";
                    }
                    break;
                case 22:

                    if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("0")) && (constNo.equalsIgnoreCase(""))) {
                        tmp_selection[0] = full_qry[0] + " and " + " a.SocialImpression='*'   " + order[0] + " limit 0,1500";
                    } else if (!et_srno.equalsIgnoreCase("") && !et_yadi_bhag.equalsIgnoreCase("0")) {
                        tmp_selection[0] = full_qry[0] + " and " + "a.SocialImpression='*'   " + order[0];
                    } else {
                        tmp_selection[0] = full_qry[0] + " and " + "a.SocialImpression='*'   " + order[0] + " limit 0,1500";
                    }
                    break;
                // search_list takes the same shape as cases 9 and 10. The final text is also
                // logged.
                case 23:
                    if (isnobooth == 1) {
                        tmp_selection[0] = full_qry[0] + "   " + order[0] + " limit 0,1500";
                    } else {
                        tmp_selection[0] = full_qry[0] + "   " + order[0];
                    }
                    Log.e("TmpQry", "->" + tmp_selection[0]);
                    break;
                // In color_list, et_name carries the ColourNo. Results are capped whenever the
                // booth is "Booth " and uncapped once a booth is chosen.
                case 24:
                    if (constNo.equalsIgnoreCase("")) {

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and " + where_qry[0] + "   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else { //Constituency (City) Selected

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'    " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where a.ColourNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    break;
                // cast_list uses the same four shapes and capping as color_list, with et_name
                // matched against CastNo.
                case 25:
                    if (constNo.equalsIgnoreCase("")) {
                        // No Constituency Selected
                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and " + where_qry[0] + "   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + "   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "'   " + order[0];
                        }
                    } else { //Constituency (City) Selected

                        if ((et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0] + " limit 0,1500";
                        } else if ((!et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and " + where_qry[0] + " and a.ConstNo='" + constNo + "'   " + order[0];
                        } else if ((et_srno.equalsIgnoreCase("")) && (!et_yadi_bhag.equalsIgnoreCase("Booth "))) {
                            tmp_selection[0] = tmpSelectCriteria + " where  a.CastNo='" + et_name + "' and a.YadiBhag='" + et_yadi_bhag + "' and a.ConstNo='" + constNo + "'   " + order[0];
                        }
                    }
                    Log.d("qry2222", "------>" + tmp_selection[0]);
                    break;
            }

        }
        catch (Exception ex)
        {
            // A failure inside the switch is only logged. The method still returns
            // tmp_selection[0], which stays "" when the failing branch had not yet assigned it.
            Log.d("Exception123",""+ex.getMessage());
        }
        return tmp_selection[0];

    }

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal: a'b becomes
     * a''b. Null is returned as null. No other character is altered, so % and _ inside a value
     * still act as LIKE wildcards.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
