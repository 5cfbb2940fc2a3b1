/*
 * Tests the slip template screen, SMSSettings, opened from Settings or directly with an empty
 * language extra, which stores the chosen fields, extra text and two Base64 images in SmsSetting
 * row 1. fromSettings opens it through grid position 2 of SettingsActivity; pick taps an image,
 * accepts the hint dialog, answers the gallery request with a generated PNG of a given size, and
 * serves that PNG through a faked cursor and input stream. The tests check the saved Details
 * string, the stored image sizes, the refusal of a wrong width, the reading of a picture that has
 * no file path, the filtering of separators out of the extra text, and the re-insertion of a
 * deleted template. NATIVE graphics mode gives real bitmaps, so widths and heights survive
 * compression and decoding.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.GetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The slip template: Settings → SMS settings (or the voter screen's SMS button when there is none)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SMSSettingsTest {
    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh installed database that already holds a template.
        TestDb.install();
    }

    private static SMSSettings fromSettings() {
        // file_type "1" is passed as SettingsActivity's extra; grid position 2 opens the SMS
        // settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("file_type", "1")).setup().get();
        ((GridView) settings.findViewById(R.id.grid_main)).performItemClick(null, 2, 0);
        return Robolectric.buildActivity(SMSSettings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static CheckBox box(Activity a, int id) {
        return (CheckBox) a.findViewById(id);
    }

    private static void pick(SMSSettings s, int view, int w, int h) throws Exception {
        // The default form passes a file path in the DATA column.
        pick(s, view, w, h, true);
    }

    // taps the image, says OK to the hint and hands back a picture of that size from the gallery,
    // with or without a file path in its DATA column
    private static void pick(SMSSettings s, int view, int w, int h, final boolean withPath) throws Exception {
        s.findViewById(view).performClick();
        // Accepts the hint, then idles the main looper so that the pick request is started before
        // it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final File f = File.createTempFile("pick", ".png");
        FileOutputStream out = new FileOutputStream(f);
        // Writes a blank PNG of exactly w by h pixels, since the screen checks the image size.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The uri carries the width, so two picks in one test get separate cursors and streams.
        Uri uri = Uri.parse("content://gallery/images/" + w);
        // Every column name maps to index 0, which returns the temp file's path, or null when
        // withPath is false.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String c) { return 0; }
            public String getString(int i) { return withPath ? f.getPath() : null; }
        });
        // Each call opens a new stream on the file, so the screen can read it more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            public InputStream get() {
                try {
                    return new FileInputStream(f);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        Intent asked = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // Delivers the picked uri as the gallery's OK result.
        shadowOf(s).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Bitmap shown(Activity a, int id) {
        // Expects the ImageView to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void fieldsTextAndImagesAreSavedAndReadBack() throws Exception {
        SMSSettings s = fromSettings();
        // Defaults before any save: checkElNm and checkWhImg are ticked, checkImg is not.
        assertTrue(box(s, R.id.checkElNm).isChecked() && box(s, R.id.checkWhImg).isChecked());
        assertFalse(box(s, R.id.checkImg).isChecked());
        box(s, R.id.checkElNm).setChecked(false);
        box(s, R.id.checkUmNm).setChecked(false);
        box(s, R.id.checkImg).setChecked(true);
        ((EditText) s.findViewById(R.id.etExtra)).setText("Vote for us");
        pick(s, R.id.imgSetting, 384, 120);
        pick(s, R.id.whatappimgSetting, 500, 200);
        s.findViewById(R.id.btnSave).performClick();
        assertEquals("Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());

        // Details lists each ticked field with a '#' before it, then '$' and the extra text; the
        // unticked fields are missing.
        assertEquals("#SrNo#PartNo/ConstNo/WardNo#VoterName#BoothName#Address#WhatsappImg#Image$Vote for us",
                TestDb.value("select Details from SmsSetting where id=1"));
        // Images are stored as Base64 text, decoded here with flag 0, the default.
        byte[] img = Base64.decode(TestDb.value("select Image from SmsSetting where id=1"), 0);
        assertEquals(384, BitmapFactory.decodeByteArray(img, 0, img.length).getWidth());
        byte[] wh = Base64.decode(TestDb.value("select WHImage from SmsSetting where id=1"), 0);
        assertEquals(200, BitmapFactory.decodeByteArray(wh, 0, wh.length).getHeight());

        // A second screen is built to read back what the first one saved.
        SMSSettings again = fromSettings();
        assertTrue(box(again, R.id.checkImg).isChecked() && box(again, R.id.checkAddress).isChecked());
        assertFalse(box(again, R.id.checkElNm).isChecked() || box(again, R.id.checkUmNm).isChecked());
        assertEquals("Vote for us", ((EditText) again.findViewById(R.id.etExtra)).getText().toString());
        assertEquals(384, shown(again, R.id.imgSetting).getWidth());
        assertEquals(500, shown(again, R.id.whatappimgSetting).getWidth());
    }

    @Test
    public void imageOfWrongSizeIsRefused() throws Exception {
        SMSSettings s = fromSettings();
        // A width of 300 instead of 384 is refused with an alert.
        pick(s, R.id.imgSetting, 300, 120);
        assertEquals("Image Width must be 384px for better printting experience",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The image view keeps its earlier picture, not the refused one.
        assertTrue(shown(s, R.id.imgSetting).getWidth() != 300);
    }

    // a picker that gives no file path: the picture is read from its content
    @Test
    public void imageWithoutAFilePathIsReadFromItsContent() throws Exception {
        SMSSettings s = fromSettings();
        // With a null path, the picture has to come from the content stream.
        pick(s, R.id.imgSetting, 384, 120, false);
        assertEquals(384, shown(s, R.id.imgSetting).getWidth());
    }

    // separators typed or pasted into the extra text are dropped, the rest is kept
    @Test
    public void separatorsInPastedTextAreDropped() {
        SMSSettings s = fromSettings();
        ((EditText) s.findViewById(R.id.etExtra)).setText("Vote $for #us");
        // The '$' and '#' are removed as the text is set, and the spaces are kept.
        assertEquals("Vote for us", ((EditText) s.findViewById(R.id.etExtra)).getText().toString());
    }

    // with no template the voter screen opens this screen with language ""; a template saved then is inserted anew
    @Test
    public void deletedTemplateIsMadeAgain() {
        SMSSettings s = fromSettings();
        s.findViewById(R.id.btnDelete).performClick();
        // After delete, CheckSmsSetting gives "" because no template row is left.
        assertEquals("", new GetData().CheckSmsSetting());
        s = Robolectric.buildActivity(SMSSettings.class, new Intent().putExtra("language", "")).setup().get();
        s.findViewById(R.id.btnSave).performClick();
        // Saving with no field ticked is refused.
        assertEquals("Invalid Details", ShadowToast.getTextOfLatestToast());
        box(s, R.id.checkVTNm).setChecked(true);
        s.findViewById(R.id.btnSave).performClick();
        assertEquals("Inserted Successfully.", ShadowToast.getTextOfLatestToast());
        // With only the voter name ticked, the new row's Details is "#VoterName$".
        assertEquals("#VoterName$", new GetData().CheckSmsSetting());
    }
}
