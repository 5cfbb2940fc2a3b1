package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {

    private EditText edtLast;

    private Spinner spSearch;
    String section_no = "", duplicate_name = "", house_no = "", family_surname = "", tmpSelectCriteria = "";

    String file_type = "", summary_yadi_bhag = "";

    String ConstName = "";

    String Select_Criteria1 = "";

    public String selectMatdarYadi_New(String pCriteria, String pSerAge, String pYadiBhag, String StartAlpha, String ConstNo, String Select_Criteria) {

        String strReturnTmpQry = "";
        String qry1 = "", qry2 = "";
        String TempAge = "";
        String TempYadiBhag = "";
        String TempConstNo="";

        String tmpPageSize = "";
        Log.d("ContentValues", "selectMatdarYadi_New: 1");

        if (ConstNo != null) {
            String[] constant = {"All Ward", "બધા વોર્ડ", "सभी वार्ड", "ಎಲ್ಲಾ ವಾರ್ಡ್", "सर्व प्रभाग"};
            String[] constant1 = {"All Gaon", "બધા ગાઓન", "सभी गांव", "ಆಲ್ ಗಾನ್", "सर्व गाव"};
            String[] constant2 = {"All Gan", "બધા ગન", "सब गण", "ಎಲ್ಲಾ ಗನ್", "सर्व गण"};

            Arrays.sort(constant);
            Arrays.sort(constant1);
            Arrays.sort(constant2);
            System.out.println();

            if (contains(constant, ConstNo) || contains(constant1, ConstNo)
                    || contains(constant2, ConstNo)) {
                TempConstNo = "";

            } else
                TempConstNo = ConstNo;
        } else {
            TempConstNo = "";
        }

        String Yadi_Bhag = "";

        if (file_type.equalsIgnoreCase("2")) {
            Yadi_Bhag = pYadiBhag;
            if (pYadiBhag.trim().equalsIgnoreCase("0")) {
                String booth_qry="select group_concat(srno) from booth ";

                if (!TempConstNo.equalsIgnoreCase("") ) {
                    booth_qry+=" where Gaon='" + TempConstNo + "'";
                }

                Yadi_Bhag = DatabaseManagement.GetStringValueFromLocalDB(booth_qry,false).toString();
            }
        } else {
            Yadi_Bhag = pYadiBhag;
            if (pYadiBhag.equalsIgnoreCase("Booth ")) {
                Yadi_Bhag = "0";
            }
        }

        try {
            Select_Criteria1 = GetData.getSetting("1");
            if (Select_Criteria1 != null) {
                if (Select_Criteria1.equalsIgnoreCase(""))
                    Select_Criteria1 = "";

                tmpPageSize = GetData.sortOrderFunction(pCriteria, Select_Criteria1);
            } else {
                tmpPageSize = GetData.sortOrderFunction(pCriteria, "");
            }
        } catch (Exception ex) {

        }

        tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ," +
                "" +
                "a.Surname," +
                "a.FirstName ||' '||a.MiddleName as FirstName," +
                "a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish," +
                "a.Age,a.LNG,a.LTD," +
                "a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'" + ConstName + "',a.Is_Visited,a.Voted,v.JPGIMAGE," +
                "  trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng " +
                ",trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
                " from MatadarFirstYadi a Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo and v.SLNOINPART=a.SrNoBaseNo ";

        String[] array = getResources().getStringArray(R.array.SearchByList);

        StringBuilder tempSearch_qry = new StringBuilder();

        if (!TempConstNo.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2")) {
            tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
            tempSearch_qry.append(" a.ConstNo='");
            tempSearch_qry.append(TempConstNo);
            tempSearch_qry.append("'");
        }

        // no single booth selected: the list gets capped further below
        boolean fullList = false;
        if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
            tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
            tempSearch_qry.append(" a.YadiBhag in (");
            tempSearch_qry.append(Yadi_Bhag);
            tempSearch_qry.append(")");
        } else {
            fullList = true;
        }

        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[4])) {
            String[] ArSearchPhrase = escapeLiteral(edtLast.getText().toString().trim()).split(" ");

            if(Constants.isforOtherState)
            {
                StringBuilder tmpSearchPhrase = new StringBuilder();
                for(int i=0;i<ArSearchPhrase.length;i++)
                {
                    tmpSearchPhrase.append(i == 0 ? "" : " ");
                    tmpSearchPhrase.append(ArSearchPhrase[i]);
                    tmpSearchPhrase.append("%");
                }

                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%");
                tempSearch_qry.append(tmpSearchPhrase);
                tempSearch_qry.append("%'");
            }
            else
            {
                for (int i = 0; i < ArSearchPhrase.length; i++) {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append("( FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' or FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%') ");
                }
            }

        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(array[0])) {
            Log.d("ContentValues", "selectMatdarYadi_New: 2");
            String[] ArSearchPhrase = escapeLiteral(edtLast.getText().toString().trim()).split(" ");

            for (int i = 0; i < ArSearchPhrase.length; i++) {
                if (i == 0) {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append(" (FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%'  or  FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' ) ");
                } else {
                    tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                    tempSearch_qry.append(" (FullNameEng like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' or  FullNameUni like '%");
                    tempSearch_qry.append(ArSearchPhrase[i].trim());
                    tempSearch_qry.append("%' ) ");
                }
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[1])) {
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.SrNo = '");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("'");
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[2])) {
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.CardNo like  '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%'");
            }
        } else if (Select_Criteria.equalsIgnoreCase(array[3])) {
            tempSearch_qry = new StringBuilder();
            if (!Yadi_Bhag.equalsIgnoreCase("0") && !Yadi_Bhag.equalsIgnoreCase("Booth ") && Yadi_Bhag.indexOf(",") == -1) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" a.YadiBhag in (");
                tempSearch_qry.append(Yadi_Bhag);
                tempSearch_qry.append(")");
            } else {
                fullList = true;
            }
            if (!pSerAge.trim().equalsIgnoreCase("")) {
                tempSearch_qry.append(tempSearch_qry.toString().trim().length() > 0 ? " and " : "");
                tempSearch_qry.append(" (a.MobileNo like '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%' or PhoneNo like '%");
                tempSearch_qry.append(escapeLiteral(pSerAge.trim()));
                tempSearch_qry.append("%')");
            }
        }
        TempYadiBhag = tempSearch_qry.toString();
        TempAge = tmpSelectCriteria + (tempSearch_qry.toString().trim().length() > 0 ? " where " : "") + tempSearch_qry;

        // the selected ward before it is turned into a query condition
        String SelConstNo = TempConstNo;

        try {

            if (file_type.equalsIgnoreCase("2") || TempConstNo.equalsIgnoreCase("")) {
                TempConstNo = "";
            } else {
                TempConstNo = " and a.ConstNo='" + TempConstNo + "'";
            }



            switch (pCriteria) {

                case "voter_list":
                case "booth_wise_voter_list":
                    if (fullList) {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize;
                    }
                    break;
                case "female_list":
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='F'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='F'   " + tmpPageSize;
                    }
                    break;
                case "male_list":
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='M'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.sexEnglish='M'   " + tmpPageSize;
                    }
                    break;
                case "email_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.EmailId<>''   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.EmailId<>''   " + tmpPageSize;
                    }
                    break;
                case "dubar_summary":
                    String arrSearchPhrase[] = duplicate_name.split(" ");



                    if (Constants.file_type.equalsIgnoreCase("4")) {
                        qry2 = "select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression,c.Status,c.MobileNo,c.PhoneNo," +
                                "c.Is_Visited,c.Voted\n" +
                                "from AllDubarVoterSummery a inner join MatadarFirstYadi c on (a.ConstNo=c.ConstNo and a.Yadibhag=c.Yadibhag and a.SrNo=c.srno)\n" +
                                " inner join  Booth b on a.Yadibhag=b.srno and a.ConstNO=b.ConstNo\n" +
                                "where a.Fullname like ";
                    } else {
                        qry2 = "Select Distinct a.SrNo,a.EnglishFullname,a.Fullname,a.Sex,a.SexEnglish,a.Age,a.ConstNo," +
                                "a.Yadibhag,b.BoothNameEnglish,b.Name,c.ColourNo,c.LNG,c.LTD,c.SocialImpression," +
                                "c.Status,c.MobileNo,c.PhoneNo,c.Is_Visited,c.Voted from AllDubarVoterSummery a left join Booth b on a.YadiBhag=b.SrNo left" +
                                " join MatadarFirstYadi c on a.SrNo=c.SrNo and a.YadiBhag=c.YadiBhag where a.Fullname = ";
                    }

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "'" + TempConstNo;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' and " + TempYadiBhag + TempConstNo;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' and " + TempYadiBhag + " " + TempConstNo;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = qry2 + " '" + duplicate_name + "' " + TempConstNo;
                    }
                    break;
                case "family_summary":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        qry1 = tmpSelectCriteria +
                                " where " + (Constants.isforOtherState ? "" : " (upper(a.SurnameEnglish)=upper('" + family_surname +
                                "') or upper(a.Surname)=upper('" + family_surname + "')) ") + " and a.SectionNo='" + section_no
                                + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                        strReturnTmpQry = qry1;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where " + TempYadiBhag + "  " +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "')) ")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;

                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ")  and " + TempYadiBhag + "  " +
                                (Constants.isforOtherState ? "" : " and (upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ")  "
                                + (Constants.isforOtherState ? "" : " and " +
                                "(upper(a.SurnameEnglish)=upper('" + family_surname + "') or upper(a.Surname)=upper('" + family_surname + "'))")
                                + " and a.SectionNo='" + section_no + "' and upper(a.HouseNo)=upper('" + house_no + "')   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "address_summary":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.SectionNo='" + section_no + "'   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.SectionNo ='" + section_no + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and a.SectionNo ='" + section_no + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and a.SectionNo ='" + section_no + "'   " + TempConstNo + tmpPageSize;
                    }


                    break;
                case "changed_address":

                    if (pSerAge.equalsIgnoreCase("") && (Yadi_Bhag.equalsIgnoreCase("Booth ") || Yadi_Bhag.equalsIgnoreCase("0"))) {
                        strReturnTmpQry = tmpSelectCriteria + " where  (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')  "+( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")+" and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')   "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + " and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    }
                    else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.CAdd1<>'' or a.CAdd1English<>'') and  (a.CAdd1<>'0' or a.CAdd1English<>'')    "
                                +( !StartAlpha.equalsIgnoreCase("~")?" and (upper(a.CAdd1) ='" + StartAlpha + "'  or upper(a.CAdd1English)='" + StartAlpha + "')":"")
                                + "  and a.YadiBhag in (" +Yadi_Bhag  + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "area_voter": {
                    // the area name follows the first '-'
                    String AreaName = StartAlpha.split("-")[1];

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%')   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " left join Bhag c on a.BhagNo=c.SrNo where  a.BhagNo<>'0'  and  (c.Name like '" + AreaName + "%' or c.NameEnglish like '" + AreaName + "%') and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }
                    break;
                }
                case "color_list":
                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "cast_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ") and " + TempYadiBhag + "   " + TempConstNo + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.CastNo='" + StartAlpha + "' and a.YadiBhag in (" + Yadi_Bhag + ")   " + TempConstNo + tmpPageSize;
                    }
                    Log.d("qry2222", "------>" + strReturnTmpQry);
                    break;
                case "voted_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.voted='Y'   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and a.voted='Y'   " + tmpPageSize;
                    }

                    break;

                case "nonvoted_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and (a.Voted='N' or a.Voted='')   " + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + " and (a.Voted='N' or a.Voted='')   " + tmpPageSize;
                    }
                    break;
                case "effective_voter":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and  a.SocialImpression='*'   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.SocialImpression='*'   " + tmpPageSize;
                    } else {
                        strReturnTmpQry = TempAge + " and a.SocialImpression='*'   " + tmpPageSize + " limit 0,1500";
                    }
                    break;
                case "dead_voter":
                case "dead_analysis_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and  a.Status='Y'   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0"))
                        strReturnTmpQry = TempAge + " and a.Status='Y'   " + tmpPageSize;
                    else
                        strReturnTmpQry = TempAge + " and  a.Status='Y'   " + tmpPageSize + " limit 0,1500";
                    break;
                case "phone_analysis_list":
                case "phone_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')    " + tmpPageSize;
                    } else
                        strReturnTmpQry = TempAge + " and (a.MobileNo<>'' or a.PhoneNo<>'')   " + tmpPageSize + " limit 0,1500";
                    break;
                case "visited_voter":
                case "visited_analysis_list":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("0") && SelConstNo.equalsIgnoreCase("")) {
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize + " limit 0,1500";
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("0")) {
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize;
                    } else
                        strReturnTmpQry = TempAge + " and a.Is_Visited=1   " + tmpPageSize + " limit 0,1500";
                    break;
                case "last_day_manage":
                    if (Yadi_Bhag.equalsIgnoreCase("Y")) {
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "'  and a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "'  and a.ColourNo='" + StartAlpha + "' and a.YadiBhag in(" + summary_yadi_bhag + ")   " + TempConstNo + tmpPageSize;
                    } else if (Yadi_Bhag.equalsIgnoreCase("A")){
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where  a.ColourNo='" + StartAlpha + "'    " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where  a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + summary_yadi_bhag + ")    " + TempConstNo + tmpPageSize;
                    }else {
                        if (summary_yadi_bhag.equalsIgnoreCase("All Booth"))
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "' or a.Voted='' and a.ColourNo='" + StartAlpha + "'   " + TempConstNo + tmpPageSize + " limit 0,1500";
                        else
                            strReturnTmpQry = tmpSelectCriteria + " where a.Voted='" + Yadi_Bhag + "' or a.Voted='' and a.ColourNo='" + StartAlpha + "' and a.YadiBhag in (" + summary_yadi_bhag + ")   " + TempConstNo + tmpPageSize;
                    }

                    break;
                case "search_list":

                    if (fullList) {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize + " limit 0,1500";
                    } else {
                        strReturnTmpQry = TempAge + "   " + TempConstNo + tmpPageSize;
                    }
                    break;
                case "HouseNo_List":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.HouseNo='" + StartAlpha + "'" + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where  a.HouseNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  a.HouseNo='" + StartAlpha + "' and " + TempYadiBhag + "   " + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  a.HouseNo='" + StartAlpha + "'  " + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
                case "alpha_summary":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where (a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')" + TempConstNo + " " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')) and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%')) and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ((a.SurnameEnglish like '" + StartAlpha + "%' or a.Surname like '" + StartAlpha + "%'))" + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
                case "surname_summary":

                    if (pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "')" + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "') and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (!pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname='" + StartAlpha + "') and " + TempYadiBhag + TempConstNo + "   " + tmpPageSize;
                    } else if (pSerAge.equalsIgnoreCase("") && !Yadi_Bhag.equalsIgnoreCase("Booth ")) {
                        strReturnTmpQry = tmpSelectCriteria + " where a.YadiBhag in (" + Yadi_Bhag + ") and  ( upper(a.SurnameEnglish)=upper('" + StartAlpha + "') or a.Surname ='" + StartAlpha + "')" + TempConstNo + "   " + tmpPageSize;
                    }
                    break;
            }

        } catch (Exception ex) {
            Log.d("Exception123", ex.getMessage() + "");
        }

        return strReturnTmpQry;
    }

    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy: Voterlist ");
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() != null) {
                //we have a result
                String scanContent = scanningResult.getContents();

                String qry = "select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where  a.CardNo like ?";

                Cursor c = DatabaseManagement.initDatabase().rawQuery(qry, new String[]{"%" + scanContent.trim() + "%"});

                if (c.moveToNext()) {
                    Intent tmpIntent = new Intent(this, NewVoterDetails.class);
                    tmpIntent.putExtra("sr_no",c.getString(0));
                    tmpIntent.putExtra("yadi_bhag",c.getString(2));
                    tmpIntent.putExtra("constNo", c.getString(1));
                    tmpIntent.putExtra("file_type", file_type);
                    startActivity(tmpIntent);
                } else {
                    Toast.makeText(this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
