package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Screen for the voter check list. It keeps the booth totals and the SMS field selection, stored
 * in SmsSetting row id 1, and builds that selection as "#Label" pieces in msgstr.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {
    private Spinner spWardList,spBoothList;
    String file_type = "" , yadi_bhag = "";
    String msg = "",msgstr="",details="";
    CheckBox chkSrNo,chkSur,chkFName,chkMob,chkColorNo,chkAge;
    int startcol = 0 , endcol = 100  ;
    private int recordtotal = 0;
    EditText edtCri;
    ImageView imgClose;
    Button btnSave,btnRemove;




    /**
     * Builds the "Total Voter / Male / Female" line for the selected ward and booth. It returns ""
     * when no row is found or any step throws. recordtotal changes only when a row is read.
     */
    public String getTotalCount_new()
    {
        SQLiteDatabase myDB=null;
        String total_records = "" , query = "";


        myDB = DatabaseManagement.initDatabase();

        Cursor c = null;


        try
        {


            // Booth items look like "a-b". With file_type "4", "12-34" gives booth SrNo 34 and
            // ConstNo 12. With any other file_type it gives SrNo 12.
            String[]  yadi_bhagsett = spBoothList.getSelectedItem().toString().split("-");

            // With ward "Select", yadi_bhag keeps whatever value the field already held.
            if (spWardList.getSelectedItem().toString().equalsIgnoreCase("Select"))
            {

            }
            else
            {
                if(spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All"))
                {
                    yadi_bhag = "0";
                }
                else
                {
                    if (file_type.equalsIgnoreCase("4"))
                        yadi_bhag = yadi_bhagsett[1];
                    else
                        yadi_bhag = yadi_bhagsett[0];
                }
            }

            // "0" means all booths, so the totals come from OperatingSettings instead of the Booth
            // table.
            if (yadi_bhag.equalsIgnoreCase("0"))
            {
                query = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
            }
            else
            {
                query = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=" + yadi_bhag + " " + (file_type.equalsIgnoreCase("4") ? " and ConstNo="+yadi_bhagsett[0]: "");
            }

            c = myDB.rawQuery(query, null);

            String pc_t="0" , pc_m = "0" , pc_f = "0";


            if (c.moveToNext())
            {
                // Concatenating with "" turns a null column into the text "null".
                pc_t = c.getString(0) + "";
                pc_m = c.getString(1) + "";
                pc_f = c.getString(2) + "";

                total_records = "Total Voter : " + pc_t + " Male :" + pc_m + " Female : " + pc_f;
                // This runs after total_records is set, so a parse failure still returns the text
                // but leaves recordtotal unchanged.
                recordtotal = Integer.parseInt(pc_t);

            }

        }
        catch (Exception e)
        {

        }
        finally
        {
            if(c != null)
                c.close();

            if (myDB != null)
                myDB.close();
        }
        return total_records;
    }

    /**
     * Sends text to number vc through the SMS_Api URL template. It returns "1" when vc or the
     * encoded text is empty. Otherwise it returns the last line of the reply, or "" if the request
     * throws.
     */
    public String SetActivationKey(String vc, String text)
    {
        try {

            SQLiteDatabase myDB = null;
            String SMSKey = "";
            myDB = DatabaseManagement.initDatabase();
            Cursor c = null;
            c = myDB.rawQuery("Select SMS_Api from operatingsettings", null);
            if (c.moveToNext()) {
                SMSKey = c.getString(0);
            }

            String encoded_msg = URLEncoder.encode(text, "UTF-8");

            // SMS_Api holds the request URL with '*' marking where the number and the message go
            String[] arrsplit = SMSKey.split("\\*");

            // The template needs at least two '*' marks. With fewer, the index below throws, and
            // the catch leaves the earlier msg as the result.
            if (!vc.equals("") && !encoded_msg.equals(""))
            {
                // "A*B*C" becomes A + vc + B + message + C. URLEncoder already writes spaces as
                // '+', so the space replacement matters mainly for the template and vc.
                String encry_msg = arrsplit[0] + vc + arrsplit[1] + encoded_msg.replaceAll(" ", "%20") + arrsplit[2];
                // The space and newline replacement runs over the whole URL, template parts
                // included.
                String urlStr = encry_msg.replaceAll(" ", "%20").replaceAll("\n", "%20");
                HttpURLConnection urlConnection = null;
                try
                {
                    URL url = new URL(urlStr);
                    urlConnection = (HttpURLConnection) url.openConnection();

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder total = new StringBuilder();
                    String line;

                    while ((line = in.readLine()) != null) {
                        total.append(line).append('\n');
                        // Only the final response line is kept in msg. total collects every line
                        // but is never read.
                        msg = line;
                    }
                    if (msg.equalsIgnoreCase("Invalid User"))
                    {
                        msg = "Invalid User";
                    }
                    in.close();

                }
                catch (Exception e)
                {
                    msg = "";
                }
                finally
                {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                }
            }
            else {
                return "1";
            }

        }
        catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }


    /**
     * Shows the field selection dialog. GetDataFromSetting runs before any check listener is
     * attached, so restoring saved checks does not append to msgstr.
     */
    public void SortByMenuBox(final Activity act) {

        final Dialog setting_detail = new Dialog(act);
        setting_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setting_detail.setContentView(R.layout.setting_details);
        setting_detail.setCancelable(false);
        setting_detail.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;

         chkSrNo = (CheckBox)setting_detail.findViewById(R.id.chkSrNo);
         chkSur = (CheckBox)setting_detail.findViewById(R.id.chkSur);
         chkFName = (CheckBox)setting_detail.findViewById(R.id.chkFName);
         chkMob = (CheckBox)setting_detail.findViewById(R.id.chkMob);
         chkColorNo = (CheckBox)setting_detail.findViewById(R.id.chkColorNo);
         chkAge = (CheckBox)setting_detail.findViewById(R.id.chkAge);
         edtCri = (EditText)setting_detail.findViewById(R.id.edtCri);

         imgClose = (ImageView)setting_detail.findViewById(R.id.imgClose);
         btnSave = (Button)setting_detail.findViewById(R.id.btnSave);
         btnRemove = (Button)setting_detail.findViewById(R.id.btnRemove);

        GetDataFromSetting(act);

        details = edtCri.getText().toString();

        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkSrNo.getText().toString();
                    // Appends in click order, so ticking Surname then Age gives "#Surname#Age".
                    msgstr  +=  "#"+  details;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    // The label is used as a regex pattern, so the '.' in "Sr.No" matches any
                    // character. replaceAll removes every occurrence.
                    msgstr = msgstr.replaceAll("#"+ chkSrNo.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        chkSur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkSur.getText().toString();

                    msgstr  +=  "#"+  details;


                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    msgstr = msgstr.replaceAll("#"+ chkSur.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        chkFName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkFName.getText().toString();
                    msgstr  += "#"+ details;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    msgstr = msgstr.replaceAll("#"+ chkFName.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        chkMob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkMob.getText().toString();
                    msgstr  += "#"+ details ;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    msgstr = msgstr.replaceAll("#"+ chkMob.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        chkColorNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkColorNo.getText().toString();
                    msgstr  += "#"+ details;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    msgstr = msgstr.replaceAll("#"+ chkColorNo.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        chkAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkAge.getText().toString();
                    msgstr += "#"+ details ;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    msgstr = msgstr.replaceAll("#"+ chkAge.getText().toString(),"");

                    edtCri.setText(msgstr);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting_detail.dismiss();
            }

        });
        btnSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(edtCri.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(act,"Invalid Details", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    SaveData(edtCri.getText().toString(), act);
                    setting_detail.dismiss();
                    // Saving restarts the paged view at the first 100 rows.
                    startcol = 0 ;
                    endcol = 100;
                    displayData("5", startcol, endcol, true);
                }
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(edtCri.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(act,"Invalid Details", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    DeleteData(act);
                    setting_detail.dismiss();
                    startcol = 0 ;
                    endcol = 100;
                    displayData("6", startcol, endcol, true);
                }
            }
        });
        setting_detail.show();
    }
    /**
     * Saves criteria into SmsSetting. It updates row id 1 when the first row's id is non-zero and
     * inserts a new row otherwise.
     */
    public void SaveData(String criteria,Activity act)
    {
        SQLiteDatabase myDB = null;
        Cursor c = null;

            myDB = DatabaseManagement.initDatabase();

            try
            {
                int id=0;
                c = myDB.rawQuery("Select id from SmsSetting",null);

                if (c.moveToNext())
                {
                    id = c.getInt(0);
                }
                if(id!=0)
                {
                    // The existence test reads the first row's id, but the update always targets
                    // id 1.
                    myDB.execSQL("Update SmsSetting set SelectCriteria= ? where id=" + 1, new Object[]{criteria});
                    Toast.makeText(act,"Updated Successfully.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    myDB.execSQL("INSERT INTO SmsSetting (SelectCriteria) values (?)", new Object[]{criteria});
                    Toast.makeText(act,"Inserted Successfully.", Toast.LENGTH_SHORT).show();
                }

            }
            catch(Exception e)
            {
            }
            finally
            {
                c.close();
            }


    }
    /**
     * Each setChecked(false) on a ticked box fires its listener, which strips that label from
     * msgstr and rewrites edtCri.
     */
    public void ClearCheck()
    {
        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);
    }

    /**
     * Clears the saved criteria on row id 1.
     */
    public void DeleteData(Activity act) {
        SQLiteDatabase myDB=null;

            myDB = DatabaseManagement.initDatabase();
            try
            {

                myDB.execSQL("Update SmsSetting set SelectCriteria=''  where id=" + 1);
                // The edit text is cleared first. ClearCheck then fires listeners that write the
                // remaining msgstr back into it.
                edtCri.setText("");
                Toast.makeText(act,"Deleted Successfully.", Toast.LENGTH_SHORT).show();
                ClearCheck();
            }
            catch(Exception e)

            {
            }
            finally
            {
                myDB.close();
            }
    }
    /**
     * Ticks each box whose label text appears in the saved criteria and shows that criteria.
     * Matching is by substring, so "Color" also matches any longer label that contains it.
     */
    public void GetDataFromSetting(Activity act)
    {
        SQLiteDatabase myDB=null	;
        int id=0;
        String criteria = null ;
        myDB=DatabaseManagement.initDatabase();
        Cursor c=null;
        try
        {
            c=myDB.rawQuery("Select id,SelectCriteria from SmsSetting where id="+1,null);
            if(c.moveToNext())
            {
                id=c.getInt(0);
                criteria = c.getString(1);
            }
            // With no row, criteria stays null and this throws. The catch then leaves every box
            // unchanged.
            if(!criteria.equalsIgnoreCase("")) {
                if(criteria.contains("Sr.No"))
                    chkSrNo.setChecked(true);
                if(criteria.contains("Surname"))
                    chkSur.setChecked(true);
                if(criteria.contains("First Name"))
                    chkFName.setChecked(true);
                if(criteria.contains("Mob No"))
                    chkMob.setChecked(true);
                if(criteria.contains("Color"))
                    chkColorNo.setChecked(true);
                if(criteria.contains("Age"))
                    chkAge.setChecked(true);
                edtCri.setText(criteria);
            }
        }
        catch(Exception e)
        {
        }
        finally
        {
            if(c != null)
                c.close();
        }
    }
    /**
     * show() does not wait for the user. The method returns flag[0] before any tap, so it returns
     * false, and the OK handler only changes the array afterwards.
     */
    public boolean alertdialog(String title, String text) {
        Boolean msg=false;
        final   Boolean[] flag = new Boolean[]{msg};
        AlertDialog.Builder builder = new AlertDialog.Builder(AllVoterCheckList.this);
        builder.setMessage(text)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {


                    public void onClick(final DialogInterface dialog, final int id) {


                        flag[0] =true;
                        dialog.cancel();


                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.show();
        return flag[0];
    }
}
