/*
 * Covers the start of the app: the splash screen's schema creation and permission handling,
 * registration, the choice of offline data, the home screen and its menu. Each test starts from a
 * wiped database; tearDown deletes the offline order file that orderFileOnStorage copies into the
 * first storage directory. startFromLauncher runs SplashScreen, grants every permission it asked
 * for and returns the intent it starts next. Shared Constants fields such as OrderId, UserName and
 * LangValue are set or checked directly, because the screens read and write them.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The offline data file the screen looks for, in the first storage directory; it is deleted
     * after each test.
     */
    private final File offlineFile = new File(DatabaseManagement.getStorageDirectories()[0], "databasesElectiondatabase.vac");

    @Before
    public void setUp() {
        // Wiping makes every test start as a first run unless it installs a database itself.
        TestDb.wipe();
    }

    @After
    public void tearDown() {
        offlineFile.delete();
    }

    private static Intent home() {
        return new Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
    }

    // Starts the launcher screen, grants what it asks, answers the screen it opens next
    private static Intent startFromLauncher() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestDb.settle(3);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // An int[] of zeros marks every permission PERMISSION_GRANTED, which is 0.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Reads the intent the splash screen starts once the permissions are granted.
        return TestDb.nextStarted(splash, 20);
    }

    private static String tile(GridView grid, int position) {
        android.view.View cell = grid.getAdapter().getView(position, null, grid);
        return ((android.widget.TextView) cell.findViewById(R.id.txtMain)).getText().toString();
    }

    @Test
    public void firstRunCreatesSchemaAsksPermissionsAndOpensRegistration() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestDb.settle(3);
        // The first run creates the tables empty of voters but with a template row.
        assertEquals("0", TestDb.value("select count(*) from MatadarFirstYadi"));
        assertNotNull(TestDb.value("select Details from SmsSetting"));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // the camera alone is not enough: the screen stays and says all are needed
        int[] cameraOnly = new int[asked.requestedPermissions.length];
        // Only the first permission stays granted; every other entry is set to denied.
        Arrays.fill(cameraOnly, 1, cameraOnly.length, PackageManager.PERMISSION_DENIED);
        while (shadowOf(splash).getNextStartedActivity() != null) ; // the request itself
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, cameraOnly);
        TestDb.settle(1);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("approve all permissions"));
        // Granting all of them then lets the splash screen move on to registration.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        TestDb.settle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registrationRefusesAnEmptyFieldAndHandsOnToTheDataChoice() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edtName)).setText("Ravi");
        ((EditText) register.findViewById(R.id.edtMobile)).setText("9800000001");
        register.findViewById(R.id.btnRegister).performClick();
        // The order number field is still empty, so registration is refused and nothing starts.
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.edtOrderNo)).setText("5001");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(OnlineDataDownload.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A successful registration stores the order and the user in Constants.
        assertEquals("5001", Constants.OrderId);
        assertEquals("Ravi", Constants.UserName);
    }

    // An order's file on storage as the service builds it: no user yet, data not marked installed
    private void orderFileOnStorage() throws Exception {
        // Builds an installed database, removes its user and clears AppStat, as an order file
        // would arrive.
        TestDb.install();
        DatabaseManagement.updateTable("Delete from UserDetails");
        DatabaseManagement.updateTable("Update OperatingSettings set AppStat=0");
        offlineFile.getParentFile().mkdirs();
        // Copies that database out to storage, then wipes, so the only data left is the offline
        // file.
        Files.copy(new File(DatabaseManagement.DB_PATH).toPath(), offlineFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        TestDb.wipe();
        // Sets the user as registration would before the offline choice.
        Constants.UserName = "Meena";
        Constants.UserPhone = "9800000002";
    }

    @Test
    public void offlineDataIsInstalledFromStorageAndKeptForTheNextStart() throws Exception {
        orderFileOnStorage();
        Constants.OrderId = "5001";
        OnlineDataDownload choice = Robolectric.buildActivity(OnlineDataDownload.class).setup().get();
        ((Button) choice.findViewById(R.id.btnOffline)).performClick();
        // All 12 voters of the file are installed.
        assertEquals("12", TestDb.value("select count(*) from MatadarFirstYadi"));
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("orderno"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Order No : 5001", ((android.widget.TextView) home.findViewById(R.id.txtBottom)).getText().toString());

        // Clears the user and the order so that the next start has to find them in the installed
        // database.
        Constants.UserName = "";
        Constants.OrderId = "0";
        Intent again = startFromLauncher();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("Meena", again.getStringExtra("userName"));
        assertEquals("5001", again.getStringExtra("orderno"));
    }

    @Test
    public void offlineFileOfAnotherOrderIsRefused() throws Exception {
        orderFileOnStorage();
        // An order number different from the file's 5001, which the screen refuses.
        Constants.OrderId = "8123";
        OnlineDataDownload choice = Robolectric.buildActivity(OnlineDataDownload.class).setup().get();
        choice.findViewById(R.id.btnOffline).performClick();
        android.app.AlertDialog refused = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry,You have entered wrong order no.App will restart.please try again.", shadowOf(refused).getMessage().toString());
        // The refusal also removes the database file.
        assertTrue(!new File(DatabaseManagement.DB_PATH).exists());
        assertNull(shadowOf(choice).getNextStartedActivity());
        // Pressing OK restarts at the splash screen.
        refused.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestDb.settle(1);
        assertEquals(SplashScreen.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineWithoutAFileSaysSo() {
        OnlineDataDownload choice = Robolectric.buildActivity(OnlineDataDownload.class).setup().get();
        choice.findViewById(R.id.btnOffline).performClick();
        // With no file on storage, the screen only shows a toast and stays.
        assertEquals("databasesElectiondatabase.vac file not found...!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    @Test
    public void registeredStartOpensHomeWithItsTiles() throws Exception {
        TestDb.install();
        Intent next = startFromLauncher();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ravi", next.getStringExtra("userName"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = home.findViewById(R.id.grid_main);
        // The home grid's ten tile labels, in English and in this order.
        String[] tiles = {"Search", "Voter List", "Distribution", "Analysis", "Utility", "Last Day Management",
                "Settings", "Notification", "Language", "Scanner"};
        assertEquals(tiles.length, grid.getAdapter().getCount());
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(tiles[i], tile(grid, i));
        }
        // The title comes from the installed database, not from the intent's userName extra.
        assertEquals("Asha Patil", home.getTitle().toString());
    }

    @Test
    public void languageTileAndMenuSwitchBetweenEnglishAndMarathi() throws Exception {
        TestDb.install();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, home()).setup().get();
        GridView grid = home.findViewById(R.id.grid_main);
        // Position 8, the Language tile, switches LangValue to "M" and restarts MainActivity.
        grid.performItemClick(null, 8, 8);
        assertEquals("M", Constants.LangValue);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity marathi = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        // The first tile of the restarted screen shows its Marathi label.
        assertEquals("शोध", tile((GridView) marathi.findViewById(R.id.grid_main), 0));

        // The menu's language item switches back to "E" and restarts again.
        shadowOf(marathi).clickMenuItem(R.id.action_language);
        assertEquals("E", Constants.LangValue);
        MainActivity english = Robolectric.buildActivity(MainActivity.class, shadowOf(marathi).getNextStartedActivity()).setup().get();
        assertEquals("Search", tile((GridView) english.findViewById(R.id.grid_main), 0));
    }

    @Test
    public void helpShowsTheLegend() throws Exception {
        TestDb.install();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, home()).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_help);
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity legend = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        GridView grid = legend.findViewById(R.id.grid_main);
        // The help legend grid has six entries, and "Visited" is the first.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("Visited", tile(grid, 0));
    }
}
