/*
 * Feeds the QR scanner activity synthetic camera frames that hold a generated QR code, then checks
 * which voter screen it starts. open() grants the camera permission first so the reader view is
 * created; without the grant the activity only asks for the permission. showFrame builds a frame
 * the way the camera preview would deliver it and passes it straight to the reader's preview
 * callback, so no capture loop runs. A decoded code is either a 13-digit constituency/part/serial
 * code or a card number matched against the seed voters.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.PointF;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScannerTest {
    @Before
    public void setUp() throws Exception {
        TestDb.install();
    }

    private QrCodeScanner open() {
        // The grant must come before setup(); otherwise the activity takes the permission-request
        // path checked in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(QrCodeScanner.class, new Intent().putExtra("file_type", "1")).setup().get();
    }

    // A camera frame (NV21) showing the code, as the preview hands it to the reader
    private static void showFrame(QRCodeReaderView reader, String code) throws Exception {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size set here tells the reader how to lay out the frame's bytes, so it must
        // match the 320x240 buffer built below.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        // An NV21 frame is a full-size luma plane (320*240 bytes) followed by half as many bytes
        // of interleaved chroma. That is where the factor 3/2 comes from, giving 115200 bytes.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // 235 and 16 are the video-range white and black luma levels, so the buffer starts out
        // white and code modules are drawn black.
        java.util.Arrays.fill(frame, (byte) 235);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // The 200x200 code is placed at x 60 and y 20 in the luma plane, so it ends at
                // column 260 and row 220, inside 320x240 with a white margin on every side.
                if (matrix.get(x, y)) frame[(y + 20) * 320 + x + 60] = 16;
            }
        }
        reader.onPreviewFrame(frame, camera);
        TestDb.settle(1);
    }

    private static PointF[] overlayPoints(QrCodeScanner scanner) {
        return ((PointsOverlayView) scanner.findViewById(R.id.points_overlay_view)).points;
    }

    @Test
    public void aVotersCodeOpensTheVoterAndMarksItsPoints() throws Exception {
        QrCodeScanner scanner = open();
        // "0012000100001" reads as constituency 0012, one unread digit, part 001, one unread digit
        // and serial 0001, which gives the extras 12, 1 and 1 asserted below.
        showFrame((QRCodeReaderView) scanner.findViewById(R.id.qrdecoderview), "0012000100001");
        Intent voter = shadowOf(scanner).getNextStartedActivity();
        assertEquals(NewVoterDetails.class.getName(), voter.getComponent().getClassName());
        assertEquals("1", voter.getStringExtra("sr_no"));
        assertEquals("1", voter.getStringExtra("yadi_bhag"));
        assertEquals("12", voter.getStringExtra("constNo"));
        assertEquals("1", voter.getStringExtra("file_type"));
        // A successful decode also hands the code's points to the overlay view, so its first point
        // must be set.
        assertNotNull(overlayPoints(scanner)[0]);
    }

    @Test
    public void aCardNumberCodeOpensThatVoterAndAnUnknownOneSaysSo() throws Exception {
        QrCodeScanner scanner = open();
        QRCodeReaderView reader = scanner.findViewById(R.id.qrdecoderview);
        showFrame(reader, "ABC2000004");
        Intent voter = shadowOf(scanner).getNextStartedActivity();
        assertEquals("4", voter.getStringExtra("sr_no"));
        assertEquals("2", voter.getStringExtra("yadi_bhag"));

        // This code reads as part 009, serial 0001, which no seed voter has, so nothing is started
        // and only the toast appears.
        showFrame(reader, "0012000900001");
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("Invalid Voter ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheCameraPermissionTheScreenAsksForIt() {
        QrCodeScanner scanner = Robolectric.buildActivity(QrCodeScanner.class, new Intent().putExtra("file_type", "1")).setup().get();
        // Without the grant the reader view is never created, so the lookup returns null, and
        // CAMERA is the only permission requested.
        assertNull(scanner.findViewById(R.id.qrdecoderview));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(scanner).getLastRequestedPermission().requestedPermissions);
    }
}
