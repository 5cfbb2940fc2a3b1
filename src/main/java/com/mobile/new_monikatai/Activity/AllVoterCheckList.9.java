package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener{

    DrawerLayout mDrawerLayout;
    private RecyclerView recycleList;
    private ProgressBar smallpg;
    String activity_name = "";
    String searchtext = "";
    String parameter = "";
    String selcatse_color = "";
    String file_type = "";
    String yadi_bhag = "";
    boolean flag = false;
    String ConstNo = "";
    int startcol = 0;
    int endcol = 100;
    private int recordtotal = 0;

    public String getTotalCount(String jsonsql) {

        String recordcount = "";
        SQLiteDatabase db = null;
        db = DatabaseManagement.initDatabase();

        Cursor cursor = null;
        try {
            if ((jsonsql.toUpperCase().indexOf("WHERE") != -1) && (jsonsql.toUpperCase().indexOf("ORDER") != -1)) {

                String strwhere = jsonsql.toUpperCase().substring(jsonsql.toUpperCase().indexOf("WHERE"), jsonsql.toUpperCase().indexOf("ORDER") - 1);
                String strjoin = "";
                if (strwhere.toUpperCase().indexOf("C.") != -1) {
                    strjoin = " left join Bhag c on a.BhagNo=c.SrNo ";
                }
                jsonsql = "select count(A.srno) As Total,"
                        + "(SELECT COUNT (A.srno) from MatadarFirstYadi A " + strjoin + strwhere + " and  A.SexEnglish='M' ) as TotalMale,"
                        + "(SELECT COUNT (A.srno) from MatadarFirstYadi A " + strjoin + strwhere + " and A.SexEnglish='F' ) as TotalFemale  From MatadarFirstYadi A " + strjoin + strwhere;
            } else {
                jsonsql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
            }
            cursor = db.rawQuery(jsonsql, null);
            if (cursor.moveToNext()) {//records found
                recordcount = "Total Voter : " + cursor.getString(0) + " Male :" + cursor.getString(1) + " Female : " + cursor.getString(2);
                recordtotal = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception e) {

        } finally {

            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }

        }
        return recordcount;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy: Voterchecklist ");
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                String contents = scanResult.getContents();
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor cr = null;
                // 13-digit code: constituency (0-4), booth (5-8), serial number (9-13)
                if (contents.matches("[0-9]+") && contents.length() == 13) {
                    int SrNo = Integer.parseInt(contents.trim().substring(9, 13));
                    int BoothNo = Integer.parseInt(contents.trim().substring(5, 8));
                    int ConNo = Integer.parseInt(contents.trim().substring(0, 4));
                    int val = Integer.parseInt(GetData.getsingledata("select count(SrNo) from MatadarFirstYadi Where SrNo ='" + SrNo + "' And YadiBhag ='" + BoothNo + "' and ConstNo='" + ConNo + "'"));
                    if (val > 0) {
                        Intent intentOne = new Intent(this, NewVoterDetails.class);
                        intentOne.putExtra("sr_no", ""+SrNo);
                        intentOne.putExtra("yadi_bhag", ""+BoothNo);
                        intentOne.putExtra("constNo", ""+ConNo);
                        intentOne.putExtra("file_type", file_type);
                        startActivity(intentOne);
                    }
                    else
                    {
                        Toast.makeText(this,"Invalid Voter ID",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    cr = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like ?", new String[]{"%" + contents.trim() + "%"});
                    if (cr.moveToNext()) {
                        Intent intentOne = new Intent(this, NewVoterDetails.class);
                        intentOne.putExtra("sr_no", cr.getString(0));
                        intentOne.putExtra("yadi_bhag",cr.getString(2));
                        intentOne.putExtra("constNo",cr.getString(1));
                        intentOne.putExtra("file_type", file_type);
                        startActivity(intentOne);

                    } else {
                        Toast.makeText(this,"Invalid Voter ID",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (selcatse_color.equalsIgnoreCase("caste")) {
                TextView tv = (TextView) view.findViewById(R.id.textViewName);
                if (tv.getText().toString().equalsIgnoreCase("Add new")) {
                    Intent intent = new Intent(AllVoterCheckList.this, CastMaster.class);
                    startActivity(intent);
                } else {
                    setColour(tv.getTag().toString(), "caste");
                }

            } else if (selcatse_color.equalsIgnoreCase("color")) {
                TextView tv = (TextView) view.findViewById(R.id.item);
                if (tv.getText().toString().equalsIgnoreCase("Add new")) {
                    GetData.showdialog("color", AllVoterCheckList.this);
                } else {
                    setColour(tv.getTag().toString(), "color");
                }
            } else if (selcatse_color.equalsIgnoreCase("area")) {
                TextView tv = (TextView) view.findViewById(R.id.textViewName);
                if (tv.getText().toString().equalsIgnoreCase("Add new")) {
                    GetData.showdialog("area", AllVoterCheckList.this);
                } else {
                    setColour(tv.getTag().toString(), "area");
                }
            }
            mDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    public class SetDataAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            smallpg.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            if (params[2].equalsIgnoreCase(getResources().getString(R.string.all_ward)) || params[2].equalsIgnoreCase(getResources().getString(R.string.all_gaon)) || params[2].equalsIgnoreCase(getResources().getString(R.string.all_gan))) {
                ConstNo = "";
            } else {
                ConstNo = params[2];
            }
            if (flag && VoterListCheckboxAdapter.checked_array != null) {
                if (VoterListCheckboxAdapter.checked_array.size() != 0) {
                    String setData = "";
                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    Cursor cursor = db.rawQuery("Select isEdit from operatingsettings", null);
                    int isEdited = 0;
                    if (cursor.moveToNext()) {
                        isEdited = cursor.getInt(0);
                    }
                    if (ConstNo.equalsIgnoreCase("")) {
                        {
                            if (yadi_bhag.equalsIgnoreCase("0")) {
                                if (params[1].equalsIgnoreCase("caste")) {
                                    setData = "Update MatadarFirstYadi set CastNo='" + params[0] + "',isEdited='" + isEdited + "'";
                                    DatabaseManagement.updateTable(setData);
                                } else if (params[1].equalsIgnoreCase("color")) {
                                    setData = "Update MatadarFirstYadi set ColourNo='" + params[0] + "',isEdited='" + isEdited + "'";
                                    DatabaseManagement.updateTable(setData);
                                } else if (params[1].equalsIgnoreCase("area")) {
                                    setData = "Update MatadarFirstYadi set bhagno='" + params[0] + "',isEdited='" + isEdited + "'";
                                    DatabaseManagement.updateTable(setData);
                                }
                            } else {
                                if (params[1].equalsIgnoreCase("caste")) {
                                    setData = "Update MatadarFirstYadi set CastNo='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") ";
                                    DatabaseManagement.updateTable(setData);
                                } else if (params[1].equalsIgnoreCase("color")) {
                                    setData = "Update MatadarFirstYadi set ColourNo='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") ";
                                    DatabaseManagement.updateTable(setData);
                                } else if (params[1].equalsIgnoreCase("area")) {
                                    setData = "Update MatadarFirstYadi set bhagno='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") ";
                                    DatabaseManagement.updateTable(setData);
                                }
                            }
                        }

                    } else {
                                if (yadi_bhag.equalsIgnoreCase("0")) {
                                    if (params[1].equalsIgnoreCase("caste")) {
                                        setData = "Update MatadarFirstYadi set CastNo='" + params[0] + "',isEdited='" + isEdited + "' where ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    } else if (params[1].equalsIgnoreCase("color")) {
                                        setData = "Update MatadarFirstYadi set ColourNo='" + params[0] + "',isEdited='" + isEdited + "' where ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    } else if (params[1].equalsIgnoreCase("area")) {
                                        setData = "Update MatadarFirstYadi set bhagno='" + params[0] + "',isEdited='" + isEdited + "' where ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    }
                                } else {
                                    if (params[1].equalsIgnoreCase("caste")) {
                                        setData = "Update MatadarFirstYadi set CastNo='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") and ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    } else if (params[1].equalsIgnoreCase("color")) {
                                        setData = "Update MatadarFirstYadi set ColourNo='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") and ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    } else if (params[1].equalsIgnoreCase("area")) {
                                        setData = "Update MatadarFirstYadi set bhagno='" + params[0] + "',isEdited='" + isEdited + "' where YadiBhag in (" + yadi_bhag + ") and ConstNo='" + ConstNo + "'";
                                        DatabaseManagement.updateTable(setData);
                                    }
                                }
                    }
                    return "true";
                } else {
                    return "false";
                }
            } else {
                if (VoterListCheckboxAdapter.checked_array.size() != 0) {
                    int isEdited = 0;
                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    Cursor cursor = db.rawQuery("Select isEdit from operatingsettings", null);
                    if (cursor.moveToNext()) {
                        isEdited = cursor.getInt(0);
                    }
                    for (int i = 0; i < VoterListCheckboxAdapter.checked_array.size(); i++) {
                        String setData = "";
                        if (params[1].equalsIgnoreCase("caste")) {
                            setData = "Update MatadarFirstYadi set CastNo='" + params[0] + "',isEdited='" + isEdited + "' where SrNo='" + VoterListCheckboxAdapter.checked_array.get(i).getSrNo() + "' and YadiBhag in (" + VoterListCheckboxAdapter.checked_array.get(i).getBoothNo() + ") and ConstNo='" + VoterListCheckboxAdapter.checked_array.get(i).getConstNo() + "'";
                            DatabaseManagement.updateTable(setData);
                        } else if (params[1].equalsIgnoreCase("color")) {
                            setData = "Update MatadarFirstYadi set ColourNo='" + params[0] + "',isEdited='" + isEdited + "' where SrNo='" + VoterListCheckboxAdapter.checked_array.get(i).getSrNo() + "' and YadiBhag in (" + VoterListCheckboxAdapter.checked_array.get(i).getBoothNo() + ") and ConstNo='" + VoterListCheckboxAdapter.checked_array.get(i).getConstNo() + "'";
                            DatabaseManagement.updateTable(setData);
                        } else if (params[1].equalsIgnoreCase("area")) {
                            setData = "Update MatadarFirstYadi set bhagno='" + params[0] + "',isEdited='" + isEdited + "' where SrNo='" + VoterListCheckboxAdapter.checked_array.get(i).getSrNo() + "' and YadiBhag in (" + VoterListCheckboxAdapter.checked_array.get(i).getBoothNo() + ") and ConstNo='" + VoterListCheckboxAdapter.checked_array.get(i).getConstNo() + "'";
                            DatabaseManagement.updateTable(setData);
                        }
                    }
                    return "true";
                } else {

                    return "false";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equalsIgnoreCase("true")) {
                smallpg.setVisibility(View.INVISIBLE);
                Toast.makeText(AllVoterCheckList.this, " Updated Successfully.", Toast.LENGTH_SHORT).show();
                showVoterList(activity_name, searchtext, parameter, "", startcol, endcol,true);
                recycleList.scrollToPosition(Constants.recyclerposition);
            } else {
                smallpg.setVisibility(View.INVISIBLE);
                Toast.makeText(AllVoterCheckList.this, " Please Select Voter.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class SetAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            smallpg.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... paramasd) {
            String uidid;
            String curloc;
            String result = "";
            String[] parts = paramasd[0].split("#");
            try {
                uidid = parts[0];
                curloc = parts[1];
                result = SetActivationKey(uidid,curloc);
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            smallpg.setVisibility(View.INVISIBLE);
            if (result1.equalsIgnoreCase("1")) {
                Toast.makeText(getBaseContext(), "Sorry , Please Fill All Information..!", Toast.LENGTH_LONG).show();
            } else if (!result1.equalsIgnoreCase("Invalid User") && !result1.equalsIgnoreCase("")) {
                Toast.makeText(getBaseContext(), "Sent Successfully.", Toast.LENGTH_LONG).show();
            }
        }

    }
}
