/*
 * Shows voters from the local SQLite voter table in a checkbox list filtered by ward, booth and
 * search text, assigns a color, caste or area to checked voters or to a whole booth, and messages
 * checked voters by device SMS or an HTTP API. Spinner changes and the sort dialog call
 * displayData, which builds SQL with selectMatdarYadi and loads a window of rows on the UI thread;
 * typed text goes through searchDisplay to showVoterList_New, an AsyncTask that uses
 * selectMatdarYadi_New. Scroll listeners move the window forward using recordtotal, which the
 * count methods set. Checked rows live in the adapter's static checked_array, and static Constants
 * fields let onResume restore the list.
 */
package com.mobile.new_monikatai.Activity;

import static com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter.checked_array;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.ColorCastAdapter;
import com.mobile.new_monikatai.Adapter.CustomListAdapter;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ColorBean;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Voter list with checkboxes; on resume the list is reloaded from the saved
 * scroll position.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Comes from the activity_name extra. showVisibility, showVoterList, showVoterList_New and
     * both query builders switch on it; this screen's own switches handle voter_list, send_sms and
     * surname_summary, and selectMatdarYadi_New knows many more activity names.
     */
    String activity_name = "";

    private LinearLayout linearFilter;
    private Spinner spBoothList;


    RelativeLayout linearTotal;

    private LinearLayout linearWard, linearBooth, linearAge, linearSearch,
            linearParam, linearSearchBy, linearchk;
    private Spinner spWardList, spSearch;
    private EditText inputSearch, edtSearch;
    private TextView txtSelWard, txtTitle;
    private Button btnSearch;

    CheckBox chkSrNo, chkColorNo, chkAge, chkSur, chkFName, chkMob;
    private TextView chkSelectAll;

    private BoothListAdapter booth_adapter;

    private RecyclerView recycleList;
    private ProgressBar smallpg;
    private TextView txtNoList, txtParam, txtTotalMF, btnsetaction;
    ImageView imgClose;
    Button btnSave, btnRemove, btnLoad;
    EditText edtCri;

    ActionBarDrawerToggle toggle;
    LinearLayoutManager mLayoutManager;
    Parcelable state;

    /**
     * Search text that displayData passes to showVoterList. searchDisplay stores each new search
     * here, and clearing the search field resets it to empty before the first window is reloaded.
     */
    String searchtext = "";

    /**
     * Raw parameter extra. For surname_summary it holds the surname and the booth joined by '#';
     * onCreate, showVoterList and showVoterList_New each split it again.
     */
    String parameter = "";
    String section_no = "";
    String duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    /**
     * Which list the right drawer shows: 'color', 'caste' or 'Area', as set by setData().
     * DrawerItemClickListener and the drawer search watcher compare it while ignoring case, so
     * 'Area' and 'area' select the same branch.
     */
    String selcatse_color = "";
    /**
     * The pair of receivers registered by the most recent device SMS send. unregisterSmsReceivers
     * releases them before a new pair is registered and again in onDestroy.
     */
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
    /**
     * SELECT list and joins shared by both query builders. Each call rebuilds it, so ConstName,
     * read in onCreate, appears in it as a quoted literal column.
     */
    String tmpSelectCriteria = "";
    String tmpWhereClause = "";
    String file_type = "";
    String language = "E";
    String yadi_bhag = "";

    String[] Select_Criteria;
    /**
     * Sort setting read through GetData.getSetting("1") before each query is built;
     * GetData.sortOrderFunction turns it, together with the activity name, into the ORDER BY text
     * appended to the query.
     */
    String Select_Criteria1 = "";

    /**
     * Created inside selectMatdarYadi. The SMS dialog calls its API checks and GetData.SetSmsData
     * through it, so a list must have been loaded through showVoterList before the SMS channels
     * are used.
     */
    GetData gss;
    private FloatingActionButton btnFilter, btnSms;
    /**
     * Static, so it counts resumes for every instance in the process and onCreate does not reset
     * it. onResume reloads the list only when this is already non-zero, which skips the very first
     * resume after the process starts.
     */
    public static int onresumecount;
    private TextView right_nav_header;
    DrawerItemCustomAdapter rightadapter;
    DrawerLayout mDrawerLayout;
    private View mDrawerList;
    ListView rightlist;

    /**
     * Entries shown in the right drawer. setData(CharSequence, String) writes this field as well
     * as returning it, so callers and the method share the same array.
     */
    DataModel[] drawerItem = null;

    /**
     * Adapter of the visible list. Every load creates a new one with the loaded rows instead of
     * updating the old one.
     */
    private VoterListCheckboxAdapter adapter;
    /**
     * Scroll metrics refreshed in onScrolled: number of attached rows, adapter item count and
     * first fully visible position. Both scroll listeners write them.
     */
    private int currentItem, totalItem, scrollOutItem;


    private FloatingActionMenu fab_menu;

    /**
     * True after select-all and false after the action button. SetDataAsyncTask reads it to choose
     * between one bulk update for the whole booth or ward and one update per checked voter.
     */
    boolean flag = false;
    boolean candflag = false;
    boolean eleFlag = false;

    /**
     * Rows of the last load. Select-all points the adapter's checked_array at this same list, and
     * showVoterList_New returns it unchanged when a newer search is pending.
     */
    ArrayList<VoterBean> DataAry = null;

    String dist = "";
    String qry = "";
    String ConstName = "";
    String ConstNo = "";
    String msg = "";
    String msgstr = "";
    String details = "";
    String CandidateName = "";
    String ElectionName = "";
    String SMSAuthKey = "";
    String SMSSenderID = "";

    Cursor cur = null;
    SQLiteDatabase db = null;

    boolean isPrevious = false;
    /**
     * Held true while a spinner is filled or while a spinner callback is loading, so
     * onItemSelected skips any nested refill or reload that would start from inside that step.
     */
    boolean isLoadData = false;

    /**
     * Current row window passed to DatabaseManagement.GetDataVoterList. Spinner changes, new
     * searches, the color filter and the sort dialog reset it to 0 and 100; the scroll listeners
     * move it forward.
     */
    int startcol = 0;
    int endcol = 100;
    int nextstart = 0;
    int nextend = 0;

    /**
     * Drawables handed to CustomListAdapter when setData() shows the color list.
     */
    public Integer[] imgid = {R.drawable.btngreen, R.drawable.btn_orange, R.drawable.btnblue, R.drawable.btnred,
            R.drawable.btnwhite, R.drawable.btn_pink, R.drawable.btn_purple, R.drawable.btn_yellow,
            R.drawable.btn_silver, R.drawable.btn_white, R.drawable.btn_violet, R.drawable.btn_fblue};

    /**
     * Set when the user starts dragging the list and cleared as soon as a page load fires, so one
     * drag triggers at most one load.
     */
    private boolean isScrolling = false;
    /**
     * Total voters for the current filter, set by getTotalCount and getTotalCount_new. The scroll
     * listeners compare endcol with it to decide whether to load and how large the next window is.
     */
    private int recordtotal = 0;
    /**
     * True while a load runs. The search watcher skips loading while it is set, and the loaders
     * clear it when they finish or fail.
     */
    private boolean issearching = false;
    /**
     * Text before the latest change, captured in beforeTextChanged. When the field becomes empty,
     * a non-empty previous text marks that as a new search.
     */
    private String previous_textchng = "";

    /**
     * Restores the list after returning from another screen. Later resumes reload from the saved
     * window end and scroll back to the saved row; the saved values come from the row click
     * handlers. Example: tapping a row loaded with end 200 saves 200, so the reload requests rows
     * 200 to 300 and then scrolls to the saved adapter position.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d("ContentValues", "recyclerposition: " + Constants.recyclerposition);
        Log.d("ContentValues", "recyclerstart: " + Constants.recyclerstart);
        Log.d("ContentValues", "recyclerend: " + Constants.recyclerend);

        if (onresumecount != 0) {
            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                startcol = Constants.recyclerend;
                endcol = Constants.recyclerend + 100;
                // f is passed on as is_speak and is true only when both saved bounds are 0.
                boolean f = Constants.recyclerstart == 0 && Constants.recyclerend == 0;
                displayData("7", startcol, endcol, f);
                recycleList.scrollToPosition(Constants.recyclerposition);
            }
        }

        onresumecount++;

    }

    /**
     * Builds the screen in a fixed order: theme and layout, reset of static list state, intent
     * extras, views, labels for the action mode, right drawer, spinners, constituency name,
     * listeners and finally the first load. Later steps read the views found by initView and the
     * extras read first, so that order must be kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView for the inflated layout to use it.
        setTheme(AppController.CurrentTheme);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_all_voter_checkbox_list);
        // These static values are shared with other screens; clearing them keeps a previous list's
        // rows and saved scroll position from carrying into this one.
        Constants.data_array.clear();
        Constants.recyclerend = 100;
        Constants.recyclerstart = 0;
        Constants.recyclerposition = 0;
        // The launching intent must carry all four extras. dist and activity_name are compared and
        // switched on below, so they must not be null.
        file_type = getIntent().getExtras().getString("file_type");
        dist = getIntent().getExtras().getString("dist");
        activity_name = getIntent().getExtras().getString("activity_name");
        parameter = getIntent().getExtras().getString("parameter");
        initView();

        // dist picks the bulk action. Color, caste and area show the checkbox row and tag the
        // action button with the label that setData() switches on; send_sms hides that row and
        // sets no tag.
        if (dist.equalsIgnoreCase("color")) {
            linearchk.setVisibility(View.VISIBLE);
            btnsetaction.setText((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.setcolor)
                    : getResources().getString(R.string.setcolor));
            btnsetaction.setTag("Set Color");

            chkSelectAll.setText((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.set_color_all)
                    : getResources().getString(R.string.set_color_all));

            setTitle((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.color_assign)
                    : getResources().getString(R.string.color_assign));
        } else if (dist.equalsIgnoreCase("caste")) {
            linearchk.setVisibility(View.VISIBLE);
            btnsetaction.setText(
                    (Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.setcaste)
                            : getResources().getString(R.string.setcaste));
            btnsetaction.setTag("Set Caste");

            chkSelectAll.setText((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.set_caste_all)
                    : getResources().getString(R.string.set_caste_all));

            setTitle((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.caste_assign_by_voter)
                    : getResources().getString(R.string.caste_assign_by_voter));
        } else if (dist.equalsIgnoreCase("area")) {
            linearchk.setVisibility(View.VISIBLE);
            btnsetaction.setText((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.setarea)
                    : getResources().getString(R.string.setarea));
            btnsetaction.setTag("Set Area");

            chkSelectAll.setText((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.set_area_all)
                    : getResources().getString(R.string.set_area_all));

            setTitle((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.assign_area_by_voter)
                    : getResources().getString(R.string.assign_area_by_voter));
        } else if (dist.equalsIgnoreCase("send_sms")) {
            linearchk.setVisibility(View.GONE);
            setTitle((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.send_sms)
                    : getResources().getString(R.string.send_sms));
        }

        // The right drawer holds the color, caste or area list that setData() fills for
        // assignment, plus a search field used for caste and area.
        mDrawerList = findViewById(R.id.nav_right_view);
        rightlist = (ListView) mDrawerList.findViewById(R.id.rightlist);

        // The drawer is given half the screen width, for example 540 pixels on a display 1080
        // pixels wide.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        params.width = width;
        mDrawerList.setLayoutParams(params);

        inputSearch = (EditText) mDrawerList.findViewById(R.id.inputSearch);
        right_nav_header = (TextView) mDrawerList.findViewById(R.id.right_nav_header);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // No toolbar is passed, so the toggle only follows the drawer's open and closed state.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The drawer list is rebuilt with a new adapter on every keystroke, from the list the
                // drawer shows (caste or area). When setData returns null, the previously shown list stays.
                drawerItem = null;
                // The drawer search always queries caste unless the area list is open, so the
                // color list has no search; setData() hides the field for color.
                drawerItem = setData(cs, selcatse_color.equalsIgnoreCase("Area") ? "area" : "caste");
                if (drawerItem != null) {
                    rightadapter = new DrawerItemCustomAdapter(AllVoterCheckList.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightadapter.notifyDataSetChanged();
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // Locked closed, the drawer cannot be opened by a swipe; setData() opens it in code from
        // the action button or select-all.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        btnsetaction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This check passes when either spinner has a real choice, while select-all needs
                // both. flag false makes SetDataAsyncTask update only the voters in checked_array.
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") || !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    flag = false;
                    setData();
                }
            }
        });

        showVisibility(activity_name);
        GetData.setType(txtSelWard, file_type, AllVoterCheckList.this);
        // isLoadData is held true while the ward spinner is filled, so selection callbacks that
        // see it during this step skip their own refill and reload.
        isLoadData = true;
        GetData.showWardList(spWardList, AllVoterCheckList.this, file_type, spBoothList);
        // ConstNo is taken from the selected ward text through Constants.CheckMultiLangConsNO;
        // getSmsQry and the surname_summary query read it.
        ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
        isLoadData = false;

        // For surname_summary the parameter is 'surname#booth'; for example 'ABC#12' puts surname
        // ABC and booth 12 in the header line. A parameter with fewer than two parts would throw
        // here.
        String parameter_arr[] = parameter.split("[#]");
        switch (activity_name) {
            case "surname_summary":
                txtParam.setText(getResources()
                        .getString(R.string.surname)
                        + " :"
                        + parameter_arr[0]
                        + " # "
                        + getResources()
                        .getString(R.string.booth)
                        + " :"
                        + parameter_arr[1]);
                break;
        }
        // ConstName comes from the first OperatingSettings row and is used as a literal column by
        // both query builders. On any failure it stays empty and the screen carries on.
        try {
            db = DatabaseManagement.initDatabase();
            qry = "select ConstName from OperatingSettings";
            cur = db.rawQuery(qry, null);
            if (cur.moveToNext()) {
                ConstName = cur.getString(cur.getColumnIndex("ConstName"));
            }
        } catch (Exception e) {
        } finally {
            if (db != null)
                db.close();
            if (cur != null)
                cur.close();
        }
        // AppController.is_new_search_found tells a running background search that the text
        // changed. Example: typing while showVoterList_New runs leaves the flag true, so its
        // doInBackground skips the query and its onPostExecute starts a new search with the
        // current text.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Any non-empty text marks a new search; emptying the field counts as one only if
                // it held text just before.
                if (cs.toString().length() > 0) {
                    AppController.is_new_search_found = true;
                } else {
                    AppController.is_new_search_found = previous_textchng.length() > 0;
                }
                // While a load runs, the change is only recorded in the flag above, and the
                // running search picks it up when it ends.
                if (!issearching) {
                    Log.d("ContentValues", "onTextChanged: " + cs.length());
                    if (cs.length() > 0) {

                        typeSearchDisplay(cs);
                        Log.d("ContentValues", "onTextChanged If: " + cs.length());
                    } else {
                        // Clearing the field shows the booth totals from getTotalCount_new, which
                        // also refreshes recordtotal, then reloads the first 100 rows without
                        // search text on the UI thread.
                        txtTotalMF.setText("");
                        String cnt = getTotalCount_new();
                        txtTotalMF.setText(cnt);

                        searchtext = cs.toString();
                        AppController.is_new_search_found = false;
                        displayData("90", 0, 100, true);
                        txtNoList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previous_textchng = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The filter button opens the color list; picking a color reloads the first window through
        // showVoterList.
        btnFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showColorList();

            }
        });

        // Offers three channels: the SMS API, the WhatsApp API and the device's own SMS. Each acts
        // on the adapter's checked_array, warns when it is empty, and closes the dialog
        // afterwards.
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(AllVoterCheckList.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.send_sms_dialog);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;

                TextView txtSmsApi = (TextView) dialog.findViewById(R.id.txtSmsApi);
                TextView txtWhatsAppApi = (TextView) dialog.findViewById(R.id.txtWhatsAppApi);
                TextView txtSms = (TextView) dialog.findViewById(R.id.txtSms);
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                txtSmsApi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty API setting opens SmsApiUtility to configure it and sends
                        // nothing.
                        if (gss.CheckSmsApiSetting().equalsIgnoreCase("")) {
                            Intent list = new Intent(AllVoterCheckList.this, SmsApiUtility.class);
                            list.putExtra("api_setting", "sms_setting");
                            startActivity(list);

                        } else {
                            // The first checked voter's message is shown as a preview; then each
                            // checked voter gets a message built from their own row by getSmsQry
                            // and GetData.SetSmsData.
                            if (checked_array.size() != 0) {
                                String sms_qry = getSmsQry(checked_array.get(0).getBoothNo(), checked_array.get(0).getSrNo());
                                String message = gss.SetSmsData(AllVoterCheckList.this, sms_qry, file_type);
                                Toast.makeText(AllVoterCheckList.this, "SMS PREVIEW " + message, Toast.LENGTH_LONG).show();


                                for (int i = 0; i < checked_array.size(); i++) {
                                    String myStringBuffer = getSmsQry(checked_array.get(i).getBoothNo(), checked_array.get(i).getSrNo());
                                    String sms = gss.SetSmsData(AllVoterCheckList.this, myStringBuffer, file_type);
                                    try {
                                        // The task input joins number and text with '#', and
                                        // 'SMSAuthKey' names the settings column with the SMS URL
                                        // template. execute() queues the tasks on AsyncTask's
                                        // serial executor, so the requests go out one after
                                        // another.
                                        new SetAsyncTask().execute(checked_array.get(i).getMobileNo() + "#" + sms, "SMSAuthKey");
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                Toast.makeText(AllVoterCheckList.this, "Please Select Voter.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        dialog.cancel();
                    }
                });
                txtWhatsAppApi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WhatsApp path follows the SMS API path: the same settings check with
                        // "whats_setting", the same preview and the same '#'-joined task input, sent
                        // through the WhatsApp template.
                        if (gss.CheckWhatsApiSetting().equalsIgnoreCase("")) {
                            Intent list = new Intent(AllVoterCheckList.this, SmsApiUtility.class);
                            list.putExtra("api_setting", "whats_setting");
                            startActivity(list);
                        } else {
                            try {


                                if (checked_array.size() != 0) {
                                    String sms_qry = getSmsQry(checked_array.get(0).getBoothNo(), checked_array.get(0).getSrNo());
                                    String message = gss.SetSmsData(AllVoterCheckList.this, sms_qry, file_type);
                                    Toast.makeText(AllVoterCheckList.this, "SMS PREVIEW " + message, Toast.LENGTH_LONG).show();

                                    for (int i = 0; i < checked_array.size(); i++) {
                                        String myStringBuffer = getSmsQry(checked_array.get(i).getBoothNo(), checked_array.get(i).getSrNo());
                                        String sms = gss.SetSmsData(AllVoterCheckList.this, myStringBuffer, file_type);
                                        try {
                                            new SetAsyncTask().execute(checked_array.get(i).getMobileNo() + "#" + sms, "SMSSenderID");
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    Toast.makeText(AllVoterCheckList.this, "Please Select Voter.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        }
                        dialog.cancel();
                    }
                });
                txtSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (checked_array.size() != 0) {

                                // SmsManager.divideMessage splits long text into parts that
                                // sendMultipartTextMessage sends as one message; it expects one
                                // sent and one delivery PendingIntent per part.
                                SmsManager smsManager = SmsManager.getDefault();
                                String myStringBuffer = getSmsQry(checked_array.get(0).getBoothNo(), checked_array.get(0).getSrNo());
                                String sms = gss.SetSmsData(AllVoterCheckList.this, myStringBuffer, file_type);
                                Toast.makeText(AllVoterCheckList.this, "SMS Preview \n\n " + sms, Toast.LENGTH_LONG).show();


                                for (int i = 0; i < checked_array.size(); i++) {
                                    String myqry = getSmsQry(checked_array.get(i).getBoothNo(), checked_array.get(i).getSrNo());
                                    ArrayList<String> parts = smsManager.divideMessage(gss.SetSmsData(AllVoterCheckList.this, myqry, file_type));
                                    int numParts = parts.size();

                                    try {
                                        String SENT = "SMS_SENT";
                                        String DELIVERED = "SMS_DELIVERED";

                                        Intent sentIntent = new Intent(SENT);

                                        Intent deliveryIntent = new Intent(DELIVERED);

                                        ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>();
                                        ArrayList<PendingIntent> deliverPendingIntents = new ArrayList<PendingIntent>();

                                        // Every part gets a PendingIntent for the SMS_SENT and the
                                        // SMS_DELIVERED action, which the receivers below listen
                                        // for.
                                        for (int j = 0; j < numParts; j++) {
                                            sentPendingIntents.add(PendingIntent.getBroadcast(
                                                    AllVoterCheckList.this, 0, sentIntent,
                                                    0));
                                            deliverPendingIntents.add(PendingIntent.getBroadcast(
                                                    AllVoterCheckList.this, 0, deliveryIntent,
                                                    0));
                                        }


                                        //---when the SMS has been sent---
                                        BroadcastReceiver sentReceiver = new BroadcastReceiver() {
                                            @Override
                                            public void onReceive(Context arg0, Intent arg1) {
                                                // Sent results: OK, radio off, no service and null
                                                // PDU each show a dialog through alertdialog; any
                                                // other code shows nothing.
                                                switch (getResultCode()) {
                                                    case Activity.RESULT_OK:
                                                        alertdialog("", "SMS sent");
                                                        break;
                                                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                                                        alertdialog("", "Radio off");
                                                        break;
                                                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                                                        alertdialog("", "No service");
                                                        break;
                                                    case SmsManager.RESULT_ERROR_NULL_PDU:
                                                        alertdialog("", "Null PDU");
                                                        break;
                                                }
                                            }
                                        };
                                        //---when the SMS has been delivered---
                                        BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {
                                            @Override
                                            public void onReceive(Context arg0, Intent arg1) {
                                                // Delivery reports show a toast for OK or canceled;
                                                // any other code shows nothing.
                                                switch (getResultCode()) {
                                                    case Activity.RESULT_OK:
                                                        Toast.makeText(getBaseContext(), "SMS delivered",
                                                                Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case Activity.RESULT_CANCELED:
                                                        Toast.makeText(getBaseContext(), "SMS not delivered",
                                                                Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }
                                        };
                                        try {
                                            // Every voter's message reports through the same two
                                            // actions, so only the newest pair of receivers stays
                                            // registered (until onDestroy). Registration errors
                                            // are only logged, and sending goes ahead regardless.
                                            unregisterSmsReceivers();
                                            smsSentReceiver = sentReceiver;
                                            smsDeliveredReceiver = deliveredReceiver;
                                            registerReceiver(sentReceiver, new IntentFilter(SENT));
                                            registerReceiver(deliveredReceiver,
                                                    new IntentFilter(DELIVERED));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        /*Send SMS*/
                                        smsManager.sendMultipartTextMessage(checked_array.get(i).getMobileNo(), null, parts, sentPendingIntents, deliverPendingIntents);

                                    } catch (Exception e) {
                                    }

                                }
                            } else {
                                Toast.makeText(AllVoterCheckList.this, "Please Select Voter.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }

                        dialog.cancel();

                    }
                });

                dialog.show();
            }
        });


        // Select-all needs both spinners to have a real choice. flag true makes SetDataAsyncTask
        // update the whole booth or ward with one statement instead of one per voter.
        chkSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    flag = true;
                    if (DataAry != null) {
                        if (checked_array != null) {
                            // Pointing checked_array at the loaded rows makes the selection
                            // non-empty, which SetDataAsyncTask requires before it writes
                            // anything.
                            checked_array = DataAry;
                        }
                    }

                    setData();
                }
            }

        });
        // The first load runs only when both spinners have a real choice; otherwise a dialog asks
        // the user to pick a ward and a booth.
        if (spWardList.getSelectedItem() != null) {
            if (spBoothList.getSelectedItem() != null) {
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    isLoadData = true;
                    startcol = 0;
                    endcol = 100;
                    displayData("2", startcol, endcol, true);
                    isLoadData = false;
                } else {
                    DialogBox dbox = new DialogBox(AllVoterCheckList.this);
                    dbox.get_adb().setMessage("Please Select " + getResources().getString(R.string.ward_no) + " and Booth.");
                    dbox.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dbox.get_adb().show();
                }
            }
        }
        // The keyboard stays hidden when the screen opens, even though a search field exists.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Pages forward: once the user drags past the loaded rows, it loads the next window with
        // displayData and stores the new bounds in startcol and endcol.
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the drag state arms the next load; the flag is cleared when a load fires.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItem = mLayoutManager.getChildCount();
                totalItem = mLayoutManager.getItemCount();
                scrollOutItem = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                int tempendcol = currentItem + scrollOutItem;
                // newtempendcol > recordtotal reduces to currentItem + scrollOutItem > endcol, so
                // loading waits until the visible rows pass the current window end.
                int remedndcol = recordtotal - endcol;
                int newtempendcol = tempendcol + remedndcol;

                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && newtempendcol > recordtotal) {
                    isScrolling = false;

                    int tempstartcol = endcol;
                    // Worked example with recordtotal 250: at endcol 100, 11 attached rows from
                    // first visible row 90 give 101, and 150 rows remain, so the next window is
                    // 100 to 200. At endcol 200 the same sum 201 gives 200 to 251, since only 50
                    // remain.
                    tempendcol = ((recordtotal - endcol) >= 100) ? (endcol + 100) : newtempendcol;
                    displayData("onscroll", tempstartcol, tempendcol, false);
                    // The jump uses endcol before it is updated, so moving on from the 0 to 100
                    // window lands on row 96.
                    recycleList.scrollToPosition(endcol - 4);
                    startcol = tempstartcol;
                    endcol = tempendcol;

                }


            }
        });
    }


    /**
     * Starts a fresh background search for the given text, from row 0 to 100. The new-search flag
     * is cleared first, so showVoterList_New runs its query instead of deferring to a rerun.
     */
    void searchDisplay(CharSequence searchtext) {
        isPrevious = true;
        AppController.is_new_search_found = false;
        this.searchtext = searchtext.toString();
        startcol = 0;
        endcol = 100;
        displayData_New("85", startcol, endcol, true);
    }

    /**
     * Search-by positions 0 to 4 all take the same path, because selectMatdarYadi_New reads the
     * spinner and the search field itself to pick the criteria; any other position does nothing.
     * Failures are only logged.
     */
    public void typeSearchDisplay(CharSequence searchtext) {

        try {


            int pos = spSearch.getSelectedItemPosition();
            switch (pos) {
                case 0:
                    searchDisplay(searchtext);
                    break;
                case 1:
                    searchDisplay(searchtext);
                    break;
                case 2:
                    searchDisplay(searchtext);
                    break;
                case 3:
                    searchDisplay(searchtext);
                    break;
                case 4:
                    searchDisplay(searchtext);
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "typeSearchDisplay: " + e.getMessage(), null);
        }

    }




    /**
     * Derives ConstNo from the ward spinner: an all-ward, all-gaon or all-gan entry from the
     * string resources becomes an empty value, meaning no constituency filter; any other entry is
     * used as it is.
     */
    public void SelectActivity() {
        if (spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_ward)) ||
                spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_gaon)) ||
                spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_gan))
                ) {

            ConstNo = "";

        } else {

            ConstNo = spWardList.getSelectedItem().toString();

        }
    }








    /**
     * Builds a one-row query for the voter with this booth and serial number, returning name,
     * booth name, building and mobile columns for GetData.SetSmsData to fill a message. Example:
     * booth '12' and serial '7' filter on YadiBhag '12' and SrNo '7'.
     */
    public String getSmsQry(String Booth, String SrNo) {
        String qry = "";
        String con = "";
        // For file type 4 the booth join also matches ConstNo. The ConstNo filter below applies
        // unless ConstNo is empty or 'select'.
        if (file_type.equalsIgnoreCase("4")) {
            con =" and a.ConstNo=c.ConstNo ";
        }
        if (!ConstNo.trim().equalsIgnoreCase("select") && !ConstNo.trim().equalsIgnoreCase("")) {
            qry = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '|| a.MiddleNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName||' '||a.MiddleName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag  " + con + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag='" + Booth + "' and a.SrNo='" + SrNo + "'  and a.ConstNo='" + ConstNo + "'  group by a.ConstNo,a.YadiBhag,a.SrNo";
        } else {
            qry = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '|| a.MiddleNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName||' '||a.MiddleName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " + con + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag='" + Booth + "' and a.SrNo='" + SrNo + "'  group by a.ConstNo,a.YadiBhag,a.SrNo";
        }


        return qry;
    }

    /**
     * Opens the right drawer for the action named by btnsetaction's tag from onCreate. Color gets
     * an image list without a search box; caste and area get a searchable list headed by 'Add
     * new', and replace the drawer adapter only when loading returned entries. Any other tag hides
     * the action button and select-all.
     */
    public void setData() {
        String actionType = btnsetaction.getTag().toString();
        switch (actionType) {
            case "Set Color":

                drawerItem = setData("", "color");
                selcatse_color = "color";
                CustomListAdapter customlistadapter = new CustomListAdapter(this, R.layout.colorcodelist, drawerItem, imgid);
                rightlist.setAdapter(customlistadapter);
                rightlist.setOnItemClickListener(new DrawerItemClickListener());
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.GONE);
                right_nav_header.setText("Color Code");
                break;

            case "Set Caste":
                drawerItem = setData("", "caste");
                if (drawerItem != null) {
                    selcatse_color = "caste";
                    rightadapter = new DrawerItemCustomAdapter(AllVoterCheckList.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("cast");

                break;
            case "Set Area":
                drawerItem = setData("", "area");
                if (drawerItem != null) {
                    selcatse_color = "Area";
                    rightadapter = new DrawerItemCustomAdapter(AllVoterCheckList.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("Area");
                break;

            default:
                btnsetaction.setVisibility(View.GONE);
                chkSelectAll.setVisibility(View.GONE);
                break;

        }

    }


    /**
     * Arrays.binarySearch only gives a defined answer on a sorted array, so both query builders
     * sort their 'all' arrays before calling this.
     */
    public static boolean contains(final String[] array, final String str) {

        final int index = Arrays.binarySearch(array, str);
        return index >= 0;
    }


    /**
     * Shows or hides the filter rows for the three supported modes; any other key leaves the
     * layout's defaults. surname_summary hides ward, booth and search-by rows; its booth comes
     * from the parameter extra instead.
     */
    public void showVisibility(String key) {

        switch (key) {
            case "surname_summary":
                linearSearchBy.setVisibility(View.GONE);
                linearBooth.setVisibility(View.GONE);
                linearWard.setVisibility(View.GONE);
                linearTotal.setVisibility(View.GONE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                break;
            case "send_sms":
                linearSearchBy.setVisibility(View.VISIBLE);
                linearBooth.setVisibility(View.VISIBLE);
                linearWard.setVisibility(View.VISIBLE);
                linearParam.setVisibility(View.GONE);
                linearTotal.setVisibility(View.VISIBLE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.VISIBLE);
                break;
            case "voter_list":
                linearSearchBy.setVisibility(View.VISIBLE);
                linearBooth.setVisibility(View.VISIBLE);
                linearWard.setVisibility(View.VISIBLE);
                linearParam.setVisibility(View.GONE);
                linearTotal.setVisibility(View.VISIBLE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Shows the colors from Color_Master in a dialog and resets the window to rows 0 to 100. A tap
     * reads the color number from the row's tag and reloads the list; the color reaches
     * selectMatdarYadi as CastId, which only the send_sms query turns into a ColourNo filter.
     */
    public void showColorList() {
        startcol = 0;
        endcol = 100;
        final Dialog d = new Dialog(AllVoterCheckList.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.colour_dialog);
        d.setCancelable(false);
        d.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;
        RecyclerView colorCastList = (RecyclerView) d.findViewById(R.id.colorCastList);
        ImageView imgClose = (ImageView) d.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
            }
        });
        ArrayList<ColorBean> list = new ArrayList<>();
        list = GetData.setData("color_list", "Select details,id from Color_Master order by id asc", "ColourNo", "MatadarFirstYadi", "", "");
        ColorCastAdapter ca = new ColorCastAdapter(AllVoterCheckList.this, list, activity_name, yadi_bhag, ConstNo, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                TextView txt = (TextView) v.findViewById(R.id.txtColorCast);
                d.cancel();
                // The current search text and parameter are reused, so the color choice adds to
                // the existing search instead of replacing it.
                showVoterList(activity_name, searchtext, parameter, txt.getTag().toString(), startcol, endcol, true);

            }
        });
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        colorCastList.setLayoutManager(new MyLinearLayoutManager(AllVoterCheckList.this));
        colorCastList.setItemAnimator(new DefaultItemAnimator());
        colorCastList.setAdapter(ca);
        d.show();

    }


    /**
     * Loads one window of rows on the calling thread: it works out booth and constituency from the
     * spinners, builds the query with selectMatdarYadi, and shows the result in a new adapter or
     * shows the no-data label.
     */
    public void showVoterList(String activity_name, String searchTxt,String param, String colorNo,int start, int end, boolean is_speak) {
        SQLiteDatabase db = null;
        try {
            db= DatabaseManagement.initDatabase();
            String query = "";
            switch (activity_name) {
                case "voter_list":
                case "send_sms":
                    String constNo;
                    if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        // Booth text is split on '-': file type 4 reads constituency then booth,
                        // other types read the booth first. Example: '12-34' gives booth 34 and
                        // constituency 12 for type 4, booth 12 otherwise. 'Booth - All' is stored
                        // as booth 0. With ward 'Select', yadi_bhag keeps its previous value.
                        String burhiya_name[] = spBoothList.getSelectedItem().toString().split("-");
                        if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                            yadi_bhag = "0";
                            constNo = spWardList.getSelectedItem().toString();
                        }
                        else {
                            yadi_bhag = file_type.equalsIgnoreCase("4") ? burhiya_name[1] : burhiya_name[0];
                            constNo = Constants.file_type.equalsIgnoreCase("4") ? burhiya_name[0] : spWardList.getSelectedItem().toString();
                        }
                    }
                    else constNo = spWardList.getSelectedItem().toString();
                    query = selectMatdarYadi(activity_name, searchTxt, yadi_bhag,"", colorNo,constNo);
                    Log.e("ContentValues", "showVoterListqry: "+query );
                    break;
                case "surname_summary":
                    String[] paraAry = param.split("#");
                    // For surname_summary, selectMatdarYadi takes the booth in its Surname slot
                    // and the surname in its Gender slot.
                    query = selectMatdarYadi(activity_name, searchTxt,paraAry[1], paraAry[0], colorNo,ConstNo);

                    break;
            }
            // start and end select the window that GetDataVoterList returns; is_speak is passed
            // through unchanged.
            DataAry = DatabaseManagement.GetDataVoterList(query,activity_name,ConstName,start,end,is_speak);
            if (DataAry.size() == 0) {
                txtNoList.setVisibility(View.VISIBLE);
                recycleList.setVisibility(View.GONE);
                issearching=false;
                txtTotalMF.setText("");
            } else {
                txtNoList.setVisibility(View.GONE);
                recycleList.setVisibility(View.VISIBLE);
                adapter = new VoterListCheckboxAdapter(AllVoterCheckList.this, DataAry,activity_name, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Before NewVoterDetails opens, the row's window and adapter position go into
                    // Constants so onResume can reload and scroll back. The voter's booth and
                    // constituency come from tags that the adapter set on the row views.
                    Constants.recyclerend=end;
                    Constants.recyclerstart=start;
                    Constants.recyclerposition=recycleList.getChildViewHolder(v).getAdapterPosition();
                    TextView txtSrNo=(TextView) v.findViewById(R.id.txtSrNo);
                    TextView txtYadiBhag1=(TextView) v.findViewById(R.id.txtYadiBhag1);
                    TextView txtVoterName=(TextView) v.findViewById(R.id.txtVoterName);
                    Intent in=new Intent(AllVoterCheckList.this,NewVoterDetails.class);
                    in.putExtra("sr_no",txtSrNo.getText().toString());
                    in.putExtra("yadi_bhag",txtVoterName.getTag().toString());
                    in.putExtra("constNo",txtYadiBhag1.getTag().toString());
                    in.putExtra("file_type",file_type);
                    startActivity(in);
                }
            });
                recycleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                issearching=false;
            }
        }
        catch (Exception e){
            // Any failure leaves the list as it was and clears issearching, so the next text
            // change can load again.
            issearching=false;
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Runs a search in an AsyncTask: onPreExecute reads the spinners on the UI thread,
     * doInBackground builds the query with selectMatdarYadi_New and loads the window,
     * onPostExecute shows it. If the text changed meanwhile, the load is skipped and the search
     * restarts with the current text.
     */
    public void showVoterList_New(final String activity_name, final String searchTxt, final String colorNo, final int start, final int end, final boolean is_speak) {

        // One-element arrays let the task's methods share the booth, parameter and constituency
        // chosen in onPreExecute.
        final String[] BOOTH = {""};
        final String[] PARAM = {""};
        final String[] CONSTNO = {""};
        new AsyncTask<Void, Void, ArrayList<VoterBean>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                smallpg.setVisibility(View.VISIBLE);
                switch (activity_name) {
                    case "voter_list":

                    case "send_sms":

                        String constNo;
                        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            String burhiya_name[] = spBoothList.getSelectedItem().toString().split("-");
                            if (spBoothList.getSelectedItem().toString().equalsIgnoreCase("Booth - All")) {
                                yadi_bhag = "0";
                                constNo = spWardList.getSelectedItem().toString();
                            } else {
                                yadi_bhag = file_type.equalsIgnoreCase("4") ? burhiya_name[1] : burhiya_name[0];
                                constNo = Constants.file_type.equalsIgnoreCase("4") ? burhiya_name[0] : spWardList.getSelectedItem().toString();
                            }
                        } else constNo = spWardList.getSelectedItem().toString();

                        BOOTH[0] =yadi_bhag;
                        PARAM[0] ="";
                        // Non-4 file types use the ward text as the constituency; file type 4 uses
                        // the constituency part of the booth text.
                        CONSTNO[0] =!file_type.equalsIgnoreCase("4") ? spWardList.getSelectedItem().toString() : constNo;

                        break;
                    case "surname_summary":
                        String[] paraAry = parameter.split("#");
                        BOOTH[0] =paraAry[1];
                        PARAM[0] = paraAry[0];
                        CONSTNO[0] = ConstNo;
                        break;
                }
            }
            @Override
            protected ArrayList<VoterBean> doInBackground(Void... voids) {

                 qry = selectMatdarYadi_New(activity_name, searchTxt, BOOTH[0], PARAM[0], colorNo,CONSTNO[0]);

                Log.e("ContentValues", "doInBackground: "+qry );
                final String finalQry = qry;
                // Counting and loading run only when no newer text is pending. The count is posted
                // to the UI thread because it writes to txtTotalMF.
                if(!AppController.is_new_search_found) {

                    AllVoterCheckList.this.runOnUiThread(new Runnable() {
                        public void run() {
                            String total_text="";
                            txtTotalMF.setText("");
                            total_text= getTotalCount(finalQry);
                            txtTotalMF.setText(total_text);

                        }
                    });
                    DataAry = DatabaseManagement.GetDataVoterList(qry, activity_name, ConstName, start, end, is_speak);
                }
                // When a newer search is pending, the previous DataAry is returned unchanged and
                // only used to choose the empty or non-empty layout.
                return DataAry;
            }

            @Override
            protected void onPostExecute(ArrayList<VoterBean> arrayList) {
                super.onPostExecute(arrayList);

                // An empty result shows the no-data label, hides the list and clears both the
                // totals and the progress bar.
                if (arrayList.size() == 0) {
                    txtNoList.setVisibility(View.VISIBLE);
                    recycleList.setVisibility(View.GONE);
                    txtTotalMF.setText("");
                    smallpg.setVisibility(View.INVISIBLE);
                    issearching = false;
                } else {
                    smallpg.setVisibility(View.INVISIBLE);
                    txtNoList.setVisibility(View.GONE);
                    recycleList.setVisibility(View.VISIBLE);

                    if(!AppController.is_new_search_found) {
                        // The adapter gets its own copy of the list, so adding or removing rows in
                        // DataAry does not change what is shown.
                        ArrayList<VoterBean> dAry = (ArrayList<VoterBean>) arrayList.clone();
                        adapter = new VoterListCheckboxAdapter(AllVoterCheckList.this, dAry, activity_name, new CustomItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Constants.recyclerend = end;
                                Constants.recyclerstart = start;
                                Constants.recyclerposition = recycleList.getChildViewHolder(v).getAdapterPosition();
                                TextView txtSrNo = (TextView) v.findViewById(R.id.txtSrNo);
                                TextView txtYadiBhag1 = (TextView) v.findViewById(R.id.txtYadiBhag1);
                                TextView txtVoterName = (TextView) v.findViewById(R.id.txtVoterName);
                                Intent in = new Intent(AllVoterCheckList.this, NewVoterDetails.class);
                                in.putExtra("sr_no", txtSrNo.getText().toString());
                                in.putExtra("yadi_bhag", txtVoterName.getTag().toString());
                                in.putExtra("constNo", txtYadiBhag1.getTag().toString());
                                in.putExtra("file_type", file_type);
                                in.putExtra("file_type", file_type);
                                in.putExtra("file_type", file_type);
                                startActivity(in);
                            }
                        });
                    }
                    // Clearing the recycled view pool keeps row views built for the old adapter
                    // from being reused by the new one.
                    recycleList.getRecycledViewPool().clear();
                    recycleList.setAdapter(adapter);
                    txtTotalMF.setVisibility(View.VISIBLE);
                    recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                                isScrolling = true;

                        }

                        @Override
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            currentItem = mLayoutManager.getChildCount();
                            totalItem = mLayoutManager.getItemCount();
                            scrollOutItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                            // Same paging rule as the listener added in onCreate: tmp >
                            // recordtotal holds exactly when currentItem + scrollOutItem passes
                            // endcol.
                            int rm = recordtotal - endcol;
                            int tmp = currentItem + scrollOutItem + rm;

                            // Load the next page once the end of the loaded rows is reached
                            if (isScrolling && (currentItem + scrollOutItem >= totalItem) && (tmp > recordtotal)) {
                                isScrolling = false;
                                int end_temp = endcol;
                                int start_temp = end_temp;

                                if (recordtotal - end_temp >= 100) {
                                    end_temp = end_temp + 100;
                                } else {
                                    end_temp = tmp;
                                }

                                displayData("onscroll",start_temp, end_temp, false);
                                recycleList.scrollToPosition(endcol - 4);
                                startcol = start_temp;
                                endcol = end_temp;
                            }
                        }
                    });
                    // With search text or a hidden search row, the label shows
                    // Constants.searchcount, written as 'More than' from 1500 up, the row cap used
                    // by the list queries. phone_list adds the booth totals in front of it.
                    if ((!searchTxt.equalsIgnoreCase("") || !spSearch.isShown()) && !activity_name.equalsIgnoreCase("phone_list")) {
                        txtTotalMF.setText(Constants.searchcount < 1500 ? "Searched Records : " + Constants.searchcount : "More than " + Constants.searchcount);
                    } else {
                        if (activity_name.equalsIgnoreCase("phone_list")) {
                            txtTotalMF.setText(getTotalCount_new() + (Constants.searchcount < 1500 ? " Searched " +Constants.searchcount  : "More than " + Constants.searchcount));
                        }
                    }
                    issearching = false;
                }
                // Text typed during this run is searched now, with whatever the field holds at
                // this moment.
                if(AppController.is_new_search_found)
                    typeSearchDisplay(edtSearch.getText().toString());


            }
        }.execute();
    }

	/**
	 * Builds the list query for showVoterList. Parameters are reused: selectCriteria is the
	 * activity name, Surname the booth number or list, Gender the surname for surname_summary,
	 * CastId a color number and Yadi_Bagh1 the constituency. It normalizes these, builds a base
	 * query from the search-by spinner, then adds the activity's own filter, sort and row cap. It
	 * sets the search hint and totals label, so it must run on the UI thread.
	 */
	public String selectMatdarYadi(String selectCriteria, String SearchText,
			String Surname, String Gender, String CastId, String Yadi_Bagh1) {

		if(Yadi_Bagh1!=null){
			// The three 'all' arrays are sorted first because contains() relies on binary search.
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
		// Quotes are doubled so the constituency stays inside the SQL string literals it is placed
		// in.
		Yadi_Bagh1 = Yadi_Bagh1.replace("'", "''");



		if(file_type.equalsIgnoreCase("2")) {


			// For file type 2, booth '0' becomes the comma list of every booth serial from
			// group_concat, limited to the Gaon when one is selected.
			if(Surname.trim().equalsIgnoreCase("0")) {
				String boothlist = "select group_concat(srno) from booth "+(Yadi_Bagh1.equalsIgnoreCase("") ? "" : " where Gaon='"+Yadi_Bagh1+"'");
				Surname = DatabaseManagement.GetStringValueFromLocalDB(boothlist, false).toString();
			}

		}else{
			// Other file types turn the placeholder 'Booth ' into '0', which the branches below
			// treat as no booth filter.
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


		// Only search_list splits the text into names: two words match a surname prefix plus a
		// first-name part, three add the middle name, in English or in the other script. More than
		// three words show a format hint and leave the criteria empty.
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
			// Any other activity matches the whole text anywhere in the full name, in either
			// script.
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

		
		// gss is created here and used later by the SMS dialog.
		gss = new GetData();

		String sortOrder = "";

		// Sort order comes from setting '1'; a missing setting falls back to an empty value, and
		// any error leaves sortOrder empty.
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

		// For file types other than 2 with a chosen constituency, partNo adds it as an extra
		// condition and whereConst as the whole where clause.
		String whereConst = "";
		String partNo = "";
		if (!file_type.equalsIgnoreCase("2")) {
			if (!Yadi_Bagh1.equalsIgnoreCase("")) {
				partNo = " and a.ConstNo='"+Yadi_Bagh1+"'  ";
				whereConst = " where a.ConstNo='"+Yadi_Bagh1+"'  ";
			}
		}

		String strSQlQry = "";

		// The search-by spinner picks the base query and also sets the matching hint and keyboard.
		// In each branch, empty text with booth '0' gives the whole constituency, text adds its
		// condition, and a booth adds 'a.YadiBhag in (...)'.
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
					// Serial and card numbers must match exactly; mobile and phone numbers match
					// anywhere in the stored value.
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

			// The activity adds its own filter: surname_summary matches the surname in either
			// script, voter_list caps at 1500 rows, and send_sms keeps only voters with a mobile
			// or phone number and an optional color. Other activities get an empty query.
			switch (selectCriteria) {

			case "surname_summary":

				if (SearchText.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where (a.SurnameEnglish='" + Gender + "'"
							 + " or a.Surname='" + Gender + "')" + "   "
							+ consNo + sortOrder;
				} else if (!SearchText.equalsIgnoreCase("")
						&& Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where (a.SurnameEnglish ='" + Gender + "'"
							 + " or a.Surname='" + Gender + "')"
							+ " and " + criteria + "   " + consNo
									+ sortOrder;
				} else if (!SearchText.equalsIgnoreCase("")
						&& !Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.YadiBhag in (" + Surname
							+ ") and  (a.SurnameEnglish ='" + Gender + "'"
							+ " or a.Surname='" + Gender + "')"
							+ " and " + criteria + "   " + consNo
							+ sortOrder;

				} else if (SearchText.equalsIgnoreCase("")
						&& !Surname.equalsIgnoreCase("Booth ")) {
					strDropTable = tmpSelectCriteria
							+ " where a.YadiBhag in (" + Surname
							+ ") and  (a.SurnameEnglish ='" + Gender + "'"

							 + " or a.Surname ='" + Gender+ "')"
							+ "   "
							+ consNo + sortOrder;
				}

				break;
			case "voter_list":

				// voter_list always caps its result at 1500 rows, whatever the booth.
				strDropTable = strSQlQry + "  " + sortOrder + " limit 0,1500";
				break;
			case "send_sms":

				// The filter is joined with ' and ' when the query already holds a lower-case
				// 'where', and starts one otherwise. The 1500-row cap is left off whenever a booth
				// is given.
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

			// The totals label is refreshed from the final query, which also sets recordtotal for
			// paging.
			txtTotalMF.setText("");
			String totalCount = getTotalCount(strDropTable);
			txtTotalMF.setText(totalCount);

		} catch (Exception e) {
			//
		}



		return strDropTable;
	}

    /**
     * Builds the search query for showVoterList_New. qryType is the activity name, sr_number the
     * search text for serial, card and mobile searches, booth_number the booth, search_string the
     * activity's own value such as surname, area or color, and constno the constituency. Name
     * searches read edtSearch directly. Conditions collect in criteria, become response, and then
     * qryType adds its filter, sort and, for wide queries, a 1500-row cap.
     */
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

        // For file type 2, booth '0' becomes the comma list of every booth serial, narrowed to the
        // Gaon when a constituency is chosen; other types turn 'Booth ' into '0'.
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
        // Conditions are joined with ' and ' once criteria holds text. The constituency condition
        // is skipped for file type 2.
        if (!constno.equalsIgnoreCase("") && !Constants.file_type.equalsIgnoreCase("2"))
            criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.ConstNo='").append(constno).append("'");

        // Only a single booth becomes a filter; '0', the 'Booth ' placeholder or a comma list set
        // fetch_all_matadar, which caps the plain list queries at 1500 rows.
        if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
            criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
            fetch_all_matadar = false;
        } else {
            fetch_all_matadar = true;
        }

        if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[4])) {
            String arr_SpinnerValue[] = edtSearch.getText().toString().trim().split(" ");
            StringBuilder search = new StringBuilder();
            // In other-state mode all words form one pattern on the English full name: 'ab cd'
            // gives like '%ab% cd%%'. Otherwise each word must match the English or the other full
            // name, so word order does not matter.
            if (Constants.isforOtherState) {
                for (int i = 0; i < arr_SpinnerValue.length; i++) {
                    search.append(i == 0 ? "" : " ").append(sqlLiteralText(arr_SpinnerValue[i])).append("%");
                }
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.SurnameEnglish||' '||a.FirstNameEnglish||' '||a.MiddleNameEnglish  like '%").append(search).append("%'");
            }
            else {
                for (int i = 0; i < arr_SpinnerValue.length; i++) {
                    criteria.append((criteria.toString().trim().length() > 0 ? " and " : ""));
                    // Each word adds its own bracketed OR pair, joined to the rest with ' and ';
                    // for example two words add two pairs.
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
        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[1])) {    //To fetch only perticular  serial number (Here If we search by Serial Number)
            // Serial, card and mobile searches restart criteria, so only the booth filter and the
            // number condition remain and the constituency condition is dropped.
            criteria = new StringBuilder();
            if (!booth_number.equalsIgnoreCase("0") && !booth_number.equalsIgnoreCase("Booth ") && booth_number.indexOf(",") == -1) {
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.YadiBhag in (").append(booth_number).append(")");
                fetch_all_matadar = false;
            } else {
                fetch_all_matadar = true;
            }

            if (!sr_number.trim().equalsIgnoreCase("")) {
                // The serial number must match exactly after trimming; card numbers and mobile or
                // phone numbers match anywhere.
                criteria.append((criteria.toString().trim().length() > 0 ? " and " : "")).append(" a.SrNo = '").append(sqlLiteralText(sr_number.trim())).append("'");
            }
        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[2])) {    //To fetch only perticular CardNumber (Here If we search by CardNumber)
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
        } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(arrSearchBy[3])) {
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
        // cond keeps the bare conditions for the activity cases that splice them after their own
        // filter; response is the whole query with them as its where clause.
        cond = criteria.toString();
        String response = tmpSelectCriteria + ((criteria.toString().trim().length() > 0 ? " where " : "")) + criteria;
        try {
            // condition repeats the constituency filter for the cases that use cond, unless the
            // file type is 2 or no constituency is chosen.
            if (file_type.equalsIgnoreCase("2") || constno.equalsIgnoreCase("")) {
                condition = "";
            } else {
                condition = " and a.ConstNo='" + constno + "'  ";
            }
            switch (qryType) {
                case "search_list":
                case "booth_wise_voter_list":
                case "voter_list":
                    // Plain lists cap at 1500 rows only when fetch_all_matadar is set, that is
                    // when no single booth narrows them.
                    query = (fetch_all_matadar) ? response + "   " + sortOrder + " limit 0,1500" : response + "   " + sortOrder;
                    break;
                case "alpha_summary":
                    // The cases below share one pattern: four branches on whether the search text
                    // is empty and whether the booth is the 'Booth ' placeholder, each adding the
                    // booth list and cond as needed.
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
                    // Address, reference person, caste and color cases first split on whether a
                    // constituency is chosen; with one, ConstNo is added directly and condition is
                    // not used.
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
                            // '~' as the search value means any current address; other values must
                            // equal the upper-cased address in either script.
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
                    // The area name is the second '-'-separated part of the value and is matched
                    // as a prefix against Bhag, joined as c; getTotalCount adds the same join when
                    // it sees the c alias.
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
                            // The reference person must equal the value exactly.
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
                            // Caste and color lists cap at 1500 rows only when the booth is the
                            // 'Booth ' placeholder.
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
                    // File type 4 joins the duplicate summary on constituency, booth and serial;
                    // other types join on booth and serial only.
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
                            // In other-state mode the surname condition is left out, and section
                            // and house number alone select the family.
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
                    // Email, male, female, voted and non-voted lists add one condition to response
                    // and cap at 1500 rows only when there is no search text and the booth is '0'.
                    if (sr_number.equalsIgnoreCase("") && booth_number.equalsIgnoreCase("0")) {
                        query = response + " and a.EmailId<>'' " + "  " + sortOrder + " limit 0,1500";
                    } else {
                        query = response + " and a.EmailId<>'' " + "  " + sortOrder;
                    }
                    break;
                case "phone_list":
                case "phone_analysis_list":
                case "send_sms":
                    // The cap is dropped only when both search text and a booth other than '0' are
                    // given.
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

    /**
     * Doubles single quotes so the value stays inside a SQL string literal; null becomes an empty
     * string. Example: O'Neil becomes O''Neil.
     */
    private static String sqlLiteralText(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * Finds the views and wires the three spinners to onItemSelected, which tells them apart by
     * view id. It must run before anything reads the spinners or the list. mLayoutManager is kept
     * because both scroll listeners read its positions.
     */
    public void initView() {
        linearParam = (LinearLayout) findViewById(R.id.linearParam);
        linearBooth = (LinearLayout) findViewById(R.id.linearBooth);
        linearSearchBy = (LinearLayout) findViewById(R.id.linearSearchBy);
        linearTotal = (RelativeLayout) findViewById(R.id.linearTotal);
        linearAge = (LinearLayout) findViewById(R.id.linearAge);
        linearSearch = (LinearLayout) findViewById(R.id.linearSearch);
        linearFilter = (LinearLayout) findViewById(R.id.linearFilter);
        linearWard = (LinearLayout) findViewById(R.id.linearWard);
        linearchk = (LinearLayout) findViewById(R.id.linearchk);
        btnLoad = (Button) findViewById(R.id.btnLoad);
        smallpg = (ProgressBar) findViewById(R.id.smallpg);
        smallpg.setVisibility(View.VISIBLE);
        spBoothList = (Spinner) findViewById(R.id.spBoothList);
        spBoothList.setOnItemSelectedListener(this);
        spSearch = (Spinner) findViewById(R.id.spSearch);
        spSearch.setOnItemSelectedListener(this);
        spWardList = (Spinner) findViewById(R.id.spWardList);
        spWardList.setOnItemSelectedListener(this);
        chkSelectAll = (TextView) findViewById(R.id.chkSelectAll);
        txtTotalMF = (TextView) findViewById(R.id.txtTotalMF);
        btnsetaction = (TextView) findViewById(R.id.btnsetaction);
        txtSelWard = (TextView) findViewById(R.id.txtSelWard);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtParam = (TextView) findViewById(R.id.txtParam);
        fab_menu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        btnFilter = (FloatingActionButton) findViewById(R.id.btnFilter);
        btnSms = (FloatingActionButton) findViewById(R.id.btnSms);
        recycleList = (RecyclerView) findViewById(R.id.voterList);
        mLayoutManager = new MyLinearLayoutManager(this);
        recycleList.setLayoutManager(mLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());
        txtNoList = (TextView) findViewById(R.id.txtNoList);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
    }

    /**
     * Every selection resets the window to rows 0 to 100. A ward change refills the booth spinner,
     * a booth change loads the list once both have real choices, and a search-by change updates
     * the hint and reloads only if search text is present.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int position, long id) {
        startcol = 0;
        endcol = 100;
        boolean issearchclick = edtSearch.getText().toString().trim().length() > 0;
        if (adapterView.getId() == R.id.spWardList) {
            if (!isLoadData) {
                isLoadData = true;
                // Refilling the booth spinner under isLoadData keeps this callback from reloading
                // while it runs.
                GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString(), activity_name);
                isLoadData = false;
            }

        } else if (adapterView.getId() == R.id.spBoothList) {
            if (!isLoadData) {
                isLoadData = true;
                if (!spBoothList.getSelectedItem().toString().equalsIgnoreCase("select")
                        && !spWardList.getSelectedItem().toString().equalsIgnoreCase("select")) {
                    displayData("3", startcol, endcol, true);
                }
                isLoadData = false;
            }

        } else if (adapterView.getId() == R.id.spSearch) {
            String[] searchByList = getResources().getStringArray(R.array.SearchByList);
            if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[0])) {
                edtSearch.setHint(getResources().getString(R.string.name));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[1])) {
                edtSearch.setHint(getResources().getString(R.string.sr_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[2])) {
                edtSearch.setHint(getResources().getString(R.string.card_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[3])) {
                edtSearch.setHint(getResources().getString(R.string.mobile_no));
            } else if (spSearch.getSelectedItem().toString().equalsIgnoreCase(searchByList[4])) {
                edtSearch.setHint(getResources().getString(R.string.name));
            }

            if (!isLoadData) {
                isLoadData = true;
                // Without search text the list stays as it is, because changing the search-by
                // choice alone filters nothing.
                if (issearchclick) {
                    displayData("4", startcol, endcol, true);
                }
                isLoadData = false;
            }

        }
    }


    /**
     * Rebuilds the menu every time it is shown and sets the language icon to the language the
     * toggle would switch to: in English the default language from Constants.default_lang,
     * otherwise English.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem itemScanner = menu.findItem(R.id.action_scanner);
        itemScanner.setVisible(true);

        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case ("3"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case ("0"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case ("1"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case ("2"):
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case (""):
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
     * Language toggles between English and the default language: it stores the choice in
     * Constants.LangValue and LocaleHelper, then restarts this screen with the same intent and no
     * animation. Default codes map as '3' to gu, '0' to Mr, '1' to hi, '2' to Kn and '' to en.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                switch (Constants.default_lang) {
                    case ("3"):
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case ("0"):
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case ("1"):
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case ("2"):
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case (""):
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(AllVoterCheckList.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // Restarting with getIntent() brings back the same extras, so onCreate rebuilds
                // the list in the new language.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(AllVoterCheckList.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
        if (item.getItemId() == R.id.action_theme) {
            // The theme item opens the field selection dialog in SortByMenuBox.
            SortByMenuBox(AllVoterCheckList.this);
        }
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(AllVoterCheckList.this, HelpActivity.class));
        } else if (item.getItemId() == R.id.action_download) {
            startActivity(new Intent(AllVoterCheckList.this, ShowDetails.class));
        } else if (item.getItemId() == R.id.action_scanner) {
            // Scans with ScannerActivity as the capture screen; onActivityResult handles the
            // scanned code.
            IntentIntegrator integrator = new IntentIntegrator(AllVoterCheckList.this);
            integrator.setCaptureActivity(ScannerActivity.class);
            integrator.initiateScan();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Synchronous load of the given window with the current search text; from only labels the
     * caller in the log. issearching is set here and cleared by showVoterList. Nothing loads until
     * both spinners have an item.
     */
    public void displayData(String from, int startcol, int endcol, boolean isscollaction) {
        issearching = true;
        Toast.makeText(this, "Loading Data.Please Wait...", Toast.LENGTH_LONG).show();
        Log.e("abc11", from);
        if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
            showVoterList(activity_name, searchtext, parameter, "", startcol, endcol, isscollaction);

        }
        smallpg.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the background search; issearching is cleared by its onPostExecute, or here if
     * starting it throws.
     */
    public void displayData_New(String from, int startcol, int endcol, boolean isscollaction) {

        issearching = true;
        try {
            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                showVoterList_New(activity_name, searchtext, "", startcol, endcol, isscollaction);

            }
            smallpg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            issearching = false;
        }
    }


    // Loads color, caste or area entries; caste and area lists start with an "Add new" entry.
    private DataModel[] setData(CharSequence name, String from) {
        // The name filter goes in as a bound LIKE parameter, so an empty name lists every row.
        // Caste reads NameEnglish in English and Name in other languages.
        SQLiteDatabase ourDatabase = null;
        Cursor cursor = null;
        try {
            ourDatabase = DatabaseManagement.initDatabase();
            if (from.equalsIgnoreCase("color")) {
                cursor = ourDatabase.rawQuery("Select details,id" + " from Color_Master order by id", null);
            } else if (from.equalsIgnoreCase("caste")) {
                String colName = Constants.LangValue.equalsIgnoreCase("E") ? "NameEnglish" : "Name";
                cursor = ourDatabase.rawQuery("Select " + colName + ",SrNo" + " from Jat where " + colName + " like ?" + " order by SrNo Asc", new String[]{"%" + name + "%"});
            } else if (from.equalsIgnoreCase("area")) {
                cursor = ourDatabase.rawQuery("Select Name,SrNo" + " from Bhag where Name like ?" + " order by Name", new String[]{"%" + name + "%"});
            }

            if (from.equalsIgnoreCase("caste") || from.equalsIgnoreCase("area")) {
                // One extra slot puts 'Add new' with id '0' at index 0 and the rows from index 1;
                // for example 4 castes give 5 entries.
                drawerItem = new DataModel[cursor.getCount() + 1];
                drawerItem[0] = new DataModel("Add new", "0");
                if (cursor != null) {
                    int count = 1;
                    while (cursor.moveToNext()) {
                        drawerItem[count] = new DataModel(cursor.getString(0), cursor.getString(1));
                        count++;
                    }
                }

            } else {
                drawerItem = new DataModel[cursor.getCount()];
                if (cursor != null) {
                    int count = 0;
                    while (cursor.moveToNext()) {
                        drawerItem[count] = new DataModel(cursor.getString(0), cursor.getString(1));
                        count++;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }

        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }

        } finally {

            if (cursor != null) {
                cursor.close();
            }

            if (ourDatabase != null) {
                ourDatabase.close();
            }
        }
        // An exception skips the assignment, so the method returns the field's earlier value.
        return drawerItem;
    }


    /**
     * Assigns the chosen value of kind id, which is color, caste or area, by handing the value,
     * the kind and the ward text to SetDataAsyncTask, and only when both spinners have a real
     * choice.
     */
    public void setColour(String color, String id) {
        recycleList.getChildCount();
        RecyclerView recycleList = this.recycleList;
        if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            SetDataAsyncTask task = new SetDataAsyncTask();
            String[] params = new String[3];
            params[0] = color;
            params[1] = id;
            params[2] = spWardList.getSelectedItem().toString();
            task.execute(params);
        }
    }




    /**
     * Builds the totals label for the selected booth and sets recordtotal for paging. Booth 0,
     * from 'Booth - All', reads constituency totals from OperatingSettings; any other booth reads
     * its row in Booth. Example: with file type 4, '12-34' reads booth 34 of constituency 12.
     * Returns '' when no row is found or a query fails.
     */
    public String getTotalCount_new()
    {
        SQLiteDatabase myDB=null;
        String total_records = "" , query = "";


        myDB = DatabaseManagement.initDatabase();

        Cursor c = null;


        try
        {


            String[]  yadi_bhagsett = spBoothList.getSelectedItem().toString().split("-");

            // With ward 'Select', yadi_bhag keeps its previous value.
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

            if (yadi_bhag.equalsIgnoreCase("0"))
            {
                query = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
            }
            else
            {
                // File type 4 also needs the constituency because booth numbers repeat across
                // constituencies in the Booth table's key used here.
                query = "select BoothTotal,BoothMaleTotal,BoothFemaleTotal from Booth where SrNo=" + yadi_bhag + " " + (file_type.equalsIgnoreCase("4") ? " and ConstNo="+yadi_bhagsett[0]: "");
            }

            c = myDB.rawQuery(query, null);

            String pc_t="0" , pc_m = "0" , pc_f = "0";


            if (c.moveToNext())
            {
                pc_t = c.getString(0) + "";
                pc_m = c.getString(1) + "";
                pc_f = c.getString(2) + "";

                total_records = "Total Voter : " + pc_t + " Male :" + pc_m + " Female : " + pc_f;
                // recordtotal sizes the scroll listeners' next window.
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
     * Sends text to number vc through the API URL template saved in column (SMSAuthKey for SMS,
     * SMSSenderID for WhatsApp). It returns "1"
     * when vc or the encoded text is empty. Otherwise it returns the last line of the reply, or ""
     * if the request throws.
     */
    public String sendThroughSmsApi(String vc, String text, String column)
    {
        try {

            SQLiteDatabase myDB = null;
            String SMSKey = "";
            myDB = DatabaseManagement.initDatabase();
            Cursor c = null;
            // column is a column name placed into the query; the callers pass SMSAuthKey or
            // SMSSenderID.
            c = myDB.rawQuery("Select " + column + " from operatingsettings", null);
            if (c.moveToNext()) {
                SMSKey = c.getString(0);
            }

            String encoded_msg = URLEncoder.encode(text, "UTF-8");

            // The template is the request URL with '*' marking where the number and the message go
            String[] arrsplit = SMSKey.split("\\*");

            if (!vc.equals("") && !encoded_msg.equals(""))
            {
                // Example: template 'A*B*C' gives A, the number, B, the encoded text, then C.
                // split drops trailing empty parts, so the template needs text after its second
                // '*'; otherwise the index throws, is caught below, and the method returns msg as
                // left by the previous call.
                String encry_msg = arrsplit[0] + vc + arrsplit[1] + encoded_msg.replaceAll(" ", "%20") + arrsplit[2];
                // Spaces and line breaks left in the template or the number become %20.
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

                    // msg ends as the last line of the reply, which is what the caller receives.
                    while ((line = in.readLine()) != null) {
                        total.append(line).append('\n');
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
                    // Any network or read failure makes the result ''.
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
     * attached, so restoring saved checks does not append to msgstr, which starts from the saved
     * selection.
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
        msgstr = details;

        // Checking a box appends '#' and its label to msgstr and shows it in edtCri; unchecking
        // removes every '#label' occurrence. Example: saved '#Age', then checking Surname gives
        // '#Age#Surname'.
        chkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    details = chkSrNo.getText().toString();
                    msgstr  +=  "#"+  details;
                    edtCri.setText(msgstr);

                }else{
                    // Do this when unchecked
                    details = "";
                    // replaceAll treats its pattern as a regular expression, so a '.' in a label
                    // matches any character.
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
        // Save refuses empty text, stores it with SaveData, closes the dialog and reloads the
        // first 100 rows.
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
                    startcol = 0 ;
                    endcol = 100;
                    displayData("5", startcol, endcol, true);
                }
            }
        });
        // Remove clears the stored text and the boxes through DeleteData, closes the dialog and
        // reloads the first 100 rows.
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
     * Keeps the field selection in SmsSetting: when the first row has a non-zero id, row 1 is
     * updated, otherwise a row is inserted. The criteria text is bound as a parameter. Toasts
     * report which happened; errors are swallowed.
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
                // An id of 0 means no row was read, so a fresh row is inserted.
                if(id!=0)
                {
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
     * Unchecking fires the SortByMenuBox listeners, which strip each label from msgstr and write
     * the rest to edtCri.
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
     * Empties SelectCriteria in SmsSetting row 1, then clears the dialog's text and boxes.
     */
    public void DeleteData(Activity act) {
        SQLiteDatabase myDB=null;

            myDB = DatabaseManagement.initDatabase();
            try
            {

                myDB.execSQL("Update SmsSetting set SelectCriteria=''  where id=" + 1);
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
     * Restores the dialog from SmsSetting row 1: a box is checked when its label appears in the
     * saved text, and the text is shown. If row 1 is missing, criteria stays null and the empty
     * catch ends the call with every box unchecked.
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
            // Matching is by substring, so the saved text only needs to contain each label
            // somewhere.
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
     * Shows a non-cancelable message with the app name as title and an OK button that closes it;
     * the SMS sent receiver uses it.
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

    /**
     * Turns a list query into counts of all, male and female matches by reusing its text from the
     * first WHERE up to the first ORDER. A query lacking either word gets the constituency totals
     * from OperatingSettings instead. It also sets recordtotal and returns '' when nothing is
     * read.
     */
    public String getTotalCount(String jsonsql) {

        String recordcount = "";
        SQLiteDatabase db = null;
        db = DatabaseManagement.initDatabase();

        Cursor cursor = null;
        try {
            if ((jsonsql.toUpperCase().indexOf("WHERE") != -1) && (jsonsql.toUpperCase().indexOf("ORDER") != -1)) {

                // The query is upper-cased before slicing, and the slice ends one character before
                // ORDER. Example: '... where a.YadiBhag in (12) order by a.SrNo' yields 'WHERE
                // A.YADIBHAG IN (12)'.
                String strwhere = jsonsql.toUpperCase().substring(jsonsql.toUpperCase().indexOf("WHERE"), jsonsql.toUpperCase().indexOf("ORDER") - 1);
                String strjoin = "";
                // A 'C.' alias in the condition means the area query's Bhag join, so the same join
                // is added to each count.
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


    /**
     * Releases the SMS report receivers so they do not outlive the activity, then asks the runtime
     * for a garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterSmsReceivers();
        Log.e("onDestroy", "onDestroy: Voterchecklist ");
        Runtime.getRuntime().gc();
    }

    // Releases the pair of SMS report receivers the last device send registered, if any
    private void unregisterSmsReceivers() {
        if (smsSentReceiver != null) {
            unregisterReceiver(smsSentReceiver);
            unregisterReceiver(smsDeliveredReceiver);
        }
    }

    /**
     * Handles the scan result: a 13-digit code is cut into constituency, booth and serial by
     * position; anything else is matched as part of a card number. A match opens NewVoterDetails,
     * otherwise a toast says the id is invalid. Non-scan results go to super.
     */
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
                    // Example: '1234567890123' gives serial 123 from '0123', booth 678 and
                    // constituency 1234; the characters at index 4 and 8 are not read.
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
                    // The card-number search binds its pattern as a parameter, and the first
                    // matching row is opened.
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

    /**
     * Handles a tap in the right drawer: 'Add new' opens the place to create an entry, CastMaster
     * for caste or a GetData dialog for color and area; any other row passes its tag, the entry's
     * id, to setColour. The drawer closes after every tap.
     */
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

    /**
     * Writes the chosen color, caste or area to the voter table off the UI thread. params are the
     * value id, the kind ('caste', 'color' or 'area') and the ward text. Returns 'true' after
     * writing and 'false' when nothing was selected; onPostExecute reloads the current window on
     * success.
     */
    public class SetDataAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            smallpg.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // An 'all' ward means no constituency; ConstNo keeps this value for later queries too.
            if (params[2].equalsIgnoreCase(getResources().getString(R.string.all_ward)) || params[2].equalsIgnoreCase(getResources().getString(R.string.all_gaon)) || params[2].equalsIgnoreCase(getResources().getString(R.string.all_gan))) {
                ConstNo = "";
            } else {
                ConstNo = params[2];
            }
            // Bulk path from select-all: one statement updates every voter of the booth, or every
            // voter when the booth is 0, narrowed by ConstNo when set. Example: booth 12,
            // constituency 5 and caste 3 set CastNo to '3' where YadiBhag is in (12) and ConstNo
            // is '5'.
            if (flag && VoterListCheckboxAdapter.checked_array != null) {
                if (VoterListCheckboxAdapter.checked_array.size() != 0) {
                    String setData = "";
                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    // isEdit from operatingsettings is copied into the isEdited column of each
                    // updated row.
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
                // Per-voter path: one update per checked voter, keyed by serial, booth and
                // constituency; three checked voters and caste 3 run three updates.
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
            // Success reloads the current window with showVoterList and scrolls to the saved
            // position; 'false' asks the user to select voters.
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

    /**
     * Sends one API message off the UI thread. params[0] is 'number#text' and params[1] the
     * settings column naming the URL template; sendThroughSmsApi does the request.
     */
    public class SetAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            smallpg.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String number;
            String message;
            String result = "";
            // An input without '#' makes parts[1] throw, which the catch turns into ''.
            String[] parts = params[0].split("#");
            try {
                number = parts[0];
                message = parts[1];
                result = sendThroughSmsApi(number,message,params[1]);
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            smallpg.setVisibility(View.INVISIBLE);
            // '1' means a missing number or text; '' and 'Invalid User' show nothing; any other
            // reply counts as sent.
            if (result1.equalsIgnoreCase("1")) {
                Toast.makeText(getBaseContext(), "Sorry , Please Fill All Information..!", Toast.LENGTH_LONG).show();
            } else if (!result1.equalsIgnoreCase("Invalid User") && !result1.equalsIgnoreCase("")) {
                Toast.makeText(getBaseContext(), "Sent Successfully.", Toast.LENGTH_LONG).show();
            }
        }

    }
}
