/*
 * Manages voter records on the final day. One link opens LastDaymanage with the file_type extra.
 * The other opens the VotingStat dialog, where a ward and a booth are picked from spinners and a
 * serial number is typed. Typing looks up the voter in MatadarFirstYadi and tints the rows by its
 * ColourNo; pressing Ok marks the voter Voted='Y' with VotedStatusOnServer=1 and stores a WHERE
 * fragment in votedwhrclouse. LastDayProcess then sends the matching rows to the
 * SoftwareOrder.aspx service and sets VotedStatusOnServer to 2 for each one the service accepts.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Owns the state that the dialog and the upload task read: file_type, the remembered ward and
 * booth, and votedwhrclouse. The dialog must set votedwhrclouse before the task is started,
 * because the task's query depends on it.
 */
public class LastDayManageHome extends Activity {

    TextView txtSummary,txtVoting;
    static String UploadToServer;
    static String TblName;
    /**
     * prvward and prvbooth hold the last ward and booth item texts chosen in VotingStat. They live
     * on the activity, so a newly built dialog can select them again; an empty string means
     * nothing has been chosen yet.
     */
    String IMEI,prvward = "",prvbooth="";
    boolean flag = false;
    /**
     * Comes from the launching intent. Its value "4" makes the dialog take the constituency from
     * the first '-' part of a booth item and the booth from the second part. The intent must
     * supply the extra, because the dialog calls equalsIgnoreCase on this field.
     */
    String file_type = "";
    DialogBox dbs;
    public ProgressDialog mProgressDialog;
    private int mProgressStatus = 0;
    /**
     * Written by the dialog's Ok handler, for example " (SrNo='25' and YadiBhag='3' and
     * ConstNo='180')", and appended after "where" in LastDayProcess to choose the rows to upload.
     */
    String votedwhrclouse = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with the currently
        // chosen theme.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.last_day_manage_home);
        file_type = getIntent().getStringExtra("file_type");
        setTitle(getResources().getString(R.string.last_day_management));
        txtSummary = findViewById(R.id.txtSummary);
        txtVoting = findViewById(R.id.txtVoting);

        // Forwards file_type so the summary screen splits ward and booth data the same way this
        // screen does.
        txtSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LastDayManageHome.this, LastDaymanage.class);
                i.putExtra("file_type",file_type);
                startActivity(i);
            }
        });

        // Each click builds a new dialog, so its onCreate, and with it the spinner loading and the
        // restoring of prvward and prvbooth, runs on every show.
        txtVoting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VotingStat vlsfs = new VotingStat(LastDayManageHome.this);
                vlsfs.show();
            }
        });
        // Configured as a horizontal bar with a range of 0 to 100, starting at 0.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Uploading Data into Server...!!");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);
        dbs = new DialogBox(this);

        // SQLite rejects ADD COLUMN when the column already exists, so after the first launch
        // these statements throw and the empty catch absorbs the error. Both share one try, so if
        // the first throws, the second is not attempted in that launch.
        try {
            DatabaseManagement.updateTable("ALTER TABLE MatadarFirstYadi ADD COLUMN VotedStatusOnServer integer default 0");
            DatabaseManagement.updateTable("ALTER TABLE OperatingSettings ADD COLUMN VotedStatusOnServer integer default 0");
        } catch (Exception e) {}
    }

    /**
     * Clears the menu and inflates it again on every preparation, then hides the language and
     * theme items. The language icon is still set to the language the toggle would switch to.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_language);
        menuItem.setVisible(false);
        menu.findItem(R.id.action_theme).setVisible(false);
        // In English mode the icon shows the default language, for example default_lang "1" gives
        // the h drawable. A default_lang outside the five listed cases leaves the icon as
        // inflated. In any other mode the icon is e, because the toggle would return to English.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else {
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * The language item toggles between English and the default language. Afterwards the activity
     * finishes and restarts with its own intent, so resources reload in the new locale. The zero
     * transitions suppress the close and open animations.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                // Example: with LangValue "E" and default_lang "0", LangValue becomes "M" and the
                // locale becomes "Mr". An unlisted default_lang leaves LangValue as "E", but the
                // activity is still restarted below.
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
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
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
        } else if (item.getItemId() == R.id.action_help) {
            Intent i = new Intent(LastDayManageHome.this, HelpActivity.class);
            startActivity(i);
        } else if (item.getItemId() == R.id.action_download) {
            // The title extra tells ShowDetails which screen to present.
            Intent i = new Intent(this, ShowDetails.class);
            i.putExtra("title","Booth Download");
            startActivity(i);
        }
        // Unhandled items fall through to the platform default, which returns false.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Background upload of the rows chosen by votedwhrclouse. The constructor runs on the caller's
     * thread and reads the device id through TelephonyManager, which the platform guards with the
     * phone-state permission. That id is sent with each row.
     */
    public class LastDayProcess extends AsyncTask<String, String, String> {
        /**
         * Rebuilt for every uploaded row, so the local update that follows a successful upload
         * hits only that row.
         */
        private String whrcl;
        String ServiceType = "";
        String TblName;
        boolean flag = false;
        String UploadToServer = "";
        int mProgressStatus;
        private Context context;
        private ProgressDialog mProgressDialog;
        private final TelephonyManager telephonyManager;
        String IMEI;
        private final DialogBox dbs;

        public LastDayProcess(Activity context,String stype) {
            this.context = context;
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
            dbs = new DialogBox(context);
            ServiceType = stype;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressStatus = 0;
            Toast.makeText(context, "Uploading Data into Server...!!",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(final String... aurl) {
            String responseMesg;
            try {
                // The ENGLISH locale keeps the date digits and separators in ASCII whatever the
                // device locale is.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.ENGLISH).format(new Date());
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor cur = db.rawQuery(
                        "Select SolutionID,isEdit from operatingsettings", null);

                if (cur.moveToNext()) {
                    cur.getInt(1);
                }
                // Only the row with id 1 is used. If that row is missing, UserName and UserPhone
                // stay null and OrderNo stays 0, and they are sent with those values.
                Cursor cur1 = db.rawQuery(
                        "Select UserName,UserPhone,OrderNo from UserDetails where id=1",
                        null);
                String UserName= null,UserPhone= null;
                int OrderNo = 0;
                if (cur1.moveToNext()) {
                    UserName = cur1.getString(0);
                    UserPhone = cur1.getString(1);
                    OrderNo = cur1.getInt(2);
                }
                // Column positions matter: indexes 0 to 18 are read by number below and paired
                // with the service parameter names in order. For example, index 13 (Status) goes
                // to "Status" and index 18 (BhagNo) goes to "Area". An empty votedwhrclouse leaves
                // a bare "where", so the query fails and the catch returns "no data".
                String query = "select "
                        + "ConstNo,YadiBhag,SrNo,MobileNo,PhoneNo,EMailId,ColourNo,CastNo,Voted,"
                        + "SocialImpression,CAdd1English,CardNo,(Surname || \" \" || FirstName) as FullName_Unicode,"
                        + "Status,DateOfBirth,Is_Visited,Other_Info_1,Other_Info_2,BhagNo"
                        + " from MatadarFirstYadi where "+votedwhrclouse;

                Cursor c = db.rawQuery(query + "", null);
                Log.e("uploadtoserverqry  ", query + "");
                if (c.getCount() != 0) {
                    responseMesg = "";
                    while (c.moveToNext()) {
                        boolean isstatus = false;
                        // Status "Y" in any case is sent as 1 and anything else as 0. A NULL
                        // Status throws at this call and ends the whole upload through the catch
                        // below.
                        if (c.getString(13).equalsIgnoreCase("Y")) {
                            isstatus = true;
                        } else {
                            isstatus = false;
                        }
                        // The names array and the values array are parallel, so the value at each
                        // index must stay aligned with the name at the same index when either
                        // array changes.
                        String response = DatabaseManagement.sendDataThrService(
                                Constants.WebServiceUrl + "/SoftwareOrder.aspx",
                                new String[]{"ConstNO", "PartNo",
                                        "SrnoInpart", "Phoneno", "WhatsappNo",
                                        "EmailID", "ColourNo", "CastID",
                                        "Voted", "IMPVoter", "AddressChange",
                                        "UpdatedDate", "IMEI", "OrderNo",
                                        "UserName", "UserPhone", "CardNo",
                                        "FullName_Unicode", "Status",
                                        "Birthday", "Is_Visited",
                                        "Other_Info_1", "Other_Info_2",
                                        "Area", "servicename"}, new String[]{
                                        c.getString(0), c.getString(1),
                                        c.getString(2), c.getString(3),
                                        c.getString(4), c.getString(5),
                                        c.getString(6), c.getString(7),
                                        c.getString(8), c.getString(9),
                                        c.getString(10), currentDate,
                                        IMEI, OrderNo + "", UserName,
                                        UserPhone, c.getString(11),
                                        c.getString(12),
                                        (isstatus ? 1 : 0) + "",
                                        c.getString(14), c.getString(15),
                                        c.getString(16), c.getString(17),
                                        c.getString(18), "Insert_Vidhansabha"},
                                "GET", false);

                        // Drops everything from the first '<', so a reply such as
                        // "success<br/>..." is reduced to "success" before it is compared.
                        if (response.indexOf("<") != -1)
                            response = response.substring(0,
                                    response.indexOf("<"));
                        this.whrcl = " where SrNo='" + c.getString(2)
                                + "' and YadiBhag='" + c.getString(1)
                                + "' and ConstNo='" + c.getInt(0) + "'";
                        // Ok set VotedStatusOnServer to 1, and a confirmed upload moves it to 2
                        // and lowers isEdited by one. Rows that fail keep 1 and are not retried
                        // here.
                        if (response.trim().equalsIgnoreCase("success")) {
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set "
                                    + "VotedStatusOnServer=2,"
                                    + "isEdited=isedited - 1 "
                                    + this.whrcl, false);

                            responseMesg = "DataUpdated successfully";
                        }
                    }
                } else {
                    responseMesg = "no data";
                }
            } catch (Exception e) {
                flag = false;
                responseMesg = "no data";
            }
            return responseMesg;
        }

        @Override
        protected void onPostExecute(String unused) {
            Toast.makeText(context, unused,
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Dialog for marking one voter as voted. The ward spinner drives the booth spinner, the
     * serial-number field gives a live name and colour preview, and Ok writes the vote and starts
     * the upload.
     */
    class VotingStat extends Dialog implements View.OnClickListener,
            AdapterView.OnItemSelectedListener {
        Button btnOk, btnCancel, btnScan;
        EditText eTxtSrno;
        TextView txtSelWard;
        Spinner spBoothList, spWardList;
        TextView TxtName, TxtCName, TxtVqty;
        LinearLayout TRSrno, TRName;
        Resources r;
        RadioButton RBLDMVSYes, RBLDMVSNo;
        EditText EtxtSearch;
        /**
         * Set from the ward selection when the dialog is built, and recomputed from the current
         * selection when Ok is pressed.
         */
        String ConstNo = "";
        private ArrayAdapter<String> listAdapter;

        public VotingStat(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LastDayManageHome.this.setTheme(AppController.CurrentTheme);
            setContentView(R.layout.votingstat);
            r = getResources();
            btnOk = (Button) findViewById(R.id.btnOk);
            btnCancel = (Button) findViewById(R.id.btnCancel);
            btnScan = (Button) findViewById(R.id.btnScan);
            eTxtSrno = (EditText) findViewById(R.id.txtLDMVSTSrno);
            spBoothList = (Spinner) findViewById(R.id.spBoothList);
            spWardList = (Spinner) findViewById(R.id.spWardList);
            spBoothList.setOnItemSelectedListener(this);
            spWardList.setOnItemSelectedListener(this);
            TxtName = (TextView) findViewById(R.id.TxtName);
            txtSelWard = (TextView) findViewById(R.id.txtSelWard);
            TRSrno = (LinearLayout) findViewById(R.id.RowSrno);
            TRName = (LinearLayout) findViewById(R.id.RowName);
            setTitle(getResources().getString(R.string.update_voting));
            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // Fills the ward spinner first. The booth list and ConstNo both depend on a selected
            // ward, so with an empty ward spinner ConstNo stays empty.
            GetData.setType(txtSelWard, file_type,LastDayManageHome.this);
            GetData.showWardList(spWardList, LastDayManageHome.this, file_type,spBoothList);

            if(spWardList.getSelectedItem()!=null)
            {
                GetData.showBoothList(spBoothList,  LastDayManageHome.this, spWardList.getSelectedItem().toString(),"lastday");
            }
            if(spWardList.getSelectedItem()!=null)
            {
                ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
            }

            // Selects the ward remembered from an earlier dialog. prvward holds the item text, so
            // the position is looked up in the adapter.
            if(!prvward.equalsIgnoreCase(""))
            {
                ArrayAdapter adapter = (ArrayAdapter) spWardList.getAdapter();
                spWardList.setSelection(adapter.getPosition(prvward));
            }
            // Selects one place past the remembered booth. The check at the end of onCreate then
            // steps back one, for example position 3 becomes 4 and then 3 again.
            if(!prvbooth.equalsIgnoreCase(""))
            {
                ArrayAdapter adapter = (ArrayAdapter) spBoothList.getAdapter();
                spBoothList.setSelection(adapter.getPosition(prvbooth)+1);
            }

            // Looks up the voter on every change to the serial number, so the name and colour
            // follow the typing.
            eTxtSrno.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {}

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty field resets both rows to a white background with black text.
                    if (s.toString().equalsIgnoreCase(""))
                    {
                        TxtName.setText("");
                        TRSrno.setBackgroundColor(Color.parseColor("#ffffff"));
                        TRName.setBackgroundColor(Color.parseColor("#ffffff"));
                        TxtName.setTextColor(Color.BLACK);
                    }
                    else {

                        // Booth items are split on '-'. The "Select" placeholder, or a first part
                        // equal to "Booth ", stops the lookup. Example: with file_type "4", the
                        // item "12-5" gives constno "12" and BooNo "5"; otherwise the first part
                        // is the booth and the constituency comes from the ward. With file_type
                        // "4" the item must contain a '-'.
                        String str[] = spBoothList.getSelectedItem().toString().split("-");
                        if (spBoothList.getSelectedItem().toString()
                                .equalsIgnoreCase("Select")) {
                            Toast.makeText(LastDayManageHome.this,
                                    "Select Booth.", Toast.LENGTH_SHORT).show();
                        }
                        else if (str[0].equalsIgnoreCase("Booth ")) {
                            Toast.makeText(getBaseContext(),
                                    "Select the Booth.", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            String BooNo = "";
                            if (file_type.equalsIgnoreCase("4"))
                                BooNo = str[1];
                            else
                                BooNo = str[0];

                            String constno = "";
                            if(file_type.equalsIgnoreCase("4"))
                                constno = str[0];
                            else
                                constno = ConstNo;

                            // Mode "E" reads the English name columns and other modes read Surname
                            // and FirstName. SrNo is bound as a parameter, while YadiBhag and
                            // ConstNo are put into the SQL text.
                            SQLiteDatabase db = DatabaseManagement.initDatabase();

                            Cursor c;
                            if(Constants.LangValue.equalsIgnoreCase("E"))
                            {
                                c = db.rawQuery(
                                        "Select SurnameEnglish || \" \" || FirstNameEnglish,voted,colourno from MatadarFirstYadi where SrNo=?"
                                                + " and YadiBhag="
                                                + BooNo +
                                                (file_type.equalsIgnoreCase("4")? " and ConstNo= "+constno : ""), new String[]{s.toString()});
                            }
                            else {
                                c = db.rawQuery(
                                        "Select Surname || \" \" || FirstName,voted,colourno from MatadarFirstYadi where SrNo=?"
                                                + " and YadiBhag="
                                                + BooNo +
                                                (file_type.equalsIgnoreCase("4")? " and ConstNo= "+constno : ""), new String[]{s.toString()});
                            }
                            // No match clears the name but leaves the row backgrounds from the
                            // previous lookup.
                            if (c.getCount() == 0) {
                                TxtName.setText("");
                            }
                            else if (c.moveToNext())
                            {
                                // Only the first matching row is used. Column 2 (colourno) selects
                                // the drawable for both rows. Values 2 and 0 switch the text to
                                // white, value 1 leaves the text colour as it was, and values
                                // outside 0 to 11 keep the previous background.
                                TxtName.setText("" + c.getString(0));
                                if (c.getInt(2) == 11) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_fblue));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_fblue));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 10) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_violet));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_violet));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 9) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btnwhite));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btnwhite));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 8) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_silver));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_silver));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 7) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_yellow));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_yellow));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 6) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_purple));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_purple));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 5) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_pink));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_pink));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 4) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_white));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_white));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 3) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btnred));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btnred));
                                    TxtName.setTextColor(Color.BLACK);
                                } else if (c.getInt(2) == 2) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btnblue));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btnblue));
                                    TxtName.setTextColor(Color.WHITE);
                                } else if (c.getInt(2) == 1) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btn_orange));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btn_orange));
                                } else if (c.getInt(2) == 0) {
                                    TRSrno.setBackgroundDrawable(r.getDrawable(R.drawable.btngreen));
                                    TRName.setBackgroundDrawable(r.getDrawable(R.drawable.btngreen));
                                    TxtName.setTextColor(Color.WHITE);
                                }

                            }
                            // The database is closed after each lookup, and the next keystroke
                            // opens it again through initDatabase.
                            c.close();
                            db.close();
                        }
                    }
                }
            });
            // Undoes the +1 applied when the remembered booth was restored. A selection already at
            // position 1 is left as it is.
            if ((spBoothList.getSelectedItemPosition() - 1) != 0) {
                spBoothList.setSelection(spBoothList
                        .getSelectedItemPosition() - 1);

            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnOk:
                    // Uses the same '-' split as the preview, but only the "Booth " first part is
                    // rejected here.
                    String str[] = spBoothList.getSelectedItem().toString().split("-");
                    if (str[0].equalsIgnoreCase("Booth ")) {
                        Toast.makeText(getBaseContext(), "Select the Booth..!!",
                                Toast.LENGTH_LONG).show();
                    } else if (eTxtSrno.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getBaseContext(), "Please Enter Srno..!!",
                                Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            SQLiteDatabase db = DatabaseManagement.initDatabase();
                            Cursor cur = db.rawQuery("Select isEdit from operatingsettings", null);
                            if (cur.moveToNext()) {
                                cur.getInt(0);
                            }
                            String BooNo = "";
                            if (file_type.equalsIgnoreCase("4"))
                                BooNo = str[1];
                            else
                                BooNo = str[0];

                            // Recomputed when Ok is pressed, so a ward changed since the dialog
                            // was built is respected.
                            ConstNo = file_type.equalsIgnoreCase("4") ? str[0] : Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
                            // quotes doubled so the entered Srno stays inside the SQL literal
                            String srno = eTxtSrno.getText().toString().replace("'", "''");

                            // When there is no constituency (the "select" placeholder or blank),
                            // both the update and votedwhrclouse match on SrNo and YadiBhag alone,
                            // which can cover rows in several constituencies.
                            if (ConstNo.equalsIgnoreCase("select") || ConstNo.trim().equalsIgnoreCase("")) {

                                votedwhrclouse = " (SrNo='" + srno + "' and YadiBhag='" + BooNo + "')";
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='Y'," +
                                        "VotedStatusOnServer=1 where SrNo='" + srno + "' and YadiBhag='"
                                        + BooNo + "'", true);
                            } else {
                                votedwhrclouse = " (SrNo='" + srno + "' and YadiBhag='" + BooNo + "' and ConstNo='" + ConstNo + "')";
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='Y'," +
                                        "VotedStatusOnServer='1' where SrNo='" + srno + "' and YadiBhag='"
                                        + BooNo + "' and ConstNo='"+ConstNo+"'", true);
                                Toast.makeText(getBaseContext(), "Record Is Updated..!!", Toast.LENGTH_LONG).show();
                            }
                            // Clearing the field fires the watcher's empty branch, which resets
                            // the name and the colours for the next entry.
                            eTxtSrno.setText("");
                            // When offline, the local row keeps VotedStatusOnServer 1, and the
                            // task is not started.
                            if (DatabaseManagement.isConnected(LastDayManageHome.this)) {
                                new LastDayProcess(LastDayManageHome.this,"lastday").execute();
                            } else {
                                Toast.makeText(LastDayManageHome.this, "Please Connect to Internet to Sync Data", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getBaseContext(),
                                    "Srno is not Found..!!",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case R.id.btnCancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * A ward change remembers the ward, reloads the booths for it and selects the same ward
         * again. A booth change remembers the booth and clears the serial number, which resets the
         * preview through the watcher.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            if (parent.getId() == R.id.spWardList) {
                prvward = spWardList.getSelectedItem().toString();

                if(!prvward.equalsIgnoreCase(""))
                {
                    GetData.showBoothList(spBoothList, LastDayManageHome.this, spWardList.getSelectedItem().toString(),"lastday");
                    ArrayAdapter adapter = (ArrayAdapter) spWardList.getAdapter();
                    spWardList.setSelection(adapter.getPosition(prvward));
                }
            } else {
                prvbooth = spBoothList.getSelectedItem().toString();
                eTxtSrno.setText("");
                TxtName.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Toast.makeText(LastDayManageHome.this, "nothinngg", Toast.LENGTH_SHORT).show();
        }
    }
}
