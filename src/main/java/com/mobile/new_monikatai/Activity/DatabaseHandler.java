/*
 * Creates and maintains the local SQLite database electiondatabase.db and bulk-loads rows that
 * arrive as JSON arrays into its tables. SQLiteOpenHelper calls onCreate when the file is first
 * made and onUpgrade when the stored version is lower than DATABASE_VERSION. onUpgrade drops the
 * table named by tableName and reruns onCreate, whose CREATE TABLE IF NOT EXISTS statements leave
 * every other table as it was. Both insertFast overloads compile one INSERT OR REPLACE statement
 * and, inside a single transaction, bind each JSON object's values to the numbered placeholders in
 * the order its keys iterate. Callers must therefore send keys in the order of the statement's
 * column list. The public tableName field is shared state: onUpgrade, the adapter-filling
 * insertFast, insertNormal, deleteRecords and countRecords all act on whatever table it currently
 * names.
 */
package com.mobile.new_monikatai.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being a SQLiteOpenHelper, it opens the file lazily. The first getWritableDatabase call in any
 * method below is where onCreate or onUpgrade actually run, on the caller's thread.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Log tag for the JSON errors in both insertFast overloads. onCreate logs under the literal
     * string "TAG" instead, so filter on both when tracing a first install.
     */
    public static final String TAG = "DatabaseHandler.java";
    /**
     * Stored inside the database file. Raising it makes the helper call onUpgrade on devices that
     * hold a lower number, which rebuilds only the table named by tableName. Lowering it below an
     * installed value makes the helper's default onDowngrade reject the open.
     */
    private static final int DATABASE_VERSION = 7;
    /**
     * A bare file name, so SQLiteOpenHelper places it in the app's default database directory.
     * Every instance of this class therefore opens the same file.
     */
    protected final static String DATABASE_NAME = "electiondatabase.db";
    /**
     * Public and mutable. The value it holds when a method runs decides which table onUpgrade
     * drops, which table the adapter-filling insertFast writes, and which table insertNormal,
     * deleteRecords and countRecords work on. It defaults to the first table onCreate builds.
     */
    public String tableName = "MatadarFirstYadi";
    public String fieldObjectId = "id";
    /**
     * Within this class, fieldObjectName and fieldObjectDescription are read only by insertNormal,
     * as the column names it fills for each generated row.
     */
    public String fieldObjectName = "name";
    public String fieldObjectDescription = "description";

    /**
     * Passes a null CursorFactory, so queries get the default cursor type. Nothing is read from or
     * written to disk until a database handle is requested.
     */
    public DatabaseHandler(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the file is first created, inside the transaction SQLiteOpenHelper opens for it,
     * and again from onUpgrade. Every table statement uses IF NOT EXISTS, so a rerun only adds
     * absent tables and never changes the columns or rows of one that already exists. The
     * SmsSetting steps at the end are wrapped in their own try blocks, so a failure there is
     * logged and does not abort the table creation.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        String tablename;
        String sql;
        tablename = "MatadarFirstYadi";
        // The declared types String, Number and DateTime contain none of SQLite's INT, CHAR, CLOB,
        // TEXT, BLOB or REAL-family keywords, so these columns get NUMERIC affinity. A value bound
        // as the text '42' is stored as the integer 42, while non-numeric text stays text. The
        // column order here is the order the MatadarFirstYadi case in the table-name insertFast
        // binds, ending with Is_Survey, Gaon, IsEdited and AadharCardNo.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "SrNo Number" + ","
                + "HouseNo String" + ","
                + "FullName String" + ","
                + "Surname String" + ","
                + "FirstName String" + ","
                + "MiddleName String" + ","
                + "Relation String" + ","
                + "Sex String" + ","
                + "Age Number" + ","
                + "Status String" + ","
                + "CardNo String" + ","
                + "BoothName String" + ","
                + "Building String" + ","
                + "SectionNo Number" + ","
                + "ConstNo Number" + ","
                + "YadiBhag Number" + ","
                + "DubarNo Number" + ","
                + "RefNo Number" + ","
                + "DateOfBirth DateTime" + ","
                + "CAdd1 String" + ","
                + "PhoneNo String" + ","
                + "AllField String" + ","
                + "BuildingSrNo Number" + ","
                + "DateOfBirthNotAvailable Number" + ","
                + "Vagalni Number" + ","
                + "ColourNo Number" + ","
                + "ColourName String" + ","
                + "Voted String" + ","
                + "RefrencePerson String" + ","
                + "AlphabataNo Number" + ","
                + "CastNo Number" + ","
                + "Karyakarta String" + ","
                + "DubarVoter String" + ","
                + "Selected String" + ","
                + "EnglishFullName String" + ","
                + "AddressChanged String" + ","
                + "SurnameEnglish String" + ","
                + "FirstNameEnglish String" + ","
                + "MiddleNameEnglish String" + ","
                + "DubarQuantity Number" + ","
                + "BhagNo Number" + ","
                + "BoothNo Number" + ","
                + "Education String" + ","
                + "Business String" + ","
                + "HouseNoEnglish String" + ","
                + "RelationEnglish String" + ","
                + "SexEnglish String" + ","
                + "BuildingEnglish String" + ","
                + "RationCardType String" + ","
                + "SocialImpression String" + ","
                + "AnnualIncome Number" + ","
                + "BloodGroup String" + ","
                + "MobileNo String" + ","
                + "CastName String" + ","
                + "EMailId String" + ","
                + "Passport String" + ","
                + "FitnessStrength String" + ","
                + "MotherTongue String" + ","
                + "PhotoPath String" + ","
                + "ConstBaseNo Number" + ","
                + "YadiBhagBaseNo Number" + ","
                + "SrNoBaseNo Number" + ","
                + "CAdd1English String" + ","
                + "LNG Number" + ","
                + "LTD Number" + ","
                + "XLocation Number" + ","
                + "YLocation Number" + ","
                + "NewSectionNo Number" + ","
                + "FamilyNo Number" + ","
                + "SurnameID Number" + ","
                + "SanghatanaNo Number" + ","
                + "HuddaNo Number" + ","
                + "EducationNo Number" + ","
                + "ProfessionNo Number" + ","
                + "OtherDetails String" + ","
                + "WebUpdation Number" + ","
                + "ReCoveryStatus Number" + ","
                + "DubarId Number" + ","
                + "ModificationID Number" + ","
                + "YearID Number" + ","
                + "AffPerCnt Number" + ","
                + "HOUSENO_New String" + ","
                + "Gan_No Number" + ","
                + "SectionNoBase Number" + ","
                + "Is_Visited Number" + ","
                + "Other_Info_1 String" + ","
                + "Other_Info_2 String" + ","
                + "Is_Survey Number" + ","
                + "Gaon String" + ","
                + "IsEdited Number" + ","
                + "AadharCardNo String" + ")";

        db.execSQL(sql);
        // This is the first of six summary tables: AllAlphabateSummery, AllDubarVoterSummery,
        // AllFamilyReportSummery, AllHouseNoSummery, AllSurnameSummery and
        // SectionwiseAddressSummery. Each carries ConstNo, Yadibhag and RefNo columns, and each
        // lists its columns in the same order as its case in the table-name insertFast. None
        // declares a key or unique column, so INSERT OR REPLACE on them never finds a conflict and
        // adds each row as a new one.
        tablename = "AllAlphabateSummery";
        // Unlike MatadarFirstYadi above, these tables use Text and Integer, which give TEXT and
        // INTEGER affinity. A number bound as a string still lands as an integer in an Integer
        // column, and stays a string in a Text column.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Alphabate Text"
                + ",AlphabateEnglish Text"
                + ",ConstNo Integer"
                + ",Yadibhag Integer"
                + ",TotalVoter Integer"
                + ",RefNo Integer"
                + ")";
        db.execSQL(sql);
        tablename = "AllDubarVoterSummery";
        // Twelve columns, matched one to one by the twelve placeholders of this table's insert
        // statement. Adding a column here means adding both a placeholder and a JSON key in the
        // same position.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "ConstNo Integer"
                + ",Yadibhag Integer"
                + ",SrNo Integer"
                + ",Fullname Text"
                + ",EnglishFullname Text"
                + ",RefNo Integer "
                + ",TotalVoter Integer"
                + ",Sex Text"
                + ",Age Integer"
                + ",SectionNo Integer"
                + ",SexEnglish Text"
                + ",DubarId Integer"
                + ")";
        db.execSQL(sql);
        tablename = "AllFamilyReportSummery";
        // Twelve columns, bound by position in the order the insert statement lists them. FamilyID
        // sits eleventh, so it takes the value of the eleventh key of each incoming object.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Surname Text"
                + ",SurnameEnglish Text"
                + ",Building Text"
                + ",HouseNo Text"
                + ",HouseNoEnglish Text"
                + ",ConstNo Integer"
                + ",Yadibhag Integer"
                + ",BuildingEnglish Text"
                + ",TotalVoter Integer"
                + ",SectionNo Integer"
                + ",FamilyID Integer"
                + ",RefNo Integer "
                + ")";
        db.execSQL(sql);
        tablename = "AllHouseNoSummery";
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "HouseNo Text"
                + ",HouseNoEnglish Text"
                + ",TotalVoter Integer"
                + ",ConstNo Integer"
                + ",Yadibhag Integer"
                + ",RefNo Integer "
                + ")";
        db.execSQL(sql);
        tablename = "AllSurnameSummery";
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Surname Text"
                + ",TotalMatadar Integer"
                + ",SurnameEnglish Text"
                + ",ConstNo Integer"
                + ",Yadibhag Integer"
                + ",RefNo Integer "
                + ",SurNameID Integer"
                + ")";
        db.execSQL(sql);
        tablename = "SectionwiseAddressSummery";
        // The widest summary table, with twenty columns. Its insert statement groups the
        // placeholders in four blocks of five. BoothNo is declared Text here, so values stored in
        // it keep their string form even when they look numeric.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "ConstNo Integer"
                + ",Yadibhag Integer"
                + ",SectionNo Integer"
                + ",Building Text"
                + ",RefNo Integer "
                + ",BuildingEnglish Text"
                + ",TotalVoter Integer"
                + ",BeforeChange Integer"
                + ",AfterChange Integer"
                + ",NPorGP Integer"
                + ",NPorTalukaNo Integer"
                + ",GPorWardNo Integer"
                + ",BoothName Text"
                + ",BoothNameEnglish Text"
                + ",BoothNo Text"
                + ",GaonName Text"
                + ",OrigionalConstNo Integer"
                + ",OrigionalYadibhag Integer"
                + ",OrigionalSectionNo Integer"
                + ",Gan_No Integer"
                + ")";
        db.execSQL(sql);
        tablename = "Bhag";
        // Here LTD and LNG are declared Text, unlike the Number or Integer coordinate columns in
        // other tables, so these keep whatever string the JSON supplied without numeric
        // conversion. Area_Border is also TEXT.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Name Text"
                + ",SrNo Integer "
                + ",NameEnglish Text"
                + ",LTD Text"
                + ",LNG TEXT"
                + ",Area_Border TEXT"
                + ")";
        db.execSQL(sql);
        tablename = "Booth";
        // Fifty-one columns. The Booth case in the table-name insertFast lists them in this same
        // order, so an incoming object must yield exactly these keys in this sequence, ending with
        // Booth_Border, for values to land in the right columns.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "SrNo Integer"
                + ",ConstNo Integer"
                + ",BoothMaleTotal Integer"
                + ",BoothFemaleTotal Integer"
                + ",BoothTotal Integer"
                + ",Taluka Text"
                + ",Gaon Text"
                + ",Name Text"
                + ",XLocation Integer"
                + ",YLocation Integer"
                + ",ColourNo1 Integer"
                + ",ColourNo2 Integer"
                + ",ColourNo3 Integer"
                + ",ColourNo4 Integer"
                + ",ColourNo5 Integer"
                + ",ColourVibhaganiType Integer"
                + ",RefNo Integer "
                + ",ActualVoting Integer"
                + ",VotingPercentage Integer"
                + ",ColourNoG1 Integer"
                + ",ColourNoG2 Integer"
                + ",ColourNoG3 Integer"
                + ",ColourNoG4 Integer"
                + ",ColourNoG5 Integer"
                + ",ColourNoV1 Integer"
                + ",ColourNoV2 Integer"
                + ",ColourNoV3 Integer"
                + ",ColourNoV4 Integer"
                + ",ColourNoV5 Integer"
                + ",BhagName Text"
                + ",BhagNo Integer"
                + ",Party1 Integer"
                + ",Party2 Integer"
                + ",Party3 Integer"
                + ",Party4 Integer"
                + ",Party5 Integer"
                + ",Party6 Integer"
                + ",TotalVoting Integer"
                + ",Vagalni Integer"
                + ",GaonNo Integer"
                + ",LNG Integer"
                + ",LTD Integer"
                + ",NPorGP Integer"
                + ",NPorTalukaName Text"
                + ",NPorTalukaNo Integer"
                + ",GPorWardName Text"
                + ",GPorWardNo Integer"
                + ",BoothNameEnglish Text"
                + ",District Text"
                + ",BoothNo Text"
                + ",Booth_Border TEXT"
                + ")";
        db.execSQL(sql);
        tablename = "KaryakartaMaster";
        // Thirty-two columns. Entry_Date is declared DateTime, which has NUMERIC affinity, so a
        // date string that is not a plain number is stored unchanged as text.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Name Text"
                + ",Add1 Text"
                + ",Add2 Text"
                + ",Email Text"
                + ",MobNo1 Text"
                + ",MobNo2 Text"
                + ",GaonNo Text"
                + ",Taluka Text"
                + ",District Text"
                + ",VSabha Text"
                + ",CircleNo Integer"
                + ",Photo Text"
                + ",SangatanaNo Integer"
                + ",ConstNo Integer"
                + ",Yadibhag Integer"
                + ",VoterSrNo Integer"
                + ",SrNo Integer "
                + ",Karyakarta Integer"
                + ",Profession Text"
                + ",Hudda Text"
                + ",Education Text"
                + ",TotalBooths Integer"
                + ",TotalVoters Integer"
                + ",LNG Integer"
                + ",LTD Integer"
                + ",XLocation Integer"
                + ",YLocation Integer"
                + ",NameEnglish Text"
                + ",IsGovOfficer Integer"
                + ",Entry_Date DateTime"
                + ",BhagNo Integer"
                + ",Under_ActNo Integer"
                + ")";
        db.execSQL(sql);
        tablename = "Color_Master";
        // Declared with the same String/Number style as MatadarFirstYadi, so all three columns
        // have NUMERIC affinity. With no key, reloading the same data adds rows rather than
        // replacing them.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "ID Number"
                + ",Details String"
                + ",Seq Number"
                + ")";
        db.execSQL(sql);
        tablename = "Constituency";
        // Zoom_Level is declared in lower-case text. Type names are matched case-insensitively, so
        // it still gets TEXT affinity, while the other columns here are NUMERIC.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "ConstituencyName String"
                + ",ConstituencyNo Number"
                + ",ConstNameEnglish String"
                + ",RefNo Number"
                + ",LTD Number"
                + ",LNG Number"
                + ",Const_Border String"
                + ",Zoom_Level text)";
        db.execSQL(sql);
        tablename = "Education";
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "EducationName Text"
                + ",EducationID Integer "
                + ")";
        db.execSQL(sql);
        tablename = "GaonMaster";
        // GaonRefNo is the only Integer column here. The other five are Text and keep their
        // strings as given.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "GaonName Text"
                + ",GaonRefNo Integer "
                + ",District Text"
                + ",TalukaName Text"
                + ",GatName Text"
                + ",GanName Text"
                + ")";
        db.execSQL(sql);
        tablename = "KaryakartaVibhagani";
        // Seven columns, bound by the KaryakartaVibhagani case in the same order. MatadarSrNoFrom
        // and MatadarSrNoTo are not adjacent: RefNo, DubarNo, Yadibhag and KaryakartaNo sit
        // between them.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "ConstNo Integer"
                + ",MatadarSrNoFrom Integer"
                + ",RefNo Integer "
                + ",DubarNo Integer"
                + ",Yadibhag Integer"
                + ",KaryakartaNo Integer"
                + ",MatadarSrNoTo Integer"
                + ")";
        db.execSQL(sql);
        tablename = "Jat";
        // SrNo is the last of eight columns, so it is filled from the eighth key of each incoming
        // object, not the first.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Name Text"
                + ",VidhansabhaQty Integer"
                + ",VidhansabhaPercent Integer"
                + ",NameEnglish Text"
                + ",Color Text"
                + ",CategoryName Text"
                + ",CategoryNo Integer"
                + ",SrNo Integer "
                + ")";
        db.execSQL(sql);
        tablename = "Hudde";
        // Four columns in the order HuddaName, HuddaNameEnglish, SrNo, RefNo, which the Hudde
        // insert statement follows.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "HuddaName Text"
                + ",HuddaNameEnglish Text"
                + ",SrNo Integer"
                + ",RefNo Integer "
                + ")";
        db.execSQL(sql);
        tablename = "Profession";
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "Name Text"
                + ",SrNo Integer "
                + ")";
        db.execSQL(sql);
        tablename = "Sangatana";
        // Mixed String and Number declarations, all of which give NUMERIC affinity, like the other
        // tables written in this style.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "Name String"
                + ",SrNo Number"
                + ",LNG Number"
                + ",LTD Number"
                + ",XLocation Number"
                + ",YLocation Number"
                + ")";
        db.execSQL(sql);
        tablename = "MatadarFirstYadi";
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + "SrNo Integer"
                + ",HouseNo Text"
                + ",FullName Text"
                + ",Surname Text"
                + ",FirstName Text"
                + ",MiddleName Text"
                + ",Relation Text"
                + ",Sex Text"
                + ",Age Integer"
                + ",Status Text"
                + ",CardNo Text"
                + ",BoothName Text"
                + ",Building Text"
                + ",SectionNo Integer"
                + ",ConstNo Integer"
                + ",YadiBhag Integer"
                + ",DubarNo Integer"
                + ",RefNo Integer "
                + ",DateOfBirth DateTime"
                + ",CAdd1 Text"
                + ",PhoneNo Text"
                + ",AllField Text"
                + ",BuildingSrNo Integer"
                + ",DateOfBirthNotAvailable Integer"
                + ",Vagalni Integer"
                + ",ColourNo Integer"
                + ",ColourName Text"
                + ",Voted Text"
                + ",RefrencePerson Text"
                + ",AlphabataNo Integer"
                + ",CastNo Integer"
                + ",Karyakarta Text"
                + ",DubarVoter Text"
                + ",Selected VARCHAR(10)"
                + ",EnglishFullName Text"
                + ",AddressChanged Text"
                + ",SurnameEnglish Text"
                + ",FirstNameEnglish Text"
                + ",MiddleNameEnglish Text"
                + ",DubarQuantity Integer"
                + ",BhagNo Integer"
                + ",BoothNo Integer"
                + ",Education Text"
                + ",Business Text"
                + ",HouseNoEnglish Text"
                + ",RelationEnglish Text"
                + ",SexEnglish Text"
                + ",BuildingEnglish Text"
                + ",RationCardType Text"
                + ",SocialImpression Text"
                + ",AnnualIncome Integer"
                + ",BloodGroup Text"
                + ",MobileNo Text"
                + ",CastName Text"
                + ",EMailId Text"
                + ",Passport Text"
                + ",FitnessStrength Text"
                + ",MotherTongue Text"
                + ",PhotoPath Text"
                + ",ConstBaseNo Integer"
                + ",YadiBhagBaseNo Integer"
                + ",SrNoBaseNo Integer"
                + ",CAdd1English Text"
                + ",LNG Integer"
                + ",LTD Integer"
                + ",XLocation Integer"
                + ",YLocation Integer"
                + ",NewSectionNo Integer"
                + ",FamilyNo Integer"
                + ",SurnameID Integer"
                + ",SanghatanaNo Integer"
                + ",HuddaNo Integer"
                + ",EducationNo Integer"
                + ",ProfessionNo Integer"
                + ",OtherDetails Text"
                + ",WebUpdation Integer"
                + ",ReCoveryStatus Integer"
                + ",DubarId Integer"
                + ",ModificationID Integer"
                + ",YearID Integer"
                + ",AffPerCnt Integer"
                + ",HOUSENO_New Text"
                + ",Gan_No Integer"
                + ",SectionNoBase Integer"
                + ",Is_Visited Integer"
                + ",Other_Info_1 Text"
                + ",Other_Info_2 Text"
                + ",Gaon Text"
                + ",IsEdited Integer"
                + ",AadharCardNo Integer"
                + ",VoterImagee Blob"
                + ")";

        db.execSQL(sql);
        tablename = "StandardCast";
        // CastID is Number, so a textual ID such as '7' is stored as the integer 7.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "CastName String"
                + ",CastNameEnglish String"
                + ",CastID Number"
                + ")";

        db.execSQL(sql);
        tablename = "Notification";
        // NotificationID is the only UNIQUE column among the tables that insertFast loads, so it
        // is the one case where INSERT OR REPLACE really replaces a row. IsRead starts at 0
        // through its default, because no insert in this class supplies it.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "NotificationID Integer Unique"
                + ",NotificationDate String"
                + ",NotificationDetails Text"
                + ",NotificationTitle Text"
                + ",OrderID Text"
                + ",IsRead int default 0"
                + ")";

        db.execSQL(sql);

        tablename = "SurveyPointable";
        // ID is declared unique, so a plain INSERT of a second row with an existing ID fails with
        // a constraint error.
        sql = "CREATE TABLE IF NOT EXISTS " + tablename + " ("
                + "ID int unique"
                + ",ColorCode Text"
                + ",Point Text"
                + ",OrderID int"
                + ")";

        db.execSQL(sql);

        // Columns may already exist; failures are ignored
        try {
            // Both ALTER statements sit in one try block, so the second runs only when the first
            // succeeds.
            db.execSQL("ALTER TABLE SmsSetting ADD COLUMN WHImage BLOB");
            db.execSQL("ALTER TABLE SmsSetting ADD COLUMN NoShrDate Text ");
        } catch (Exception e) {

        }
        // Seeds SmsSetting with one default row, but only when the id query returns null or an
        // empty string. Because of this check, rerunning onCreate from onUpgrade does not add a
        // second row once one exists.
        try {
            String SmsSettingid= GetData.getsingledata("Select id from SmsSetting");
            Log.e("TAG", "SmsSettingid3: " + SmsSettingid);
            if (SmsSettingid==null || SmsSettingid.equals("")) {

                // The asset image comes back as a String. An empty result selects the insert
                // without WHImage. Any other value is written between single quotes directly into
                // the SQL text as the WHImage literal.
                String WhaImg = AppController.getBitmapFromAssets("whatsappimg.jpg");
                String sqll = "";
                // Example: if the asset read returns "", the first INSERT sets only Details and
                // the fixed NoShrDate, and WHImage stays NULL. Otherwise WHImage is filled and
                // Details gets the longer template.
                if (WhaImg.equals("")){
                    sqll = "INSERT INTO SmsSetting (Details,NoShrDate) values ('#PartNo/ConstNo/WardNo#SrNo#VoterName#Address#BoothName#WhatsappImg$','19-10-2019')";
                }else {
                    sqll = "INSERT INTO SmsSetting (Details,WHImage,NoShrDate) values ('#Election Name#SrNo#PartNo/ConstNo/WardNo#VoterName#BoothName#Address#Candidate Name#WhatsappImg$','"+WhaImg+"','19-10-2019')";

                }
                // This is logged before execSQL runs, so the message appears even when the insert
                // then throws.
                Log.e("TAG", "SmsSettingid3: inserted");
                db.execSQL(sqll);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "SmsSettingid3: " + e.getMessage());
        }
    }

    /**
     * oldVersion and newVersion are not consulted, so every upgrade takes the same path regardless
     * of the versions involved. Example: moving from 6 to 7 with tableName unchanged empties and
     * rebuilds MatadarFirstYadi, while Booth and the other tables keep their rows and old columns.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
        // Dropping first is what lets onCreate rebuild this one table from the current column
        // list. Without the drop, IF NOT EXISTS would keep the old definition.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        // onCreate also reruns the SmsSetting steps. Its id check keeps an existing seed row from
        // being duplicated.
        onCreate(db);
    }

    /**
     * Loads a JSON array into the table named by tableName. As it goes, it adds each row's surname
     * value to the given adapter, and it returns that same adapter. The column list below is in a
     * different order from the CREATE statement, so the incoming objects must yield their keys in
     * exactly this order.
     */
    public ArrayAdapter<String> insertFast(final JSONArray jArray, final ArrayAdapter<String> adapter) {

        // Values map to columns purely by position. The first key returned for an object binds ?1
        // (SurnameEnglish), the second binds ?2 (AllField), and so on to ?91 (AddressChanged).
        // There are 91 columns and 9 × 10 + 1 = 91 placeholders, and any edit must keep the two
        // counts equal.
        String sql = "INSERT OR REPLACE INTO " + tableName + " "
                + "(SurnameEnglish,"
                + "AllField,"
                + "SectionNo,"
                + "YLocation,"
                + "AnnualIncome,"
                + "Building,"
                + "SectionNoBase,"
                + "HouseNo,"
                + "SurnameID,"
                + "MobileNo,"
                + "CardNo,"
                + "ColourNo,"
                + "FirstNameEnglish,"
                + "ReCoveryStatus,"
                + "DubarQuantity,"
                + "DubarVoter,"
                + "LTD,"
                + "ColourName,"
                + "DubarId,"
                + "SrNo,"
                + "Vagalni,"
                + "Sex,"
                + "WebUpdation,"
                + "MotherTongue,"
                + "SrNoBaseNo,"
                + "Voted,"
                + "BuildingSrNo,"
                + "Is_Survey,"
                + "HOUSENO_New,"
                + "Business,"
                + "EnglishFullName,"
                + "LNG,"
                + "SocialImpression,"
                + "Selected,"
                + "Is_Visited,"
                + "PhotoPath,"
                + "DateOfBirthNotAvailable,"
                + "Passport,"
                + "DateOfBirth,"
                + "YadiBhag,"
                + "ConstBaseNo,"
                + "BloodGroup,"
                + "XLocation,"
                + "RefNo,"
                + "ModificationID,"
                + "CAdd1English,"
                + "HouseNoEnglish,"
                + "YadiBhagBaseNo,"
                + "BoothNo,"
                + "Age,"
                + "Other_Info_2,"
                + "BoothName,"
                + "FitnessStrength,"
                + "HuddaNo,"
                + "ProfessionNo,"
                + "EducationNo,"
                + "BuildingEnglish,"
                + "PhoneNo,"
                + "Karyakarta,"
                + "SexEnglish,"
                + "DubarNo,"
                + "FullName,"
                + "BhagNo,"
                + "AadharCardNo,"
                + "FirstName,"
                + "CastName,"
                + "Other_Info_1,"
                + "RationCardType,"
                + "IsEdited,"
                + "MiddleNameEnglish,"
                + "CastNo,"
                + "AffPerCnt,"
                + "YearID,"
                + "Relation,"
                + "AlphabataNo,"
                + "OtherDetails,"
                + "ConstNo,"
                + "Gaon,"
                + "EMailId,"
                + "RefrencePerson,"
                + "CAdd1,"
                + "SanghatanaNo,"
                + "Status,"
                + "NewSectionNo,"
                + "Education,"
                + "FamilyNo,"
                + "MiddleName,"
                + "Gan_No,"
                + "RelationEnglish,"
                + "Surname,"
                + "AddressChanged"
                + " ) VALUES "
                + "(?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?"
                + ")";
        // The first call on a fresh install creates the file and runs onCreate. After a version
        // bump, it runs onUpgrade before returning.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // One transaction, begun in IMMEDIATE mode, covers the whole array. The rows are committed
        // together once at the end instead of once per insert.
        sqLiteDatabase.beginTransactionNonExclusive();
        // The statement is compiled once and reused for every row. Only the bindings change
        // between executions.
        SQLiteStatement stat = sqLiteDatabase.compileStatement(sql);
        try {
            // An empty array skips the loop. The transaction then commits nothing and the adapter
            // comes back unchanged.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // Values are bound in the order of the JSON object's keys
                Iterator<?> keys = json_data.keys();
                // The index restarts at 1 for each object because SQLite parameters are numbered
                // from 1.
                int index = 1;
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Every value is bound as text. getString coerces a JSON number such as 42 to
                    // "42", and the target column's affinity then decides whether it is stored as
                    // a number.
                    stat.bindString(index++, json_data.getString(key));
                    // equalsIgnoreCase matches keys such as "Surname" or "SURNAME" but not
                    // "SurnameEnglish". Each row that has such a key adds one entry, duplicates
                    // included.
                    if (key.equalsIgnoreCase("surname")) {
                        adapter.add(json_data.getString(key));
                    }
                }
                stat.execute();
                // Resetting every parameter to NULL stops a shorter object from inheriting values.
                // Example: if row 1 has 91 keys and row 2 has 90, then without this ?91 would
                // still hold row 1's AddressChanged value. After the reset it is NULL for row 2.
                stat.clearBindings();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // Marking success before endTransaction is what commits the rows. The close then releases
        // the helper's cached handle, and the next getWritableDatabase call reopens it.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        sqLiteDatabase.close();
        return adapter;
    }

    /**
     * Chooses the INSERT OR REPLACE text by exact, case-sensitive table name, then loads the array
     * with the same bind-by-key-order loop as the adapter overload, without touching any adapter.
     * Each case lists its table's columns in the order onCreate first declares them, so objects
     * for that table must yield keys in that order.
     */
    public void insertFast(final JSONArray jArray, final String tablename) {
        String sql = "";
        switch (tablename) {
            case "MatadarFirstYadi":
                // The 91 columns follow the first MatadarFirstYadi definition in onCreate, with 30
                // × 3 + 1 = 91 placeholders. Example: the fourth key of each object fills Surname
                // and the last fills AadharCardNo.
                sql = "INSERT OR REPLACE INTO " + tablename
                        + "( SrNo "
                        + ",HouseNo "
                        + ",FullName "
                        + ",Surname "
                        + ",FirstName "
                        + ",MiddleName "
                        + ",Relation "
                        + ",Sex "
                        + ",Age "
                        + ",Status "
                        + ",CardNo "
                        + ",BoothName "
                        + ",Building "
                        + ",SectionNo "
                        + ",ConstNo "
                        + ",YadiBhag "
                        + ",DubarNo "
                        + ",RefNo "
                        + ",DateOfBirth "
                        + ",CAdd1 "
                        + ",PhoneNo "
                        + ",AllField "
                        + ",BuildingSrNo "
                        + ",DateOfBirthNotAvailable "
                        + ",Vagalni "
                        + ",ColourNo "
                        + ",ColourName "
                        + ",Voted "
                        + ",RefrencePerson "
                        + ",AlphabataNo "
                        + ",CastNo "
                        + ",Karyakarta "
                        + ",DubarVoter "
                        + ",Selected "
                        + ",EnglishFullName "
                        + ",AddressChanged "
                        + ",SurnameEnglish "
                        + ",FirstNameEnglish "
                        + ",MiddleNameEnglish "
                        + ",DubarQuantity "
                        + ",BhagNo "
                        + ",BoothNo "
                        + ",Education "
                        + ",Business "
                        + ",HouseNoEnglish "
                        + ",RelationEnglish "
                        + ",SexEnglish "
                        + ",BuildingEnglish "
                        + ",RationCardType "
                        + ",SocialImpression "
                        + ",AnnualIncome "
                        + ",BloodGroup "
                        + ",MobileNo "
                        + ",CastName "
                        + ",EMailId "
                        + ",Passport "
                        + ",FitnessStrength "
                        + ",MotherTongue "
                        + ",PhotoPath "
                        + ",ConstBaseNo "
                        + ",YadiBhagBaseNo "
                        + ",SrNoBaseNo "
                        + ",CAdd1English "
                        + ",LNG "
                        + ",LTD "
                        + ",XLocation "
                        + ",YLocation "
                        + ",NewSectionNo "
                        + ",FamilyNo "
                        + ",SurnameID "
                        + ",SanghatanaNo "
                        + ",HuddaNo "
                        + ",EducationNo "
                        + ",ProfessionNo "
                        + ",OtherDetails "
                        + ",WebUpdation "
                        + ",ReCoveryStatus "
                        + ",DubarId "
                        + ",ModificationID "
                        + ",YearID "
                        + ",AffPerCnt "
                        + ",HOUSENO_New "
                        + ",Gan_No "
                        + ",SectionNoBase "
                        + ",Is_Visited "
                        + ",Other_Info_1 "
                        + ",Other_Info_2 "
                        + ",Is_Survey "
                        + ",Gaon "
                        + ",IsEdited "
                        + ",AadharCardNo"
                        + ")  VALUES "
                        + "(?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?,?,?,"
                        + "?)";
                break;
            case "AllAlphabateSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Alphabate "
                        + ",AlphabateEnglish "
                        + ",ConstNo "
                        + ",Yadibhag "
                        + ",TotalVoter "
                        + ",RefNo"
                        + ")"
                        + " VALUES "
                        + "(?,?,?,?,?," +
                        "?)";
                break;
            case "AllDubarVoterSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "ConstNo "
                        + ",Yadibhag "
                        + ",SrNo "
                        + ",Fullname "
                        + ",EnglishFullname "
                        + ",RefNo "
                        + ",TotalVoter "
                        + ",Sex "
                        + ",Age "
                        + ",SectionNo "
                        + ",SexEnglish "
                        + ",DubarId"
                        + ")"
                        + " VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,?"
                        + ")";
                break;
            case "AllFamilyReportSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "(" +
                        "Surname " +
                        ",SurnameEnglish " +
                        ",Building " +
                        ",HouseNo " +
                        ",HouseNoEnglish " +
                        ",ConstNo " +
                        ",Yadibhag " +
                        ",BuildingEnglish " +
                        ",TotalVoter " +
                        ",SectionNo " +
                        ",FamilyID " +
                        ",RefNo "
                        + ")"
                        + " VALUES "
                        + "(?,?,?,?,?"
                        + ",?,?,?,?"
                        + ",?,?,?"
                        + ")";
                break;
            case "AllHouseNoSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "HouseNo "
                        + ",HouseNoEnglish "
                        + ",TotalVoter "
                        + ",ConstNo "
                        + ",Yadibhag "
                        + ",RefNo"
                        + ")"
                        + " VALUES "
                        + "(?,?,?"
                        + ",?,?,?"
                        + ")";
                break;
            case "AllSurnameSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Surname "
                        + ",TotalMatadar "
                        + ",SurnameEnglish "
                        + ",ConstNo "
                        + ",Yadibhag "
                        + ",RefNo "
                        + ",SurNameID "
                        + ")"
                        + " VALUES "
                        + "("
                        + "?,?,?"
                        + ",?,?,?,?"
                        + ")";
                break;
            case "SectionwiseAddressSummery":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "ConstNo "
                        + ",Yadibhag "
                        + ",SectionNo "
                        + ",Building "
                        + ",RefNo "
                        + ",BuildingEnglish "
                        + ",TotalVoter "
                        + ",BeforeChange "
                        + ",AfterChange "
                        + ",NPorGP "
                        + ",NPorTalukaNo "
                        + ",GPorWardNo "
                        + ",BoothName "
                        + ",BoothNameEnglish "
                        + ",BoothNo "
                        + ",GaonName "
                        + ",OrigionalConstNo "
                        + ",OrigionalYadibhag "
                        + ",OrigionalSectionNo "
                        + ",Gan_No "
                        + ")"
                        + " VALUES "
                        + "("
                        + "?,?,?,?,?"
                        + ",?,?,?,?,?"
                        + ",?,?,?,?,?"
                        + ",?,?,?,?,?"
                        + ")";
                break;
            case "Bhag":
                // The extra blank string after SrNo only adds whitespace to the SQL. The six
                // columns still match the six placeholders.
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Name "
                        + ",SrNo "
                        + " "
                        + ",NameEnglish "
                        + ",LTD "
                        + ",LNG"
                        + ",Area_Border"
                        + ")"
                        + " VALUES "
                        + "("
                        + "?,?,"
                        + "?,?,?,?"
                        + ")";
                break;
            case "Booth":
                // The 51 placeholders are grouped unevenly: 7, 6, 6, 7, 7, 7, 7 and 4. When adding
                // or removing a column, recount this total against the column list, not the line
                // shape.
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "SrNo "
                        + ",ConstNo "
                        + ",BoothMaleTotal "
                        + ",BoothFemaleTotal "
                        + ",BoothTotal "
                        + ",Taluka "
                        + ",Gaon "
                        + ",Name "
                        + ",XLocation "
                        + ",YLocation "
                        + ",ColourNo1 "
                        + ",ColourNo2 "
                        + ",ColourNo3 "
                        + ",ColourNo4 "
                        + ",ColourNo5 "
                        + ",ColourVibhaganiType "
                        + ",RefNo "
                        + ",ActualVoting "
                        + ",VotingPercentage "
                        + ",ColourNoG1 "
                        + ",ColourNoG2 "
                        + ",ColourNoG3 "
                        + ",ColourNoG4 "
                        + ",ColourNoG5 "
                        + ",ColourNoV1 "
                        + ",ColourNoV2 "
                        + ",ColourNoV3 "
                        + ",ColourNoV4 "
                        + ",ColourNoV5 "
                        + ",BhagName "
                        + ",BhagNo "
                        + ",Party1 "
                        + ",Party2 "
                        + ",Party3 "
                        + ",Party4 "
                        + ",Party5 "
                        + ",Party6 "
                        + ",TotalVoting "
                        + ",Vagalni "
                        + ",GaonNo "
                        + ",LNG "
                        + ",LTD "
                        + ",NPorGP "
                        + ",NPorTalukaName "
                        + ",NPorTalukaNo "
                        + ",GPorWardName "
                        + ",GPorWardNo "
                        + ",BoothNameEnglish "
                        + ",District "
                        + ",BoothNo "
                        + ",Booth_Border"
                        + ")"
                        + " VALUES "
                        + "("
                        + "?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?"
                        + ",?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?"
                        + ",?,?,?,?"
                        + ")";
                break;
            case "KaryakartaMaster":
                // Thirty-two columns against placeholder groups of 11, 11 and 10.
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Name "
                        + ",Add1 "
                        + ",Add2 "
                        + ",Email "
                        + ",MobNo1 "
                        + ",MobNo2 "
                        + ",GaonNo "
                        + ",Taluka "
                        + ",District "
                        + ",VSabha "
                        + ",CircleNo "
                        + ",Photo "
                        + ",SangatanaNo "
                        + ",ConstNo "
                        + ",Yadibhag "
                        + ",VoterSrNo "
                        + ",SrNo "
                        + ",Karyakarta "
                        + ",Profession "
                        + ",Hudda "
                        + ",Education "
                        + ",TotalBooths "
                        + ",TotalVoters "
                        + ",LNG "
                        + ",LTD "
                        + ",XLocation "
                        + ",YLocation "
                        + ",NameEnglish "
                        + ",IsGovOfficer "
                        + ",Entry_Date "
                        + ",BhagNo "
                        + ",Under_ActNo"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?,?"
                        + ")";
                break;
            case "Color_Master":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "ID "
                        + ",Details "
                        + ",Seq"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,?"
                        + " )";
                break;
            case "Constituency":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "ConstituencyName "
                        + ",ConstituencyNo "
                        + ",ConstNameEnglish "
                        + ",RefNo "
                        + ",LTD "
                        + ",LNG "
                        + ",Const_Border "
                        + ",Zoom_Level"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,?,?,?,?,?,?"
                        + ")";
                break;
            case "Education":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "EducationName "
                        + ",EducationID"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?"
                        + ")";
                break;
            case "GaonMaster":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "GaonName "
                        + ",GaonRefNo  "
                        + ",District "
                        + ",TalukaName "
                        + ",GatName "
                        + ",GanName"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,"
                        + "?,?,?,?"
                        + ")";
                break;
            case "KaryakartaVibhagani":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "ConstNo "
                        + ",MatadarSrNoFrom "
                        + ",RefNo "
                        + ",DubarNo "
                        + ",Yadibhag "
                        + ",KaryakartaNo "
                        + ",MatadarSrNoTo"
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,"
                        + "?,?,?,"
                        + "?,?"
                        + ")";
                break;
            case "Jat":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Name "
                        + ",VidhansabhaQty "
                        + ",VidhansabhaPercent "
                        + ",NameEnglish "
                        + ",Color "
                        + ",CategoryName "
                        + ",CategoryNo "
                        + ",SrNo "
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,?"
                        + ",?,?,?"
                        + ",?,?"
                        + ")";
                break;
            case "Hudde":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "HuddaName "
                        + ",HuddaNameEnglish "
                        + ",SrNo"
                        + ",RefNo "
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?"
                        + ",?,?"
                        + ")";
                break;
            case "Profession":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Name "
                        + ",SrNo "
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?"
                        + ")";
                break;
            case "Sangatana":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "Name "
                        + ",SrNo "
                        + ",LNG "
                        + ",LTD "
                        + ",XLocation "
                        + ",YLocation "
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?"
                        + ",?,?,?,?"
                        + ")";
                break;
            case "StandardCast":
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + "CastName "
                        + ",CastNameEnglish "
                        + ",CastID "
                        + ")   "
                        + " VALUES "
                        + "("
                        + "?,?,?"
                        + ")";
                break;

            case "Notification":
                // IsRead is left out, and REPLACE deletes the conflicting row before inserting.
                // Example: notification 5 already marked IsRead = 1 comes back with IsRead 0 when
                // it is loaded again.
                sql = "INSERT OR REPLACE INTO " + tablename + "("
                        + " NotificationID "
                        + " ,NotificationDate "
                        + ",NotificationDetails "
                        + ",NotificationTitle "
                        + ",OrderID "
                        + " )   "
                        + " VALUES "
                        + "("
                        + "?,?,?,?,?"
                        + ")";
                break;

        }
        // From here on, the flow is the same as the adapter overload: one IMMEDIATE transaction
        // and one compiled statement reused for every row of the array.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransactionNonExclusive();
        SQLiteStatement stat = sqLiteDatabase.compileStatement(sql);
        try {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // Values are bound in the order of the JSON object's keys
                Iterator<?> keys = json_data.keys();
                int index = 1;
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Values bind by position. Example: for Color_Master, an object whose keys
                    // iterate as ID, Details, Seq fills the columns correctly, while Details, ID,
                    // Seq would swap the first two.
                    stat.bindString(index++, json_data.getString(key));
                }
                stat.execute();
                stat.clearBindings();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        sqLiteDatabase.close();
    }

    /**
     * Inserts rowsNumber generated rows into the table named by tableName, one insert call per row
     * with no surrounding transaction, so each row commits separately. A rowsNumber of zero or
     * less inserts nothing. Row i gets "Name # i" and "Description # i"; for example, i = 3 yields
     * "Name # 3".
     */
    public void insertNormal(final int rowsNumber) {
        try {
            final SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            for (int i = 1; i <= rowsNumber; i++) {
                final ContentValues contentValues = new ContentValues();
                // field name, field value
                contentValues.put(fieldObjectName, "Name # " + i);
                // field name, field value
                contentValues.put(fieldObjectDescription, "Description # " + i);
                sqLiteDatabase.insert(tableName, null, contentValues);
            }
            // The close is reached only when the loop finishes. An exception skips it and goes to
            // the printStackTrace below.
            sqLiteDatabase.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row of the table named by tableName while keeping the table and its columns.
     * No other table is touched.
     */
    public void deleteRecords() {
        final SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + tableName);
        sqLiteDatabase.close();
    }

    /**
     * count(*) always returns exactly one row, so moveToFirst succeeds and getInt(0) is the row
     * count, which is 0 for an empty table. A writable handle is requested, so this call can also
     * trigger onCreate or onUpgrade. The cursor is closed before the database handle.
     */
    public int countRecords() {
        final SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        final Cursor cursor = sqLiteDatabase.rawQuery("SELECT count(*) from " + tableName, null);
        cursor.moveToFirst();
        final int count = cursor.getInt(0);
        cursor.close();
        sqLiteDatabase.close();
        return count;
    }
}
