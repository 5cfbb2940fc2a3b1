/*
 * Robolectric tests of the voter details screen against the TestDb fixture. Each test opens the
 * screen for one voter through the same intent extras. It then acts on fields, dialogs, the side
 * drawer and the icons, and reads the outcome from widgets, started intents and the
 * MatadarFirstYadi table. Static helpers pair every click or dialog press with TestDb.settle(1),
 * so no result is read before that call. Two small content providers, registered under the media
 * and contacts authorities, answer the queries made by the photo, share and contact flows.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.bluetoothSdk.MainActivity_Bt;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewVoterDetailsTest {
    /**
     * Shared tail of every database lookup, fixed to constituency 12 and booth 1. Callers append a
     * SrNo, or replace SrNo= with an in-list to read several voters in one group_concat.
     */
    private static final String KEY = " from MatadarFirstYadi where ConstNo=12 and YadiBhag=1 and SrNo=";

    @Before
    public void setUp() throws Exception {
        TestDb.install();
    }

    // A voter row opens the screen with these extras
    static NewVoterDetails open(String srNo, String booth) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewVoterDetails.class);
        // constNo is always 12, matching KEY, and file_type is always 1. Only sr_no and yadi_bhag
        // pick the voter.
        i.putExtra("sr_no", srNo).putExtra("yadi_bhag", booth).putExtra("constNo", "12").putExtra("file_type", "1");
        // setup runs the activity through create, start and resume, so the voter is loaded before
        // the screen is returned.
        return Robolectric.buildActivity(NewVoterDetails.class, i).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity a, int id) {
        // Every helper that acts on the screen settles afterwards, so callers inspect dialogs,
        // intents or rows only after TestDb.settle(1) has run.
        a.findViewById(id).performClick();
        TestDb.settle(1);
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        TestDb.settle(1);
    }

    static AlertDialog alert() {
        // Returns the alert the most recent action opened. Tests that chain dialogs call it again
        // after each press to reach the next one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // The edit dialog (layout custom) the field opens: type the text, press save
    static void enter(android.app.Activity a, int field, String value) {
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etNotes)).setText(value);
        d.findViewById(R.id.dialogButtonOK).performClick();
        TestDb.settle(1);
    }

    static String db(String col, String srNo) {
        // col is pasted into the select as written, so it may be an SQL expression such as a ||
        // concatenation.
        return TestDb.value("select " + col + KEY + srNo);
    }

    @Test
    public void showsTheVoterInEnglish() {
        NewVoterDetails a = open("1", "1");
        assertEquals("Patil Ramesh Ganpat", text(a, R.id.txtVoterName));
        assertEquals("M / 45", text(a, R.id.txtSexAge));
        assertEquals("Gat No", text(a, R.id.lblconstno));
        assertEquals("12", text(a, R.id.txtHouseNo));
        assertEquals("ABC1000001", text(a, R.id.txtCardNo));
        assertEquals("1-Z P School Room 1", text(a, R.id.txtBooth));
        assertEquals("Peth", text(a, R.id.txtArea));
        assertEquals("Maratha", text(a, R.id.txtCaste));
        assertEquals("Yellow", text(a, R.id.txtColor));
        assertEquals("9800000011", text(a, R.id.txtMobile));
        assertEquals("Set birth date", text(a, R.id.txtBirth));
        // With no stored photo the placeholder drawable shows. It is identified by the resource it
        // was created from.
        assertEquals(R.drawable.no_img, shadowOf(((ImageView) a.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());
    }

    // Loading a voter's switches writes nothing back: the voter stays unedited
    @Test
    public void viewingAVoterLeavesItUnedited() {
        NewVoterDetails a = open("2", "1");
        assertTrue(((Switch) a.findViewById(R.id.swvisited)).isChecked());
        // The result 0| means IsEdited is 0 and Status is empty. So although the visited switch
        // comes up checked, loading it did not run the switch's save path.
        assertEquals("0|", db("IsEdited||'|'||Status", "2"));
    }

    @Test
    @Config(qualifiers = "mr")
    public void showsTheVoterInMarathi() {
        // The mr qualifier sets the resource locale for labels. Constants.LangValue is a separate
        // static, set before open so the voter's own fields come out in Marathi.
        Constants.LangValue = "M";
        NewVoterDetails a = open("1", "1");
        assertEquals("पाटील रमेश गणपत", text(a, R.id.txtVoterName));
        assertEquals("पु / 45", text(a, R.id.txtSexAge));
        assertEquals("गट क्र.", text(a, R.id.lblconstno));
        assertEquals("1-जिल्हा परिषद शाळा खोली १", text(a, R.id.txtBooth));
        assertEquals("पेठ", text(a, R.id.txtArea));
        assertEquals("मराठा", text(a, R.id.txtCaste));
        assertEquals("आधार क्रमांक नाही", text(a, R.id.txtAadhar));
    }

    @Test
    public void editsAreSavedAndShownAgain() {
        NewVoterDetails a = open("2", "1");
        enter(a, R.id.txtChAdd, "12, Main Rd.");
        enter(a, R.id.txtOtherInfo1, "Ward: 5 (East)");
        enter(a, R.id.txtOtherInfo2, "Teacher");
        enter(a, R.id.txtAadhar, "234567890123");
        click(a, R.id.txtEmail);
        ((EditText) shadowOf(alert()).getView()).setText("sunita@example.com");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        click(a, R.id.txtBirth);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March. The date is shown later as
        // day-month-year 5-3-1984, without zero padding.
        date.updateDate(1984, 2, 5);
        press(date, DialogInterface.BUTTON_POSITIVE);
        click(a, R.id.txtArea);
        Dialog area = ShadowDialog.getLatestDialog();
        ((Spinner) area.findViewById(R.id.spArea)).setSelection(2);
        TestDb.settle(1);
        area.findViewById(R.id.dialogButtonOK).performClick();
        ((Switch) a.findViewById(R.id.swstatus)).setChecked(false);
        ((Switch) a.findViewById(R.id.swvisited)).setChecked(false);
        ((Switch) a.findViewById(R.id.swVoted)).setChecked(false);
        ((Switch) a.findViewById(R.id.swEffective)).setChecked(true);

        // Saved text reads as if each punctuation mark became a space and the ends were trimmed:
        // "12, Main Rd." becomes "12  Main Rd" and "Ward: 5 (East)" becomes "Ward  5  East".
        assertEquals("12  Main Rd", db("CAdd1English", "2"));
        assertEquals("Ward  5  East", db("Other_Info_1", "2"));
        assertEquals("234567890123", db("AadharCardNo", "2"));
        assertEquals("sunita@example.com", db("EMailId", "2"));
        assertEquals("2", db("BhagNo", "2"));
        // Unchecking status stores Y, and checking effective stores * in SocialImpression.
        // Unchecked visited and voted store 0 and N, and isEdited is now 1.
        assertEquals("Y|0|N|*|1", db("Status||'|'||Is_Visited||'|'||Voted||'|'||SocialImpression||'|'||isEdited", "2"));

        // Reopening builds a fresh screen, so the checks below show the values coming back from
        // the database, not from the old widgets.
        a = open("2", "1");
        assertEquals("12  Main Rd", text(a, R.id.txtChAdd));
        assertEquals("Ward  5  East", text(a, R.id.txtOtherInfo1));
        assertEquals("Teacher", text(a, R.id.txtOtherInfo2));
        assertEquals("234567890123", text(a, R.id.txtAadhar));
        assertEquals("sunita@example.com", text(a, R.id.txtEmail));
        assertEquals("5-3-1984", text(a, R.id.txtBirth));
        assertEquals("Wadi", text(a, R.id.txtArea));
        assertTrue(!((Switch) a.findViewById(R.id.swstatus)).isChecked() && ((Switch) a.findViewById(R.id.swEffective)).isChecked());
        assertTrue(!((Switch) a.findViewById(R.id.swvisited)).isChecked() && !((Switch) a.findViewById(R.id.swVoted)).isChecked());
    }

    @Test
    public void aadhaarMustBeTwelveDigitsNotStartingWithZeroOrOne() {
        NewVoterDetails a = open("1", "1");
        // The refused inputs are: one starting with 1, 11 digits, 13 digits and a lone 0. Each
        // must bring the toast and leave AadharCardNo empty.
        for (String refused : new String[]{"123456789012", "23456789012", "2345678901234", "0"}) {
            enter(a, R.id.txtAadhar, refused);
            assertEquals("Enter Aadhaar number", ShadowToast.getTextOfLatestToast());
            assertEquals("", db("AadharCardNo", "1"));
        }
        // A refused number leaves the edit dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void casteAndColourFromTheDrawerForVoterOrFamily() {
        NewVoterDetails a = open("1", "1");
        click(a, R.id.txtCaste);
        assertTrue(drawerOpen(a));
        pickDrawerRow(a, 1);
        // The positive button applies the picked caste to this voter only: voter 1 gets caste 2
        // while voter 2 keeps 1.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("2", db("CastNo", "1"));
        assertEquals("1", db("CastNo", "2"));
        assertEquals("Mali", text(a, R.id.txtCaste));

        click(a, R.id.txtColor);
        pickDrawerRow(a, 2);
        // The negative button applies the colour to the family: voters 1 and 2 both take colour 2,
        // while voter 4 keeps 3.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2|2|3", TestDb.value("select group_concat(ColourNo,'|')" + KEY.replace("SrNo=", "SrNo in (1,2,4)")));
        assertEquals("Red", text(a, R.id.txtColor));
        // Picking a row also closes the drawer.
        assertTrue(!drawerOpen(a));
    }

    @Test
    @Config(qualifiers = "mr")
    public void casteListFollowsLanguageAndSearchText() {
        Constants.LangValue = "M";
        NewVoterDetails a = open("1", "1");
        click(a, R.id.txtCaste);
        ListView list = (ListView) a.findViewById(R.id.rightlist);
        // Two castes are listed. Typing the Marathi name filters the adapter to one, and that row
        // 0 is picked.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.inputSearch)).setText("माळी");
        assertEquals(1, list.getAdapter().getCount());
        pickDrawerRow(a, 0);
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button applies the caste to the family: voters 1 and 2 get caste 2 and
        // voter 4 keeps 1.
        assertEquals("2|2|1", TestDb.value("select group_concat(CastNo,'|')" + KEY.replace("SrNo=", "SrNo in (1,2,4)")));
    }

    // The drawer's slide runs on frames, which only drawing moves on here
    static boolean drawerOpen(android.app.Activity a) {
        DrawerLayout d = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        // computeScroll advances the drawer's slide one step before the settle, and then the open
        // state is read.
        d.computeScroll();
        TestDb.settle(1);
        return d.isDrawerOpen(GravityCompat.END);
    }

    static void pickDrawerRow(android.app.Activity a, int pos) {
        ListView list = (ListView) a.findViewById(R.id.rightlist);
        // The row view is built from the adapter so it exists even if the list laid out no
        // children. performItemClick then passes pos as both position and id to the item listener.
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, pos);
        TestDb.settle(1);
    }

    @Test
    public void photoFromCameraIsStoredAndRemoveClearsIt() throws Exception {
        // Registers the Media provider under the media authority that MediaStore URIs use.
        Robolectric.setupContentProvider(Media.class, "media");
        NewVoterDetails a = open("1", "1");
        click(a, R.id.imgPhoto);
        // In the photo menu, item 0 is the camera, 1 the gallery and 2 remove.
        shadowOf(alert()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // fileUri is the path the screen handed to the camera. A real JPEG is written there, as a
        // camera app would, before RESULT_OK is delivered.
        writeJpeg(a.fileUri.getPath());
        shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // length(VoterImage) is non-null only when a blob was stored.
        assertNotNull(TestDb.value("select length(VoterImage)" + KEY + "1"));
        a = open("1", "1");
        // On reopening, the stored blob is decoded into a BitmapDrawable instead of the
        // placeholder.
        assertTrue(((ImageView) a.findViewById(R.id.imgPhoto)).getDrawable() instanceof BitmapDrawable);

        click(a, R.id.imgPhoto);
        shadowOf(alert()).clickOnItem(2);
        // Remove sets VoterImage to null and puts the placeholder back on the open screen.
        assertNull(TestDb.value("select VoterImage" + KEY + "1"));
        assertEquals(R.drawable.no_img, shadowOf(((ImageView) a.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromGalleryIsStored() throws Exception {
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/pick.jpg";
        writeJpeg(path);
        Robolectric.setupContentProvider(Media.class, "media");
        // The provider answers every query with this path in the DATA column, so resolving the
        // picked URI leads to the JPEG written above.
        Media.path = path;
        NewVoterDetails a = open("1", "1");
        click(a, R.id.imgPhoto);
        shadowOf(alert()).clickOnItem(1);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The screen starts a chooser, and the ACTION_PICK intent travels inside it as
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider ignores the URI, so media id 7 resolves to Media.path like any other id.
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNotNull(TestDb.value("select length(VoterImage)" + KEY + "1"));
    }

    // The phone's media store: a picked image's file, a scanned file, an image inserted to share
    public static class Media extends android.content.ContentProvider {
        /**
         * Static so a test can set it before the screen queries. Until it is set, query returns
         * one row whose DATA is null.
         */
        static String path;
        /**
         * The URI of the shared image, returned both by insert and by call.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/9");

        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query, whatever the URI, projection or selection, gets this one-row cursor.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, IMAGE);
            return out;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI opens the same cache file, created if missing, in the caller's parsed
            // mode. So the written share image always lands in shared.jpg.
            java.io.File f = new java.io.File(getContext().getCacheDir(), "shared.jpg");
            return android.os.ParcelFileDescriptor.open(f, android.os.ParcelFileDescriptor.parseMode(mode) | android.os.ParcelFileDescriptor.MODE_CREATE);
        }

        /**
         * The remaining operations store nothing: insert hands back IMAGE, update claims one row
         * and delete claims none.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return IMAGE; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 1; }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    static void writeJpeg(String path) throws Exception {
        // Creates the parent folder first, since the camera path may point into a directory that
        // does not exist yet.
        new java.io.File(path).getParentFile().mkdirs();
        // A 64x48 solid blue bitmap compressed at quality 90 gives a small valid JPEG for the
        // screen to decode.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.BLUE);
        FileOutputStream f = new FileOutputStream(path);
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, f);
        f.close();
    }

    @Test
    public void callStartsWithThePermission() {
        // Granting CALL_PHONE beforehand lets the positive button start ACTION_CALL with a tel:
        // URI for the stored number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        NewVoterDetails a = open("1", "1");
        click(a, R.id.txtMobile);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000011", call.getDataString());
    }

    @Test
    public void updatedNumberGoesToContactsAndOneIsPickedFromThem() {
        NewVoterDetails a = open("1", "1");
        click(a, R.id.txtMobile);
        // The negative button of the number prompt opens the update dialog. Its child 1 is the
        // number field.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        LinearLayout box = (LinearLayout) shadowOf(alert()).getView();
        ((EditText) box.getChildAt(1)).setText("98765-43210");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // The second press answers the follow-up alert. After it, the batch sent to the contacts
        // authority holds 3 operations, and the third carries the number.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Hyphens are dropped, so 98765-43210 is saved and shown as 9876543210.
        assertEquals("9876543210", db("MobileNo", "1"));
        assertEquals("9876543210", text(a, R.id.txtMobile));
        java.util.List<android.content.ContentProviderOperation> ops = shadowOf(a.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
        assertEquals(3, ops.size());
        assertTrue(ops.get(2).toString().contains("9876543210"));

        // From here on, queries to the contacts authority reach the Contacts provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(a, R.id.txtWhatsApp);
        box = (LinearLayout) shadowOf(alert()).getView();
        // In the second-number dialog, child 0 opens the contact picker and child 1 is the number
        // field.
        box.getChildAt(0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/4")));
        // The picked contact's +919822001100 is shown without its +91 prefix, as 9822001100, and
        // that is what gets saved as PhoneNo.
        assertEquals("9822001100", ((EditText) box.getChildAt(1)).getText().toString());
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("9822001100", db("PhoneNo", "1"));
    }

    // The phone's contacts: one person (id 4) with one number
    public static class Contacts extends Media {
        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // A phone-number query gets one number in international form. Any other query, such as
            // the contact lookup, gets contact 4 with HAS_PHONE_NUMBER 1.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                c.addRow(new Object[]{"+919822001100"});
                return c;
            }
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            c.addRow(new Object[]{"4", "1"});
            return c;
        }
    }

    @Test
    public void familySameAddressAndSameBoothOpenTheirLists() {
        NewVoterDetails a = open("1", "1");
        click(a, R.id.imgfamily);
        Intent family = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchList.class.getName(), family.getComponent().getClassName());
        // The family parameter joins the surname and the section with #, while the address
        // parameter puts constituency, booth, section and area before its #.
        assertEquals("family_summary|12|Patil|1|12|Patil#1", extras(family, "activity_name", "house_no", "name", "section_no", "const_no", "parameter"));

        click(a, R.id.imgsameadd);
        Intent address = shadowOf(a).getNextStartedActivity();
        assertEquals("address_summary|12|1|12/1/1/Shivaji Nagar#1", extras(address, "activity_name", "house_no", "section_no", "parameter"));

        click(a, R.id.imgsamebooth);
        Intent booth = shadowOf(a).getNextStartedActivity();
        assertEquals("booth_wise_voter_list|1|1|#12", extras(booth, "activity_name", "yadi_bhag", "file_type", "parameter"));

        // Each started intent, opened in SearchList, must show 2 family rows, 3 at the same
        // address and 5 in the same booth.
        int[] shown = {2, 3, 5};
        Intent[] lists = {family, address, booth};
        for (int i = 0; i < lists.length; i++) {
            SearchList list = Robolectric.buildActivity(SearchList.class, lists[i]).setup().get();
            android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.voterList);
            assertEquals(shown[i], rows.getAdapter().getItemCount());
        }
    }

    static String extras(Intent i, String... keys) {
        StringBuilder s = new StringBuilder();
        // Joins the string extras with |. A missing extra appends as null, so it shows up in the
        // compared text.
        for (String k : keys) s.append(s.length() > 0 ? "|" : "").append(i.getStringExtra(k));
        return s.toString();
    }

    @Test
    public void whatsAppSlipIsSharedForTheVoterNumber() {
        Robolectric.setupContentProvider(Media.class, "media");
        for (String lang : new String[]{"E", "M"}) {
            Constants.LangValue = lang;
            // Voter 1 of booth 2 is shared once per language. A positive press and then a negative
            // press pass two alerts before the send intent starts.
            NewVoterDetails a = open("1", "2");
            click(a, R.id.imgwhatsapp);
            press(alert(), DialogInterface.BUTTON_POSITIVE);
            press(alert(), DialogInterface.BUTTON_NEGATIVE);
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("com.whatsapp", send.getPackage());
            // jid puts 91 before the stored ten-digit number.
            assertEquals("919800000022@s.whatsapp.net", send.getStringExtra("jid"));
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            // The slip text follows LangValue, so the voter's name appears in the chosen language.
            assertTrue(text(a, R.id.txtvdetails).contains(lang.equals("E") ? "Pawar Ganesh" : "पवार गणेश"));
        }
    }

    @Test
    public void smsAndPrintOpenTheirScreens() {
        NewVoterDetails a = open("1", "1");
        click(a, R.id.imgsms);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(SMSDemo.class.getName(), sms.getComponent().getClassName());
        // The SMS intent carries the booth as YADIBHAG, while the print intent carries the same
        // value as PARTNO.
        assertEquals("1|1|12|Patil|12|1|1", extras(sms, "SRNO", "YADIBHAG", "CONSTNO", "SURNAME", "HOUSENO", "SECTIONNO", "file_type"));

        click(a, R.id.imgprint);
        // Print menu item 2 opens the Bluetooth printer screen and stores 2 in ExtraInt1. The next
        // print click then starts that screen without picking from a menu.
        shadowOf(alert()).clickOnItem(2);
        Intent print = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity_Bt.class.getName(), print.getComponent().getClassName());
        assertEquals("1|1|12|Patil|12|1|1", extras(print, "SRNO", "PARTNO", "CONSTNO", "SURNAME", "HOUSENO", "SECTIONNO", "file_type"));
        assertEquals("2", TestDb.value("select ExtraInt1 from OperatingSettings"));
        click(a, R.id.imgprint);
        assertEquals(MainActivity_Bt.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
