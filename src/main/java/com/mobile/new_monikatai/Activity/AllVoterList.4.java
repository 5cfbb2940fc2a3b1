package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.text.InputType;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

/**
 * Voter list screen that builds its SQL from the chosen list type, the booth selection and the
 * search box. It listens for spinner selections.
 */
public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener{
    private Spinner spSearch;
    GetData gss;
    String section_no = "";
    String duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    private TextView txtTotalMF;
    private EditText edtLast ;
    String tmpSelectCriteria = "" ;
    String file_type = "" ;
    String summary_yadi_bhag = "" ;
    String ConstName = "" ;
    String Select_Criteria1 = "" ;
    /**
     *Builds the voter query for the given list type
     *@param selectedTitle list type which is to be shown
     * @param condition   condition which is given
     *@param yadi_Bhag by which yadibhag is to be selected
     * @param surname value to be matched (surname, house no, colour, cast etc.)
     * @param Gan by which Gan is to be selected
     */
    public String selectMatdarYadi(String selectedTitle, String condition, String yadi_Bhag, String surname, String Gan){
        // One-element arrays are used as mutable holders, and every path reads and writes index 0.
        // An empty order_by[0] leaves the query unsorted.
        String[] order_by = {""},emptystringValue = {""},select_query = {""};

        if(Gan != null) {
            String[] ward_arr = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String[] gaon_arr = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String[] gan = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            Arrays.sort(ward_arr);
            Arrays.sort(gaon_arr);
            Arrays.sort(gan);

            System.out.println();

            // Any "all ward", "all gaon" or "all gan" label, in any of the listed languages,
            // clears Gan so no ward or village filter is applied. A null Gan is treated the same
            // way.
            if (contains(ward_arr, Gan) || contains(gaon_arr, Gan) || contains(gan, Gan))
                Gan = "";
        }else
            Gan = "";

        // Every value that goes inside a quoted SQL literal has its single quotes doubled first,
        // so a name like O'Neil becomes O''Neil and the literal stays closed. The locals shadow
        // the fields so the fields keep their raw text. Gan is never null at this point, but a
        // null surname stays null.
        Gan = escapeSqlLiteral(Gan);
        surname = escapeSqlLiteral(surname);
        String section_no = escapeSqlLiteral(this.section_no);
        String house_no = escapeSqlLiteral(this.house_no);
        String family_surname = escapeSqlLiteral(this.family_surname);
        String duplicate_name = escapeSqlLiteral(this.duplicate_name);

        // For file type "2", a booth value of "0" means all booths. It is swapped for the comma
        // list of every booth srno, for example "1,2,3", narrowed to one Gaon when Gan survived
        // the label check. Later steps then insert that list raw into "YadiBhag in (...)".
        if(file_type.equalsIgnoreCase("2")) {
            if (yadi_Bhag.trim().equalsIgnoreCase("0"))
                yadi_Bhag = DatabaseManagement.GetStringValueFromLocalDB("select group_concat(srno) from booth "
                        + (Gan.equalsIgnoreCase("") ? "" : " where Gaon='" + Gan + "'"), false).toString();
        }else if (yadi_Bhag.equalsIgnoreCase("Booth ")) {
            yadi_Bhag = "0";
        }

        gss = new GetData() ;
        try
        {
            // Setting "1" chooses the sort criteria. If it is missing or empty, the order clause
            // is built from the title alone. Any exception leaves order_by[0] empty, so the query
            // still runs without an order.
            Select_Criteria1 = GetData.getSetting("1") ;
            if(Select_Criteria1 != null && !Select_Criteria1.equalsIgnoreCase("")) {
                if(Select_Criteria1.equalsIgnoreCase(""))
                    Select_Criteria1 = "" ;
                order_by[0] = GetData.sortOrderFunction(selectedTitle, Select_Criteria1);
            }
            else
                order_by[0] = GetData.sortOrderFunction(selectedTitle, "");
        }
        catch (Exception ex){}

        // ConstName is placed in the select list as a constant column, so every row carries the
        // same value. FullNameEng and FullNameUni are aliases that the name filters below use in
        // WHERE, which SQLite accepts.
        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                "a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo," +
                "a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish," +
                "b.Name, a.VoterImage,'"+ConstName+"',a.Is_Visited,a.Voted,v.JPGIMAGE, trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng," +
                "trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                " from MatadarFirstYadi a " +
                "Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo " +
                "Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        /*
         * Search type i.e. name-wise, sr no-wise etc.
         * The text to search for is taken from edtLast.
         */
        String[] cmb_search_by = getResources().getStringArray(R.array.SearchByList);
        StringBuilder where_condition = new StringBuilder() ;

        // This checks the shared Constants.file_type, while ConstNo_1 at step 185 checks the field
        // file_type. When both hold the same type, the ConstNo test can appear twice, which does
        // not change the rows returned.
        if(!Gan.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2")) {
            where_condition.append(where_condition.toString().trim().length() > 0 ? " and " : "");
            where_condition.append(" a.ConstNo='").append(Gan).append("'");
        }
        // without a single booth filter the result gets limited
        boolean is_select;
        // A YadiBhag filter is added here only for a single booth, such as "12". "0", "Booth " and
        // lists like "12,13" add nothing here and set is_select. The list cases use is_select to
        // cap the result at 1500 rows, because without a one-booth filter the whole roll could be
        // returned.
        if(!yadi_Bhag.equalsIgnoreCase("0") && !yadi_Bhag.equalsIgnoreCase("Booth ") &&
                yadi_Bhag.indexOf(",") == -1) {
            where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
            where_condition.append(" a.YadiBhag in (").append(yadi_Bhag).append(")");
            is_select = false ;
        }
        else {
            is_select = true ;
        }
        // The search mode comes from the position in R.array.SearchByList: 0 is name in either
        // script, 4 is English name, 1 is serial number, 2 is card number and 3 is mobile. Each
        // branch also resets the hint and keyboard type of edtLast, so building the query changes
        // the input field too.
        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[0])){
            edtLast.setHint(getResources().getString(R.string.name));
            StringBuilder first_name = new StringBuilder();
            // The name modes do not skip empty input. An empty box splits to one empty token,
            // which gives like '%%' and filters nothing. Runs of spaces give empty tokens as well,
            // and those match everything.
            String[] str = edtLast.getText().toString().trim().replace("'", "''").split(" ");
            if(Constants.isforOtherState){
                // For other states, the tokens form one ordered pattern over the full English
                // name. "ram kumar" becomes like '%ram% kumar%%', so the words must appear in the
                // typed order.
                for(int i = 0 ; i < str.length ; i++){
                    first_name.append(i == 0 ? "" : " ").append(str[i]).append("%");
                }
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%")
                        .append(first_name).append("%'");
            }
            else {
                // Otherwise each token is its own condition, which may match either the English or
                // the local-script full name. The words can match in any order, but every word
                // must be present.
                for (int i1 = 0; i1 < str.length; i1++) {
                    where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                    where_condition.append(" (FullNameEng like '%").append(str[i1].trim()).append("%'" +
                            " or  FullNameUni like '%").append(str[i1].trim()).append("%' ) ");
                }
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[4])){
            edtLast.setHint(getResources().getString(R.string.name));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);

            StringBuilder first_name = new StringBuilder();
            String[] splitted_string = edtLast.getText().toString().trim().replace("'", "''").split(" ");
            if(Constants.isforOtherState){
                for(int i = 0 ; i < splitted_string.length ; i++){
                    first_name.append(i == 0 ? "" : " ").append(splitted_string[i]).append("%");
                }
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(first_name).append("%'");
            }else{
                for(int i1 = 0 ; i1 < splitted_string.length ; i1++) {
                    where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                    where_condition.append(" FullNameEng like '%").append(splitted_string[i1]).append("%' ");
                }
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[1])){
            edtLast.setHint(getResources().getString(R.string.sr_no));
            edtLast.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The serial, card and mobile modes add no condition when the box is empty, so the
            // list falls back to the booth and Gan filters.
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.SrNo = '").append(edtLast.getText().toString().trim().replace("'", "''")).append("'");
            }
        }
        else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[2])){
            edtLast.setHint(getResources().getString(R.string.card_no));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                where_condition.append(" a.CardNo like  '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%'");
            }
        }else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(cmb_search_by[3])){
            edtLast.setHint(getResources().getString(R.string.mobile_no));
            edtLast.setInputType(InputType.TYPE_CLASS_TEXT);
            if(!edtLast.getText().toString().trim().equalsIgnoreCase("")){
                where_condition.append(where_condition.toString().trim().length() > 0 ? " and "  : "");
                // The same text is matched against both MobileNo and PhoneNo, so a number stored
                // in either column is found.
                where_condition.append(" (a.MobileNo like '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%'" +
                        " or PhoneNo like '%").append(edtLast.getText().toString().trim().replace("'", "''")).append("%')");
            }
        }

        // This default query is used as is by the list cases that only append to it. The summary
        // cases rebuild the query from tmpSelectCriteria and re-add where_condition after their
        // own filter.
        select_query[0] = tmpSelectCriteria + (where_condition.toString().trim().length() > 0 ? " where " : "") + where_condition;

        try{
            // ConstNo_1 is empty for file type "2" or when no Gan is left. Otherwise it adds an
            // "and" constituency filter, so it must always follow a WHERE clause.
            String ConstNo_1 = (file_type.equalsIgnoreCase("2") || Gan.equalsIgnoreCase("") ? "" : " and a.ConstNo='" + Gan + "'  ");
            switch (selectedTitle){
                case "alpha_summary":

                    // Only whether condition is empty is tested. Its text is never placed in the
                    // SQL, and branches with the same booth test build the same filter.
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // The surname is a prefix, so "Pa" gives like 'Pa%'.
                        select_query[0] = tmpSelectCriteria + " where (FullNameEng like '" + surname + "%' ) "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where ((FullNameEng like '" + surname + "%' ))   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // yadi_Bhag is inserted raw into "in (...)", so it must be a number or a
                        // comma list of numbers, such as "3,7,9".
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in(" + yadi_Bhag +
                                ") and  ((FullNameEng like '" + surname + "%' ))   "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  ((FullNameEng like '" + surname + "%' ))   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "surname_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // The English surname is compared case-insensitively through upper(). The
                        // local-script surname must match exactly.
                        select_query[0] = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')  "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in(" + yadi_Bhag +
                                ") and  ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname='" + surname + "')    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  ( upper(a.SurnameEnglish)=upper('" + surname + "') or a.Surname ='" + surname + "')   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "HouseNo_List":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // For this list, surname carries the house number and must match it
                        // exactly.
                        select_query[0] = tmpSelectCriteria + " where  a.HouseNo='" + surname + "'"
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.HouseNo='" + surname + "'    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0] ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  a.HouseNo='" + surname + "'   "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and  a.HouseNo='" + surname + "'  "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "address_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // The filter comes from the section_no field, not from the surname
                        // parameter.
                        select_query[0] = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "'    "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and a.SectionNo ='" + section_no + "'    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag +
                                ") and a.SectionNo ='" + section_no + "'   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "changed_address":
                    if(condition.equalsIgnoreCase("") && (yadi_Bhag.equalsIgnoreCase("Booth ") || yadi_Bhag.equalsIgnoreCase("0"))){
                        // A surname of "~" means any changed address. Otherwise it is compared
                        // with CAdd1 and CAdd1English. Here a booth value of "0" is handled in the
                        // same way as "Booth ".
                        select_query[0] = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + "   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + " '   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];

                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + " and a.YadiBhag in(" + yadi_Bhag + ")   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                +(surname.equalsIgnoreCase("~") ? "" : " and (upper(a.CAdd1) ='" + surname + "'  or upper(a.CAdd1English)='" + surname + "')") + "  and a.YadiBhag in (" + yadi_Bhag + ")   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "area_voter":
                    // The search value must look like "prefix-name", and only the part after the
                    // first hyphen is matched, so "5-Market Road" searches "Market Road" and
                    // "a-b-c" searches just "b". A value with no hyphen throws here. The exception
                    // is swallowed below, so the default query from step 182 is returned and the
                    // count label is left blank.
                    String[] str_fetch = surname.split("-");
                    surname = str_fetch[1].toString();

                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%') '   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%') and a.YadiBhag in (" + yadi_Bhag + ")    "     +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  " +
                                "(c.Name like '" + surname + "%' or c.NameEnglish like '" + surname + "%') and a.YadiBhag in (" + yadi_Bhag + ")   "  +
                                (where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                // Duplicate voters use their own query built on AllDubarVoterSummery. It has a
                // different column set and applies neither where_condition nor the sort order.
                case "dubar_summary":
                    String dubar_alldetail_query;
                    duplicate_name.split(" ");
                    // File type "4" joins on constituency, booth and serial number and uses like,
                    // which has no wildcards here and so needs the whole name. Other types compare
                    // the full name with =.
                    if(Constants.file_type.equalsIgnoreCase("4"))
                        dubar_alldetail_query = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age," +
                                "a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo," +
                                "c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag " +
                                "and a.SrNo=c.srno)\n inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\nwhere a.Fullname like ";
                    else
                        dubar_alldetail_query = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo," +
                                "c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo " +
                                "left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname = ";

                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' '  "   +ConstNo_1 ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = dubar_alldetail_query + " '" + duplicate_name + "' "  +ConstNo_1 ;
                    }
                    break;

                case "family_summary":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // For other states the surname test is dropped, so a family is found by
                        // section and house number alone.
                        select_query[0] = tmpSelectCriteria + " where "  +
                                (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  "  +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag + ")    "  +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.YadiBhag in (" + yadi_Bhag + ")  "  +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))") +
                                " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   "
                                +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") +  ConstNo_1
                                + order_by[0];
                    }
                    break;

                case "last_day_manage":
                    // Here yadi_Bhag is reused as the vote code: "Y" keeps voted rows, "A" keeps
                    // every vote state, and any other value is compared with Voted, where a blank
                    // Voted also counts. surname carries the colour number.
                    if(yadi_Bhag.equalsIgnoreCase("Y")){
                        // "All Booth" in summary_yadi_bhag caps the result at 1500 rows. Any other
                        // value must be a booth list usable in "in (...)".
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "'  and a.ColourNo='" + surname + "'   "
                                    +ConstNo_1+order_by[0]+" limit 0,1500";
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "'  and a.ColourNo='" + surname + "' and a.YadiBhag in (" + summary_yadi_bhag + ")   "
                                    +ConstNo_1+order_by[0];
                        }
                    }
                    else if(yadi_Bhag.equalsIgnoreCase("A")){
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where  a.ColourNo='" + surname + "'    "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where  a.ColourNo='" + surname + "' and a.YadiBhag in (" + summary_yadi_bhag + ")    "
                                    +ConstNo_1+order_by[0] ;
                        }
                    }
                    else{
                        if(summary_yadi_bhag.equalsIgnoreCase("All Booth")){
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "' or a.Voted='' and a.ColourNo='"+surname+"'   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                        }
                        else{
                            select_query[0] = tmpSelectCriteria + " where a.Voted='" + yadi_Bhag + "' or a.Voted='' and a.ColourNo='"+surname+"' and a.YadiBhag in ("+ summary_yadi_bhag + ")  "
                                    +ConstNo_1+order_by[0] ;
                        }
                    }
                    break;

                case "voter_list":
                case "booth_wise_voter_list":
                    // SQLite reads "limit 0,1500" as offset 0 and count 1500, so at most the first
                    // 1500 rows in sort order are returned.
                    if(is_select)
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] + " limit 0,1500" ;
                    else
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] ;
                    break;

                case "male_list":
                    // The cap applies only with no condition and all booths ("0"). A chosen booth
                    // or a condition returns every matching row.
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.sexEnglish='M'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.sexEnglish='M'   "+order_by[0] ;
                    }
                    break;

                case "female_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.sexEnglish='F'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.sexEnglish='F'   "+order_by[0] ;
                    }
                    break;

                case "email_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.EmailId<>''   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.EmailId<>''   "+order_by[0] ;
                    }
                    break;

                case "voted_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.voted='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.voted='Y'   "+order_by[0] ;
                    }
                    break;

                case "nonvoted_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and (a.Voted='N' or a.Voted='')   "+order_by[0] + " limit 0,1500" ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and (a.Voted='N' or a.Voted='')   "+order_by[0] ;
                    }
                    break;

                case "visited_voter":
                case "visited_analysis_list":
                    // The cap is lifted only when a condition is given and one booth is chosen.
                    // With no Gan, no condition and all booths, or any other mix, at most 1500
                    // rows are returned.
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.Is_Visited=1   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "phone_analysis_list":
                case "phone_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')    "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and (a.MobileNo<>'' or a.PhoneNo<>'')   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "dead_voter":
                case "dead_analysis_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and  a.Status='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.Status='Y'   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and  a.Status='Y'   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "effective_voter":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("0") && Gan.equalsIgnoreCase("")){
                        select_query[0] = select_query[0] + " and  a.SocialImpression='*'   "+order_by[0] + " limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("0")){
                        select_query[0] = select_query[0] + " and a.SocialImpression='*'   "+order_by[0] ;
                    }
                    else{
                        select_query[0] = select_query[0] + " and a.SocialImpression='*'   "+order_by[0] + " limit 0,1500" ;
                    }
                    break;

                case "search_list":
                    if(is_select)
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    else
                        select_query[0] = select_query[0] + "   "+ConstNo_1+order_by[0] ;
                    break;

                case "color_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // surname carries the colour number. All-booth lists are capped at 1500
                        // rows, and booth lists are not capped.
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "'   "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "'    "+ConstNo_1+order_by[0]+" limit 0,1500" ;
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")    "  +ConstNo_1+order_by[0] ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where a.ColourNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")   " +ConstNo_1+order_by[0] ;
                    }
                    break;

                case "cast_list":
                    if(condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        // surname carries the cast number. Like color_list, only the all-booth
                        // branches are capped.
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "'  " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0]+" limit 0,1500";
                    }
                    else if(!condition.equalsIgnoreCase("") && yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "'    " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0]+" limit 0,1500";
                    }
                    else if(!condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")    " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0] ;
                    }
                    else if(condition.equalsIgnoreCase("") && !yadi_Bhag.equalsIgnoreCase("Booth ")){
                        select_query[0] = tmpSelectCriteria + " where  a.CastNo='" + surname + "' and a.YadiBhag in (" + yadi_Bhag + ")   " +(where_condition.toString().trim().length() > 0 ? " and " + where_condition : "") + ConstNo_1
                                + order_by[0] ;
                    }
                    break;

                default:
                    break;
            }

            // The count label is cleared before the recount, so it is blank if the count throws.
            // It is refreshed only when the switch finished without an exception.
            txtTotalMF.setText("");
            String count_vals = getTotalCount_new("d");
            txtTotalMF.setText(count_vals);
        }
        catch (Exception sex){}

        Log.e("ContentValues", "selectMatdarYadi: " + select_query );
        return select_query[0];
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal: "D'Souza" becomes
     * "D''Souza". Null is returned as null. Only quotes are changed, so like wildcards such as %
     * and _ keep their meaning.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
