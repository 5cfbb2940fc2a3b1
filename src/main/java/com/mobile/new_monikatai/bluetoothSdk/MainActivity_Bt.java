/*
 * Builds a printable text slip for voter records from the local SQLite database and sends it to a
 * Bluetooth printer as an image. onCreate reads the voter keys from the launching intent, wires
 * the buttons and printer listeners, and calls getPrintData once so the message box is filled
 * before the user acts. getPrintData picks one of three queries, then lays out fields in the order
 * given by a stored setting string, and may load a logo bitmap into a field that the Send dialog
 * reuses later. Printing goes through printwithoptions, which renders the edited text to a bitmap,
 * can stack the logo above it with overlay, and disables Send until the printer acknowledges
 * completion. Connection state is shared through static fields in Constants: the state listener
 * writes them, and printwithoptions and onActivityResult read them.
 */
package com.mobile.new_monikatai.bluetoothSdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.balajihandheld.android.bluetoothprinter.BluetoothPrinter;
import com.balajihandheld.android.bluetoothprinter.BluetoothPrinterCommand;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

/**
 * Holds one BluetoothPrinter, created in onCreate and stopped and set to null in onDestroy. All
 * printer listeners are attached to that single instance.
 */
public class MainActivity_Bt extends Activity {

    private static final String TAG = MainActivity_Bt.class.getSimpleName();

    /**
     * These UI references are static and shared across instances. textViewStatus is looked up
     * again in onCreate and on each connection, so callbacks write to the view found most
     * recently.
     */
    private static ToggleButton toggleButtonConnectDisconnect = null;
    private static TextView textViewStatus = null;

    private Button btnSend;
    Button btnconnect;
    Button btnprintersettings;
    EditText etMessage,etsrno,etbooth;
    Button btnShowFam, btnshow;
    private static LinearLayout commandLayout;
    String srno, partno, surname, houseno, sectionno, constNo;
    private BluetoothPrinter bluetoothPrinter = null;
    private ImageView imgShare;
    /**
     * Logo decoded by getPrintData when the layout setting contains an Image token and SmsSetting
     * holds an image. Otherwise it stays null, and "With Image" then prints text only, because
     * printwithoptions treats null as no image.
     */
    Bitmap bitmap;
    String file_type;
    String constno;
    /**
     * Selects the follow-up once the printer reports an image finished. 3 sends one line feed, 4
     * sends nothing, and any other value sends a line feed unless the firmware text contains
     * "2.3.3". Every case except 4 resets it to 0.
     */
    int caseForLogoAck=0;
    ProgressDialog pd;
    /**
     * Last data received from and sent to the printer. The data listeners overwrite these on every
     * callback, and being public static they can be read without a reference to this activity.
     */
    public static String readString,writeString;
    public static byte[] readBuffer,writeBuffer;
    private BluetoothPrinterCommand commands;
    /**
     * Device resolved from the MAC address chosen in DeviceListActivity. It is used for connecting
     * only when Constants.mmDevice is null.
     */
    BluetoothDevice btdevice1=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Locking portrait before setup means a rotation does not recreate the activity and
        // rebuild the printer object and listeners.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views take its attributes.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main_bt);

        pd=new ProgressDialog(this);

        setTitle(" Balaji "+getResources().getString(R.string.print));

        // Voter keys from the launching intent. They feed the default and family queries in
        // getPrintData; the typed booth and serial fields can only replace partno and srno.
        srno = getIntent().getStringExtra("SRNO");
        partno = getIntent().getStringExtra("PARTNO");
        surname = getIntent().getStringExtra("SURNAME");
        houseno = getIntent().getStringExtra("HOUSENO");
        sectionno = getIntent().getStringExtra("SECTIONNO");
        constNo = getIntent().getStringExtra("CONSTNO");

        // file_type picks the label for the constituency line ("0" ward, "1" gat, anything else
        // const). For "4" it also adds a ConstNo match to the Booth join.
        file_type = getIntent().getExtras().getString("file_type");

        textViewStatus = (TextView) findViewById(R.id.textStatus);

        bluetoothPrinter = new BluetoothPrinter(this);

        // finish() does not stop onCreate. The rest of setup still runs, and the activity closes
        // after onCreate returns.
        if (!bluetoothPrinter.isAvailable()) {
            Toast.makeText(this, "Bluetooth is Not Available", Toast.LENGTH_SHORT).show();
            finish();
        }

        etMessage = (EditText) findViewById(R.id.etMessage);
        etbooth= (EditText) findViewById(R.id.etBooth);
        etsrno= (EditText) findViewById(R.id.etSrno);
        btnshow= (Button) findViewById(R.id.btnShow);

        // Command builder used for the line feed after image prints and for the version request
        // sent on connect.
        commands = new BluetoothPrinterCommand();
        imgShare = (ImageView) findViewById(R.id.imgShare);
        // Listeners are attached before any connect attempt, so connection and state events from
        // the first connect reach Constants.BTSTATE and the status text.
        initializeBluetoothListeners();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        btnShowFam = (Button) findViewById(R.id.btnShowFam);
        btnShowFam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Family mode lists every voter who shares the intent's part, constituency,
                // surname, house and section, one block of fields per matched row.
                getPrintData("true");
            }
        });
        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the message box is empty. Otherwise the user picks whether
                // the loaded logo is printed above the text.
                if(etMessage.getText().length()!=0)
                {
                    final AlertDialog.Builder bluetoothDecisionDialog = new AlertDialog.Builder(MainActivity_Bt.this);
                    bluetoothDecisionDialog.setMessage("Select Print Type.");
                    bluetoothDecisionDialog.setPositiveButton("Without Image", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            try {

                                printwithoptions(null);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    });

                    bluetoothDecisionDialog.setNegativeButton("With Image", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            printwithoptions(bitmap);

                        }
                    });

                    bluetoothDecisionDialog.show();
                }

            }

        });

        btnprintersettings= (Button) findViewById(R.id.btnprintersettings);

        btnprintersettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity_Bt.this);
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setMessage("Do yout want to Clear Default Printer Setting");

                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {

                        // Sets ExtraInt1 to 0 on every OperatingSettings row, which the dialog
                        // calls the default printer setting, then closes the screen.
                        DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt1=0");

                        Toast.makeText(MainActivity_Bt.this, "Printer Default Sucesfully Cleared", Toast.LENGTH_SHORT).show();

                        finish();

                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                alert.show();
            }
        });

        btnconnect= (Button) findViewById(R.id.btnConnect);
        btnconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_Bt.this, DeviceListActivity.class);
                // Request code 1 is handled in onActivityResult, which connects to the address the
                // list returns.
                startActivityForResult(intent, 1);
            }
        });

        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears only when both fields are empty. With just one filled,
                // getPrintData falls back to the intent's part and serial numbers, because its
                // typed-key branch needs both fields.
                if(etbooth.getText().toString().equalsIgnoreCase("") && etsrno.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please Enter Booth and Srno..!", Toast.LENGTH_LONG).show();
                }
                else {
                    getPrintData("false");
                }

            }
        });

        // Initial fill from the intent keys, so the slip is ready before any button is pressed.
        getPrintData("false");
    }

    /**
     * The message is rendered to an image first so Unicode text prints as graphics. When a bitmap
     * is given, it is placed above the text. With a printer connected, Send stays disabled until
     * the printer reports image printing completed.
     */
    public void printwithoptions(Bitmap b){

        // Reads the current text of etMessage, so edits made after getPrintData filled it are
        // printed exactly as typed.
        Bitmap out = bluetoothPrinter.convertUnicodeDataToImage(etMessage.getText().toString());
        if(b!=null)
        {
            // Example: a 384x100 logo and a 300x200 text image give a 384x305 result, with the
            // text drawn from y=105.
            Bitmap mergeimg = overlay(b, out);
            bluetoothPrinter.imagePrint(mergeimg,false);
        }
        else{

            bluetoothPrinter.imagePrint(out,false);
        }
        // Compares against the state last stored by the state listener. When not connected, no
        // completion message can arrive to re-enable Send, so the button stays usable.
        btnSend.setEnabled(Constants.BTSTATE != BluetoothPrinter.STATE_CONNECTED);
    }

    private void initializeBluetoothListeners() {

        // bluetooth connection listener
        bluetoothPrinter
                .setBluetoothConnectionListener(new BluetoothPrinter.BluetoothConnectionListener() {
                    @Override
                    public void onDeviceConnected(String name, String address) { //bluetooth connect events
                        // The status text is reset and then replaced with the device name.
                        // initializeParameters then asks the printer for its version details.
                        initializeDisplayComponents();
                        textViewStatus.setText("STATUS: CONNECTED TO " + name);
                        initializeParameters();
                    }

                    @Override
                    public void onDeviceDisconnected() { //bluetooth disconnect events
                        textViewStatus.setText("STATUS: DISCONNECTED");
                    }

                    @Override
                    public void onDeviceConnectionFailed() { //bluetooth connection fail events
                        textViewStatus.setText("STATUS: UNABLE TO CONNECT");
                    }
                });


        bluetoothPrinter
                .setOnDataReceivedListener(new BluetoothPrinter.OnDataReceivedListener() {
                    @Override
                    public void onDataReceived(byte[] data, String MSG) {
                        // Every incoming chunk overwrites the static buffers. Only a message
                        // containing the completion text starts the follow-up.
                        readBuffer = data;
                        readString = MSG;

                        if(MSG.contains("SERIAL IMAGE PRINTING COMPLETED"))
                        {
                            // The follow-up runs 500 ms after the acknowledgement. new Handler()
                            // binds to the Looper of the thread delivering this callback, so that
                            // thread must have one.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    switch(caseForLogoAck){
                                        case 3:
                                            bluetoothPrinter.sendDataToPrinter(commands.printSingleLineFeed());
                                            caseForLogoAck=0;
                                            break;
                                        case 4:
                                            break;
                                        default:
                                            // Default case: firmware text containing "2.3.3" gets
                                            // no extra line feed, while any other firmware text
                                            // gets one.
                                            if(!GlobalVariables.getFirmware().contains("2.3.3"))
                                            {
                                                bluetoothPrinter.sendDataToPrinter(commands.printSingleLineFeed());
                                            }
                                            caseForLogoAck=0;
                                            break;
                                    }
                                    // Send is re-enabled after every completion acknowledgement,
                                    // whichever case ran.
                                    btnSend.setEnabled(true);
                                }
                            }, 500);


                        }
                    }
                });

        bluetoothPrinter
                .setOnDataSentListener(new BluetoothPrinter.OnDataSentListener() {
                    @Override
                    public void onDataSent(byte[] data, String MSG) {

                        writeBuffer = data;
                        writeString = MSG;
                    }
                });

        bluetoothPrinter
                .setBluetoothStateListener(new BluetoothPrinter.BluetoothStateListener() {
                    @Override
                    public void onServiceStateChanged(int state) {
                        // Stores each state change in the shared Constants.BTSTATE, which
                        // printwithoptions compares with STATE_CONNECTED.
                        Constants.BTSTATE=state;
                    }
                });
    }

    private void initializeDisplayComponents() {

        // Refreshes the static reference to this activity's status view before the connect
        // callback writes to it.
        textViewStatus = (TextView) findViewById(R.id.textStatus);
        textViewStatus.setText("STATUS: ");
    }


    /**
     * Fills etMessage with the fields of one or more voter rows. getfamily is the string "true"
     * for family mode and any other value for a single voter. Any exception in parsing, querying
     * or layout is caught and shown as one toast, and because setText runs last in the try block,
     * the previous text is kept.
     */
    public void  getPrintData(String getfamily)
    {
        GetData g=new GetData();

        try {


            // Layout setting: the text before "$" lists field tokens separated by "#", in print
            // order, and the text after "$" is a footer. Example: "Srno#VoterName#Address$Thank
            // you" gives three tokens and the footer line "-Thank you". Unrecognised tokens add
            // nothing.
            String s = g.getSetting("0");

            String[] main = s.split("\\$");
            String[] sublist= main[0].split("#");


            SQLiteDatabase db = DatabaseManagement.initDatabase();
            Cursor c = null;

            String constmapping="";
            // For file type "4", a Booth row must also match the voter's ConstNo. Booth rows with
            // the same SrNo but another ConstNo are then left out of the join.
            if(file_type.equalsIgnoreCase("4")){
                constmapping=" and a.ConstNo=c.ConstNo ";
            }

            if(getfamily.equalsIgnoreCase("true"))
            {

                // Column positions used below: 0 SrNo, 1 ConstNo, 2 YadiBhag, 4 English full name,
                // 5 English booth name, 8 local booth name, 9 English building, 10 local building,
                // 11 to 13 the three base numbers, 14 local full name. Grouping by SrNo keeps one
                // row per serial number when the left joins match several rows, and the surname
                // may match either its English or its local form.
                String query = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo," +
                        "(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                        "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo," +
                        "(a.Surname || \" \" || a.FirstName) as Fullname " +
                        "from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag "+constmapping+" left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where " +
                        "a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) and a.houseno=? and a.sectionno=? group by a.SrNo";

                c = db.rawQuery(query, new String[]{String.valueOf(partno), String.valueOf(constNo), String.valueOf(surname),
                        String.valueOf(surname), String.valueOf(houseno), String.valueOf(sectionno)});

            }
            else if (!etbooth.getText().toString().equalsIgnoreCase("") && !etsrno.getText().toString().equalsIgnoreCase("")) {
                // The typed booth and serial numbers replace the intent's part and serial numbers;
                // the constituency still comes from the intent.
                String query = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo," +
                        "(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                        "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo," +
                        "(a.Surname || \" \" || a.FirstName) as Fullname " +
                        "from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag "+constmapping+" left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag=? and a.ConstNo=? and a.SrNo=? group by a.SrNo";

                c = db.rawQuery(query, new String[]{etbooth.getText().toString(), String.valueOf(constNo), etsrno.getText().toString()});

            }
            else{
                String query = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo," +
                        "(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname," +
                        "c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo," +
                        "(a.Surname || \" \" || a.FirstName) as Fullname " +
                        "from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag "+constmapping+" left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag=? and a.ConstNo=? and a.SrNo=? group by a.SrNo";

                // Default lookup by the intent's part, constituency and serial number. It is used
                // on first load and whenever either typed field is empty.
                c = db.rawQuery(query, new String[]{String.valueOf(partno), String.valueOf(constNo), String.valueOf(srno)});
            }

            String Candidatename = "";
            String Electionname = "";
            String message = "";

            // Only the first operatingsettings row is read. English takes columns 0 and 2, and
            // other languages take 1 and 3. With no row, both strings stay empty and those tokens
            // add nothing.
            Cursor name= db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
            if (name.moveToNext()) {
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    Candidatename="\n"+getResources().getString(R.string.from)+"-"+ name.getString(0);
                    Electionname="\n"+ name.getString(2);
                } else {
                    Candidatename= "\n"+getResources().getString(R.string.from)+"-"+ name.getString(1);
                    Electionname="\n"+ name.getString(3);
                }
            }

            // Each matched row appends its own copy of every listed field. In family mode this
            // gives consecutive blocks in the same token order.
            while (c.moveToNext()) {

                // The English layout uses the English name, booth name and building columns. The
                // else branch uses the local columns and is otherwise the same.
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    String headerpartconst = "";
                    if (file_type.equalsIgnoreCase("0")) {
                        headerpartconst = "\n" + getResources().getString(R.string.ward_no);
                    } else if (file_type.equalsIgnoreCase("1")) {
                        headerpartconst = "\n" + getResources().getString(R.string.gat_no);
                    } else {
                        headerpartconst = "\n" + getResources().getString(R.string.const_no);
                    }

                    for (String parts : sublist) {
                        if (parts.equalsIgnoreCase("Srno")) {
                            message += "\n" + getResources().getString(R.string.sr_no) + "-" + c.getString(0);
                        }
                        else if (parts.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            // The label is followed directly by the constituency number, with no
                            // dash between them.
                            message += headerpartconst + c.getString(1);
                        }
                        else if (parts.equalsIgnoreCase("BoothName")) {
                            message += "\n" + getResources().getString(R.string.booth_no) + "-" + c.getString(2);
                            message += "\n" + getResources().getString(R.string.booth_name) + "-" + c.getString(5);
                        }
                        else if (parts.equalsIgnoreCase("VoterName")) {
                            message += "\n" + getResources().getString(R.string.name) + "-" + c.getString(4);
                        }
                        else if (parts.equalsIgnoreCase("Candidate Name")) {
                            message += Candidatename;
                        }
                        else if (parts.equalsIgnoreCase("Election Name")) {
                            message += Electionname;
                        }
                        else if(parts.equalsIgnoreCase("Address"))
                        {
                            // With all three base numbers empty, only the building name prints.
                            // Otherwise, for example, base numbers 12, 45 and 301 with building A
                            // give "12/45/301/A" followed by a line break.
                            if(c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))
                            {
                                message += "\n"+getResources().getString(R.string.address)+"-" + c.getString(9);
                            }
                            else{
                                message += "\n"+getResources().getString(R.string.address)+"-" + c.getString(11)+"/"+c.getString(12)+"/"+c.getString(13)+"/"+c.getString(9)+"\n";
                            }
                        }
                        else if(parts.equalsIgnoreCase("Image"))
                        {
                            // Reads the Base64 image stored under id 1. If several rows came back,
                            // the last one decoded wins; with no row, bitmap keeps its earlier
                            // value. In family mode this runs once per matched voter row.
                            Cursor cimage= db.rawQuery("select Image from SmsSetting where id=1", null);
                            byte[] imageAsBytes = null;
                            while (cimage.moveToNext()) {

                                imageAsBytes = Base64.decode(cimage.getString(0), Base64.DEFAULT);

                            }


                            if(imageAsBytes!=null)
                            {

                                // decodeByteArray returns null for bytes it cannot decode. The
                                // preview then shows nothing, and "With Image" prints text only.
                                bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);

                            }

                        }

                    }


                }
                else{

                    for (String parts : sublist) {
                        String headerpartconst = "";
                        if (file_type.equalsIgnoreCase("0")) {
                            headerpartconst = "\n" + getResources().getString(R.string.ward_no);
                        } else if (file_type.equalsIgnoreCase("1")) {
                            headerpartconst = "\n" + getResources().getString(R.string.gat_no);
                        } else {
                            headerpartconst = "\n" + getResources().getString(R.string.const_no);
                        }

                        if (parts.equalsIgnoreCase("Srno")) {
                            message += "\n" + getResources().getString(R.string.sr_no) + "-" + c.getString(0);
                        } else if (parts.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            message += headerpartconst + c.getString(1);
                        } else if (parts.equalsIgnoreCase("BoothName")) {
                            message += "\n" + getResources().getString(R.string.booth_no) + "-" + c.getString(2);
                            // The local booth name comes from Booth.Name, column 8, rather than
                            // the English column 5.
                            message += "\n" + getResources().getString(R.string.booth_name) + "-" + c.getString(8);
                        } else if (parts.equalsIgnoreCase("VoterName")) {
                            // The local full name is column 14, the second Fullname alias in the
                            // query.
                            message += "\n" + getResources().getString(R.string.name) + "-" + c.getString(14);
                        }
                        else if (parts.equalsIgnoreCase("Candidate Name")) {
                            message += Candidatename;
                        }
                        else if (parts.equalsIgnoreCase("Election Name")) {
                            message += Electionname;
                        }
                        else if(parts.equalsIgnoreCase("Address"))
                        {
                            if(c.getString(11).equalsIgnoreCase("") && c.getString(12).equalsIgnoreCase("") && c.getString(13).equalsIgnoreCase(""))
                            {
                                // Same address rule as the English branch, but with the local
                                // building column 10.
                                message += "\n"+getResources().getString(R.string.address)+"-" + c.getString(10);
                            }
                            else{
                                message += "\n"+getResources().getString(R.string.address)+"-" + c.getString(11)+"/"+c.getString(12)+"/"+c.getString(13)+"/"+c.getString(10)+"\n";
                            }
                        }
                        else if(parts.equalsIgnoreCase("Image"))
                        {
                            Cursor cimage= db.rawQuery("select Image from SmsSetting where id=1", null);
                            byte[] imageAsBytes = null;
                            while (cimage.moveToNext()) {

                                imageAsBytes = Base64.decode(cimage.getString(0), Base64.DEFAULT);

                            }


                            if(imageAsBytes!=null)
                            {

                                bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);

                            }

                        }


                    }
                }

            }

            // The footer is added once, after all rows. split drops trailing empty strings, so a
            // setting such as "Srno$" gives a one-element array and adds no footer.
            if(main.length>1){
                if(!main[1].equalsIgnoreCase("")){
                    message += "\n-"+main[1];
                }
            }

            etMessage.setText(message);

        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Please Enter Valid Information...!!", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start. If Bluetooth is off, the system is asked to turn it on, and
        // request code 2 closes the activity if the user refuses.
        if (!bluetoothPrinter.isBTOpen()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 2);
        }
    }

    /**
     * On destroy stop services by calling stop method
     */
    @Override
    protected void onDestroy() { // stop the bluetooth printing service
        super.onDestroy();
        if (bluetoothPrinter != null) {
            bluetoothPrinter.stop();

        }
        bluetoothPrinter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // device list result and bt on result
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Saves the chosen MAC in Constants.BTMAC and resolves it to a device. A
                    // device already held in Constants.mmDevice takes precedence over the chosen
                    // address when connecting.
                    String address = data.getExtras()
                            .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    Constants.BTMAC=address;
                    btdevice1=bluetoothPrinter.getDevByMac(address);
                    Toast.makeText(this,address, Toast.LENGTH_SHORT).show();

                    bluetoothPrinter.connect(Constants.mmDevice != null ? Constants.mmDevice : btdevice1);
                }
                break;
            case 2:
                // A refused enable request closes the screen, since nothing can be printed without
                // Bluetooth.
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "BLUETOOTH TURNED ON SUCCESSFULLY",
                            Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Request code 3: the picked image URI is turned into a file path, and the
                    // image is printed from that path.
                    Uri selectedImage = data.getData();
                    String filePath = getRealPathFromURI(selectedImage);

                    bluetoothPrinter.imagePrint(filePath, true);
                }
                break;
        }
    }

    /**
     * With no cursor, the URI's own path is returned. Otherwise the DATA column of the first row
     * is used.
     */
    private String getRealPathFromURI(Uri contentUri) { // getting the image realpath from uri
        Cursor cursor = getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(index);
        cursor.close();
        return path;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Parameters should be initialized once the bluetooth is connected
     */
    public void initializeParameters() { // request the printer version details

        bluetoothPrinter.sendDataToPrinter(commands.getPrinterVersionDetails());
    }

    /**
     * Stacks bmp1 above bmp2 with a 5-pixel gap, using the wider width of the two and bmp1's pixel
     * config. Any exception while creating or drawing returns null.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        try {
            Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth() > bmp2.getWidth() ? bmp1.getWidth() : bmp2.getWidth(), bmp1.getHeight() + bmp2.getHeight() +5, bmp1.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(bmp1, 0, 0, null);
            canvas.drawBitmap(bmp2, 0, bmp1.getHeight()+5, null);
            return bmOverlay;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again each time it is prepared, so the language icon
        // follows the current Constants values.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The icon shows the language the button switches to. From English it shows the default
        // language ("" English, "0" to "3" the others); from any other language it shows English.
        // A default_lang outside these cases leaves the inflated icon unchanged.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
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
            }
        } else {

            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toggles between English and the configured default language, then restarts with the same
        // intent and no animation, so resources reload in the new locale and getPrintData runs
        // again. If default_lang matches no case, LangValue stays "E" but the restart still
        // happens.
        if (id == R.id.action_language) {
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

                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // From any non-English language the toggle always returns to English.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }

        // The superclass result is returned even after the language item has been handled here.
        return super.onOptionsItemSelected(item);
    }

}
