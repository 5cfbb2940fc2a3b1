/*
 * Lets the user enter a gateway URL for SMS or WhatsApp sending and saves it into the
 * operatingsettings table. The api_setting intent extra, set by the settings grid, decides in
 * onCreate which title, labels and hint appear, and in updateSms which column receives the value.
 * The save button checks the text before updateSms is called. The options menu repeats the
 * settings screen's language toggle, updating the shared Constants values and restarting this
 * activity.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

public class SmsApiUtility extends Activity {

    private Button BtnSave;
    private TextView txtDetails;
    private TextView TxtSms;
    private EditText EdtSms;
    /**
     * Number of '*' characters in the input being checked; because it is a field, each click
     * resets it before counting.
     */
    int count = 0;
    /**
     * activity_name holds the api_setting extra and is read again by updateSms, so it must be set
     * in onCreate before any save.
     */
    String language = "", activity_name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.smsapiview);

        BtnSave = (Button) findViewById(R.id.btnSave);

        TxtSms = (TextView) findViewById(R.id.txtSms);
        txtDetails = (TextView) findViewById(R.id.txtDetails);
        EdtSms = (EditText) findViewById(R.id.edtSms);
        // getExtras() must return a bundle here, so this screen expects to be started with the
        // api_setting extra, as SettingsActivity does.
        activity_name = getIntent().getExtras().getString("api_setting");

        // The match ignores case, and any value other than sms_setting, whats_setting included,
        // gets the WhatsApp title, labels and hint.
        if (activity_name.equalsIgnoreCase("sms_setting")) {
            setTitle(getResources().getString(R.string.smsapi_setting));
            txtDetails.setText(getResources().getString(R.string.sms_api_details));
            TxtSms.setText(getResources().getString(R.string.web_api));
            // The SMS hint contains exactly two '*' characters, the count that the save check
            // requires.
            EdtSms.setHint("http://sms-gateway.example/vendorsms/pushsms.aspx?user=USERNAME&password=PASSWORD&msisdn=*&sid=SENDERID&msg=*&fl=0&gwid=2");
        } else {
            setTitle(getResources().getString(R.string.whatsapp_setting));
            txtDetails.setText(getResources().getString(R.string.whats_api_details));
            TxtSms.setText(getResources().getString(R.string.whats_api));
            EdtSms.setHint("http://203.0.113.10/v2.0/html/insert_whatsapp_api.php?username=USERNAME&password=PASSWORD&mobile_no=0000000000&campaign_name=API&message=test&uploaded1=pathtoimage1&uploaded2=pathtoimage2&uploaded3=pathtoimage3&uploaded4=pathtoimage4&uploaded5=pathtoDocument&audio=audiopath&video=videopath");
        }

        ((Button) BtnSave).setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Counts the '*' characters in the input. For example, a URL containing msisdn=*
                // and msg=* gives 2 and passes, while one with one '*' or three gets a rejection
                // toast.
                char[] ch = EdtSms.getText().toString().toCharArray();
                count = 0;
                for (char c : ch)
                    if (c == '*') {
                        count++;
                    }

                // Empty input or a '*' count other than 2 is rejected before URL validity is
                // checked, and the same rule applies in both SMS and WhatsApp modes.
                if (EdtSms.getText().toString().equalsIgnoreCase("")
                        || count != 2) {
                    Toast.makeText(SmsApiUtility.this, "Enter Valid SMS API",
                            Toast.LENGTH_LONG).show();
                } else if (!URLUtil.isValidUrl(EdtSms.getText().toString())
                        || EdtSms.getText().toString().startsWith("(http|https)://")) {
                    Toast.makeText(SmsApiUtility.this, "Enter Valid SMS API",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Only input that passes both checks reaches the database.
                    updateSms(EdtSms.getText().toString());
                }
            }
        });

    }

    /**
     * Update SMS API
     *
     * @param API : SMS API
     */

    public void updateSms(String API) {

        // Escape quotes so the value stays inside the SQL string literal
        String escapedApi = API.replace("'", "''");
        DatabaseManagement.initDatabase();
        // The UPDATE has no WHERE clause, so every row of operatingsettings gets the value;
        // sms_setting writes SMSAuthKey and any other mode writes SMSSenderID. For example, input
        // containing it's is stored from the literal 'it''s'.
        if (activity_name.equalsIgnoreCase("sms_setting")) {
            DatabaseManagement.updateTable("Update operatingsettings set SMSAuthKey='" + escapedApi + "'");
        } else {
            DatabaseManagement.updateTable("Update operatingsettings set SMSSenderID='" + escapedApi + "'");
        }
        Toast.makeText(this, "SmS API Updated Successfully.",
                Toast.LENGTH_LONG).show();
        // Because the field is cleared, pressing Save again without retyping fails the empty-input
        // check.
        EdtSms.setText("");
    }

    /**
     * The menu logic matches the settings screen, except that only the download action is hidden,
     * so the theme action stays visible here.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_download).setVisible(false);
        // The icon shows the toggle's target: it follows default_lang while LangValue is E, and
        // otherwise uses the drawable of the English branch.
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


        // The toggle rules match the settings screen: from E to the language that default_lang
        // selects, otherwise back to E with locale en. For example, default_lang 3 gives LangValue
        // G and locale gu.
        if (item.getItemId() == R.id.action_language) {

            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {

                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SmsApiUtility.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;

                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SmsApiUtility.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;

                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SmsApiUtility.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SmsApiUtility.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SmsApiUtility.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;


                }
                // Restarts through this activity's own intent, which still carries the api_setting
                // extra, so the same mode reopens in the new locale without animations.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SmsApiUtility.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(SmsApiUtility.this, HelpActivity.class));

        }

        return super.onOptionsItemSelected(item);
    }


}
