/*
 * Shows one MatadarFirstYadi record, chosen by the sr_no, yadi_bhag and constNo intent extras, and
 * lets the user edit its fields in place. initData runs a single joined query and pushes the row
 * into the views. While it does so, isLoading is set so the switch listeners do not write back.
 * Each edit handler then issues one UPDATE limited by voterKey, and several also patch the
 * in-memory entry that Constants.searchForVoter returns for the same key. Dialogs and the
 * right-hand drawer pick caste, colour, area, phone, email, birth date and photo, and the camera,
 * gallery and contact pickers report back through onActivityResult. Other buttons pass the record
 * key to SMS, search, printing and share screens, and imagSmsSequence builds a text summary on a
 * background task, renders it as an image and sends it with an ACTION_SEND intent.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.database.CursorWrapper;
import android.database.DatabaseUtils;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.util.Log;
import android.util.Patterns;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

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
 * Extends the framework Activity directly. The right-hand DrawerLayout panel is shared by the
 * caste and colour pickers, and selcatse_color records which of them filled it last, so the item
 * click handler knows which view id and which column to use.
 */
public class NewVoterDetails extends Activity {

    /**
     * sr_no, yadi_bhag and constNo together form the key of the displayed row; voterKey, the
     * queryArgs calls and the extras handed to other screens all reuse them. file_type begins as
     * empty text, but onCreate overwrites it from the extras. It then chooses the constituency
     * label, the extra Booth join condition and the label in built messages.
     */
    private String sr_no, yadi_bhag, constNo, sms_details, file_type = "";
    private TextView txtVoterName, txtSexAge, tvconstno, txtHouseNo, txtCardNo, txtAdd, txtChAdd, txtArea, txtBooth, txtMobile, txtWhatsApp, txtCaste, txtColor, txtOtherInfo1, txtOtherInfo2, lblconstno, txtVoted;
    private ImageView btnSms, btnVoted, btnShare, btnwhatSms, btnPrint, imgEff;
    ImageView btnSameAddress, btnFamily, btnSameBooth;
    private Switch btnVisited, swEffective, swVoted;
    private ImageView imgPhoto;
    /**
     * color_code keeps the ColourNo text last shown by initData. SurName and SectionNo come from
     * columns 16 and 17 of the same query. Together with the displayed house number they define
     * the family that the SMS, share and family-update queries match.
     */
    private String color_code, SurName, SectionNo;
    DrawerItemCustomAdapter rightadapter;
    DataModel[] drawerItem = null;
    private EditText inputSearch, edtAadhar, edtMobile, edtWhatsApp, edtEmail, edtBirth;
    ListView rightlist;
    /**
     * Anchored pattern for exactly twelve digits whose first digit is 2 to 9. For example,
     * 234567890123 passes, while 123456789012 fails on its first digit and 23456789012 fails on
     * its length of eleven.
     */
    private static Pattern aadhaarPattern = Pattern.compile("^[2-9]{1}[0-9]{11}$");
    private Calendar cal;
    DrawerLayout mDrawerLayout;
    private View mDrawerList;
    ActionBarDrawerToggle toggle;
    Uri fileUri; // file url to store image
    /**
     * Seed values for the birth-date pickers. month is zero-based as DatePickerDialog expects, so
     * a stored month of 3 is held here as 2.
     */
    private int day, month, year;
    /**
     * Name of the folder that getOutputMediaFile creates under the shared Pictures directory for
     * camera captures.
     */
    public static String IMAGE_DIRECTORY_NAME = "voterimage";
    /**
     * Request code for the camera intent; onActivityResult handles it as case 2, which calls
     * previewCapturedImage.
     */
    static int TAKE_PICTURE = 2;
    /**
     * Selector accepted by getOutputMediaFile; any other value makes that method return null. It
     * equals PICK_CONTACT, but this class passes it only to getOutputMediaFileUri and not as a
     * request code.
     */
    static int MEDIA_TYPE_IMAGE = 3;
    FrameLayout linout;
    private Switch btnStatus;
    private TextView tvsrno, tvboothno, txtvdetails, right_nav_header, txtBirth, txtEmail, txtAadhar;
    /**
     * Request code for the contact picker launched from the getPhoneNo dialog. The result fills
     * the input field of the dialog currently open.
     */
    static final int PICK_CONTACT = 3;
    /**
     * Main-thread handler created in onCreate. imagSmsSequence posts updater on it from its
     * background task, and onDestroy removes that runnable.
     */
    Handler handler;
    /**
     * Set by imagSmsSequence to a runnable that writes the built message into txtvdetails and
     * reposts itself every 500 ms until onDestroy removes it.
     */
    Runnable updater;
    /**
     * Header image decoded from SmsSetting by the message builders. It is not cleared between
     * shares, so an image decoded during an earlier build stays in use until a later build
     * replaces it.
     */
    Bitmap whatappimage;
    private FloatingActionMenu fab_menu;

    private final int REQUEST_CODE = 99;
    /**
     * Request code for the gallery chooser, handled as case 1 in onActivityResult.
     */
    int SELECT_PICTURE = 1;
    /**
     * Set to true after a gallery or camera photo has been stored and shown.
     */
    boolean IsImageSet = false;
    /**
     * True while initData copies database values into the switches. Calling setChecked fires their
     * listeners, and each listener returns at once while this flag is set, so loading a record
     * does not rewrite it with a new isEdited value.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView inflates the layout, or the views
        // would take the default theme's attributes.
        setTheme(AppController.CurrentTheme); // Set App theme
        setContentView(R.layout.new_voter_details);
        // This stream has to exist before initData runs at the end of onCreate, because the photo
        // branch resets and reuses it. Without it the photo code throws, the catch in initData
        // absorbs the exception, and the rest of the fill is skipped.
        bytearrayoutputstream = new ByteArrayOutputStream();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Built on the main thread, so anything posted to it, including the background task's
        // updater, runs on the UI thread.
        handler = new Handler();
        try {
            // The extras carry the record key as strings. A missing sr_no, yadi_bhag or constNo
            // stays null, and sqlValue then turns it into the quoted text null, so no row matches.
            sr_no = getIntent().getStringExtra("sr_no");
            yadi_bhag = getIntent().getStringExtra("yadi_bhag");
            constNo = getIntent().getStringExtra("constNo");
            file_type = getIntent().getExtras().getString("file_type");
        } catch (NumberFormatException e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        String lang = "E";
        if (Constants.LangValue.equalsIgnoreCase(lang)) {
            setTitle(getResources().getString(R.string.voter_details));
        } else {
            setTitle(getResources().getString(R.string.voter_details));
        }

        // initView must run before any listener below is attached, because those calls dereference
        // the fields it fills.
        initView();

        // The right panel has a search box, a header and a list, and the caste picker and colour
        // picker both reuse them.
        mDrawerList = (View) findViewById(R.id.nav_right_view);
        rightlist = (ListView) mDrawerList.findViewById(R.id.rightlist);
        inputSearch = (EditText) mDrawerList.findViewById(R.id.inputSearch);
        right_nav_header = (TextView) mDrawerList.findViewById(R.id.right_nav_header);

        // The panel is sized to half the screen width; on a screen 1080 pixels wide it becomes 540
        // pixels.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams) mDrawerList
                .getLayoutParams();
        params.width = width;
        mDrawerList.setLayoutParams(params);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is built without a toolbar. It is registered as the drawer listener and
        // synced so its state matches the drawer's state when the screen opens.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        // Each change in the search box reruns the Jat LIKE query through setData and rebuilds the
        // list adapter. The search box is visible only for the caste picker, so the type is fixed
        // to caste here.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Clearing drawerItem first matters. If the query throws, setData returns the
                // cleared value, the null check below fails, and the list keeps its previous
                // adapter.
                drawerItem = null;
                drawerItem = setData(cs, "caste");
                if (drawerItem != null) {
                    rightadapter = new DrawerItemCustomAdapter(NewVoterDetails.this,
                            R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightadapter.notifyDataSetChanged();
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // An empty or "null" result from CheckSmsSetting means SMS is switched off or not set up,
        // so the user is sent to SMSSettings instead. Otherwise SMSDemo receives the record key
        // plus surname, house number, section number and file type.
        btnSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The result is stored in a field, but each click reads the settings again, so
                // changes made in SMSSettings take effect on the next tap.
                sms_details = CheckSmsSetting();
                if (sms_details.equalsIgnoreCase("") || sms_details.equalsIgnoreCase("null")) {
                    Toast.makeText(NewVoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(NewVoterDetails.this, SMSSettings.class);
                    Bundle b = new Bundle();
                    b.putString("language", "");
                    i.putExtras(b);
                    startActivity(i);
                } else {
                    Intent i = new Intent(NewVoterDetails.this, SMSDemo.class);
                    Bundle b = new Bundle();
                    b.putString("SRNO", sr_no);
                    b.putString("YADIBHAG", yadi_bhag);
                    b.putString("CONSTNO", constNo);
                    // Concatenating with "" turns a null SurName into the text null rather than a
                    // null extra.
                    b.putString("SURNAME", "" + SurName);
                    b.putString("HOUSENO", txtHouseNo.getText() + "");
                    b.putString("SECTIONNO", SectionNo + "");
                    b.putString("file_type", file_type);
                    i.putExtras(b);
                    startActivity(i);
                }
            }
        });

        // Sharing needs two things: an enabled SMS setting, and a WhatsApp number field that is
        // neither empty nor the no_num placeholder. The first dialog picks single voter or family,
        // and sendwhatapp then asks whether to add the header image.
        btnwhatSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sms_details = CheckSmsSetting();
                if (sms_details.equalsIgnoreCase("") || sms_details.equalsIgnoreCase("null")) {
                    Toast.makeText(NewVoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(NewVoterDetails.this, SMSSettings.class);
                    Bundle b = new Bundle();
                    b.putString("language", "");
                    i.putExtras(b);
                    startActivity(i);
                } else {
                    // The placeholder is compared as plain text. initData sets it through
                    // Html.fromHtml with underline tags, and getText().toString() drops the tags.
                    if (txtWhatsApp.getText().toString().equalsIgnoreCase("") || txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                        Toast.makeText(NewVoterDetails.this, "Please Add Whatsapp No", Toast.LENGTH_SHORT).show();
                    } else {
                        // The positive button is "Single Voter" and the negative is "With Family";
                        // they reach sendwhatapp as false and true respectively.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
                        builder.setMessage("Select Whatsapp SMS Type.");
                        builder.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    sendwhatapp(false);
                                } catch (Exception e) {
                                }
                            }
                        });
                        builder.setNegativeButton("With Family", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                sendwhatapp(true);
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
        // Opens SearchList in booth_wise_voter_list mode, passing yadi_bhag, surname, section and
        // constituency as separate extras.
        btnSameBooth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent sameBooth = new Intent(NewVoterDetails.this, SearchList.class);

                sameBooth.putExtra("activity_name", "booth_wise_voter_list");
                sameBooth.putExtra("file_type", file_type);
                sameBooth.putExtra("yadi_bhag", yadi_bhag);
                sameBooth.putExtra("name", SurName);
                sameBooth.putExtra("section_no", SectionNo);
                sameBooth.putExtra("const_no", constNo);
                // The parameter is "#" followed by constNo, so for constNo 12 it is "#12".
                sameBooth.putExtra("parameter", "#" + constNo);
                startActivity(sameBooth);
            }
        });


        // Opens SearchList in address_summary mode for the displayed house number and address.
        btnSameAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent sameBooth = new Intent(NewVoterDetails.this, SearchList.class);

                sameBooth.putExtra("activity_name", "address_summary");
                sameBooth.putExtra("file_type", file_type);
                sameBooth.putExtra("house_no", txtHouseNo.getText().toString());
                sameBooth.putExtra("name", SurName);
                sameBooth.putExtra("section_no", SectionNo);
                sameBooth.putExtra("const_no", constNo);
                // Joins the displayed address and yadi_bhag with "#". An address shown as
                // "10/25/300/Hall" with yadi_bhag 25 gives "10/25/300/Hall#25".
                sameBooth.putExtra("parameter", txtAdd.getText() + "#" + yadi_bhag);
                startActivity(sameBooth);
            }
        });

        // Opens a number dialog for the Aadhar field. It pre-fills the current value and saves
        // only text that passes isValidAadharNo.
        txtAadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final Dialog d = new Dialog(NewVoterDetails.this);
                d.setContentView(R.layout.custom);
                d.setCancelable(false);
                d.setTitle(getResources().getString(R.string.app_name));
                final EditText text = (EditText) d.findViewById(R.id.etNotes);
                text.setHint(getResources().getString(R.string.enter_aadhar));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The length filter allows 14 characters, but isValidAadharNo needs exactly 12
                // digits, so 13 or 14 digits are refused when saving.
                text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                // The no_aadhar placeholder is left out of the edit box, so the user starts from
                // an empty field.
                if (!txtAadhar.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_aadhar))) {
                    text.setText(txtAadhar.getText().toString());
                }
                // The button found as btnCancel only closes the dialog. The one found as
                // dialogButtonOK, below, validates and saves.
                Button ok = (Button) d.findViewById(R.id.btnCancel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        d.dismiss();
                    }
                });

                Button cancel = (Button) d.findViewById(R.id.dialogButtonOK);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Empty input or a single 0 is refused before the pattern check, and
                            // the dialog stays open.
                            if (text.getText().toString().equalsIgnoreCase("") || text.getText().toString().equalsIgnoreCase("0")) {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_aadhar), Toast.LENGTH_LONG).show();
                            } else if (isValidAadharNo(text.getText().toString())) {
                                // isEdit is read from the first operatingsettings row (0 when the
                                // table is empty) and written into isEdited alongside the change.
                                // Most other edit handlers in this class repeat the same read.
                                int isEdit = 0;
                                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                                if (c.moveToNext()) {
                                    isEdit = c.getInt(0);
                                }
                                txtAadhar.setText(text.getText().toString());

                                // sqlValue escapes quotes in the value, and voterKey limits the
                                // UPDATE to this voter's row.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set AadharCardNo=" + sqlValue(txtAadhar.getText().toString()) + ",isEdited='" + isEdit + "'" + voterKey());

                                d.dismiss();
                            } else {
                                Toast.makeText(NewVoterDetails.this, getResources().getString(R.string.enter_aadhar), Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                d.show();
            }
        });


        // Printing needs the same SMS setting as sharing. If it is missing, the user goes to
        // SMSSettings, this time with no language extra.
        btnPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sms_details = CheckSmsSetting();
                if (sms_details.equalsIgnoreCase("") || sms_details.equalsIgnoreCase("null")) {
                    Toast.makeText(NewVoterDetails.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(NewVoterDetails.this, SMSSettings.class);
                    Bundle b = new Bundle();
                    i.putExtras(b);
                    startActivity(i);
                } else {
                    try {
                        SQLiteDatabase db = DatabaseManagement.initDatabase();
                        // ExtraInt1 holds the printer choice that OpenPrintingActivity saved.
                        // Loading it into Constants.printerindex lets a saved choice skip the
                        // chooser.
                        Cursor c = db.rawQuery("Select ExtraInt1 from operatingsettings", null);
                        if (c.moveToNext()) {
                            int index = c.getInt(0);
                            Constants.printerindex = index;
                        }
                        db.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // With no saved choice the list is shown. Its first entry is a heading, and
                    // picking it passes 0, which OpenPrintingActivity stores but starts nothing
                    // for, so the chooser appears again next time.
                    if (Constants.printerindex == 0) {
                        final CharSequence[] items = {"Choose an Printer Type", "MATE/DYNO/NEW BALAJI", "BALAJI"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                OpenPrintingActivity(item);
                                // The choice is also kept in Constants.printerindex, although the
                                // next click reloads it from ExtraInt1 first.
                                Constants.printerindex = item;
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // A saved index goes straight to OpenPrintingActivity, which writes it
                        // back to ExtraInt1 unchanged.
                        int index = Constants.printerindex;
                        OpenPrintingActivity(index);
                    }
                }
            }
        });

        // Opens the area dialog, which writes the picked Bhag SrNo to BhagNo.
        txtArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getArea(txtArea);
            }
        });

        // Free-text dialog for Other_Info_1. It starts from the current text unless that text is
        // the no_other_info placeholder.
        txtOtherInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final Dialog d = new Dialog(NewVoterDetails.this);
                d.setContentView(R.layout.custom);
                d.setCancelable(false);
                d.setTitle(getResources().getString(R.string.app_name));
                final EditText text = (EditText) d.findViewById(R.id.etNotes);
                text.setHint(getResources().getString(R.string.enter_other));
                // As with the Aadhar field, the placeholder is compared as plain text and kept out
                // of the edit box.
                if (!txtOtherInfo1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_other_info))) {
                    text.setText(txtOtherInfo1.getText().toString());
                }
                Button ok = (Button) d.findViewById(R.id.btnCancel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        d.dismiss();
                    }
                });

                Button cancel = (Button) d.findViewById(R.id.dialogButtonOK);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Empty or 0 input puts the set_info prompt in the field and leaves
                            // the database unchanged.
                            if (text.getText().toString().equalsIgnoreCase("") || text.getText().toString().equalsIgnoreCase("0")) {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_other), Toast.LENGTH_LONG).show();
                                txtOtherInfo1.setText(getResources().getString(R.string.set_info));
                            } else {
                                int isEdit = 0;
                                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                                if (c.moveToNext()) {
                                    isEdit = c.getInt(0);
                                }
                                String otherinfo = text.getText().toString();
                                // The character class covers whitespace, '(', the range ')' to '+'
                                // (that is ')', '*' and '+'), '.', '^' and ':'. Each match becomes
                                // a space and the result is trimmed, so "(note: pay)" becomes
                                // "note  pay".
                                otherinfo = otherinfo.replaceAll("[\\s()-+.^:]", " ");
                                otherinfo = otherinfo.trim();
                                txtOtherInfo1.setText(otherinfo);

                                // The cleaned text is read back from the view and escaped by
                                // sqlValue before it goes into Other_Info_1.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Other_Info_1=" + sqlValue(txtOtherInfo1.getText().toString()) + ",isEdited='" + isEdit + "'" + voterKey());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        d.dismiss();
                    }
                });

                d.show();
            }
        });

        // Same flow as the Other_Info_1 dialog, but it reads and saves Other_Info_2.
        txtOtherInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                final Dialog d = new Dialog(NewVoterDetails.this);
                d.setContentView(R.layout.custom);
                d.setCancelable(false);
                d.setTitle(getResources().getString(R.string.app_name));
                final EditText text = (EditText) d.findViewById(R.id.etNotes);

                text.setHint(getResources().getString(R.string.enter_other));
                if (!txtOtherInfo2.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_other_info))) {
                    text.setText(txtOtherInfo2.getText().toString());
                }
                Button ok = (Button) d.findViewById(R.id.btnCancel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        d.dismiss();
                    }
                });

                Button cancel = (Button) d.findViewById(R.id.dialogButtonOK);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        try {
                            if (text.getText().toString().equalsIgnoreCase("") || text.getText().toString().equalsIgnoreCase("0")) {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_other), Toast.LENGTH_LONG).show();
                                txtOtherInfo2.setText(getResources().getString(R.string.set_info));
                            } else {
                                int isEdit = 0;
                                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                                if (c.moveToNext()) {
                                    isEdit = c.getInt(0);
                                }
                                String otherinfo = text.getText().toString();
                                otherinfo = otherinfo.replaceAll("[\\s()-+.^:]", " ");
                                otherinfo = otherinfo.trim();
                                txtOtherInfo2.setText(otherinfo);
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set Other_Info_2=" + sqlValue(txtOtherInfo2.getText().toString()) + ",isEdited='" + isEdit + "'" + voterKey());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        d.dismiss();
                    }
                });

                d.show();
            }
        });

        // Dialog for the changed address. It uses the same clean-up as the other-info fields, with
        // ',' added to the replaced characters.
        txtChAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final Dialog d = new Dialog(NewVoterDetails.this);
                d.setContentView(R.layout.custom);
                d.setCancelable(false);
                d.setTitle(getResources().getString(R.string.app_name));
                final EditText text = (EditText) d.findViewById(R.id.etNotes);

                text.setHint(getResources().getString(R.string.enter_address));
                if (!txtChAdd.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_add))) {
                    text.setText(txtChAdd.getText().toString());
                }
                Button ok = (Button) d.findViewById(R.id.btnCancel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        d.dismiss();
                    }
                });

                Button cancel = (Button) d.findViewById(R.id.dialogButtonOK);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        try {
                            if (text.getText().toString().equalsIgnoreCase("") || text.getText().toString().equalsIgnoreCase("0")) {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.enter_address), Toast.LENGTH_LONG).show();
                                txtChAdd.setText(getResources().getString(R.string.set_add));
                            } else {
                                int isEdit = 0;
                                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                                if (c.moveToNext()) {
                                    isEdit = c.getInt(0);
                                }
                                String otherinfo = text.getText().toString();
                                // With ',' included, "Flat 2, Lane 4" becomes "Flat 2  Lane 4"
                                // before it is saved.
                                otherinfo = otherinfo.replaceAll("[\\s()-+.^:,]", " ");
                                otherinfo = otherinfo.trim();
                                txtChAdd.setText(otherinfo);

                                String address = sqlValue(txtChAdd.getText().toString());
                                // The same escaped text goes into both CAdd1 and CAdd1English.
                                // initData reads the English column in English mode and CAdd1
                                // otherwise, so the changed address shows in either language.
                                DatabaseManagement.updateTable("Update MatadarFirstYadi set CAdd1=" + address + ", CAdd1English=" + address + ",isEdited='" + isEdit + "'" + voterKey());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        d.dismiss();
                    }
                });

                d.show();
            }
        });
        // Fills the drawer with the Color_Master list and opens it. selcatse_color is set to
        // "color" so the item click reads the R.id.item view and updates ColourNo.
        txtColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                drawerItem = setData("", "color");
                selcatse_color = "color";
                // imgid is handed to the adapter together with the colour rows, and its twelve
                // swatches are listed in ColourNo order from the green drawable.
                CustomListAdapter ad = new CustomListAdapter(NewVoterDetails.this, R.layout.colorcodelist, drawerItem, imgid);
                rightlist.setAdapter(ad);
                rightlist.setOnItemClickListener(new DrawerItemClickListener());
                mDrawerLayout.openDrawer(Gravity.END);
                inputSearch.setVisibility(View.GONE);
                right_nav_header.setText("Color Code");
            }
        });
        // Fills the drawer with the full Jat list, since setData with empty text matches every
        // name through "%%". selcatse_color is set to "caste" so the item click updates CastNo.
        txtCaste.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                drawerItem = setData("", "caste");
                if (drawerItem != null) {
                    selcatse_color = "caste";
                    rightadapter = new DrawerItemCustomAdapter(NewVoterDetails.this,
                            R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(Gravity.END);
                // The search box is shown only for castes and takes focus so that typing filters
                // the list at once.
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("cast");
            }
        });
        // The status switch is inverted: checked writes Status 'N' and unchecked writes 'Y'.
        // initData uses the same mapping, showing 'Y' as unchecked.
        btnStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores the callback fired by initData's setChecked so that loading does not
                // write to the database.
                if (isLoading) {
                    return;
                }
                int isEdit = 0;
                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }
                String status = "Y";
                if (isChecked) {
                    status = "N";
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Status='" + status + "',isEdited='" + isEdit + "'" + voterKey());
                // The in-memory entry returned by Constants.searchForVoter for this constNo,
                // yadi_bhag and sr_no receives the same status, so it matches the table without a
                // reload.
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setStatus(status);

            }
        });
        // Opens SearchList in family_summary mode, passing house number, surname, section and
        // constituency.
        btnFamily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent sameBooth = new Intent(NewVoterDetails.this, SearchList.class);

                sameBooth.putExtra("activity_name", "family_summary");
                sameBooth.putExtra("file_type", file_type);
                sameBooth.putExtra("house_no", txtHouseNo.getText().toString());
                sameBooth.putExtra("name", SurName);
                sameBooth.putExtra("section_no", SectionNo);
                sameBooth.putExtra("const_no", constNo);
                // The parameter is surname and yadi_bhag joined by "#", for example a surname
                // Patil with yadi_bhag 25 gives "Patil#25".
                sameBooth.putExtra("parameter", SurName + "#" + yadi_bhag);
                startActivity(sameBooth);
            }
        });

        // Visited is stored as text: '1' when checked, '0' when not. initData treats 0, empty text
        // and "null" as not visited.
        btnVisited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isLoading) {
                    return;
                }
                int isEdit = 0;
                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }
                String visited = "0";
                if (isChecked) {
                    visited = "1";
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Is_Visited='" + visited + "',isEdited='" + isEdit + "'" + voterKey());
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setIsVisited(visited);
            }
        });


        // The image's tag, set by initData or by swVoted, holds the current voted state. A click
        // flips it between N and Y, swaps the icon and writes the new Voted value.
        btnVoted.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int isEdit = 0;

                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }
                String vot = "N";
                // The tag is read rather than the drawable, because a tag compares simply as text.
                String status = btnVoted.getTag().toString();
                if (status.equalsIgnoreCase("N")) {
                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newvoted));
                    btnVoted.setTag("Y");
                    vot = "Y";

                } else {
                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newnonvoted));
                    btnVoted.setTag("N");
                }

                Log.d("111", "beforesize: " + Constants.data_array.size());
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='" + vot + "',isEdited='" + isEdit + "'" + voterKey());
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setVoted(vot);
                Log.d("111", "aftersize: " + Constants.data_array.size());
            }

        });

        // Keeps the btnVoted icon and tag in step with the switch, so a later click on the image
        // flips from the state this switch set.
        swVoted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isLoading) {
                    return;
                }

                int isEdit = 0;

                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }
                String vot = "N";
                // Checked means voted 'Y'; unchecked writes 'N'.
                if (isChecked) {
                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newvoted));
                    btnVoted.setTag("Y");
                    vot = "Y";

                } else {
                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newnonvoted));
                    btnVoted.setTag("N");
                }

                Log.d("111", "beforesize: " + Constants.data_array.size());
                DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='" + vot + "',isEdited='" + isEdit + "'" + voterKey());
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setVoted(vot);
                Log.d("111", "aftersize: " + Constants.data_array.size());
            }
        });

        // The image tag holds the impression state: "*" for effective, empty text otherwise. A
        // click flips it and writes SocialImpression.
        imgEff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String status = imgEff.getTag().toString();
                String impression = "";
                int isEdit = 0;

                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }

                // Empty text marks the not-effective state, so this branch turns it on.
                if (status.equalsIgnoreCase("")) {
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.neweff));
                    imgEff.setTag("*");
                    // setChecked fires swEffective's listener, which is not blocked here because
                    // isLoading is false. That listener writes the same SocialImpression value and
                    // sets this image's icon and tag again.
                    swEffective.setChecked(true);
                    impression = "*";
                } else {
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.newnoeff));
                    imgEff.setTag("");
                    swEffective.setChecked(false);
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set SocialImpression='" + impression + "',isEdited='" + isEdit + "'" + voterKey());
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setSocialImpression(impression);

            }
        });

        // Switch form of the impression toggle. Checked stores "*" and unchecked stores empty
        // text, and the switch also updates imgEff so both controls show the same state.
        swEffective.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isLoading) {
                    return;
                }
                String status = "";
                int isEdit = 0;
                SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                if (c.moveToNext()) {
                    isEdit = c.getInt(0);
                }

                // "*" is the only value initData treats as effective; any other stored text shows
                // as not effective.
                if (isChecked) {
                    status = "*";
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.neweff));
                    imgEff.setTag("*");
                } else {
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.newnoeff));
                    imgEff.setTag("");
                }
                DatabaseManagement.updateTable("Update MatadarFirstYadi set SocialImpression='" + status + "',isEdited='" + isEdit + "'" + voterKey());
                Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setSocialImpression(status);
            }
        });

        // With no number on screen, or only the no_num placeholder, a tap goes straight to the
        // entry dialog. With a number, it offers call, update or remove.
        txtMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both the empty check and the placeholder check are needed, because Remove Number
                // below leaves the field empty rather than showing the placeholder.
                if (txtMobile.getText().toString().equalsIgnoreCase("") || txtMobile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                    Toast.makeText(NewVoterDetails.this, "Please add Contact Number.", Toast.LENGTH_SHORT).show();
                    getPhoneNo("0");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
                    builder.setMessage("Make a Choice");
                    builder.setPositiveButton("make a Call", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + txtMobile.getText().toString()));
                            // Without CALL_PHONE permission the tap does nothing; no permission
                            // request is made here.
                            if (ActivityCompat.checkSelfPermission(NewVoterDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(intent);
                        }
                    });

                    builder.setNegativeButton("Update Number", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            getPhoneNo("0");
                        }

                    });
                    // Remove clears MobileNo in the table and in the in-memory entry, then empties
                    // the field.
                    builder.setNeutralButton("Remove Number", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // The UPDATE text ends in isEdited='' and voterKey appends the where
                            // clause, so only this row changes.
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set MobileNo='',isEdited=''" + voterKey());
                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setMobileNo("");
                            txtMobile.setText("");
                        }
                    });
                    builder.show();
                }
            }
        });

        // Same choices as the mobile number, applied to the WhatsApp number, which is stored in
        // the PhoneNo column.
        txtWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (txtWhatsApp.getText().toString().equalsIgnoreCase("") || txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                    Toast.makeText(NewVoterDetails.this, "Please add Contact Number.", Toast.LENGTH_SHORT).show();
                    getPhoneNo("1");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
                    builder.setMessage("Make a Choice");
                    builder.setPositiveButton("make a Call", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + txtWhatsApp.getText().toString()));
                            if (ActivityCompat.checkSelfPermission(NewVoterDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(intent);
                        }
                    });

                    builder.setNegativeButton("Update Number", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            getPhoneNo("1");
                        }

                    });
                    builder.setNeutralButton("Remove Number", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Clears PhoneNo, the column behind the WhatsApp field, in the table
                            // and in the in-memory entry.
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set PhoneNo='',isEdited=''" + voterKey());
                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setPhoneNo("");
                            txtWhatsApp.setText("");
                        }

                    });
                    builder.show();
                }
            }
        });
        // Opens the photo menu: take, choose, remove or cancel.
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                saveFullImage();
            }
        });
        // Opens the email dialog; valid addresses go to EmailId.
        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getEmailID();
            }
        });

        // Opens a date picker at the saved birth date when one can be parsed, and at today's date
        // otherwise.
        txtBirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                //get the calendar instance
                Calendar calendar = Calendar.getInstance();

                // Any text other than the set_birth prompt is read as day-month-year separated by
                // '-', with numeric parts. Other text opens the picker on today's date.
                if (!txtBirth.getText().toString().equalsIgnoreCase(getResources().getString(R.string.set_birth))) {
                    String mydate = txtBirth.getText().toString();

                    String[] arr = mydate.split("-");
                    try {
                        day = Integer.parseInt(arr[0]);
                        month = (Integer.parseInt(arr[1])) - 1;
                        year = Integer.parseInt(arr[2]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                    }
                } else {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);

                }
                // The picker starts from the day, month and year fields set just above.
                DatePickerDialog datePicker = new DatePickerDialog(NewVoterDetails.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int selectedMonth, int selectedDay) {

                        StringBuilder sb = new StringBuilder();

                        // The date is built without zero padding and with the month made
                        // one-based. Day 5 with picker month 2 gives "5-3-" followed by the year,
                        // and the parsing above turns that back into day 5 and month 2.
                        sb.append(selectedDay).append("-").append(selectedMonth + 1).append("-").append(selectedYear);

                        txtBirth.setText(sb.toString());
                        // The text shown is the text stored, so the next open parses the same
                        // value.
                        setBirthDate(sb.toString());
                    }
                }, year, month, day);

                datePicker.setTitle("Please select date");
                datePicker.show();
            }
        });


        // The views are filled last, after every listener is attached, so isLoading can guard the
        // switch callbacks. onResume calls initData again, so the first display loads the row
        // twice.
        initData();
    }

    /**
     * Shows a dialog with a spinner of Bhag rows. The picked row's SrNo is written to BhagNo and
     * its name in the current language appears in txtArea. The argument is the view whose text
     * seeds the dialog and receives the result.
     */
    public void getArea(final TextView txtArea) {

        final Dialog dialog = new Dialog(NewVoterDetails.this);
        dialog.setContentView(R.layout.custom_area);
        dialog.setCancelable(false);
        final TextView txtDetails = (TextView) dialog.findViewById(R.id.txtDetails);
        // Empty text, "NULL" or "0" in the area view means no area has been set, so the dialog
        // opens with the prompt.
        if (txtArea.getText().toString().equalsIgnoreCase("") || txtArea.getText().toString().equalsIgnoreCase("NULL") || txtArea.getText().toString().equalsIgnoreCase("0")) {
            txtDetails.setText("Select Area");
        } else {
            txtDetails.setText(txtArea.getText().toString());
        }

        final Spinner spArea = (Spinner) dialog.findViewById(R.id.spArea);
        try {
            ArrayList<String> arralist = null;
            arralist = new ArrayList<String>();
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            // Rows come in SrNo order, so spinner position n+1 holds the n-th Bhag row.
            Cursor c = db.rawQuery("select SrNo,NameEnglish,Name from Bhag order by SrNo Asc", null);
            // Position 0 is the Select Area prompt; choosing it shows the prompt and leaves the
            // tag alone.
            arralist.add(0, "Select Area");
            while (c.moveToNext()) {
                // entries are "SrNo.NameEnglish.Name" so both names can be picked on selection
                arralist.add(c.getString(0) + "." + c.getString(1) + "." + c.getString(2));
            }
            ArrayAdapter<String> adp2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arralist);
            spArea.setAdapter(adp2);
            spArea.setSelection(0);
            // The selection listener keeps txtDetails showing the name for the chosen row and its
            // tag holding that row's SrNo, which is what the save button reads.
            spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (spArea.getSelectedItem().toString().equalsIgnoreCase("Select Area")) {
                        txtDetails.setText(spArea.getSelectedItem().toString());
                    } else {
                        // Splitting on '.' yields SrNo, NameEnglish and Name. For
                        // "7.AreaEn.AreaLocal", English mode shows "AreaEn" and other languages
                        // show "AreaLocal", and the tag becomes "7". A '.' inside a name would
                        // shift these parts.
                        String str[] = spArea.getSelectedItem().toString().split("\\.");
                        if (Constants.LangValue.equalsIgnoreCase("E")) {
                            txtDetails.setText(str[1]);
                        } else {
                            txtDetails.setText(str[2]);
                        }

                        // The tag keeps the Bhag SrNo so the save step can write the number rather
                        // than the display name.
                        txtDetails.setTag(str[0]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // If nothing is selected, the dialog falls back to showing the current area or
                    // the prompt.
                    if (txtArea.getText().toString().equalsIgnoreCase("") || txtArea.getText().toString().equalsIgnoreCase("NULL") || txtArea.getText().toString().equalsIgnoreCase("0")) {
                        txtDetails.setText("Select Area");
                    } else {
                        txtDetails.setText(txtArea.getText().toString());
                    }
                }
            });
        } catch (Exception e) {
        }

        Button ok = (Button) dialog.findViewById(R.id.btnCancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // This button, found as dialogButtonOK, saves. The one above, found as btnCancel, only
        // dismisses.
        Button cancel = (Button) dialog.findViewById(R.id.dialogButtonOK);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Saving with the prompt still shown sets txtArea to the prompt and leaves
                    // BhagNo unchanged.
                    if (txtDetails.getText().toString().equalsIgnoreCase("") || txtDetails.getText().toString().equalsIgnoreCase("Select Area")) {
                        Toast.makeText(getBaseContext(), "Please Select Area", Toast.LENGTH_LONG).show();
                        txtArea.setText("Select Area");
                    } else {
                        txtArea.setText(txtDetails.getText().toString());
                        int isEdit = 0;
                        SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                        Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                        if (c.moveToNext()) {
                            isEdit = c.getInt(0);
                        }
                        // The tag set by the spinner listener supplies the SrNo. If no row was
                        // chosen the tag is null, the call throws, the catch logs it, and the
                        // dialog still closes.
                        DatabaseManagement.updateTable("Update MatadarFirstYadi set BhagNo=" + sqlValue(txtDetails.getTag().toString()) + ",isEdited='" + isEdit + "'" + voterKey());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Binds layout views to fields. findViewById searches the content view, so this has to run
     * after setContentView in onCreate.
     */
    public void initView() {
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        imgEff = (ImageView) findViewById(R.id.imgeff);
        txtVoterName = (TextView) findViewById(R.id.txtVoterName);
        txtSexAge = (TextView) findViewById(R.id.txtSexAge);
        txtvdetails = (TextView) findViewById(R.id.txtvdetails);
        tvconstno = (TextView) findViewById(R.id.tvconstno);
        lblconstno = (TextView) findViewById(R.id.lblconstno);
        tvboothno = (TextView) findViewById(R.id.tvboothno);
        tvsrno = (TextView) findViewById(R.id.tvsrno);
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
        btnStatus = (Switch) findViewById(R.id.swstatus);
        btnVisited = (Switch) findViewById(R.id.swvisited);
        swVoted = (Switch) findViewById(R.id.swVoted);
        swEffective = (Switch) findViewById(R.id.swEffective);
        btnVoted = (ImageView) findViewById(R.id.imgvoted);
        txtColor = (TextView) findViewById(R.id.txtColor);
        txtCaste = (TextView) findViewById(R.id.txtCaste);
        fab_menu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        btnSms = (ImageView) findViewById(R.id.imgsms);
        btnPrint = (ImageView) findViewById(R.id.imgprint);
        btnFamily = (ImageView) findViewById(R.id.imgfamily);
        btnwhatSms = (ImageView) findViewById(R.id.imgwhatsapp);
        btnSameAddress = (ImageView) findViewById(R.id.imgsameadd);
        btnSameBooth = (ImageView) findViewById(R.id.imgsamebooth);
    }

    /**
     * Returns true when the whole text is twelve digits starting with 2 to 9. The pattern is
     * anchored with ^ and $, so find here behaves like a full match.
     */
    public static boolean isValidAadharNo(String aadharNo) {
        Matcher matcher = aadhaarPattern.matcher(aadharNo);
        // Because of the anchors, "234567890123" passes while "x234567890123" or a 14-digit value
        // fails.
        return matcher.find();
    }

    /**
     * Turns any value into a quoted SQL literal with single quotes doubled. For example, 12
     * becomes '12', O'Neil becomes 'O''Neil', and null becomes 'null'.
     */
    private static String sqlValue(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Builds the where clause that limits an UPDATE to the displayed voter, for example " where
     * SrNo='12' and YadiBhag='25' and ConstNo='3'".
     */
    private String voterKey() {
        return " where SrNo=" + sqlValue(sr_no) + " and YadiBhag=" + sqlValue(yadi_bhag) + " and ConstNo=" + sqlValue(constNo);
    }

    /**
     * Converts each value with String.valueOf for the ? placeholders in rawQuery and update.
     * CharSequence values such as a view's text become plain strings, and null becomes the text
     * null.
     */
    private static String[] queryArgs(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Legacy dialog hook. It builds a date picker from the current day, month and year fields
     * wired to datePickerListener.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Second step of the WhatsApp share. withfamily is passed along, and this dialog adds the
     * choice of sending with or without the header image.
     */
    public void sendwhatapp(final boolean withfamily) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
            builder.setMessage("Select Whatsapp SMS Type.");
            // "Without Image" calls imagSmsSequence with withImage false. The header may still be
            // decoded, but onPostExecute ignores it.
            builder.setPositiveButton("Without Image", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        imagSmsSequence(withfamily, false);
                    } catch (Exception e) {

                    }
                }
            });
            builder.setNegativeButton("With Image", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    imagSmsSequence(withfamily, true);
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sendwhatapp", "sendwhatapp: " + e.getMessage());
        }
    }

    /**
     * A number is refused if it is made only of letters or is shorter than 6 or longer than 15
     * characters. "12345" fails on length, "98765 43210" passes, and mixed text such as "98a76543"
     * passes because it is not letters alone.
     */
    private boolean isValidPhone(String phone) {
        boolean check = false;
        // matches needs the whole string to be letters, so any digit or space skips this branch.
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            check = false;
        } else if (phone.length() < 6 || phone.length() > 15) {
            check = false;

        } else {
            check = true;
        }
        return check;
    }

    /**
     * Delegates to the platform's EMAIL_ADDRESS pattern; empty text does not match.
     */
    private boolean isValidMail(String email) {
        boolean check;
        check = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        return check;
    }

    /**
     * Writes the given text unchanged to DateOfBirth for this voter, together with the isEdit
     * value read from operatingsettings.
     */
    public void setBirthDate(String date_format) {
        int isEdit = 0;

        SQLiteDatabase db1 = DatabaseManagement.initDatabase();
        Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
        if (c.moveToNext()) {
            isEdit = c.getInt(0);
        }
        // Here isEdited is written as a bare number rather than in quotes as in the other
        // handlers.
        DatabaseManagement.updateTable("Update MatadarFirstYadi set DateOfBirth=" + sqlValue(date_format) + ",isEdited=" + isEdit + voterKey());

    }

    /**
     * Listener used by onCreateDialog. Unlike the picker in onCreate, it pads day and month to two
     * digits and replaces the picked year with a year worked out from the age.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // called when a date is picked; the year is derived from the voter's age
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String Date = txtSexAge.getText().toString();
            // txtSexAge holds "sex / age" as written by initData, so the trimmed part after '/' is
            // the age. Text without '/' makes this index throw.
            String Age = Date.split("/")[1].trim();
            int pastAge = Integer.parseInt(Age);
            int currentYear = year;
            // The year written is the year field minus the age.
            pastAge = currentYear - pastAge;

            String selDay = selectedDay + "";
            // Day and month are padded to two digits, so day 5 and picker month 2 become "05" and
            // "03".
            if (selectedDay >= 1 && selectedDay <= 9) {
                selDay = "0" + selectedDay;
            }
            selectedMonth = selectedMonth + 1;
            String selMonth = selectedMonth + "";
            if (selectedMonth >= 1 && selectedMonth <= 9) {
                selMonth = "0" + (selectedMonth);
            }
            txtBirth.setText(selDay + "-" + selMonth + "-" + pastAge);

            String date_format = txtBirth.getText().toString();
            setBirthDate(date_format);
        }
    };

    /**
     * Asks for an email address, validates it, and saves it to EmailId. An invalid entry shows a
     * message and opens the same dialog again.
     */
    public void getEmailID() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
        builder.setMessage("Enter EmailID");
        final EditText input = new EditText(NewVoterDetails.this);
        input.setHint("Enter Email Address");
        input.setHeight(10);
        input.setTextSize(12);
        builder.setView(input);

        builder.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String emailid = input.getText().toString();

                // Only addresses that match the pattern reach the write.
                boolean flag = isValidMail(emailid);
                if (flag) {
                    int isEdit = 0;
                    SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                    Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                    if (c.moveToNext()) {
                        isEdit = c.getInt(0);
                    }
                    String PC = "" + input.getText();
                    if (PC.equalsIgnoreCase("")) {

                        Toast.makeText(getBaseContext(), "Please Enter Email ID.", Toast.LENGTH_LONG).show();
                    } else {
                        DatabaseManagement.updateTable("Update MatadarFirstYadi set EmailId=" + sqlValue(PC) + ",isEdited='" + isEdit + "'" + voterKey());

                        txtEmail.setText(input.getText().toString());
                    }
                } else {
                    Toast.makeText(NewVoterDetails.this, "Please Enter Valid EmailId", Toast.LENGTH_SHORT).show();
                    // A new dialog instance opens with an empty box; the rejected text is not
                    // carried over.
                    getEmailID();
                }
            }

        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Input of the most recent phone dialog. The field is reassigned on each getPhoneNo call, so
     * the contact picker result fills the dialog opened last.
     */
    AutoCompleteTextView input;
    /**
     * Filled with a new empty list by getPhoneNo.
     */
    private ArrayList<Map<String, String>> mPeopleList;
    private SimpleAdapter mAdapter;
    ArrayAdapter<String> adapter;

    /**
     * Number-entry dialog. select_Cat "0" edits the mobile number (MobileNo, txtMobile), and any
     * other value edits the WhatsApp number (PhoneNo, txtWhatsApp). A valid save also offers to
     * add the number to the device contacts.
     */
    public void getPhoneNo(final String select_Cat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewVoterDetails.this);
        builder.setMessage(getResources().getString(R.string.enter_phone));
        // The button next to the input opens the contact picker, and its result is written into
        // input in onActivityResult.
        final Button btn = new Button(this);
        btn.setBackgroundResource(R.drawable.addco);
        input = new AutoCompleteTextView(this);
        // The suggestion adapter starts empty, so the drop-down has nothing to suggest.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());


        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPeopleList = new ArrayList<>();
        LinearLayout lila = new LinearLayout(getApplicationContext());
        input.setAdapter(adapter);
        input.setThreshold(1);
        input.setHint(getResources().getString(R.string.mobile_no));
        // Pre-fills the current number unless the field shows the no_num placeholder.
        if (select_Cat.equalsIgnoreCase("0")) {
            if (!txtMobile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                input.setText(txtMobile.getText().toString());
            }
        } else {
            if (!txtWhatsApp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_num))) {
                input.setText(txtWhatsApp.getText().toString());
            }
        }

        // Input is capped at 14 characters.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(14);
        input.setFilters(filterArray);

        input.setHeight(60);
        input.setWidth(400);
        input.setTextSize(12);
        btn.setHeight(40);
        btn.setWidth(40);
        lila.addView(btn);
        lila.addView(input);
        builder.setView(lila);
        // Picking a contact does not close this dialog, so the chosen number appears in the box
        // and can be edited before saving.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new
                        Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Validation runs on the raw text; stripping happens only after it passes.
                boolean flag = isValidPhone(input.getText().toString());
                if (flag) {
                    String PC = "" + input.getText();
                    if (PC.equalsIgnoreCase("")) {

                        Toast.makeText(getBaseContext(), "Please Enter Phone no.", Toast.LENGTH_LONG).show();
                        input.requestFocus();
                    } else {
                        int isEdit = 0;
                        SQLiteDatabase db1 = DatabaseManagement.initDatabase();
                        Cursor c = db1.rawQuery("Select isEdit from operatingsettings", null);
                        if (c.moveToNext()) {
                            isEdit = c.getInt(0);
                        }
                        // Removes everything except digits and '.', so "98-765 43210" is stored as
                        // "9876543210".
                        String phone = "" + input.getText().toString().replaceAll("[^\\d.]", "");
                        // "0" writes MobileNo and updates the mobile field and in-memory entry;
                        // otherwise the same happens for PhoneNo and the WhatsApp field.
                        if (select_Cat.equalsIgnoreCase("0")) {
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set MobileNo=" + sqlValue(phone) + ",isEdited='" + isEdit + "'" + voterKey());
                            txtMobile.setText(phone);
                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setMobileNo(phone);
                        } else {
                            DatabaseManagement.updateTable("Update MatadarFirstYadi set PhoneNo=" + sqlValue(phone) + ",isEdited='" + isEdit + "'" + voterKey());
                            txtWhatsApp.setText(phone);
                            Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setPhoneNo(phone);
                        }
                        // After the save, a second dialog offers to create a device contact from
                        // the voter's displayed name and the number now shown in the field.
                        final DialogBox alertD = new DialogBox(NewVoterDetails.this);
                        alertD.get_adb().setMessage("Do you want add Contact into ContactList?");
                        alertD.get_adb().setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                if (select_Cat.equalsIgnoreCase("0")) {
                                    WritePhoneContact(txtVoterName.getText().toString(), txtMobile.getText().toString(), NewVoterDetails.this);
                                } else {
                                    WritePhoneContact(txtVoterName.getText().toString(), txtWhatsApp.getText().toString(), NewVoterDetails.this);
                                }
                                dialog.cancel();
                            }
                        });
                        alertD.get_adb().setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertD.get_adb().show();

                    }
                } else {
                    // An invalid number shows a message and opens a fresh dialog for the same
                    // field.
                    Toast.makeText(getApplicationContext(), "Phone number is not valid", Toast.LENGTH_SHORT).show();
                    if (select_Cat.equalsIgnoreCase("0")) {
                        getPhoneNo("0");
                    } else {
                        getPhoneNo("1");
                    }
                }
            }

        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }


    /**
     * Creates a contact through a single ContactsContract batch: one raw contact, then a name row
     * and a mobile-number row linked to it. The context argument supplies the content resolver.
     */
    public void WritePhoneContact(String displayName, String number,
                                  Context context) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The raw contact insert is the first operation, so its index is 0, and the later rows
        // refer back to it to get the new raw contact id.
        int rawContactInsertIndex = ops.size();
        // Null account type and name create the contact without a sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

        // NAME

        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        displayName).build());

        // NUMBER

        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        number)
                .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());

        try {
            // applyBatch runs the inserts together. A RemoteException or
            // OperationApplicationException is caught, and the toast below follows in either case.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                    ops);
        } catch (RemoteException | OperationApplicationException e) {
        }
        Toast.makeText(NewVoterDetails.this, "Contact Saved into ContactList.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the voter row and fills every display field, icon, tag and switch from it. It is
     * called from onCreate, onResume and after caste or colour changes.
     */
    public void initData() {
        try {
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            String addwhere = "";
            // For file type "4" the Booth join also has to match ConstNo, because the booth SrNo
            // alone is then joined on ConstNo as well.
            if (file_type.equalsIgnoreCase("4")) {
                addwhere = " and a.ConstNo=c.ConstNo ";
            }
            String lang = "E";
            // The query is picked by language. English mode reads the *English name, building,
            // booth and address columns, and other modes read the local-language columns in the
            // same positions, so the code below uses the same indexes for both.
            Cursor c = new CursorWrapper(db.rawQuery(Constants.LangValue.equalsIgnoreCase(lang) ?
                    "select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish || \" \" || a.MiddleNameEnglish) as Fullname,b.BuildingEnglish,c.BoothNameEnglish,a.EMailId,a.Age,a.SexEnglish,a.MobileNo," +
                            "a.PhoneNo,a.Voted,a.ColourNo,d.NameEnglish,a.cardno,a.SurnameEnglish,a.sectionno,a.SocialImpression,a.status,a.CAdd1English,a.DateOfBirth,a.Other_Info_1,a.Other_Info_2,a.Is_Visited,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,e.NameEnglish,a.VoterImage,a.AadharCardNo,e.Details,v.JPGIMAGE from MatadarFirstYadi a left join SectionwiseAddressSummery b On a.sectionno = b.sectionno and a.YadiBhag = b.YadiBhag " +
                            "left Join Bhag e On a.BhagNo=e.SrNo " +
                            "inner join Booth c On a.YadiBhag = c.SrNo " + addwhere + " Left Join Jat d On a.CastNo=d.SrNo " +
                            "left join Color_Master e On a.ColourNo+1 =e.ID " +
                            "left join VoterImgs v on v.PART_NO=a.YadiBhagBaseNo and v.AC_NO=a.ConstBaseNo and v.SLNOINPART=a.SrNoBaseNo " +
                            " Where a.SrNo =? And a.YadiBhag =? and a.ConstNo=?"
                    :
                    "select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.Surname || \" \" || a.FirstName || \" \" || a.MiddleName ) as Fullname,b.Building,c.Name,a.EMailId,a.Age,a.Sex,a.MobileNo," +
                            "a.PhoneNo,a.Voted,a.ColourNo,d.Name,a.cardno,a.Surname,a.sectionno,a.SocialImpression,a.status,a.CAdd1,a.DateOfBirth,a.Other_Info_1,a.Other_Info_2,a.Is_Visited,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,e.Name,a.VoterImage,a.AadharCardNo,e.Details,v.JPGIMAGE from MatadarFirstYadi a left join SectionwiseAddressSummery b On a.sectionno = b.sectionno and a.YadiBhag = b.YadiBhag " +
                            "left Join Bhag e On a.BhagNo=e.SrNo " +
                            "inner join Booth c On a.YadiBhag = c.SrNo " + addwhere + " Left Join Jat d On a.CastNo=d.SrNo " +
                            "left join Color_Master e On a.ColourNo+1 =e.ID " +
                            "left join VoterImgs v on v.PART_NO=a.YadiBhagBaseNo and v.AC_NO=a.ConstBaseNo and v.SLNOINPART=a.SrNoBaseNo " +
                            " Where a.SrNo =? And a.YadiBhag =? and a.ConstNo=?",
                    queryArgs(sr_no, yadi_bhag, constNo))) {
                // Null text is returned as an empty string. The checks below for "" therefore also
                // cover NULL, while the "null" checks catch the literal word.
                @Override
                public String getString(int columnIndex) {
                    String value = super.getString(columnIndex);
                    return value == null ? "" : value;
                }
            };
            // Column order matters: 0 SrNo, 1 ConstNo, 2 YadiBhag, 3 HouseNo, 4 full name, 5
            // building, 6 booth name, 7 email, 8 age, 9 sex, 10 mobile, 11 WhatsApp, 12 voted, 13
            // colour number, 14 caste, 15 card number, 16 surname, 17 section, 18 impression, 19
            // status, 20 changed address, 21 birth date, 22–23 other info, 24 visited, 25–27 base
            // numbers, 28 area, 29 VoterImage, 30 Aadhaar, 31 colour details, 32 JPGIMAGE. A NULL
            // text column is read as an empty string.
            isLoading = true;
            // The key should match one row. If it matched more, the last row's values would remain
            // on screen.
            while (c.moveToNext()) {
                txtVoterName.setText(c.getString(4));
                // Sex and age are joined as "sex / age"; datePickerListener later splits this text
                // on '/'.
                txtSexAge.setText(c.getString(9) + " / " + c.getString(8));
                // label for the constituency number depends on the file type
                switch (file_type) {
                    case "0":
                    case "3":
                    case "4":
                        lblconstno.setText(getResources().getString(R.string.ward_no));
                        break;
                    case "1":
                        lblconstno.setText(getResources().getString(R.string.gat_no));
                        break;
                    case "2":
                        lblconstno.setText(getResources().getString(R.string.const_no));
                        break;
                }
                tvconstno.setText(c.getString(1));
                tvboothno.setText(c.getString(2));
                tvsrno.setText(c.getString(0));
                txtHouseNo.setText(c.getString(3));
                txtCardNo.setText(c.getString(15));
                // "0", "null" or empty text in CAdd1 shows the underlined no_add placeholder,
                // which the address dialog knows to leave out of its edit box.
                if (c.getString(20).equalsIgnoreCase("0") || c.getString(20).equalsIgnoreCase("null") || c.getString(20).equalsIgnoreCase("")) {

                    txtChAdd.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_add) + "</u>"));
                } else {

                    txtChAdd.setText(c.getString(20));
                }
                try {

                    Log.e("initData", "initData: " + c.getString(21));
                    // Empty text, "null", or any value containing one of the fixed default date
                    // strings is shown as the set_birth prompt, which the birth-date click treats
                    // as unset.
                    if (c.getString(21).equalsIgnoreCase("") || c.getString(21).equalsIgnoreCase("null") || c.getString(21).contains("01-Jan-11") || c.getString(21).contains("01/01/2011") || c.getString(21).contains("1/1/2011")) {
                        txtBirth.setText(Html.fromHtml("<u>" + getResources().getString(R.string.set_birth) + "</u>"));
                    } else {
                        txtBirth.setText("" + c.getString(21));
                    }
                } catch (Exception ex) {
                    Log.e("", "initData: " + ex.getMessage());
                    txtBirth.setText(getResources().getString(R.string.set_birth));

                }
                try {

                    if (c.getString(22).equalsIgnoreCase("") || c.getString(22).equalsIgnoreCase("null")) {

                        txtOtherInfo1.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_other_info) + "</u>"));
                    } else {

                        txtOtherInfo1.setText("" + c.getString(22));
                    }
                } catch (Exception ex) {
                    txtOtherInfo1.setText(getResources().getString(R.string.no_other_info));
                }

                try {
                    if (c.getString(23).equalsIgnoreCase("") || c.getString(23).equalsIgnoreCase("null")) {

                        txtOtherInfo2.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_other_info) + "</u>"));
                    } else {

                        txtOtherInfo2.setText("" + c.getString(23));
                    }
                } catch (Exception ex) {
                    txtOtherInfo2.setText(getResources().getString(R.string.no_other_info));
                }

                // Surname and section are kept in fields for the family queries used by SMS,
                // sharing, printing and family updates.
                SurName = c.getString(16);
                SectionNo = c.getString(17);
                txtBooth.setText(c.getString(6));
                // The email is shown underlined whether it is set or not, and the click handler
                // does not look at the displayed text.
                if (c.getString(7).equalsIgnoreCase("") || c.getString(7).equalsIgnoreCase("null")) {
                    String str = "<u>" + getResources().getString(R.string.no_email) + "</u>";
                    txtEmail.setText(Html.fromHtml(str));
                } else {
                    txtEmail.setText(Html.fromHtml("<u>" + c.getString(7) + "</u>"));
                }
                // The placeholder set here is what the mobile click handler compares against to
                // decide between entry and the call menu.
                if (c.getString(10).equalsIgnoreCase("") || c.getString(10).equalsIgnoreCase("null")) {
                    txtMobile.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_num) + "</u>"));

                } else {
                    txtMobile.setText(c.getString(10));
                }
                if (c.getString(14).equalsIgnoreCase("4")) {
                } else if (c.getString(14).equalsIgnoreCase("")) {
                } else {
                }
                if (c.getString(11).equalsIgnoreCase("") || c.getString(11).equalsIgnoreCase("null")) {
                    txtWhatsApp.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_num) + "</u>"));
                } else {
                    txtWhatsApp.setText(c.getString(11));
                }
                // Empty text or N counts as not voted; any other value shows as voted. The tag is
                // set to Y or N to match.
                if (c.getString(12).equalsIgnoreCase("") || c.getString(12).equalsIgnoreCase("N")) {

                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newnonvoted));
                    swVoted.setChecked(false);
                    btnVoted.setTag("N");

                } else {

                    btnVoted.setImageDrawable(getResources().getDrawable(R.drawable.newvoted));
                    btnVoted.setTag("Y");
                    swVoted.setChecked(true);
                }
                // The voter's own VoterImage takes priority.
                if (c.getBlob(29) != null) {
                    byte[] BYTE = c.getBlob(29);
                    Bitmap bmp = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                    bytearrayoutputstream.reset();
                    // The photo is re-encoded as JPEG at quality 20 into the shared stream. The
                    // stream is reset first so only this image's bytes are in it, and the result
                    // is kept in BYTE.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 20, bytearrayoutputstream);
                    byte[] byteArray = bytearrayoutputstream.toByteArray();

                    this.BYTE = byteArray;
                    Bitmap getBit = BitmapFactory.decodeByteArray(this.BYTE, 0, this.BYTE.length);
                    imgPhoto.setImageBitmap(getBit);

                } else if (c.getBlob(32) != null) {
                    byte[] BYTE = c.getBlob(32);
                    Bitmap bmp = BitmapFactory.decodeByteArray(BYTE, 0, BYTE.length);
                    bytearrayoutputstream.reset();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 20, bytearrayoutputstream);
                    byte[] byteArray = bytearrayoutputstream.toByteArray();

                    this.BYTE = byteArray;
                    Bitmap getBit = BitmapFactory.decodeByteArray(this.BYTE, 0, this.BYTE.length);
                    imgPhoto.setImageBitmap(getBit);

                } else {

                    // With neither image, the no_img placeholder is shown.
                    imgPhoto.setImageDrawable(getResources().getDrawable(R.drawable.no_img));
                }
                // The wrapper returns "" for a null column, so an unset Aadhar number takes the
                // empty-text branch.
                if (c.getString(30) != null) {

                    if (c.getString(30).equalsIgnoreCase("")) {
                        txtAadhar.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_aadhar) + "</u>"));
                    } else {
                        txtAadhar.setText(c.getString(30));
                    }
                } else {
                    txtAadhar.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_aadhar) + "</u>"));
                }
                try {
                    // Area column 28 comes from the Bhag join. Empty text, "Null" or "0" shows the
                    // no_area placeholder.
                    if (c.getString(28).equalsIgnoreCase("") || c.getString(28).equalsIgnoreCase("Null") || c.getString(28).equalsIgnoreCase("0")) {
                        txtArea.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_area) + "</u>"));
                    } else {
                        txtArea.setText(c.getString(28));
                    }
                } catch (Exception ex) {
                    txtArea.setText(Html.fromHtml("<u>" + getResources().getString(R.string.no_area) + "</u>"));
                }
                // Only "*" counts as effective. Both branches make the icon visible and set the
                // tag that the icon's click handler reads.
                if (c.getString(18).equalsIgnoreCase("*")) {
                    imgEff.setVisibility(View.VISIBLE);
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.neweff));
                    imgEff.setTag("*");
                    swEffective.setChecked(true);

                } else {
                    imgEff.setVisibility(View.VISIBLE);
                    imgEff.setImageDrawable(getResources().getDrawable(R.drawable.newnoeff));
                    imgEff.setTag("");
                    swEffective.setChecked(false);
                }
                // Y is shown unchecked and anything else checked, matching the inverted mapping in
                // the status listener.
                if (c.getString(19).equalsIgnoreCase("Y")) {
                    // setChecked fires the listener whenever the state actually changes, but the
                    // listeners skip their database writes while isLoading is set. The same holds
                    // for the visited, voted and effective switches.
                    btnStatus.setChecked(false);

                } else {
                    btnStatus.setChecked(true);

                }

                // 0, empty text and "null" in either case mean not visited; anything else checks
                // the switch.
                try {
                    if (c.getString(24).equalsIgnoreCase("0") || c.getString(24).equalsIgnoreCase("") || c.getString(24).equalsIgnoreCase("null") || c.getString(24).equalsIgnoreCase("NULL")) {

                        btnVisited.setChecked(false);
                    } else {
                        btnVisited.setChecked(true);
                    }
                } catch (Exception ex) {
                    btnVisited.setChecked(false);
                }


                // When all three base numbers and the building are present, the address reads as
                // ConstBaseNo/YadiBhagBaseNo/SrNoBaseNo/building, for example "10/25/300/Hall".
                // Missing base numbers show the building alone, and a missing building shows
                // no_add.
                if (!c.getString(25).equalsIgnoreCase("") && !c.getString(26).equalsIgnoreCase("") && !c.getString(27).equalsIgnoreCase("")
                        && !c.getString(25).equalsIgnoreCase("null") && !c.getString(26).equalsIgnoreCase("null") && !c.getString(27).equalsIgnoreCase("null")) {
                    if (!c.getString(5).equalsIgnoreCase("") && !c.getString(5).equalsIgnoreCase("null")) {
                        txtAdd.setText(c.getString(25) + "/" + c.getString(26) + "/" + c.getString(27) + "/" + c.getString(5));
                    } else {
                        txtAdd.setText(getResources().getString(R.string.no_add));
                    }
                } else {
                    if (!c.getString(5).equalsIgnoreCase("") && !c.getString(5).equalsIgnoreCase("null")) {

                        txtAdd.setText(c.getString(5));
                    } else {
                        txtAdd.setText(getResources().getString(R.string.no_add));
                    }
                }
                try {
                    // A NULL caste name (no Jat match) reads as empty and shows Not Selected.
                    if (c.getString(14).equalsIgnoreCase("0") || c.getString(14).equalsIgnoreCase(null) || c.getString(14).equalsIgnoreCase("")) {
                        txtCaste.setText(Html.fromHtml("<u>Not Selected</u>"));
                    } else {
                        txtCaste.setText(Html.fromHtml("<u>" + c.getString(14) + "</u>"));
                    }
                } catch (NullPointerException e) {

                }
                // Colour text comes from Color_Master.Details, joined on ColourNo+1 = ID, so
                // ColourNo 3 shows the Details of ID 4.
                if (c.getString(13).equalsIgnoreCase("4")) {
                    txtColor.setText(Html.fromHtml("<u>" + c.getString(31) + "</u>"));
                    txtColor.setTextColor(Color.BLACK);
                    txtColor.setBackgroundResource(R.drawable.btnwhite);

                } else {
                    // Each ColourNo text picks a background drawable, for example "3" gives btnred
                    // and "0" gives btngreen. A value outside 0 to 11 keeps whatever background
                    // the view already had.
                    color_code = c.getString(13);
                    txtColor.setText(Html.fromHtml("<u>" + c.getString(31) + "</u>"));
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
                    } else if (color_code.equalsIgnoreCase("7")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_yellow);

                    } else if (color_code.equalsIgnoreCase("6")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_purple);

                    } else if (color_code.equalsIgnoreCase("5")) {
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

                    } else if (color_code.equalsIgnoreCase("1")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btn_yellow);

                    } else if (color_code.equalsIgnoreCase("0")) {
                        txtColor.setTextColor(Color.BLACK);
                        txtColor.setBackgroundResource(R.drawable.btngreen);

                    }

                }

            }
            // The flag is cleared before the cursor closes. From here on, switch changes come from
            // the user and are written.
            isLoading = false;
            c.close();
            db.close();
        } catch (Exception e) {
            // The flag is also cleared on failure; otherwise later switch taps would never be
            // saved.
            isLoading = false;
        }
    }

    /**
     * Returns a greyscale copy of the bitmap. A zero-saturation colour matrix filter is applied
     * while the copy draws onto itself.
     */
    public Bitmap ConvertToBlackAndWhite(Bitmap bitmap) {

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, so the colours become grey levels.
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

        // The copy is mutable ARGB_8888, which a Canvas needs to draw into; the source bitmap is
        // left as it was.
        Bitmap CoverImageView = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(filter);

        Canvas myCanvas = new Canvas(CoverImageView);
        myCanvas.drawBitmap(CoverImageView, 0, 0, paint);
        return CoverImageView;
    }

    /**
     * The menu is rebuilt each time it is prepared, so the language icon follows the current
     * Constants.LangValue and default_lang.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // In English mode the icon shows the default language that a tap switches to. In any other
        // mode it shows the English icon.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else {
            menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.e));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * The language item toggles between English and the configured default language, restarting
     * the screen in the new locale. Help and download open their own screens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_language) {
            // From English, the new language is the one set in Constants.default_lang; an empty
            // default_lang keeps English.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(this.getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(this.getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(this.getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(this.getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(this.getResources().getDrawable(R.drawable.e));
                        break;
                }
                // Finishing and restarting with the same intent, with animations turned off,
                // reinflates the layout and reloads the record in the new locale; the extras carry
                // over because getIntent is reused.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(this.getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }

        } else if (item.getItemId() == R.id.action_help) {
            Intent i = new Intent(NewVoterDetails.this, HelpActivity.class);
            startActivity(i);
        }
        // This check is a separate if rather than an else-if, but the item ids differ, so at most
        // one branch runs.
        if (item.getItemId() == R.id.action_download) {
            Intent i = new Intent(NewVoterDetails.this, ShowDetails.class);
            i.putExtra("title", "Booth Download");
            startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set to true after the first caste edit and not reset in this class. From then on, each
     * drawer click also reloads the record at once.
     */
    boolean cast_colorflag = false;

    /**
     * Reads isEdit, then asks whether the picked caste or colour id applies to this voter alone or
     * to the whole family. It returns cast_colorflag as it stands when the dialog opens, before
     * the user has answered. editingtype "caste" updates CastNo; any other value updates ColourNo.
     */
    private boolean UpdateData(final String editingtype, final String cast_col_id) {

        int isEdit = 0;
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c = db.rawQuery("Select isEdit from operatingsettings", null);
        if (c.moveToNext()) {
            isEdit = c.getInt(0);
        }
        // The UPDATE runs only when the user presses a button, so the return value reflects
        // earlier state and not this choice.
        if (editingtype.equalsIgnoreCase("caste")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Set Caste to ");
            final int finalIsEdit = isEdit;
            builder.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // cast_col_id is the tag of the picked drawer row, which holds the Jat SrNo
                    // from setData.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set CastNo=" + cast_col_id + ",isEdited=" + finalIsEdit + voterKey());
                    // Reloading shows the caste name from the Jat join rather than the text copied
                    // from the drawer.
                    initData();
                }
            });
            builder.setNegativeButton("Family Member", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "Family" here means the same surname in either script, section, house number,
                    // part and constituency. As in the SMS family query, YadiBhag is part of the
                    // match.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set CastNo=" + cast_col_id + ",isEdited=" + finalIsEdit + " where  (SurnameEnglish=" + sqlValue(SurName) + " or Surname=" + sqlValue(SurName) + ") and SectionNo=" + sqlValue(SectionNo) + " and HouseNo=" + sqlValue(txtHouseNo.getText().toString()) + " and ConstNo=" + sqlValue(constNo) + " and YadiBhag=" + sqlValue(yadi_bhag));
                    initData();
                }
            });
            builder.show();
            // The flag is set when the dialog opens, not when a choice is saved.
            cast_colorflag = true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Set Color to ");
            final int finalIsEdit = isEdit;
            builder.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DatabaseManagement.updateTable("Update MatadarFirstYadi set ColourNo=" + cast_col_id + ",isEdited=" + finalIsEdit + voterKey());
                    // The colour change is also copied into the in-memory entry so other lists
                    // show it without a reload.
                    Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setColourNo(cast_col_id);
                    initData();
                }
            });
            builder.setNegativeButton("Family Member", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The family rule matches the caste branch above. Only this voter's in-memory
                    // entry is patched, even though the table update covers the whole family.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set ColourNo=" + cast_col_id + ",isEdited=" + finalIsEdit + " where  (SurnameEnglish=" + sqlValue(SurName) + " or Surname=" + sqlValue(SurName) + ") and SectionNo=" + sqlValue(SectionNo) + " and HouseNo=" + sqlValue(txtHouseNo.getText().toString()) + " and ConstNo=" + sqlValue(constNo) + " and YadiBhag=" + sqlValue(yadi_bhag));
                    Constants.searchForVoter(Constants.data_array, constNo, yadi_bhag, sr_no).setColourNo(cast_col_id);
                    initData();
                }
            });
            builder.show();
        }

        // Callers in this class ignore the return value and read cast_colorflag directly.
        return cast_colorflag;
    }


    /**
     * Loads the drawer list as DataModel pairs of text and id. type "color" reads Color_Master
     * details and id in id order; anything else reads Jat names, in the current language, whose
     * name contains cs. The result is also stored in drawerItem.
     */
    private DataModel[] setData(CharSequence cs, String type) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = DatabaseManagement.initDatabase();
            // Colour rows are not filtered, so cs has no effect for colours.
            if (type.equalsIgnoreCase("color")) {
                c = db.rawQuery("Select details,id from Color_Master order by id", null);
            } else {
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    // cs goes in as a parameter wrapped in '%', so typing "pa" becomes LIKE '%pa%'
                    // and matches names containing "pa" anywhere.
                    c = db.rawQuery("Select NameEnglish,SrNo from Jat where NameEnglish like ? order by SrNo Asc", new String[]{"%" + cs + "%"});
                } else {
                    c = db.rawQuery("Select Name,SrNo from Jat where Name like ? order by SrNo Asc", new String[]{"%" + cs + "%"});
                }
            }
            // The array is sized from the row count so each row has a slot; zero rows give an
            // empty array rather than null.
            drawerItem = new DataModel[c.getCount()];
            if (c != null) {
                int i = 0;
                while (c.moveToNext()) {
                    this.drawerItem[i] = new DataModel(c.getString(0), c.getString(1));
                    i++;
                }

            }
        } catch (Exception e) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        } finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }

        // On failure this returns whatever drawerItem held before the call, which is null when the
        // search box cleared it first.
        return drawerItem;

    }

    /**
     * Photo menu. Take Photo saves a camera shot to a new file, Choose from Library opens the
     * gallery, and Remove Photo clears VoterImage; the results of the first two come back in
     * onActivityResult.
     */
    private void saveFullImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Remove Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Voter Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // fileUri is kept in a field because the camera result returns no data, and
                    // previewCapturedImage reads the file from this path.
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE); // create a file to save the image

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name


                    startActivityForResult(cameraIntent, TAKE_PICTURE);

                } else if (items[item].equals("Choose from Library")) {

                    // The result comes back as request code 1 and is read as a MediaStore path in
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);

                } else if (items[item].equals("Remove Photo")) {
                    // Setting VoterImage to NULL lets initData fall back to the VoterImgs picture
                    // for this voter, if one exists, the next time it runs.
                    DatabaseManagement.updateTable("Update MatadarFirstYadi set VoterImage=null" + voterKey());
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
     * Returns a new file under Pictures/voterimage named IMG_ plus the current time in
     * yyyyMMdd_HHmmss form, or null if the folder cannot be created or the type is not
     * MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs creates any missing parent folders; a false result here means the folder
            // still does not exist.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // MEDIA_TYPE_IMAGE is the only type given a file name; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Handles the three request codes: 1 is the gallery pick, 2 is the camera shot, and
     * PICK_CONTACT fills the phone dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 1 and 2 are written as literals but equal SELECT_PICTURE and TAKE_PICTURE.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        try {

                            // The picked URI is resolved to a file path through the MediaStore
                            // DATA column so it can be decoded with BitmapFactory.decodeFile.
                            Uri selectedImageUri = data.getData();

                            String[] filePath = {MediaStore.Images.Media.DATA};
                            Cursor c = getContentResolver().query(selectedImageUri, filePath, null, null, null);
                            c.moveToFirst();
                            int columnIndex = c.getColumnIndex(filePath[0]);
                            String picturePath = c.getString(columnIndex);
                            c.close();
                            imgPhoto.setVisibility(View.VISIBLE);
                            int imageHeight = 500;
                            int imageWidth = 500;
                            // Decodes at reduced size for a 500 by 500 target. See
                            // calculateInSampleSize for how the sample factor is chosen.
                            Bitmap bitmap = decodeSampledBitmapFromResource(picturePath, imageWidth, imageHeight);
                            imgPhoto.setImageDrawable(null);
                            imgPhoto.setImageBitmap(bitmap);
                            IsImageSet = true;

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The stored copy is JPEG at quality 100, while initData later
                            // re-encodes it at quality 20 for display.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byteArray = stream.toByteArray();

                            SQLiteDatabase db = DatabaseManagement.initDatabase();
                            ContentValues cv = new ContentValues();
                            cv.put("VoterImage", byteArray);
                            // This update uses bound arguments rather than voterKey, because a
                            // byte array cannot be placed in SQL text.
                            db.update("MatadarFirstYadi", cv, "SrNo=? and YadiBhag=? and ConstNo=?", queryArgs(sr_no, yadi_bhag, constNo));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            // Only a successful capture is shown; a cancelled camera leaves the current photo.
            case 2:
                if (resultCode == RESULT_OK) {

                    // Show the captured image in view
                    previewCapturedImage();
                }
                break;
            // Reads the picked contact's id, and if the contact has a phone number, copies its
            // numbers into the phone dialog's input.
            case PICK_CONTACT:
                if (data != null) {
                    String id = "";
                    Cursor cursor = null, pCur = null;
                    Uri uri = data.getData();
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as text and converted, and 1 means at least one
                        // number is stored for the contact.
                        if (Integer.valueOf(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) == 1) {
                            pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            while (pCur.moveToNext()) {
                                // The "+91" text is removed from each number and the input is
                                // overwritten on each pass, so with several numbers the last one
                                // remains.
                                String phoneNumberStr = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("+91", "");
                                input.setText(phoneNumberStr);
                            }
                        }
                    }

                }
                break;
        }
    }


    /**
     * Loads the captured file at one-eighth size, stores it in VoterImage and shows a 500 by 500
     * scaled copy.
     */
    private void previewCapturedImage() {
        try {
            imgPhoto.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            // fileUri was set when the camera was started. If the activity was recreated in
            // between, it is null and the NullPointerException catch ends the method without
            // saving.
            Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            int imageHeight = 500;
            int imageWidth = 500;
            // createScaledBitmap stretches to exactly 500 by 500 and does not keep the aspect
            // ratio; false turns off filtering.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            SQLiteDatabase db = DatabaseManagement.initDatabase();
            ContentValues cv = new ContentValues();
            cv.put("VoterImage", byteArray);
            // Bound arguments keep the image blob out of the SQL text, as in the gallery branch.
            db.update("MatadarFirstYadi", cv, "SrNo=? and YadiBhag=? and ConstNo=?", queryArgs(sr_no, yadi_bhag, constNo));

            imgPhoto.setImageDrawable(null);
            imgPhoto.setImageBitmap(scaledBitmap);
            IsImageSet = true;
            Toast.makeText(getApplicationContext(), "done", Toast.LENGTH_LONG).show();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the bitmap to match the EXIF orientation stored at path. Orientations other than 90,
     * 180 or 270, or a read error, return the bitmap unchanged.
     */
    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            // A file with no orientation tag reads as ORIENTATION_NORMAL and so is left as it is.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Mirrored EXIF orientations have no case here and pass through unrotated.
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

    /**
     * Rotates source by angle degrees and returns a new bitmap, with filtering on.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {

        Bitmap bitmap = null;
        Matrix matrix = new Matrix();

        try {
            matrix.postRotate(angle);
            // createBitmap applies the matrix and places the result at 0,0, so a 90 or 270 degree
            // turn swaps width and height; a 400 by 300 image becomes 300 by 400.
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            source.recycle();
            CharSequence s = DateFormat.format("MM-dd-yy-hh-mm-ss", new Date().getTime());
            String targetImagePath = Environment.getExternalStorageDirectory() + "/RYB_pic/" + s.toString() + ".jpg";
            if (targetImagePath != null)
                if (new File(targetImagePath).exists()) {
                    new File(targetImagePath).delete();
                }
            bitmap = null;
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Two-pass decode. The first pass reads only the image size, and the second decodes with the
     * sample factor picked from that size, so a large file never decodes at full resolution.
     */
    public static Bitmap decodeSampledBitmapFromResource(String pathname,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathname, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(pathname, options);

    }

    /**
     * Picks a whole-number shrink factor from the decoded bounds. It takes the smaller of the
     * rounded height and width ratios, so neither side drops far below its target.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A factor of 1 means full size, used when the image already fits within the requested
        // size.
        int inSampleSize = 1;

        // For a 2000 by 1500 image with a 500 by 500 target, the width ratio is 4 and the height
        // ratio 3, so the factor is 3.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choosing the smaller ratio keeps both sides at or above roughly the requested size.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Resolves a content URI to its MediaStore DATA path through managedQuery, whose cursor is
     * tied to this activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is moved to its first row before reading; an empty result makes getString
        // throw.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Returns the SMS details text from SmsSetting, or empty text when SMS is switched off or the
     * read fails. Callers treat "" or "null" as not configured.
     */
    public String CheckSmsSetting() {
        String sms_details = "";
        SQLiteDatabase db;
        Cursor c;
        int enable = 0;
        try {
            db = DatabaseManagement.initDatabase();
            // Column 0 is read as the enable flag and column 1 as the details. With several rows,
            // the last row's values win.
            c = db.rawQuery("select * from SmsSetting", null);
            while (c.moveToNext()) {
                enable = c.getInt(0);
                sms_details = c.getString(1);
            }
            // A zero flag, or an empty table where enable stays 0, blanks the details.
            if (enable == 0) sms_details = "";
        } catch (Exception e) {

        }
        return sms_details;
    }

    /**
     * Reloading here shows changes made on other screens, such as SMS, search or printing, when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isLoading protects this reload as it does the first one, so the switches are refreshed
        // without writing.
        initData();
    }

    /**
     * Handles a click on a drawer row. The row's text goes straight into the field, and its tag id
     * goes to UpdateData for the single-or-family choice.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Caste rows carry their name in R.id.textViewName; colour rows use R.id.item. Both
            // keep the id in the view's tag.
            if (selcatse_color.equalsIgnoreCase("caste")) {
                TextView casttv = (TextView) (view).findViewById(R.id.textViewName);
                txtCaste.setText(casttv.getText());
                // The text shown is the drawer label until the user answers the dialog and
                // initData reloads from the join.
                UpdateData(selcatse_color, casttv.getTag().toString());
            } else {
                TextView colortv = (TextView) (view).findViewById(R.id.item);
                txtColor.setText(colortv.getText());
                UpdateData(selcatse_color, colortv.getTag().toString());
            }
            // Once cast_colorflag is true, this reload runs before the dialog is answered, so the
            // field briefly goes back to the stored value.
            if (cast_colorflag == true) {
                initData();
            }
            mDrawerLayout.closeDrawer(Gravity.END);

        }
    }

    /**
     * Which list the drawer holds, "caste" or "color", set when the drawer opens; the item click
     * handler reads it.
     */
    private String selcatse_color;
    /**
     * Swatches for the colour list, in ColourNo order from green at index 0; CustomListAdapter
     * receives them with the colour rows.
     */
    public Integer[] imgid = {R.drawable.btngreen, R.drawable.btn_orange, R.drawable.btnblue, R.drawable.btnred, R.drawable.btnwhite, R.drawable.btn_pink, R.drawable.btn_purple, R.drawable.btn_yellow, R.drawable.btn_silver, R.drawable.btn_white, R.drawable.btn_violet, R.drawable.btn_fblue};

    /**
     * Builds a plain-text message for this voter, or for the family when withfamily is true. The
     * fields appear in the order of the tokens held in setting "0". Failures are caught, and
     * whatever text was built so far is returned.
     */
    public String sendSmsSequence(boolean withfamily) {
        StringBuilder MSGRecord = new StringBuilder();
        try {
            // The setting is split on '$'. Part 0 is a '#'-separated list of field tokens, and
            // part 1, if present, is a closing line. For example, "Srno#VoterName$Thanks" adds the
            // serial number and name, then "Thanks".
            String strurduwish = GetData.getSetting("0");
            String[] sarray = strurduwish.split("\\$");
            String[] planetNames = sarray[0].split("\\#");
            try {
                String addwhere = "";
                // The same extra Booth join condition as in initData applies for file type "4".
                if (file_type.equalsIgnoreCase("4")) {
                    addwhere = " and a.ConstNo=c.ConstNo ";
                }
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor c, c1;
                // The family query matches yadi_bhag, constNo, surname in either script, house
                // number and section. The single-voter query adds SrNo to the same conditions.
                if (withfamily) {
                    c = db.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                            "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a " +
                            "left join Booth c on c.SrNo=a.YadiBhag " + addwhere +
                            " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                            "where a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) " +
                            "and a.houseno=? and a.sectionno=? group by a.SrNo", queryArgs(yadi_bhag, constNo, SurName, SurName, txtHouseNo.getText(), SectionNo));
                } else {
                    c = db.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                            "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a " +
                            "left join Booth c on c.SrNo=a.YadiBhag " + addwhere +
                            " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                            "where a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) " +
                            "and a.houseno=? and a.sectionno=? and a.SrNo=? group by a.SrNo", queryArgs(yadi_bhag, constNo, SurName, SurName, txtHouseNo.getText(), SectionNo, sr_no));
                }
                // The candidate line is prefixed with the from label, and the election line stands
                // alone; both use the English columns in English mode.
                c1 = db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
                String candidatename = "", nivadname = "";
                if (c1.moveToNext()) {
                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        candidatename = "\n" + getResources().getString(R.string.from) + " : ";
                        candidatename += c1.getString(0).trim();
                        nivadname = "\n";
                        nivadname += c1.getString(2).trim();
                    } else {
                        candidatename = "\n" + getResources().getString(R.string.from) + " : ";
                        candidatename += c1.getString(1).trim();
                        nivadname = "\n";
                        nivadname += c1.getString(3).trim();
                    }
                }
                // Each matched voter adds its own block of lines in token order.
                while (c.moveToNext()) {
                    String printwardno;
                    // File type "0" uses the ward label, "1" the gat label, and any other value
                    // the constituency label.
                    if (file_type.equalsIgnoreCase("0")) {
                        printwardno = "\n" + getResources().getString(R.string.ward_no);
                    } else if (file_type.equalsIgnoreCase("1")) {
                        printwardno = "\n" + getResources().getString(R.string.gat_no);
                    } else {
                        printwardno = "\n" + getResources().getString(R.string.const_no);
                    }
                    // English mode reads the English booth name (5), name (4) and building (9).
                    // Other languages read columns 8, 14 and 10 for the same fields.
                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        for (String planet : planetNames) {
                            if (planet.equalsIgnoreCase("Srno")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.sr_no));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(0).trim());
                            } else if (planet.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                MSGRecord.append(printwardno);
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(1).trim());
                            } else if (planet.equalsIgnoreCase("BoothName")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.booth_no));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(2).trim());
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.booth_name));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(5).trim());
                            } else if (planet.equalsIgnoreCase("VoterName")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.name));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(4).trim());
                            } else if (planet.equalsIgnoreCase("Candidate Name")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(candidatename.trim());
                            } else if (planet.equalsIgnoreCase("Election Name")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(nivadname.trim());
                            } else if (planet.equalsIgnoreCase("Address")) {
                                // When all three base numbers are empty, only the building is
                                // used; otherwise the address reads as base numbers and building
                                // joined by '/'.
                                if ((c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))) {
                                    MSGRecord.append("\n");
                                    MSGRecord.append(getResources().getString(R.string.address));
                                    MSGRecord.append(" : ");
                                    MSGRecord.append(c.getString(9).trim());
                                } else {
                                    MSGRecord.append("\n");
                                    MSGRecord.append(getResources().getString(R.string.address));
                                    MSGRecord.append(" : ");
                                    MSGRecord.append(c.getString(11));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(12));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(13));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(9).trim());
                                }
                            } else if (planet.equalsIgnoreCase("Image")) {
                                // The Image token loads the Base64 text stored in SmsSetting row 1
                                // into whatappimage; the message text itself does not change.
                                Cursor cursor = db.rawQuery("select Image from SmsSetting where id=1", null);
                                byte[] schedulePhoto = null;
                                while (cursor.moveToNext()) {
                                    // With several matching rows the last one decoded is kept.
                                    schedulePhoto = Base64.decode(cursor.getString(0), Base64.DEFAULT);
                                }
                                if (schedulePhoto != null)
                                    whatappimage = BitmapFactory.decodeByteArray(schedulePhoto, 0, schedulePhoto.length);
                            }
                        }
                    } else {
                        for (String planet : planetNames) {
                            if (planet.equalsIgnoreCase("Srno")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.sr_no));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(0).trim());
                            } else if (planet.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                MSGRecord.append(printwardno);
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(1).trim());
                            } else if (planet.equalsIgnoreCase("BoothName")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.booth_no));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(2).trim());
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.booth_name));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(8).trim());
                            } else if (planet.equalsIgnoreCase("VoterName")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(getResources().getString(R.string.name));
                                MSGRecord.append(" : ");
                                MSGRecord.append(c.getString(14).trim());
                            } else if (planet.equalsIgnoreCase("Candidate Name")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(candidatename.trim());
                            } else if (planet.equalsIgnoreCase("Election Name")) {
                                MSGRecord.append("\n");
                                MSGRecord.append(nivadname.trim());
                            } else if (planet.equalsIgnoreCase("Address")) {
                                if ((c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))) {
                                    MSGRecord.append("\n");
                                    MSGRecord.append(getResources().getString(R.string.address));
                                    MSGRecord.append(" : ");
                                    MSGRecord.append(c.getString(10).trim());
                                } else {
                                    MSGRecord.append("\n");
                                    MSGRecord.append(getResources().getString(R.string.address));
                                    MSGRecord.append(" : ");
                                    MSGRecord.append(c.getString(11));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(12));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(13));
                                    MSGRecord.append("/");
                                    MSGRecord.append(c.getString(10).trim());
                                }
                            } else if (planet.equalsIgnoreCase("Image")) {
                                Cursor cursor = db.rawQuery("select Image from SmsSetting where id=1", null);
                                byte[] schedulePhoto = null;
                                while (cursor.moveToNext()) {
                                    schedulePhoto = Base64.decode(cursor.getString(0), Base64.DEFAULT);
                                }
                                if (schedulePhoto != null)
                                    whatappimage = BitmapFactory.decodeByteArray(schedulePhoto, 0, schedulePhoto.length);
                            }
                        }
                    }
                }
                // The closing line is added only when the text after '$' is not empty.
                if ((sarray.length > 1) && !sarray[1].equalsIgnoreCase("")) {
                    MSGRecord.append("\n");
                    MSGRecord.append(sarray[1]);
                }
            } catch (Exception e) {

            }

        } catch (NullPointerException ex) {

        }
        return MSGRecord.toString();
    }

    /**
     * Builds the voter or family message on a background thread, renders it as an image,
     * optionally puts the header image on it, and shares it with the com.whatsapp package through
     * ACTION_SEND to the displayed WhatsApp number.
     */
    @SuppressWarnings("deprecation")
    public void imagSmsSequence(final boolean withFamily, final boolean withImage) {
        // The anonymous task holds a reference to this activity until it finishes.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> as = new AsyncTask<Void, Void, Void>() {
            String txtHouseNostr = "";
            String noshrdate = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Toast.makeText(NewVoterDetails.this, "Please Wait..", Toast.LENGTH_SHORT).show();
                // The house number is read from the view on the UI thread here, because
                // doInBackground must not touch views.
                txtHouseNostr = txtHouseNo.getText().toString();
                noshrdate = GetData.getsingledata("select NoShrDate from SmsSetting");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The builder is final so the updater runnable can read it after doInBackground
                // returns.
                final StringBuilder MSGRecord = new StringBuilder();
                try {
                    String strurduwish = GetData.getSetting("0");
                    String[] sarray = strurduwish.split("\\$");
                    String[] planetNames = sarray[0].split("\\#");
                    try {
                        String addwhere = "";
                        if (file_type.equalsIgnoreCase("4")) {
                            addwhere = " and a.ConstNo=c.ConstNo ";
                        }
                        SQLiteDatabase db = DatabaseManagement.initDatabase();
                        Cursor c, c1;
                        // Same family and single-voter selection as sendSmsSequence, but with the
                        // house number captured in onPreExecute.
                        if (withFamily) {
                            c = db.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                                    "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a " +
                                    "left join Booth c on c.SrNo=a.YadiBhag " + addwhere +
                                    " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                                    "where a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) " +
                                    "and a.houseno=? and a.sectionno=? group by a.SrNo", queryArgs(yadi_bhag, constNo, SurName, SurName, txtHouseNostr, SectionNo));
                        } else {
                            c = db.rawQuery("Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                                    "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a " +
                                    "left join Booth c on c.SrNo=a.YadiBhag " + addwhere +
                                    " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                                    "where a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) " +
                                    "and a.houseno=? and a.sectionno=? and a.SrNo=? group by a.SrNo", queryArgs(yadi_bhag, constNo, SurName, SurName, txtHouseNostr, SectionNo, sr_no));
                        }
                        c1 = db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
                        String candidatename = "", nivadname = "";
                        if (c1.moveToNext()) {
                            if (Constants.LangValue.equalsIgnoreCase("E")) {
                                candidatename = "\n\t" + getResources().getString(R.string.from) + " : ";
                                candidatename += c1.getString(0).trim();
                                nivadname = "\n\t";
                                nivadname += c1.getString(2).trim();
                            } else {
                                candidatename = "\n\t" + getResources().getString(R.string.from) + " : ";
                                candidatename += c1.getString(1).trim();
                                nivadname = "\n\t";
                                nivadname += c1.getString(3).trim();
                            }
                        }
                        // Lines here begin with a tab after the newline, unlike sendSmsSequence,
                        // and each voter's block ends with a dashed line.
                        while (c.moveToNext()) {

                            String printwardno;
                            if (file_type.equalsIgnoreCase("0")) {
                                printwardno = "\n\t" + getResources().getString(R.string.ward_no);
                            } else if (file_type.equalsIgnoreCase("1")) {
                                printwardno = "\n\t" + getResources().getString(R.string.gat_no);
                            } else {
                                printwardno = "\n\t" + getResources().getString(R.string.const_no);
                            }
                            if (Constants.LangValue.equalsIgnoreCase("E")) {
                                for (String planet : planetNames) {
                                    if (planet.equalsIgnoreCase("Srno")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.sr_no));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(0).trim());
                                    } else if (planet.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                        MSGRecord.append(printwardno);
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(1).trim());
                                    } else if (planet.equalsIgnoreCase("BoothName")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.booth_no));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(2).trim());
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.booth_name));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(5).trim());
                                    } else if (planet.equalsIgnoreCase("VoterName")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.name));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(4).trim());
                                    } else if (planet.equalsIgnoreCase("Candidate Name")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(candidatename.trim());
                                    } else if (planet.equalsIgnoreCase("Election Name")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(nivadname.trim());
                                    } else if (planet.equalsIgnoreCase("Address")) {

                                        if ((c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))) {
                                            MSGRecord.append("\n\t");
                                            MSGRecord.append(getResources().getString(R.string.address));
                                            MSGRecord.append(" : ");
                                            MSGRecord.append(c.getString(9).trim());
                                        } else {
                                            MSGRecord.append("\n\t");
                                            MSGRecord.append(getResources().getString(R.string.address));
                                            MSGRecord.append(" : ");
                                            MSGRecord.append(c.getString(11));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(12));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(13));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(9).trim());
                                        }
                                    } else if (planet.equalsIgnoreCase("WhatsappImg")) {
                                        // This builder loads the header from the WHImage column,
                                        // and only for the WhatsappImg token; sendSmsSequence
                                        // reads Image instead.
                                        Cursor cursor = db.rawQuery("select WHImage from SmsSetting where id=1", null);
                                        byte[] schedulePhoto = null;
                                        while (cursor.moveToNext()) {
                                            schedulePhoto = Base64.decode(cursor.getString(0), Base64.DEFAULT);
                                        }
                                        if (schedulePhoto != null)
                                            whatappimage = BitmapFactory.decodeByteArray(schedulePhoto, 0, schedulePhoto.length);
                                    }
                                }
                                // The dashed line separates voters when a family is sent.
                                MSGRecord.append("\n\t-----------------------------");
                            } else {
                                for (String planet : planetNames) {
                                    if (planet.equalsIgnoreCase("Srno")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.sr_no));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(0).trim());
                                    } else if (planet.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                        MSGRecord.append(printwardno);
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(1).trim());
                                    } else if (planet.equalsIgnoreCase("BoothName")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.booth_no));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(2).trim());
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.booth_name));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(8).trim());
                                    } else if (planet.equalsIgnoreCase("VoterName")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(getResources().getString(R.string.name));
                                        MSGRecord.append(" : ");
                                        MSGRecord.append(c.getString(14).trim());
                                    } else if (planet.equalsIgnoreCase("Candidate Name")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(candidatename.trim());
                                    } else if (planet.equalsIgnoreCase("Election Name")) {
                                        MSGRecord.append("\n\t");
                                        MSGRecord.append(nivadname.trim());
                                    } else if (planet.equalsIgnoreCase("Address")) {

                                        if ((c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))) {
                                            MSGRecord.append("\n\t");
                                            MSGRecord.append(getResources().getString(R.string.address));
                                            MSGRecord.append(" : ");
                                            MSGRecord.append(c.getString(10).trim());
                                        } else {
                                            MSGRecord.append("\n\t");
                                            MSGRecord.append(getResources().getString(R.string.address));
                                            MSGRecord.append(" : ");
                                            MSGRecord.append(c.getString(11));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(12));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(13));
                                            MSGRecord.append("/");
                                            MSGRecord.append(c.getString(10).trim());
                                        }
                                    } else if (planet.equalsIgnoreCase("WhatsappImg")) {
                                        Cursor cursor = db.rawQuery("select WHImage from SmsSetting where id=1", null);
                                        byte[] schedulePhoto = null;
                                        while (cursor.moveToNext()) {
                                            schedulePhoto = Base64.decode(cursor.getString(0), Base64.DEFAULT);
                                        }
                                        if (schedulePhoto != null)
                                            whatappimage = BitmapFactory.decodeByteArray(schedulePhoto, 0, schedulePhoto.length);
                                    }
                                }
                                MSGRecord.append("\n\t-----------------------------");
                            }
                        }
                        // The closing part after '$' is appended once, after all voters.
                        if ((sarray.length > 1) && !sarray[1].equalsIgnoreCase("")) {
                            MSGRecord.append("\n");
                            MSGRecord.append(sarray[1]);
                        }

                        // shows the built message on the UI thread; it is turned into an image in onPostExecute
                        updater = new Runnable() {

                            @Override
                            public void run() {
                                txtvdetails.setText(MSGRecord.toString());
                                // Reposting every 500 ms keeps rewriting the same finished text
                                // into txtvdetails until onDestroy removes the runnable.
                                handler.postDelayed(updater, 500);
                            }
                        };
                        // The runnable is queued on the main thread before doInBackground returns,
                        // so it runs ahead of onPostExecute, which then finds the message already
                        // in txtvdetails.
                        handler.post(updater);
                    } catch (Exception e) {

                    }

                } catch (NullPointerException ex) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // The message is read back from txtvdetails and passed to
                    // DatabaseManagement.convertUnicodeDataToImagenew, which returns the bitmap
                    // that is shared.
                    String texttoconvertimage = txtvdetails.getText().toString();
                    Bitmap convertUnicodeDataToImagenew = DatabaseManagement.convertUnicodeDataToImagenew(texttoconvertimage);
                    Bitmap bitmap;
                    // The header is used only when one was decoded and the user chose With Image.
                    if (whatappimage != null && withImage) {
                        bitmap = getResizedBitmap(whatappimage, whatappimage.getWidth(), 201);
                        bitmap = MainActivity_Bt.overlay(bitmap, convertUnicodeDataToImagenew);
                    } else {
                        bitmap = convertUnicodeDataToImagenew;
                    }
                    // The intent begins as ACTION_MAIN and is switched to ACTION_SEND before it is
                    // started.
                    Intent whatsAppIntent = new Intent(Intent.ACTION_MAIN);
                    whatsAppIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(NewVoterDetails.this, bitmap));
                    // The jid extra is "91", then the displayed number, then the @s.whatsapp.net
                    // suffix.
                    whatsAppIntent.putExtra("jid", "91" + txtWhatsApp.getText().toString() + "@s.whatsapp.net");
                    whatsAppIntent.setAction(Intent.ACTION_SEND);
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.setType("image/png");

                    startActivity(whatsAppIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "onPostExecute: " + e.getMessage());
                }
            }
        };
        as.execute();
    }


    /**
     * Scales the bitmap to newWidth by newHeight with a scale matrix and recycles the input.
     * Called with the image's own width and a height of 201, a 600 by 400 image becomes 600 by
     * 201.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        // After this the input bitmap cannot be drawn again.
        bitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Saves the bitmap to the shared MediaStore images collection and returns its content URI for
     * the share intent.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores its own encoding; the JPEG written into bytes above plays no part in
        // the result.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reused JPEG buffer for the display photo in initData, created in onCreate and reset before
     * each use.
     */
    private ByteArrayOutputStream bytearrayoutputstream;
    /**
     * The quality-20 JPEG bytes of the photo last shown by initData.
     */
    byte[] BYTE;

    /**
     * Saves index as the printer choice in ExtraInt1 and starts the matching print screen with the
     * record key, surname, house, section and file type. 1 opens MainActivity_Mate and 2 opens
     * MainActivity_Bt.
     */
    public void OpenPrintingActivity(int index) {
        Bundle b = new Bundle();
        b.putString("SRNO", sr_no);
        b.putString("PARTNO", yadi_bhag);
        b.putString("SURNAME", SurName);
        b.putString("CONSTNO", constNo);
        b.putString("HOUSENO", txtHouseNo.getText().toString());
        b.putString("SECTIONNO", SectionNo);
        b.putString("file_type", file_type);
        // The choice is written before the switch, so 0 (the heading in the chooser) is also
        // stored, and the chooser shows again next time.
        DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt1=" + index);
        // Any index other than 1 or 2 starts nothing.
        switch (index) {
            case 1:
                Intent i1 = new Intent(NewVoterDetails.this, MainActivity_Mate.class);
                i1.putExtras(b);
                startActivity(i1);
                break;
            case 2:
                Intent i2 = new Intent(NewVoterDetails.this, MainActivity_Bt.class);
                i2.putExtras(b);
                startActivity(i2);
                break;
        }
    }

    /**
     * Removes the reposting updater so it stops writing to txtvdetails once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(updater);
    }
}
