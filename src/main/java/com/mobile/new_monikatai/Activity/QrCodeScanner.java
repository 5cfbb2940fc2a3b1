/*
 * Scans QR codes with the camera and opens a voter detail screen for the matching record. The
 * reader view is set up right away if camera permission is held, or later from
 * onRequestPermissionsResult once it is granted. Each new decoded text is looked up once. A
 * 13-digit number is split into three numeric keys and counted; any other text is matched as part
 * of a card number. On a hit, NewVoterDetails starts with those keys and the file type as extras.
 * The camera starts and stops with onResume and onPause.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("Override")
public class QrCodeScanner extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult so that results of
     * other requests are ignored.
     */
    private static final int MY_PERMISSION_REQUEST_CAMERA = 0;
    private ViewGroup mainLayout;
    SQLiteDatabase db;
    String file_type;
    String presentyDate;
    int counter = 0;
    int cnt1 = 0;
    /**
     * Starts empty so the first decoded text is always processed; later callbacks with the same
     * text are skipped until a different code is read.
     */
    String oldstring = "";
    SimpleDateFormat sd;
    private TextView resultTextView;
    private QRCodeReaderView qrCodeReaderView;
    private CheckBox flashlightCheckBox;
    private CheckBox enableDecodingCheckBox;
    private PointsOverlayView pointsOverlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setTheme(AppController.CurrentTheme);              //current Theme
        setContentView(R.layout.activity_decoder);
        file_type = getIntent().getStringExtra("file_type");
        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        sd = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        presentyDate = sd.format(now);

        int permissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            // The reader view is built only once permission exists, so qrCodeReaderView stays null
            // until then.
            initQRCodeReaderView();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onQRCodeRead(final String text, final PointF[] points) {
        try {
            Cursor c;

            // The decoder keeps reporting a code while it stays in view; comparing with oldstring
            // stops one scan from opening the detail screen again and again.
            if (!oldstring.equals(text)) {

                final SQLiteDatabase db = DatabaseManagement.initDatabase();
                String regex = "[0-9]+";
                // a 13-digit numeric code carries constituency, part and serial number
                if (text.matches(regex) && text.length() == 13) {
                    // For "1234567890123", constno is 1234 from characters 0-3, yadibgh is 678
                    // from 5-7, and sr_no is 123 from "0123" at 9-12; characters 4 and 8 are
                    // ignored. The regex variable is then reused to hold the count query.
                    int sr_no = Integer.parseInt(text.trim().substring(9, 13));
                    int yadibgh = Integer.parseInt(text.trim().substring(5, 8));
                    int constno = Integer.parseInt(text.trim().substring(0, 4));
                    regex = "select count(SrNo) from MatadarFirstYadi Where SrNo ='" + sr_no + "' And YadiBhag ='" + yadibgh + "' and ConstNo='" + constno + "'";
                    // A null or non-numeric count throws into the catch, which skips setPoints and
                    // leaves oldstring unchanged, so the same code is tried again on the next
                    // read.
                    int strCount = Integer.parseInt(GetData.getsingledata(regex));
                    if (strCount > 0) {
                        Intent mainInt = new Intent(QrCodeScanner.this, NewVoterDetails.class);
                        mainInt.putExtra("sr_no", "" + sr_no);
                        mainInt.putExtra("yadi_bhag", "" + yadibgh);
                        mainInt.putExtra("constNo", "" + constno);
                        mainInt.putExtra("file_type", file_type);
                        startActivity(mainInt);
                    } else {
                        Toast.makeText(QrCodeScanner.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // The text is matched anywhere inside CardNo through a bound LIKE pattern with
                    // % on both sides, and only the first matching row is used.
                    c = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like ?", new String[]{"%" + text.trim() + "%"});

                    if (c.moveToNext()) {
                        Intent mainInt = new Intent(QrCodeScanner.this, NewVoterDetails.class);
                        mainInt.putExtra("sr_no", c.getString(0));
                        mainInt.putExtra("yadi_bhag", c.getString(2));
                        // Cursor columns are 0 SrNo, 1 ConstNo and 2 YadiBhag, so the extras are
                        // sent under the same keys as in the numeric branch.
                        mainInt.putExtra("constNo", c.getString(1));
                        mainInt.putExtra("file_type", file_type);
                        startActivity(mainInt);
                    } else {
                        Toast.makeText(QrCodeScanner.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                    }
                }
                // The dots are drawn and oldstring is updated whether or not a voter was found, so
                // an unmatched code shows its toast only once.
                pointsOverlayView.setPoints(points);
                oldstring = text;
            }
        } catch (Exception e) {
            Log.e("Error IN dycr", e.getMessage());
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The view is null while permission is pending or denied, so the camera is touched only
        // after initQRCodeReaderView has run.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode != MY_PERMISSION_REQUEST_CAMERA) {
            return;
        }
        // Permission counts as granted only when exactly one result comes back granted; an empty
        // array from a cancelled request counts as denied.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getBaseContext(), "Camera permission was granted.", Toast.LENGTH_SHORT).show();
            initQRCodeReaderView();
        } else {
            Toast.makeText(getBaseContext(), "Camera permission request was denied.", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestCameraPermission() {

        // The rationale check is true after an earlier denial, so the dialog explains the need
        // first and asks again only when OK is pressed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("Camera access is required to display the camera preview.");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(QrCodeScanner.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSION_REQUEST_CAMERA);
                }
            });
            alertDialog.show();
        } else {
            Toast.makeText(getBaseContext(), "Permission is not available. Requesting camera permission.", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSION_REQUEST_CAMERA);
        }
    }

    private void initQRCodeReaderView() {

        // Because attachToRoot is true, the call returns mainLayout itself, and the lookups below
        // find the views just added to it.
        View content = getLayoutInflater().inflate(R.layout.content_decoder, mainLayout, true);

        qrCodeReaderView = (QRCodeReaderView) content.findViewById(R.id.qrdecoderview);
        resultTextView = (TextView) content.findViewById(R.id.result_text_view);
        flashlightCheckBox = (CheckBox) content.findViewById(R.id.flashlight_checkbox);
        enableDecodingCheckBox = (CheckBox) content.findViewById(R.id.enable_decoding_checkbox);
        pointsOverlayView = (PointsOverlayView) content.findViewById(R.id.points_overlay_view);
        // The camera refocuses every 2000 ms while the preview runs.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();
        // checkbox toggles the torch
        flashlightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                qrCodeReaderView.setTorchEnabled(isChecked);
            }
        });

        // checkbox enables/disables decoding
        enableDecodingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                qrCodeReaderView.setQRDecodingEnabled(isChecked);
            }
        });
        // Starting the camera here covers a grant that arrives after onResume already ran while
        // the reader view was still null.
        qrCodeReaderView.startCamera();
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE, compared without regard to
     * case, reports itself connected.
     */
    private boolean isConnected() {
        boolean wifiFlag = false;
        boolean mobileFlag = false;
        ConnectivityManager cmConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netWorkInfo = cmConnectivityManager.getAllNetworkInfo();
        for (NetworkInfo nWork : netWorkInfo) {
            if (nWork.getTypeName().equalsIgnoreCase("WIFI")) if (nWork.isConnected()) {
                wifiFlag = true;
            }
            if (nWork.getTypeName().equalsIgnoreCase("MOBILE")) if (nWork.isConnected()) {
                mobileFlag = true;
            }
        }
        return wifiFlag || mobileFlag;
    }
}
