/*
 * Main menu screen: shows a grid of feature tiles, opens the screen for the tapped tile, toggles
 * the interface language and handles scans that look up a voter record. The launching intent must
 * carry userName, userphone and orderno extras. onCreate reads them, sends a background request
 * built from the user name and order number, starts the notification service if it is not running,
 * then builds the grid and the title from the local database. onResume repeats the grid and title
 * setup. The shared Constants.isSurvey flag decides both which tiles fillData adds and how the
 * click handler maps positions to screens, so the two must keep the same order.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.Adapter.MainAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.service.NewNotificationService;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class MainActivity extends Activity {

    private TextView txtElection, txtBottom;
    GridView gridview;
    MainAdapter adapter = null;
    /**
     * Index of the first visible grid tile. The scroll listener keeps it current, and it is passed
     * to setSelection after each grid rebuild so the user returns to the same scroll spot.
     */
    int ConstPosition = 0;
    Context cntx;
    ArrayList<ListBean> grid_bean_array;
    Intent intent;
    int index = 0;
    public static TextView tv;
    Resources r;
    /**
     * The field shares its name with its class, so NewNotificationService.getClass() below is
     * called on this instance; the instance is used only to get the service class for the start
     * intent and the running check.
     */
    NewNotificationService NewNotificationService;
    Intent mServiceIntent;
    /**
     * value is handed unchanged to MainAdapter. file_type holds the first '#'-separated part from
     * selectFileType and is forwarded to the voter details screen after a scan.
     */
    String value = "E",file_type="";
    /**
     * selection holds the split result of selectFileType; every grid click reads selection[0], so
     * it must be set before the first tap.
     */
    String getValue = "", selection[],UserName="",UserPhone="",OrderNO="";

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of closing at once. Yes finishes the activity; No has an
        // empty listener, so the dialog just dismisses and the screen stays open.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage("Do you want to exit?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main);
        setTitle(getResources().getString(R.string.app_name));
        txtElection = (TextView) findViewById(R.id.txtElection);
        txtBottom=(TextView)findViewById(R.id.txtBottom);
        txtElection.setVisibility(View.VISIBLE);
        cntx = this;
        // getExtras() is used without a null check, so the launching intent must include these
        // three extras. When the screen restarts for a language change, getIntent() is reused and
        // the same extras are read again.
        UserName=getIntent().getExtras().getString("userName");
        UserPhone=getIntent().getExtras().getString("userphone");
        OrderNO=getIntent().getExtras().getString("orderno");
        txtBottom.setText("Order No : "+OrderNO);

        // The HTTP call runs on its own thread because Android does not allow network work on the
        // main thread; the response is only logged and nothing waits for the thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // GET request whose dnm parameter is the user name and order number joined by a
                // hyphen; for example user "abc" and order "42" give dnm=abc-42.
                String s= DatabaseManagement.sendDataThrService(Constants.DownloadServiceUrl + "/dbcreate/dirdelete.php?dnm="+UserName+"-"+OrderNO, "GET",false);
                Log.e("TAG",Constants.UserName+"-"+Constants.OrderId+"----DeleteResponse---"+s);

            }
        });

        t.start();

        //Check Scrolling Position
        initView();
        // initView must run before this line because it assigns gridview, which is dereferenced
        // here and by every later grid call.
        index = gridview.getFirstVisiblePosition();

        NewNotificationService =new NewNotificationService(cntx);
        mServiceIntent = new Intent(cntx, NewNotificationService.getClass());
        // Starts the service only when the running-service list does not already contain its class
        // name, so reopening this screen does not issue a second start.
        if (!isMyServiceRunning(NewNotificationService.getClass())) {
            startService(mServiceIntent);
        }
        // The adapter is built after fillData because it takes grid_bean_array. setSelection then
        // restores ConstPosition, which is 0 on first creation.
        fillData(Constants.LangValue);
        adapter = new MainAdapter(MainActivity.this, grid_bean_array, value);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridview.setSelection(ConstPosition);

         //Set List And Contstituency Number.
        try {
            // selectFileType returns a '#'-separated string. Part 0 is the file type, stored in
            // both Constants.file_type and file_type, and part 1 goes to setValue. If the string
            // has no '#', split still yields one element and both file type fields are set, but
            // selection[1] throws; the catch logs it and the title is not set.
            getValue = DatabaseManagement.selectFileType();
            selection = getValue.split("#");
            Constants.file_type=selection[0];
            file_type = selection[0];
            setValue(selection[0], selection[1]);
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }

        // The click listener below maps a tile position to a screen; its cases must follow the
        // order in which fillData adds tiles.
        r = getResources();
        // Grid View Click
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v,
                                    int position, long id) {

                // Normal mode has ten tiles at positions 0 to 9: search, voter list, distribution,
                // analysis, utility, last day management, settings, notification, language and
                // scanner.
                if (!Constants.isSurvey){
                    switch (position) {
                        // Each case that opens a screen passes the current file type as the
                        // file_type extra. The search case also passes an activity name and an
                        // empty parameter.
                        case 0: {

                            //Search Activity
                            intent = new Intent(MainActivity.this, SearchList.class);
                            intent.putExtra("file_type", selection[0]);
                            intent.putExtra("activity_name", "search_list");
                            intent.putExtra("parameter", "");
                            startActivity(intent);

                        }
                        break;

                        case 1: {
                            //Voter List Activity
                            intent = new Intent(MainActivity.this, List.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }

                        break;
                        case 2: {
                            // Distribution Module
                            intent = new Intent(MainActivity.this, Distrubution.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);

                        }
                        break;
                        case 3: {
                            // Analysis Module
                            intent = new Intent(MainActivity.this, Analysis.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;

                        case 4: {
                            //Utility
                            intent = new Intent(MainActivity.this, Utility.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;

                        case 5: {
                            //Last Day Management
                            intent = new Intent(MainActivity.this, LastDayManageHome.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;
                        case 6: {
                            //settings
                            intent = new Intent(MainActivity.this, SettingsActivity.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);

                        }
                        break;
                        case 7: {
                            //Notification
                            intent = new Intent(MainActivity.this, Notification.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;
                        case 8: {
                            // Language
                            if (Constants.LangValue.equalsIgnoreCase("E")) {
                                switch (Constants.default_lang) {
                                    case "0":
                                        Constants.LangValue = "M";
                                        LocaleHelper.setLocale(MainActivity.this, "Mr");
                                        break;
                                    case "1":
                                        Constants.LangValue = "H";
                                        LocaleHelper.setLocale(MainActivity.this, "hi");
                                        break;
                                    case "2":
                                        Constants.LangValue = "K";
                                        LocaleHelper.setLocale(MainActivity.this, "Kn");
                                        break;
                                    case "3":
                                        Constants.LangValue = "G";
                                        LocaleHelper.setLocale(MainActivity.this, "gu");
                                        break;
                                    // An empty default_lang keeps English. Any code not listed
                                    // leaves the language unchanged, but the screen still
                                    // restarts.
                                    case "":
                                        Constants.LangValue = "E";
                                        LocaleHelper.setLocale(MainActivity.this, "en");
                                        break;
                                }


                                // Finishing and restarting with the same intent rebuilds the
                                // activity, so every string reloads in the new locale. Passing 0,0
                                // to overridePendingTransition removes the transition animation,
                                // so the swap looks instant.
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);
                            } else {

                                // From any language other than English, the tile always returns to
                                // English, whatever default_lang holds.
                                Constants.LangValue = "E";
                                LocaleHelper.setLocale(MainActivity.this, "en");
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);

                            }
                        }
                        break;
                        case 9: {
                            // Starts the ZXing scan with ScannerActivity as the capture screen;
                            // the result comes back in onActivityResult.
                            new IntentIntegrator(MainActivity.this).setCaptureActivity(ScannerActivity.class).initiateScan();
                        }
                        break;

                    }
                }else{
                    // Survey mode has only five tiles: search, utility, notification, language and
                    // scanner. The same screens therefore sit at positions 0 to 4 here.
                    switch (position) {


                        case 0: {

                            //Search Activity
                            intent = new Intent(MainActivity.this, SearchList.class);
                            intent.putExtra("file_type", selection[0]);
                            intent.putExtra("activity_name", "search_list");
                            intent.putExtra("parameter", "");
                            startActivity(intent);

                        }
                        break;
                        case 1: {
                            //Utility
                            intent = new Intent(MainActivity.this, Utility.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;


                        case 2:{
                            //Notification
                            intent = new Intent(MainActivity.this, Notification.class);
                            intent.putExtra("file_type", selection[0]);
                            startActivity(intent);
                        }
                        break;

                        // Same language toggle as the normal-mode language tile, placed at its
                        // survey-mode position.
                        case 3: {
                            // Language
                            if (Constants.LangValue.equalsIgnoreCase("E")) {
                                switch (Constants.default_lang) {
                                    case "0":
                                        Constants.LangValue = "M";
                                        LocaleHelper.setLocale(MainActivity.this, "Mr");
                                        break;
                                    case "1":
                                        Constants.LangValue = "H";
                                        LocaleHelper.setLocale(MainActivity.this, "hi");
                                        break;
                                    case "2":
                                        Constants.LangValue = "K";
                                        LocaleHelper.setLocale(MainActivity.this, "Kn");
                                        break;
                                    case "3":
                                        Constants.LangValue = "G";
                                        LocaleHelper.setLocale(MainActivity.this, "gu");
                                        break;
                                    case "":
                                        Constants.LangValue = "E";
                                        LocaleHelper.setLocale(MainActivity.this, "en");
                                        break;
                                }


                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);
                            } else {

                                Constants.LangValue = "E";
                                LocaleHelper.setLocale(MainActivity.this, "en");
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);

                            }
                        }
                        break;
                        case 4:{
                            //Scanner
                            new IntentIntegrator(MainActivity.this).setCaptureActivity(ScannerActivity.class).initiateScan();

                        }
                        break;



                    }



                }


            }
        });


    }

    // Adding value to Grid View
    private void fillData(String lang) {
        // A new list is created on each call, so the call from onResume replaces the tiles instead
        // of appending to them.
        grid_bean_array = new ArrayList<>();

        grid_bean_array.add(new ListBean(getResources().getString(R.string.search), getResources().getDrawable(R.drawable.v_search)));
        // Survey mode skips these tiles, which moves every later tile to a lower position; the
        // click handler depends on this exact order.
        if (!Constants.isSurvey){
            grid_bean_array.add(new ListBean(getResources().getString(R.string.voter_list), getResources().getDrawable(R.drawable.m_voterlist)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.distribution), getResources().getDrawable(R.drawable.m_destribution)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.analysis), getResources().getDrawable(R.drawable.analysis)));
        }

        grid_bean_array.add(new ListBean(getResources().getString(R.string.utility), getResources().getDrawable(R.drawable.utility)));

        if (!Constants.isSurvey){
            grid_bean_array.add(new ListBean(getResources().getString(R.string.last_day_management), getResources().getDrawable(R.drawable.m_lastday)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.settings), getResources().getDrawable(R.drawable.m_setting)));
        }

        // The notification tile also gets the count of notification rows with isread equal to 0.
        // The count is read when the grid is built, so it refreshes on every onResume.
        grid_bean_array.add(new ListBean(getResources().getString(R.string.Notification), getResources().getDrawable(R.drawable.m_notification),
                GetData.getsingledata("select count(notificationid) from notification where isread=0")));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.language), getResources().getDrawable(R.drawable.m_language)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.Scanner), getResources().getDrawable(R.drawable.qr)));

    }

    // Grid View Index
    private void initView() {
        // Called from both onCreate and onResume. Each call looks up the grid again and installs a
        // new scroll listener in place of the previous one.
        gridview = (GridView) findViewById(R.id.grid_main);


        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Records the top visible tile on each scroll callback so that a later rebuild can
                // restore the position.
                ConstPosition = gridview.getFirstVisiblePosition();
            }
        });
    }

    //Override Menu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and reinflated each time it is prepared, so the visibility and icon
        // changes below always start from the menu resource.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_theme).setVisible(false);
        menu.findItem(R.id.action_scanner).setVisible(true);
        // The language icon shows the language a tap will switch to. While in English it shows the
        // default language's icon; otherwise it shows the English icon.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    // Marathi Language
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    // Hindi Language
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    //Kannada Language
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    //Gujarati Language
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    // By Default English
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else {
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        }
        return super.onPrepareOptionsMenu(menu);
    }

    // Menu
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuItem) {
        // This two-argument form does not override Activity.onCreateOptionsMenu. The menu that is
        // shown comes from onPrepareOptionsMenu, which inflates it itself.
        menuItem.inflate(R.menu.main, menu);
    }


    // choose language
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same language toggle as the grid tile. It also sets the item icon, but that icon lasts
        // only until the restart rebuilds the menu.
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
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
                }


                // Restarts without animation so the whole screen reloads its strings in the chosen
                // locale.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // Switch back to English

                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

            }
        }else if (item.getItemId() == R.id.action_help){
            Intent i= new Intent(MainActivity.this, HelpActivity.class);
            startActivity(i);

        }else if (item.getItemId() == R.id.action_download){

                Intent intent = new Intent(MainActivity.this, ShowDetails.class);
                intent.putExtra("title", "Booth Download");
                startActivity(intent);

        }else if (item.getItemId() == R.id.action_scanner){
            // The scanner menu entry starts the same scan as the scanner tile, so both end in
            // onActivityResult.
            new IntentIntegrator(MainActivity.this).setCaptureActivity(ScannerActivity.class).initiateScan();
        }
        // Every item falls through to the superclass, whose return value is used whether or not an
        // item was handled above.
        return super.onOptionsItemSelected(item);
    }


    // Set Constituency Name

    public void setValue(String filetype, String constituencyNo) {
        try {
            // getElectionDetails receives two queries, the file type, the election TextView and
            // this activity. Its returned string becomes the screen title; if it throws, the
            // exception is logged and the previous title stays.
            String value = DatabaseManagement.getElectionDetails("Select ConstituencyNo from Constituency",
                    "Select NameOfContestant,UmedvarEnglish,Nivadnuk,Umedvar from OperatingSettings", filetype,txtElection,MainActivity.this);
            setTitle(value);
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }
    }


    // Scanning Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results whose request code is not the scan's, and
        // those go to the superclass. Null contents mean the scan returned no code, and nothing
        // happens.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
                String scanVoterID = result.getContents();

                // The database handle is opened for every scan, but only the card-number branch
                // queries it directly.
                SQLiteDatabase db = DatabaseManagement.initDatabase();

                // A code is treated as a numeric voter code only when it is all digits and exactly
                // 13 characters long; anything else is looked up as a card number.
                if (scanVoterID.matches("[0-9]+") && scanVoterID.length() == 13) {

                    // 13-digit numeric code: constituency, part and serial number
                    int serialNo = Integer.parseInt(scanVoterID.trim().substring(9, 13));
                    // Worked example for "1234567890123": characters 0 to 3 give constituency
                    // 1234, characters 5 to 7 give part 678, and characters 9 to 12 give serial
                    // 123 once parseInt drops the leading zero. Characters 4 and 8 are not read.
                    int yadiBhag = Integer.parseInt(scanVoterID.trim().substring(5, 8));
                    int constNo = Integer.parseInt(scanVoterID.trim().substring(0, 4));
                    // Counts the MatadarFirstYadi rows that match all three parsed numbers. A
                    // count above zero opens the voter details screen; otherwise a toast reports
                    // an invalid ID.
                    String countForQRCode = GetData.getsingledata("select count(SrNo) from MatadarFirstYadi Where SrNo ='" + serialNo + "' And YadiBhag ='" + yadiBhag + "' and ConstNo='" + constNo + "'");
                    if (Integer.parseInt(countForQRCode) > 0) {

                        Intent intent1 = new Intent(MainActivity.this, NewVoterDetails.class);
                        intent1.putExtra("sr_no", "" + serialNo);
                        intent1.putExtra("yadi_bhag", "" + yadiBhag);
                        intent1.putExtra("constNo", "" + constNo);
                        intent1.putExtra("file_type", file_type);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    String query = "select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like ?";
                    // The scanned text is bound as a parameter with wildcards on both sides, so
                    // any CardNo that contains it matches.
                    Cursor c = db.rawQuery(query, new String[]{"%" + scanVoterID.trim() + "%"});

                    // Only the first matching row is used. Its serial, part and constituency
                    // columns are passed as string extras under the same keys as in the numeric
                    // branch.
                    if (c.moveToNext()) {

                        Intent intent1 = new Intent(MainActivity.this, NewVoterDetails.class);
                        intent1.putExtra("sr_no", c.getString(0));
                        intent1.putExtra("yadi_bhag", c.getString(2));
                        intent1.putExtra("constNo", c.getString(1));
                        intent1.putExtra("file_type", file_type);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onResume() {
        // The grid and title are rebuilt on every resume, so the unread notification count and the
        // tile labels reflect changes made on other screens.
        super.onResume();
        //Check Scrolling Position
        initView();
        index = gridview.getFirstVisiblePosition();

        fillData(Constants.LangValue);
        adapter = new MainAdapter(MainActivity.this, grid_bean_array, value);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Restores the scroll position that the scroll listener recorded before the screen was
        // left.
        gridview.setSelection(ConstPosition);

        //Set List And Contstituency Number.
        try {
            // Unlike onCreate, this path does not update Constants.file_type or file_type; only
            // selection and the title are refreshed.
            getValue = DatabaseManagement.selectFileType();
            selection = getValue.split("#");
            setValue(selection[0], selection[1]);
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }


    }

    //Check Notification Service Running Or Not
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the service list reported by ActivityManager; Integer.MAX_VALUE asks for the whole
        // list. Returns true at the first entry whose class name equals the given class's full
        // name, and false when none matches.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }


}
