/*
 * Builds a printable slip for one voter record or for a whole household and prints it on a
 * Bluetooth printer. getPrintData reads a '#'-separated field list from a stored setting, selects
 * matching rows from the local SQLite voter tables, and writes the formatted text into the
 * editable message box. The Send button then turns line breaks into "<br />" tags and hands the
 * text to PrintMultilingualText. The bitmap field, which getPrintData fills only when the setting
 * asks for an image, goes to the printer along with that text. Other methods print sample tables,
 * QR codes, image files or raw text, and a menu item switches the display language by restarting
 * the activity.
 */
package com.mobile.new_monikatai.Blue_Bamboo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.mobile.new_monikatai.MateBluetooth.Bluetooth;
import com.mobile.new_monikatai.MateBluetooth.DeviceListActivity;
import com.mobile.new_monikatai.MateBluetooth.FileDialog;
import com.mobile.new_monikatai.MateBluetooth.PlainPrint;
import com.mobile.new_monikatai.MateBluetooth.PrintImage;
import com.mobile.new_monikatai.MateBluetooth.PrintMultilingualText;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity_Blue extends Activity
{
    private static ToggleButton toggleButtonConnectDisconnect;

    Button btnconnect,btnShowFam;
    private Button btnSend;
    private ImageView imgShare;
    EditText etMessage, etbooth, etsrno;
    Button btnshow;
    Bitmap bitmap;

    String srno, partno, surname, houseno, sectionno, constNo,file_type;
    ProgressDialog pd;
    String constno;

    int REQUEST_ENABLE_BT = 4;
    int REQUEST_CONNECT_DEVICE = 6;


    /**
     * Static, so it outlives this instance. Both onResume and onActivityResult write the
     * connection status into it.
     */
    private static TextView textViewStatus;

    /**
     * 48 characters give a widest image of 384 dots. The same value sizes PlainPrint tables,
     * PrintMultilingualText output and getResizedBitmap.
     */
    int effectivePrintWidth = 48;//characters per line; image width in dots is this * 8

    int caseForLogoAck = 0;
    private Button btnprintersettings;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, or the inflated views would not pick it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main_mate);
        pd = new ProgressDialog(this);
        setTitle("Blue Bamboo "+getResources().getString(R.string.print));

        // These extras identify the record printed on start and the household matched by "Show
        // Family"; getPrintData reads them as query arguments.
        srno = getIntent().getStringExtra("SRNO");
        partno = getIntent().getStringExtra("PARTNO");
        surname = getIntent().getStringExtra("SURNAME");
        houseno = getIntent().getStringExtra("HOUSENO");
        sectionno = getIntent().getStringExtra("SECTIONNO");
        constNo = getIntent().getStringExtra("CONSTNO");
        // This line, unlike getStringExtra, calls getExtras() directly, so the launching intent
        // must carry a Bundle. Its file_type picks the zone label and, for "4", an extra join
        // condition.
        file_type=getIntent().getExtras().getString("file_type");

        textViewStatus = (TextView) findViewById(R.id.textStatus);
        etMessage = (EditText) findViewById(R.id.etMessage);
        etbooth = findViewById(R.id.etBooth);
        etsrno = findViewById(R.id.etSrno);
        btnshow=findViewById(R.id.btnShow);
    btnconnect = findViewById(R.id.btnConnect);
         imgShare = findViewById(R.id.imgShare);

        btnconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bluetooth.connectPrinter(getApplicationContext(), MainActivity_Blue.this);

            }
        });

        //set send button click listener
        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "\n\n" adds blank feed lines after the text. For example "A\r\nB" becomes
                // "A\r\nB\n\n", then "A<br />B<br /><br />".
                String nMsg = etMessage.getText().toString() + "\n\n";
                // "\r\n" is listed before "\n\r", "\r" and "\n", so a Windows line end turns into
                // one tag, not two.
                String message = nMsg.replaceAll("(\r\n|\n\r|\r|\n)", "<br />");
                printData(message);

            }
        });

        btnprintersettings = findViewById(R.id.btnprintersettings);
        btnprintersettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_Blue.this, PrinterSetting.class);
                startActivity(intent);
            }

        });

        btnShowFam=findViewById(R.id.btnShowFam);
        btnShowFam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "true" selects the household query: every voter sharing the extras' surname,
                // house number and section.
                getPrintData("true");
            }
        });

         btnshow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The toast appears only when both fields are empty. If just one is filled,
                 // getPrintData("false") falls back to the intent extras rather than the typed
                 // values.
                 if(etbooth.getText().toString().equalsIgnoreCase("") && etsrno.getText().toString().equalsIgnoreCase("")){
                     Toast.makeText(getApplicationContext(), "Please Enter Booth and Srno..!", Toast.LENGTH_LONG).show();
                 }else{
                     getPrintData("false");
                 }
             }
         });


        // Fills the message box once at start from the intent extras, before the user types
        // anything.
        getPrintData("false");
    }

    /**
     * _flag is compared as a string. "true" runs the household query, and any other value picks
     * the booth/serial query. The whole body sits in one try block, so any failure leaves the
     * message box unchanged and shows two toasts.
     */
    public void getPrintData(String _flag){
        GetData gd=new GetData();
        String[]data=null;
        String[] data1=null;
        try {
            // setting: '#'-separated field list, optional footer after '$'
            data=gd.getSetting("0").split("\\$");
            // For example the setting "Srno#VoterName$Thank you" gives data1 = {"Srno",
            // "VoterName"} and data[1] = "Thank you".
            data1=data[0].split("#");
          SQLiteDatabase  db = DatabaseManagement.initDatabase();
          String book = "";
          // Only file_type "4" adds a constituency match to the Booth join, so booth rows from
          // other constituencies do not join in.
          if(file_type.equalsIgnoreCase("4")){
              book = " and a.ConstNo=c.ConstNo ";
          }
          // Three cases: the household query for flag "true"; else the booth and serial typed in
          // the two fields when both are non-empty; else the part number and serial from the
          // intent. All three bind values as "?" arguments and share the same 15-column select
          // list.
          Cursor c = _flag.equalsIgnoreCase("true") ? db.rawQuery("Select " +
                          "a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname" +
                          ",c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo" +
                          ",(a.Surname || \" \" || a.FirstName) as Fullname" +
                          " from MatadarFirstYadi a " +
                          "left join Booth c on c.SrNo=a.YadiBhag " + book + " " +
                          "left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                          "where a.YadiBhag=? and a.ConstNo=? and (a.surnameenglish=? or a.surname=?) and a.houseno=? " +
                          "and a.sectionno=? group by a.SrNo"

                  , new String[]{String.valueOf(partno), String.valueOf(constNo), String.valueOf(surname), String.valueOf(surname), String.valueOf(houseno), String.valueOf(sectionno)})
                  : !etbooth.getText().toString().equalsIgnoreCase("") && !etsrno.getText().toString().equalsIgnoreCase("") ? db.rawQuery("Select " +
                          "a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname" +
                          ",c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo" +
                          ",(a.Surname || \" \" || a.FirstName) as Fullname" +
                          " from MatadarFirstYadi a " +
                          "left join Booth c on c.SrNo=a.YadiBhag " + book + " " +
                          "left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                          "where a.YadiBhag=? and a.ConstNo=? and a.SrNo=?" +
                          " group by a.SrNo"
                  , new String[]{etbooth.getText().toString(), String.valueOf(constNo), etsrno.getText().toString()})
                  :  db.rawQuery("Select " +
                          "a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish) as Fullname" +
                          ",c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo" +
                          ",(a.Surname || \" \" || a.FirstName) as Fullname" +
                          " from MatadarFirstYadi a " +
                          "left join Booth c on c.SrNo=a.YadiBhag " + book + " " +
                          "left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno " +
                          "where a.YadiBhag=? and a.ConstNo=? and a.SrNo=?" +
                          " group by a.SrNo"
                  , new String[]{String.valueOf(partno), String.valueOf(constNo), String.valueOf(srno)});
                // Candidate and election names come from operatingsettings. Columns 0 and 2 hold
                // the English forms, and columns 1 and 3 the other forms.
                Cursor c1 = db.rawQuery("Select UmedvarEnglish,Umedvar,NameOfContestant,Nivadnuk from operatingsettings", null);
                String elementdata = "";
                String zoneno = "";
                String cnamemsg = "";
                String enamemsg = "";
                String ConstBaseNo = "";
                String YadiBhagBaseNo = "";
                String SrNoBaseNo = "";

                // Only the first settings row is used. With no row, the candidate and election
                // parts stay empty strings.
                if (c1.moveToNext()) {
                    cnamemsg = Constants.LangValue.equalsIgnoreCase("E") ? "\n"+getResources().getString(R.string.from)+"-"+c1.getString(0): "\n"+getResources().getString(R.string.from)+"-"+c1.getString(1);
                    enamemsg = Constants.LangValue.equalsIgnoreCase("E") ? "\n"+c1.getString(2):"\n"+c1.getString(3);
                }
                // Each matched voter row adds one block. Column indexes: 0 SrNo, 1 ConstNo, 2
                // YadiBhag, 4 English full name, 5 English booth name, 8 booth Name, 9 English
                // building, 10 building, 11 to 13 base numbers, 14 full name.
                while (c.moveToNext()) {
                    if (Constants.LangValue.equalsIgnoreCase("E")) {
                        if (file_type.equalsIgnoreCase("0")) {
                            zoneno = "\n" + getResources().getString(R.string.ward_no);
                        } else if(file_type.equalsIgnoreCase("1")) {
                            zoneno = "\n" + getResources().getString(R.string.gat_no);

                        }else{
                            zoneno = "\n" + getResources().getString(R.string.const_no);
                        }
                        // The loop follows the setting's token order, so "VoterName#Srno" prints
                        // the name above the serial. Unknown tokens add nothing, and matching
                        // ignores case.
                        for (String d : data1) {
                            if (d.equalsIgnoreCase("Srno")) {
                                elementdata += "\n" + getResources().getString(R.string.sr_no) + "-" + c.getString(0);
                            }
                            if (d.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                // No "-" is put between the label and the value here, unlike the
                                // other fields.
                                elementdata += zoneno + c.getString(1);
                            }
                            if (d.equalsIgnoreCase("BoothName")) {
                                elementdata += "\n" + getResources().getString(R.string.booth_no) + "-" + c.getString(2);
                                elementdata += "\n" + getResources().getString(R.string.booth_name) + "-" + c.getString(5);
                            }
                            if (d.equalsIgnoreCase("VoterName")) {
                                elementdata += "\n" + getResources().getString(R.string.name) + "-" + c.getString(4);
                            }

                            if (d.equalsIgnoreCase("Candidate Name")) {
                                elementdata += cnamemsg;

                            }
                            if(d.equalsIgnoreCase("Election Name")) {
                                elementdata+=enamemsg;
                            }

                            if (d.equalsIgnoreCase("Address")) {
                                ConstBaseNo = c.getString(11);
                                YadiBhagBaseNo = c.getString(12);
                                SrNoBaseNo = c.getString(13);
                                // When all three base numbers are empty, only the building name is
                                // printed. Otherwise the line reads "Const/Part/Serial/Building"
                                // followed by an extra newline, for example "12/34/56/Building".
                                elementdata += ConstBaseNo.equalsIgnoreCase("") && YadiBhagBaseNo.equalsIgnoreCase("")
                                        && SrNoBaseNo.equalsIgnoreCase("") ? "\n" + getResources().getString(R.string.address) + "-" + c.getString(9)
                                        : "\n" + getResources().getString(R.string.address) + "-" + ConstBaseNo + "/" + YadiBhagBaseNo + "/" + SrNoBaseNo + "/" + c.getString(9) + "\n";
                            }
                            if (d.equalsIgnoreCase("Image")) {
                                // The image is read again for each matching row. If several rows
                                // are returned, the last one decoded wins.
                                Cursor cv = db.rawQuery("select Image from SmsSetting where id=1", null);
                                byte[] imagebytearray = null;
                                while (cv.moveToNext()) {
                                    imagebytearray = Base64.decode(cv.getString(0), Base64.DEFAULT);

                                }
                                if (imagebytearray != null) {
                                    // The decoded bitmap stays in the field and is later sent by
                                    // printData together with the text. If no image row exists,
                                    // the previous bitmap value is kept.
                                    bitmap = BitmapFactory.decodeByteArray(imagebytearray, 0, imagebytearray.length);
                                    imgShare.setVisibility(View.VISIBLE);
                                    imgShare.setImageBitmap(bitmap);
                                }
                            }


                        }
                    } else {
                        // Non-English layout: same tokens, but the name, booth and building come
                        // from columns 14, 8 and 10 instead of 4, 5 and 9.
                        for (String d : data1) {
                            if (file_type.equalsIgnoreCase("0")) {
                                zoneno = "\n" + getResources().getString(R.string.ward_no);

                            } else if (file_type.equalsIgnoreCase("1")) {
                                zoneno = "\n" + getResources().getString(R.string.gat_no);
                            }else{
                                zoneno = "\n" + getResources().getString(R.string.const_no);
                            }
                            if (d.equalsIgnoreCase("Srno")) {
                                elementdata += "\n" + getResources().getString(R.string.sr_no) + "-" + c.getString(0);
                            }
                            if (d.equalsIgnoreCase("PartNo/ConstNo/WardNo")) {
                                elementdata += zoneno + c.getString(1);
                            }

                            if (d.equalsIgnoreCase("BoothName")) {
                                elementdata += "\n"+getResources().getString(R.string.booth_no)+"-" + c.getString(2);
                                elementdata += "\n"+getResources().getString(R.string.booth_name)+"-" + c.getString(8);
                            }
                            if (d.equalsIgnoreCase("VoterName")) {
                                elementdata += "\n"+getResources().getString(R.string.name)+"-" + c.getString(14);
                            }

                            if (d.equalsIgnoreCase("Candidate Name")) {
                                elementdata += cnamemsg;
                            }
                            if(d.equalsIgnoreCase("Election Name")){
                                elementdata+=enamemsg;
                            }
                            if (d.equalsIgnoreCase("Address")) {
                                ConstBaseNo = c.getString(11);
                                YadiBhagBaseNo = c.getString(12);
                                SrNoBaseNo = c.getString(13);

                                if (ConstBaseNo.equalsIgnoreCase("") && YadiBhagBaseNo.equalsIgnoreCase("")
                                        && SrNoBaseNo.equalsIgnoreCase("")) {
                                    elementdata += "\n"+getResources().getString(R.string.address)+"-" + c.getString(10);
                                } else {
                                    // Uses columns 11 to 13 directly, which hold the same values
                                    // just tested above.
                                    elementdata += "\n"+getResources().getString(R.string.address)+"-" + c.getString(11) + "/" + c.getString(12) + "/" + c.getString(13) + "/" + c.getString(10) + "\n";
                                }
                            }
                            if (d.equalsIgnoreCase("Image")) {
                                Cursor cv = db.rawQuery("select Image from SmsSetting where id=1", null);
                                byte[] imagebytearray = null;
                                while (cv.moveToNext()) {
                                    imagebytearray = Base64.decode(cv.getString(0), Base64.DEFAULT);

                                }
                                if (imagebytearray != null) {
                                    bitmap = BitmapFactory.decodeByteArray(imagebytearray, 0, imagebytearray.length);
                                    imgShare.setVisibility(View.VISIBLE);
                                    imgShare.setImageBitmap(bitmap);
                                }
                            }

                        }
                    }
                        // Separator after each voter block, so a household prints as consecutive
                        // blocks.
                        elementdata += "\n ----";
                }

                // The footer after "$" is added once, after all blocks. An empty footer or a
                // missing "$" adds nothing.
                if(data.length>1  && !data[1].equalsIgnoreCase(""))
                    elementdata+="\n-"+data[1];

                // The user can still edit this text before pressing Send.
                etMessage.setText(elementdata);
            }catch (Exception e){
                // The exception message is shown first, then the generic prompt.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

                Toast.makeText(getApplicationContext(), "Please Enter Valid Information...!!", Toast.LENGTH_LONG).show();
            }

    }

    /**
     * Expects the text in the "<br />" form built by the Send button. The bitmap field is passed
     * as well, so an image loaded by getPrintData prints with it.
     */
    public void printData(String message) {

        // A folder path under external storage, handed to PrintMultilingualText along with the
        // text.
        String dirSd = Environment.getExternalStorageDirectory().toString() + "/BluetoothPrint";
        BluetoothService mService = Bluetooth.getServiceInstance();
         new PrintMultilingualText(this, MainActivity_Blue.this, mService, dirSd, effectivePrintWidth, bitmap).startPrinting(message);
    }


    /**
     * Prints a fixed four-column sample table: dashes, a bold header, dashes, then two item rows.
     * Each row resets the PlainPrint buffer with startAddingContent4printFields, then fills four
     * cells from textList, matching the four columns prepared below.
     */
    protected void printTabularData() {
        ArrayList<String> textList = new ArrayList<String>();
        PlainPrint plainPrint = new PlainPrint(getApplicationContext(), effectivePrintWidth, 4);

        int mNumberofQuantityChars = 4;
        int mNumberOfQtyChars = 1;
        int mNumberOfTotalChars = 3;
        boolean mQtyNeedsDecimals = true;

        //Prepare plainPrint table format
        plainPrint.prepareTabularForm(mNumberofQuantityChars, mNumberOfQtyChars, mNumberOfTotalChars, mQtyNeedsDecimals);

        if (Bluetooth.isPrinterConnected(getApplicationContext(), MainActivity_Blue.this)) {
            BluetoothService mService = Bluetooth.getServiceInstance();

            byte[] cc = new byte[]{0x1B, 0x21, 0x00}; //0-normal size text
            // bb starts as a copy of cc. Setting bit 0x08 in its third byte gives the bold variant
            // noted below.
            byte[] bb = new byte[]{0x1B, 0x21, 0x00};

            //bold text
            bb[2] = (byte) (cc[2] | 0x08);

            //Print bill item table header
            mService.sendMessage(plainPrint.getDashesFullLine(), "GBK");

            textList.add("Sr");
            textList.add("Item");
            textList.add("Qty");
            textList.add("Total");

            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(textList);


            // Bold is switched on only for the header row.
            mService.write(bb);
            mService.sendMessage(plainPrint.getContent4PrintFields(), "GBK");

            mService.sendMessage(plainPrint.getDashesFullLine(), "GBK");

            textList.clear();

            textList.add("1");
            textList.add("Tata Tea");
            textList.add("2");
            textList.add("10.00");

            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(textList);

            // Normal size is restored before the first item. The second item is sent without
            // another command, so it stays normal.
            mService.write(cc);
            mService.sendMessage(plainPrint.getContent4PrintFields(), "GBK");

            textList.clear();
            textList.add("2");
            textList.add("Rin Supreme");
            textList.add("3");
            textList.add("45.00");

            plainPrint.startAddingContent4printFields();
            plainPrint.addItemContent(textList);

            // The two newlines feed paper past the last row.
            mService.sendMessage(plainPrint.getContent4PrintFields() + "\n\n", "GBK");


        } else {
            // When no printer is connected, this only starts a connection; the table is not
            // printed, and the call must be repeated.
            Bluetooth.connectPrinter(getApplicationContext(), MainActivity_Blue.this);
        }
    }


    /**
     * Draws a fixed-text QR code and prints it. Unlike the other print methods, it does nothing
     * when no printer is connected.
     */
    protected void printQrCode() {
        final int width = 320;
        final int height = 320;

        //content to generate qrcode
        String qrCodeContent = "This is Qr code content";


        QRCodeWriter writer = new QRCodeWriter();
        try {
            // The matrix size is the requested 320 x 320, so the bitmap below has those
            // dimensions.
            BitMatrix bitMatrix = writer.encode(qrCodeContent, BarcodeFormat.QR_CODE, width, height);
            int black = 0xFF000000, white = 0xFFFFFFFF;

            int bmpWidth = bitMatrix.getWidth();
            int bmpHeight = bitMatrix.getHeight();

            Bitmap qrCodeBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
            for (int x = 0; x < bmpWidth; x++) {
                for (int y = 0; y < bmpHeight; y++) {
                    // Each set module becomes an opaque black pixel and each clear one white.
                    qrCodeBitmap.setPixel(x, y, bitMatrix.get(x, y) ? black : white);
                }
            }
            //qrcode bitmap generated here

            if (Bluetooth.isPrinterConnected(getApplicationContext(), MainActivity_Blue.this)) {

                BluetoothService mService = Bluetooth.getServiceInstance();

                // At 320 dots wide, which is under 384, over 16 and a multiple of 8,
                // getResizedBitmap returns the image unchanged. Floyd-Steinberg dithering with
                // threshold 128 then reduces it to printer dots.
                PrintImage prtImg = new PrintImage(getResizedBitmap(qrCodeBitmap));
                prtImg.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
                byte[] CFinal = prtImg.getPrintImageData();
                mService.write(CFinal);
            }


        } catch (WriterException e) {
            e.printStackTrace();
        }//end of try-catch block
    }

    protected void selectImageFromSDCard() {
        // Starts browsing at a fixed folder under external storage.
        File mPath = new File(Environment.getExternalStorageDirectory() + "//DIR//");
        FileDialog fileDialog = new FileDialog(MainActivity_Blue.this, mPath);
        fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {
                String fname = file.toString();

                String[] fe = fname.split("\\.");
                String[] extensionsArray = new String[]{"png", "jpg", "bmp", "PNG", "JPG", "BMP"};

                // The extension is the text after the last dot, compared case-sensitively. "a.png"
                // and "a.PNG" pass, but "a.Png" and a name with no dot are rejected with a toast.
                String fileExtension = fe[fe.length - 1];

                if (Arrays.asList(extensionsArray).contains(fileExtension)) {
                    printImage(fname);//String listener
                } else {
                    Toast.makeText(getApplicationContext(), "invalid file type", Toast.LENGTH_LONG).show();
                }
            }
        });
        fileDialog.showDialog();
    }

    /**
     * Prints only when the file exists and decodes to a bitmap. Otherwise nothing is printed and
     * no message is shown.
     */
    protected void printImage(String filename) {
        if (Bluetooth.isPrinterConnected(getApplicationContext(), MainActivity_Blue.this)) {


            BluetoothService mService = Bluetooth.getServiceInstance();

            final File file = new File(filename);
            if (file.exists()) {//check if exists
                final Bitmap b = BitmapFactory.decodeFile(filename);
                if (b != null) {
                    // If the decoded bitmap has to be scaled, getResizedBitmap recycles it, so b
                    // must not be used after this line.
                    PrintImage prtImg = new PrintImage(getResizedBitmap(b));
                    prtImg.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
                    byte[] CFinal = prtImg.getPrintImageData();
                    mService.write(CFinal);

                }//end of if bitmap is null check

            }//end of file-existing check
        } else {
            Bluetooth.connectPrinter(getApplicationContext(), MainActivity_Blue.this);
        }
    }


    /**
     * Sends the bitmap without checking the connection first. If it is scaled, the caller's bitmap
     * is recycled and must not be drawn again.
     */
    protected void printImage(final Bitmap b) {
        BluetoothService mService = Bluetooth.getServiceInstance();
        if (b != null) {
            PrintImage prtImg = new PrintImage(getResizedBitmap(b));
            prtImg.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
            byte[] CFinal = prtImg.getPrintImageData();
            mService.write(CFinal);

        }//end of if bitmap is null check
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is refreshed only while Bluetooth.printerConnected is set. Otherwise the
        // existing text is left as it is.
        if (Bluetooth.printerConnected) {
            textViewStatus.setText("STATUS:  Bluetooth CONNECTED  " + DeviceListActivity.EXTRA_DEVICE_NAME);
        }
    }


    /**
     * Limits images to 384 dots wide and keeps the aspect ratio. Equal width, 17 to 383 dots that
     * are a multiple of 8, and 16 or fewer are returned untouched. Other widths under 384 are
     * shrunk down to a multiple of 8, and wider images are scaled down to 384.
     */
    public Bitmap getResizedBitmap(Bitmap b) {
        int maxWidth = Math.round(effectivePrintWidth * 8);
        int bmpWidth = b.getWidth();
        int bmpHeight = b.getHeight();
        if (bmpWidth == maxWidth) {
            return b;
        } else if (bmpWidth < maxWidth && b.getWidth() > 16) {
            if (b.getWidth() % 8 == 0) {
                return b;
            }
            // For example 300 x 200 becomes 296 wide, and the height below is 296 * 200 / 300 =
            // 197 after integer division.
            maxWidth = bmpWidth - (bmpWidth % 8);
        } else if (b.getWidth() <= 16) {
            return b;
        }

        // For a 1000 x 500 image, maxWidth stays 384 and newHeight is 384 * 500 / 1000 = 192.
        int newHeight = (maxWidth * bmpHeight) / bmpWidth;
        float scaleX = (float) maxWidth / bmpWidth;
        float scaleY = (float) newHeight / bmpHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap newb = Bitmap.createBitmap(
                b, 0, 0, bmpWidth, bmpHeight, matrix, false);
        // The source is recycled only on this scaling path, so callers must treat the argument as
        // consumed whenever a different bitmap comes back.
        b.recycle();
        return newb;
    }


    /**
     * The argument is sent as the text itself in UTF-8, after the normal-size command; it is not
     * opened as a file.
     */
    private void printTextData(String filename) {
        if (Bluetooth.isPrinterConnected(getApplicationContext(), MainActivity_Blue.this)) {

            BluetoothService mService = Bluetooth.getServiceInstance();

            byte[] cc = new byte[]{0x1B, 0x21, 0x00};  // 0- normal size text


            mService.write(cc);

            mService.sendMessage(filename, "utf-8");

        } else {
            Bluetooth.connectPrinter(getApplicationContext(), MainActivity_Blue.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request codes 4 and 6 and RESULT_OK are handled; any other result is
        // ignored.
        if (requestCode == this.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            Bluetooth.pairPrinter(getApplicationContext(), MainActivity_Blue.this);
        } else if (requestCode == this.REQUEST_CONNECT_DEVICE && resultCode == Activity.RESULT_OK) {
            // The chosen device address comes back as an extra, keyed by
            // DeviceListActivity.EXTRA_DEVICE_ADDRESS, and is passed on for pairing.
            String data1 = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            Bluetooth.pairedPrinterAddress(getApplicationContext(), MainActivity_Blue.this, data1);
            textViewStatus.setText("STATUS:  Bluetooth CONNECTED  " + DeviceListActivity.EXTRA_DEVICE_NAME);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and re-inflated each time, so the language icon always matches the
        // current Constants values.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // While English is shown, the icon shows the default language the item would switch to. A
        // default_lang value outside the five cases keeps the icon from the menu resource.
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
            // Any non-English language shows the English icon, because the item switches back to
            // English.
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }
        return super.onPrepareOptionsMenu(menu);

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_language) {
            // Toggles between English and Constants.default_lang. From English it moves to the
            // default language, for example "1" to "H" with locale "hi"; from any other language
            // it goes back to English.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(MainActivity_Blue.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(MainActivity_Blue.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(MainActivity_Blue.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(MainActivity_Blue.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(MainActivity_Blue.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }

                // Restarting with the same intent keeps the extras, so onCreate reloads the
                // resources in the new locale and reruns getPrintData. The zero transitions hide
                // the restart animation.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // Any non-English language returns to English, whatever default_lang holds.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(MainActivity_Blue.this, "en");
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
