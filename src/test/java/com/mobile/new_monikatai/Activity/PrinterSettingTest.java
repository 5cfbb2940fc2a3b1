/*
 * Drives the printer settings screen the way a user reaches it: it opens Settings, taps the tile
 * at grid position 3, and then reads what the screen wrote to OperatingSettings and SmsSetting
 * through TestDb. setUp installs a fresh database for every test. The round-trip test opens the
 * screen a second time to prove the saved values are loaded back into the spinner and text boxes.
 */
package com.mobile.new_monikatai.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Printer settings: Settings tile 3
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingTest {
    @Before
    public void setUp() throws Exception {
        TestDb.install();
    }

    /**
     * Builds SettingsActivity, clicks grid position 3 and then starts the activity that click
     * requested. The intent and its extras therefore come from the settings screen itself, not
     * from the test.
     */
    private static PrinterSetting fromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("file_type", "1")).setup().get();
        ((GridView) settings.findViewById(R.id.grid_main)).performItemClick(null, 3, 0);
        return Robolectric.buildActivity(PrinterSetting.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static String text(PrinterSetting p, int id) {
        return ((EditText) p.findViewById(id)).getText().toString();
    }

    @Test
    public void printerFontAndShareDateAreSavedAndShownAgain() {
        PrinterSetting p = fromSettings();
        // The share date box opens on the seed's stored value.
        assertEquals("19-10-2019", text(p, R.id.etDate));
        ((Spinner) p.findViewById(R.id.spprinter)).setSelection(2);
        p.findViewById(R.id.btndefprinter).performClick();
        assertEquals("Default printer updated successfully ", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.etfontsize)).setText("24");
        p.findViewById(R.id.btnfontsave).performClick();
        p.findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2019, picker.getDatePicker().getYear());
        // DatePicker months count from zero, so the stored October shows as month 9.
        assertEquals(9, picker.getDatePicker().getMonth());
        // Picking 7 May 2024 (month index 4) must be stored as "7-5-2024": the day, the one-based
        // month and the year, with no zero padding.
        picker.updateDate(2024, 4, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled before the database is read, so anything the positive button
        // posted has already run.
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner position is stored as-is, so selecting position 2 writes 2 to ExtraInt1, and
        // the font size goes to ExtraInt2.
        assertEquals("2", TestDb.value("select ExtraInt1 from OperatingSettings"));
        assertEquals("24", TestDb.value("select ExtraInt2 from OperatingSettings"));
        assertEquals("7-5-2024", TestDb.value("select NoShrDate from SmsSetting"));

        PrinterSetting again = fromSettings();
        assertEquals(2, ((Spinner) again.findViewById(R.id.spprinter)).getSelectedItemPosition());
        assertEquals("24", text(again, R.id.etfontsize));
        assertEquals("7-5-2024", text(again, R.id.etDate));
    }

    // data from the server leaves the printer columns NULL
    @Test
    public void unsetPrinterCanBeSet() {
        // With both columns NULL, the screen must open on spinner position 0, and saving position
        // 1 must replace the NULL with 1.
        DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt1=NULL,ExtraInt2=NULL");
        PrinterSetting p = fromSettings();
        assertEquals(0, ((Spinner) p.findViewById(R.id.spprinter)).getSelectedItemPosition());
        ((Spinner) p.findViewById(R.id.spprinter)).setSelection(1);
        p.findViewById(R.id.btndefprinter).performClick();
        assertEquals("1", TestDb.value("select ExtraInt1 from OperatingSettings"));
    }
}
