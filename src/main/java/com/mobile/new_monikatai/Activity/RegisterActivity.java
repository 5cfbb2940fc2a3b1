/*
 * Collects a name, a mobile number and an order number, refuses to go on while any of them is
 * blank, stores them in Constants and replaces itself with OnlineDataDownload.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

// First run: who uses the app and for which order, then the choice of online or offline data
public class RegisterActivity extends Activity {
    private EditText edtName, edtMobile, edtOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_register);
        edtName = (EditText) findViewById(R.id.edtName);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtOrderNo = (EditText) findViewById(R.id.edtOrderNo);
        Button btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String orderNo = edtOrderNo.getText().toString().trim();
                // The values are trimmed first, so a field holding only spaces counts as empty.
                if (name.equals("") || mobile.equals("") || orderNo.equals("")) {
                    Toast.makeText(RegisterActivity.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Kept in static fields of Constants for the rest of the process.
                Constants.UserName = name;
                Constants.UserPhone = mobile;
                Constants.OrderId = orderNo;
                startActivity(new Intent(RegisterActivity.this, OnlineDataDownload.class));
                // finish takes this screen off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        });
    }
}
