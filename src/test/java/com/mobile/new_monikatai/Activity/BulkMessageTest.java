/*
 * Drives the bulk-message screen reached through home tile 3 and then Analysis tile 3 under
 * Robolectric, by ticking voters and tapping one way of sending in the message dialog. Each test
 * starts from a fresh TestDb install, an emptied Constants.WardList, a cleared record of the last
 * SMS send, and a VendorService on a free port whose url becomes Constants.DownloadServiceUrl. A
 * local HttpServer plays the gateway that a saved template names, and it records each decoded
 * query in sent so that API sends can be counted and checked in order. The helpers bulkMessage,
 * tickedBoothOne and choose chain the navigation, the ticking and the dialog taps, and the checks
 * come only after TestDb.settle.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IInterface;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.GridView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Analysis (home tile 3) → bulk message (tile 3): the ticked voters' slips by the phone's SMS or by the saved APIs
@RunWith(RobolectricTestRunner.class)
public class BulkMessageTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another test's service.
     */
    private VendorService web;
    /**
     * Bound to port 0, so the system picks a free port; the tests read that port back through
     * getAddress().getPort() when they build the template URL.
     */
    private HttpServer gateway;
    /**
     * Synchronized because the handler adds entries on the HttpServer's own dispatcher thread
     * while the test thread reads the list.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        // WardList is static and outlives a test, so it is cleared to keep an earlier test's wards
        // off this screen.
        Constants.WardList.clear();
        // The shadow SmsManager keeps its last multipart send across tests, and
        // nothingTickedSendsNothing depends on it starting out null.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        web = VendorService.start(0);
        Constants.DownloadServiceUrl = web.url();
        // the SMS gateway the saved template names: it answers every message with a line
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // Decodes the raw query, so an entry reads like "msisdn=9800000011&msg=..." with
                // the message text in plain form for the contains checks.
                sent.add(URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8"));
                byte[] body = "Message accepted".getBytes("UTF-8");
                // The declared length equals the body's byte count, so the client reads the whole
                // reply line.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        // Must start before any test taps a send, or the template URL would point at a closed
        // port.
        gateway.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        gateway.stop(0);
        web.stop();
    }

    @Test
    public void bySmsFromThePhone() throws Exception {
        // Registers the isms binder before the screen is built, so SmsManager finds a service when
        // the screen sends.
        smsService();
        Activity list = tickedBoothOne();
        choose(list, R.id.txtSms);
        // Only the last multipart send is kept, so this is the second ticked voter, Sr No 3, with
        // number 9800000013.
        ShadowSmsManager.TextMultipartParams last = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9800000013", last.getDestinationAddress());
        assertTrue(String.join("", last.getParts()).contains("Jadhav Sanjay Vitthal"));
        // Counts the dialogs before the reports arrive, so the later check measures only what the
        // reports add.
        int shown = ShadowDialog.getShownDialogs().size();
        // Fires the first part's sent and delivery PendingIntents with RESULT_OK, as the radio
        // would report success.
        last.getSentIntents().get(0).send(list, Activity.RESULT_OK, null);
        last.getDeliveryIntents().get(0).send(list, Activity.RESULT_OK, null);
        TestDb.settle(1);
        assertEquals("SMS sent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // one report shows one dialog, though two voters' messages went out
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("SMS delivered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bySmsApi() throws Exception {
        Activity list = tickedBoothOne();
        choose(list, R.id.txtSmsApi);
        Intent setting = shadowOf(list).getNextStartedActivity();
        assertEquals(SmsApiUtility.class.getName(), setting.getComponent().getClassName());
        assertEquals("sms_setting", setting.getStringExtra("api_setting"));
        // The template marks the number and the message with '*'; the null is the where clause, so
        // every row of OperatingSettings gets the URL.
        DatabaseManagement.updateTable("OperatingSettings", new String[]{"SMSAuthKey"}, null,
                new String[]{"http://127.0.0.1:" + gateway.getAddress().getPort() + "/push?msisdn=*&msg=*&fl=0"});
        choose(list, R.id.txtSmsApi);
        // Two ticked voters give two requests, in row order: Sr No 1 first, then Sr No 3.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("msisdn=9800000011&msg="));
        assertTrue(sent.get(0).contains("Patil Ramesh Ganpat"));
        assertTrue(sent.get(1).startsWith("msisdn=9800000013&msg="));
        assertEquals("Sent Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void byWhatsAppApiSetting() throws Exception {
        Activity list = tickedBoothOne();
        choose(list, R.id.txtWhatsAppApi);
        // This button asks for "whats_setting", where the SMS API button asks for "sms_setting".
        assertEquals("whats_setting", shadowOf(list).getNextStartedActivity().getStringExtra("api_setting"));
        // with both templates saved, the messages go out through the WhatsApp one
        DatabaseManagement.updateTable("OperatingSettings", new String[]{"SMSSenderID", "SMSAuthKey"}, null,
                new String[]{"http://127.0.0.1:" + gateway.getAddress().getPort() + "/insert_whatsapp_api.php?mobile=*&msg=*&x=1",
                        "http://127.0.0.1:1/push?msisdn=*&msg=*&fl=0"});
        // SMSAuthKey points at port 1 and only the gateway fills sent, so two entries show that
        // the SMSSenderID template carried the messages.
        choose(list, R.id.txtWhatsAppApi);
        assertEquals(2, sent.size());
        // The second request uses the mobile= key of that template, not the msisdn= key.
        assertTrue(sent.get(1).startsWith("mobile=9800000013&msg="));
    }

    @Test
    public void searchByCardNumberFindsThatVoter() throws Exception {
        Activity list = bulkMessage();
        // Searches by card number, so the typed text is matched against the voters' card numbers.
        Reports.select((android.widget.Spinner) list.findViewById(R.id.spSearch), "Card No");
        ((android.widget.EditText) list.findViewById(R.id.edtSearch)).setText("ABC1000003");
        // The list is filtered only after the settle, so the name check must follow it.
        TestDb.settle(1);
        assertEquals(java.util.Arrays.asList("Jadhav Sanjay Vitthal"), Reports.texts((RecyclerView) list.findViewById(R.id.voterList), R.id.txtVoterName));
    }

    @Test
    public void nothingTickedSendsNothing() throws Exception {
        Activity list = bulkMessage();
        // Nothing is ticked, but the dialog still opens and the phone's SMS way is still tapped.
        choose(list, R.id.txtSms);
        assertEquals("Please Select Voter.", ShadowToast.getTextOfLatestToast());
        // Null here means no send was recorded since setUp cleared the shadow.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    // a phone with an SMS service: the platform's ISms, answering every call with its type's default
    @SuppressWarnings("unchecked")
    private static void smsService() throws Exception {
        // ISms is an internal platform interface, so it is loaded by name and proxied through
        // reflection.
        Class<?> isms = Class.forName("com.android.internal.telephony.ISms");
        Object service = Proxy.newProxyInstance(isms.getClassLoader(), new Class<?>[]{isms}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                Class<?> t = m.getReturnType();
                // asBinder gets a fresh Binder for the service registry; other calls get 0, false,
                // 0L or null by return type, so a primitive return never receives null, which
                // would fail on unboxing.
                return m.getName().equals("asBinder") ? new Binder() : t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : t == long.class ? (Object) 0L : null;
            }
        });
        // Registered under "isms", the service name that the SMS manager looks up.
        ShadowServiceManager.addBinderService("isms", (Class<? extends IInterface>) isms, (IInterface) service);
    }

    // Home → Analysis → bulk message
    private Activity bulkMessage() throws Exception {
        // The user name, phone and order number extras that MainActivity is opened with.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, 3, 3);
        Activity analysis = Robolectric.buildActivity(Analysis.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((GridView) analysis.findViewById(R.id.grid_main)).performItemClick(null, 3, 3);
        // Each screen is built from the intent the previous one recorded as started.
        Activity list = Robolectric.buildActivity(AllVoterCheckList.class, shadowOf(analysis).getNextStartedActivity()).setup().get();
        TestDb.settle(1);
        return list;
    }

    // the voters of booth 1 with a number (Sr No 1 and 3), both ticked
    private Activity tickedBoothOne() throws Exception {
        Activity list = bulkMessage();
        RecyclerView rv = list.findViewById(R.id.voterList);
        // Booth 1 has two voters with a phone number, so exactly two rows are laid out.
        assertEquals(2, DistributionTest.rows(rv));
        DistributionTest.tick(rv, 0);
        DistributionTest.tick(rv, 1);
        return list;
    }

    // the message button, then one way of sending in its dialog
    private static void choose(Activity list, int way) {
        // btnSms opens the sending dialog, so the latest dialog is that one and holds the way ids.
        list.findViewById(R.id.btnSms).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(way).performClick();
        TestDb.settle(1);
    }
}
