package com.mobile.new_monikatai.Activity;

import static com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter.checked_array;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.ArrayList;

/**
 * Voter list with a checkbox per row. The "dist" extra picks the mode: color, caste or area
 * assignment, or send_sms. The "file_type", "dist", "activity_name" and "parameter" extras must
 * all be present, because each is dereferenced below.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {
    String activity_name = "";
    String searchtext = "";
    String parameter = "";
    String file_type = "";
    String dist = "";
    String qry = "";
    String ConstName = "";
    Cursor cur = null;
    SQLiteDatabase db = null;
    DataModel[] drawerItem = null;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle toggle;
    private EditText inputSearch;
    ListView rightlist;
    DrawerItemCustomAdapter rightadapter;
    boolean flag = false;
    String ConstNo = "";
    ArrayList<VoterBean> DataAry = null;
    GetData gss;
    boolean isLoadData = false;
    ImageView imgClose;
    int startcol = 0, endcol = 100;
    private RecyclerView recycleList;
    private TextView txtTotalMF, txtParam, txtNoList, txtSelWard, btnsetaction, right_nav_header;
    private FloatingActionButton btnFilter, btnSms;
    private EditText edtSearch;
    private LinearLayout linearchk;
    private Spinner spWardList, spBoothList;
    private TextView chkSelectAll;
    private View mDrawerList;
    private boolean isScrolling = false;
    private int recordtotal = 0, currentItem, totalItem, scrollOutItem;
    private boolean issearching = false;
    private String previous_textchng = "";
    LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_all_voter_checkbox_list);
        // The paging state is shared and static, so it is reset before the first load. This keeps
        // a previous screen's rows and window from leaking in; the first window is rows 0 to 100.
        Constants.data_array.clear();
        Constants.recyclerend = 100;
        Constants.recyclerstart = 0;
        Constants.recyclerposition = 0;
        file_type = getIntent().getExtras().getString("file_type");
        dist = getIntent().getExtras().getString("dist");
        activity_name = getIntent().getExtras().getString("activity_name");
        parameter = getIntent().getExtras().getString("parameter");
        initView();

        // Both branches of each language check resolve the same resource, so the label follows the
        // current locale's resources. The button tag keeps the action name apart from the
        // displayed text.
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
            // In send_sms mode the checkbox row is hidden, and the action button and select-all
            // label keep their layout text.
            linearchk.setVisibility(View.GONE);
            setTitle((Constants.LangValue.equalsIgnoreCase("E")) ? getResources().getString(R.string.send_sms)
                    : getResources().getString(R.string.send_sms));
        }

        mDrawerList = findViewById(R.id.nav_right_view);
        rightlist = (ListView) mDrawerList.findViewById(R.id.rightlist);

        // The right drawer is half the screen width; for example, 1080 px wide gives a 540 px
        // drawer.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        // This cast requires the nav_right_view parent to be a DrawerLayout.
        DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        params.width = width;
        mDrawerList.setLayoutParams(params);

        inputSearch = (EditText) mDrawerList.findViewById(R.id.inputSearch);
        right_nav_header = (TextView) mDrawerList.findViewById(R.id.right_nav_header);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The drawer list is rebuilt with a new adapter on every keystroke. When setData
                // returns null, the previously shown list stays.
                drawerItem = null;
                drawerItem = setData(cs, "caste");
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


        // Locked closed, so the user cannot swipe the drawer open; only code can open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        btnsetaction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting an action needs a real choice in the ward or the booth spinner, while
                // select-all below needs both. flag is false here and set to true only by
                // select-all.
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") || !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    flag = false;
                    setData();
                }
            }
        });

        showVisibility(activity_name);
        GetData.setType(txtSelWard, file_type, AllVoterCheckList.this);
        // isLoadData stays true only while the ward spinner is filled and is cleared straight
        // after. ConstNo is read from the selection, so showWardList must leave an item selected
        // or this throws.
        isLoadData = true;
        GetData.showWardList(spWardList, AllVoterCheckList.this, file_type, spBoothList);
        ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
        isLoadData = false;

        // "parameter" is '#'-separated. For surname_summary it needs at least two fields: "ABC#12"
        // shows surname ABC and booth 12, and a single field throws on parameter_arr[1].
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
        // Only the first OperatingSettings row is read. Any failure is swallowed and leaves
        // ConstName as "".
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
        // beforeTextChanged stores the old text before onTextChanged runs. Clearing a non-empty
        // box therefore still counts as a new search until line 251 resets the flag.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (cs.toString().length() > 0) {
                    AppController.is_new_search_found = true;
                } else {
                    AppController.is_new_search_found = previous_textchng.length() > 0;
                }
                // While issearching is set, text changes trigger no search or reload.
                if (!issearching) {
                    Log.d("ContentValues", "onTextChanged: " + cs.length());
                    if (cs.length() > 0) {

                        typeSearchDisplay(cs);
                        Log.d("ContentValues", "onTextChanged If: " + cs.length());
                    } else {
                        // An empty box restores the total count and reloads the first 100 rows in
                        // mode "90" from position 0.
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

        btnFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showColorList();

            }
        });

        // The SMS dialog cannot be dismissed by back or outside touch. Only the close icon or one
        // of the three actions closes it.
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
                        // An empty API setting means the channel is not configured, so the
                        // settings screen opens instead. The dialog is still cancelled afterwards.
                        if (gss.CheckSmsApiSetting().equalsIgnoreCase("")) {
                            Intent list = new Intent(AllVoterCheckList.this, SmsApiUtility.class);
                            list.putExtra("api_setting", "sms_setting");
                            startActivity(list);

                        } else {
                            if (checked_array.size() != 0) {
                                // The preview toast uses only the first checked voter. The loop
                                // then builds a separate message for every checked voter.
                                String sms_qry = getSmsQry(checked_array.get(0).getBoothNo(), checked_array.get(0).getSrNo());
                                String message = gss.SetSmsData(AllVoterCheckList.this, sms_qry, file_type);
                                Toast.makeText(AllVoterCheckList.this, "SMS PREVIEW " + message, Toast.LENGTH_LONG).show();


                                for (int i = 0; i < checked_array.size(); i++) {
                                    String myStringBuffer = getSmsQry(checked_array.get(i).getBoothNo(), checked_array.get(i).getSrNo());
                                    String sms = gss.SetSmsData(AllVoterCheckList.this, myStringBuffer, file_type);
                                    // Each voter's send has its own try, so one failure does not
                                    // stop the remaining voters. The task receives a single string
                                    // joined by '#' with the message after it.
                                    try {
                                        new SetAsyncTask().execute(cur.getString(6) + "#" + sms);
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
                        // "whats_setting", the same preview and the same '#'-joined task input.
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
                                            new SetAsyncTask().execute(cur.getString(6) + "#" + sms);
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
                            // This action sends directly from the device through SmsManager, once
                            // for each checked voter.
                            if (checked_array.size() != 0) {

                                SmsManager smsManager = SmsManager.getDefault();
                                String myStringBuffer = getSmsQry(checked_array.get(0).getBoothNo(), checked_array.get(0).getSrNo());
                                String sms = gss.SetSmsData(AllVoterCheckList.this, myStringBuffer, file_type);
                                Toast.makeText(AllVoterCheckList.this, "SMS Preview \n\n " + sms, Toast.LENGTH_LONG).show();


                                for (int i = 0; i < checked_array.size(); i++) {
                                    String myqry = getSmsQry(checked_array.get(i).getBoothNo(), checked_array.get(i).getSrNo());
                                    // divideMessage splits long text into parts that each fit one
                                    // SMS. sendMultipartTextMessage expects one sent and one
                                    // delivery intent per part.
                                    ArrayList<String> parts = smsManager.divideMessage(gss.SetSmsData(AllVoterCheckList.this, myqry, file_type));
                                    int numParts = parts.size();

                                    try {
                                        String SENT = "SMS_SENT";
                                        String DELIVERED = "SMS_DELIVERED";

                                        Intent sentIntent = new Intent(SENT);

                                        Intent deliveryIntent = new Intent(DELIVERED);

                                        ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>();
                                        ArrayList<PendingIntent> deliverPendingIntents = new ArrayList<PendingIntent>();

                                        // Each intent uses request code 0 with an identical
                                        // Intent, so getBroadcast returns the same PendingIntent
                                        // for every part. All parts report through a single
                                        // action.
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
                                                // Result codes not listed here, such as a generic
                                                // failure, show nothing.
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
                                            // A new pair of receivers is registered for each voter
                                            // in the loop. Registration errors are only logged,
                                            // and sending goes ahead regardless.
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


        chkSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Select-all needs both ward and booth chosen. flag is set to true before setData
                // runs.
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    flag = true;
                    if (DataAry != null) {
                        if (checked_array != null) {
                            // checked_array is a static field of VoterListCheckboxAdapter.
                            // Assigning it here makes it the same list object as DataAry, not a
                            // copy, so later changes to either show in both.
                            checked_array = DataAry;
                        }
                    }

                    setData();
                }
            }

        });
        // The initial load runs only when both spinners have an item. With both items present but
        // one still on "Select", a prompt is shown instead.
        if (spWardList.getSelectedItem() != null) {
            if (spBoothList.getSelectedItem() != null) {
                if (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") && !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    isLoadData = true;
                    startcol = 0;
                    endcol = 100;
                    // isLoadData is held true around the first load of rows 0 to 100 in mode "2".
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
        // Keeps the keyboard hidden on entry even though search boxes are present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // SCROLL_STATE_TOUCH_SCROLL has the same value as
                // RecyclerView.SCROLL_STATE_DRAGGING. Only a user drag arms the next page load,
                // not a programmatic scroll.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // newtempendcol exceeds recordtotal exactly when the visible end is past endcol.
                // Example: recordtotal 250 and endcol 100, with 10 rows visible from position 91,
                // gives tempendcol 101, remedndcol 150 and newtempendcol 251, so the next page
                // loads.
                currentItem = mLayoutManager.getChildCount();
                totalItem = mLayoutManager.getItemCount();
                scrollOutItem = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                int tempendcol = currentItem + scrollOutItem;
                int remedndcol = recordtotal - endcol;
                int newtempendcol = tempendcol + remedndcol;

                if (isScrolling && (currentItem + scrollOutItem) >= totalItem && newtempendcol > recordtotal) {
                    // Cleared so one drag loads at most one page.
                    isScrolling = false;

                    int tempstartcol = endcol;
                    // With at least 100 rows left, the window grows by 100 (for example 100 to
                    // 200). With fewer left, the new end is the visible end plus the remaining
                    // count.
                    tempendcol = ((recordtotal - endcol) >= 100) ? (endcol + 100) : newtempendcol;
                    displayData("onscroll", tempstartcol, tempendcol, false);
                    // This uses the old endcol, so the list lands just before the new rows
                    // (position 96 after loading 100 to 200). startcol and endcol are therefore
                    // updated only after this call.
                    recycleList.scrollToPosition(endcol - 4);
                    startcol = tempstartcol;
                    endcol = tempendcol;

                }


            }
        });
    }
}
