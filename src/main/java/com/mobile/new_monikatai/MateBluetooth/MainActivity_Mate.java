/*
 * Builds a printable voter slip from the local SQLite database and sends it to a Bluetooth
 * printer. onCreate reads the voter's identifiers from the launching intent, wires the buttons and
 * fills the message box at once through getPrintData. That method takes a settings string whose
 * first '$' part lists field names separated by '#', runs one of three queries and appends
 * labelled lines in that order, with an optional footer. Send converts the edited text and hands
 * it to printData, which asks whether to include the image that getPrintData decoded. The language
 * menu changes Constants.LangValue and restarts the activity, which rebuilds the text.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mobile.new_monikatai.Activity.PrinterSetting;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Mate extends Activity {
    /**
     * Static, so it is shared by every instance of this activity; onResume and onActivityResult
     * write the connection status into it.
     */
    private static TextView textViewStatus;
    private static ToggleButton toggleButtonConnectDisconnect;
    Button btnshow, btnconnect;
    private ImageView imgShare;
    EditText etMessage, etbooth, etsrno;
    /**
     * Compared with requestCode in onActivityResult; a result with this code and RESULT_OK starts
     * pairing.
     */
    int REQUEST_ENABLE_BT = 4;
    /**
     * Compared with requestCode in onActivityResult; with RESULT_OK the chosen device address is
     * read from the result extras.
     */
    int REQUEST_CONNECT_DEVICE = 6;
    /**
     * Print width in characters; getResizedBitmap multiplies it by 8 to get a 384-pixel target,
     * and it is also passed to PrintMultilingualText and PlainPrint.
     */
    int effectivePrintWidth = 48;
    int caseForLogoAck = 0;
    /**
     * surname, houseno, sectionno, partno and constNo come from intent extras and are bound into
     * the queries in getPrintData.
     */
    String surname, constno, constNo, houseno, sectionno, partno;
    ProgressDialog pd;
    private Button btnSend,btnprintersettings;
    String file_type,srno;
    Button btnShowFam;
    /**
     * Set only when getPrintData meets the "Image" field and SmsSetting yields a blob; otherwise
     * it stays null and "With Image" passes null.
     */
    Bitmap bitmap;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main_mate);
        pd=new ProgressDialog(this);
        setTitle(" Matte/Dyno/New Balaji " + getResources().getString(R.string.print));
        // These extras pick the voter for the first query; partno and srno are used whenever the
        // booth or serial box is left empty.
        srno = getIntent().getStringExtra("SRNO");
        partno = getIntent().getStringExtra("PARTNO");
        surname = getIntent().getStringExtra("SURNAME");
        houseno = getIntent().getStringExtra("HOUSENO");
        sectionno = getIntent().getStringExtra("SECTIONNO");
        constNo = getIntent().getStringExtra("CONSTNO");
        // file_type decides whether the booth join also matches ConstNo and which label precedes
        // the number field; getPrintData compares it with equalsIgnoreCase.
        file_type = getIntent().getExtras().getString("file_type");



        textViewStatus = (TextView) findViewById(R.id.textStatus);
        etMessage = (EditText) findViewById(R.id.etMessage);
        etbooth = (EditText) findViewById(R.id.etBooth);
        etsrno = (EditText) findViewById(R.id.etSrno);
        btnshow = (Button) findViewById(R.id.btnShow);
        btnconnect = (Button) findViewById(R.id.btnConnect);
        imgShare = (ImageView) findViewById(R.id.imgShare);

        btnconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connection is handled by the Bluetooth helper; its outcome returns through
                // onActivityResult.
                Bluetooth.connectPrinter(getApplicationContext(), MainActivity_Mate.this);
            }
        });

        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two trailing breaks are added and every line-break style is turned into "<br
                // />", so "A\r\nB" becomes "A<br />B<br /><br />" before printing.
                String value = etMessage.getText().toString() + "\n\n";
                value = value.replaceAll("(\r\n|\n\r|\r|\n)", "<br />");
                printData(value);
            }


        });
        btnprintersettings = (Button) findViewById(R.id.btnprintersettings);
        btnprintersettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_Mate.this, PrinterSetting.class));
            }


        });
        btnShowFam=(Button)findViewById(R.id.btnShowFam);
        btnShowFam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "true" selects the family query, which uses only intent values and ignores the
                // booth and serial boxes.
                getPrintData("true");
            }
        });

        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when both boxes are empty; if just one is filled,
                // getPrintData falls through to its last branch and uses the intent's partno and
                // srno instead.
                if (etbooth.getText().toString().equalsIgnoreCase("") && etsrno.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Booth and Srno..!", Toast.LENGTH_LONG).show();
                } else {
                    getPrintData("false");

                }
            }
        });



        // Fills the message box for the voter passed in the intent as soon as the screen opens.
        getPrintData("false");


    }

    /**
     * s is compared as text: "true" gives every family member, anything else gives one voter. Each
     * matched row adds a block of lines ending in "\n ----".
     */
    public void getPrintData(String s) {
        String value = "";
        GetData gd = new GetData();
        try {

            // The settings string has the form fields$footer; for "Srno#VoterName$Thanks", fields
            // is [Srno, VoterName] and the footer is "Thanks".
            String setting = gd.getSetting("0");
            String[] mainArr = setting.split("\\$");
            String[] fields = mainArr[0].split("#");

            SQLiteDatabase myDB = DatabaseManagement.initDatabase();
            String sql="";

            // With file_type "4" the booth join also has to match ConstNo, so booth rows are
            // matched on both booth number and constituency.
            if(file_type.equalsIgnoreCase("4")){
                sql= " and a.ConstNo=c.ConstNo ";
            }

            String query;
            Cursor mCursor;
            if(s.equalsIgnoreCase("true")) {
                // whole family: same booth, surname, house and section
                query="Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name"
                        + ",b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a "
                        + "left join Booth c on c.SrNo=a.YadiBhag " + sql
                        + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno "
                        + "where a.YadiBhag=?"
                        + " and a.ConstNo=?"
                        + " and (a.surnameenglish=? or a.surname=?)"
                        + " and a.houseno=? and a.sectionno=? group by a.SrNo";
                // surname is bound twice so that a match on either the English or the local-script
                // surname column is accepted.
                mCursor = myDB.rawQuery(query, new String[]{String.valueOf(partno), String.valueOf(constNo),
                        String.valueOf(surname), String.valueOf(surname), String.valueOf(houseno), String.valueOf(sectionno)});
            }else if(!etbooth.getText().toString().equalsIgnoreCase("") && !etsrno.getText().toString().equalsIgnoreCase("")){
                query="Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name"
                        + ",b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a "
                        + "left join Booth c on c.SrNo=a.YadiBhag " + sql
                        + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno "
                        + "where a.YadiBhag=?"
                        + " and a.ConstNo=?"
                        + " and a.SrNo=? group by a.SrNo";
                mCursor = myDB.rawQuery(query, new String[]{etbooth.getText().toString(), String.valueOf(constNo),
                        etsrno.getText().toString()});
            }else {
                query="Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name"
                        + ",b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName) as Fullname from MatadarFirstYadi a "
                        + "left join Booth c on c.SrNo=a.YadiBhag " + sql
                        + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno "
                        + "where a.YadiBhag=?"
                        + " and a.ConstNo=?"
                        + " and a.SrNo=? group by a.SrNo";
                // Default lookup for the voter passed in the intent; this branch also runs when
                // only one of the two boxes is filled.
                mCursor = myDB.rawQuery(query, new String[]{String.valueOf(partno), String.valueOf(constNo),
                        String.valueOf(srno)});
            }

            // Only the first row is read: columns 0 and 2 are used for English, columns 1 and 3
            // otherwise. With no row, both strings stay empty and the candidate and election
            // fields add nothing.
            Cursor mNivadnuk = myDB.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
            String candidateName="";
            String electionName="";
            if (mNivadnuk.moveToNext()) {
                if(Constants.LangValue.equalsIgnoreCase("E")){
                    candidateName="\n"+getResources().getString(R.string.from) + "-" + mNivadnuk.getString(0);
                    electionName="\n"+mNivadnuk.getString(2);
                }else {
                    candidateName="\n"+getResources().getString(R.string.from) + "-" + mNivadnuk.getString(1);
                    electionName="\n"+mNivadnuk.getString(3);
                }
            }
            // Column order in the select list is 0 SrNo, 1 ConstNo, 2 YadiBhag, 4 English name, 5
            // English booth name, 8 booth Name, 9 and 10 building, 11 to 13 base numbers, 14 local
            // name.
            while (mCursor.moveToNext()) {

                // The English branch reads columns 4, 5 and 9; the other branch reads the same
                // fields from columns 14, 8 and 10.
                if(Constants.LangValue.equalsIgnoreCase("E")) {
                    String partword="";
                    // file_type "0" uses the ward label, "1" the gat label and any other value the
                    // constituency label; the number follows the label directly with no "-".
                    if (file_type.equalsIgnoreCase("0")) {
                        partword = "\n" + getResources().getString(R.string.ward_no);
                    } else if (file_type.equalsIgnoreCase("1")) {
                        partword = "\n" + getResources().getString(R.string.gat_no);
                    } else {
                        partword = "\n" + getResources().getString(R.string.const_no);
                    }
                    // Lines are emitted in the settings order, so reordering the settings string
                    // reorders the slip; names that match no case are skipped.
                    for (String field : fields) {

                        if (field.equalsIgnoreCase("Srno")) {
                            value = value + "\n" + getResources().getString(R.string.sr_no) + "-" + mCursor.getString(0);
                        } else if (field.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            value = value + partword + mCursor.getString(1);
                        } else if (field.equalsIgnoreCase("BoothName")) {
                            value = value + "\n" + getResources().getString(R.string.booth_no) + "-" + mCursor.getString(2);
                            value = value + "\n" + getResources().getString(R.string.booth_name) + "-" + mCursor.getString(5);
                        } else if (field.equalsIgnoreCase("VoterName")) {
                            value = value + "\n" + getResources().getString(R.string.name) + "-" + mCursor.getString(4);
                        } else if (field.equalsIgnoreCase("Candidate Name")) {
                            value = value + candidateName;
                        } else if (field.equalsIgnoreCase("Election Name")) {
                            value = value + electionName;
                        } else if (field.equalsIgnoreCase("Address")) {
                            // When all three base numbers are empty, only the building text is
                            // printed. Otherwise they are joined with '/', so "12", "34", "567"
                            // and "Main Rd" give "12/34/567/Main Rd" followed by an extra newline.
                            if(mCursor.getString(11).equalsIgnoreCase("") && mCursor.getString(12).equalsIgnoreCase("") && mCursor.getString(13).equalsIgnoreCase("")) {
                                value = value + "\n" + getResources().getString(R.string.address) + "-" + mCursor.getString(9);
                            }
                            else{
                                value = value + "\n" + getResources().getString(R.string.address) + "-" + mCursor.getString(11) + "/"+mCursor.getString(12) + "/"+ mCursor.getString(13) + "/"+ mCursor.getString(9)+"\n";
                            }
                        } else if (field.equalsIgnoreCase("Image")) {
                            // Every row of the result is decoded, so the last one wins; the bitmap
                            // is kept in the field for "With Image" and shown in imgShare.
                            Cursor cursor = myDB.rawQuery("select Image from SmsSetting where id=1", null);
                            byte[] blob = null;
                            while (cursor.moveToNext()) {
                                String image = cursor.getString(0);
                                blob = Base64.decode(image, Base64.DEFAULT);

                            }
                            if (blob != null) {
                                bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);
                            }
                        }
                    }
                    // Separator after each voter, so the family mode prints one block per member.
                    value=value+"\n ----";
                }else {
                    String partword="";
                    // Same handling as the English branch, but it reads the local-script columns:
                    // name 14, booth name 8 and building 10.
                    for (String field : fields) {
                        if (file_type.equalsIgnoreCase("0")) {
                            partword = "\n" + getResources().getString(R.string.ward_no);
                        } else if (file_type.equalsIgnoreCase("1")) {
                            partword = "\n" + getResources().getString(R.string.gat_no);

                        } else {
                            partword = "\n" + getResources().getString(R.string.const_no);
                        }

                        if (field.equalsIgnoreCase("Srno")) {
                            value = value + "\n" + getResources().getString(R.string.sr_no) + "-" + mCursor.getString(0);
                        } else if (field.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                            value = value + partword + mCursor.getString(1);
                        } else if (field.equalsIgnoreCase("BoothName")) {
                            value = value + "\n" + getResources().getString(R.string.booth_no) + "-" + mCursor.getString(2);
                            value = value + "\n" + getResources().getString(R.string.booth_name) + "-" + mCursor.getString(8);
                        } else if (field.equalsIgnoreCase("VoterName")) {
                            value = value + "\n" + getResources().getString(R.string.name) + "-" + mCursor.getString(14);
                        } else if (field.equalsIgnoreCase("Candidate Name")) {
                            value = value + candidateName;
                        } else if (field.equalsIgnoreCase("Election Name")) {
                            value = value + electionName;
                        } else if (field.equalsIgnoreCase("Address")) {
                            if(mCursor.getString(11).equalsIgnoreCase("") && mCursor.getString(12).equalsIgnoreCase("") && mCursor.getString(13).equalsIgnoreCase("")) {
                            value = value + "\n" + getResources().getString(R.string.address) + "-" + mCursor.getString(10);
                            }
                            else{
                                value = value + "\n" + getResources().getString(R.string.address) + "-" + mCursor.getString(11) + "/"+mCursor.getString(12) + "/"+ mCursor.getString(13) + "/"+ mCursor.getString(10)+"\n";
                            }
                        } else if (field.equalsIgnoreCase("Image")) {
                            Cursor cursor = myDB.rawQuery("select Image from SmsSetting where id=1", null);
                            byte[] blob = null;
                            while (cursor.moveToNext()) {
                                String image = cursor.getString(0);
                                blob = Base64.decode(image, Base64.DEFAULT);

                            }
                            if (blob != null) {
                                bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                                imgShare.setVisibility(View.VISIBLE);
                                imgShare.setImageBitmap(bitmap);
                            }
                        }
                    }
                    value=value+"\n ----";
                }

            }
            // The footer is added only when the settings string has a non-empty part after '$'.
            if(mainArr.length > 1 && !mainArr[1].equalsIgnoreCase("")) value=value+"\n-"+mainArr[1];
            // The whole box is replaced, and the user may edit it before pressing Send.
            etMessage.setText(value);

        } catch (Exception e) {
            // Any failure, including a missing settings entry or a query error, lands here;
            // etMessage keeps its earlier text because setText is reached only on success.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            Toast.makeText(getApplicationContext(), "Please Enter Valid Information...!!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a two-button dialog; the service and the directory path are captured when the dialog
     * is built and used by whichever button is chosen.
     */
    public void printData(final String value) {
        String dirpath = Environment.getExternalStorageDirectory().toString() + "/BluetoothPrint";
        final BluetoothService finalMService=Bluetooth.getServiceInstance();
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Select Print Type.");
        builder1.setPositiveButton(
                "Without Image",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // A null bitmap asks PrintMultilingualText to print the text alone;
                            // exceptions on this path are caught and dropped.
                            PrintMultilingualText printMultilingualText=new PrintMultilingualText(MainActivity_Mate.this,MainActivity_Mate.this,finalMService,dirpath,effectivePrintWidth,null);
                            printMultilingualText.startPrinting(value);
                        } catch (Exception e) {
                        }
                    }
                });

        builder1.setNegativeButton(
                "With Image",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes the bitmap field, which is still null if the settings have no
                        // "Image" field or SmsSetting held no image.
                        PrintMultilingualText printMultilingualText=new PrintMultilingualText(MainActivity_Mate.this,MainActivity_Mate.this,finalMService,dirpath,effectivePrintWidth,bitmap);
                        printMultilingualText.startPrinting(value);
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }
    /**
     * Prints a fixed four-column sample table. If no printer is connected, it starts a connection
     * instead and prints nothing, so the call has to be repeated.
     */
    protected void printTabularData() {
        PlainPrint plainPrint = new PlainPrint(getApplicationContext(), effectivePrintWidth, 4);
        plainPrint.prepareTabularForm(4, 1, 3, true);
        ArrayList<String> itemContent = new ArrayList<String>();
        if (Bluetooth.isPrinterConnected(getApplicationContext(), this)) {
            BluetoothService mService = Bluetooth.getServiceInstance();
            // ESC ! 0 is the ESC/POS select-print-mode command with every mode bit clear; cmdBold
            // sets bit value 8, the emphasized bit.
            byte[] cmd = new byte[3];
            cmd[0] = 0x1b;
            cmd[1] = 0x21;
            cmd[2] = 0x00;

            byte[] cmdBold = new byte[3];
            cmdBold[0] = 0x1b;
            cmdBold[1] = 0x21;
            cmdBold[2] = 0x00 | 8;

            mService.sendMessage(plainPrint.getDashesFullLine(), "GBK");
            itemContent.add("Sr");
            itemContent.add("Item");
            itemContent.add("Qty");
            itemContent.add("Total");
            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(itemContent);

            // The bold mode is sent before the header text, and cmd is written before the first
            // row so that the rows print in normal weight.
            mService.write(cmdBold);
            mService.sendMessage(plainPrint.getContent4PrintFields(), "GBK");
            mService.sendMessage(plainPrint.getDashesFullLine(), "GBK");

            itemContent.clear();

            itemContent.add("1");
            itemContent.add("Tata Tea");
            itemContent.add("2");
            itemContent.add("10.00");
            // startAddingContent4printFields is called before each addItemContent, so each row is
            // formatted apart from the previous one.
            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(itemContent);

            mService.write(cmd);
            mService.sendMessage(plainPrint.getContent4PrintFields(), "GBK");
            itemContent.clear();
            itemContent.add("2");
            itemContent.add("Rin Supreme");
            itemContent.add("3");
            itemContent.add("45.00");
            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(itemContent);
            mService.sendMessage(plainPrint.getContent4PrintFields() + "\n\n", "GBK");
        } else {
            Bluetooth.connectPrinter(getApplicationContext(), this);
        }

    }

    /**
     * Encodes fixed text into a 320x320 matrix and paints each module black or white. Nothing is
     * sent and no connection is attempted when the printer is not connected.
     */
    protected void printQrCode() {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode("This is Qr code content", BarcodeFormat.QR_CODE, 320, 320);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            if (Bluetooth.isPrinterConnected(getApplicationContext(), this)) {
                BluetoothService mService = Bluetooth.getServiceInstance();
                // A width of 320 is below 384 and divisible by 8, so getResizedBitmap returns the
                // bitmap unchanged.
                PrintImage printImage = new PrintImage(getResizedBitmap(bmp));
                printImage.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
                mService.write(printImage.getPrintImageData());
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    protected void selectImageFromSDCard() {

        // Opens a file picker rooted at the "DIR" folder of external storage; the chosen file is
        // printed only if its extension passes the check below.
        File selectedFile = new File(Environment.getExternalStorageDirectory() + "//DIR//");
        FileDialog fileDialog = new FileDialog(this, selectedFile);
        fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {

                String filePath = file.toString();
                String[] parts = filePath.split("\\.");
                // The extension is the text after the last '.'; a path with no dot yields the
                // whole path, which is rejected.
                String ext = parts[parts.length - 1];
                // The match is case-sensitive, so "photo.Jpg" and "photo.jpeg" are rejected while
                // "photo.JPG" is accepted.
                List<String> validImageExtensions = Arrays.asList("png", "jpg", "bmp", "PNG", "JPG", "BMP");
                if (validImageExtensions.contains(ext)) {
                    printImage(filePath);
                } else {
                    Toast.makeText(getApplicationContext(), "invalid file type", Toast.LENGTH_LONG).show();
                }

            }
        });
        fileDialog.showDialog();

    }

    /**
     * Prints an image file when a printer is connected; a missing or undecodable file is skipped
     * without a message, and without a connection a connect attempt is started.
     */
    protected void printImage(String filePath) {
        if (Bluetooth.isPrinterConnected(getApplicationContext(), this)) {
            BluetoothService mService = Bluetooth.getServiceInstance();
            File file = new File(filePath);
            if (file.exists()) {
                Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                if (mBitmap != null) {
                    PrintImage mPrintImage = new PrintImage(getResizedBitmap(mBitmap));
                    mPrintImage.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
                    byte[] data = mPrintImage.getPrintImageData();
                    mService.write(data);
                }
            }
        } else {
            Bluetooth.connectPrinter(getApplicationContext(), this);
        }

    }

    /**
     * Unlike the path overload, this one does not check the connection before writing to the
     * service.
     */
    protected void printImage(Bitmap bitmap) {
        BluetoothService mService = Bluetooth.getServiceInstance();
        if (bitmap != null) {
            PrintImage mPrintImage = new PrintImage(getResizedBitmap(bitmap));
            mPrintImage.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
            byte[] data = mPrintImage.getPrintImageData();
            mService.write(data);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status line is refreshed only when the Bluetooth helper's flag reports a connection;
        // otherwise it keeps its previous text.
        if (Bluetooth.printerConnected) {
            textViewStatus.setText("STATUS:  Bluetooth CONNECTED  " + DeviceListActivity.EXTRA_DEVICE_NAME);
        }
    }

    // Scales wide images to the print width and trims narrower ones to a multiple of 8 pixels.
    public Bitmap getResizedBitmap(Bitmap image) {
        int effectiveFullWidthDo = effectivePrintWidth;
        // Target width is 48 * 8 = 384 pixels; Math.round on an int product leaves it unchanged.
        int newImageWidth = Math.round(effectiveFullWidthDo * 8);
        int w = image.getWidth();
        int h = image.getHeight();

        if (w == newImageWidth) {
            return image;
        } else if (w < newImageWidth && w > 16) {
            if ((w % 8) == 0) {
                return image;
            } else {
                // Width is cut down to a multiple of 8 and height scaled by integer division:
                // 100x50 becomes 96 wide and 50*96/100 = 48 high.
                w = w - (w % 8);
                h = (h * w) / image.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(((float) w) / image.getWidth(), ((float) h) / image.getHeight());
                Bitmap scaledImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
                // The input is recycled whenever a scaled copy is returned, so the caller must use
                // only the returned bitmap afterwards.
                image.recycle();
                return scaledImage;
            }
        } else if (w > 16) {
            // Wider images are scaled down to 384: 500x250 becomes 384 wide and 250*384/500 = 192
            // high.
            w = newImageWidth;
            h = (h * w) / image.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(((float) w) / image.getWidth(), ((float) h) / image.getHeight());
            Bitmap scaledImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
            image.recycle();
            return scaledImage;
        } else {
            return image;
        }
    }

    private void printTextData(String textData) {
        if (Bluetooth.isPrinterConnected(getApplicationContext(), this)) {
            BluetoothService mService = Bluetooth.getServiceInstance();
            // ESC ! 0 clears the print mode so that an earlier bold setting does not carry into
            // this text, which is then sent as UTF-8.
            byte[] cc = new byte[]{0x1B, 0x21, 0};
            mService.write(cc);
            mService.sendMessage(textData, "utf-8");
        } else {
            Bluetooth.connectPrinter(getApplicationContext(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Enabling Bluetooth leads to pairing, and choosing a device leads to pairing with its
        // address; results that are not RESULT_OK are ignored.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            Bluetooth.pairPrinter(getApplicationContext(), this);

        } else if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == Activity.RESULT_OK) {
            // Get the device MAC address
            String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            Bluetooth.pairedPrinterAddress(getApplicationContext(), this, address);
            // The status is set as soon as pairing is requested, without waiting for a confirmed
            // connection.
            textViewStatus.setText("STATUS:  Bluetooth CONNECTED  " + DeviceListActivity.EXTRA_DEVICE_NAME);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on every call so that the language icon reflects
        // the current Constants values.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);

        // In English the icon shows the language the toggle would switch to, taken from
        // default_lang; a value matching no case leaves the icon from the menu resource.
        if(Constants.LangValue.equalsIgnoreCase("E")){
            switch (Constants.default_lang){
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
        }else {
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }
        return super.onPrepareOptionsMenu(menu);
    }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main,menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles between English and the configured default language, then restarts the activity
        // with no animation so the new locale reloads resources and getPrintData runs again.
        if (item.getItemId() == R.id.action_language){
            if(Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang){
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                    // An unrecognised default_lang keeps the current language and only restarts
                    // the activity.
                    default:
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        break;
                }
            }else {
                // Any language other than English switches back to English.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
