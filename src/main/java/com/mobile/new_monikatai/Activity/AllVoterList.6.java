package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

public class AllVoterList extends Activity implements
        AdapterView.OnItemSelectedListener {
    private RecyclerView recycleList;
    private Spinner spBoothList;
    private Spinner spWardList;
    private Spinner spAgeFrom;
    private Spinner spAgeTo;
    private Spinner spSearch;

    private EditText edtCri;
    private Button btnSave, btnRemove;
    String activity_name = "", searchtext = "", parameter = "", yadi_bhag = "", msgstr = "", details = "";

    boolean issearching = false;

    public ProgressBar smallpg;
    public static int onresumecount = 0;
    /**
     * The row window that is loaded, 100 rows wide by default.
     */
    public int startcol = 0, endcol = 100;
    public static int withoutsp_voter = 0;

    CheckBox chkSrNo, chkSur, chkFName, chkMob, chkColorNo, chkAge;
    ImageView imgClose;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_language) {
            // The language toggles between English and the default language. Any current value
            // other than "E" switches back to English.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    // An empty default_lang keeps English. An unknown value leaves LangValue
                    // unchanged, but the screen still restarts.
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // The activity is finished and started again with no animation, so its views are
                // rebuilt with the new locale.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
            return true;
        }

        if (item.getItemId() == R.id.action_theme) {
            SortByMenuBox(AllVoterList.this);
        }

        if (item.getItemId() == R.id.action_help) {
            Intent myintent = new Intent(this, HelpActivity.class);
            startActivity(myintent);
        }

        if (item.getItemId() == R.id.action_download) {
            Intent myintent = new Intent(this, ShowDetails.class);
            myintent.putExtra("title", "Booth Download");
            startActivity(myintent);
        }

        if (item.getItemId() == R.id.action_scanner) {
            new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).initiateScan();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume of each screen skips loading, because onresumecount is static and
        // starts at 0; only screens loaded without spinners (withoutsp_voter == 1), other than the
        // booth-wise list, load on every resume.
        if ((onresumecount != 0 && spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || (withoutsp_voter == 1 && !activity_name.equalsIgnoreCase("booth_wise_voter_list"))) {
            boolean booleanb;
            if (activity_name.equalsIgnoreCase("voter_list")) {
                // The voter list continues from the last loaded end, so a recyclerend of 200 gives
                // rows 200 to 300.
                startcol = Constants.recyclerend;
                endcol = Constants.recyclerend + 100;
                // The flag is true only when nothing has been loaded yet, with both recyclerstart
                // and recyclerend at 0.
                booleanb = (Constants.recyclerstart == 0 && Constants.recyclerend == 0);
            } else {
                // Other screens always reload the first window of 100 rows, 0 to 100.
                startcol = 0;
                endcol = 100;
                booleanb = true;
            }

            Log.d("ContentValues", "booleanb: " + booleanb);
            displayData("5", startcol, endcol, booleanb);
            // Restores the scroll position saved in Constants after the data has been loaded
            // again.
            recycleList.scrollToPosition(Constants.recyclerposition);
        }

        onresumecount++;
    }

    /**
     * Loads one window of rows, from startfrom to endtill. show_no is used only for logging here.
     */
    public void displayData(final String show_no, final int startfrom, final int endtill, final boolean b) {
        issearching = true;
        smallpg.setVisibility(View.VISIBLE);
        Log.e("Display1122", show_no);
        try {
            // Without both age spinners selected, the age-wise screen falls back to the plain list
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                // The ward spinner must also have a selection here, or toString() throws and the
                // catch below handles it.
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(), spWardList.getSelectedItem().toString(), startfrom, endtill, b);
            } else if ((spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
                showVoterList(activity_name, searchtext, parameter, startfrom, endtill, b);
            }
            smallpg.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            issearching = false;
            Log.e("Exception", "displayData: " + ex.getMessage(), null);
        }

    }

    /**
     * Same as displayData, but passes the search spinner's selection and does not touch the
     * progress bar.
     */
    public void displayData_New(final String show_no, final int startfrom, final int endtill, final boolean b) {
        issearching = true;

        try {
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(), spWardList.getSelectedItem().toString(), startfrom, endtill, b);
            } else if ((spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) || withoutsp_voter == 1) {
                // spSearch must have a selection, or toString() throws and the catch below handles
                // it.
                showVoterList_New(activity_name, searchtext, parameter, startfrom, endtill, spSearch.getSelectedItem().toString(), b);
            }

        } catch (Exception ex) {
            issearching = false;
        }

    }

    /**
     * Dialog for choosing which fields form the saved selection criteria, stored as "#label"
     * pieces.
     */
    public void SortByMenuBox(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setting_details);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;

        chkSrNo = dialog.findViewById(R.id.chkSrNo);
        chkSur = dialog.findViewById(R.id.chkSur);
        chkFName = dialog.findViewById(R.id.chkFName);
        chkMob = dialog.findViewById(R.id.chkMob);
        chkColorNo = dialog.findViewById(R.id.chkColorNo);
        chkAge = dialog.findViewById(R.id.chkAge);
        edtCri = dialog.findViewById(R.id.edtCri);
        imgClose = dialog.findViewById(R.id.imgClose);
        btnSave = dialog.findViewById(R.id.btnSave);
        btnRemove = dialog.findViewById(R.id.btnRemove);

        // Stored checks are restored before any listener is attached, so restoring them does not
        // append to msgstr.
        GetDataFromSetting(activity);

        details = edtCri.getText().toString();

        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    // Each checked box appends "#" plus its label, so checking Surname then Age
                    // gives "#Surname#Age".
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    // replaceAll treats the label as a regular expression and removes every
                    // occurrence of it.
                    msgstr = msgstr.replaceAll("#" + chkSrNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkSur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkSur.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkSur.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkFName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkFName.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkFName.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkMob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkMob.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkMob.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkColorNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkColorNo.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkColorNo.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        chkAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    details = chkAge.getText().toString();
                    msgstr += "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + chkAge.getText().toString(), "");
                    edtCri.setText(msgstr);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty criteria field is rejected before saving.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    SaveData(edtCri.getText().toString(), activity);
                    dialog.dismiss();
                    // Reloads the current window with the third argument true after saving.
                    displayData("4", startcol, endcol, true);
                }

            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove button also requires a non-empty field, even though it clears the
                // stored value.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    DeleteData(activity);
                    dialog.dismiss();
                    displayData("3", startcol, endcol, true);
                }

            }
        });

        dialog.show();

    }

    /**
     * Writes the criteria to the SmsSetting table.
     */
    public void SaveData(String strCri, Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        try {
            int id = 0;
            String stri = "Select id from SmsSetting";
            c = db.rawQuery(stri, null);
            if (c.moveToNext()) {
                id = c.getInt(0);
            }
            // If any row exists, the row with id 1 is updated. A table whose first row has an id
            // other than 1 updates nothing.
            if (id != 0) {
                db.execSQL("Update SmsSetting set SelectCriteria= ? where id=1", new Object[]{strCri});
                Toast.makeText(activity, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                // With no rows, a new row is inserted and its id is assigned by the database.
                db.execSQL("INSERT INTO SmsSetting (SelectCriteria) values (?)", new Object[]{strCri});
                Toast.makeText(activity, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {

        } finally {
            c.close();

        }
    }

    /**
     * Unchecking fires each box's listener, which removes its label from msgstr.
     */
    public void ClearCheck() {
        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);
    }


    public void DeleteData(Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        try {
            // The row is kept and its criteria are set to an empty string, so GetDataFromSetting
            // later restores no checks.
            db.execSQL("Update SmsSetting set SelectCriteria=''  where id=1");
            edtCri.setText("");

            Toast.makeText(activity, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }

    /**
     * Reads the criteria from row 1 and checks the boxes whose labels appear in it.
     */
    public void GetDataFromSetting(Activity activity) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = null;
        try {
            String SelectCriteria = "";
            String stri = "Select id,SelectCriteria from SmsSetting where id=1";
            c = db.rawQuery(stri, null);
            if (c.moveToNext()) {
                c.getInt(0);
                SelectCriteria = c.getString(1);
            }

            // An empty value, or no row 1, leaves every box unchecked and the field as it is.
            if (!SelectCriteria.equalsIgnoreCase("")) {
                // Matching is by substring, so any stored text that contains a label checks that
                // box.
                if (SelectCriteria.contains("Sr.No")) {
                    chkSrNo.setChecked(true);
                }
                if (SelectCriteria.contains("Surname")) {
                    chkSur.setChecked(true);
                }
                if (SelectCriteria.contains("First Name")) {
                    chkFName.setChecked(true);
                }
                if (SelectCriteria.contains("Mob No")) {
                    chkMob.setChecked(true);
                }
                if (SelectCriteria.contains("Color")) {
                    chkColorNo.setChecked(true);
                }
                if (SelectCriteria.contains("Age")) {
                    chkAge.setChecked(true);
                }

                // The field shows the stored text as it was saved, including its "#" separators.
                edtCri.setText(SelectCriteria);

            }

        } catch (Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


}
