/*
 * Builds and sends an SMS about one voter, or about a voter and every household member sharing
 * their surname, house and section, from records in the app's local SQLite database. On creation
 * the activity reads the voter keys from the launching intent, asks whether to include the family,
 * and sendSmsSequence assembles the message text and fills the phone field from the matched rows.
 * The user can then send through SmsManager and copy the text into the system sent box, hand off
 * to the device messaging app, post the text through a configured web SMS gateway on a background
 * task, or share the text with an optional stored image. A background task also loads device
 * contacts into parallel name and number lists, so a picked name can fill the phone field.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements the selection and item click listener interfaces so that a suggestion list can report
 * picks to onItemClick and onNothingSelected.
 */
public class SMSDemo extends Activity implements OnItemSelectedListener, OnItemClickListener {

    private EditText phoneNumber;
    private EditText messageText;
    ImageView imgBtn, imgShare;
    FloatingActionButton intentButton, sendAndSaveButton;
    FloatingActionButton sendSmsWebApi, whatsAppButton;
    /**
     * Keys of the voter record, copied from the launching intent in onCreate; sendSmsSequence
     * binds them as query arguments, and getContacts uses srno and yadi_bhag to choose the row it
     * updates.
     */
    String yadi_bhag, srno, surname, sectionno, houseno, constNo;
    /**
     * Set by the dialog from setMsg: false restricts the query to the one serial number, and true
     * drops that filter.
     */
    boolean withfamily = false;
    /**
     * file_type selects the extra join and the title of the number line in sendSmsSequence;
     * sms_details holds the gateway template returned by CheckSmsApiSetting.
     */
    String file_type, sms_details;

    /**
     * Request code passed to startActivityForResult by both contact pickers and matched in
     * onActivityResult.
     */
    final static int PICK_CONTACT = 1;
    Handler activeHandler, mHandler = null;
    String TempValue = "";
    private ProgressDialog progress;
    private ArrayAdapter<String> adapter;
    /**
     * Parallel lists filled by readContactData: the number at index i belongs to the name at index
     * i, and onItemClick relies on that pairing. Because they are static, every instance of this
     * activity shares them, and they keep what earlier loads added.
     */
    public static ArrayList<String> phoneValueArr = new ArrayList<String>();
    public static ArrayList<String> nameValueArr = new ArrayList<String>();
    AutoCompleteTextView input;
    private ProgressDialog mProgressDialog;
    private ArrayList<Map<String, String>> mPeopleList;
    /**
     * Percentage shown in mProgressDialog; BGProcess resets it and readContactData recomputes it
     * for each added contact.
     */
    private int mProgressStatus = 0;
    /**
     * Number matched to the name last chosen from the suggestion list; the local variable of the
     * same name in sendThroughSmsApi shadows it.
     */
    String toNumberValue = "";
    /**
     * Total rows in the phone table, used as the divisor for the contact-loading percentage.
     */
    int count1 = 0;
    /**
     * Reused by sendThroughSmsApi: line holds the reader's current line, and msg keeps the last
     * line of the gateway reply, which that method returns. Because msg is a field, a reply with
     * no lines returns whatever an earlier call left there.
     */
    String line = "";
    String msg = "";
    String language = "";

    FloatingActionMenu materialDesignFAM;
    /**
     * Image decoded in sendSmsSequence when the template lists Image; share attaches it whenever
     * it is set.
     */
    Bitmap bitmap = null;

    // Operation Method Of the OnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that the inflated views pick it up.
        setTheme(com.mobile.new_monikatai.AppController.CurrentTheme);
        setContentView(R.layout.activity_smsdemo);
        // getExtras() is dereferenced directly, so the launching intent must carry extras,
        // including file_type.
        file_type = getIntent().getExtras().getString("file_type");
        srno = getIntent().getStringExtra("SRNO");
        yadi_bhag = getIntent().getStringExtra("YADIBHAG");
        surname = getIntent().getStringExtra("SURNAME");
        houseno = getIntent().getStringExtra("HOUSENO");
        sectionno = getIntent().getStringExtra("SECTIONNO");
        constNo = getIntent().getStringExtra("CONSTNO");
        progress = new ProgressDialog(this);

        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);
        whatsAppButton = findViewById(R.id.btnSave);
        intentButton = findViewById(R.id.intentButton);
        sendSmsWebApi = findViewById(R.id.sendSmsWebApi);
        sendAndSaveButton = findViewById(R.id.sendAndSaveButton);
        phoneNumber = findViewById(R.id.phoneNumber);
        imgBtn = findViewById(R.id.imgcontact);
        imgShare = findViewById(R.id.imgShare);

        // Shows the family-choice dialog without blocking, so the code below keeps running. The
        // dialog's buttons later rebuild the message, and they use messageText, which is assigned
        // further down before any button can be pressed.
        setMsg();
        // A horizontal 0 to 100 dialog that readContactData updates and BGProcess dismisses when
        // the load ends.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog
                .setMessage("Updating Data...");
        mProgressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);

        // Starts empty; readContactData adds one display name for each contact that has a number.
        adapter = new ArrayAdapter<String>(SMSDemo.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        imgBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);
            }
        });

        // Get Default Message to show in sms
        messageText = (EditText) findViewById(R.id.messageText);
        // Keeps the keyboard closed on entry so the prefilled message and the action buttons stay
        // visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        // Builds the single-voter message at once, because withfamily is still false; choosing an
        // option in the dialog rebuilds it.
        sendSmsSequence(withfamily);

        sendSmsWebApi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty result means no usable gateway template is stored, so the user is sent
                // to the settings screen instead of sending.
                sms_details = CheckSmsApiSetting();

                if (sms_details.equalsIgnoreCase("") || sms_details.equalsIgnoreCase("null")) {
                    Toast.makeText(SMSDemo.this, "Please Set settings to send sms", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SMSDemo.this, SmsApiUtility.class);
                    intent.putExtra("language", language);
                    intent.putExtra("api_setting", "sms_setting");
                    startActivity(intent);
                } else {
                    // The HTTP request runs off the main thread, and SetAsyncTask shows a blocking
                    // spinner while it runs.
                    new SetAsyncTask().execute();
                }

            }
        });

        whatsAppButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches pass the current bitmap; share itself chooses between image and
                // text-only sharing by whether that bitmap is null.
                if (bitmap != null) {
                    share("test", "test", bitmap);
                } else {
                    share("test", "test", bitmap);
                }
            }
        });

        intentButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (phoneNumber.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter a Phone Number.", Toast.LENGTH_LONG)
                            .show();
                } else if (messageText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter your message.", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Only hands the text to another app, so nothing is written to the sent box on
                    // this path.
                    invokeSMSApp();
                }
            }
        });
        sendAndSaveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (phoneNumber.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter a Phone Number.", Toast.LENGTH_LONG)
                            .show();
                } else if (messageText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter your message.", Toast.LENGTH_LONG)
                            .show();
                } else {

                    // Text that needs more than one SMS part (160 characters, or 70 in a local
                    // script) is sent as a multipart SMS. Text that fits one part goes as one
                    // message. Either way, a copy is
                    // then written to the sent box.
                    if (SmsMessage.calculateLength(messageText.getText().toString(), false)[0] > 1) {
                        sendLongSMS();
                        saveInSent();
                    } else {
                        sendSMS();
                        saveInSent();
                    }
                }
            }
        });

        // AsynchronousCall For the get the Number From the Contact
        new BGProcess().execute("");


    }


    /**
     * Opens a share chooser. When a bitmap exists, the text goes along with the image stored
     * through getImageUri, and the wildcard type offers targets that accept any content. Without a
     * bitmap only plain text is shared. The shared text is the message field with a fixed label in
     * front, and any exception ends the share without notice.
     */
    public void share(String subject, String text, Bitmap bitmap) {
        Intent intent;
        try {
            if (bitmap != null) {
                String shareBody = "VoterDetails-" + messageText.getText();

                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri(this, bitmap));
                startActivity(Intent.createChooser(intent, "Share image using"));

            } else {
                String shareBody = "VoterDetails-" + messageText.getText();

                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share image using"));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Saves the bitmap into the shared MediaStore image collection under the title Title and
     * returns the new content URI for the share intent, so each call adds one more image to the
     * device gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 0, bytes);
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null));
    }

    /**
     * Reads SMSAuthKey from OperatingSettings and keeps the value of the last row when there are
     * several. It returns that value, or an empty string when the value is empty, is the literal
     * text null, or the read throws, for example on a SQL NULL column or a missing table.
     */
    public String CheckSmsApiSetting() {
        String SmsApiSetting = "";
        try {
            SQLiteDatabase db1 = DatabaseManagement.initDatabase();
            Cursor chk = db1.rawQuery("select SMSAuthKey from OperatingSettings", null);
            String smsDetails = "";
            while (chk.moveToNext()) {
                smsDetails = chk.getString(0);
            }
            if (smsDetails.equalsIgnoreCase("")) {
                return SmsApiSetting;
            } else if (smsDetails.equalsIgnoreCase("null")) {
                return SmsApiSetting;
            } else {
                SmsApiSetting = smsDetails;
                return SmsApiSetting;
            }
        } catch (Exception e) {
            return SmsApiSetting;
        }
    }

    // Operation Method Of the sendSmS
    public void sendSMS() {
        SmsManager sms = SmsManager.getDefault();   // Get the default instance of the SmsManager
        sms.sendTextMessage(phoneNumber.getText().toString(), // Call the sendTextMessage method of the SmsManager class to send a message
                null,
                messageText.getText().toString(),
                null,
                null
        );
        Toast.makeText(getApplicationContext(), "Message Sent!",
                Toast.LENGTH_LONG).show();
    }


    /**
     * divideMessage splits the text into parts sized for its encoding, and the parts go out as one
     * multipart message that the receiving phone joins back together. For example, a 200-character
     * plain-text message becomes two parts.
     */
    public void sendLongSMS() {
        SmsManager sms = SmsManager.getDefault();   //get the default instance of the SmsManager
        ArrayList<String> parts = sms.divideMessage(messageText.getText().toString());   //message can be sent in pieces
        //call the sendMultipartTextMessage method of the SmsManager class to send a message
        sms.sendMultipartTextMessage(phoneNumber.getText().toString(),
                null,
                parts,
                null,
                null
        );
        Toast.makeText(getApplicationContext(), "Message Sent!",
                Toast.LENGTH_LONG).show();
    }

    // Opens the default SMS app with number and message filled in
    public void invokeSMSApp() {
        Intent sendIntent = new Intent(
                Intent.ACTION_VIEW);
        // sms_body and address are the extra keys that messaging apps read to prefill a draft, and
        // the mms-sms type routes the intent to the SMS handler.
        sendIntent.putExtra("sms_body", messageText.getText().toString());
        sendIntent.putExtra("address", phoneNumber.getText().toString());
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
    }

    // Operation Method Of the SaveSms
    public void saveInSent() {

        // Stores the same number and text that were just sent in the provider's sent folder, so
        // the send also appears in the device message history.
        String msg = messageText.getText().toString();
        String number = phoneNumber.getText().toString();
        ContentValues values = new ContentValues();
        values.put("address", number); //phone number to send
        values.put("body", msg); //sms body
        getContentResolver().insert(Uri.parse("content://sms/sent"), values);

    }

    // Method Of the getContacts
    public void getContacts() {

        // Builds a dialog with a contact-picker button and an autocomplete number field; Save
        // writes the entered number to the voter record and to the phone field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Enter Phone no...");
        final Button button = new Button(this);
        button.setBackgroundResource(R.drawable.contact);
        input = new AutoCompleteTextView(this);
        // A new empty adapter replaces the one from onCreate, so the suggestions here show only
        // what is added to it afterwards.
        adapter = new ArrayAdapter<String>(SMSDemo.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        mPeopleList = new ArrayList<Map<String, String>>();
        // Opening this dialog also starts SetAsyncTask, the same gateway send that the web API
        // button triggers.
        SetAsyncTask task = new SetAsyncTask();
        task.execute();
        final LinearLayout layout = new LinearLayout(getApplicationContext());
        input.setAdapter(adapter);
        // Suggestions appear after one typed character.
        input.setThreshold(1);
        input.setHint("Phone No");
        input.setHeight(60);
        input.setWidth(400);
        input.setTextSize(12);
        button.setHeight(40);  //Height
        button.setWidth(40);
        layout.addView(button);
        layout.addView(input);
        builder.setView(layout);

        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);
            }
        });

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The OnlineUPDateStatus of settings row 1 is copied onto the updated voter row,
                // and it defaults to 0 when that row is missing.
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor chk1 = db.rawQuery("Select OnlineUPDateStatus from operatingsettings where id=1", null);
                int upstatus = 0;
                if (chk1.moveToNext()) {
                    upstatus = chk1.getInt(0);
                }
                String InputValue = "" + input.getText();
                // An empty entry only shows a toast and writes nothing.
                if (InputValue.equalsIgnoreCase("")) {
                    Toast.makeText(getBaseContext(), "Please Enter Phone no.", Toast.LENGTH_LONG).show();
                    input.requestFocus();

                } else {
                    InputValue = input.getText().toString();
                    // Removes every character except digits and dots, so an entry such as +1 (555)
                    // 010-2 is stored as 15550102.
                    String val = InputValue.replaceAll("[^\\d.]", "");
                    DatabaseManagement.updateTable("VoterList",
                            new String[]{"PhoneNo", "OnlineUPDateStatus"},
                            " where SRNOINPART=? and " +
                                    "partno=? "
                            ,
                            new String[]{"" + val, "" + upstatus, "" + srno, "" + yadi_bhag});
                    // The cleaned number also replaces the phone field, so the next send uses it.
                    phoneNumber.setText(val);

                }

            }

        });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    // Sends the message through the configured SMS web API
    public class SetAsyncTask extends AsyncTask<Void, Void, String> {
        /**
         * Runs on the main thread before the request. The dialog cannot be cancelled, so the
         * screen stays blocked until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            progress.setMessage("Please Wait Message Sending..");

            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Besides the codes handled in onPostExecute, a template with too few pieces also
            // comes back as null and shows the not-sent message.
            return sendThroughSmsApi();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            // "1" means the number or the message was empty; null means the request failed.
            if (result == null) {
                Toast.makeText(getBaseContext(), "Sorry , Message Not Sent..!", Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("1")) {
                Toast.makeText(getBaseContext(), "Sorry , Please Fill All Information..!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getBaseContext(), "Sent..!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Sends the current number and message through the stored gateway template as an HTTP GET. The
     * template is read from settings, the message is URL-encoded as UTF-8, and the number and the
     * encoded message are spliced between the first three pieces of the template. The reply is
     * read line by line, and its last line becomes the result.
     */
    public String sendThroughSmsApi() {
        try {
            SQLiteDatabase cmonkdb = DatabaseManagement.initDatabase();
            // Only the first settings row is used here, while CheckSmsApiSetting keeps the last;
            // when there is one row, both agree.
            Cursor chk = cmonkdb.rawQuery("Select SMSAuthKey from operatingsettings", null);
            String smsDetails = "";
            if (chk.moveToNext()) {
                smsDetails = chk.getString(0);
            }
            StringBuilder sb = new StringBuilder();

            smsDetails.toCharArray();

            String toNumberValue = phoneNumber.getText().toString();

            // URLEncoder turns spaces into plus signs and newlines into %0A, so the typed message
            // cannot break the structure of the URL.
            String encodedString = URLEncoder.encode(messageText.getText().toString(), "UTF-8");
            // The stored key is a URL template split by '*' around the number and the message; the
            // -1 keeps an empty last piece, so a template ending in '*' still has its three parts
            String[] replacement = smsDetails.split("\\*", -1);
            String urlBuilder = "";

            // Example: template A*B*C, number 5550102 and message hi there give
            // A5550102Bhi+thereC. A template with fewer than two stars has fewer than three pieces
            // and throws ArrayIndexOutOfBoundsException, which returns null. Extra stars leave the
            // later pieces out of the URL.
            if (!toNumberValue.equals("") &&
                    !encodedString.equals("")) {

                String encodedMsg = encodedString.replaceAll(" ","%20");
                urlBuilder = replacement[0] + toNumberValue
                        + replacement[1] + encodedMsg + replacement[2];

            } else {
                // Returned before any network access when the number field is empty or the message
                // is empty, because encoding an empty string gives an empty string.
                return "1";
            }
            // Spaces and newlines left in the template pieces or in the typed number are replaced
            // with %20 so that the URL parses.
            String url = urlBuilder.replaceAll(" ","%20")
                    .replaceAll("\n","%20");
            HttpURLConnection urlConnection = null;
            try {
                // Any failure to connect or read, including a malformed URL or an HTTP error
                // status that makes getInputStream throw, returns null.
                URL urls = new URL(url);
                urlConnection = (HttpURLConnection) urls
                        .openConnection();
                try {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    urlConnection.getInputStream()));
                    // Each line is appended to sb and also stored in msg, so msg ends up holding
                    // the final line of the reply.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                        msg = line;
                    }

                    reader.close();
                } finally {
                    // The connection is released even when reading throws, and the exception still
                    // reaches the outer catch.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }

        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            return null;

        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only logged and falls through to return msg, which may still
            // hold an earlier reply.
            e.printStackTrace();

        }

        return msg;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Handles the picker started from either the contact icon or the getContacts dialog.
        if (reqCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // First looks up the picked contact's id, then queries that contact's phone rows,
                // limited to the mobile type.
                Cursor c = getContentResolver().query(contactData, new String[]{ContactsContract.Contacts._ID}, null, null, null);
                String id = null;
                if (c.moveToFirst()) {
                    id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                }
                c.close();
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DATA},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND "
                        + ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                        new String[]{id}, null
                );
                // Only the first mobile number is used; a contact without a mobile number leaves
                // the phone field as it was.
                if (phones.moveToFirst()) {
                    String PhoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));

                    phoneNumber.setText(PhoneNo);
                }
                phones.close();
            }
        }
    }

    // Loads the phone contacts into the adapter of the AutoCompleteTextView
    public class BGProcess extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the percentage before loading so that a repeat run starts from zero.
            mProgressStatus = 0;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            mProgressStatus++;
            mProgressDialog.setProgress(mProgressStatus);
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on the worker thread and fills the adapter and the two static lists.
            readContactData();

            return "DataUpdated successfully";
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the progress dialog whatever the load found, because readContactData handles
            // its own errors.
            mProgressDialog.dismiss();
        }

        public void Is_Valid_Person_Name(AutoCompleteTextView edt) throws NumberFormatException {
            if (edt.getText().equals(""))
                edt.setError(Html.fromHtml("<font face='Comic sans MS' Size='5' color='#6495ED'>Enter Name in Contact List.</font>"));
        }

    }

    /**
     * Walks every contact and, for each one with a phone number, adds its display name to the
     * adapter and to the name list and its first number to the number list, updating the
     * percentage as it goes. Any exception ends the walk silently and keeps the entries added so
     * far.
     */
    private void readContactData() {

        try {

            ContentResolver cr = getBaseContext().getContentResolver();

            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);

            if (cur.getCount() > 0) {
                // count1 counts phone rows across all contacts, so contacts with several numbers
                // make the divisor larger than the number of entries added.
                Cursor cp = managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                count1 = cp.getCount();
                int p = 0;
                while (cur.moveToNext()) {
                    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // HAS_PHONE_NUMBER is read as text and parsed, and contacts reporting 0 are
                    // skipped without a second query.
                    if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                        int i = 0;
                        while (pCur.moveToNext()) {
                            // Only the first number of each contact is kept
                            if (i == 0) {
                                String phoneNo = "" + pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                // Add name in ArrayAdapter
                                adapter.add(name);
                                // Add number in ArrayList
                                phoneValueArr.add(phoneNo);
                                nameValueArr.add(name);
                                ++i;
                                p++;
                                // Example: with 200 phone rows, the 50th added contact gives
                                // 50*100/200 = 25. Multiplying before dividing keeps the precision
                                // of the integer division.
                                mProgressStatus = ((p * 100) / (count1));
                                mProgressDialog.setProgress(mProgressStatus);
                            }
                        }
                        // Closed for each contact so cursors do not pile up over a long address
                        // book.
                        pCur.close();
                    }
                }
            }
            cur.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Hides the keyboard of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Get Name
        String name = "" + adapterView.getItemAtPosition(position);

        // indexOf finds the first matching name, so when two contacts share a display name, the
        // number loaded first is used. A name missing from the list leaves the phone field
        // unchanged.
        int indexOfValue = nameValueArr.indexOf(name);
        if (indexOfValue >= 0) {
            toNumberValue = phoneValueArr.get(indexOfValue);
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            phoneNumber.setText("" + toNumberValue);
        }
    }

    /**
     * Asks whether the message covers one voter or the whole family. Each button stores the choice
     * in withfamily and rebuilds the message through sendSmsSequence.
     */
    public void setMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Select SMS Type.");
        builder.setPositiveButton("Single Voter", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    withfamily = false;
                    sendSmsSequence(withfamily);
                } catch (Exception ex) {
                }


            }

        });

        builder.setNegativeButton("With Family", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                withfamily = true;
                sendSmsSequence(withfamily);
            }
        });
        builder.show();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing and reinflating each time the menu is prepared keeps one copy of the items and
        // lets the language icon follow the current language value.
        menu.clear();
        getMenuInflater().inflate(
                R.menu.main, menu);
        // When English is active, the icon is chosen by default_lang using the same cases that
        // onOptionsItemSelected switches on; otherwise the icon of the English case is shown. A
        // default_lang outside these cases keeps the icon from the menu resource.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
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

    /**
     * Takes an inflater argument, so the framework's one-argument menu callback does not call it;
     * the visible menu comes from onPrepareOptionsMenu.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        mi.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            // The language item toggles. From English it moves to the locale chosen by
            // default_lang, and from any other language it returns to English. Either way the
            // activity restarts with its original intent so every string reloads, and the zero
            // transitions suppress the animation. If default_lang matches no case, the language
            // value stays as it was but the activity still restarts.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SMSDemo.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SMSDemo.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "1":

                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SMSDemo.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SMSDemo.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SMSDemo.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }

                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SMSDemo.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }


        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(SMSDemo.this, HelpActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the message text from the matched voter rows and the stored template. The setting
     * string is split on $ into a field list and a footer, and the field list is split on #. For
     * example, Srno#VoterName$Thanks gives a serial line and a name line for each voter, then
     * Thanks after the last voter. Each matched row appends its lines in template order, so with
     * the family option every household member is listed in turn.
     */
    public void sendSmsSequence(boolean withfamily) {
        try {
            GetData gd = new GetData();
            String ivl = "";
            ivl = gd.getSetting("0");

            String sms[] = ivl.split("\\$");

            String b[] = sms[0].split("#");


            SQLiteDatabase db = DatabaseManagement.initDatabase();

            String chkConstNo = "";
            // File type 4 also matches the booth on ConstNo, which narrows the booth join to the
            // voter's ConstNo.
            if (file_type.equalsIgnoreCase("4")) {
                chkConstNo = " and a.ConstNo=c.ConstNo ";
            }

            // Columns by index: 0 SrNo, 1 ConstNo, 2 YadiBhag, 3 HouseNo, 4 English full name, 5
            // English booth name, 6 MobileNo, 7 voted, 8 booth Name, 9 and 10 English and local
            // building, 11 to 13 the base numbers, 14 local full name. The loop below reads these
            // positions, so they must keep this order. Without a SrNo filter, this query matches
            // every voter with the same YadiBhag, ConstNo, surname in either script, house and
            // section, and grouping by SrNo gives one row per voter despite the joins.
            String sqlwithFamily = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || " +
                    "\" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || " +
                    "\" \" || a.FirstName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " +
                    chkConstNo +
                    " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno" +
                    " where a.YadiBhag=? and a.ConstNo=? and " +
                    "(a.surnameenglish=? or a.surname=?) and a.houseno=? and a.sectionno=? group by a.SrNo";

            // Same columns and joins plus a SrNo filter, so at most one voter is matched.
            String sqlwithOutFamily = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || " +
                    "\" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || " +
                    "\" \" || a.FirstName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " +
                    chkConstNo +
                    " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno" +
                    " where a.YadiBhag=? and a.ConstNo=? and " +
                    "(a.surnameenglish=? or a.surname=?) and a.houseno=? and a.sectionno=? and a.SrNo=? group by a.SrNo";

            // The surname is bound twice because it is compared with both the English and the
            // local surname columns; the single-voter list adds srno for the last placeholder.
            String[] withFamilyArgs = new String[]{"" + yadi_bhag, "" + constNo, "" + surname, "" + surname, "" + houseno, "" + sectionno};
            String[] withOutFamilyArgs = new String[]{"" + yadi_bhag, "" + constNo, "" + surname, "" + surname, "" + houseno, "" + sectionno, "" + srno};

            Cursor cur = db.rawQuery(
                    withfamily ? sqlwithFamily : sqlwithOutFamily,
                    withfamily ? withFamilyArgs : withOutFamilyArgs);

            StringBuilder msg = new StringBuilder();
            String candidateName = "";
            String electionName = "";
            // Reads the candidate and election names from settings: columns 0 and 2 when English
            // is active, otherwise columns 1 and 3. Both strings start with a newline and are
            // appended with another, so each appears after a blank line.
            Cursor c10 = db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);

            if (c10.moveToNext()) {
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    candidateName = "\n" + getResources().getString(R.string.from) + "-" + c10.getString(0);
                    electionName = "\n" + c10.getString(2);
                } else {
                    candidateName = "\n" + getResources().getString(R.string.from) + "-" + c10.getString(1);
                    electionName = "\n" + c10.getString(3);
                }
            }

            while (cur.moveToNext()) {
                String othDetailTitle = "";
                // file_type 0 and 1 each have their own title for the number line, and every other
                // type uses the const_no title.
                if (file_type.equalsIgnoreCase("0")) {
                    othDetailTitle = "\n" + getResources().getString(R.string.ward_no);
                } else if (file_type.equalsIgnoreCase("1")) {
                    othDetailTitle = "\n" + getResources().getString(R.string.gat_no);
                } else {
                    othDetailTitle = "\n" + getResources().getString(R.string.const_no);
                }
                // The two loops differ only in columns: English reads booth name 5, name 4 and
                // building 9, and other languages read 8, 14 and 10.
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    for (String aB : b) {
                        if (aB.equalsIgnoreCase("Srno")) {
                            msg.append("\n" + getResources().getString(R.string.sr_no) + "-" + cur.getString(0));
                        } else if (aB.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            msg.append(othDetailTitle + "-" + cur.getString(1) + "\n");
                        } else if (aB.equalsIgnoreCase("BoothName")) {
                            msg.append("\n" + getResources().getString(R.string.booth_no) + "-" + cur.getString(2) + "\n" + getResources().getString(R.string.booth_name) + "-" + cur.getString(5));
                        } else if (aB.equalsIgnoreCase("VoterName")) {
                            msg.append("\n" + getResources().getString(R.string.name) + "-" + cur.getString(4));
                        } else if (aB.equalsIgnoreCase("Candidate Name")) {
                            msg.append("\n" + candidateName);
                        } else if (aB.equalsIgnoreCase("Election Name")) {
                            msg.append("\n" + electionName);
                        } else if (aB.equalsIgnoreCase("Address")) {
                            // When all three base numbers are empty, only the building is printed;
                            // otherwise the base numbers come first, joined by slashes, as in
                            // 12/34/56/building.
                            if (cur.getString(11).equalsIgnoreCase("") && cur.getString(12).equalsIgnoreCase("") && cur.getString(13).equalsIgnoreCase("")) {
                                msg.append("\n" + getResources().getString(R.string.address) + "-" + cur.getString(9) + "\n");
                            } else {
                                msg.append("\n" + getResources().getString(R.string.address) + "-" + cur.getString(11)
                                        + "/" + cur.getString(12) + "/" + cur.getString(13) + "/" + cur.getString(9) + "\n");
                            }
                        } else if (aB.equalsIgnoreCase("Image")) {
                            // The image comes from SmsSetting row 1, is base64-decoded with
                            // default flags and is kept in bitmap for share; it is fetched again
                            // for each matched voter row.
                            byte[] bytearray = null;
                            Cursor c = db.rawQuery("select Image from SmsSetting where id=1", null);
                            while (c.moveToNext()) {
                                bytearray = Base64.decode(c.getString(0), 0);
                            }
                            if (bytearray != null) {
                                // decodeByteArray returns null for bytes that are not an image,
                                // which clears the preview and leaves share sending text only.
                                bitmap = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);
                            }
                        }
                    }
                } else {
                    for (String aB : b) {
                        if (aB.equalsIgnoreCase("Srno")) {
                            msg.append("\n" + getResources().getString(R.string.sr_no) + "-" + cur.getString(0));
                        } else if (aB.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            msg.append(othDetailTitle + "-" + cur.getString(1) + "\n");
                        } else if (aB.equalsIgnoreCase("BoothName")) {
                            msg.append("\n" + getResources().getString(R.string.booth_no) + "-" + cur.getString(2) + "\n" + getResources().getString(R.string.booth_name) + "-" + cur.getString(8));
                        } else if (aB.equalsIgnoreCase("VoterName")) {
                            msg.append("\n" + getResources().getString(R.string.name) + "-" + cur.getString(14));
                        } else if (aB.equalsIgnoreCase("Candidate Name")) {
                            msg.append("\n" + candidateName);
                        } else if (aB.equalsIgnoreCase("Election Name")) {
                            msg.append("\n" + electionName);
                        } else if (aB.equalsIgnoreCase("Address")) {
                            if (cur.getString(11).equalsIgnoreCase("") && cur.getString(12).equalsIgnoreCase("") && cur.getString(13).equalsIgnoreCase("")) {
                                msg.append("\n" + getResources().getString(R.string.address) + "-" + cur.getString(10) + "\n");
                            } else {
                                msg.append("\n" + getResources().getString(R.string.address) + "-" + cur.getString(11)
                                        + "/" + cur.getString(12) + "/" + cur.getString(13) + "/" + cur.getString(10) + "\n");
                            }
                        } else if (aB.equalsIgnoreCase("Image")) {
                            byte[] bytearray = null;
                            Cursor c = db.rawQuery("select Image from SmsSetting where id=1", null);
                            while (c.moveToNext()) {
                                bytearray = Base64.decode(c.getString(0), 0);
                            }
                            if (bytearray != null) {
                                bitmap = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);
                            }
                        }
                    }
                }

                // Each row overwrites the phone field, so with the family option the last member's
                // number is the one that remains.
                if (cur.getString(6).equalsIgnoreCase("")) {
                    phoneNumber.setText("");
                }
                phoneNumber.setText("" + cur.getString(6));
            }
            // The footer after the $ is added once, after all voters, and only when it is present
            // and non-empty.
            if (sms.length > 1 && !sms[1].equalsIgnoreCase("")) {
                msg.append("\n" + "-" + sms[1]);
            }

            // The text is written only after every row has been processed, so an exception partway
            // through, such as a null column reaching equalsIgnoreCase, leaves the previous
            // message in place.
            messageText.setText(msg.toString());
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

    }

}
