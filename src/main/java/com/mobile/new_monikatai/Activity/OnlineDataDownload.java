/*
 * Finds a copied voter database file on the device's storage and installs it into the app's data
 * folder, or sets up an empty schema instead. The offline button scans every storage root for the
 * file, copies it in, and adds missing columns. It then checks that the file's solution id matches
 * the order number the user entered. On a match it saves the user's details and opens
 * MainActivity; on a mismatch it deletes the database and restarts from SplashScreen. The online
 * button creates the tables and opens ShowDetails.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class OnlineDataDownload extends Activity {
    private Button btnOnline, btnOffline;
    /**
     * Absolute path of the matching database file, written by getAllFilesOfDir during a scan and
     * read by filetrensfer; it keeps its value across clicks because a scan only overwrites it on
     * a match.
     */
    private String FilePath = "";
    /**
     * Splits the external storage path into folder names so getStorageDirectories can test whether
     * the last one is a numeric user id.
     */
    private static final Pattern DIR_SEPORATOR = Pattern.compile("/");
    /**
     * Set to true only by a CreateDB run that gets through every CREATE statement; the online
     * button reads it to skip building the tables again.
     */
    boolean dbCreate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_online_data_download);

        btnOnline = (Button) findViewById(R.id.btnOnline);
        btnOnline.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A second tap after a successful CreateDB skips the schema work and just opens
                // ShowDetails again.
                if (dbCreate) {
                    Toast.makeText(OnlineDataDownload.this,"DB Already Created Successfully.",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(OnlineDataDownload.this, ShowDetails.class);
                    startActivity(i);
                }
                else {
                    // The boolean from CreateDB is ignored, so ShowDetails opens even if table
                    // creation threw.
                    CreateDB();
                    Intent i = new Intent(OnlineDataDownload.this, ShowDetails.class);
                    startActivity(i);
                }
            }
        });
        btnOffline = (Button) findViewById(R.id.btnOffline);
        btnOffline.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Runs the full storage scan and file copy before anything else; false means no
                // database file was found.
                boolean mEnableWifi = filetrensfer();
                // The database is opened before the branch because both the match path and the
                // mismatch path use this handle.
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                if (mEnableWifi) {
                    // The order number typed by the user must equal the copied file's solutionid
                    // after trimming both, ignoring case; for example " 1205" and "1205" match.
                    if (Constants.OrderId.trim().equalsIgnoreCase(GetData.getsingledata("select solutionid from operatingsettings").trim())) {
                        GetData.CreateIndexingToTbl(db);
                        // UserDetails is emptied first so the insert below with fixed ID 1 leaves
                        // exactly one row and cannot clash with an old one.
                        db.execSQL("Delete from UserDetails");
                        // Values are bound as parameters, so quotes or other SQL characters in the
                        // user's name or phone don't break the statement.
                        db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                                new Object[]{Constants.UserName, Constants.UserPhone, Constants.OrderId, Constants.YadibhagDetails, Constants.IMEINO});
                        downloadDataFromLocal();
                    } else {
                        // The handle is closed before the file is deleted so nothing keeps using
                        // the removed database.
                        db.close();
                        new File(DatabaseManagement.DB_PATH).delete();
                        // The dialog can't be dismissed without OK, so the user always goes
                        // through the restart.
                        new AlertDialog.Builder(OnlineDataDownload.this).setCancelable(false)
                                .setMessage("Sorry,You have entered wrong order no.App will restart.please try again.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                        Intent intent = new Intent(OnlineDataDownload.this, SplashScreen.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so
                                        // SplashScreen starts fresh and Back cannot return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }else
                {
                    Toast.makeText(OnlineDataDownload.this, "databasesElectiondatabase.vac file not found...!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Builds the full schema with CREATE TABLE IF NOT EXISTS, so running it on a database that
     * already has these tables changes nothing. Any exception from a CREATE is swallowed, leaving
     * dbCreate as it was, so callers only learn of failure through the return value.
     */
    public boolean CreateDB() {
        try {
            SQLiteDatabase oSQLiteDatabase = DatabaseManagement.initDatabase();
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllAlphabateSummery(Alphabate Text,AlphabateEnglish Text,ConstNo Integer,Yadibhag Integer,TotalVoter Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllDubarVoterSummery(ConstNo Integer,Yadibhag Integer,SrNo Integer,Fullname Text,EnglishFullname Text,RefNo Integer PRIMARY KEY  AUTOINCREMENT,TotalVoter Integer,Sex Text,Age Integer,SectionNo Integer,SexEnglish Text,DubarId Integer)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllFamilyReportSummery(Surname Text,SurnameEnglish Text,Building Text,HouseNo Text,HouseNoEnglish Text,ConstNo Integer,Yadibhag Integer,BuildingEnglish Text,TotalVoter Integer,SectionNo Integer,FamilyID Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllHouseNoSummery(HouseNo Text,HouseNoEnglish Text,TotalVoter Integer,ConstNo Integer,Yadibhag Integer,RefNo Integer  PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllSurnameSummery(Surname Text,TotalMatadar Integer,SurnameEnglish Text,ConstNo Integer,Yadibhag Integer,RefNo Integer  PRIMARY KEY  AUTOINCREMENT,SurNameID Integer)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS SectionwiseAddressSummery(ConstNo Integer,Yadibhag Integer,SectionNo Integer,Building Text,RefNo Integer PRIMARY KEY  AUTOINCREMENT,BuildingEnglish Text,TotalVoter Integer,BeforeChange Integer,AfterChange Integer,NPorGP Integer,NPorTalukaNo Integer,GPorWardNo Integer,BoothName Text,BoothNameEnglish Text,BoothNo Text,GaonName Text,OrigionalConstNo Integer,OrigionalYadibhag Integer,OrigionalSectionNo Integer,Gan_No Integer)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Bhag(Name Text,SrNo Integer PRIMARY KEY  AUTOINCREMENT,NameEnglish Text)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Booth(SrNo Integer,ConstNo Integer,BoothMaleTotal Integer,BoothFemaleTotal Integer,BoothTotal Integer,Taluka Text,Gaon Text,Name Text,XLocation Integer,YLocation Integer,ColourNo1 Integer,ColourNo2 Integer,ColourNo3 Integer,ColourNo4 Integer,ColourNo5 Integer,ColourVibhaganiType Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT,ActualVoting Integer,VotingPercentage Integer,ColourNoG1 Integer,ColourNoG2 Integer,ColourNoG3 Integer,ColourNoG4 Integer,ColourNoG5 Integer,ColourNoV1 Integer,ColourNoV2 Integer,ColourNoV3 Integer,ColourNoV4 Integer,ColourNoV5 Integer,BhagName Text,BhagNo Integer,Party1 Integer,Party2 Integer,Party3 Integer,Party4 Integer,Party5 Integer,Party6 Integer,TotalVoting Integer,Vagalni Integer,GaonNo Integer,LNG Integer,LTD Integer,NPorGP Integer,NPorTalukaName Text,NPorTalukaNo Integer,GPorWardName Text,GPorWardNo Integer,BoothNameEnglish Text,District Text,BoothNo Text)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS KaryakartaMaster(Name Text,Add1 Text,Add2 Text,Email Text,MobNo1 Text,MobNo2 Text,GaonNo Text,Taluka Text,District Text,VSabha Text,CircleNo Integer,Photo Text,SangatanaNo Integer,ConstNo Integer,Yadibhag Integer,VoterSrNo Integer,SrNo Integer PRIMARY KEY  AUTOINCREMENT,Karyakarta Integer,Profession Text,Hudda Text,Education Text,TotalBooths Integer,TotalVoters Integer,LNG Integer,LTD Integer,XLocation Integer,YLocation Integer,NameEnglish Text,IsGovOfficer Integer,Entry_Date DateTime,BhagNo Integer)");
            // Declared types like String and Number are not SQLite keywords; SQLite gives such
            // columns NUMERIC affinity from its name-matching rules.
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Color_Master (ID Number,Details String,Seq Number)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Constituency (ConstituencyName String,ConstituencyNo Number,ConstNameEnglish String,RefNo Number,LTD Number,LNG Number,Const_Border String,Zoom_Level text)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Education(EducationName Text,EducationID Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS GaonMaster(GaonName Text,GaonRefNo Integer  PRIMARY KEY  AUTOINCREMENT,District Text,TalukaName Text,GatName Text,GanName Text)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS KaryakartaVibhagani(ConstNo Integer,MatadarSrNoFrom Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT,DubarNo Integer,Yadibhag Integer,KaryakartaNo Integer,MatadarSrNoTo Integer)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Jat(Name Text,VidhansabhaQty Integer,VidhansabhaPercent Integer,NameEnglish Text,Color Text,CategoryName Text,CategoryNo Integer,SrNo Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Hudde(HuddaName Text,HuddaNameEnglish Text,SrNo Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Profession(Name Text,SrNo Integer PRIMARY KEY  AUTOINCREMENT)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Sangatana (Name String,SrNo Number,LNG Number,LTD Number,XLocation Number,YLocation Number)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS MatadarFirstYadi(SrNo Integer,HouseNo Text,FullName Text,Surname Text,FirstName Text,MiddleName Text,Relation Text,Sex Text,Age Integer,Status Text,CardNo Text,BoothName Text,Building Text,SectionNo Integer,ConstNo Integer,YadiBhag Integer,DubarNo Integer,RefNo Integer PRIMARY KEY  AUTOINCREMENT,DateOfBirth DateTime,CAdd1 Text,PhoneNo Text,AllField Text,BuildingSrNo Integer,DateOfBirthNotAvailable Integer,Vagalni Integer,ColourNo Integer,ColourName Text,Voted Text,RefrencePerson Text,AlphabataNo Integer,CastNo Integer,Karyakarta Text,DubarVoter Text,Selected VARCHAR(10),EnglishFullName Text,AddressChanged Text,SurnameEnglish Text,FirstNameEnglish Text,MiddleNameEnglish Text,DubarQuantity Integer,BhagNo Integer,BoothNo Integer,Education Text,Business Text,HouseNoEnglish Text,RelationEnglish Text,SexEnglish Text,BuildingEnglish Text,RationCardType Text,SocialImpression Text,AnnualIncome Integer,BloodGroup Text,MobileNo Text,CastName Text,EMailId Text,Passport Text,FitnessStrength Text,MotherTongue Text,PhotoPath Text,ConstBaseNo Integer,YadiBhagBaseNo Integer,SrNoBaseNo Integer,CAdd1English Text,LNG Integer,LTD Integer,XLocation Integer,YLocation Integer,NewSectionNo Integer,FamilyNo Integer,SurnameID Integer,SanghatanaNo Integer,HuddaNo Integer,EducationNo Integer,ProfessionNo Integer,OtherDetails Text,WebUpdation Integer,ReCoveryStatus Integer,DubarId Integer,ModificationID Integer,YearID Integer,AffPerCnt Integer,HOUSENO_New Text,Gan_No Integer,SectionNoBase Integer,Is_Visited Integer,Other_Info_1 Text,Other_Info_2 Text,Gaon Text,IsEdited Integer,AadharCardNo Integer,VoterImagee Blob)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS StandardCast (CastName String,CastNameEnglish String,CastID Number)");
            // AppStat defaults to 0 here; filetrensfer adds the same column to copied files that
            // lack it.
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OperatingSettings(NameOfContestant Text,Version Integer,CDKey Integer,Password Text,Nivadnuk Text,Yadi Text,Vishwas Integer,UserPassword Text,UpdatedUpTo DateTime,FileType Integer,TotalMale Integer,TotalFemale Integer,TotalVoters Integer,TotalVagalni Integer,Umedvar Text,UmedvarEnglish Text,Sender Text,SelectedVoterSrNo Integer,SelectedVoterConstNo Text,SelectedVoterYadiBhag Integer,IdentityNo Text,GreenVoters Integer,BlueVoters Integer,YellowVoters Integer,RedVoters Integer,ColorImg Integer,SelectedVoterSurNameEnglish Text,SelectedVoterBuilding Text,SelectedVoterHouseNo Text,SelectedKaryakartaRefNo Integer,SolutionID Integer,MasterPassword Text,WebUpdationUpTo Integer,ElePartyNmEng Text,Symbol Text,Gaon Text,Taluka Text,DataUpdationOn Text,Dbrcount_In_Currntdb Integer,Dbrcount_In_Constituency Integer,ConstNo Integer,ConstName Text,ElePartyNm Text,SMSSenderID Text,SMSAuthKey Text,ActivateDate DateTime,DefaultLang Integer,CheckIs_SameDB Text,Extra1 Text,Extra2 Text,Extra3 Text,Extra4 Text,ExtraInt1 Integer,ExtraInt2 Integer,ExtraInt3 Integer,ExtraInt4 Integer,Excel_Printing Integer,Reg_Free Integer,AppStat INTEGER DEFAULT 0)");
            oSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS SmsSetting(ID INTEGER Primary key,Details Text,Image BLOB)");
            // Each ALTER throws if the column already exists, as on every run after the first; the
            // error is swallowed, and if the first ALTER fails the second is not attempted.
            try {
                oSQLiteDatabase.execSQL("ALTER TABLE SmsSetting ADD COLUMN WHImage BLOB");
                oSQLiteDatabase.execSQL("ALTER TABLE SmsSetting ADD COLUMN NoShrDate Text ");
            }catch (Exception e)
            {

            }
            dbCreate = true;
        } catch (Exception e) {
        }
        // False if a CREATE threw on this call and no earlier call had succeeded.
        return dbCreate;
    }

    /**
     * Passes the saved user name, phone and order number to MainActivity, then finishes so Back
     * does not return to this screen.
     */
    public void downloadDataFromLocal() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("userName", Constants.UserName);
        intent.putExtra("userphone", Constants.UserPhone);
        intent.putExtra("orderno", Constants.OrderId);
        startActivity(intent);
        finish();
    }

    /**
     * Returns false only when the scan finds no file at FilePath or the scan or existence check
     * throws. Otherwise it copies the file over the app's database and adds the columns newer code
     * expects before returning true.
     */
    public boolean filetrensfer() {
        boolean mEnableWifi = true;
        try {
            try
            {
                // Each storage root is walked recursively; a NullPointerException during the walk
                // ends the scan early but keeps any path already found.
                String[] segments =getStorageDirectories();

                for (int i=0;i<segments.length;i++){
                    File f=new File(segments[i]);
                    //getting all the contents under directory f, including both files and folders
                    getAllFilesOfDir(f);

                }
            }
            catch (NullPointerException e)
            {

            }
            // Whether a file was found is judged only by whether FilePath names an existing file.
            File dbFile1 = new File(FilePath);
            if (!dbFile1.exists()) {
                return mEnableWifi = false;
            }
        } catch (Exception e) {
            mEnableWifi = false;
            System.out.println("I/O Error: " + e.getMessage());
            return mEnableWifi;
        }
        // A failure while copying is only logged; the result stays true
        try {
            // FileOutputStream creates or truncates the target, and transferFrom copies src.size()
            // bytes from offset 0, so the target ends up as an exact copy of the source.
            FileChannel src = new FileInputStream(
                    FilePath).getChannel();
            FileChannel dst = new FileOutputStream(
                    "/data/data/" + Constants.pkgname + "/databasesElectiondatabase.vac").getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            // The copied file is opened through DatabaseManagement so the ALTER statements below
            // run on the new copy.
            SQLiteDatabase oSQLiteDatabase = DatabaseManagement.initDatabase();
            try {
                // Copied files may lack AppStat; if the column is already there the error is
                // ignored.
                oSQLiteDatabase.execSQL("ALTER TABLE operatingsettings ADD COLUMN AppStat INTEGER DEFAULT 0");
            }catch (Exception e)
            {

            }
            try {
                // These three share one try, so if ChangedAdd already exists the BoothMaster
                // columns are skipped and the close below is reached instead of the one inside.
                oSQLiteDatabase.execSQL("ALTER TABLE VoterList ADD COLUMN ChangedAdd text DEFAULT 0");
                oSQLiteDatabase.execSQL("ALTER TABLE BoothMaster ADD COLUMN SrnoFrom integer DEFAULT 0");
                oSQLiteDatabase.execSQL("ALTER TABLE BoothMaster ADD COLUMN SrnoTo integer DEFAULT 0");
                oSQLiteDatabase.close();
            }catch (Exception e)
            {

            }
            // This close runs whether or not the ALTER block above reached its own close.
            oSQLiteDatabase.close();
            return  mEnableWifi;
        } catch (Exception e) {
            System.out.println("I/O Error: " + e.getMessage());
        }
        return mEnableWifi;
    }
    /**
     * Builds a set of storage root paths from the environment variables EXTERNAL_STORAGE,
     * EMULATED_STORAGE_TARGET and SECONDARY_STORAGE. It falls back to /storage/sdcard0 when
     * neither of the first two is set. INTERNAL_STORAGE is read but never added. Duplicates
     * collapse because the paths go into a set.
     */
    public static String[] getStorageDirectories() {
        // Final set of paths
        final Set<String> rv = new HashSet<String>();
        // Primary physical SD-CARD (not emulated)
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        // Primary internal storage  path in some devices
        final String rawInternalStorage = System.getenv("INTERNAL_STORAGE");
        // Primary emulated SD-CARD
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");

        // Without an emulated target, the plain external path is used, or the fixed fallback if
        // that is empty too.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            if (TextUtils.isEmpty(rawExternalStorage)) {
                rv.add("/storage/sdcard0");
            } else {
                rv.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have account IDs appended.
            String rawUserId = "";
            // Example: with the path /storage/emulated/0 the split gives "", "storage",
            // "emulated", "0". The last part "0" parses as an integer, so it becomes the user id.
            // A non-numeric last folder throws NumberFormatException and leaves the id empty.
            String path=Environment.getExternalStorageDirectory().getAbsolutePath();
            if (Build.VERSION.SDK_INT >= 1) {
                final String[] folders = DIR_SEPORATOR.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }

            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                rv.add(rawEmulatedStorageTarget);
            } else {
                // Example: an EMULATED_STORAGE_TARGET of /storage/emulated with user id 0 adds
                // /storage/emulated/0.
                rv.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }
        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // All Secondary SD-CARDs split into array
            Collections.addAll(rv, rawSecondaryStoragesStr.split(File.pathSeparator));
        }

        // The set is a HashSet, so the order in which roots are scanned is not defined.
        return rv.toArray(new String[rv.size()]);
    }
    /**
     * Walks the tree depth-first and records in FilePath any file named
     * databasesElectiondatabase.vac, matched ignoring case. Unreadable folders, where listFiles
     * returns null, are skipped.
     */
    private void getAllFilesOfDir(File directory) {
        File[] fList = directory.listFiles();
        //no access to view the contents of a directory simply return
        if(fList == null) return;
        for (File file : fList) {
            if(file == null) continue;
            if (file.isDirectory()) {
                // The recursion runs before the remaining siblings are checked, so files in a
                // subfolder are visited before later entries of the parent.
                getAllFilesOfDir(file);
            } else
            {
                if (file.getName().equalsIgnoreCase("databasesElectiondatabase.vac"))
                {
                    // maxDate is reset to Long.MIN_VALUE at every match, so the test below always
                    // passes. Each match overwrites FilePath, and the last one visited across all
                    // roots wins.
                    long maxDate=Long.MIN_VALUE;
                    if (maxDate<file.lastModified()){
                        FilePath=file.getAbsolutePath();
                        maxDate=file.lastModified();
                    }
                    // stop scanning this directory at the first match
                    return;
                }
            }
        }
    }
}
