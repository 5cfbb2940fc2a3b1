package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.text.InputType;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.Arrays;

public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {

	private EditText edtSearch;
	GetData gss;
	private Spinner spSearch;
	private TextView txtTotalMF;
	String tmpSelectCriteria = "";
	String file_type = "";
	String ConstName = "";
	String Select_Criteria1 = "";

	public String selectMatdarYadi(String selectCriteria, String SearchText,
			String Surname, String Gender, String CastId, String Yadi_Bagh1) {

		if(Yadi_Bagh1!=null){
			String wardno[] = {"All Ward","બધા વોર્ડ","सभी वार्ड","ಎಲ್ಲಾ ವಾರ್ಡ್","सर्व प्रभाग" };
			String gaunno[] = {"All Gaon","બધા ગાઓન","सभी गांव","ಆಲ್ ಗಾನ್","सर्व गाव" };
			String gan[] = {"All Gan","બધા ગન","सब गण","ಎಲ್ಲಾ ಗನ್","सर्व गण" };
			Arrays.sort(wardno);
			Arrays.sort(gaunno);
			Arrays.sort(gan);

			System.out.println();

			// an "all" selection in any language means no filter
			if(contains(wardno,Yadi_Bagh1)||contains(gaunno,Yadi_Bagh1)||contains(gan,Yadi_Bagh1))
			{
				Yadi_Bagh1="";
			}
		}else{
			Yadi_Bagh1="";
		}
		Yadi_Bagh1 = Yadi_Bagh1.replace("'", "''");



		if(file_type.equalsIgnoreCase("2")) {


			if(Surname.trim().equalsIgnoreCase("0")) {
				String boothlist = "select group_concat(srno) from booth "+(Yadi_Bagh1.equalsIgnoreCase("") ? "" : " where Gaon='"+Yadi_Bagh1+"'");
				Surname = DatabaseManagement.GetStringValueFromLocalDB(boothlist, false).toString();
			}

		}else{
			if (Surname.equalsIgnoreCase("Booth ")) {

				Surname = "0";
			}
		}

		// quotes in the typed text must not end the SQL string literals
		if (SearchText != null) {
			SearchText = SearchText.replace("'", "''");
		}
		if (Gender != null) {
			Gender = Gender.replace("'", "''");
		}
		if (CastId != null) {
			CastId = CastId.replace("'", "''");
		}

		String criteria = "";


		if (selectCriteria.equalsIgnoreCase("search_list")) {
			if (SearchText.indexOf(" ") != -1) {
				String[] s = SearchText.split(" ");
				if (s.length <= 3) {
					if (s.length == 2) {
						String SName = s[0];
						String FName = s[1];
						criteria = ("((a.SurnameEnglish like '"
								+ SName
								+ "%' and  a.FirstNameEnglish||' '|| a.MiddleNameEnglish like '%"
								+ FName
								+ "%') or (a.Surname like '"
								+ SName
								+ "%' and  a.FirstName||' '||a.MiddleName like '%"
								+ FName + "%'))");
					} else {
						String SName = s[0];
						String FName = s[1];
						String MName = s[2];

						criteria = ("((a.SurnameEnglish like '"
								+ SName
								+ "%' and  a.FirstNameEnglish||' '|| a.MiddleNameEnglish like '%"
								+ FName
								+ "%"
								+ MName
								+ "%') or (a.Surname like '"
								+ SName
								+ "%' and  a.FirstName||' '||a.MiddleName like '%"
								+ FName + "%" + MName + "%'))");
					}

				} else {

					Toast.makeText(this,
							"Please enter Surname First Middle format",
							Toast.LENGTH_SHORT).show();

				}

			}
		} else {
			criteria = "(a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '|| a.MiddleNameEnglish) like '%"
					+ SearchText
					+ "%' or (a.Surname || \" \" || a.FirstName||' '||a.MiddleName) like '%"
					+ SearchText + "%'";
		}

		tmpSelectCriteria = "Select a.SurnameEnglish,a.FirstNameEnglish ||' '|| a.MiddleNameEnglish as FirstNameEnglish ,a.Surname,a.FirstName ||' '||a.MiddleName as FirstName,a.SrNo,a.YadiBhag,a.MobileNo,a.PhoneNo,a.ConstNo,a.Sex,a.SexEnglish,a.Age,a.LNG,a.LTD,a.SocialImpression,a.Status,a.ColourNo,b.BoothNameEnglish,b.Name, a.VoterImage,'"+ConstName+"',a.Is_Visited,a.Voted,v.JPGIMAGE, trim(a.SurnameEnglish ||' '|| a.FirstNameEnglish ||' '|| a.MiddleNameEnglish) as FullNameEng,trim(a.Surname ||' '|| a.FirstName ||' '|| a.MiddleName) as FullNameUni" +
				" from MatadarFirstYadi a" +
				" Left Join Booth b on a.YadiBhag=b.SrNo and a.ConstNo=b.ConstNo" +
				" Left join VoterImgs v on v.AC_NO=a.ConstBaseNo and v.PART_NO=a.YadiBhagBaseNo" +
				" and v.SLNOINPART=a.SrNoBaseNo ";

		
		gss = new GetData();

		String sortOrder = "";

		try {
			Select_Criteria1 = GetData.getSetting("1");
			if (Select_Criteria1 != null) {

				if (Select_Criteria1.equalsIgnoreCase("")) {
					Select_Criteria1 = "";
				}
				sortOrder = GetData.sortOrderFunction(selectCriteria,
						Select_Criteria1);
			} else {
				sortOrder = GetData.sortOrderFunction(selectCriteria, "");
			}

		} catch (Exception e) {
			//
		}
		String[] SearchByList = getResources().getStringArray(
				R.array.SearchByList);

		String whereConst = "";
		String partNo = "";
		if (!file_type.equalsIgnoreCase("2")) {
			if (!Yadi_Bagh1.equalsIgnoreCase("")) {
				partNo = " and a.ConstNo='"+Yadi_Bagh1+"'  ";
				whereConst = " where a.ConstNo='"+Yadi_Bagh1+"'  ";
			}
		}

		String strSQlQry = "";

		if (spSearch.getSelectedItem().toString()
				.equalsIgnoreCase(SearchByList[0])) {
			edtSearch.setHint(getResources().getString(R.string.search));

			edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);

			if (SearchText.equalsIgnoreCase("") && Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria+ whereConst;
			} else if (!SearchText.equalsIgnoreCase("")
					&& Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria + " where " + criteria + partNo;
			} else if (!SearchText.equalsIgnoreCase("")
					&& !Surname.equalsIgnoreCase("0")) {

				strSQlQry = tmpSelectCriteria + " where a.YadiBhag in ("
						+ Surname + ") and " + criteria + partNo;

			} else if (SearchText.equalsIgnoreCase("")
					&& !Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria + " where a.YadiBhag in ("
						+ Surname + ") " + partNo;
			}

		} else if (spSearch.getSelectedItem().toString()
				.equalsIgnoreCase(SearchByList[1])) {
			edtSearch.setHint(getResources().getString(R.string.sr_no));
			edtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);

			if (SearchText.equalsIgnoreCase("")) {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") "
							+ partNo;

				} else {
					strSQlQry = tmpSelectCriteria + whereConst;
				}

			} else {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") and a.SrNo = '"
							+ SearchText.toString() + "' " + partNo;

				} else {
					strSQlQry = tmpSelectCriteria + " where a.SrNo ='"
							+ SearchText.toString() + "' " + partNo;
				}
			}

		} else if (spSearch.getSelectedItem().toString()
				.equalsIgnoreCase(SearchByList[2])) {

			edtSearch.setHint(getResources().getString(R.string.card_no));
			edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
			if (SearchText.equalsIgnoreCase("")) {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") "
							+ partNo;

				} else {
					strSQlQry = tmpSelectCriteria + whereConst;
				}

			} else {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") and a.CardNo ='"
							+ SearchText.toString() + "' " + partNo;

				} else {
					strSQlQry = tmpSelectCriteria + " where a.CardNo = '"
							+ SearchText.toString() + "' " + partNo;
				}
			}

		} else if (spSearch.getSelectedItem().toString()
				.equalsIgnoreCase(SearchByList[3])) {
			edtSearch.setHint(getResources().getString(R.string.mobile_no));
			edtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
			if (SearchText.equalsIgnoreCase("")) {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") "
							+ partNo;

				} else {
					strSQlQry = tmpSelectCriteria + whereConst;
				}

			} else {
				if (!Surname.equalsIgnoreCase("0")) {

					strSQlQry = tmpSelectCriteria
							+ " where  a.YadiBhag in ("
							+ Surname
							+ ") and (a.MobileNo like '%"
							+ SearchText
									.toString()
							+ "%' or a.PhoneNo like '%"
							+ SearchText
									.toString() + "%') " + partNo;

				} else {
					strSQlQry = tmpSelectCriteria
							+ " where (a.MobileNo like '%"
							+ SearchText.toString()
							+ "%' or a.PhoneNo like '%" + SearchText.toString()
							+ "%') " + partNo;
				}
			}

		} else {

			if (SearchText.equalsIgnoreCase("") && Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria + whereConst;
			} else if (!SearchText.equalsIgnoreCase("")
					&& Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria + " where " + criteria + partNo;
			} else if (!SearchText.equalsIgnoreCase("")
					&& !Surname.equalsIgnoreCase("0")) {

				strSQlQry = tmpSelectCriteria + " where a.YadiBhag in ("
						+ Surname + ") and " + criteria + partNo;

			} else if (SearchText.equalsIgnoreCase("")
					&& !Surname.equalsIgnoreCase("0")) {
				strSQlQry = tmpSelectCriteria + " where a.YadiBhag in ("
						+ Surname + ") " + partNo;
			}
		}

		String strDropTable = "";
		try {
			String consNo = "";
			if (!file_type.equalsIgnoreCase("2")) {
				if (!Yadi_Bagh1.equalsIgnoreCase("")) {
					consNo=" and a.ConstNo='"+Yadi_Bagh1+"'  ";
				} 
			}

			switch (selectCriteria) {

			case "surname_summary":

				if (SearchText.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.SurnameEnglish='" + Gender + "'"
							 + " or a.Surname='" + Gender + "'" + "   "
							+ consNo + sortOrder;
				} else if (!SearchText.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.SurnameEnglish ='" + Gender + "'"
							 + " or a.Surname='" + Gender + "'"
							+ " and " + criteria + "   " + consNo
									+ sortOrder;
				} else if (!SearchText.equalsIgnoreCase("")
						&& !Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.YadiBhag in (" + Surname
							+ ") and  a.SurnameEnglish ='" + Gender + "'"
							+ " or a.Surname='" + Gender + "'"
							+ " and " + criteria + "   " + consNo
							+ sortOrder;

				} else if (SearchText.equalsIgnoreCase("")
						&& !Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.YadiBhag in (" + Surname
							+ ") and  a.SurnameEnglish ='" + Gender + "'"

							 + " or a.Surname ='" + Gender+ "'"
							+ "   "
							+ consNo + sortOrder;
				}

				break;
			case "voter_list":

				strDropTable = strSQlQry + "  " + sortOrder + " limit 0,1500";
				break;
			case "send_sms":

				if (CastId.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("0")) {
					strDropTable = strSQlQry
							+ (strSQlQry.indexOf("where") != -1 ? " and " : " where ")
							+ " (a.MobileNo<>'' or a.PhoneNo<>'')  "
							+ sortOrder + " limit 0,1500";
				} else if (CastId.equalsIgnoreCase("")
						&& !Surname.equalsIgnoreCase("0")) {
					strDropTable = strSQlQry
							+ (strSQlQry.indexOf("where") != -1 ? " and " : " where ")
							+ " (a.MobileNo<>'' or a.PhoneNo<>'') "
							+ " and Yadibhag in (" + Surname + ") "
							+ sortOrder + " ";
				} else if (!CastId.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("0")) {
					strDropTable = strSQlQry
							+ (strSQlQry.indexOf("where") != -1 ? " and " : " where ")
							+ " (a.MobileNo<>'' or a.PhoneNo<>'')"
							+ " and a.ColourNo='" + CastId + "' " +" "
							+ sortOrder + " limit 0,1500";

				} else {
					strDropTable = strSQlQry
							+ (strSQlQry.indexOf("where") != -1 ? " and " : " where ")
							+ " (a.MobileNo<>'' or a.PhoneNo<>'')"
							+ " and a.ColourNo='" + CastId + "'"
							+ " and Yadibhag in (" + Surname + ")"
							+ sortOrder;

				}
				break;

			default:
				strDropTable = "";
				break;
			}

			txtTotalMF.setText("");
			String totalCount = getTotalCount(strDropTable);
			txtTotalMF.setText(totalCount);

		} catch (Exception e) {
			//
		}



		return strDropTable;
	}
	
	}
