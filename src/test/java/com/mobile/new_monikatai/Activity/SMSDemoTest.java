/*
 * Runs the SMS slip screen on the seed voter 1 of part 1 and checks every way it can send the
 * slip: phone SMS in one or many parts, the phone's SMS app, an HTTP API built from a stored URL
 * template, and a share chooser. open() supplies the extras the voter screen would pass, answers
 * the single-or-family dialog the screen shows on start, and idles the main looper so the message
 * and number boxes are filled before a test reads them. The web API tests start a local
 * HttpServer, or pick a port nothing listens on, and write the template into
 * OperatingSettings.SMSAuthKey before the screen opens. The last test calls GetData.SetSmsData
 * directly.
 */
package com.mobile.new_monikatai.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Voter slip by SMS: started with the Bundle NewVoterDetails' SMS button passes (voter 1 of booth 1, Patil, house 12)
@RunWith(RobolectricTestRunner.class)
public class SMSDemoTest {
    @Before
    public void setUp() throws Exception {
        TestDb.install();
        // The shadow SmsManager keeps the last sent message between tests, so it is cleared first.
        // noNumberSendsNothing relies on this to see null.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    private SMSDemo open(boolean family) {
        Bundle b = new Bundle();
        b.putString("SRNO", "1");
        b.putString("YADIBHAG", "1");
        b.putString("CONSTNO", "12");
        b.putString("SURNAME", "Patil");
        b.putString("HOUSENO", "12");
        b.putString("SECTIONNO", "1");
        b.putString("file_type", "1");
        SMSDemo sms = Robolectric.buildActivity(SMSDemo.class, new Intent().putExtras(b)).setup().get();
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        // Positive chooses the single slip; negative chooses the family slip, which lists Patil
        // Ramesh and Patil Sunita.
        type.getButton(family ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sms;
    }

    private static String text(SMSDemo sms, int id) {
        return ((EditText) sms.findViewById(id)).getText().toString();
    }

    @Test
    public void singleSlipGoesByPhoneSms() {
        SMSDemo sms = open(false);
        String msg = text(sms, R.id.messageText);
        // The slip combines voter fields with booth and template text from the seed. Checking
        // these substrings pins each part without fixing the whole layout.
        assertTrue(msg, msg.contains("Gat No-12") && msg.contains("Sr No-1") && msg.contains("Name-Patil Ramesh")
                && msg.contains("Address-12/1/1/Shivaji Nagar") && msg.contains("Z P School Room 1")
                && msg.contains("Municipal Election 2026") && msg.contains("From-Asha Patil"));
        // The number box is filled from the voter's stored mobile number.
        assertEquals("9800000011", text(sms, R.id.phoneNumber));
        sms.findViewById(R.id.sendAndSaveButton).performClick();
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9800000011", sent.getDestinationAddress());
        assertEquals(msg, sent.getText());
    }

    @Test
    public void familySlipGoesByPhoneSmsInParts() throws Exception {
        // the phone's SMS service, which SmsManager.divideMessage asks for the subscription
        Class<? extends android.os.IInterface> isms = Class.forName("com.android.internal.telephony.ISms").asSubclass(android.os.IInterface.class);
        org.robolectric.shadows.ShadowServiceManager.addBinderService("isms", isms, org.robolectric.util.ReflectionHelpers.createDeepProxy(isms));
        SMSDemo sms = open(true);
        String msg = text(sms, R.id.messageText);
        assertTrue(msg, msg.contains("Name-Patil Ramesh") && msg.contains("Name-Patil Sunita") && !msg.contains("Jadhav"));
        // the number field holds the last family member's, who has none
        ((EditText) sms.findViewById(R.id.phoneNumber)).setText("9800000011");
        sms.findViewById(R.id.sendAndSaveButton).performClick();
        java.util.List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
        // The family slip is too long for one SMS, so it is sent as a multipart message. Joining
        // the parts must give back the full text, which shows nothing is lost in the split.
        assertTrue(parts.size() > 1);
        assertEquals(msg, String.join("", parts));
    }

    @Test
    public void smsAppGetsNumberAndText() {
        SMSDemo sms = open(false);
        sms.findViewById(R.id.intentButton).performClick();
        Intent app = shadowOf(sms).getNextStartedActivity();
        // A MIME type plus sms_body and address extras is the form the SMS app reads when it opens
        // on a prepared message.
        assertEquals("vnd.android-dir/mms-sms", app.getType());
        assertEquals(text(sms, R.id.messageText), app.getStringExtra("sms_body"));
        assertEquals("9800000011", app.getStringExtra("address"));
    }

    @Test
    public void noNumberSendsNothing() {
        SMSDemo sms = open(false);
        ((EditText) sms.findViewById(R.id.phoneNumber)).setText(" ");
        sms.findViewById(R.id.sendAndSaveButton).performClick();
        assertEquals("Please enter a Phone Number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void webApiGetsNumberAndText() throws Exception {
        // A one-element array lets the handler lambda, which can only capture effectively final
        // locals, pass the query back.
        final String[] got = new String[1];
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort() for the template.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/send", ex -> {
            got[0] = ex.getRequestURI().getRawQuery();
            byte[] ok = "OK".getBytes();
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        server.start();
        try {
            // the user's template, ending in its message '*'
            DatabaseManagement.updateTable("Update operatingsettings set SMSAuthKey='http://127.0.0.1:" + server.getAddress().getPort() + "/send?to=*&msg=*'");
            SMSDemo sms = open(false);
            sms.findViewById(R.id.sendSmsWebApi).performClick();
            // The main looper is idled so the result toast has been shown before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("to=9800000011&msg=" + java.net.URLEncoder.encode(text(sms, R.id.messageText), "UTF-8"), got[0]);
            assertTrue(URLDecoder.decode(got[0], "UTF-8").contains("Name-Patil Ramesh"));
            assertEquals("Sent..!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void webApiUnreachableSaysNotSent() throws Exception {
        // Binding port 0 and closing the socket at once yields a port that was just free, so the
        // request finds no listener and the failure toast appears.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        DatabaseManagement.updateTable("Update operatingsettings set SMSAuthKey='http://127.0.0.1:" + port + "/send?to=*&msg=*'");
        open(false).findViewById(R.id.sendSmsWebApi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry , Message Not Sent..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webApiWithoutUrlOpensApiSetting() {
        SMSDemo sms = open(false);
        sms.findViewById(R.id.sendSmsWebApi).performClick();
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(SmsApiUtility.class.getName(), next.getComponent().getClassName());
        assertEquals("sms_setting", next.getStringExtra("api_setting"));
    }

    @Test
    public void shareSendsSlipText() {
        SMSDemo sms = open(false);
        sms.findViewById(R.id.btnSave).performClick();
        Intent chooser = shadowOf(sms).getNextStartedActivity();
        // The started intent is a chooser that carries the real ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("VoterDetails-" + text(sms, R.id.messageText), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // the bulk-message helper builds the same slip from a query of SMSDemo's column layout
    @Test
    public void bulkSlipFollowsTemplateAndNoTemplateOpensSettings() {
        SMSDemo sms = open(false);
        // The column order must match what SetSmsData reads: serial, constituency, part, house,
        // English name, English booth name, mobile, voted, booth Name, building in English and
        // local script, the three base numbers, and the local-script name.
        String qry = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || ' ' || a.FirstNameEnglish),c.boothnameEnglish,a.MobileNo,a.voted,c.Name,"
                + "b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || ' ' || a.FirstName) from MatadarFirstYadi a "
                + "left join Booth c on c.SrNo=a.YadiBhag left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag=2 and a.SrNo=1";
        // The query picks part 2, serial 1, the seed's Pawar Ganesh.
        String slip = new GetData().SetSmsData(sms, qry, "0");
        assertTrue(slip, slip.contains("Ward No12") && slip.contains("Name-Pawar Ganesh") && slip.contains("Z P School Room 2"));
        DatabaseManagement.updateTable("delete from SmsSetting");
        // With SmsSetting emptied there is no template, so the helper returns "" and starts
        // SMSSettings instead.
        assertEquals("", new GetData().SetSmsData(sms, qry, "0"));
        assertEquals(SMSSettings.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
    }
}
