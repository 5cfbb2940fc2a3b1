package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {

    private Spinner spSearch;
    private EditText edtSearch;
    String duplicate_name = "";
    String family_surname = "";
    String house_no = "";
    String section_no = "";
    String Select_Criteria1 = "";

    String file_type = "";
    String ConstName = "";
    String tmpSelectCriteria = "";

    public String selectMatdarYadi_New(String qryType, String sr_number, String booth_number, String search_string, String searchBy, String constno) {

        String query = "";
        String condition = "";
        String cond = "";
        String sortOrder = "";
        boolean fetch_all_matadar = false;
        if (constno != null) {
            // An "all wards / all villages / all groups" choice in any language means no constituency filter
            String[] array2 = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String[] array3 = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String[] array4 = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};
            Arrays.sort(array2);
            Arrays.sort(array3);
            Arrays.sort(array4);

            System.out.println();
            if (contains(array2, constno) || contains(array3, constno) || contains(array4, constno)) {
                constno = "";
            }
        } else {
            constno = "";
        }

        if (file_type.equalsIgnoreCase("2")) {
            if (booth_number.trim().equalsIgnoreCase("0")) {
                booth_number = DatabaseManagement.GetStringValueFromLocalDB("select group_concat(srno) from booth " + ((!constno.equalsIgnoreCase("") ? " where Gaon='" + constno + "'" : "")), false).toString();
            }
        } else {
            if (booth_number.equalsIgnoreCase("Booth ")) {
                booth_number = "0";
            }

        }
        Log.e("constno777", constno);
        Log.e("booth777", booth_number);
        try {
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase("")) {
                    Select_Criteria1 = "";
                }
                sortOrder = GetData.sortOrderFunction(qryType, Select_Criteria1);
            }
            else {
                sortOrder = GetData.sortOrderFunction(qryType,"");
            }
        } catch (Exception e) {
        }

        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ,a.Surname,a.FirstName ||' '||a.MiddleName as FirstName," +
                "a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age," +
                "a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "'," +
                "a.Is_Visited,a.Voted,v.JPGIMAGE, trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng," +
                "trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni from MatadarFirstYadi a " +
                "Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo " +
                "Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        String arrSearchBy[] = getResources().getStringArray(R.array.SearchByList);
        StringBuilder criteria = new StringBuilder();
        if (!constno.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2"))
            criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.ConstNo='").append(constno).append("'");

        if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
            criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
            fetch_all_matadar = false;
        } else {
            fetch_all_matadar = true;
        }

        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[4])) {
            String arr_SpinnerValue[] = edtSearch.getText().toString().trim().split(" ");
            StringBuilder search = new StringBuilder();
            if (Constants.isforOtherState) {
                for (int i = 0; i < arr_SpinnerValue.length; i++) {
                    search.append(i == 0 ? "" : " ").append(sqlLiteralText(arr_SpinnerValue[i])).append("%");
                }
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(search).append("%'");
            }
            else {
                for (int i = 0; i < arr_SpinnerValue.length; i++) {
                    criteria.append((criteria.toString().trim().length() > 0 ? " and " : ""));
                    criteria.append(" (").append("FullNameEng").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%' or ").append("FullNameUni").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%') ");
                }

            }

        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[0])) {
            Log.d("ContentValues", "selectMatdarYadi_New: 2");
            String arr_SpinnerValue[] = edtSearch.getText().toString().trim().split(" ");
            for (int i = 0; i < arr_SpinnerValue.length; i++) {
                if (i == 0) {
                    criteria.append((criteria.toString().trim().length() > 0 ? " and " : ""));
                    criteria.append(" (").append("FullNameEng").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%'  Or ").append("FullNameUni").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%') ");
                } else {
                    criteria.append((criteria.toString().trim().length() > 0 ? " and " : ""));
                    criteria.append(" (").append("FullNameEng").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%' Or ").append("FullNameUni").append(" like '%").append(sqlLiteralText(arr_SpinnerValue[i])).append("%') ");

                }
            }
        } else if (searchBy.equalsIgnoreCase(arrSearchBy[1])) {    //To fetch only perticular  serial number (Here If we search by Serial Number)
            criteria = new StringBuilder();
            if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
                fetch_all_matadar = false;
            } else {
                fetch_all_matadar = true;
            }

            if (!sr_number.trim().equalsIgnoreCase("")) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.SrNo = '").append(sqlLiteralText(sr_number.trim())).append("'");
            }
        } else if (searchBy.equalsIgnoreCase(arrSearchBy[2])) {    //To fetch only perticular CardNumber (Here If we search by CardNumber)
            criteria = new StringBuilder();
            if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
                fetch_all_matadar = false;
            } else {
                fetch_all_matadar = true;
            }

            if (!sr_number.trim().equalsIgnoreCase("")) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.CardNo like  '%").append(sqlLiteralText(sr_number.trim())).append("%'");
            }
        } else if (searchBy.equalsIgnoreCase(arrSearchBy[3])) {
            criteria = new StringBuilder();
            if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
                fetch_all_matadar = false;
            } else {
                fetch_all_matadar = true;
            }

            if (!sr_number.trim().equalsIgnoreCase("")) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" (a.MobileNo like '%").append(sqlLiteralText(sr_number.trim())).append("%' or PhoneNo like '%").append(sqlLiteralText(sr_number.trim())).append("%')");
            }

        }
        cond = criteria.toString();
        String response = tmpSelectCriteria + ((criteria.toString().trim().length() > 0 ? " where " : "")) + criteria;
        try {
            if (file_type.equalsIgnoreCase("2") || constno.equalsIgnoreCase("")) {
                condition = "";
            } else {
                condition = " and a.ConstNo='" + constno + "'  ";
            }
            switch (qryType) {
                case "search_list":
                case "booth_wise_voter_list":
                case "voter_list":
                    query = (fetch_all_matadar) ? response + "   " + sortOrder + " limit 0,1500" : response + "   " + sortOrder;
                    break;
                case "alpha_summary":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where (a.SurnameEnglish like '" + search_string + "%' or a.Surname like '" + search_string + "%') " + condition + sortOrder;
                    } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + search_string + "%' or a.Surname like '" + search_string + "%')) and " + cond + "   " + condition + sortOrder;
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " ((a.SurnameEnglish like '" + search_string + "%' or a.Surname like '" + search_string + "%')) and " + cond + "   " + condition + sortOrder;
                    } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " ((a.SurnameEnglish like '" + search_string + "%' or a.Surname like '" + search_string + "%'))   " + condition + sortOrder;
                    }
                    break;
                case "surname_summary":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where" + "( a.SurnameEnglish='" + search_string + "' or a.Surname='" + search_string + "')   " + condition + sortOrder;
                    } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where (a.SurnameEnglish ='" + search_string + "' or a.Surname='" + search_string + "') and " + cond + "   " + condition + sortOrder;
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " (a.SurnameEnglish ='" + search_string + "' or a.Surname='" + search_string + "') and " + cond + "   " + condition + sortOrder;
                    } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                        query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " (a.SurnameEnglish ='" + search_string + "' or a.Surname ='" + search_string + "')   " + condition + sortOrder;
                    }
                    break;
                case "address_summary":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + cond + "   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and a.SectionNo ='" + section_no + "' and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and a.SectionNo ='" + section_no + "'   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.SectionNo='" + section_no + "' and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and a.SectionNo ='" + section_no + "' and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and a.SectionNo ='" + section_no + "' and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "changed_address":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && (booth_number.equalsIgnoreCase("Booth ") || booth_number.equalsIgnoreCase("0"))) {
                            query = tmpSelectCriteria + " where " + " (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') "+
                                    "  "+((!search_string.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "')" : "") + "   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    " "+((!search_string.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "')" : "") +
                                    " and " + cond + "   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    "  "+((!search_string.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "')" : "") +
                                    " and a.YadiBhag in (" + booth_number + ") and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                            "   "+((!search_string.equalsIgnoreCase("~")) ? " and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "')" : "") +
                                    "  and a.YadiBhag in (" + booth_number + ")   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    " and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "') " +
                                    "  and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    "and  (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "') " +
                                    " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    "and (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "') " +
                                    " and a.YadiBhag in (" + booth_number + ") and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and " + " (a.CAdd1<>'0' or a.CAdd1English<>'') " +
                                    "and  (upper(a.CAdd1) ='" + search_string + "'  or upper(a.CAdd1English)='" + search_string + "') " +
                                    " and a.YadiBhag in (" + booth_number + ") and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "area_voter":
                    String[] separated = search_string.split("-");
                    String areaName = separated[1];
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%')   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and " + cond + "   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and a.YadiBhag in (" + booth_number + ") and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and a.YadiBhag in (" + booth_number + ")   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and a.YadiBhag in (" + booth_number + ") and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0' " +
                                    " and  (c.Name like '" + areaName + "%' or c.NameEnglish like '" + areaName + "%') and a.YadiBhag in (" + booth_number + ") and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "ref_person":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.RefrencePerson='" + search_string + "'" + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.RefrencePerson='" + search_string + "' and " + cond + "   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " a.RefrencePerson='" + search_string + "' and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " a.RefrencePerson='" + search_string + "'  " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.RefrencePerson='" + search_string + "'  and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.RefrencePerson='" + search_string + "' and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and " + " a.RefrencePerson='" + search_string + "' and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") and   a.RefrencePerson='" + search_string + "' and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "cast_list":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "'   " + condition + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and " + cond + "   " + condition + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ")   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and a.ConstNo='" + constno + "'   " + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  a.CastNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    Log.e("qry1111", "------>" + query);
                    break;
                case "color_list":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "'   " + condition + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and " + cond + "   " + condition + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and " + cond + "   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ")   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and a.ConstNo='" + constno + "'   " + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and " + cond + " and a.ConstNo='" + constno + "'  " + "  " + sortOrder + " limit 0,1500";
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and " + cond + " and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.ColourNo='" + search_string + "' and a.YadiBhag in (" + booth_number + ") and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "dubar_summary":
                    String dubarList;
                    if (Constants.file_type.equalsIgnoreCase("4")) {
                        dubarList = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status," +
                                "c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                "where a.Fullname like ";
                    } else {
                        dubarList = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo,a.Yadibhag,b.BoothNameEnglish,b.Name," +
                                "c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname like ";
                    }
                    duplicate_name.split(" ");

                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%'";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and " + cond;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and " + cond + " and a.YadiBhag in (" + booth_number + ")";
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and a.YadiBhag in (" + booth_number + ")";
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and a.ConstNo='" + constno + "'";
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and " + cond + " and a.ConstNo='" + constno + "'";
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and " + cond + " and a.ConstNo='" + constno + "' and a.YadiBhag in (" + booth_number + ")";
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = dubarList + " '" + duplicate_name + "%' and a.ConstNo='" + constno + "' and a.YadiBhag in (" + booth_number + ")";
                        }
                    }
                    break;
                case "family_summary":
                    if (constno.equalsIgnoreCase("")) {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where " + (Constants.isforOtherState ? "" :
                                    " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                    + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where " + cond + "  " + (Constants.isforOtherState ? "" :
                                    " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                    + " and a.SectionNo='" + section_no + "'" +
                                    " and upper(a.HouseNo)=upper('" + house_no + "')   " + condition + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") " + " and " + cond + "  " + (Constants.isforOtherState ? "" :
                                    " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                    + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + condition + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") " + " " +
                                    (Constants.isforOtherState ? "" :
                                            " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                    + " and a.SectionNo='" + section_no + "' " +
                                    "and upper(a.HouseNo)=upper('" + house_no + "')   " + condition + sortOrder;
                        }
                    } else {
                        if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where  " + (Constants.isforOtherState ? "" :
                                    " (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                    + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where " + cond + "  " + (Constants.isforOtherState ? "" :
                                    " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no + "'" +
                                    " and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") " + " and " + cond + "  " + (Constants.isforOtherState ? "" :
                                    "  and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                    + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constno + "'   " + sortOrder;
                        } else if (sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("Booth ")) {
                            query = tmpSelectCriteria + " where a.YadiBhag in (" + booth_number + ") " + " " +
                                    (Constants.isforOtherState ? "" :
                                            " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                    + " and a.SectionNo='" + section_no + "' " +
                                    "and upper(a.HouseNo)=upper('" + house_no + "') and a.ConstNo='" + constno + "'   " + sortOrder;
                        }
                    }
                    break;
                case "email_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.EmailId<>'' " + "  " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and a.EmailId<>'' " + "  " + sortOrder;
                    }
                    break;
                case "phone_list":
                case "phone_analysis_list":
                case "send_sms":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0") && constno.equalsIgnoreCase("")) {
                        query = response + " and (a.MobileNo<>'' or a.PhoneNo<>'') " + "  " + sortOrder + " limit 0,1500";
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("0")) {
                        query = response + " and (a.MobileNo<>'' or a.PhoneNo<>'') " + "   " + sortOrder;
                    } else {
                        query = response + " and (a.MobileNo<>'' or a.PhoneNo<>'') " + "  " + sortOrder + " limit 0,1500";
                    }
                    break;
                case "visited_voter":
                case "visited_analysis_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0") && constno.equalsIgnoreCase("")) {
                        query = response + " and a.Is_Visited=1 " + "  " + sortOrder + " limit 0,1500";
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.Is_Visited=1 " + "  " + sortOrder;
                    } else {
                        query = response + " and a.Is_Visited=1 " + "  " + sortOrder + " limit 0,1500";
                    }
                    break;
                case "male_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.sexEnglish='M'" + "   " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and a.sexEnglish='M'" + "   " + sortOrder;
                    }
                    break;
                case "female_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.sexEnglish='F'" + "   " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and a.sexEnglish='F'" + "   " + sortOrder;
                    }
                    break;
                case "voted_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.voted='Y' " + "  " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and a.voted='Y' " + "  " + sortOrder;
                    }
                    break;
                case "nonvoted_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and (a.Voted='N' or a.Voted='') " + "  " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and (a.Voted='N' or a.Voted='') " + "  " + sortOrder;
                    }
                    break;
                case "dead_voter":
                case "dead_analysis_list":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0") && constno.equalsIgnoreCase("")) {
                        query = response + " and " + " a.Status='Y' " + "  " + sortOrder + " limit 0,1500";
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.Status='Y' " + "  " + sortOrder;
                    } else {
                        query = response + " and " + " a.Status='Y' " + "  " + sortOrder + " limit 0,1500";
                    }
                    break;
                case "effective_voter":
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0") && constno.equalsIgnoreCase("")) {
                        query = response + " and " + " a.SocialImpression='*' " + "  " + sortOrder + " limit 0,1500";
                    } else if (!sr_number.equalsIgnoreCase("") && !booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.SocialImpression='*' " + "  " + sortOrder;
                    } else {
                        query = response + " and a.SocialImpression='*' " + "  " + sortOrder + " limit 0,1500";
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage() + "");
        }
        return query;

    }

    private static String sqlLiteralText(String value) {
        return value == null ? "" : value.replace("'", "''");
    }
}
