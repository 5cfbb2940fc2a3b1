package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

@SuppressWarnings("deprecation")
public class SearchList extends Activity {

    public static int withoutsp_voter = 0;
    /**
     * Counts onResume calls across the whole class. The value 0 marks the first resume, which
     * skips the reload.
     */
    public static int onresumecount = 0; //for onresume call for maintaining after return releated parameters
    public int startcol = 0;
    public int endcol = 100;
    CheckBox chkSrNo, chkSur, chkFName, chkMob, chkColorNo,chkAge;
    private EditText edtCri;
    private Spinner spAgeFrom, spAgeTo, spWardList;
    private Button btnSave, btnRemove;
    ImageView imgClose;
    private RecyclerView recycleList;
    private com.mobile.new_monikatai.Adapter.SearchListAdaptor adapter;
    public ProgressBar smallpg;
    String activity_name = "";
    String searchtext = "";
    String parameter = "";
    String yadi_bhag = "";
    String file_type = "";
    String msgstr = "", details = "";
    String TAG = "Searchlist";

    boolean issearching = false;

    @Override
    public boolean onPrepareOptionsMenu(Menu v) {

        // Clearing first stops repeated prepare calls from adding the menu items twice.
        v.clear();
        getMenuInflater().inflate(R.menu.main, v);
        MenuItem mi = v.findItem(R.id.action_language);
        MenuItem miHelp = v.findItem(R.id.action_help);

        // The language item only shows when SearchEngine is on, and the help item then becomes
        // settings.
        mi.setVisible(Constants.SearchEngine);

        if (Constants.SearchEngine==true){
            miHelp.setTitle(getResources().getString(R.string.settings));
        }

        MenuItem miVoice = v.findItem(R.id.action_voicesearch);
        miVoice.setVisible(true);
        MenuItem miScanner = v.findItem(R.id.action_scanner);
        miScanner.setVisible(true);

        // The icon shows the language a tap will switch to. In English it shows the language from
        // default_lang, where "" also means English. In any other language it shows English.
        if (Constants.LangValue.equalsIgnoreCase("E")) {

            switch (Constants.default_lang) {
                case "":
                    mi.setIcon(getResources().getDrawable(R.drawable.e));
                    break;
                case "0":
                    mi.setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    mi.setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    mi.setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    mi.setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                default:
                    break;
            }
        } else {
            mi.setIcon(getResources().getDrawable(R.drawable.e));
        }

        return super.onPrepareOptionsMenu(v);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem v) {

        if (v.getItemId() == R.id.action_language) {

            // Toggles between English and the language chosen by default_lang. Any LangValue other
            // than "E" switches back to English.
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                switch (Constants.default_lang) {
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SearchList.this, "en");
                        v.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SearchList.this, "Mr");
                        v.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SearchList.this, "hi");
                        v.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SearchList.this, "Kn");
                        v.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SearchList.this, "gu");
                        v.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    default:
                        break;
                }

                // Restarting with the same intent rebuilds the screen in the new locale. The zero
                // transitions hide the animation of the restart.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SearchList.this, "en");
                v.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
            // Only the language item consumes the click here. The other items fall through to
            // super.
            return true;
        }
        if (v.getItemId() == R.id.action_theme){
            SortByMenuBox(this);
        }
        if (v.getItemId() == R.id.action_help) {
            if (Constants.SearchEngine == true){
                Intent intent = new Intent(SearchList.this, SettingsActivity.class);
                // Settings receives file_type so it can work with the same file type as this list.
                intent.putExtra("file_type",file_type);
                startActivity(intent);
            }else {


                Intent intent = new Intent(SearchList.this, HelpActivity.class);
                startActivity(intent);
            }

        }

        if (v.getItemId() == R.id.action_download) {


            Intent intent = new Intent(SearchList.this, ShowDetails.class);
            intent.putExtra("title", "Booth Download");
            startActivity(intent);
        }

        if (v.getItemId() == R.id.action_voicesearch) {
            promptSpeechInput();
        }

        if (v.getItemId() == R.id.action_scanner) {
            new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).initiateScan();
        }




        return super.onOptionsItemSelected(v);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reloads only on a return to this screen. The first resume after creation sees
        // onresumecount 0 and skips it. Both counters are static, so their values carry over
        // between instances of this activity.
        if (onresumecount != 0 && withoutsp_voter == 1) {

            /********for maintianing onresume after sharing when return back activity****/
            boolean b;
            if (activity_name.equalsIgnoreCase("Search_list")) {

                // Loads the next 100-row window after the last loaded row. For example,
                // recyclerend 200 gives rows 200 to 300.
                startcol = Constants.recyclerend;//set start position of list
                endcol = Constants.recyclerend + 100; //setend position of list

                // Both positions at 0 means nothing was loaded yet, so b asks for a full load
                // instead of adding data at the bottom.
                if (Constants.recyclerstart == 0 && Constants.recyclerend == 0) //if sturt and end position is 0
                    b = true;

                else
                    b = false; // false for load bottom data in list

            } else {
                startcol = 0;//set start position of list
                endcol = 100;
                b = true;

            }

            Log.d(TAG, "booleanb: " + b);

            displayData("5", startcol, endcol, b);

            recycleList.scrollToPosition(Constants.recyclerposition);
        }

        // Runs on every resume, including the first, so adapter must already be assigned by then.
        adapter.notifyItemChanged(Constants.recyclerposition); //notifychanged in list

        onresumecount += 1;


    }


    /***
     * Get the all data of electiondetails from database
     * pass parameter activity_name,critria,wardno
     * starting index and end index
     */
    public void displayData(String flag, int startrow, int endrow, boolean b) {
        // flag is only logged. It does not pick the query.
        issearching = true;
        smallpg.setVisibility(View.VISIBLE);
        Log.e("Display1122", flag);
        try {


            // The age-wise query runs only when both age spinners have a selection. Otherwise the
            // general list is shown, even for agewise_voter.
            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(),
                        spWardList.getSelectedItem().toString(), startrow, endrow, b);

            } else {


                showVoterList(activity_name, searchtext, parameter, startrow, endrow, b);

            }

            smallpg.setVisibility(View.INVISIBLE);
        } catch (Exception ex) { issearching = false;
            Log.e("Exception", "displayData: " + ex.getMessage(), null);
        }

    }

    /***
     * Get the all data of electiondetails from database
     * pass parameter activity_name,critria,wardno
     * starting index and end index
     */
    public void displayData_New(String flag, int startrow, int endrow, boolean b,int Select_selected_search_in) {
        // Same as displayData but without the progress bar. It also passes
        // Select_selected_search_in to the general list.
        issearching = true;
        try {


            if (activity_name.equalsIgnoreCase("agewise_voter") && spAgeTo.getSelectedItem() != null && spAgeFrom.getSelectedItem() != null) {
                showAgeWiseVoterList(searchtext, yadi_bhag, spAgeFrom.getSelectedItem().toString(), spAgeTo.getSelectedItem().toString(),
                        spWardList.getSelectedItem().toString(), startrow, endrow, b);

            } else {


                showVoterList_New(activity_name, searchtext, parameter, startrow, endrow,Select_selected_search_in, b);

            }

        } catch (Exception ex) {
            issearching = false;
        }

    }

    /**
     * Method to set details in side menu dailog box
     *
     */
    public void SortByMenuBox(final Activity view) {
        final Dialog dialog = new Dialog(view);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setting_details);
        // Not cancelable, so only imgClose, Save or Remove dismiss the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;


        chkSrNo = (CheckBox) dialog.findViewById(R.id.chkSrNo);
        chkSur = (CheckBox) dialog.findViewById(R.id.chkSur);
        chkFName = (CheckBox) dialog.findViewById(R.id.chkFName);
        chkMob = (CheckBox) dialog.findViewById(R.id.chkMob);
        chkColorNo = (CheckBox) dialog.findViewById(R.id.chkColorNo);
        chkAge = (CheckBox) dialog.findViewById(R.id.chkAge);
        edtCri = (EditText) dialog.findViewById(R.id.edtCri);
        imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        btnSave = (Button) dialog.findViewById(R.id.btnSave);
        btnRemove = (Button) dialog.findViewById(R.id.btnRemove);

        // Runs before the listeners are attached, so any check state set here does not append to
        // msgstr.
        GetDataFromSetting(view);

        details = edtCri.getText().toString();
        // Each checked box appends "#" plus its label to msgstr, and unchecking removes that part.
        // For example, checking two boxes labelled A and B gives "#A#B", and unchecking A leaves
        // "#B". msgstr is a field, so it keeps its value between openings of the dialog.
        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    details = chkSrNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    edtCri.setText(msgstr);
                } else {
                    details = "";
                    // replaceAll reads the label as a regular expression, so characters in the
                    // label can change what gets removed.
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
                    msgstr = msgstr + "#" + details;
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
                    msgstr = msgstr + "#" + details;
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
                    msgstr = msgstr + "#" + details;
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
                    msgstr = msgstr + "#" + details;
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
                    msgstr = msgstr + "#" + details;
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /***For save in database **/
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty criteria text is rejected before any database work.
                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(view, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    SaveData(edtCri.getText().toString(), view);
                    dialog.dismiss();
                    // Reloads the current window from the top so the saved criteria take effect.
                    displayData("4", startcol, endcol, true);

                }
            }
        });
        /***For Remove from database **/
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtCri.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(view, "Invalid Details", Toast.LENGTH_SHORT).show();
                } else {
                    DeleteData(view);
                    dialog.dismiss();
                    // Reloads the current window from the top after the criteria are cleared.
                    displayData("3", startcol, endcol, true);

                }

            }
        });


        dialog.show();

    }

    /**
     * Method 'SaveData' to save the selected criteria in the SmsSetting table
     *
     */
    public void SaveData(String data, Activity view) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor cr = null;
        int cntId = 0;
        try {
            // Only the first row's id is read. Any non-zero id counts as an existing row.
            String sql = "Select id from SmsSetting";
            cr = db.rawQuery(sql, null);
            if (cr.moveToNext()) {

                cntId = cr.getInt(0);
            }
            if (cntId != 0) {
                // The update always targets id 1, whatever id was read above.
                String detailsSQL = "Update SmsSetting set SelectCriteria= ? where id=1";
                db.execSQL(detailsSQL, new Object[]{data});
                Toast.makeText(view, "Updated Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                // Runs when the table is empty or the first id is 0. The value is bound as a
                // parameter, so quotes in the criteria need no escaping.
                String detailsSQL = "INSERT INTO SmsSetting (SelectCriteria) values (?)";
                db.execSQL(detailsSQL, new Object[]{data});
                Toast.makeText(view, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        } finally {
            cr.close();
        }
    }

    /**
     * Needs the dialog fields to be assigned, so SortByMenuBox must have run first. Each
     * setChecked(false) fires that box's listener, which strips its label from msgstr and rewrites
     * edtCri. chkAge is not cleared here.
     */
    public void ClearCheck() {

        chkSrNo.setChecked(false);
        chkSur.setChecked(false);
        chkFName.setChecked(false);
        chkMob.setChecked(false);
        chkColorNo.setChecked(false);


    }

    /**
     * Method 'DeleteData' to clear the saved criteria in the SmsSetting table
     *
     */
    public void DeleteData(Activity view) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();

        try {
            // Blanks the criteria instead of deleting the row, so a later SaveData finds the row
            // and updates id 1.
            String detailsSQL = "Update SmsSetting set SelectCriteria=''  where id=1";
            db.execSQL(detailsSQL);
            // Cleared before ClearCheck, whose listeners then write the remaining msgstr back into
            // edtCri.
            edtCri.setText("");
            Toast.makeText(view, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }
}
