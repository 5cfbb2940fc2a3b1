/*
 * Tests the Balaji printer screen with the shared Mate helpers but with its own device list, whose
 * paired devices sit in a named list view. The screen keeps its connection state in static
 * Constants fields and the printer library records sent bytes in a static buffer, so setUp clears
 * all three before each test. A print carries a version request sent on connecting, a raster image
 * and a line feed, and the send button stays disabled until a delayed handler enables it again.
 */
package com.mobile.new_monikatai.bluetoothSdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.balajihandheld.android.bluetoothprinter.BluetoothPrinter;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.pairedPrinter;
import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.slipOf;
import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.slipTemplate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity_BtTest {
    BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        // BTSTATE and mmDevice are static, so without this a connection from an earlier test would
        // carry over.
        Constants.BTSTATE = 0;
        Constants.mmDevice = null;
        BluetoothPrinter.sent.reset();
        adapter = pairedPrinter("BALAJI");
    }

    // Taps the first paired row of the device list the screen opened, and hands what it returns back to the screen
    static DeviceListActivity tapFirstDevice(Activity screen) {
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), list.intent.getComponent().getClassName());
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, list.intent).setup().get();
        // Row 0 of the paired list is clicked with the row view its adapter builds, rather than
        // null as in the Mate helper; it is the printer, or the placeholder when nothing is
        // paired.
        ListView lv = (ListView) devices.findViewById(R.id.lv_paired_devices);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        if (!devices.isFinishing()) devices.finish();
        shadowOf(screen).receiveResult(list.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return devices;
    }

    static void print(Activity screen, int button) {
        screen.findViewById(R.id.btnSend).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void printsTheVotersSlipWithItsImageOnTheBalajiPrinter() {
        slipTemplate();
        MainActivity_Bt screen = Robolectric.buildActivity(MainActivity_Bt.class, slipOf(MainActivity_Bt.class)).setup().get();
        assertEquals("\nSr No-1\nName-Patil Ramesh\nFrom-Asha Patil\n-Thank you", ((EditText) screen.findViewById(R.id.etMessage)).getText().toString());

        screen.findViewById(R.id.btnConnect).performClick();
        tapFirstDevice(screen);
        assertEquals("STATUS: CONNECTED TO BALAJI", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());

        print(screen, DialogInterface.BUTTON_NEGATIVE);
        // Send stays disabled while the print runs and is enabled again within one second of
        // main-looper time.
        assertFalse(screen.findViewById(R.id.btnSend).isEnabled());
        TestDb.settle(1);
        assertTrue(screen.findViewById(R.id.btnSend).isEnabled());
        // the version request on connecting, one 384-dot raster image (the logo's 64 black dots atop its rows), then a line feed
        byte[] out = BluetoothPrinter.sent.toByteArray();
        // Three bytes of the version request come first, then the six header bytes ending in 48
        // and 0, meaning 48 bytes per row.
        assertArrayEquals(new byte[]{0x1D, 0x49, 0x41, 0x1D, 0x76, 0x30, 0x00, 48, 0}, Arrays.copyOf(out, 9));
        // The row count sits at bytes 9 and 10, low byte first.
        int h = (out[9] & 0xff) | (out[10] & 0xff) << 8;
        // There are 11 bytes before the rows, 48 per row, and one trailing line feed: 200 rows
        // give 11 + 9600 + 1 = 9612 bytes.
        assertEquals(11 + 48 * h + 1, out.length);
        assertEquals(0x0A, out[out.length - 1]);
        for (int y = 0; y < 32; y++) {
            // In each of the 32 logo rows, byte 7 holds the logo's last 8 dots, all black, and
            // byte 8 is blank.
            assertEquals((byte) 0xFF, out[11 + y * 48 + 7]);
            assertEquals(0, out[11 + y * 48 + 8]);
        }
        boolean text = false;
        // Any nonzero byte after the 37 logo and gap rows, and before the line feed, shows that
        // text was drawn.
        for (int i = 11 + 37 * 48; i < out.length - 1; i++) text |= out[i] != 0;
        assertTrue(h > 37 + 4 * 24 && text);
    }

    @Test
    public void withBluetoothOffTheScreenAsksToTurnItOnAndClosesWhenRefused() {
        shadowOf(adapter).setEnabled(false);
        MainActivity_Bt screen = Robolectric.buildActivity(MainActivity_Bt.class, slipOf(MainActivity_Bt.class)).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // With Bluetooth off, the screen asks to enable it as soon as it is created, with request
        // code 2; refusing finishes the screen.
        assertEquals(2, ask.requestCode);
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoDeviceChosenNothingIsPrintedAndSendStaysUsable() {
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        MainActivity_Bt screen = Robolectric.buildActivity(MainActivity_Bt.class, slipOf(MainActivity_Bt.class)).setup().get();
        screen.findViewById(R.id.btnConnect).performClick();
        DeviceListActivity devices = tapFirstDevice(screen);
        // With nothing bonded, the list's only row is the placeholder, and choosing it returns a
        // canceled result.
        assertEquals("No devices have been paired", ((ListView) devices.findViewById(R.id.lv_paired_devices)).getAdapter().getItem(0));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(devices).getResultCode());
        assertEquals("", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());

        print(screen, DialogInterface.BUTTON_POSITIVE);
        // Nothing reaches the printer without a device, and send remains enabled afterwards.
        assertEquals(0, BluetoothPrinter.sent.size());
        assertTrue(screen.findViewById(R.id.btnSend).isEnabled());
    }
}
