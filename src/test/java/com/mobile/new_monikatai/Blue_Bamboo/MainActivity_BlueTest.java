/*
 * Checks the Blue Bamboo print screen end to end with the Mate test's helpers: a voter slip and
 * logo from the seeded database, one paired printer, connecting through the device list, then
 * sending. The printer's static connection and the record of sent bytes are reset first, since
 * they outlive a single screen. Unlike the Mate screen, send prints the image straight away with
 * no print-type dialog.
 */
package com.mobile.new_monikatai.Blue_Bamboo;

import android.widget.EditText;
import android.widget.TextView;

import com.mobile.new_monikatai.MateBluetooth.Bluetooth;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.zj.btsdk.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.pairedPrinter;
import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.slipOf;
import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.slipTemplate;
import static com.mobile.new_monikatai.MateBluetooth.MainActivity_MateTest.tapFirstDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity_BlueTest {

    @Test
    public void startedWithAVoterItPrintsTheSlipWithItsImage() throws Exception {
        TestDb.install();
        // Clears the service kept in a static field, so this test opens its own connection instead
        // of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(Bluetooth.class, "mService", null);
        Bluetooth.printerConnected = false;
        BluetoothService.sent.reset();
        pairedPrinter("BLUE-BAMBOO");
        slipTemplate();
        MainActivity_Blue screen = Robolectric.buildActivity(MainActivity_Blue.class, slipOf(MainActivity_Blue.class)).setup().get();
        assertEquals("\nSr No-1\nName-Patil Ramesh\nFrom-Asha Patil\n ----\n-Thank you", ((EditText) screen.findViewById(R.id.etMessage)).getText().toString());

        screen.findViewById(R.id.btnConnect).performClick();
        tapFirstDevice(screen);
        assertEquals("STATUS:  Bluetooth CONNECTED  BLUE-BAMBOO", ((TextView) screen.findViewById(R.id.textStatus)).getText().toString());

        screen.findViewById(R.id.btnSend).performClick();
        byte[] out = BluetoothService.sent.toByteArray();
        // The six fixed header bytes end in 48 and 0, the row width in bytes with the low byte
        // first: 48 × 8 = 384 dots per row.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 48, 0}, Arrays.copyOf(out, 6));
        // Bytes 6 and 7 hold the row count with the low byte first; for example 0xB4, 0x00 gives
        // 180.
        int h = (out[6] & 0xff) | (out[7] & 0xff) << 8;
        // The output is 8 header bytes followed by 48 bytes per row, so 180 rows make 8648 bytes.
        assertEquals(8 + 48 * h, out.length);
        // In the first row, byte 7 holds the last 8 of the logo's 64 black dots and byte 8 is the
        // first blank byte past it.
        assertEquals((byte) 0xFF, out[8 + 7]);
        assertEquals(0, out[8 + 8]);
        // More than 157 rows: the 32 logo rows, the 5-row gap and over 120 rows of text.
        assertTrue(h > 37 + 5 * 24);
    }
}
