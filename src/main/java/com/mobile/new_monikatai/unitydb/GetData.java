package com.mobile.new_monikatai.unitydb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.Activity.SMSSettings;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ColorBean;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;

/**
 * Static SQLite helpers used across screens, plus a sort-criteria dialog whose state lives in the
 * instance fields below. Every helper obtains the database from DatabaseManagement.initDatabase.
 */
public final class GetData {
    static String UploadToServer = "";
    static String TblName;
    /**
     * Shared by setData and setDataWithTotal. Each call assigns a new list, so a list returned
     * earlier is not changed by later calls.
     */
    private static ArrayList<ColorBean> color_array;
    CheckBox chkSrNo, chkSur, chkFName, chkMob, chkColorNo, chkAge;
    EditText edtCri;
    ImageView imgClose;
    Button btnSave, btnRemove;
    /**
     * msgstr holds the ticked criteria as a '#'-led list such as "#Sr.No#Age".
     */
    String msgstr = "", details = "";
    public ProgressDialog mProgressDialog;
    private int mProgressStatus = 0;
    boolean flag = false;

    public GetData() {
    }

    /**
     * Runs qry and turns columns 0 and 1 of each row into a ColorBean. If opening or querying
     * throws before the list is replaced, the previous call's list is returned, or null before the
     * first call.
     */
    public static ArrayList<ColorBean> setData(String str, String qry, String constNo, String wardno, String mode, String sortType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseManagement.initDatabase();
            cursor = db.rawQuery(qry, null);
            color_array = new ArrayList<ColorBean>();
            while (cursor.moveToNext()) {
                ColorBean bean = new ColorBean(cursor.getString(0), cursor.getString(1));
                color_array.add(bean);
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return color_array;
    }

    public static ArrayList<ColorBean> setDataWithTotal(String str, String qry, String yadibhag, String constno, String wardno, String vtype) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseManagement.initDatabase();
            cursor = db.rawQuery(qry, null);
            color_array = new ArrayList<ColorBean>();
            while (cursor.moveToNext()) {
                // Each row's total uses column 1 as id, wardno as the YadiBhag filter and vtype as
                // the ConstNo value, through the four-argument getTotal.
                ColorBean bean = new ColorBean(cursor.getString(0), cursor.getString(1), getTotal(str, cursor.getString(1), wardno, vtype));
                color_array.add(bean);
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return color_array;
    }

    /**
     * Counts rows of table whose field equals id and returns the count as text. For str
     * "color_list" the id is lowered by one, so id "3" matches field '2'. yadiBhag "0" drops the
     * YadiBhag filter, and an empty constNo drops the ConstNo filter. A non-numeric id or any SQL
     * error gives "0".
     */
    public static String getTotal(String str, String id, String field, String table, String yadiBhag, String constNo) {
        int msg = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            try {
                db = DatabaseManagement.initDatabase();
                int value = 0;
                if (str.equalsIgnoreCase("color_list")) {
                    value = Integer.parseInt(id) - 1;
                } else {
                    value = Integer.parseInt(id);
                }

                String qry = "";
                if (constNo.equalsIgnoreCase("")) {
                    if (!yadiBhag.equalsIgnoreCase("0")) {
                        qry = "select count(" + field + ") from " + table + " where " + field + "=" + "'" + value + "'" + " " + "and YadiBhag=" + "'" + yadiBhag + "'";
                    } else {
                        qry = "select count(" + field + ") from " + table + " where " + field + "=" + "'" + value + "'";
                    }
                } else {
                    if (!yadiBhag.equalsIgnoreCase("0")) {
                        qry = "select count(" + field + ") from " + table + " where " + field + "=" + "'" + value + "'" + " " + "and YadiBhag=" + "'" + yadiBhag + "'" + " and ConstNo=" + "'" + constNo + "'";
                    } else {
                        qry = "select count(" + field + ") from " + table + " where " + field + "=" + "'" + value + "'" + "  and ConstNo=" + "'" + constNo + "'";
                    }
                }

                cursor = db.rawQuery(qry, null);
                if (cursor.moveToNext()) {
                    msg = cursor.getInt(0);
                }
            } catch (Exception ex) {
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        return msg + "";
    }

    /**
     * Counts MatadarFirstYadi rows for one colour or one caste. For str "color_list" the field is
     * ColourNo and the id is lowered by one, as in the overload above; otherwise CastNo must equal
     * id. conosno "0" means all YadiBhag values. The ConstNo filter from mode is added only when
     * file_type is not "2" and mode is non-empty. Errors give "0".
     */
    public static String getTotal(String str, String id, String conosno,
                                  String mode) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int msg = 0;
        try {
            db = DatabaseManagement.initDatabase();

            String field = "";
            if (str.equalsIgnoreCase("color_list")) {
                field = "ColourNo";
            } else {
                field = "SrNo";
            }

            int value = 0;

            if (str.equalsIgnoreCase("color_list")) {
                value = Integer.parseInt(id) - 1;
            } else {
                value = Integer.parseInt(id);
            }

            String qry = "";

            if (str.equalsIgnoreCase("color_list")) {
                String sno = "";
                if (!Constants.file_type.equalsIgnoreCase("2") && !mode.equalsIgnoreCase("")) {
                    sno = " and a.ConstNo='" + mode + "'  ";
                }

                if (!conosno.equalsIgnoreCase("0")) {
                    qry = "select count(" + field + ") from MatadarFirstYadi where " + field + "=" + "'" + value + "'" + " " + "and YadiBhag=" + "'" + conosno + "'" + " " + sno;
                } else {
                    qry = "select count(" + field + ") from MatadarFirstYadi where " + field + "=" + "'" + value + "'" + " " + sno;
                }
            } else {
                String sno = "";
                if (!Constants.file_type.equalsIgnoreCase("2") && !mode.equalsIgnoreCase("")) {
                    sno = " and a.ConstNo='" + mode + "'  ";
                }
                Constants.LangValue.equalsIgnoreCase("E");

                if (!conosno.equalsIgnoreCase("0")) {
                    qry = "Select count(a." + field + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.YadiBhag=" + "'" + conosno + "'" + " and a.CastNo=" + "'" + value + "'" + " " + sno;
                } else {
                    qry = "Select count(a." + field + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.CastNo=" + "'" + value + "'" + " " + sno;
                }
            }

            Log.e("qry777", qry);
            cursor = db.rawQuery(qry, null);
            if (str.equalsIgnoreCase("color_list")) {
                if (cursor.moveToNext()) {
                    msg = cursor.getInt(0);
                }
            } else {
                if (cursor.moveToNext()) {
                    msg = cursor.getInt(0);
                }
            }
        } catch (Exception ex) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return msg + "";
    }

    /**
     * Reads row id=1 of SmsSetting. Mode "0" returns Details; any other mode returns
     * SelectCriteria. The result is "" when the row is missing.
     */
    public static String getSetting(String mode) {
        String datas = "";
        String qry = "";
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor cursor = null;
        try {
            if (mode.equalsIgnoreCase("0"))
                qry = "Select id,details from SmsSetting where id=1";
            else
                qry = "Select id,SelectCriteria from SmsSetting where id=1";

            cursor = db.rawQuery(qry, null);
            if (cursor.moveToNext()) {
                cursor.getInt(0);
                datas = cursor.getString(1);
            }

        } catch (Exception ex) {
            return "";
        } finally {
            cursor.close();
            db.close();
        }

        return datas;
    }

    /**
     * Builds an ORDER BY clause. qry is a '#'-separated list of criteria labels; when it is empty,
     * the preset for sType is used instead. Example: qry "#Sr.No#Age" splits into "", "Sr.No",
     * "Age" and gives " Order by a.SrNo Asc,a.Age Asc". With file_type "4" it gives " Order by
     * a.ConstNo Asc, a.SrNo Asc,a.Age Asc".
     */
    public static String sortOrderFunction(String sType, String qry) {
        StringBuilder sb = new StringBuilder("");
        // With file_type "4", every clause is led by a.ConstNo, so rows group by ConstNo before
        // the chosen keys.
        String Ordertype = Constants.file_type.equalsIgnoreCase("4") ? "a.ConstNo Asc, " : "";
        if (!qry.equalsIgnoreCase("")) {
            String[] sorttype = qry.split("#");
            if (sorttype != null) {
                for (String str : sorttype) {
                    // No comma is written while nothing has been appended yet. The empty token
                    // before the leading '#' therefore adds nothing, and the first column gets no
                    // separator.
                    if (sb.toString().equalsIgnoreCase("")) {
                        sb = new StringBuilder();
                    } else {
                        sb.append(",");
                    }

                    if (str.equalsIgnoreCase("Sr.No")) {
                        sb.append("a.SrNo Asc");
                    } else if (str.equalsIgnoreCase("Surname")) {
                        // LangValue "e", in any case, picks the English name columns.
                        sb.append(Constants.LangValue.equalsIgnoreCase("e") ? "a.SurnameEnglish Asc" : "a.Surname Asc");
                    } else if (str.equalsIgnoreCase("First Name")) {
                        sb.append(Constants.LangValue.equalsIgnoreCase("e") ? "a.FirstNameEnglish Asc" : "a.FirstName Asc");
                    } else if (str.equalsIgnoreCase("Mob No")) {
                        sb.append("a.MobileNo Asc, a.PhoneNo Asc");
                    } else if (str.equalsIgnoreCase("Color")) {
                        sb.append("a.ColourNo Asc");
                    } else if (str.equalsIgnoreCase("Age")) {
                        sb.append("a.Age Asc");
                    }
                }
            }
        } else {
            switch (sType) {
                case "alpha_summary":
                case "surname_summary":
                    sb = new StringBuilder(Constants.LangValue.equalsIgnoreCase("e") ? "a.FirstNameEnglish Asc,a.SurnameEnglish Asc" : "a.FirstName Asc,a.Surname Asc").append(",a.YadiBhag Asc");
                    break;
                case "voter_list":
                case "booth_wise_voter_list":
                case "visited_voter":
                case "dead_voter":
                case "effective_voter":
                case "search_list":
                case "send_sms":
                case "voted_list":
                case "nonvoted_list":
                case "email_list":
                case "male_list":
                case "female_list":
                case "last_day_manage":
                case "dead_analysis_list":
                case "visited_analysis_list":
                    sb = new StringBuilder("a.YadiBhag Asc,a.SrNo Asc");
                    break;
                case "family_summary":
                    sb = new StringBuilder("a.HouseNo Asc,a.YadiBhag Asc");
                    break;
                case "address_summary":
                    sb = new StringBuilder(Constants.LangValue.equalsIgnoreCase("e") ? "a.BuildingEnglish Asc" : "Building Asc").append(",a.YadiBhag Asc");
                    break;
                case "dubar_summary":
                    sb = new StringBuilder("a.YadiBhag Asc,a.SrNo Asc");
                    break;
                case "color_list":
                    sb = new StringBuilder("a.ColourNo Asc,a.YadiBhag Asc");
                    break;
                case "cast_list":
                    sb = new StringBuilder("a.CastNo Asc,a.YadiBhag Asc");
                    break;
                case "agewise_voter":
                    sb = new StringBuilder("a.ConstNo Asc,a.YadiBhag Asc,a.Age Asc,a.SrNo Asc");
                    break;
                case "phone_list":
                case "phone_analysis_list":
                    sb = new StringBuilder("a.MobileNo Asc,a.PhoneNo Asc,a.ConstNo Asc,a.YadiBhag Asc");
                    break;
                case "area_voter":
                    sb = new StringBuilder("a.BhagNo Asc,a.ConstNo Asc,a.YadiBhag Asc");
                    break;
                case "changed_address":
                    sb = new StringBuilder((Constants.LangValue.equalsIgnoreCase("e") ? "a.CAdd1English Asc" : "a.CAdd1 Asc")).append(",a.YadiBhag Asc");
                    break;
            }
        }

        // An unknown sType, or a list with no recognised label, yields "" with no ConstNo prefix
        // either. The clause starts with a space so callers can append it straight to a query.
        String result = "";
        if (!sb.toString().trim().equalsIgnoreCase("")) {
            result = " Order by " + Ordertype + sb;
        }

        return result;
    }

    public void SortByMenuBox(final Activity act) {

        final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.setting_details);
        d.setCancelable(false);
        d.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;

        chkSrNo = (CheckBox) d.findViewById(R.id.chkSrNo);
        chkSur = (CheckBox) d.findViewById(R.id.chkSur);
        chkFName = (CheckBox) d.findViewById(R.id.chkFName);
        chkMob = (CheckBox) d.findViewById(R.id.chkMob);
        chkColorNo = (CheckBox) d.findViewById(R.id.chkColorNo);
        chkAge = (CheckBox) d.findViewById(R.id.chkAge);
        edtCri = (EditText) d.findViewById(R.id.edtCri);
        imgClose = (ImageView) d.findViewById(R.id.imgClose);
        btnSave = (Button) d.findViewById(R.id.btnSave);
        btnRemove = (Button) d.findViewById(R.id.btnRemove);
        // This must run before the listeners below are attached. Its setChecked(true) calls then
        // fire no listener, so msgstr is built only by the block that follows.
        GetDataFromSetting(act);

        // This rebuilds msgstr from the checkbox states in the fixed order Sr.No, Surname, First
        // Name, Mob No, Color, Age. The result replaces the text GetDataFromSetting put into
        // edtCri, so the saved token order is not what the dialog opens with.
        if (chkSrNo.isChecked()) {
            details = chkSrNo.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkSrNo.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        if (chkSur.isChecked()) {
            details = chkSur.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkSur.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        if (chkFName.isChecked()) {
            details = chkFName.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkFName.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        if (chkMob.isChecked()) {
            details = chkMob.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkMob.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        if (chkColorNo.isChecked()) {
            details = chkColorNo.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkColorNo.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        if (chkAge.isChecked()) {
            details = chkAge.getText().toString();
            msgstr = msgstr + "#" + details;
            edtCri.setText(msgstr);
        } else {
            details = "";
            msgstr = msgstr.replaceAll("#" + chkAge.getText().toString(), "");
            edtCri.setText(msgstr);
        }

        details = edtCri.getText().toString();
        chkSrNo.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking a box appends its label at the end, so the '#' list in edtCri follows
                // the order in which boxes were ticked. Unchecking strips "#label" wherever it
                // occurs.
                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkSrNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });
        chkSur.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    details = chkSur.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkSur.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });
        chkFName.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    details = chkFName.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkFName.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });
        chkMob.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    details = chkMob.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkMob.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });
        chkColorNo.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    details = chkColorNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkColorNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });
        chkAge.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    details = chkAge.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkAge.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }

        });

        edtCri.setText(msgstr);

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                d.dismiss();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty criteria text only shows a toast. The dialog stays open because it is
                // not cancelable; only the close image, Save and Remove dismiss it.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(act, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {


                    SaveData(edtCri.getText().toString(), act);


                    d.dismiss();
                }
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(act, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {

                    DeleteData(act);
                    d.dismiss();

                }
            }
        });

        d.show();
    }

    /**
     * Stores the sort criteria in SmsSetting. A non-zero id in the first row means a row exists,
     * and then row id=1 is updated. Otherwise a new row holding only SelectCriteria is inserted.
     * msg is bound as a parameter, so quotes in it need no escaping.
     */
    public void SaveData(String msg, Activity act) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        try {
            String qry = "Select id from SmsSetting";
            c = db.rawQuery(qry, null);
            int ids = 0;
            if (c.moveToNext()) {
                ids = c.getInt(0);
            }

            if (ids != 0) {
                qry = "Update SmsSetting set SelectCriteria= ? where id=1";
                db.execSQL(qry, new Object[]{msg});
                Toast.makeText(act, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                qry = "INSERT INTO SmsSetting (SelectCriteria) values (?)";
                db.execSQL(qry, new Object[]{msg});
                Toast.makeText(act, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            return;
        } finally {
            c.close();
        }
    }

    public void ClearCheck() {
        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);
    }

    /**
     * Blanks SelectCriteria on row 1 rather than removing the row, so a later SaveData finds the
     * row and updates it.
     */
    public void DeleteData(Activity act) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();

        try {
            String qry = "Update SmsSetting set SelectCriteria=''  where id=1";
            db.execSQL(qry);
            edtCri.setText("");
            Toast.makeText(act, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            // Unchecking fires each box's listener. The listener strips its label from msgstr and
            // writes msgstr back into edtCri, after the blank set above.
            ClearCheck();
        } catch (Exception ex) {
            return;
        } finally {
            db.close();
        }
    }

    /**
     * Ticks each box whose label occurs anywhere in the saved SelectCriteria (a plain substring
     * test) and shows the saved text. With no row or an empty value, nothing changes.
     */
    public void GetDataFromSetting(Activity act) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        String qry = "", msg = "";
        try {
            qry = "Select id,SelectCriteria from SmsSetting where id=1";
            c = db.rawQuery(qry, null);
            if (c.moveToNext()) {
                c.getInt(0);
                msg = c.getString(1);
            }

            if (!msg.equalsIgnoreCase("")) {

                if (msg.contains("Sr.No")) {
                    chkSrNo.setChecked(true);
                }

                if (msg.contains("Surname")) {
                    chkSur.setChecked(true);
                }

                if (msg.contains("First Name")) {
                    chkFName.setChecked(true);
                }

                if (msg.contains("Mob No")) {
                    chkMob.setChecked(true);
                }

                if (msg.contains("Color")) {
                    chkColorNo.setChecked(true);
                }

                if (msg.contains("Age")) {
                    chkAge.setChecked(true);
                }

                edtCri.setText(msg);
            }
        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Reads column 1 of every SmsSetting row; because of select *, that position follows the
     * table's column order. Only the last row decides the result.
     */
    public String CheckSmsSetting() {
        String mode = "";
        try {
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            Cursor c = null;

            String qry = "select * from SmsSetting";
            c = db.rawQuery(qry, null);
            while (c.moveToNext()) {
                c.getInt(0);
                if (c.getString(1) == null) {
                    // a row without a value resets the result
                    mode = "";
                    continue;
                }
                mode = c.getString(1);
            }

        } catch (Exception ex) {
        }

        return mode;
    }

    /**
     * Returns SMSAuthKey from the last OperatingSettings row. An empty or NULL value, or the text
     * "null", becomes "".
     */
    public String CheckSmsApiSetting() {
        String mode = "";
        try {
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            Cursor c = null;
            mode = "";
            String qry = "select SMSAuthKey from OperatingSettings";
            c = db.rawQuery(qry, null);
            while (c.moveToNext()) {
                mode = c.getString(0) + "";
            }


            if (mode.equalsIgnoreCase("")) {
                return "";
            }

            if (mode.equalsIgnoreCase("null")) {
                return "";
            }

        } catch (Exception ex) {
        }

        return mode;
    }

    /**
     * Returns SMSSenderID from the last OperatingSettings row. No row, "", NULL and the text
     * "null" become "".
     */
    public String CheckWhatsApiSetting() {
        String mode = "";
        try {
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            Cursor c = null;
            String qry = "select SMSSenderID from OperatingSettings";
            c = db.rawQuery(qry, null);
            while (c.moveToNext()) {
                mode = c.getString(0) + "";
            }

            if (mode.equalsIgnoreCase("")) {
                return "";
            }

            if (mode.equalsIgnoreCase("null")) {
                return "";
            }

        } catch (Exception ex) {
        }

        return mode;
    }

    /**
     * Builds one message text covering all rows of qry. The template is the Details column of
     * SmsSetting row 1. The part before the first '$' is a '#'-separated field list; the part
     * after it is a footer. Example: "#SrNo#VoterName$footer" gives the fields "", "SrNo",
     * "VoterName" and appends "\n-footer" at the end. If no SMS setting exists, SMSSettings is
     * opened and "" is returned.
     */
    public String SetSmsData(Activity act, String qry, String huh) {
        String msg = "";
        StringBuilder s = new StringBuilder();
        if (CheckSmsSetting().equalsIgnoreCase("")) {
            act.startActivity(new Intent(act, SMSSettings.class));
        } else {
            msg = getSetting("0");
            // String.split drops trailing empty strings, so a template ending in "$" yields one
            // group and no footer is added.
            String[] details_grp = msg.split("\\$");
            String[] details = details_grp[0].split("#");
            try {
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor c = null, op = null;


                // qry must return the column layout read below: 0 serial number, 1 area number, 2
                // booth number, 4 or 14 the name (English mode or not), 5 or 8 the booth name, 9
                // or 10 the address, and 11 to 13 the address parts.
                c = db.rawQuery(qry, null);


                String candidate_name = "", election_name = "";
                op = db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
                if (op.moveToNext()) {
                    candidate_name = (Constants.LangValue.equalsIgnoreCase("E")) ? act.getResources().getString(R.string.from) + "-" + op.getString(0) : "\n" + act.getResources().getString(R.string.from) + "-" + op.getString(1);
                    election_name = (Constants.LangValue.equalsIgnoreCase("E")) ? "\n" + op.getString(2) : "\n" + op.getString(3);
                }
                String areaLbl = "";
                while (c.moveToNext()) {

                    // The label depends only on huh: "0" gives ward, "1" gives gat, and anything
                    // else gives const.
                    if (huh.equalsIgnoreCase("0")) {
                        areaLbl = "\n" + act.getResources().getString(R.string.ward_no);
                    } else if (huh.equalsIgnoreCase("1")) {
                        areaLbl = "\n" + act.getResources().getString(R.string.gat_no);
                    } else {
                        areaLbl = "\n" + act.getResources().getString(R.string.const_no);
                    }

                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        // Tokens are matched case-insensitively against fixed names. Any other
                        // token adds nothing, such as WhatsappImg in the default template or the
                        // empty token before the leading '#'.
                        for (String str : details) {
                            if (str.equalsIgnoreCase("Srno")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.sr_no))
                                        .append(" -")
                                        .append(c.getString(0));
                            } else if (str.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                s.append(areaLbl)
                                        .append(c.getString(1))
                                        .append("\n");

                            } else if (str.equalsIgnoreCase("BoothName")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.booth_no))
                                        .append("-")
                                        .append(c.getString(2))
                                        .append("\n")
                                        .append(act.getResources().getString(R.string.booth_name))
                                        .append("-")
                                        .append(c.getString(5));

                            } else if (str.equalsIgnoreCase("VoterName")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.name))
                                        .append("-")
                                        .append(c.getString(4));

                            } else if (str.equalsIgnoreCase("Candidate Name")) {
                                s.append("\n").append(candidate_name);
                            } else if (str.equalsIgnoreCase("Election Name")) {
                                s.append("\n").append(election_name);
                            } else if (str.equalsIgnoreCase("Address")) {
                                // When parts 11, 12 and 13 are all empty, only the address column
                                // is shown. Otherwise the parts are joined with '/': parts "A",
                                // "B", "" and address "X" give "A/B//X".
                                if (c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase("")) {
                                    s.append("\n")
                                            .append(act.getResources().getString(R.string.address))
                                            .append("-")
                                            .append(c.getString(9))
                                            .append("\n");
                                } else {
                                    s.append("\n")
                                            .append(act.getResources().getString(R.string.address))
                                            .append("-")
                                            .append(c.getString(11))
                                            .append("/")
                                            .append(c.getString(12))
                                            .append("/")
                                            .append(c.getString(13))
                                            .append("/")
                                            .append(c.getString(9))
                                            .append("\n");
                                }
                            }
                        }
                    } else {
                        for (String str : details) {
                            if (str.equalsIgnoreCase("Srno")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.sr_no))
                                        .append(" -")
                                        .append(c.getString(0));
                            } else if (str.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                s.append(areaLbl)
                                        .append(c.getString(1))
                                        .append("\n");
                            } else if (str.equalsIgnoreCase("BoothName")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.booth_no))
                                        .append("-")
                                        .append(c.getString(2))
                                        .append("\n")
                                        .append(act.getResources().getString(R.string.booth_name))
                                        .append("-")
                                        .append(c.getString(8));

                            } else if (str.equalsIgnoreCase("VoterName")) {
                                s.append("\n")
                                        .append(act.getResources().getString(R.string.name))
                                        .append("-")
                                        .append(c.getString(14));
                            } else if (str.equalsIgnoreCase("Candidate Name")) {
                                s.append("\n").append(candidate_name);
                            } else if (str.equalsIgnoreCase("Election Name")) {
                                s.append("\n").append(election_name);
                            } else if (str.equalsIgnoreCase("Address")) {
                                if (c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase("")) {
                                    s.append("\n")
                                            .append(act.getResources().getString(R.string.address))
                                            .append("-")
                                            .append(c.getString(10));
                                } else {
                                    s.append("\n")
                                            .append(act.getResources().getString(R.string.address))
                                            .append("-")
                                            .append(c.getString(11))
                                            .append("/")
                                            .append(c.getString(12))
                                            .append("/")
                                            .append(c.getString(13))
                                            .append("/")
                                            .append(c.getString(10));
                                }
                            }

                        }
                    }
                }
                if (details_grp.length > 1) {
                    String adr = details_grp[1];
                    if (!adr.equalsIgnoreCase("")) {

                        s.append("\n-").append(adr);
                    }
                }

            } catch (Exception ex) {

            }
        }

        // If an exception stops the row loop, the text gathered up to that point is still
        // returned.
        return s.toString();
    }

    /**
     * Brings the local schema up to date and seeds the default SMS template. SQLite rejects ADD
     * COLUMN for a column that already exists, so these statements are expected to fail on every
     * run after the first.
     */
    public static void CreateIndexingToTbl(SQLiteDatabase db) {
        try {
            Log.e("fg", "CreateIndexingToTbl: alo ithe ");
            db = DatabaseManagement.initDatabase();
            String qry = "Update OperatingSettings set AppStat=1";
            db.execSQL(qry);
            String Notification = "CREATE TABLE IF NOT EXISTS Notification (NotificationID Integer Unique,NotificationDate String,NotificationDetails Text,NotificationTitle Text,OrderID Text," +
                    "IsRead int default 0)";
            db.execSQL(Notification);
            String SurveyPointable = "CREATE TABLE IF NOT EXISTS SurveyPointable (ID int unique,ColorCode Text,Point Text,OrderID int)";
            db.execSQL(SurveyPointable);

            String YadibhagDetails = "ALTER TABLE UserDetails ADD COLUMN YadibhagDetails TEXT";
            DatabaseManagement.updateTable(YadibhagDetails);
            String BlockReason = "ALTER TABLE UserDetails ADD COLUMN  BlockReason TEXT Default '' ";
            DatabaseManagement.updateTable(BlockReason);
            String imeiNo = "ALTER TABLE UserDetails ADD COLUMN IMEINO TEXT ";
            DatabaseManagement.updateTable(imeiNo);
            try {
                // Both ALTERs share one try block. When adding WHImage throws because that column
                // already exists, adding NoShrDate is not attempted either.
                db.execSQL("ALTER TABLE SmsSetting ADD COLUMN WHImage BLOB");
                db.execSQL("ALTER TABLE SmsSetting ADD COLUMN NoShrDate Text ");
            } catch (Exception ex) {

            }

            // The default template is inserted only when SmsSetting has no row. getsingledata
            // returns "" when there is no row and null for a NULL id. The variant with WHImage is
            // used only when getBitmapFromAssets returns a non-empty string.
            try {
                String qry1 = "Select id from SmsSetting";
                String SmsSettingids = getsingledata(qry1);
                Log.e("TAG", "SmsSettingid3: " + SmsSettingids);
                if (SmsSettingids == null || SmsSettingids.equals("")) {
                    String imgData = AppController.getBitmapFromAssets("whatsappimg.jpg");
                    if (imgData.equals("")) {
                        // The '#' tokens are the field names SetSmsData reads. The text after '$'
                        // is empty, so no footer is added.
                        qry = "INSERT INTO SmsSetting (Details,NoShrDate) values ('#PartNo/ConstNo/WardNo#SrNo#VoterName#Address#BoothName#WhatsappImg$','19-10-2019')";
                    } else {
                        qry = "INSERT INTO SmsSetting (Details,WHImage,NoShrDate) values ('#Election Name#SrNo#PartNo/ConstNo/WardNo#VoterName#BoothName#Address#Candidate Name#WhatsappImg$','" + imgData + "','19-10-2019')";
                    }
                    Log.e("TAG", "SmsSettingid3: inserted");
                    db.execSQL(qry);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("TAG", "SmsSettingid3: " + ex.getMessage());
            }
        } catch (Exception e) {
            Log.e("Exceptionb in ", e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public static void showWardList(Spinner spinner, Activity act, String wardtype, Spinner spinnerConst) {
        // WardList is filled only while it is empty. The wardtype of that first call decides both
        // the "All" label and whether ConstNo or Gaon values are listed. Later calls with another
        // wardtype reuse the cached list.
        if (Constants.WardList.size() <= 0) {
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            Cursor c = null;
            try {
                String qry = "";
                String all = "";
                // wardtype "0", "3", "4" and blank all list ConstNo under the all-ward label, and
                // are treated as "0" from here on. "1" lists ConstNo under the gan label; "2"
                // lists Gaon.
                if (wardtype.equalsIgnoreCase("0") || wardtype.equalsIgnoreCase("3") || wardtype.equalsIgnoreCase("4") || wardtype.trim().equalsIgnoreCase("")) {
                    wardtype = "0";
                    qry = "Select distinct ConstNo from Booth order by ConstNo asc";
                    all = act.getResources().getString(R.string.all_ward);
                } else if (wardtype.equalsIgnoreCase("1")) {
                    qry = "Select distinct ConstNo from Booth order by ConstNo asc";
                    all = act.getResources().getString(R.string.all_gan);
                } else if (wardtype.equalsIgnoreCase("2")) {
                    all = act.getResources().getString(R.string.all_gaon);
                    qry = "Select distinct Gaon from Booth order by Gaon asc";
                }

                c = db.rawQuery(qry, null);
                if (wardtype.equalsIgnoreCase("0")) {
                    Constants.WardList.add(all);
                } else if (wardtype.equalsIgnoreCase("1")) {
                    Constants.WardList.add(all);
                } else if (wardtype.equalsIgnoreCase("2")) {
                    Constants.WardList.add(all);
                } else if (wardtype.equalsIgnoreCase("3")) {
                    Constants.WardList.add(all);
                } else {
                    Constants.WardList.add(all);
                }
                // Entry 0 is always the "All" label, so spinner position n is the nth distinct
                // value.
                while (c.moveToNext()) {
                    Constants.WardList.add(c.getString(0));
                }

                ArrayAdapter adapter = new ArrayAdapter(act, android.R.layout.simple_spinner_item, Constants.WardList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setSelection(0);
            } catch (Exception ex) {
            } finally {
                if (db != null) {
                    db.close();
                }
                if (c != null) {
                    c.close();
                }
            }
        } else {
            ArrayAdapter adapter = new ArrayAdapter(act, android.R.layout.simple_spinner_item, Constants.WardList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(0);
        }
    }

    /**
     * Returns SolutionID from the first OperatingSettings row, or "" when there is none.
     */
    public static String getOrderNo() {
        String msg = "";
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = DatabaseManagement.initDatabase();
            String qry = "Select SolutionID from OperatingSettings";
            c = db.rawQuery(qry, null);
            if (c.moveToNext()) {
                msg = c.getString(0);
            }
        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return msg;
    }

    /**
     * Returns the first column of the first row. The result is "" when there is no row or the
     * query throws; a NULL value comes back as null.
     */
    public static String getsingledata(String qry) {
        String msg = "";
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = DatabaseManagement.initDatabase();
            c = db.rawQuery(qry, null);
            if (c.moveToNext()) {
                msg = c.getString(0);
            }
        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return msg;
    }

    /**
     * "0", "3" and "4" share the ward label. Any value other than "0" to "4" leaves the text
     * unchanged.
     */
    public static void setType(TextView txtgat, String wardtype, Activity act) {
        if (wardtype.equalsIgnoreCase("0") || wardtype.equalsIgnoreCase("3") || wardtype.equalsIgnoreCase("4")) {
            txtgat.setText(act.getResources().getString(R.string.select_ward));
        } else if (wardtype.equalsIgnoreCase("1")) {
            txtgat.setText(act.getResources().getString(R.string.select_gan));
        } else if (wardtype.equalsIgnoreCase("2")) {
            txtgat.setText(act.getResources().getString(R.string.select_gaon));
        }
    }

    /**
     * Rebuilds the shared BoothList on each call. Position 0 is always "Booth - All", so spinner
     * position n is the nth booth row. file_type "2" filters by gaon and other types by ConstNo.
     * The filter is left out when CheckMultiLangConsNO returns "" for the trimmed constNo. With
     * file_type "4", entries read "ConstNo-Name" and are ordered by ConstNo.
     */
    public static void showBoothList(Spinner spnBoothList, Activity act, String constNo) {


        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        String qry = "";
        // Clearing the adapter first leaves the spinner empty if the query below throws.
        spnBoothList.setAdapter(null);
        try {

            String idsno = "", fName = "";
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                fName = "BoothNameEnglish";
            } else {
                fName = "Name";
            }

            if (Constants.file_type.equalsIgnoreCase("2")) {

                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (!Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? " where gaon=" + "'" + constNo + "'" + " " : "")
                        + "   order by SrNo asc";
                qry = idsno;
            } else if (Constants.file_type.equalsIgnoreCase("4")) {
                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (!Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? " where ConstNo=" + "'" + constNo + "'" + " " : "")
                        + "   order by ConstNo asc";
                qry = idsno;
            } else {
                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (!Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? " where ConstNo=" + "'" + constNo + "'" + " " : "")
                        + "   order by SrNo asc";
                qry = idsno;
            }

            Constants.BoothList.clear();
            c = db.rawQuery(qry, null);
            Constants.BoothList.add("Booth - All");

            while (c.moveToNext()) {
                if (Constants.file_type.equalsIgnoreCase("4")) {
                    Constants.BoothList.add(c.getString(2) + "-" + c.getString(1));
                } else {
                    Constants.BoothList.add(c.getString(1));
                }
            }

            ArrayAdapter adapter = new ArrayAdapter(act, android.R.layout.simple_spinner_item, Constants.BoothList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnBoothList.setAdapter(adapter);
            spnBoothList.setSelection(0);

        } catch (Exception ex) {

        } finally {
            if (db != null) {
                db.close();
            }
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Builds the same list as the three-argument overload and differs only in the initial
     * selection set at the end.
     */
    public static void showBoothList(Spinner spnBoothList, Activity act, String constNo, String bundletype) {


        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        String qry = "";
        spnBoothList.setAdapter(null);
        try {
            String idsno = "", fName = "";
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                fName = "BoothNameEnglish";
            } else {
                fName = "Name";
            }

            if (Constants.file_type.equalsIgnoreCase("2")) {
                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? "" : " where gaon=" + "'" + constNo + "'" + " ")
                        + "   order by SrNo asc";
            } else if (Constants.file_type.equalsIgnoreCase("4")) {
                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? "" : " where ConstNo=" + "'" + constNo + "'" + " ")
                        + "   order by ConstNo asc";
            } else {
                idsno = "Select distinct SrNo," + fName + ",ConstNo from Booth " + (Constants.CheckMultiLangConsNO(constNo.trim()).equalsIgnoreCase("") ? "" : " where ConstNo=" + "'" + constNo + "'" + " ")
                        + "   order by SrNo asc";
            }
            qry = idsno;
            Constants.BoothList.clear();
            c = db.rawQuery(qry, null);
            Log.e("showBoothList", "showBoothList: " + qry);
            Constants.BoothList.add("Booth - All");
            while (c.moveToNext()) {
                if (Constants.file_type.equalsIgnoreCase("4")) {
                    Constants.BoothList.add(c.getString(2) + "-" + c.getString(1));
                } else {
                    Constants.BoothList.add(c.getString(1));
                }
            }
            ArrayAdapter adapter = new ArrayAdapter(act, android.R.layout.simple_spinner_item, Constants.BoothList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnBoothList.setAdapter(adapter);
            Log.e("", "showBoothList: aaloki ", null);
        } catch (Exception ex) {

        } finally {
            if (db != null) {
                db.close();
            }
            if (c != null) {
                c.close();
            }
        }

        // This runs after the finally block. Position 0 is the "Booth - All" entry; bundle types
        // other than search_list and booth_list start on the first real booth at position 1.
        if (bundletype.equalsIgnoreCase("search_list") || bundletype.equalsIgnoreCase("booth_list")) {
            spnBoothList.setSelection(0);
        } else {
            spnBoothList.setSelection(1);
        }
    }

    public static void showdialog(final String str, final Activity act) {
        final Dialog d = new Dialog(act);
        d.setContentView(R.layout.custom);
        d.setCancelable(false);
        d.setTitle(act.getResources().getString(R.string.app_name));

        final Button showDBDialog = (Button) d.findViewById(R.id.dialogButtonOK);
        Button cnalec = (Button) d.findViewById(R.id.btnCancel);
        final EditText edt = (EditText) d.findViewById(R.id.etNotes);
        switch (str) {
            case "caste":
                edt.setHint(act.getResources().getString(R.string.enter_caste));
                edt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "area":
                edt.setHint(act.getResources().getString(R.string.enter_area));
                edt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        showDBDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    SQLiteDatabase db = null;
                    Cursor c = null;
                    int msg = 0;
                    switch (str) {
                        case "caste":
                            try {
                                db = DatabaseManagement.initDatabase();
                                // max() over an empty table is NULL and getInt reads it as 0, so
                                // the first caste gets CastID 1.
                                String qry = "Select max(CastID) from StandardCast";
                                c = db.rawQuery(qry, null);
                                if (c.moveToNext()) {
                                    msg = c.getInt(0);
                                }
                            } catch (Exception ex) {
                            } finally {
                                if (c != null) {
                                    c.close();
                                }
                                if (db != null) {
                                    db.close();
                                }
                            }

                            msg = msg + 1;
                            // Doubling single quotes keeps the name inside the SQL literal:
                            // "D'Souza" is written as 'D''Souza'. The same text fills CastName and
                            // CastNameEnglish.
                            String caste = edt.getText().toString().replace("'", "''");
                            String qry = "insert into StandardCast(CastName,CastNameEnglish,CastID) values ('" + caste + "','" + caste + "','" + msg + "')";
                            DatabaseManagement.updateTable(qry);
                            Toast.makeText(act, "Caste save successfully", Toast.LENGTH_SHORT).show();
                            d.dismiss();
                            break;
                        case "area":
                            // Inside the character class ")-+" is a range, so whitespace, '(',
                            // ')', '*', '+', '.', '^', ':' and ',' each become a space, while a
                            // plain '-' is kept. For example "Main.Road:East" becomes "Main Road
                            // East".
                            String Bhag = edt.getText().toString().replaceAll("[\\s()-+.^:,]", " ");
                            int msgs = 0;
                            boolean issaved = false;
                            try {
                                db = DatabaseManagement.initDatabase();
                                String qrys = "Select NameEnglish from Bhag order by SrNo asc";
                                c = db.rawQuery(qrys, null);
                                // issaved ends true only when no NameEnglish equals Bhag (ignoring
                                // case) or the table is empty. If the lookup throws, issaved stays
                                // false and the area is reported as already existing.
                                if (c.getCount() != 0) {
                                    issaved = false;
                                    while (c.moveToNext()) {
                                        if (c.getString(0).equalsIgnoreCase(Bhag)) {
                                            issaved = false;
                                            break;
                                        } else {
                                            issaved = true;
                                        }
                                    }
                                } else {
                                    issaved = true;
                                }
                            } catch (Exception ex) {
                            } finally {
                                if (c != null) {
                                    c.close();
                                }
                                if (db != null) {
                                    db.close();
                                }
                            }


                            if (issaved) {
                                try {
                                    db = DatabaseManagement.initDatabase();
                                    String qryss = "Select max(SrNo) from Bhag";
                                    c = db.rawQuery(qryss, null);
                                    if (c.moveToNext()) {
                                        msgs = c.getInt(0);
                                    }
                                } catch (Exception ex) {
                                } finally {
                                    if (c != null) {
                                        c.close();
                                    }
                                    if (db != null) {
                                        db.close();
                                    }
                                }
                                // The new SrNo is max+1, so 1 for an empty table. The name is
                                // escaped only after the duplicate test, which compares the
                                // unescaped text.
                                msgs = msgs + 1;
                                String escapedBhag = Bhag.replace("'", "''");
                                String qry1 = "insert into Bhag(SrNo,Name,NameEnglish) values ('" + msgs + "','" + escapedBhag + "','" + escapedBhag + "')";
                                DatabaseManagement.updateTable(qry1);
                                Toast.makeText(act, "Area save successfully", Toast.LENGTH_SHORT).show();
                                d.dismiss();
                            } else {
                                Toast.makeText(act, "Area Already Exists.", Toast.LENGTH_SHORT).show();
                                d.dismiss();
                            }
                            break;
                    }

                } catch (Exception r) {
                    r.printStackTrace();
                }
            }
        });


        cnalec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                d.dismiss();
            }
        });
        d.show();
    }

    public static boolean alertdialog(Activity act, String name, String msg) {
        // A one-element array lets the anonymous listener set the flag, because captured locals
        // must be effectively final.
        final boolean[] yesno = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        yesno[0] = true;
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(act.getResources().getString(R.string.app_name));
        alert.show();
        return yesno[0];
    }
}
