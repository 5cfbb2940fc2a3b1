/*
 * Tests the Mate printer screen and holds helpers that the other printer tests reuse: a paired
 * printer, the voter intent the print button sends, a slip template with a logo, and a tap on the
 * first device in the list. Each test starts from the seeded database with the static printer
 * service, connected flag and sent-byte record cleared, because these survive from one screen to
 * the next. A print goes through the send button and the print-type dialog, and its bytes are read
 * back from the record and checked as one raster image.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.zj.btsdk.BluetoothService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity_MateTest {
    /**
     * The paired printer's address; the shadow adapter creates the device from it, and every
     * printer test shares it.
     */
    public static final String MAC = "00:11:22:33:44:55";
    BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        // The service lives in a static field, so clearing it keeps an earlier test's connection
        // from carrying over.
        ReflectionHelpers.setStaticField(Bluetooth.class, "mService", null);
        Bluetooth.printerConnected = false;
        BluetoothService.sent.reset();
        adapter = pairedPrinter("MATE-58");
    }

    // Bluetooth on, with one paired printer
    public static BluetoothAdapter pairedPrinter(String name) {
        // The shadow adapter is switched on and given one bonded device, so the device list has
        // exactly one row, named after the printer.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(MAC);
        shadowOf(printer).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return adapter;
    }

    // What the voter screen's print button passes (seed.sql's first voter)
    public static Intent slipOf(Class<?> screen) {
        // The extras go into one Bundle that is copied into an intent aimed at whichever print
        // screen is passed in, so all printer tests print the same voter.
        Bundle b = new Bundle();
        b.putString("SRNO", "1");
        b.putString("PARTNO", "1");
        b.putString("SURNAME", "Patil");
        b.putString("CONSTNO", "12");
        b.putString("HOUSENO", "12");
        b.putString("SECTIONNO", "1");
        b.putString("file_type", "1");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    // A 64x32 black logo kept by the SMS settings, and a slip template that prints it
    public static void slipTemplate() {
        // A 64 by 32 bitmap filled black gives 64 black dots on each of 32 rows, which is what the
        // raster checks look for.
        Bitmap logo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The Details string lists Image first, matching the logo printing above the text; the PNG
        // is stored Base64-encoded in the Image column of the row with ID 1.
        DatabaseManagement.updateTable("SmsSetting", new String[]{"Details", "Image"}, "ID=1",
                new String[]{"Image#Srno#VoterName#Candidate Name$Thank you", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)});
    }

    // Taps the first row of the device list the screen opened, and hands what it returns back to the screen
    public static DeviceListActivity tapFirstDevice(Activity screen) {
        // The screen must have opened the device list for a result with request code 6.
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(6, list.requestCode);
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, list.intent).setup().get();
        ((ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Finishing the list unless the click already did so mirrors it closing before its result
        // reaches the caller.
        if (!devices.isFinishing()) devices.finish();
        // Passes the list's result code and intent to the screen's onActivityResult, then idles
        // the looper so the connection work it posts finishes.
        shadowOf(screen).receiveResult(list.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return devices;
    }

    // Send, then the print type; returns what the printer received
    static byte[] print(Activity screen, int button) {
        // The record is cleared first so the returned bytes hold only this print.
        BluetoothService.sent.reset();
        screen.findViewById(R.id.btnSend).performClick();
        // As the tests below show, the dialog's negative button prints with the image and the
        // positive button prints the text alone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return BluetoothService.sent.toByteArray();
    }

    static int rows(byte[] raster) {
        // Asserts the fixed header with 48 bytes per row, then returns the row count from bytes 6
        // and 7, low byte first: 0x2C, 0x01 gives 44 + 256 = 300.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 48, 0}, Arrays.copyOf(raster, 6));
        return (raster[6] & 0xff) | (raster[7] & 0xff) << 8;
    }

    @Test
    public void printsTheVotersSlipWithItsImage() {
        slipTemplate();
        MainActivity_Mate screen = Robolectric.buildActivity(MainActivity_Mate.class, slipOf(MainActivity_Mate.class)).setup().get();
        String slip = ((EditText) screen.findViewById(R.id.etMessage)).getText().toString();
        assertEquals("\nSr No-1\nName-Patil Ramesh\nFrom-Asha Patil\n ----\n-Thank you", slip);

        screen.findViewById(R.id.btnConnect).performClick();
        tapFirstDevice(screen);
        assertTrue(Bluetooth.printerConnected);
        assertEquals("STATUS:  Bluetooth CONNECTED  MATE-58", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());

        // one 384-dot raster image: the logo's 32 rows (64 black dots each), a 5-row gap, then the slip's text
        byte[] withImage = print(screen, DialogInterface.BUTTON_NEGATIVE);
        int h = rows(withImage);
        for (int y = 0; y < 32; y++) {
            // Row y starts at byte 8 + y × 48; its byte 7 holds the logo's last 8 dots, all black,
            // and byte 8 lies past the 64-dot logo and is blank.
            assertEquals((byte) 0xFF, withImage[8 + y * 48 + 7]);
            assertEquals(0, withImage[8 + y * 48 + 8]);
        }
        byte[] text = print(screen, DialogInterface.BUTTON_POSITIVE);
        // Without the image, the 32 logo rows and the 5-row gap are gone, which is 37 fewer rows.
        assertEquals(h - 37, rows(text));
        // After those 37 rows, the rest of the image print matches the text-only print byte for
        // byte, so the text is drawn the same either way.
        assertArrayEquals(Arrays.copyOfRange(text, 8, text.length), Arrays.copyOfRange(withImage, 8 + 37 * 48, withImage.length));
        assertTrue(h > 37 + 5 * 24);
    }

    @Test
    public void theSlipsTextTakesThePrinterFontSizeFromTheSettings() {
        slipTemplate();
        MainActivity_Mate screen = Robolectric.buildActivity(MainActivity_Mate.class, slipOf(MainActivity_Mate.class)).setup().get();
        screen.findViewById(R.id.btnConnect).performClick();
        tapFirstDevice(screen);
        int normal = rows(print(screen, DialogInterface.BUTTON_POSITIVE));
        // ExtraInt2 in OperatingSettings sets the size of the printed text, and the next print
        // reads it from the database.
        DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt2=36");
        // The text height should grow by 3/2, within an eighth of the normal height: 160 normal
        // rows expect 240, give or take 20.
        assertEquals(normal * 3 / 2, rows(print(screen, DialogInterface.BUTTON_POSITIVE)), normal / 8);
    }

    @Test
    public void withBluetoothOffPrintingAsksToTurnItOnThenOffersTheDevices() {
        shadowOf(adapter).setEnabled(false);
        MainActivity_Mate screen = Robolectric.buildActivity(MainActivity_Mate.class, slipOf(MainActivity_Mate.class)).setup().get();
        // With the adapter off nothing is sent, and the screen instead asks for Bluetooth with
        // request code 4.
        assertEquals(0, print(screen, DialogInterface.BUTTON_POSITIVE).length);
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(4, ask.requestCode);

        // The adapter must be on before the OK result arrives, since the screen then opens the
        // device list.
        shadowOf(adapter).setEnabled(true);
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        tapFirstDevice(screen);
        assertTrue(Bluetooth.printerConnected);
    }

    @Test
    public void withNoDeviceChosenNothingIsPrintedAndTheDeviceListComesBack() {
        // With no bonded devices, the list's only row is the placeholder, and clicking it cancels.
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        MainActivity_Mate screen = Robolectric.buildActivity(MainActivity_Mate.class, slipOf(MainActivity_Mate.class)).setup().get();
        screen.findViewById(R.id.btnConnect).performClick();
        DeviceListActivity devices = tapFirstDevice(screen);
        ListView list = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("No devices have been paired", list.getAdapter().getItem(0));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(devices).getResultCode());
        assertFalse(Bluetooth.printerConnected);
        // A canceled choice leaves the connected flag false and the status line empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());

        assertEquals(0, print(screen, DialogInterface.BUTTON_POSITIVE).length);
        // Printing while unconnected sends nothing and opens the device list again with code 6.
        assertEquals(6, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }
}
