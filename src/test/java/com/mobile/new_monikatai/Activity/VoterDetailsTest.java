/*
 * Exercises the older VoterDetails screen on a fresh TestDb, running with native graphics. open
 * gives it the same extras survey builds send: sr_no, yadi_bhag, constNo 12 and file_type 1. The
 * click, dialog, drawer, text and db helpers come from NewVoterDetailsTest. db reads one SQL
 * expression for a voter picked by serial number. Several tests reopen the screen after editing to
 * prove that values were stored, not only shown.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.mobile.new_monikatai.MateBluetooth.MainActivity_Mate;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.alert;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.click;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.db;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.drawerOpen;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.enter;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.extras;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.pickDrawerRow;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.press;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.text;
import static com.mobile.new_monikatai.Activity.NewVoterDetailsTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The older voter screen, started as survey builds start it
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoterDetailsTest {
    @Before
    public void setUp() throws Exception {
        TestDb.install();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views already hold the
     * voter's data on return.
     */
    static VoterDetails open(String srNo, String booth) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VoterDetails.class);
        i.putExtra("sr_no", srNo).putExtra("yadi_bhag", booth).putExtra("constNo", "12").putExtra("file_type", "1");
        return Robolectric.buildActivity(VoterDetails.class, i).setup().get();
    }

    @Test
    public void showsTheVoter() {
        VoterDetails a = open("1", "1");
        assertEquals("Patil Ramesh Ganpat", text(a, R.id.txtVoterName));
        // The header joins constituency, booth and serial number, here 12/1/1.
        assertEquals("Gat No/Part No/Sr No\n12/1/1", text(a, R.id.txtWard));
        assertEquals("(Booth Name) : 1-Z P School Room 1", text(a, R.id.txtBooth));
        assertEquals("(Add Area) : Peth", text(a, R.id.txtArea));
        // This text appears when the voter has no stored birth date.
        assertEquals("Set birth date", text(a, R.id.txtBirth));
        assertEquals("Maratha", text(a, R.id.txtCaste));
        assertEquals("Yellow", text(a, R.id.txtColor));
    }

    @Test
    @Config(qualifiers = "mr")
    public void editsAreSavedAndShownAgainInMarathi() {
        // The mr qualifier and LangValue "M" together make the screen show local-language names;
        // the second word of the name is checked.
        Constants.LangValue = "M";
        VoterDetails a = open("2", "1");
        assertEquals("सुनीता", text(a, R.id.txtVoterName).split(" ")[1]);
        // The first number is refused with a toast and the second is accepted, as the stored value
        // read later shows.
        enter(a, R.id.txtAadhar, "123456789012");
        assertEquals("आधार क्रमांक टाका", ShadowToast.getTextOfLatestToast());
        enter(a, R.id.txtAadhar, "987654321098");
        enter(a, R.id.txtOtherInfo1, "Teacher");
        click(a, R.id.txtBirth);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, which is stored as "-03-".
        date.updateDate(2000, 2, 5);
        press(date, DialogInterface.BUTTON_POSITIVE);
        click(a, R.id.txtArea);
        Dialog area = ShadowDialog.getLatestDialog();
        ((Spinner) area.findViewById(R.id.spArea)).setSelection(2);
        // Settling lets the spinner's selection listener run before OK reads the choice.
        TestDb.settle(1);
        area.findViewById(R.id.dialogButtonOK).performClick();
        ((ToggleButton) a.findViewById(R.id.btnStatus)).setChecked(false);
        ((ToggleButton) a.findViewById(R.id.btnVoted)).setChecked(false);
        ((ToggleButton) a.findViewById(R.id.btnEff)).setChecked(true);

        String born = "05-03-" + (Calendar.getInstance().get(Calendar.YEAR) - 41);
        // Seven columns are joined with "|" so that one assertion covers every edit; BhagNo 2
        // comes from area spinner position 2.
        assertEquals("987654321098|Teacher|" + born + "|2|Y|N|*", db("AadharCardNo||'|'||Other_Info_1||'|'||DateOfBirth||'|'||BhagNo||'|'||Status||'|'||Voted||'|'||SocialImpression", "2"));
        a = open("2", "1");
        assertEquals("987654321098", text(a, R.id.txtAadhar));
        assertEquals(born, text(a, R.id.txtBirth));
        assertTrue(text(a, R.id.txtArea).endsWith("वाडी"));
        assertTrue(((ToggleButton) a.findViewById(R.id.btnEff)).isChecked());
    }

    @Test
    public void casteForTheFamilyFromTheDrawer() {
        VoterDetails a = open("1", "1");
        click(a, R.id.txtCaste);
        assertTrue(drawerOpen(a));
        // Picking drawer row 1 and answering negative applies the caste to the family. Voters 1
        // and 2 get CastNo 2, while voter 4 keeps 1.
        pickDrawerRow(a, 1);
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2|2|1", TestDb.value("select group_concat(CastNo,'|') from MatadarFirstYadi where YadiBhag=1 and SrNo in (1,2,4)"));
        assertEquals("Mali", text(a, R.id.txtCaste));
    }

    // Loading a voter's toggles writes nothing back: the voter stays unedited
    @Test
    public void viewingAVoterLeavesItUnedited() {
        VoterDetails a = open("2", "1");
        assertTrue(((ToggleButton) a.findViewById(R.id.btnVoted)).isChecked());
        // The voted toggle shows as checked, yet IsEdited stays 0 and Status stays empty.
        assertEquals("0|", db("IsEdited||'|'||Status", "2"));
    }

    @Test
    public void photoFromCameraIsStoredAndRemoveClearsIt() throws Exception {
        // Registers the media provider the photo path uses.
        Robolectric.setupContentProvider(NewVoterDetailsTest.Media.class, "media");
        VoterDetails a = open("1", "1");
        click(a, R.id.imgPhoto);
        // Item 0 of the photo menu is the camera and item 2 removes the photo.
        shadowOf(alert()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // Writes a JPEG where the camera would write, at the fileUri the screen prepared, before
        // the result is delivered.
        writeJpeg(a.fileUri.getPath());
        shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertNotNull(db("length(VoterImage)", "1"));
        click(a, R.id.imgPhoto);
        shadowOf(alert()).clickOnItem(2);
        assertNull(db("VoterImage", "1"));
    }

    @Test
    public void callStartsWithThePermission() {
        // Granting CALL_PHONE first lets the confirmed call start the dial intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        VoterDetails a = open("1", "1");
        click(a, R.id.txtMobile);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:9800000011", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void updatedNumberGoesToContactsAndOneIsPickedFromThem() {
        Robolectric.setupContentProvider(NewVoterDetailsTest.Contacts.class, ContactsContract.AUTHORITY);
        VoterDetails a = open("1", "1");
        click(a, R.id.txtWhatsApp);
        // The number dialog's view holds a contact-picker button at child 0 and the number field
        // at child 1.
        LinearLayout box = (LinearLayout) shadowOf(alert()).getView();
        box.getChildAt(0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returning contact 4 fills the field. The first positive answer stores PhoneNo, and the
        // second saves the number to the contacts.
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/4")));
        assertEquals("9822001100", ((EditText) box.getChildAt(1)).getText().toString());
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("9822001100", db("PhoneNo", "1"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contact Saved into ContactList.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void familySameAddressAndSameBoothOpenTheVoterList() {
        VoterDetails a = open("1", "1");
        click(a, R.id.btnFamily);
        Intent family = shadowOf(a).getNextStartedActivity();
        assertEquals(AllVoterList.class.getName(), family.getComponent().getClassName());
        // extras joins the named extras with "|", in the order given.
        assertEquals("family_summary|12|Patil|1|Patil#1", extras(family, "activity_name", "house_no", "name", "section_no", "parameter"));
        click(a, R.id.txtSameAdd);
        assertEquals("address_summary|1", extras(shadowOf(a).getNextStartedActivity(), "activity_name", "section_no"));
        click(a, R.id.txtsamebooth);
        assertEquals("booth_wise_voter_list|1|#12", extras(shadowOf(a).getNextStartedActivity(), "activity_name", "yadi_bhag", "parameter"));
    }

    @Test
    public void whatsAppSlipIsSharedForTheVoterNumber() {
        Robolectric.setupContentProvider(NewVoterDetailsTest.Media.class, "media");
        VoterDetails a = open("1", "2");
        click(a, R.id.btnwhatSms);
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // The WhatsApp jid prefixes 91 to the voter's number: serial 1 of booth 2 has 9800000022,
        // giving 919800000022.
        assertEquals("919800000022@s.whatsapp.net", send.getStringExtra("jid"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void smsAndPrintOpenTheirScreens() {
        VoterDetails a = open("1", "1");
        com.github.clans.fab.FloatingActionMenu menu = (com.github.clans.fab.FloatingActionMenu) a.findViewById(R.id.fab_menu);
        // Opens the menu without animation; settling lets the open state take effect before the
        // buttons are clicked.
        menu.open(false);
        TestDb.settle(1);
        assertTrue(menu.isOpened());
        click(a, R.id.btnSms);
        assertEquals("1|1|12|Patil|12|1", extras(shadowOf(a).getNextStartedActivity(), "SRNO", "YADIBHAG", "CONSTNO", "SURNAME", "HOUSENO", "SECTIONNO"));
        click(a, R.id.btnPrint);
        // Item 1 of the print choice starts MainActivity_Mate, passing the booth as PARTNO.
        shadowOf(alert()).clickOnItem(1);
        Intent print = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity_Mate.class.getName(), print.getComponent().getClassName());
        assertEquals("1|1|Patil|12", extras(print, "SRNO", "PARTNO", "SURNAME", "HOUSENO"));
    }
}
