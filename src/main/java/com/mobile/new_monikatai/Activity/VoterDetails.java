/*
 * Shows one voter row of MatadarFirstYadi, picked by the sr_no, yadi_bhag and constNo intent
 * extras, and lets the user edit its fields in place. initData runs one join query and fills every
 * view from it. It runs from onCreate and onResume, and again after a caste or color change. Each
 * edit handler reads isEdit from operatingsettings and writes an UPDATE scoped to the same three
 * keys. Toggle and phone edits also patch the cached record returned by Constants.searchForVoter,
 * while the isLoading flag keeps the toggle listeners quiet while initData sets their states.
 * Other handlers open list, SMS, printing, camera, gallery and contact screens, and share an image
 * built from sendSmsSequence.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobile.new_monikatai.Adapter.CustomListAdapter;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.MateBluetooth.MainActivity_Mate;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.bluetoothSdk.MainActivity_Bt;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends the framework Activity directly, so the drawer toggle gets a null toolbar and the menu
 * is driven by the Activity options callbacks.
 */
public class VoterDetails extends Activity {

    private ToggleButton btnStatus, btnVisited, btnVoted, btnEff;
    private TextView txtMobile, txtAadhar, txtWhatsApp, txtVoted;
    private FloatingActionButton btnPrint, btnSms, btnShare, btnwhatSms;
    private ImageView imgPhoto, imgEff;
    /**
     * Shared buffer that initData uses to recompress the voter photo; it is reset before each use
     * so bytes from an earlier load are not appended to the new image.
     */
    private ByteArrayOutputStream bytearrayoutputstream;
    private TextView txtHouseNo, txtAdd, txtVoterName, txtSexAge, txtWard, txtArea, txtBirth, txtCaste, txtOtherInfo1, txtOtherInfo2, txtChAdd;
    private TextView txtEmail, txtCardNo, txtBooth, txtColor;
    private EditText edtBirth, edtEmail, edtAadhar, edtMobile;
    String sms_details;
    private Calendar cal;
    private int day, month, year;
    /**
     * Holds the photo bytes from the latest initData pass, after recompression, so it reflects
     * what imgPhoto currently shows.
     */
    byte[] BYTE;
    int SELECT_PICTURE = 1;
    boolean IsImageSet = false;
    boolean cast_colorflag = false;
    /**
     * True only while initData copies the record into the four toggle buttons. Their
     * checked-change listeners return at once while it is set, so loading a record neither writes
     * its own values back to the table nor patches the cache.
     */
    private boolean isLoading = false;
    /**
     * Composite key of the displayed row: every UPDATE and lookup in this activity filters on
     * SrNo, YadiBhag and ConstNo with these three values.
     */
    private String sr_no, yadi_bhag, constNo;
    private FloatingActionMenu fab_menu;
    TextView btnFamily, btnSameBooth, btnSameAddress;
    /**
     * Filled from the record by initData. Together with the house number shown in txtHouseNo, they
     * select the family rows for family caste and color updates, family messages and the
     * related-list screens.
     */
    String SectionNo, SurName;
    /**
     * Request code for the camera intent. SELECT_PICTURE is 1 and PICK_CONTACT is 3, so
     * onActivityResult can tell the three results apart.
     */
    static int TAKE_PICTURE = 2;
    /**
     * Target file for the camera capture. saveFullImage sets it before launching the camera and
     * previewCapturedImage decodes it, so it must still hold the same Uri when the result arrives.
     */
    Uri fileUri;
    public static String IMAGE_DIRECTORY_NAME = "voterimage";
    /**
     * The only type value getOutputMediaFile accepts; any other type makes it return null.
     */
    static int MEDIA_TYPE_IMAGE = 3;
    ArrayAdapter<String> adapter;
    String file_type = "";
    /**
     * Set by sendSmsSequence when the message layout contains an Image token; it is a side result
     * and is not part of the returned text.
     */
    Bitmap whatappimage;

    /**
     * Phone entry of the most recent getPhoneNo dialog. It is a field so that the PICK_CONTACT
     * result handled in onActivityResult can write the chosen number into it.
     */
    AutoCompleteTextView input;

    private ArrayList<Map<String, String>> mPeopleList;
    private SimpleAdapter mAdapter;
    static final int PICK_CONTACT = 3;
    /**
     * selcatse_color says which list the right drawer shows, "caste" or "color".
     * DrawerItemClickListener uses it to choose the row view to read and the column UpdateData
     * writes. color_code keeps the last ColourNo that initData read.
     */
    private String color_code, selcatse_color;
    private View mDrawerList;
    EditText inputSearch;
    private TextView right_nav_header;
    private final int REQUEST_CODE = 99;
    /**
     * Rows currently shown in the right drawer. Callers clear it before calling setData, so a
     * query that fails before the array is allocated leaves it null.
     */
    DataModel[] drawerItem = null;
    ActionBarDrawerToggle toggle;
    DrawerLayout mDrawerLayout;
    ListView rightlist;
    DrawerItemCustomAdapter rightadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout, or the views would be
        // built with the manifest theme.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.voter_details);

        bytearrayoutputstream = new ByteArrayOutputStream();
        // Replaces the VM policy with one that has no checks enabled, so the file Uri that
        // saveFullImage hands to the camera is not rejected by StrictMode.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Reads the record key and file_type. file_type also picks the ward label and whether the
        // booth join matches ConstNo, in both initData and sendSmsSequence.
        try {
            sr_no = (getIntent().getStringExtra("sr_no"));
            yadi_bhag = (getIntent().getStringExtra("yadi_bhag"));
            constNo = (getIntent().getStringExtra("constNo"));
            file_type = getIntent().getExtras().getString("file_type");
        }catch(NumberFormatException e){
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        setTitle(getResources().getString(R.string.voter_details));

        // Must run before the listeners below, since each of them dereferences a view that
        // initView looks up.
        initView();

        mDrawerList = findViewById(R.id.nav_right_view);
        rightlist = (ListView)mDrawerList.findViewById(R.id.rightlist);
        inputSearch = (EditText)mDrawerList.findViewById(R.id.inputSearch);
        right_nav_header = (TextView)mDrawerList.findViewById(R.id.right_nav_header);

        // The right drawer is sized to half the screen width; for example, a 1080 pixel wide
        // display gives a 540 pixel drawer.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = (metrics.widthPixels/2);
        DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        params.width = width;
        mDrawerList.setLayoutParams(params);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // Registering and syncing the toggle keeps its open and closed state in step with
        // mDrawerLayout; it has no toolbar to drive.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // Live filter for the caste list. The search box is visible only after txtCaste has opened
        // the drawer, which has already set selcatse_color to "caste" for the click listener
        // attached here.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                drawerItem = null;
                // setData with "caste" runs a LIKE '%text%' query on Jat, so typing "ma" lists
                // every caste name containing ma. A null result leaves the previous adapter in
                // place.
                drawerItem = setData(cs, "caste");
                if (drawerItem != null) {
                    rightadapter = new DrawerItemCustomAdapter(VoterDetails.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightadapter.notifyDataSetChanged();
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        btnSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CheckSmsSetting returns the configured message, or an empty string when
                // SmsSetting is empty, disabled or unreadable. Both the empty string and the
                // literal "null" send the user to SMSSettings instead of SMSDemo.
                sms_details = CheckSmsSetting();

                if ((!sms_details.equalsIgnoreCase("")) && (!sms_details.equalsIgnoreCase("null"))) {
                    Intent intent = new Intent(VoterDetails.this, SMSDemo.class);
                    Bundle bundle = new Bundle();
                    // SMSDemo gets the full row key plus surname, house number and section, which
                    // are the same fields used to find the family rows elsewhere in this activity.
                    bundle.putString("SRNO", sr_no);
                    bundle.putString("YADIBHAG", yadi_bhag);
                    bundle.putString("CONSTNO", constNo);
                    bundle.putString("SURNAME", "" + SurName);
                    bundle.putString("HOUSENO", "" + txtHouseNo.getText());
                    bundle.putString("SECTIONNO", "" + SectionNo);
                    bundle.putString("file_type", file_type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(VoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(VoterDetails.this, SMSSettings.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("language", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        btnwhatSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sms_details = CheckSmsSetting();

                if ((!sms_details.equalsIgnoreCase("")) && (!sms_details.equalsIgnoreCase("null"))) {
                    // A number in txtWhatsApp is required. An empty field, or the no_num text that
                    // initData shows when PhoneNo is empty, stops here with a toast.
                    if (!txtWhatsApp.getText().toString().equalsIgnoreCase("") && !txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(VoterDetails.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage("Select Whatsapp SMS Type.");
                        // The positive choice sends only this voter's details. The negative choice
                        // passes true, so sendSmsSequence includes every row that shares this
                        // surname, house number and section.
                        alert.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    sendwhatapp(false);
                                } catch (Exception e) {
                                }
                            }
                        });
                        alert.setNegativeButton("With Family", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendwhatapp(true);
                            }
                        });
                        alert.show();
                    } else {
                        Toast.makeText(VoterDetails.this, "Please Add Whatsapp No", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(VoterDetails.this, SMSSettings.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("language", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });

        btnSameBooth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoterDetails.this, AllVoterList.class);
                // activity_name selects the list mode in AllVoterList; for the same-booth mode the
                // parameter is "#" followed by the constituency number.
                intent.putExtra("activity_name", "booth_wise_voter_list");
                intent.putExtra("file_type", file_type);
                intent.putExtra("yadi_bhag", yadi_bhag);
                intent.putExtra("name", SurName);
                intent.putExtra("section_no", SectionNo);
                intent.putExtra("const_no", constNo);
                intent.putExtra("parameter", "#" + constNo);
                startActivity(intent);
            }
        });

        btnSameAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoterDetails.this, AllVoterList.class);
                intent.putExtra("activity_name", "address_summary");
                intent.putExtra("file_type", file_type);
                intent.putExtra("house_no", txtHouseNo.getText().toString());
                intent.putExtra("name", SurName);
                intent.putExtra("section_no", SectionNo);
                intent.putExtra("const_no", constNo);
                // txtAdd still carries the "(address) : " prefix that initData wrote, so that
                // prefix is part of the parameter, followed by "#" and the part number.
                intent.putExtra("parameter", "" + txtAdd.getText() + "#" + yadi_bhag);
                startActivity(intent);
            }
        });

        txtAadhar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same edit dialog pattern as the other info and address fields. It is not
                // cancelable, so only Cancel or a successful OK closes it.
                final Dialog dialog3 = new Dialog(VoterDetails.this);
                dialog3.setContentView(R.layout.custom);
                dialog3.setCancelable(false);
                dialog3.setTitle(getResources().getString(R.string.app_name));
                final EditText text3 = (EditText) dialog3.findViewById(R.id.etNotes);
                text3.setHint(getResources().getString(R.string.enter_aadhar));
                text3.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The filter allows up to 14 digits, but isValidAadharNo accepts only 12, so
                // longer entries are refused at OK.
                text3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(14) });

                // Prefills the current number unless the view shows the no_aadhar text, so the
                // user edits the saved value rather than the label.
                if (!txtAadhar.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_aadhar)))
                    text3.setText(txtAadhar.getText().toString());

                Button btnCancel = (Button) dialog3.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });

                Button dialogButtonOK = (Button) dialog3.findViewById(R.id.dialogButtonOK);
                dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isEdit = 0;
                        Cursor cur;
                        try {
                            // An empty entry and a single "0" are both treated as no input.
                            if (!text3.getText().toString().equalsIgnoreCase("") && !text3.getText().toString().equalsIgnoreCase("0")) {
                                // For example, 234567890123 passes. 123456789012 fails because the
                                // first digit must be 2 to 9, and an 11 digit entry fails the
                                // length check.
                                if (isValidAadharNo(text3.getText().toString())) {
                                    SQLiteDatabase database = DatabaseManagement.initDatabase();
                                    cur = database.rawQuery("Select isEdit from operatingsettings", null);
                                    if (cur.moveToNext()) {
                                        isEdit = cur.getInt(0);
                                    }
                                    txtAadhar.setText(text3.getText().toString());
                                    // The view is updated before the write, and the dialog stays
                                    // open when validation fails so the user can correct the
                                    // number.
                                    DatabaseManagement.updateTable("Update MatadarFirstYadi set AadharCardNo='" + txtAadhar.getText().toString() + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                                    dialog3.dismiss();
                                } else {
                                    Toast.makeText(VoterDetails.this, getResources().getString(R.string.enter_aadhar), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_aadhar), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog3.show();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SQLiteDatabase database;
                // Printing is blocked until SMS settings exist, the same gate used by the SMS
                // buttons, and the user is sent to SMSSettings otherwise.
                sms_details = CheckSmsSetting();

                if ((!sms_details.equalsIgnoreCase("")) && (!sms_details.equalsIgnoreCase("null"))) {
                    try {
                        database = DatabaseManagement.initDatabase();
                        Cursor cur = database.rawQuery("Select ExtraInt1 from operatingsettings", null);
                        if (cur.moveToNext()) {
                            // ExtraInt1 in operatingsettings stores the printer type chosen last
                            // time. It overrides the in-memory value whenever a row exists.
                            Constants.printerindex = cur.getInt(0);
                        }
                        database.close();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.e("Constants.printerindex","Constants.printerindex: "+Constants.printerindex);
                    // 0 means no printer type saved yet, so the user is asked. Any saved type
                    // opens its printing screen directly.
                    if (Constants.printerindex == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(VoterDetails.this);
                        // Item 0 is only a heading. Choosing it passes 0 to OpenPrintingActivity,
                        // which stores 0 and starts no screen, so the chooser appears again next
                        // time.
                        builder.setItems(new CharSequence[]{"Choose an Printer Type", "MATE/DYNO/NEW BALAJI", "BALAJI"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface parent, int position) {
                                // OpenPrintingActivity writes the position to ExtraInt1, so later
                                // presses skip this chooser.
                                OpenPrintingActivity(position);
                                Constants.printerindex = position;
                            }
                        });
                        builder.create().show();
                    }else{
                        OpenPrintingActivity(Constants.printerindex);
                    }

                } else {
                    Toast.makeText(VoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(VoterDetails.this, SMSSettings.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        txtArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getArea edits the area through a spinner dialog and writes the chosen Bhag SrNo
                // to BhagNo.
                getArea(txtArea);
            }
        });

        txtOtherInfo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Text edit dialog for Other_Info_1, sharing the custom layout with the Aadhaar,
                // Other_Info_2 and changed-address dialogs.
                final Dialog dialog3 = new Dialog(VoterDetails.this);
                dialog3.setContentView(R.layout.custom);
                dialog3.setCancelable(false);
                dialog3.setTitle(getResources().getString(R.string.app_name));
                final EditText text3 = (EditText) dialog3.findViewById(R.id.etNotes);
                text3.setHint(getResources().getString(R.string.enter_other));

                if (!txtOtherInfo1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_other_info)))
                    text3.setText(txtOtherInfo1.getText().toString());

                Button btnCancel = (Button) dialog3.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });

                Button dialogButtonOK = (Button) dialog3.findViewById(R.id.dialogButtonOK);
                dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isEdit = 0;
                        Cursor cur;
                        try {
                            // An empty entry or "0" writes nothing and only resets the label to
                            // the set_info prompt.
                            if (!text3.getText().toString().equalsIgnoreCase("") && !text3.getText().toString().equalsIgnoreCase("0")) {
                                SQLiteDatabase database = DatabaseManagement.initDatabase();
                                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                                if (cur.moveToNext()) {
                                    isEdit = cur.getInt(0);
                                }
                                // The character class replaces whitespace, '(', the range ')' to
                                // '+' (that is ')', '*', '+'), '.', '^' and ':' with spaces. A
                                // hyphen is not in the set, because ")-+" forms a range. For
                                // example "a(b)*c:d" becomes "a b   c d".
                                String str = text3.getText().toString().replaceAll("[\\s()-+.^:]", " ");
                                txtOtherInfo1.setText(str.trim());
                                // quotes are doubled so the text stays inside the SQL literal
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Other_Info_1='" + txtOtherInfo1.getText().toString().replace("'", "''") + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                            } else {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_other), Toast.LENGTH_LONG).show();
                                // The table is not touched on empty input. Only the view changes,
                                // so the old stored value remains until the next initData.
                                txtOtherInfo1.setText(getResources().getString(R.string.set_info));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog closes whatever the outcome, unlike the Aadhaar dialog, which
                        // stays open on invalid input.
                        dialog3.dismiss();
                    }
                });
                dialog3.show();
            }
        });

        txtOtherInfo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final Dialog dialog3 = new Dialog(VoterDetails.this);
                dialog3.setContentView(R.layout.custom);
                dialog3.setCancelable(false);
                dialog3.setTitle(getResources().getString(R.string.app_name));
                final EditText text3 = (EditText) dialog3.findViewById(R.id.etNotes);
                text3.setHint(getResources().getString(R.string.enter_other));

                if (!txtOtherInfo2.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_other_info)))
                    text3.setText(txtOtherInfo2.getText().toString());

                Button btnCancel = (Button) dialog3.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });

                Button dialogButtonOK = (Button) dialog3.findViewById(R.id.dialogButtonOK);
                dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isEdit = 0;
                        Cursor cur;
                        try {
                            if (!text3.getText().toString().equalsIgnoreCase("") && !text3.getText().toString().equalsIgnoreCase("0")) {
                                SQLiteDatabase database = DatabaseManagement.initDatabase();
                                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                                if (cur.moveToNext()) {
                                    isEdit = cur.getInt(0);
                                }
                                // Same cleanup and quoting as Other_Info_1, but the result is
                                // written to Other_Info_2.
                                String str = text3.getText().toString().replaceAll("[\\s()-+.^:]", " ");
                                txtOtherInfo2.setText(str.trim());
                                // quotes are doubled so the text stays inside the SQL literal
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Other_Info_2='" + txtOtherInfo2.getText().toString().replace("'", "''") + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                            } else {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_other), Toast.LENGTH_LONG).show();
                                txtOtherInfo2.setText(getResources().getString(R.string.set_info));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog3.dismiss();
                    }
                });
                dialog3.show();
            }
        });

        txtChAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final Dialog dialog3 = new Dialog(VoterDetails.this);
                dialog3.setContentView(R.layout.custom);
                dialog3.setCancelable(false);
                dialog3.setTitle(getResources().getString(R.string.app_name));
                final EditText text3 = (EditText) dialog3.findViewById(R.id.etNotes);
                text3.setHint(getResources().getString(R.string.enter_address));

                if (!txtChAdd.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_add)))
                    text3.setText(txtChAdd.getText().toString());

                Button btnCancel = (Button) dialog3.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });

                Button dialogButtonOK = (Button) dialog3.findViewById(R.id.dialogButtonOK);
                dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isEdit = 0;
                        Cursor cur;
                        try {
                            if (!text3.getText().toString().equalsIgnoreCase("") && !text3.getText().toString().equalsIgnoreCase("0")) {
                                SQLiteDatabase database = DatabaseManagement.initDatabase();
                                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                                if (cur.moveToNext()) {
                                    isEdit = cur.getInt(0);
                                }
                                // Same character class as the other info fields, plus ',', so a
                                // comma-separated address is stored with spaces.
                                String str = text3.getText().toString().replaceAll("[\\s()-+.^:,]", " ");
                                txtChAdd.setText(str.trim());

                                // quotes are doubled so the text stays inside the SQL literal
                                String address = txtChAdd.getText().toString().replace("'", "''");
                                // The cleaned text is written to both CAdd1 and CAdd1English, so
                                // either language branch of initData reads the same changed
                                // address.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set CAdd1='" + address + "', CAdd1English='" + address + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                            } else {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_address), Toast.LENGTH_LONG).show();
                                // On empty input the view shows the set_add prompt and the stored
                                // address stays as it was.
                                txtChAdd.setText(getResources().getString(R.string.set_add));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog3.dismiss();
                    }
                });
                dialog3.show();
            }
        });

        txtColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the drawer in color mode. Color_Master rows are loaded with an empty
                // filter, and imgid supplies a drawable for each row position.
                drawerItem = null;
                drawerItem = setData("", "color");
                selcatse_color = "color";
                CustomListAdapter colorListAdapter = new CustomListAdapter(VoterDetails.this, R.layout.colorcodelist, drawerItem, imgid);
                rightlist.setAdapter(colorListAdapter);
                rightlist.setOnItemClickListener(new DrawerItemClickListener());
                mDrawerLayout.openDrawer(Gravity.END);
                // The search box is hidden because setData ignores the filter text for colors.
                inputSearch.setVisibility(View.GONE);
                right_nav_header.setText("Color Code");
            }

        });

        txtCaste.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                drawerItem = null;
                // Opens the drawer with every caste (empty LIKE filter) and shows the search box
                // so the list can be narrowed.
                drawerItem = setData("", "caste");

                if (drawerItem != null) {
                    selcatse_color = "caste";
                    final DataModel[] data = drawerItem;
                    rightadapter = new DrawerItemCustomAdapter(VoterDetails.this, R.layout.list_view_item_row, data);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(Gravity.END);
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("cast");
            }

        });

        btnStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Skips the write when initData is setting the state, so only a user's toggle is
                // saved.
                if (isLoading) {
                    return;
                }
                // isEdit comes from the first row of operatingsettings and is copied into isEdited
                // on every write. It stays 0 when that table has no rows.
                int isEdit = 0;
                Cursor cur;
                SQLiteDatabase database = DatabaseManagement.initDatabase();
                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                if (cur.moveToNext()) {
                    isEdit = cur.getInt(0);
                }

                // The mapping is inverted: checked stores "N" and unchecked stores "Y". initData
                // mirrors this by unchecking the toggle when Status is "Y".
                String Status = "Y";
                if (arg1) {
                    Status = "N";
                } else {
                    Status = "Y";
                }

                DatabaseManagement.updateTable("Update MatadarFirstYadi set Status='" + Status + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                // Patches the in-memory record list as well, so screens built from
                // Constants.data_array show the change without reloading from the table.
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setStatus(Status);

            }
        });

        btnFamily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoterDetails.this, AllVoterList.class);
                intent.putExtra("activity_name", "family_summary");
                intent.putExtra("file_type", file_type);
                intent.putExtra("house_no", txtHouseNo.getText().toString());
                intent.putExtra("name", SurName);
                intent.putExtra("section_no", SectionNo);
                intent.putExtra("const_no", constNo);
                // Family mode parameter is "surname#part", matching the surname, part and house
                // used by UpdateData's family updates.
                intent.putExtra("parameter", "" + SurName + "#" + yadi_bhag);
                startActivity(intent);
            }
        });

        btnVisited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (isLoading) {
                    return;
                }
                int isEdit = 0;
                Cursor cur;
                SQLiteDatabase database = DatabaseManagement.initDatabase();
                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                if (cur.moveToNext()) {
                    isEdit = cur.getInt(0);
                }
                // Is_Visited is stored as "1" or "0". initData treats anything except "0", empty
                // or "null" as visited.
                String isVisted = "0";
                if (arg1) {
                    isVisted = "1";
                } else {
                    isVisted = "0";
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Is_Visited='" + isVisted + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setIsVisited(isVisted);

            }
        });

        btnVoted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (isLoading) {
                    return;
                }
                int isEdit = 0;
                Cursor cur;
                SQLiteDatabase database = DatabaseManagement.initDatabase();
                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                if (cur.moveToNext()) {
                    isEdit = cur.getInt(0);
                }
                // Voted is stored as "Y" or "N". initData checks the toggle for any value except
                // empty or "N".
                String Voted = "N";
                if (arg1) {
                    Voted = "Y";
                } else {
                    Voted = "N";
                }
                // The list size is logged before and after the update; the update patches one
                // cached entry and should not change the count.
                Log.d("111","beforesize: " + Constants.data_array.size());
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='" + Voted + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setVoted(Voted);

                Log.d("111","aftersize: " + Constants.data_array.size());


            }
        });

        btnEff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (isLoading) {
                    return;
                }
                int isEdit = 0;
                Cursor cur;
                SQLiteDatabase database = DatabaseManagement.initDatabase();
                cur = database.rawQuery("Select isEdit from operatingsettings", null);
                if (cur.moveToNext()) {
                    isEdit = cur.getInt(0);
                }
                // SocialImpression holds "*" when marked and an empty string otherwise; the icon
                // in imgEff is switched to match before the write.
                String fflag = "";
                if (arg1) {
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.impvoter));
                    fflag = "*";
                } else {
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.impvoter1));
                    fflag = "";
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set SocialImpression='" + fflag + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setSocialImpression(fflag);
            }
        });

        txtMobile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    // With a saved number the user chooses between calling, updating and removing
                    // it. Without one the update dialog opens directly.
                    if (!txtMobile.getText().toString().equalsIgnoreCase("") && !txtMobile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(VoterDetails.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage("Make a Choice");
                        alert.setPositiveButton("make a Call", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Dials the number shown in txtMobile as typed; nothing is
                                // reformatted here.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + txtMobile.getText().toString()));
                                // Without CALL_PHONE granted the handler returns silently, and no
                                // permission request is made from here.
                                if (ActivityCompat.checkSelfPermission(VoterDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(callIntent);
                            }
                        });
                        alert.setNegativeButton("Update Number", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // "0" tells getPhoneNo to edit MobileNo and txtMobile; "1" means
                                // PhoneNo and txtWhatsApp.
                                getPhoneNo("0");
                            }
                        });
                        alert.setNeutralButton("Remove Number", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Removal clears MobileNo and sets isEdited to an empty string
                                // rather than the isEdit value the other writes use.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set MobileNo='',isEdited='' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setMobileNo("");
                                txtMobile.setText("");
                            }
                        });
                        alert.show();
                    } else {
                        Toast.makeText(VoterDetails.this, "Please add Contact Number.", Toast.LENGTH_SHORT).show();
                        getPhoneNo("0");
                    }
            }
        });

        txtWhatsApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    if (!txtWhatsApp.getText().toString().equalsIgnoreCase("") && !txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(VoterDetails.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage("Make a Choice");
                        alert.setPositiveButton("make a Call", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + txtWhatsApp.getText().toString()));
                                if (ActivityCompat.checkSelfPermission(VoterDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(callIntent);
                            }
                        });
                        alert.setNegativeButton("Update Number", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Same flow as the mobile field, but aimed at PhoneNo and
                                // txtWhatsApp.
                                getPhoneNo("1");
                            }
                        });
                        alert.setNeutralButton("Remove Number", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears PhoneNo the same way as the mobile removal, including the
                                // empty isEdited.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set PhoneNo='',isEdited='' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setPhoneNo("");
                                txtWhatsApp.setText("");
                            }
                        });
                        alert.show();
                    } else {
                        Toast.makeText(VoterDetails.this, "Please add Contact Number.", Toast.LENGTH_SHORT).show();
                        getPhoneNo("1");
                    }
            }
        });

        imgPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offers camera, gallery, removal or cancel; the image results come back through
                // onActivityResult.
                saveFullImage();
            }
        });

        txtEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getEmailID();
            }
        });

        txtBirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Seeds year, month and day from today's date; onCreateDialog and onDateSet both
                // read these fields.
                cal = Calendar.getInstance();
                day = cal.get(Calendar.DAY_OF_MONTH);
                month = cal.get(Calendar.MONTH);
                year = cal.get(Calendar.YEAR);
                // Uses the managed dialog API. onCreateDialog builds the picker for id 0 on the
                // first call, and showDialog reuses that instance on later calls.
                showDialog(0);
            }
        });
        // initData runs last, after all views and listeners exist; onResume then runs it again on
        // first start.
        initData();
    }

    /**
     * Lets the user pick an area from the Bhag table and saves its SrNo to BhagNo. txtArea1 is the
     * view that displays the result.
     */
    public void getArea(final TextView txtArea1) {
        final Dialog dialog4 = new Dialog(VoterDetails.this);
        dialog4.setContentView(R.layout.custom_area);
        dialog4.setCancelable(false);
        dialog4.setTitle(getResources().getString(R.string.app_name));
        final TextView txtDetails = (TextView) dialog4.findViewById(R.id.txtDetails);

        // Starts the dialog with the current area text unless it is empty, "NULL" or "0", which
        // all mean no area.
        if (!txtArea1.getText().toString().equalsIgnoreCase("") && !txtArea1.getText().toString().equalsIgnoreCase("NULL") && !txtArea1.getText().toString().equalsIgnoreCase("0")) {
            txtDetails.setText(txtArea1.getText().toString());
        } else
            txtDetails.setText("Select Area");

        final Spinner spArea = (Spinner) dialog4.findViewById(R.id.spArea);
        try {
            ArrayList<String> spinnerArray = new ArrayList<String>();
            Cursor cur;
            SQLiteDatabase database = DatabaseManagement.initDatabase();
            // Each spinner entry has the form "SrNo.NameEnglish.Name", for example "3.Alpha.Beta",
            // and item 0 is the "Select Area" prompt.
            cur = database.rawQuery("select SrNo,NameEnglish,Name from Bhag order by SrNo Asc", null);
            spinnerArray.add(0, "Select Area");
            while (cur.moveToNext()) {
                spinnerArray.add(cur.getString(0) + "." + cur.getString(1) + "." + cur.getString(2));
            }
            ArrayAdapter<String> adapterforArea = new ArrayAdapter<String>(VoterDetails.this, android.R.layout.simple_spinner_item, spinnerArray);
            spArea.setAdapter(adapterforArea);
            spArea.setSelection(0);

            spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (spArea.getSelectedItem().toString().equalsIgnoreCase("Select Area"))
                        txtDetails.setText(spArea.getSelectedItem().toString());
                    else {
                        // Splits on dots: "3.Alpha.Beta" gives tag "3" and shows "Alpha" in
                        // English or "Beta" otherwise. A name that itself contains a dot would
                        // shift these indexes.
                        String[] splitby_dot = spArea.getSelectedItem().toString().split("\\.");

                        if (Constants.LangValue.equalsIgnoreCase("E")) {
                            txtDetails.setText(splitby_dot[1]);
                        } else {
                            txtDetails.setText(splitby_dot[2]);
                        }
                        // The tag carries the Bhag SrNo that OK writes to BhagNo, while the text
                        // is only what the user sees.
                        txtDetails.setTag(splitby_dot[0]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                    if (!txtArea1.getText().toString().equalsIgnoreCase("") && !txtArea1.getText().toString().equalsIgnoreCase("NULL") && !txtArea1.getText().toString().equalsIgnoreCase("0"))
                        txtDetails.setText(txtArea1.getText().toString());
                    else
                        txtDetails.setText("Select Area");
                }
            });
        } catch (Exception e) {

        }

        Button btnCancel = (Button) dialog4.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        });

        Button dialogButtonOK = (Button) dialog4.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isEdit = 0;
                Cursor cur;
                try {
                    // Saves only when an actual area was chosen; the prompt text counts as no
                    // choice.
                    if (!txtDetails.getText().toString().equalsIgnoreCase("") && !txtDetails.getText().toString().equalsIgnoreCase("Select Area")) {
                        txtArea1.setText(txtDetails.getText().toString());

                        SQLiteDatabase database = DatabaseManagement.initDatabase();
                        cur = database.rawQuery("Select isEdit from operatingsettings", null);
                        if (cur.moveToNext()) {
                            isEdit = cur.getInt(0);
                        }
                        // Reads the tag set by onItemSelected, so a write is possible only after
                        // the user picked a spinner item in this dialog.
                        DatabaseManagement.updateTable("Update MatadarFirstYadi set BhagNo='" + txtDetails.getTag().toString() + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                    } else {
                        Toast.makeText(getBaseContext(), "Please Select Area", Toast.LENGTH_LONG).show();
                        // On no choice the view shows "Select Area" instead of the earlier value,
                        // though the stored BhagNo is unchanged.
                        txtArea1.setText("Select Area");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog4.dismiss();
            }
        });
        dialog4.show();
    }

    /**
     * Looks up every view from the voter_details layout. It must run before any listener is
     * attached or any data is loaded.
     */
    public void initView() {
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        imgEff = (ImageView) findViewById(R.id.imgEff);

        txtVoterName = (TextView) findViewById(R.id.txtVoterName);
        txtSexAge = (TextView) findViewById(R.id.txtSexAge);
        txtWard = (TextView) findViewById(R.id.txtWard);
        txtHouseNo = (TextView) findViewById(R.id.txtHouseNo);
        txtCardNo = (TextView) findViewById(R.id.txtCardNo);
        txtAdd = (TextView) findViewById(R.id.txtAdd);
        txtChAdd = (TextView) findViewById(R.id.txtChAdd);
        txtArea = (TextView) findViewById(R.id.txtArea);
        txtBooth = (TextView) findViewById(R.id.txtBooth);
        txtBirth = (TextView) findViewById(R.id.txtBirth);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        txtAadhar = (TextView) findViewById(R.id.txtAadhar);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtWhatsApp = (TextView) findViewById(R.id.txtWhatsApp);
        txtOtherInfo2 = (TextView) findViewById(R.id.txtOtherInfo2);
        txtOtherInfo1 = (TextView) findViewById(R.id.txtOtherInfo1);

        edtBirth = (EditText) findViewById(R.id.edtBirth);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtAadhar = (EditText) findViewById(R.id.edtAadhar);
        edtMobile = (EditText) findViewById(R.id.edtMobile);

        btnStatus = (ToggleButton) findViewById(R.id.btnStatus);
        btnVisited = (ToggleButton) findViewById(R.id.btnVisited);
        btnVoted = (ToggleButton) findViewById(R.id.btnVoted);
        btnEff = (ToggleButton) findViewById(R.id.btnEff);

        txtColor = (TextView) findViewById(R.id.txtColor);
        txtCaste = (TextView) findViewById(R.id.txtCaste);

        fab_menu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        btnSms = (FloatingActionButton) findViewById(R.id.btnSms);
        btnPrint = (FloatingActionButton) findViewById(R.id.btnPrint);
        btnShare = (FloatingActionButton) findViewById(R.id.btnShare);
        btnFamily = (TextView) findViewById(R.id.btnFamily);
        btnwhatSms = (FloatingActionButton) findViewById(R.id.btnwhatSms);
        btnSameAddress = (TextView) findViewById(R.id.txtSameAdd);
        btnSameBooth = (TextView) findViewById(R.id.txtsamebooth);
    }

    /**
     * Accepts exactly 12 digits whose first digit is 2 to 9. The anchors make find behave like a
     * full match.
     */
    private static Pattern aadhaarPattern = Pattern.compile("^[2-9]{1}[0-9]{11}$");

    /**
     * Returns false for any string with spaces, dashes or a length other than 12; callers pass the
     * raw text from the dialog.
     */
    public static boolean isValidAadharNo(String aadharNo) {
        Matcher matcher = aadhaarPattern.matcher(aadharNo);
        return matcher.find();
    }

    // Create DatePickerDialog
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Ignores the id and always builds the birth date picker, starting from the year, month
        // and day fields set in the txtBirth click handler.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    // Register  DatePickerDialog listener
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // txtSexAge is written by initData as "sex / age", so for "M / 45" the split gives "
            // 45" at index 1 and trimming yields 45.
            int age = Integer.parseInt(txtSexAge.getText().toString().split("/")[1].trim());
            // The year picked in the dialog is not used: the stored year is the current year minus
            // the displayed age. With age 45, a day 5 and month 1 pick gives "05-01-" followed by
            // that year.
            int year = VoterDetails.this.year - age;
            String month = "", day = "";

            // Pads one-digit days to two digits, so 5 becomes "05" and 12 stays "12".
            if (selectedDay >= 1 && selectedDay <= 9) {
                day = "0" + selectedDay;
            } else {
                day = "" + selectedDay;
            }

            // The picker's month is zero-based, so 1 is added before padding: 0 becomes "01" and
            // 11 becomes "12".
            if (selectedMonth + 1 >= 1 && selectedMonth + 1 <= 9) {
                month = "0" + (selectedMonth + 1);
            } else {
                month = "" + (selectedMonth + 1);
            }

            txtBirth.setText(day + "-" + month + "-" + year);

            String birth_date = txtBirth.getText().toString();
            // The dd-MM-yyyy text from the view is written unchanged to DateOfBirth.
            setBirthDate(birth_date);
        }
    };

    /**
     * Sends this voter's details, or the family's, as an image to the number in txtWhatsApp. The
     * text comes from sendSmsSequence, is turned into a Bitmap, written to the media store and
     * attached as a stream.
     */
    public void sendwhatapp(boolean isFamily) {
        Bitmap image = null;
        String num = sendSmsSequence(isFamily);
        // The message text is converted to a Bitmap by DatabaseManagement, so the receiver gets an
        // image instead of text.
        image = DatabaseManagement.convertUnicodeDataToImagenew(num);
        String smsNumber = txtWhatsApp.getText().toString();
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);

        // getImageUri inserts the bitmap into the media store to get a content Uri that another
        // app can read.
        Uri imageUri = getImageUri(this, image);
        sendIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
        // The jid extra is built as "91" plus the saved number plus the chat domain, so the stored
        // number is expected without that prefix. PICK_CONTACT results strip "+91" for the same
        // reason.
        sendIntent.putExtra("jid", "91" + smsNumber + "@s.whatsapp.net");
        // The intent was created as ACTION_MAIN, but this action and the package and type set
        // below define the share that is actually sent.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage("com.whatsapp");
        sendIntent.setType("image/png");
        startActivity(sendIntent);

    }

    /**
     * Rejects strings made only of letters and accepts lengths 6 to 15. For example "12345678"
     * passes, "12345" fails at length 5, "abcdef" fails as all letters, and "12ab34" passes, with
     * letters later stripped by the save handler.
     */
    private boolean isValidPhone(String phone) {
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            return false;
        }
        if (!(phone.length() < 6 || phone.length() > 15)) {
            return true;
        }
        return false;
    }

    // validating email id
    private boolean isValidMail(String email) {
        // Uses the platform's e-mail pattern, which requires the whole string to match; an empty
        // string does not.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Writes day_ as given to DateOfBirth. onDateSet is the only caller and passes the formatted
     * text from txtBirth.
     */
    public void setBirthDate(String day_) {
        Cursor cur;
        int isEdit = 0;
        SQLiteDatabase database = DatabaseManagement.initDatabase();
        cur = database.rawQuery("Select isEdit from operatingsettings", null);
        if (cur.moveToNext()) {
            isEdit = cur.getInt(0);
        }
        DatabaseManagement.updateTable("Update MatadarFirstYadi set DateOfBirth='" + day_ + "',isEdited=" + isEdit + " where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
    }

    /**
     * Prompts for an e-mail address; an invalid entry shows a toast and reopens this dialog until
     * the user enters a valid address or cancels.
     */
    public void getEmailID() {
        AlertDialog.Builder alert = new AlertDialog.Builder(VoterDetails.this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage("Enter EmailID");
        final EditText input = new EditText(VoterDetails.this);
        input.setHint("Enter Email Address");
        input.setHeight(10);
        input.setTextSize(12f);
        alert.setView(input);

        alert.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Cursor cur;
                int isEdit = 0;
                // isEdit is read only after the address passes validation, so a rejected entry
                // never opens the database.
                if (isValidMail(input.getText().toString())) {
                    SQLiteDatabase database = DatabaseManagement.initDatabase();
                    cur = database.rawQuery("Select isEdit from operatingsettings", null);
                    if (cur.moveToNext()) {
                        isEdit = cur.getInt(0);
                    }
                    String email_Id = "" + input.getText();
                    if (email_Id.equalsIgnoreCase("")) {
                        Toast.makeText(getBaseContext(), "Please Enter Email ID.", Toast.LENGTH_LONG).show();
                    } else {
                        // The entered text is saved unquoted into the statement and then shown in
                        // txtEmail.
                        DatabaseManagement.updateTable("Update MatadarFirstYadi set EmailId='" + email_Id + "'," + "isEdited=" + isEdit + " where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                        txtEmail.setText(input.getText().toString());
                    }
                } else {
                    Toast.makeText(VoterDetails.this, "Please Enter Valid EmailId", Toast.LENGTH_SHORT).show();
                    // Opening a new dialog is how the user gets to retry; the earlier dialog has
                    // already closed.
                    getEmailID();
                }
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        alert.show();
    }

    /**
     * Edits the mobile number for select_Cat "0" or the PhoneNo number for "1". The button beside
     * the input picks a number from the contacts, and after saving the user may also add the
     * number to the contact list.
     */
    public void getPhoneNo(final String select_Cat) {
        AlertDialog.Builder alert = new AlertDialog.Builder(VoterDetails.this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage(getResources().getString(R.string.enter_phone));

        final Button buttonAdd = new Button(this);
        buttonAdd.setBackgroundResource(R.drawable.addco);
        // Stored in the field, not a local, so onActivityResult can fill it with a picked
        // contact's number.
        input = new AutoCompleteTextView(this);

        // The suggestion adapter starts empty and nothing here fills it or mPeopleList, so the
        // dropdown stays empty even with a threshold of 1.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPeopleList = new ArrayList<Map<String, String>>();
        LinearLayout lay = new LinearLayout(getApplicationContext());
        input.setAdapter(adapter);
        input.setThreshold(1);
        input.setHint(getResources().getString(R.string.mobile_no));
        // Prefills the existing number unless the field shows the no_num text.
        if (select_Cat.equalsIgnoreCase("0")) {

            if (!txtMobile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num)))
                input.setText(txtMobile.getText().toString());
        } else {
            if (!txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num)))
                input.setText(txtWhatsApp.getText().toString());
        }
        InputFilter[] filterArray = new InputFilter[1];
        // Caps typed input at 12 characters. Text set from a picked contact also passes through
        // this filter.
        filterArray[0] = new InputFilter.LengthFilter(12);
        input.setFilters(filterArray);
        input.setHeight(60);
        input.setWidth(400);
        input.setTextSize(12f);
        buttonAdd.setHeight(40);
        buttonAdd.setWidth(40);

        lay.addView(buttonAdd);
        lay.addView(input);
        alert.setView(lay);

        // Opens the system contact picker; the result is handled under PICK_CONTACT in
        // onActivityResult.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, PICK_CONTACT);
            }
        });

        alert.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Validation uses the raw text, and non-digits other than dots are removed only
                // afterwards, so "12ab34" is accepted and saved as "1234".
                if (isValidPhone(input.getText().toString())) {
                    Cursor cur;
                    int isEdit = 0;
                    String phone_no = "" + input.getText();
                    if (phone_no.equalsIgnoreCase("")) {
                        Toast.makeText(getBaseContext(), "Please Enter Phone no.", Toast.LENGTH_LONG).show();
                        input.requestFocus();
                    } else {
                        SQLiteDatabase database = DatabaseManagement.initDatabase();
                        cur = database.rawQuery("Select isEdit from operatingsettings", null);
                        if (cur.moveToNext()) {
                            isEdit = cur.getInt(0);
                        }
                        // Keeps only digits and dots: "98-76.5" becomes "9876.5".
                        String h = input.getText().toString().replaceAll("[^\\d.]", "");
                        // Writes the table, the visible field and the cached record together, so
                        // list screens built from Constants.data_array agree with the table.
                        if (select_Cat.equalsIgnoreCase("0")) {
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set MobileNo='" + h + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                            txtMobile.setText(h);

                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setMobileNo(h);
                        } else {
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set PhoneNo='" + h + "',isEdited='" + isEdit + "' where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                            txtWhatsApp.setText(h);

                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setPhoneNo(h);
                        }

                        // After a successful save the user is asked whether to add the voter's
                        // name and the saved number to the phone's contacts.
                        DialogBox alert = new DialogBox(VoterDetails.this);
                        alert.get_adb().setMessage("Do you want add Contact into ContactList?");
                        alert.get_adb().setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (select_Cat.equalsIgnoreCase("0"))
                                    WritePhoneContact(txtVoterName.getText().toString(), txtMobile.getText().toString(), VoterDetails.this);
                                else
                                    WritePhoneContact(txtVoterName.getText().toString(), txtWhatsApp.getText().toString(), VoterDetails.this);
                                dialog.cancel();
                            }
                        });

                        alert.get_adb().setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert.get_adb().show();
                    }
                } else {
                    // An invalid number reopens the dialog for the same field, again prefilled
                    // from the view, which still holds the old value.
                    Toast.makeText(getApplicationContext(), "Phone number is not valid", Toast.LENGTH_SHORT).show();
                    if (select_Cat.equalsIgnoreCase("0"))
                        getPhoneNo("0");
                    else
                        getPhoneNo("1");
                }
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Creates a local contact with a display name and one mobile number in a single batch of three
     * inserts: the raw contact, its name row and its phone row.
     */
    public void WritePhoneContact(String displayName, String phonenumber, Context context) {
        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>();
        // Index of the raw contact insert in the batch, which is 0 because the list is empty. The
        // two data inserts refer back to it to get the new raw contact id.
        int rawContactInsertIndex = contentProviderOperations.size();
        // Null account type and name create the contact on the device rather than under a synced
        // account.
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

        // The back reference fills RAW_CONTACT_ID with the id produced by the first operation when
        // the batch is applied.
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName).build());

        // Adds the number typed as mobile, linked to the same raw contact through the same back
        // reference.
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phonenumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());

        try {
            // applyBatch runs the three inserts in order; RemoteException and
            // OperationApplicationException are caught and ignored.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, contentProviderOperations);
        } catch (RemoteException e) {
        } catch (OperationApplicationException e) {
        }
        // The toast is shown after the try block, so it appears even when applyBatch threw.
        Toast.makeText(this, "Contact Saved into ContactList.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the voter row and copies every column into the views. It runs from onCreate, onResume
     * and after caste or color updates, and it also sets SurName, SectionNo and the toggle states.
     */
    public void initData() {
        Cursor cur;

        String str_cons = "";
        try {
            SQLiteDatabase database = DatabaseManagement.initDatabase();
            // For file_type "4" the booth must also match on ConstNo, so booth numbers that repeat
            // across constituencies do not multiply the row.
            if (file_type.equalsIgnoreCase("4"))
                str_cons = " and a.ConstNo=c.ConstNo ";

            // Column order is shared by both branches: 0 SrNo, 1 ConstNo, 2 YadiBhag, 3 HouseNo, 4
            // full name, 5 building, 6 booth name, 7 e-mail, 8 age, 9 sex, 10 MobileNo, 11
            // PhoneNo, 12 Voted, 13 ColourNo, 14 caste, 15 card number, 16 surname, 17 section, 18
            // SocialImpression, 19 status, 20 changed address, 21 birth date, 22 and 23 other
            // info, 24 Is_Visited, 25 to 27 base numbers, 28 area, 29 VoterImage, 30 Aadhaar, 31
            // color details, 32 JPGIMAGE.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                cur = database.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish" +
                        " || \" \" || a.MiddleNameEnglish) as Fullname,b.BuildingEnglish,c.BoothNameEnglish,a.EMailId,a.Age,a.SexEnglish,a.MobileNo,a.PhoneNo" +
                        ",a.Voted,a.ColourNo,d.NameEnglish,a.cardno,a.SurnameEnglish,a.sectionno,a.SocialImpression,a.status,a.CAdd1English,a.DateOfBirth," +
                        "a.Other_Info_1,a.Other_Info_2,a.Is_Visited,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,e.NameEnglish,a.VoterImage,a.AadharCardNo," +
                        "e.Details,v.JPGIMAGE from MatadarFirstYadi a " +
                        "left join SectionwiseAddressSummery b On a.sectionno = b.sectionno and a.YadiBhag = b.YadiBhag " +
                        "left Join Bhag e On a.BhagNo=e.SrNo " +
                        "inner join Booth c On a.YadiBhag = c.SrNo " + str_cons + " Left Join Jat d On a.CastNo=d.SrNo " +
                        "left join Color_Master e On a.ColourNo+1 =e.ID " +
                        "left join VoterImgs v on v.PART_NO=a.YadiBhagBaseNo and v.AC_NO=a.ConstBaseNo and v.SLNOINPART=a.SrNoBaseNo " +
                        " Where a.SrNo ='" + sr_no + "' " +
                        "And a.YadiBhag ='" + yadi_bhag + "' and a.ConstNo='" + constNo + "'", null);
            } else {
                cur = database.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.Surname || \" \" || a.FirstName" +
                        " || \" \" || a.MiddleName ) as Fullname,b.Building,c.Name,a.EMailId,a.Age,a.Sex,a.MobileNo,a.PhoneNo" +
                        ",a.Voted,a.ColourNo,d.Name,a.cardno,a.Surname,a.sectionno,a.SocialImpression,a.status,a.CAdd1,a.DateOfBirth,a.Other_Info_1" +
                        ",a.Other_Info_2,a.Is_Visited,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,e.Name,a.VoterImage,a.AadharCardNo" +
                        ",e.Details,v.JPGIMAGE from MatadarFirstYadi a " +
                        "left join SectionwiseAddressSummery b On a.sectionno = b.sectionno and a.YadiBhag = b.YadiBhag " +
                        "left Join Bhag e On a.BhagNo=e.SrNo " +
                        "inner join Booth c On a.YadiBhag = c.SrNo " + str_cons + " Left Join Jat d On a.CastNo=d.SrNo " +
                        "left join Color_Master e On a.ColourNo+1 =e.ID " +
                        "left join VoterImgs v on v.PART_NO=a.YadiBhagBaseNo and v.AC_NO=a.ConstBaseNo and v.SLNOINPART=a.SrNoBaseNo " +
                        " Where a.SrNo ='" + sr_no + "' " +
                        "And a.YadiBhag ='" + yadi_bhag + "' and a.ConstNo='" + constNo + "'", null);
            }

            // Set before any setChecked call below, so the toggle listeners ignore the state
            // changes that loading makes.
            isLoading = true;
            // The key fields select a single voter; if several rows came back, the last one would
            // win in every view.
            while (cur.moveToNext()) {
                txtVoterName.setText(cur.getString(4));
                // This "sex / age" format is relied on by onDateSet, which parses the age back out
                // after the slash.
                txtSexAge.setText(cur.getString(9) + " / " + cur.getString(8));
                String wardno = "";
                // The label names the first number of the three: ward for "0", "3" and "4", gat
                // for "1" and constituency for "2". The part and serial number labels follow it.
                switch (file_type) {
                    case "0":
                        wardno = getResources().getString(R.string.ward_no) + "/" + getResources().getString(R.string.yadi_bhag) + "/" + getResources().getString(R.string.sr_no);
                        break;
                    case "1":
                        wardno = getResources().getString(R.string.gat_no) + "/" + getResources().getString(R.string.yadi_bhag) + "/" + getResources().getString(R.string.sr_no);
                        break;
                    case "2":
                        wardno = getResources().getString(R.string.const_no) + "/" + getResources().getString(R.string.yadi_bhag) + "/" + getResources().getString(R.string.sr_no);
                        break;
                    case "3":
                        wardno = getResources().getString(R.string.ward_no) + "/" + getResources().getString(R.string.yadi_bhag) + "/" + getResources().getString(R.string.sr_no);
                        break;
                    case "4":
                        wardno = getResources().getString(R.string.ward_no) + "/" + getResources().getString(R.string.yadi_bhag) + "/" + getResources().getString(R.string.sr_no);
                        break;
                }

                // Shows the labels on one line and the values below them, for example
                // "label/label/label" then "12/34/56".
                txtWard.setText(wardno + "\n" + cur.getString(1) + "/" + cur.getString(2) + "/" + cur.getString(0));
                txtHouseNo.setText(cur.getString(3));
                txtCardNo.setText(cur.getString(15));
                // A changed address counts only when it is non-null and not "0", "null" or empty;
                // otherwise an underlined no_add prompt invites entry.
                if (cur.getString(20) != null && !cur.getString(20).equalsIgnoreCase("0") && !cur.getString(20).equalsIgnoreCase("null") && !cur.getString(20).equalsIgnoreCase("")) {
                    txtChAdd.setText("(" + getResources().getString(R.string.new_add) + ") : " + cur.getString(20));
                } else {
                    txtChAdd.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_add) + "</u>"));
                }
                try {
                    // Empty, "null" and values containing one of three fixed date strings all show
                    // the underlined set_birth prompt instead of a date.
                    if (!cur.getString(21).equalsIgnoreCase("") && !cur.getString(21).equalsIgnoreCase("null") && !cur.getString(21).contains("01-Jan-11") && !cur.getString(21).contains("1/1/2011") && !cur.getString(21).contains("01/01/2011"))
                        txtBirth.setText("" + cur.getString(21));
                    else
                        txtBirth.setText(Html.fromHtml("<u>" + getResources().getString(R.string.set_birth) + "</u>"));
                } catch (Exception e) {
                    txtBirth.setText(getResources().getString(R.string.set_birth));
                }

                try {
                    if (!cur.getString(22).equalsIgnoreCase("") && !cur.getString(22).equalsIgnoreCase("null"))
                        txtOtherInfo1.setText("" + cur.getString(22));
                    else
                        txtOtherInfo1.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_other_info) + "</u>"));
                } catch (Exception e) {
                    txtOtherInfo1.setText(getResources().getString(R.string.no_other_info));
                }

                try {
                    if (!cur.getString(23).equalsIgnoreCase("") && !cur.getString(23).equalsIgnoreCase("null"))
                        txtOtherInfo2.setText("" + cur.getString(23));
                    else
                        txtOtherInfo2.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_other_info) + "</u>"));
                } catch (Exception e) {
                    txtOtherInfo2.setText(getResources().getString(R.string.no_other_info));
                }

                // These two fields must be set here before any family action, SMS or print screen
                // reads them.
                SurName = cur.getString(16);
                SectionNo = cur.getString(17);
                txtBooth.setText("(" + getResources().getString(R.string.booth_name) + ") : " + cur.getString(6));

                if (!cur.getString(7).equalsIgnoreCase("") && !cur.getString(7).equalsIgnoreCase("null"))
                    txtEmail.setText(Html.fromHtml("<u>" + cur.getString(7) + "</u>"));
                else
                    txtEmail.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_email) + "</u>"));

                if (!cur.getString(10).equalsIgnoreCase("") && !cur.getString(10).equalsIgnoreCase("null"))
                    txtMobile.setText(cur.getString(10));
                else
                  txtMobile.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_num) + "</u>"));

                if (!cur.getString(11).equalsIgnoreCase("") && !cur.getString(11).equalsIgnoreCase("null"))
                    txtWhatsApp.setText(cur.getString(11));
                else
                    txtWhatsApp.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_num) + "</u>"));

                // Any Voted value except empty or "N" checks the toggle, so "Y" and other codes
                // count as voted.
                if (!cur.getString(12).equalsIgnoreCase("") && !cur.getString(12).equalsIgnoreCase("N")) {
                    btnVoted.setChecked(true);
                } else {
                    btnVoted.setChecked(false);
                }

                // The photo saved in VoterImage wins; JPGIMAGE from VoterImgs, matched on the base
                // numbers, is the fallback, and no_img is shown when both are null.
                if (cur.getBlob(29) != null) {
                    BYTE = cur.getBlob(29);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                    // Reset first, because the stream is a field reused on every load.
                    bytearrayoutputstream.reset();
                    // Recompresses at JPEG quality 20 and decodes again, so the shown photo is the
                    // lower quality copy; the stored blob is not changed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bytearrayoutputstream);
                    BYTE = bytearrayoutputstream.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                    imgPhoto.setImageBitmap(bitmap);
                } else {
                    if (cur.getBlob(32) != null) {
                        BYTE = cur.getBlob(32);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                        bytearrayoutputstream.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bytearrayoutputstream);
                        BYTE = bytearrayoutputstream.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                        imgPhoto.setImageBitmap(bitmap);
                    } else {
                        imgPhoto.setImageDrawable(getResources().getDrawable(R.drawable.no_img));
                    }
                }

                // A null Aadhaar and an empty one both show the underlined no_aadhar text, which
                // the Aadhaar dialog recognises and does not prefill.
                if (cur.getString(30) != null) {
                    if (!cur.getString(30).equalsIgnoreCase(""))
                        txtAadhar.setText(cur.getString(30));
                    else
                        txtAadhar.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_aadhar) + "</u>"));
                } else {
                    txtAadhar.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_aadhar) + "</u>"));
                }

                try {
                    if (!cur.getString(28).equalsIgnoreCase("") && !cur.getString(28).equalsIgnoreCase("Null") && !cur.getString(28).equalsIgnoreCase("0"))
                        txtArea.setText("(" + getResources().getString(R.string.add_area) + ") : " + cur.getString(28));
                    else
                        txtArea.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_area) + "</u>"));
                } catch (Exception e) {
                    txtArea.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_area) + "</u>"));

                }

                // A "*" in SocialImpression checks btnEff and shows the impvoter icon; any other
                // value shows impvoter1. The icon is visible either way.
                if (cur.getString(18).equalsIgnoreCase("*")) {
                    imgEff.setVisibility(View.VISIBLE);
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.impvoter));
                    btnEff.setChecked(true);
                } else {
                    imgEff.setVisibility(View.VISIBLE);
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.impvoter1));
                    btnEff.setChecked(false);
                }

                // Only "Y" unchecks the status toggle, which is the inverse of the mapping the
                // btnStatus listener writes.
                if ("Y".equalsIgnoreCase(cur.getString(19))) {

                    btnStatus.setChecked(false);
                } else {
                    btnStatus.setChecked(true);
                }

                try {
                    // Anything other than "0", empty or "null" in any case counts as visited; a
                    // null value throws and is caught as not visited.
                    if (!cur.getString(24).equalsIgnoreCase("0") && !cur.getString(24).equalsIgnoreCase("") && !cur.getString(24).equalsIgnoreCase("null") && !cur.getString(24).equalsIgnoreCase("NULL")) {
                        btnVisited.setChecked(true);
                    } else {
                        btnVisited.setChecked(false);
                    }
                } catch (Exception e) {
                    btnVisited.setChecked(false);
                }
                // When any of ConstBaseNo, YadiBhagBaseNo or SrNoBaseNo is empty or "null" only
                // the building is shown. Otherwise they form a prefix, for example "(label) :
                // 12/34/56/Block A".
                if (cur.getString(25).equalsIgnoreCase("") || cur.getString(26).equalsIgnoreCase("") || cur.getString(27).equalsIgnoreCase("") || cur.getString(25).equalsIgnoreCase("null") || cur.getString(26).equalsIgnoreCase("null") || cur.getString(27).equalsIgnoreCase("null")) {
                    if (!cur.getString(5).equalsIgnoreCase("") && !cur.getString(5).equalsIgnoreCase("null"))
                        txtAdd.setText("(" + getResources().getString(R.string.address) + ") : " + cur.getString(5));
                    else
                        txtAdd.setText(getResources().getString(R.string.no_add));
                } else {
                    if (!cur.getString(5).equalsIgnoreCase("") && !cur.getString(5).equalsIgnoreCase("null"))
                        txtAdd.setText("(" + getResources().getString(R.string.address) + ") : " + cur.getString(25) + "/" + cur.getString(26) + "/" + cur.getString(27) + "/" + cur.getString(5));
                    else
                        txtAdd.setText(getResources().getString(R.string.no_add));
                }

                try {
                    // A caste of "0" or empty shows "Not Selected"; the catch covers a null caste
                    // name from the left join.
                    if (!cur.getString(14).equalsIgnoreCase("0") && !cur.getString(14).equalsIgnoreCase(null) && !cur.getString(14).equalsIgnoreCase(""))
                        txtCaste.setText(Html.fromHtml("<u>" + cur.getString(14) + "</u>"));
                    else
                        txtCaste.setText(Html.fromHtml("<u>" + "Not Selected" + "</u>"));
                } catch (NullPointerException e) {

                }

                // ColourNo "4" always uses the btnwhite background. Other codes choose a
                // background from the chain below, and every branch uses black text; the label
                // comes from Color_Master, joined on ColourNo+1.
                if (cur.getString(13).equalsIgnoreCase("4")) {
                    txtColor.setText(Html.fromHtml("<u>" + cur.getString(31) + "</u>"));
                    txtColor.setTextColor(Color.BLACK);
                    txtColor.setBackgroundResource(R.drawable.btnwhite);
                } else {
                    color_code = cur.getString(13);
                    txtColor.setText(Html.fromHtml("<u>" + cur.getString(31) + "</u>"));
                    if (color_code.equalsIgnoreCase("11")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_fblue);
                    } else if (color_code.equalsIgnoreCase("10")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_violet);
                    } else if (color_code.equalsIgnoreCase("9")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btnwhite);
                    } else if (color_code.equalsIgnoreCase("8")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_silver);
                    } else if (color_code.equalsIgnoreCase("7"))
                    {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_yellow);
                    } else if (color_code.equalsIgnoreCase("6"))
                    {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_purple);
                    } else if (color_code.equalsIgnoreCase("5"))
                    {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_pink);
                    } else if (color_code.equalsIgnoreCase("4")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_white);
                    } else if (color_code.equalsIgnoreCase("3")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btnred);
                    } else if (color_code.equalsIgnoreCase("2")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btnblue);
                    } else if (color_code.equalsIgnoreCase("1"))
                    {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_yellow);
                    } else if (color_code.equalsIgnoreCase("0")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btngreen);
                    }
                }
            }
            // Cleared again after the loop, and also in the catch, so a failed load does not leave
            // the toggle listeners disabled.
            isLoading = false;
            cur.close();
            database.close();
        } catch (Exception e) {
            isLoading = false;
        }
    }

    /**
     * Returns a grayscale copy of original. A saturation of 0 makes the color filter map each
     * pixel to gray, and original itself is not changed.
     */
    public Bitmap ConvertToBlackAndWhite(Bitmap original) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        // copy with mutable true gives a new ARGB_8888 bitmap that a Canvas can draw into.
        Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        Canvas c = new Canvas(bitmap);
        // Draws the copy onto itself through the filtered paint, replacing its pixels with the
        // gray version.
        c.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Rebuilds the menu each time so the language icon shows the language a tap would switch to.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating keeps repeated calls from adding duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // In English mode the icon shows the language paired with Constants.default_lang, with an
        // empty value meaning English. In any other mode the icon offers English.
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
     * The language item toggles between English and the default language, then restarts this
     * screen so the new locale is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_language) {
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
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // Finishing and restarting with the same intent reloads the layout and strings in
                // the new locale; the zero transitions hide the restart.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // From any non-English mode the toggle always returns to English, whatever
                // default_lang holds.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }

        // Checked separately from the chain above, so this branch runs for any item that is not
        // the language item.
        if (item.getItemId() == R.id.action_download) {
            Intent i = new Intent(this, ShowDetails.class);
            i.putExtra("title", "Booth Download");
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks whether a caste or color applies to this voter or to the whole family, and writes it
     * from the chosen button. Because the dialog returns at once, the method's result does not
     * report that write.
     */
    private boolean UpdateData(final String cate_color, final String cast_col_id) {
        int isEdit = 0;
        Cursor cur;
        SQLiteDatabase database = DatabaseManagement.initDatabase();
        cur = database.rawQuery("Select isEdit from operatingsettings", null);
        if (cur.moveToNext()) {
            isEdit = cur.getInt(0);
        }
        // cate_color "caste" writes CastNo; anything else writes ColourNo. cast_col_id is placed
        // unquoted, so it must be a number taken from a drawer row's tag.
        if (cate_color.equalsIgnoreCase("caste")) {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(VoterDetails.this);
            alert.setTitle(getResources().getString(R.string.app_name));
            alert.setMessage("Set Caste to ");
            final int finalIsEdit = isEdit;
            alert.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The single-voter write uses the three key fields, then initData reloads so
                    // the caste name from the Jat join appears.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set CastNo=" + cast_col_id + ",isEdited=" + finalIsEdit + " where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                    cast_colorflag = true;
                    initData();
                }
            });
            alert.setNegativeButton("Family Member", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Family rows are those in the same part and constituency with this surname in
                    // either the English or the local column, plus the same section and house
                    // number.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set CastNo=" + cast_col_id + ",isEdited=" + finalIsEdit + " where  (SurnameEnglish='" + SurName + "' or Surname='" + SurName + "') and SectionNo='" + SectionNo + "' and HouseNo='" + txtHouseNo.getText().toString() + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                    cast_colorflag = true;
                    initData();
                }
            });
            alert.show();
            // The flag is cleared right after show, before any button can be pressed, so this
            // method always returns false; the button handlers call initData themselves.
            cast_colorflag = false;
        } else {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(VoterDetails.this);
            alert.setTitle(getResources().getString(R.string.app_name));
            alert.setMessage("Set Color to ");
            final int finalIsEdit1 = isEdit;
            alert.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set ColourNo=" + cast_col_id + ",isEdited=" + finalIsEdit1 + " where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                    // Only this voter's cached entry gets the new color; the caste writes do not
                    // touch the cache.
                    Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setColourNo(cast_col_id);

                    cast_colorflag = true;
                    initData();
                }
            });
            alert.setNegativeButton("Family Member", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set ColourNo=" + cast_col_id + ",isEdited=" + finalIsEdit1 + " where  (SurnameEnglish='" + SurName + "' or Surname='" + SurName + "') and SectionNo='" + SectionNo + "' and HouseNo='" + txtHouseNo.getText().toString() + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");

                    // For a family update, other family members change only in the table. Their
                    // cached entries are not updated here.
                    Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setColourNo(cast_col_id);

                    cast_colorflag = true;
                    initData();
                }
            });
            alert.show();
            cast_colorflag = false;
        }
        return cast_colorflag;
    }

    /**
     * Loads the drawer rows: Color_Master details and ids for "color", or Jat names and SrNo
     * matching '%cs%' for anything else. Each row becomes a DataModel of text and id.
     */
    private DataModel[] setData(CharSequence cs, String cate_color) {
        Cursor cur = null;
        SQLiteDatabase database = null;
        try {
            database = DatabaseManagement.initDatabase();

            if (cate_color.equalsIgnoreCase("color")) {
                // Color rows ignore cs and are ordered by id, which is the order imgid expects.
                cur = database.rawQuery("Select details,id from Color_Master order by id", null);
            } else {
                String lang = "";
                if (Constants.LangValue.equalsIgnoreCase("E"))
                    lang = "NameEnglish";
                else
                    lang = "Name";
                // The filter is passed as a bound argument. The name column is NameEnglish when
                // LangValue is "E" and Name otherwise.
                cur = database.rawQuery("Select " + lang + ",SrNo from Jat where " + lang + " like ?  order by SrNo Asc", new String[]{"%" + cs + "%"});
            }

            // The array is sized by the row count and also stored in the field, so a zero-row
            // result returns an empty array, not null.
            drawerItem = new DataModel[cur.getCount()];
            int i = 0;
            if (cur != null) {
                while (cur.moveToNext()) {
                    drawerItem[i] = new DataModel(cur.getString(0), cur.getString(1));
                    i++;
                }
            }
            database.close();
        } catch (Exception e) {

        } finally {
            if (cur != null)
                cur.close();
            if (database != null)
                database.close();
        }
        return drawerItem;
    }

    /**
     * Handles a tap on a drawer row: copies its text into txtCaste or txtColor, then hands the
     * row's tag, the caste or color id, to UpdateData.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
            TextView txt;
            // Caste rows expose their text in textViewName and color rows in item, matching the
            // two row layouts used when the drawer is filled.
            if (selcatse_color.equalsIgnoreCase("caste")) {
                txt = (TextView) view.findViewById(R.id.textViewName);
                txtCaste.setText(txt.getText());
                // The caste name is shown straight away. The table changes only after the user
                // answers UpdateData's dialog.
                cast_colorflag = UpdateData(selcatse_color, txt.getTag().toString());

            } else {
                txt = (TextView) view.findViewById(R.id.item);
                txtColor.setText(txt.getText());
                cast_colorflag = UpdateData(selcatse_color, txt.getTag().toString());

            }
            // UpdateData returns false, so this reload does not run from here; the dialog buttons
            // do the reload.
            if (cast_colorflag) {
                initData();
            }

            // The drawer closes while the scope dialog is still open.
            mDrawerLayout.closeDrawer(Gravity.END);

        }
    }




    /**
     * Offers four actions on the voter photo. Camera and gallery return through onActivityResult,
     * while removal clears VoterImage at once.
     */
    private void saveFullImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Remove Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(VoterDetails.this);
        builder.setTitle("Voter Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // fileUri must be stored before the camera starts, since the result intent
                    // does not carry the file path back.
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name
                    startActivityForResult(takePictureIntent, TAKE_PICTURE);
                } else if (items[item].equals("Choose from Library")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPickerIntent.setType("image/*");
                    // The chooser wraps the pick intent, and SELECT_PICTURE routes the result to
                    // the gallery branch.
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE);

                } else if (items[item].equals("Remove Photo")) {
                    // Clears only VoterImage. initData will then fall back to JPGIMAGE if the
                    // VoterImgs table has one for this voter.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set VoterImage=null where SrNo='" + sr_no + "' and YadiBhag='" + yadi_bhag + "' and ConstNo='" + constNo + "'");
                    imgPhoto.setImageDrawable(getResources().getDrawable(R.drawable.no_img));
                    dialog.dismiss();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds a file under the public Pictures directory, in the folder named by
     * IMAGE_DIRECTORY_NAME, creating the folder if needed. It returns null when the folder cannot
     * be made or the type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // File names follow IMG_yyyyMMdd_HHmmss.jpg, so two captures in the same second would get
        // the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Dispatches on the request code: gallery picks and camera captures are saved to VoterImage,
     * and a picked contact fills the phone dialog's input.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    try {
                        Uri selectedImage = data.getData();

                        // Resolves the picked content Uri to a file path through the DATA column,
                        // which decodeSampledBitmapFromResource needs.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String filePath = cursor.getString(columnIndex);
                        cursor.close();
                        imgPhoto.setVisibility(View.VISIBLE);
                        // Decodes at roughly 500 by 500 or larger, keeping memory use bounded for
                        // large gallery photos.
                        Bitmap yourSelectedImage = decodeSampledBitmapFromResource(filePath, 500, 500);
                        imgPhoto.setImageDrawable(null);
                        imgPhoto.setImageBitmap(yourSelectedImage);
                        IsImageSet = true;

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The downsampled image is stored at JPEG quality 100; initData later
                        // shows a quality 20 copy of it.
                        yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] bmArray = byteArrayOutputStream.toByteArray();

                        SQLiteDatabase database;
                        database = DatabaseManagement.initDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("VoterImage",bmArray);
                        // ContentValues binds the image bytes as a blob, while the key values are
                        // put into the where text.
                        database.update("MatadarFirstYadi", cv, "SrNo='" + sr_no+ "' and YadiBhag='" +yadi_bhag +"' and ConstNo='"+ constNo+"'", null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK saves the capture. A cancelled camera leaves the table and the
                // view unchanged.
                previewCapturedImage();
            }
        }else if (requestCode == PICK_CONTACT) {
            // This branch does not check resultCode; a cancelled picker returns null data and is
            // skipped by this test.
            if (data != null) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver()
                        .query(uri, null, null, null, null);

                if (cursor.moveToFirst()) {
                    String id = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));

                    // Phone rows are queried only when HAS_PHONE_NUMBER is 1.
                    if (Integer
                            .valueOf(cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) == 1) {

                        // Reads every phone row of the chosen contact through
                        // CommonDataKinds.Phone, filtered by its contact id.
                        Cursor pCur = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + id, null, null);
                        while (pCur.moveToNext()) {
                            // "+91" is removed, so a stored "+91 98..." becomes " 98..."; the save
                            // handler later strips the space.
                            String contactNumber = pCur
                                    .getString(pCur
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("+91", "");
                            // Each number overwrites the last, so a contact with several numbers
                            // fills the input with its last one.
                            input.setText(contactNumber);
                        }
                    }
                }
            }
        }
    }

    /*
     * Display the captured image in the ImageView and store it for the voter
     */
    private void previewCapturedImage() {
        // Decodes the captured file, saves it to VoterImage and shows a 500 by 500 copy. Only
        // NullPointerException is caught, which covers a missing file or a null fileUri.
        try {
            imgPhoto.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // downsizing image
            options.inSampleSize = 8;
            // The sample size of 8 divides each side by 8, so a 4000 by 3000 capture decodes to
            // 500 by 375.
            Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

            // The view copy is stretched to a square 500 by 500 without keeping the aspect ratio.
            Bitmap imagePhoto = Bitmap.createScaledBitmap(bitmap, 500, 500, false);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The stored bytes come from the 1/8 sampled decode, not from the square copy shown in
            // the view.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bmArray = byteArrayOutputStream.toByteArray();

            SQLiteDatabase database;
            database = DatabaseManagement.initDatabase();
            ContentValues cv = new ContentValues();
            cv.put("VoterImage",bmArray);
            // Same keyed blob update as the gallery branch.
            database.update("MatadarFirstYadi", cv, "SrNo='" + sr_no+ "' and YadiBhag='" +yadi_bhag +"' and ConstNo='"+ constNo+"'", null);

            imgPhoto.setImageDrawable(null);
            imgPhoto.setImageBitmap(imagePhoto);
            IsImageSet = true;
            Toast.makeText(getApplicationContext(), "done", Toast.LENGTH_LONG).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private Bitmap rotateImage(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        Bitmap rotatedBitmap = null;
        matrix.postRotate(angle);
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {

            bitmap.recycle();
            long timest = new Date().getTime();
            CharSequence file_type = DateFormat.format("MM-dd-yy-hh-mm-ss", timest);
            String file_path = Environment.getExternalStorageDirectory() + "/RYB_pic/" + file_type.toString() + ".jpg";
            if (file_path != null && new File(file_path).exists()) {
                new File(file_path).delete();
            }

            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    // compress the image most efficiently
    public static Bitmap decodeSampledBitmapFromResource(String fp, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Two passes: the first with inJustDecodeBounds only reads the image size into options
        // without allocating pixels, and the second decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fp, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fp, options);
    }

    /**
     * Picks a sample size from the smaller of the rounded height and width ratios, so the decoded
     * image stays at least about the requested size on both sides.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images that already fit within the request keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // For 2000 by 1500 with a 500 by 500 request, the ratios are 4 and 3, so 3 is chosen
            // and the decode is about 667 by 500.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Resolves a content Uri to its DATA path with a managed cursor, taking the first row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Returns the message text from SmsSetting, or an empty string when sending is disabled or the
     * table cannot be read. The callers treat the empty result as not set up.
     */
    public String CheckSmsSetting() {
        String status = "", sms = "";
        Cursor cur;
        try {
            SQLiteDatabase database = DatabaseManagement.initDatabase();
            cur = database.rawQuery("select * from SmsSetting", null);

            // All rows are read and the last one wins, with column 0 taken as the status and
            // column 1 as the message.
            while (cur.moveToNext()) {
                status = cur.getInt(0) + "";
                sms = cur.getString(1);
            }

            // A status of "0" blanks the message, so a disabled setting looks the same to callers
            // as a missing one.
            if (status.equalsIgnoreCase("0"))
                sms = "";
        } catch (Exception e) {

        }
        return sms;
    }

    /**
     * Reloads the record whenever the screen returns, so edits made on SMS, list or print screens
     * are shown here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Builds the message text for this voter or the family. The setting from GetData lists field
     * tokens joined by "#", then a "$", then an optional closing line. For example
     * "Srno#VoterName$Thanks" gives a serial line and a name line for each voter, then
     * "\n-Thanks".
     */
    public String sendSmsSequence(boolean isFamily) {

        StringBuilder stringBuilder = new StringBuilder();

        try {
            GetData data = new GetData();
            // getSetting("0") supplies the layout; only the first "$" part and the part after it
            // are used.
            String sms_details = data.getSetting("0");
            String[] spl_sms_details = sms_details.split("\\$");
            String[] images = spl_sms_details[0].split("#");
            Cursor cur;
            String wardno = "";
            try {
                SQLiteDatabase database = DatabaseManagement.initDatabase();
                String str_cons = "";
                // Same booth join rule as initData: file_type "4" also matches ConstNo.
                if (file_type.equalsIgnoreCase("4"))
                    str_cons = " and a.ConstNo=c.ConstNo ";

                // The family query matches the surname in either language, the house number and
                // the section within this part and constituency. The single query adds SrNo, and
                // group by SrNo keeps each voter once.
                if (isFamily) {
                    cur = database.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted" +
                            ",c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname" +
                            " from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " + str_cons +
                            " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno" +
                            " where a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + constNo + "' and (a.surnameenglish='" + SurName + "' " +
                            "or a.surname='" + SurName + "') and a.houseno='" + txtHouseNo.getText() + "' and a.sectionno='" + SectionNo + "' group by a.SrNo", null);
                } else {
                    cur = database.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted" +
                            ",c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname" +
                            " from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " + str_cons +
                            " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno" +
                            " where a.YadiBhag='" + yadi_bhag + "' and a.ConstNo='" + constNo + "' and (a.surnameenglish='" + SurName + "' " +
                            "or a.surname='" + SurName + "') and a.houseno='" + txtHouseNo.getText() + "' and a.sectionno='" + SectionNo + "' and a.SrNo='" + sr_no + "' group by a.SrNo", null);
                }
                // The first operatingsettings row gives the candidate line (English or local
                // column) and the contestant line, each starting with a newline.
                Cursor cur1 = database.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
                String from = "", cname = "";
                if (cur1.moveToNext()) {
                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        from = "\n" + getResources().getString(R.string.from) + "-" + cur1.getString(0);
                        cname = "\n" + cur1.getString(2);
                    } else {
                        from = "\n" + getResources().getString(R.string.from) + "-" + cur1.getString(1);
                        cname = "\n" + cur1.getString(3);
                    }
                }

                // Each voter row repeats the token list, so a family message holds one block per
                // member, in query order.
                while (cur.moveToNext()) {
                    // The label for the constituency value is ward for "0", gat for "1" and
                    // constituency for every other file_type.
                    if (file_type.equalsIgnoreCase("0"))
                        wardno = "\n" + getResources().getString(R.string.ward_no);
                    else if (file_type.equalsIgnoreCase("1"))
                        wardno = "\n" + getResources().getString(R.string.gat_no);
                    else
                        wardno = "\n" + getResources().getString(R.string.const_no);

                    // English mode reads the English name (4), English booth name (5) and English
                    // building (9). The local branch reads columns 14, 8 and 10 instead.
                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        for (String s1 : images) {
                            if (s1.equalsIgnoreCase("Srno")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.sr_no));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(0));
                            } else if (s1.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                stringBuilder.append(wardno);
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(1));
                                stringBuilder.append("\n");
                            } else if (s1.equalsIgnoreCase("BoothName")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.booth_no));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(2));
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.booth_name));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(5));
                            } else if (s1.equalsIgnoreCase("VoterName")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.name));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(4));
                            } else if (s1.equalsIgnoreCase("Candidate Name")) {
                                stringBuilder.append(from);
                            } else if (s1.equalsIgnoreCase("Election Name")) {
                                stringBuilder.append(cname);
                            } else if (s1.equalsIgnoreCase("Address")) {

                                // When the three base numbers are all empty only the building is
                                // written; otherwise "const/part/serial/building".
                                if (cur.getString(11).equalsIgnoreCase("") && cur.getString(12).equalsIgnoreCase("") && cur.getString(13).equalsIgnoreCase("")) {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(getResources().getString(R.string.address));
                                    stringBuilder.append("-");
                                    stringBuilder.append(cur.getString(9));
                                    stringBuilder.append("\n");
                                } else {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(getResources().getString(R.string.address));
                                    stringBuilder.append("-");
                                    stringBuilder.append(cur.getString(11));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(12));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(13));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(9));
                                    stringBuilder.append("\n");
                                }
                            } else if (s1.equalsIgnoreCase("Image")) {
                                // The Image token adds no text. It decodes the Base64 image in
                                // SmsSetting row id 1 into whatappimage, and the last row read
                                // wins.
                                byte[] imgbyte = null;
                                Cursor cur4 = database.rawQuery("select Image from SmsSetting where id=1", null);
                                while (cur4.moveToNext()) {
                                    imgbyte = Base64.decode(cur4.getString(0), Base64.DEFAULT);
                                }

                                if (imgbyte != null) {
                                    whatappimage = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                                }
                            }
                        }
                    } else {
                        // Same token handling as the English branch, but using the local language
                        // name, booth name and building columns.
                        for (String s : images) {
                            if (s.equalsIgnoreCase("Srno")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.sr_no));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(0));
                            } else if (s.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                stringBuilder.append(wardno);
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(1));
                                stringBuilder.append("\n");
                            } else if (s.equalsIgnoreCase("BoothName")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.booth_no));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(2));
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.booth_name));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(8));
                            } else if (s.equalsIgnoreCase("VoterName")) {
                                stringBuilder.append("\n");
                                stringBuilder.append(getResources().getString(R.string.name));
                                stringBuilder.append("-");
                                stringBuilder.append(cur.getString(14));
                            } else if (s.equalsIgnoreCase("Candidate Name")) {
                                stringBuilder.append(from);
                            } else if (s.equalsIgnoreCase("Election Name")) {
                                stringBuilder.append(cname);
                            } else if (s.equalsIgnoreCase("Address")) {
                                if (cur.getString(11).equalsIgnoreCase("") && cur.getString(12).equalsIgnoreCase("") && cur.getString(13).equalsIgnoreCase("")) {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(getResources().getString(R.string.address));
                                    stringBuilder.append("-");
                                    stringBuilder.append(cur.getString(10));
                                    stringBuilder.append("\n");
                                } else {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(getResources().getString(R.string.address));
                                    stringBuilder.append("-");
                                    stringBuilder.append(cur.getString(11));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(12));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(13));
                                    stringBuilder.append("/");
                                    stringBuilder.append(cur.getString(10));
                                    stringBuilder.append("\n");
                                }
                            } else if (s.equalsIgnoreCase("Image")) {
                                byte[] imgbyte = null;
                                Cursor cur4 = database.rawQuery("select Image from SmsSetting where id=1", null);
                                while (cur4.moveToNext()) {
                                    imgbyte = Base64.decode(cur4.getString(0), Base64.DEFAULT);
                                }

                                if (imgbyte != null) {
                                    whatappimage = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                                }
                            }
                        }
                    }
                }

                // The closing line is added once after all voter blocks, and only when text
                // follows the "$".
                if (spl_sms_details.length > 1) {
                    if (!spl_sms_details[1].equalsIgnoreCase("")) {
                        stringBuilder.append("\n");
                        stringBuilder.append("-");
                        stringBuilder.append(spl_sms_details[1]);
                    }
                }
            } catch (Exception e) {

            }
        } catch (NullPointerException e) {

        }
        // Any exception is swallowed, so the caller gets whatever text was built before the
        // failure, possibly empty.
        return stringBuilder.toString();
    }

    /**
     * Saves inImage to the media store under the title "Title" and returns its content Uri. Each
     * call adds another image to the gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap itself; the JPEG bytes built above are not used for the
        // insert.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Stores the chosen printer type and opens its printing screen with the voter key, surname,
     * house and section; positions other than 1 and 2 open nothing.
     */
    public void OpenPrintingActivity(int position){
        Bundle bundle = new Bundle();
        bundle.putString("SRNO", sr_no);
        bundle.putString("PARTNO", yadi_bhag);
        bundle.putString("SURNAME", SurName);
        bundle.putString("CONSTNO", constNo);
        bundle.putString("HOUSENO", txtHouseNo.getText().toString());
        bundle.putString("SECTIONNO", SectionNo);
        bundle.putString("file_type", file_type);
        // Saving before the switch means even position 0 is stored, which makes the button ask
        // again next time.
        DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt1="+position);
        // 1 opens MainActivity_Mate and 2 opens MainActivity_Bt, matching the order of the chooser
        // items after the heading.
        switch (position){
            case 1:
                Intent intent1 = new Intent(VoterDetails.this, MainActivity_Mate.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(VoterDetails.this, MainActivity_Bt.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
        }
    }


/**
 * Background drawables for the color drawer, passed to CustomListAdapter together with the
 * Color_Master rows; the trailing numbers are the row positions.
 */
public Integer[] imgid = new Integer[]{
     R.drawable.btngreen,	//0
     R.drawable.btn_orange,	//1
     R.drawable.btnblue,	//2
     R.drawable.btnred,		//3
     R.drawable.btnwhite,	//4
     R.drawable.btn_pink,	//5
     R.drawable.btn_purple,	//6
     R.drawable.btn_yellow,	//7
     R.drawable.btn_silver,	//8
     R.drawable.btn_white,	//9
     R.drawable.btn_violet,	//10
     R.drawable.btn_fblue	//11
};


    public String[] itemname = new String[] {
            "Fix",
            "Known",
            "Doubtful",
            "Opposite",
            "Unknown",
            "Android Folder",
            "VLC Player",
            "Cold War",
            "FireFox",
            "UC Browser",
            "Android Folder",
            "VLC Player"
    };


public String[] colorcode = new String[] {
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11"
};


}
