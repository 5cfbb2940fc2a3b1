/*
 * Edits one stored message template plus two images, kept in row 1 of the SmsSetting table. Each
 * checkbox adds or removes a "#label" token in msgstr and copies the result into txtDeSr. At
 * start, GetData ticks the boxes whose words appear in the saved text and then puts the saved text
 * back in place. Two image views open the gallery, and onActivityResult accepts a picked image
 * only if its size is exact. Save writes the template and extra text joined by "$", with both
 * images as Base64 PNG; Delete removes the row; the menu switches language by restarting the
 * screen.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class SMSSettings extends Activity {

    TextView tvSmsPartNo,tvSmsBoothNm,tvSmsVTNm,tvSmsUmNm,tvSmsImg,tvSmssrno,tvSmsAddress;
    Cursor cursor;
    SQLiteDatabase db;
    String picturePath;
    private Button btnBrowse;
    Button btnSave,btnDelete;
    CheckBox checkSrNo,checkPartNo,checkBoothNm,checkVTNm,checkUmNm,checkElNm,checkImg,checkWhImg;
    String SectionNo;
    String HouseNo;
    String SurName;
    String Partno;
    EditText txtDeSr,etExtra;
    /**
     * Holds the label of the box toggled most recently, or an empty string after an untick. It is
     * written but not used to build the saved text; msgstr is.
     */
    String details;
    TextView txtsmsimg, txtwhtimg;
    private ImageView image,whatappimgSetting;
    private TextView txtDetails,txtShare;
    ListView mainListView;
    /**
     * The template being built. It is a run of "#"-prefixed checkbox labels in the order they were
     * ticked. It is the source every listener rewrites txtDeSr from, so hand edits to txtDeSr are
     * lost on the next toggle.
     */
    String msgstr = "";
    String language = "E";
    CheckBox checkAddress;
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell which
     * image view a picked image belongs to and which size rule applies.
     */
    private static final int PICK_IMAGE = 1;
    private static final int WHPICK_IMAGE = 2;

    /**
     * Characters refused in the extra text. "$" splits the template from the extra text and "#"
     * starts each token, so keeping them out stops GetData's split and the token matching from
     * cutting the extra text in the wrong place.
     */
    private String blockCharacterSet = "~#^|$%&*!";
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // Each inserted character is tested against the blocked set, so a typed or pasted
            // chunk keeps only its other characters. Returning null accepts the input unchanged.
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (blockCharacterSet.indexOf(source.charAt(i)) < 0) {
                    kept.append(source.charAt(i));
                }
            }
            // Example: pasting "a#b" gives end - start = 3 but keeps only "ab" (length 2), so "ab"
            // is inserted in place of the pasted text.
            return kept.length() == end - start ? null : kept;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, so the views it inflates use it.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_sms_setting);

        etExtra = (EditText) findViewById(R.id.etExtra);
        // The filter acts on every insertion into the extra-text field, including paste, not only
        // on typed keys.
        etExtra.setFilters(new InputFilter[] { filter });
        checkAddress = (CheckBox)findViewById(R.id.checkAddress);
        txtDetails = (TextView) findViewById(R.id.txtDetails);
        txtShare = (TextView) findViewById(R.id.txtShare);
        txtsmsimg = (TextView) findViewById(R.id.txtsmsimg);
        txtwhtimg = (TextView) findViewById(R.id.txtwhtimg);
        // The two image captions start hidden and show only while their image checkbox is ticked.
        txtsmsimg.setVisibility(View.GONE);
        txtwhtimg.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.sms_setting));
        txtDetails.setText(getResources().getString(R.string.pattern));
        txtShare.setText(getResources().getString(R.string.note));

        image = (ImageView) findViewById(R.id.imgSetting);
        whatappimgSetting = (ImageView) findViewById(R.id.whatappimgSetting);


        checkSrNo = (CheckBox)findViewById(R.id.checkSrNo);
        checkPartNo = (CheckBox)findViewById(R.id.checkPartNo);
        checkBoothNm = (CheckBox)findViewById(R.id.checkBoothNm);
        checkVTNm = (CheckBox)findViewById(R.id.checkVTNm);
        checkUmNm = (CheckBox)findViewById(R.id.checkUmNm);
        checkElNm = (CheckBox)findViewById(R.id.checkElNm);
        checkImg = (CheckBox)findViewById(R.id.checkImg);
        checkWhImg = (CheckBox)findViewById(R.id.checkWhImg);
        txtDeSr = (EditText)findViewById(R.id.txtDeSr);
        btnSave = (Button)findViewById(R.id.btnSave);
        btnDelete = (Button)findViewById(R.id.btnDelete);

        details = txtDeSr.getText().toString();

        // All the token listeners follow one pattern. A tick appends "#" plus the box's label. An
        // untick removes every "#label" match with replaceAll, which reads the label as a regular
        // expression. Example: ticking A then B gives "#A#B"; unticking A leaves "#B".
        checkAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                // Looks the same checkbox up again by id instead of using the field; both refer to
                // the same view.
                CheckBox checkAddress = (CheckBox) findViewById(R.id.checkAddress);
                if (checkAddress.isChecked()) {
                    details = checkAddress.getText().toString();
                    msgstr = msgstr +  "#" + details;
                    txtDeSr.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkAddress.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        checkSrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkSrNo = (CheckBox) findViewById(R.id.checkSrNo);
                if (checkSrNo.isChecked()) {
                    details = checkSrNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkSrNo.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        checkPartNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkPartNo = (CheckBox) findViewById(R.id.checkPartNo);
                if (checkPartNo.isChecked()) {
                    details = checkPartNo.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkPartNo.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        checkBoothNm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkBoothNm = (CheckBox) findViewById(R.id.checkBoothNm);
                if (checkBoothNm.isChecked()) {
                    details = checkBoothNm.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkBoothNm.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }

            }
        });

        checkVTNm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkVTNm = (CheckBox) findViewById(R.id.checkVTNm);
                if (checkVTNm.isChecked()) {
                    details = checkVTNm.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                } else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkVTNm.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }

            }
        });

        checkUmNm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkUmNm = (CheckBox) findViewById(R.id.checkUmNm);
                if (checkUmNm.isChecked()) {
                    details = checkUmNm.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                }
                else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkUmNm.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        checkElNm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkElNm = (CheckBox) findViewById(R.id.checkElNm);
                if (checkElNm.isChecked()) {
                    details = checkElNm.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                }
                else {
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkElNm.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }

            }
        });

        // Besides the token, this box also shows or hides the SMS image view and its caption. The
        // gallery picker for that image can therefore only be reached while the box is ticked.
        checkImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkImg = (CheckBox) findViewById(R.id.checkImg);
                if (checkImg.isChecked()) {
                    image.setVisibility(View.VISIBLE);
                    txtsmsimg.setVisibility(View.VISIBLE);
                    details = checkImg.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                }
                else {
                    image.setVisibility(View.GONE);
                    txtsmsimg.setVisibility(View.GONE);
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkImg.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        checkWhImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                CheckBox checkImg = (CheckBox) findViewById(R.id.checkWhImg);
                if (checkImg.isChecked()) {
                    whatappimgSetting.setVisibility(View.VISIBLE);
                    txtwhtimg.setVisibility(View.VISIBLE);
                    details = checkImg.getText().toString();
                    msgstr = msgstr + "#" + details;
                    txtDeSr.setText(msgstr);
                }
                else {
                    whatappimgSetting.setVisibility(View.GONE);
                    txtwhtimg.setVisibility(View.GONE);
                    details = "";
                    msgstr = msgstr.replaceAll("#" + checkWhImg.getText().toString(), "");
                    txtDeSr.setText(msgstr);
                }
            }
        });

        // Keeps the soft keyboard closed when the screen opens, even though txtDeSr and etExtra
        // can take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs only after every listener is attached. The ticks GetData makes therefore go through
        // the listeners, which show the image views for saved image settings and build msgstr.
        GetData();

        // Tapping the SMS image first shows a hint; OK opens the gallery with PICK_IMAGE. The
        // picked image arrives in onActivityResult and is checked there.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(SMSSettings.this);
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setMessage("Image width should be 384px for better printting experience");

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, PICK_IMAGE);

                    }
                });
                alert.show();

            }
        });

        // The same flow for the WhatsApp image, using WHPICK_IMAGE so onActivityResult applies the
        // 500 x 200 rule.
        whatappimgSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(SMSSettings.this);
                alert.setTitle(getResources().getString(R.string.app_name));

                alert.setMessage("Image 500 x 200 for better experience");

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, WHPICK_IMAGE);

                    }
                });
                alert.show();
            }
        });

        btnSave.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Both image views must hold a BitmapDrawable here, because the casts have no
                // fallback. The bitmaps are read before the empty-text check, so they are taken
                // even when the save is refused.
                Bitmap smsImage = ((BitmapDrawable)image.getDrawable()).getBitmap();
                Bitmap whtImage = ((BitmapDrawable)whatappimgSetting.getDrawable()).getBitmap();

                // An empty template is refused with a toast, and nothing is written.
                if (txtDeSr.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SMSSettings.this, "Invalid Details", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: template "#SrNo#VoterName" and extra "Thanks" are stored as
                // "#SrNo#VoterName$Thanks". An empty extra leaves a trailing "$", which GetData's
                // split drops.
                SaveData(txtDeSr.getText().toString()+"$"+etExtra.getText().toString(), smsImage,whtImage);

            }
        });

        btnDelete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Delete is offered only while the template field is non-empty, even though the
                // delete statement does not use that text.
                if (txtDeSr.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SMSSettings.this, "Invalid Details", Toast.LENGTH_SHORT).show();
                    return;
                }
                DeleteData();

            }
        });
    }

    /**
     * Setting inJustDecodeBounds makes BitmapFactory fill only outWidth and outHeight, with no
     * pixel memory. The path is built from uri.getPath(), so it works only when that is a real
     * file path; the size is only logged.
     */
    private void getDropboxIMGSize(Uri uri){


        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(uri.getPath())
                .getAbsolutePath(), bounds);

        int height = bounds.outHeight;
        int width = bounds.outWidth;

        Log.e("TAG", "getDropboxIMGSize: " + height);
        Log.e("TAG", "getDropboxIMGSize: " + width);
    }

    /**
     * Handles both gallery requests. Any result other than RESULT_OK, such as a cancelled picker,
     * leaves the screen unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String[] fileColumn = {MediaStore.Images.Media.DATA};
            Cursor imageCursor = this.getContentResolver().query(uri, fileColumn,
                    null, null, null);
            // The picker returns a single image, so only the first row of the query holds its file
            // path.
            imageCursor.moveToFirst();

            int fileColumnIndex = imageCursor.getColumnIndex(fileColumn[0]);
            String picturePath = imageCursor.getString(fileColumnIndex);

            // The full bitmap is decoded from the file path in the MediaStore DATA column, or from
            // the content stream when that gives none. Its dimensions are read separately, from
            // the content stream.
            Bitmap imagebitmap = BitmapFactory.decodeFile(picturePath);

            try {
                if (imagebitmap == null) {
                    imagebitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                }
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // This is a second, bounds-only decode from a fresh stream. The size test is
                // therefore separate from whether the full decode above succeeded.
                BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, bounds);

                int height = bounds.outHeight;
                int width = bounds.outWidth;

                // The SMS image must be exactly 384 pixels wide, with any height. Example: 400 x
                // 120 shows the warning dialog, and the view keeps its old image.
                if(requestCode == PICK_IMAGE){

                    if(width != 384){
                        AlertDialog.Builder builder = new AlertDialog.Builder(SMSSettings.this);
                        builder.setMessage("Image Width must be 384px for better printting experience");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        builder.show();

                    }else {
                        image.setVisibility(View.VISIBLE);
                        image.setImageBitmap(imagebitmap);
                    }

                }

                if(requestCode == WHPICK_IMAGE){

                    // Both sizes must match exactly. Example: 500 x 250 is refused because of its
                    // height; only 500 x 200 is placed in the view.
                    if(height != 200 || width != 500){
                        AlertDialog.Builder builder = new AlertDialog.Builder(SMSSettings.this);
                        builder.setMessage("Image Width x Height must be 500 x 200 for better printting experience");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        builder.show();

                    }else {
                        whatappimgSetting.setVisibility(View.VISIBLE);
                        whatappimgSetting.setImageBitmap(imagebitmap);
                    }

                }

                Log.e("TAG", "getDropboxIMGSize: " + height);
                Log.e("TAG", "getDropboxIMGSize: " + width);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            byteSizeOf(imagebitmap);

        }
    }

    /**
     * Returns the bytes of the bitmap's pixel data. Before API 12 it is rows times bytes per row;
     * both newer branches call getByteCount. Example: a 384 x 200 ARGB_8888 bitmap gives 384 × 4 ×
     * 200 = 307200.
     */
    public static long byteSizeOf(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getByteCount();
        } else if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Restores the form from row 1 of SmsSetting. If there is no row, smsDetails stays null and
     * the call on it throws. The outer catch then logs it and leaves the form empty.
     */
    public void GetData() {
        db= DatabaseManagement.initDatabase();
        Cursor cur = null;
        try {
            String strSQL = "";
            strSQL = "Select id,details,Image,WHImage from SmsSetting where id=1";
            cur = db.rawQuery(strSQL, null);
            String smsDetails = null,smsImage = null,whimage = null;
            int id = 0;

            if (cur.moveToNext()) {
                id = cur.getInt(0);
                smsDetails = cur.getString(1);
                smsImage= cur.getString(2);
                whimage= cur.getString(3);
            }
            // The word checks run over the whole stored string, including any extra text after
            // "$". A box is ticked when its word appears anywhere in it.
            if (!smsDetails.equalsIgnoreCase("")) {

                if (smsDetails.contains("SrNo")) {
                    checkSrNo.setChecked(true);
                }
                if (smsDetails.contains("PartNo/ConstNo/WardNo")) {
                    checkPartNo.setChecked(true);
                }
                if (smsDetails.contains("BoothName")) {
                    checkBoothNm.setChecked(true);
                }
                if (smsDetails.contains("VoterName")) {
                    checkVTNm.setChecked(true);
                }
                if (smsDetails.contains("Candidate Name")) {
                    checkUmNm.setChecked(true);
                }
                if (smsDetails.contains("Election Name")) {
                    checkElNm.setChecked(true);
                }
                if (smsDetails.contains("Image")) {
                    checkImg.setChecked(true);
                }
                if (smsDetails.contains("WhatsappImg")) {
                    checkWhImg.setChecked(true);
                }
                if (smsDetails.contains("Address")) {
                    checkAddress.setChecked(true);
                }

                if (smsImage != null) {

                    // Images are stored as Base64 text of PNG bytes, made by getBitmapAsByteArray
                    // and SaveData, and are decoded back here.
                    byte[] decodedString = Base64.decode(smsImage,Base64.NO_WRAP);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // decodeByteArray returns null for bytes that are not an image, for example
                    // the text "null" that SaveData stores for a missing bitmap. In that case the
                    // view keeps its current drawable.
                    if(decodedByte !=null)
                    {
                        image.setImageBitmap(decodedByte);
                    }

                }

                if (whimage != null) {

                    byte[] whdecodedString = Base64.decode(whimage,Base64.NO_WRAP);
                    Bitmap whdecodedByte = BitmapFactory.decodeByteArray(whdecodedString, 0, whdecodedString.length);
                    if(whdecodedByte !=null)
                    {
                        whatappimgSetting.setImageBitmap(whdecodedByte);
                    }

                }

                try {
                    // "$" is a regex metacharacter, so it is escaped. Example: "#SrNo$Hi" splits
                    // into "#SrNo" and "Hi". "#SrNo$" gives one part, because split drops trailing
                    // empty strings, so etExtra stays unset.
                    String[] str = smsDetails.split("\\$");
                    if(str.length > 1){
                        etExtra.setText(str[1]);
                    }
                    txtDeSr.setText(str[0]);
                    // Replaces what the tick listeners built above, so msgstr matches the saved
                    // template exactly, in its saved order.
                    msgstr = str[0];
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "--------->" + e.getMessage());
        }
        finally{
            // The cursor is closed on every path, including after the caught exception for a
            // missing row.
            if(cur !=null)
            {
                cur.close();
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument of 100 is ignored. The bytes rebuild the same
     * pixels when GetData decodes them.
     */
    public byte[] getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }


    // Save SMS setting details and images
    public void SaveData(String strDetails, Bitmap image,Bitmap whImage){
        db= DatabaseManagement.initDatabase();
        Cursor cur = null;
        int id=0;
        String smsImage = null,whatImage=null;

        // A null bitmap leaves its string null. String.valueOf then stores it as the text "null".
        if (image != null) {

            byte[] smsbyteArray = getBitmapAsByteArray(image);

            // Base64.DEFAULT adds line breaks to long output, whereas GetData decodes with
            // NO_WRAP.
            smsImage = Base64.encodeToString(smsbyteArray, Base64.DEFAULT);
        }

        if (whImage != null) {
            byte[] smsbyteArray = getBitmapAsByteArray(whImage);
            whatImage = Base64.encodeToString(smsbyteArray, Base64.DEFAULT);
        }

        try {
            // Reads the id of the first row found. Any nonzero id leads to the update, which
            // writes only the row whose id is 1. Otherwise a new row is inserted.
            String strSQL="select id from SmsSetting" ;
            cur = db.rawQuery(strSQL, null);

            if (cur.moveToNext()) {
                id = cur.getInt(0);
            }
            if (id != 0) {
                strSQL = "Update SmsSetting set Details= ?,Image=?,WHImage=?" +
                        " where id=1";
                // The values are bound as arguments, so quotes or other characters in the template
                // cannot change the statement.
                db.execSQL(strSQL, new Object[]{strDetails, String.valueOf(smsImage), String.valueOf(whatImage)});
                Toast.makeText(SMSSettings.this, "Updated Successfully.", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful write. If the write throws, the empty
                // catch leaves it open with no message.
                finish();
            } else {
                strSQL = "INSERT INTO SmsSetting (Details,Image,WHImage) values (?,?,?)";
                db.execSQL(strSQL, new Object[]{strDetails, String.valueOf(smsImage), String.valueOf(whatImage)});
                Toast.makeText(SMSSettings.this, "Inserted Successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {

        }
        finally {
            cur.close();
        }
    }


    /**
     * Each untick fires that box's listener. The listener strips its token from msgstr, hides the
     * image views for the two image boxes, and rewrites txtDeSr from what is left of msgstr.
     */
    public void ClearCheck(){
        checkSrNo.setChecked(false);
        checkPartNo.setChecked(false);
        checkBoothNm.setChecked(false);
        checkVTNm.setChecked(false);
        checkUmNm.setChecked(false);
        checkImg.setChecked(false);
        checkAddress.setChecked(false);
        checkElNm.setChecked(false);
        checkWhImg.setChecked(false);
    }

    /**
     * Removes row 1 and resets the form. Only the SMS image goes back to the placeholder; the
     * WhatsApp image view keeps its picture.
     */
    public void DeleteData() {
        db= DatabaseManagement.initDatabase();
        try {
            // After this, GetData finds no row on the next start and SaveData takes the insert
            // branch.
            db.execSQL("delete from SmsSetting where id=1");
            txtDeSr.setText("");
            image.setImageResource(R.drawable.no_img);
            Toast.makeText(SMSSettings.this, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            ClearCheck();
        } catch (Exception ex) {
        } finally {
            // The database handle is closed here; SaveData and GetData fetch it again through
            // initDatabase.
            db.close();
        }
    }

    /**
     * Runs before each menu display, so the menu is cleared and inflated again every time. The
     * language icon shows the language a tap would switch to. In English it is the one for
     * default_lang; in any other language it is English.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        MenuItem download = menu.findItem(R.id.action_download);
        download.setVisible(false);
        // A default_lang value not listed in the switch leaves the icon as the menu resource
        // defines it.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Switches between English and the language chosen by default_lang. Example: LangValue "E"
        // with default_lang "1" becomes "H" with locale "hi", and the next tap returns to "E".
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SMSSettings.this,"Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SMSSettings.this,"hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SMSSettings.this,"Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SMSSettings.this,"gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SMSSettings.this,"en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                // The screen restarts so its views are inflated again with strings from the new
                // locale. Zero transitions hide the close and reopen.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SMSSettings.this,"en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            // Help opens as a separate screen on top of this one, so this form stays as it was.
            Intent helpintent = new Intent(this, HelpActivity.class);
            startActivity(helpintent);
        }
        return super.onOptionsItemSelected(item);
    }
}
