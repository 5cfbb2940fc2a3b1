package com.mobile.new_monikatai.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.ArrayList;
import java.util.Locale;

// Voter search activity: launches speech input, cleans up on destroy, and handles
// speech and barcode scan results that open voter details.
public class SearchList extends Activity {

    private EditText edtname, edtcardno;

    String file_type = "";

    private String evalue = "1";

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("onDestroy", "onDestroy: Searchlist ");

        Runtime.getRuntime().gc();
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.app_name) + " Search Engine");

        try {
            // Request code 1 must match case 1 in onActivityResult. Every other code is treated as
            // a barcode scan result.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "speech_not_supported", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("UseValueOf")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // evalue "1" sends speech to the name field, and other values send it to the
                    // card number field. Only the top recognition result is used.
                    if (evalue.equals("1")) {
                        edtname.setText(edtname.getText() + " " + result.get(0));
                        // This moves the cursor to the end so further typing continues after the
                        // appended text.
                        edtname.setSelection(edtname.getText().length());
                    } else {
                        edtcardno.setText(edtcardno.getText() + result.get(0));
                        edtcardno.setSelection(edtcardno.getText().length());
                    }
                }
                break;
            }
            default: {
                // parseActivityResult returns null for results the scanner did not start.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    if (scanResult.getContents() != null) {

                        String fullBarCode = scanResult.getContents();
                        SQLiteDatabase db = DatabaseManagement.initDatabase();

                        if (fullBarCode.matches("[0-9]+")) {

                            if (fullBarCode.length() == 13) {

                                // A 13-digit code is read by fixed positions; digits 4 and 8 are
                                // not used. For "0123456789012", ConstNo is "0123" = 123, YadiBhag
                                // is "567" = 567 and SrNo is "9012" = 9012. parseInt drops the
                                // leading zeros.
                                int SrNo = Integer.parseInt(fullBarCode.trim().substring(9, 13));
                                int YadiBhag = Integer.parseInt(fullBarCode.trim().substring(5, 8));
                                int ConstNo = Integer.parseInt(fullBarCode.trim().substring(0, 4));
                                // The voter opens only if the count query finds at least one row
                                // with all three numbers. Otherwise the user gets an "Invalid
                                // Voter ID" toast.
                                Integer cnt = Integer.parseInt(GetData.getsingledata("select count(SrNo) from MatadarFirstYadi Where SrNo ='" + SrNo + "' And YadiBhag ='" + YadiBhag + "' and ConstNo='" + ConstNo + "'"));
                                if (cnt > 0) {
                                    Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                    intent.putExtra("sr_no", "" + SrNo);
                                    intent.putExtra("yadi_bhag", "" + YadiBhag);
                                    intent.putExtra("constNo", "" + ConstNo);
                                    intent.putExtra("file_type", file_type);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // Numeric codes that are not 13 digits long are matched as a
                                // substring of CardNo. Only the first matching row is used.
                                @SuppressLint("Recycle")
                                Cursor cur_v = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like  ?",
                                        new String[]{"%" + fullBarCode.trim() + "%"});
                                if (cur_v.moveToNext()) {
                                    Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                    // The cursor columns are SrNo, ConstNo, YadiBhag, in that
                                    // order, so yadi_bhag reads column 2 and constNo reads column
                                    // 1.
                                    intent.putExtra("sr_no", cur_v.getString(0));
                                    intent.putExtra("yadi_bhag", cur_v.getString(2));
                                    intent.putExtra("constNo", cur_v.getString(1));
                                    intent.putExtra("file_type", file_type);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Codes with any non-digit character go straight to the CardNo
                            // substring lookup.
                            @SuppressLint("Recycle")
                            Cursor cur_v = db.rawQuery("select a.SrNo,a.ConstNo,a.YadiBhag From  MatadarFirstYadi a where a.CardNo like  ?",
                                    new String[]{"%" + fullBarCode.trim() + "%"});
                            if (cur_v.moveToNext()) {
                                Intent intent = new Intent(SearchList.this, NewVoterDetails.class);
                                intent.putExtra("sr_no", cur_v.getString(0));
                                intent.putExtra("yadi_bhag", cur_v.getString(2));
                                intent.putExtra("constNo", cur_v.getString(1));
                                intent.putExtra("file_type", file_type);
                                startActivity(intent);
                            } else {
                                Toast.makeText(SearchList.this, "Invalid Voter ID", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
