/*
 * Checks the SMS and WhatsApp API settings screens, both SmsApiUtility opened from different
 * settings grid positions. Each URL must be stored where GetData reads it back, and input failing
 * validation must be refused. fromSettings builds the settings screen directly and turns the grid
 * click's intent into the utility screen; save types a URL and presses save.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.GetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// SMS API and WhatsApp API settings: Settings tiles 0 and 1
@RunWith(RobolectricTestRunner.class)
public class SmsApiUtilityTest {
    @Before
    public void setUp() throws Exception {
        TestDb.install();
    }

    private static SmsApiUtility fromSettings(int tile) {
        // file_type "1" matches the extra the home screen passes when it opens settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("file_type", "1")).setup().get();
        ((GridView) settings.findViewById(R.id.grid_main)).performItemClick(null, tile, 0);
        return Robolectric.buildActivity(SmsApiUtility.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static void save(SmsApiUtility api, String url) {
        ((EditText) api.findViewById(R.id.edtSms)).setText(url);
        api.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void eachUrlIsSavedWhereItIsRead() {
        String sms = "http://127.0.0.1:8080/push.aspx?user=u&msisdn=*&msg=*&fl=0";
        // A URL with two asterisks is accepted.
        save(fromSettings(0), sms);
        assertEquals("SmS API Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(sms, new GetData().CheckSmsApiSetting());
        // Contains an apostrophe, so the value must be stored and read back intact.
        String whats = "http://127.0.0.1:8080/wa.php?user=o'neil&mobile_no=*&message=*";
        save(fromSettings(1), whats);
        assertEquals(whats, new GetData().CheckWhatsApiSetting());
        // Saving the WhatsApp URL must leave the SMS setting untouched.
        assertEquals(sms, new GetData().CheckSmsApiSetting());
    }

    @Test
    public void emptyOrOneStarUrlIsRefused() {
        // A freshly installed database reads back empty strings for both settings.
        assertEquals("", new GetData().CheckSmsApiSetting());
        assertEquals("", new GetData().CheckWhatsApiSetting());
        SmsApiUtility api = fromSettings(0);
        save(api, "");
        assertEquals("Enter Valid SMS API", ShadowToast.getTextOfLatestToast());
        // A URL with only one asterisk is refused just like an empty one.
        save(api, "http://127.0.0.1:8080/push.aspx?msisdn=*");
        assertEquals("Enter Valid SMS API", ShadowToast.getTextOfLatestToast());
        // Neither refused save wrote anything, so the column is still null.
        assertNull(TestDb.value("select SMSAuthKey from OperatingSettings"));
    }
}
