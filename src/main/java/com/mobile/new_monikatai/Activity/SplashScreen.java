/*
 * Runs the app's launch screen. onCreate loads the saved user details and a splash image from the
 * local SQLite database, and builds the whole schema when the first query throws. After a
 * two-second delay it requests runtime permissions, then runs a background storage check whose
 * status decides the route: a block check, a local data copy, registration, the search list or the
 * main screen. The steps share static fields in Constants (UserName, UserPhone, OrderId, AppStat,
 * file_type), which earlier steps fill and later ones read. The progress field is shared by the
 * two AsyncTasks and is dismissed by whichever step runs next.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The call order is fixed by the code: onCreate, then start, then onRequestPermissionsResult (or
 * directly checkavailablesize), then isblocked, launchSelection or DownloadLocalData, then
 * downloadDataFromLocal. Each end point starts the next activity and finishes this one, or shows a
 * dialog whose button finishes it.
 */
public class SplashScreen extends Activity {
        private ImageView imgVive;
        /**
         * Shared spinner. checkavailablesize and DownloadLocalData each assign a new dialog here,
         * so only the most recently created one can still be dismissed through this field.
         */
        private ProgressDialog progress;
        /**
         * Request code passed to requestPermissions in start; onRequestPermissionsResult does not
         * compare requestCode with it.
         */
        int PERMISSION_ALL = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash_screen);
            imgVive=(ImageView) findViewById(R.id.imgSearch);

            try{

                // If UserDetails does not exist yet, as on a fresh install, rawQuery throws and
                // the catch below builds the schema. This first query doubles as the "is the
                // database set up" probe.
                SQLiteDatabase bd= DatabaseManagement.initDatabase();

                Cursor cur=bd.rawQuery("Select UserName,UserPhone,OrderNo from UserDetails",null);

                // Only the first row is read. With an empty table the Constants fields keep
                // whatever values they already held.
                if(cur.moveToNext()){

                    Constants.UserName=cur.getString(0);
                    Constants.UserPhone=cur.getString(1);
                    Constants.OrderId=cur.getString(2);
                }

            }
            catch (Exception ex)
            {
                // Any failure in the block above ends up here, not only a missing table, so
                // CreateDB must tolerate running against an existing schema. It does this through
                // IF NOT EXISTS and swallowed exceptions.
                CreateDB();
            }
            try {
                // String concatenation turns a null OrderId into the literal text "null", giving
                // "null.jpg".
                String img_name = Constants.OrderId +".jpg";

                // The first row of operatingsettings gives the stored splash image (cust_img) and
                // the window title (UmedvarEnglish).
                Cursor cur = DatabaseManagement.initDatabase().rawQuery("select cust_img,UmedvarEnglish from operatingsettings", null);
                if (cur != null) {

                    if (cur.moveToNext()) {
                        byte[] outImage = cur.getBlob(0);
                        setTitle(cur.getString(1));
                        // Image precedence: a stored blob wins. Without one, nothing is set when
                        // isRajniti is true, so the layout default stays. Otherwise isSurvey picks
                        // the bundled surveyspl image, and if it is false Glide fetches a remote
                        // image named after the order id.
                        if (outImage != null) {
                            // BitmapFactory.decodeByteArray returns null for bytes it cannot
                            // decode, and setImageBitmap(null) then leaves the view empty rather
                            // than falling back.
                            Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);

                            imgVive.setImageBitmap(theImage);

                        } else {

                            if (!Constants.isRajniti) {
                                    if (Constants.isSurvey) {
                                        imgVive.setImageResource(R.mipmap.surveyspl);
                                    } else {
                                        // DiskCacheStrategy.ALL keeps both the downloaded and the
                                        // transformed image on disk, so later launches can show
                                        // the splash without a network fetch.
                                        Glide.with(AppController.c).load("http://services.vendor.example/dbcreate/splashimages/" + img_name.trim()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgVive);

                                    }

                                }

                        }


                    }
                } else {
                    // A null cursor gets the same survey fallback as a missing blob, but without
                    // the remote fetch branch.
                    if (!Constants.isRajniti) {
                            if (Constants.isSurvey) {
                                imgVive.setImageResource(R.mipmap.surveyspl);

                            }
                        }

                }

            } catch (Exception ex) {
                // Covers failures such as a missing operatingsettings table, which can happen
                // right after CreateDB was skipped or failed part way.
                Log.e("Image", "Image Not Found" + ex.getMessage());
                if (!Constants.isRajniti) {
                    if (Constants.isSurvey) {
                        imgVive.setImageResource(R.mipmap.surveyspl);

                    }
                }

            }
            // Runs whatever happened with the image, so permission handling and routing never
            // depend on the splash image loading.
            start();

        }

        /**
         * Writes the bitmap as a quality-100 JPEG named splash_<OrderId>.jpg in a Rajyakarta
         * folder under public Pictures, then asks the media scanner to index it. It returns the
         * absolute path, or null when the folder could not be created.
         */
        private String saveImage(Bitmap myBitmap) {
        String path = null;

            String file_name="splash_"+Constants.OrderId+".jpg";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/Rajyakarta");
            boolean success = true;
            // mkdirs also creates missing parent folders. Its false result is the only thing that
            // makes the method return null.
            if (!file.exists()) {
                success = file.mkdirs();
            }
            if (success) {

                File imageFile = new File(file, file_name);
                // The path is assigned before the write, so a failed compress or open still
                // returns it, and galleryAddPic still runs for it.
                path = imageFile.getAbsolutePath();
                try {
                    FileOutputStream    outStream = new FileOutputStream(imageFile);

                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                    outStream.close();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                galleryAddPic(path);
            }
            return path;
        }

        /**
         * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the picture shows up in
         * gallery apps without waiting for a full media scan.
         */
        private void galleryAddPic(String path) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        }
        /**
         * Builds the schema in three stages. First come the tables, seeds and unique indexes in
         * one try, then column additions through updateTable in a second try, then GetAllCount.
         * Every exception is swallowed, so the method never reports failure. Stage one stops at
         * its first failing statement, so statements added late in that block may silently not run
         * on a database that already has part of the schema.
         */
        public void CreateDB()
    {
        try {
            SQLiteDatabase myDataBase = DatabaseManagement.initDatabase();
       try {
           // AppStat and isOnline default to 0 here. launchSelection and checkavailablesize read
           // them to decide between registration and the other screens.
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS OperatingSettings(ID Integer,NameOfContestant Text,Version Integer,CDKey Integer,Password Text,Nivadnuk Text,Yadi Text,Vishwas Integer,UserPassword Text,UpdatedUpTo DateTime,FileType Integer,TotalMale Integer,TotalFemale Integer,TotalVoters Integer,TotalVagalni Integer,Umedvar Text,UmedvarEnglish Text,Sender Text,SelectedVoterSrNo Integer,SelectedVoterConstNo Text,SelectedVoterYadiBhag Integer,IdentityNo Text,GreenVoters Integer,BlueVoters Integer,YellowVoters Integer,RedVoters Integer,ColorImg Integer,SelectedVoterSurNameEnglish Text,SelectedVoterBuilding Text,SelectedVoterHouseNo Text,SelectedKaryakartaRefNo Integer,SolutionID Integer,MasterPassword Text,WebUpdationUpTo Integer,ElePartyNmEng Text,Symbol Text,Gaon Text,Taluka Text,DataUpdationOn Text,Dbrcount_In_Currntdb Integer,Dbrcount_In_Constituency Integer,ConstNo Integer,ConstName Text,ElePartyNm Text,SMSSenderID Text,SMSAuthKey Text,ActivateDate DateTime,DefaultLang Integer,CheckIs_SameDB Text,Extra1 Text,Extra2 Text,Extra3 Text,Extra4 Text,ExtraInt1 Integer,ExtraInt2 Integer,ExtraInt3 Integer,ExtraInt4 Integer,Excel_Printing Integer,Reg_Free Integer,isEdit INTEGER Default 0,UserName TEXT,UserPhoneNo TEXT,AppStat INTEGER DEFAULT 0,isOnline INTEGER DEFAULT 0)");
           // MatadarFirstYadi is defined twice in this block. This first definition is the one
           // that takes effect, since the later CREATE at 206 is IF NOT EXISTS and does nothing
           // once this succeeds. Column changes therefore only matter in this statement.
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS MatadarFirstYadi (SrNo Number,HouseNo String,FullName String default '',Surname String,FirstName String,MiddleName String,Relation String,Sex String,Age Number,Status String default '',CardNo String,BoothName String default '',Building String default '',SectionNo Number,ConstNo Number,YadiBhag Number,DubarNo Number,RefNo Number,DateOfBirth DateTime default '1/1/2011',CAdd1 String default '',PhoneNo String,AllField String default '',BuildingSrNo Number default 0,DateOfBirthNotAvailable Number default 1,Vagalni Number default 0,ColourNo Number,ColourName String default '',Voted String default '',RefrencePerson String default '',AlphabataNo Number default 0,CastNo Number,Karyakarta String default '',DubarVoter String ,Selected String default '',EnglishFullName String default '',AddressChanged String default '',SurnameEnglish String,FirstNameEnglish String,MiddleNameEnglish String,DubarQuantity Number,BhagNo Number default '',BoothNo Number,Education String default '',Business String default '',HouseNoEnglish String,RelationEnglish String,SexEnglish String,BuildingEnglish String default '',RationCardType String default '',SocialImpression String default '',AnnualIncome Number default 0,BloodGroup String default '',MobileNo String,CastName String default '',EMailId String default '',Passport String default '.',FitnessStrength String default '',MotherTongue String default '',PhotoPath String default '',ConstBaseNo Number,YadiBhagBaseNo Number,SrNoBaseNo Number,CAdd1English String default '',LNG Number default '',LTD Number default '',XLocation Number default '',YLocation Number default '',NewSectionNo Number default 0,FamilyNo Number default 0,SurnameID Number,SanghatanaNo Number default 0,HuddaNo Number default 0,EducationNo Number default 0,ProfessionNo Number default 0,OtherDetails String default '',WebUpdation Number default '',ReCoveryStatus Number default '',DubarId Number,ModificationID Number default 0,YearID Number default 3,AffPerCnt Number default '',HOUSENO_New String,Gan_No Number default 0,SectionNoBase Number default '',Is_Visited Number default '',Other_Info_1 String default '',Other_Info_2 String default '',Is_Survey Number default '',Gaon String default '',IsEdited Number default '',AadharCardNo String default '' )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS AllAlphabateSummery(Alphabate Text,AlphabateEnglish Text,ConstNo Integer,Yadibhag Integer,TotalVoter Integer,RefNo Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS AllDubarVoterSummery(ConstNo Integer,Yadibhag Integer,SrNo Integer,Fullname Text,EnglishFullname Text,RefNo Integer ,TotalVoter Integer,Sex Text,Age Integer,SectionNo Integer,SexEnglish Text,DubarId Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS AllFamilyReportSummery(Surname Text,SurnameEnglish Text,Building Text,HouseNo Text,HouseNoEnglish Text,ConstNo Integer,Yadibhag Integer,BuildingEnglish Text,TotalVoter Integer,SectionNo Integer,FamilyID Integer,RefNo Integer )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS AllHouseNoSummery(HouseNo Text,HouseNoEnglish Text,TotalVoter Integer,ConstNo Integer,Yadibhag Integer,RefNo Integer  )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS AllSurnameSummery(Surname Text,TotalMatadar Integer,SurnameEnglish Text,ConstNo Integer,Yadibhag Integer,RefNo Integer  ,SurNameID Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS SectionwiseAddressSummery(ConstNo Integer,Yadibhag Integer,SectionNo Integer,Building Text,RefNo Integer ,BuildingEnglish Text,TotalVoter Integer,BeforeChange Integer,AfterChange Integer,NPorGP Integer,NPorTalukaNo Integer,GPorWardNo Integer,BoothName Text,BoothNameEnglish Text,BoothNo Text,GaonName Text,OrigionalConstNo Integer,OrigionalYadibhag Integer,OrigionalSectionNo Integer,Gan_No Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Bhag(Name Text,SrNo Integer ,NameEnglish Text,LTD Text,LNG TEXT,Area_Border TEXT)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Booth(SrNo Integer,ConstNo Integer,BoothMaleTotal Integer,BoothFemaleTotal Integer,BoothTotal Integer,Taluka Text,Gaon Text,Name Text,XLocation Integer,YLocation Integer,ColourNo1 Integer,ColourNo2 Integer,ColourNo3 Integer,ColourNo4 Integer,ColourNo5 Integer,ColourVibhaganiType Integer,RefNo Integer ,ActualVoting Integer,VotingPercentage Integer,ColourNoG1 Integer,ColourNoG2 Integer,ColourNoG3 Integer,ColourNoG4 Integer,ColourNoG5 Integer,ColourNoV1 Integer,ColourNoV2 Integer,ColourNoV3 Integer,ColourNoV4 Integer,ColourNoV5 Integer,BhagName Text,BhagNo Integer,Party1 Integer,Party2 Integer,Party3 Integer,Party4 Integer,Party5 Integer,Party6 Integer,TotalVoting Integer,Vagalni Integer,GaonNo Integer,LNG Integer,LTD Integer,NPorGP Integer,NPorTalukaName Text,NPorTalukaNo Integer,GPorWardName Text,GPorWardNo Integer,BoothNameEnglish Text,District Text,BoothNo Text,Booth_Border TEXT)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS KaryakartaMaster(Name Text,Add1 Text,Add2 Text,Email Text,MobNo1 Text,MobNo2 Text,GaonNo Text,Taluka Text,District Text,VSabha Text,CircleNo Integer,Photo Text,SangatanaNo Integer,ConstNo Integer,Yadibhag Integer,VoterSrNo Integer,SrNo Integer ,Karyakarta Integer,Profession Text,Hudda Text,Education Text,TotalBooths Integer,TotalVoters Integer,LNG Integer,LTD Integer,XLocation Integer,YLocation Integer,NameEnglish Text,IsGovOfficer Integer,Entry_Date DateTime,BhagNo Integer,Under_ActNo Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Color_Master (ID Number,Details String,Seq Number)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Constituency (ConstituencyName String,ConstituencyNo Number,ConstNameEnglish String,RefNo Number,LTD Number,LNG Number,Const_Border String,Zoom_Level text)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Education(EducationName Text,EducationID Integer )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS GaonMaster(GaonName Text,GaonRefNo Integer  ,District Text,TalukaName Text,GatName Text,GanName Text)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS KaryakartaVibhagani(ConstNo Integer,MatadarSrNoFrom Integer,RefNo Integer ,DubarNo Integer,Yadibhag Integer,KaryakartaNo Integer,MatadarSrNoTo Integer)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Jat(Name Text,VidhansabhaQty Integer,VidhansabhaPercent Integer,NameEnglish Text,Color Text,CategoryName Text,CategoryNo Integer,SrNo Integer )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Hudde(HuddaName Text,HuddaNameEnglish Text,SrNo Integer,RefNo Integer )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Profession(Name Text,SrNo Integer )");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Sangatana (Name String,SrNo Number,LNG Number,LTD Number,XLocation Number,YLocation Number)");
           // Has no effect after the earlier MatadarFirstYadi statement succeeds; its extra
           // VoterImagee column is not created by this line.
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS MatadarFirstYadi(SrNo Integer,HouseNo Text,FullName Text,Surname Text,FirstName Text,MiddleName Text,Relation Text,Sex Text,Age Integer,Status Text,CardNo Text,BoothName Text,Building Text,SectionNo Integer,ConstNo Integer,YadiBhag Integer,DubarNo Integer,RefNo Integer ,DateOfBirth DateTime,CAdd1 Text,PhoneNo Text,AllField Text,BuildingSrNo Integer,DateOfBirthNotAvailable Integer,Vagalni Integer,ColourNo Integer,ColourName Text,Voted Text,RefrencePerson Text,AlphabataNo Integer,CastNo Integer,Karyakarta Text,DubarVoter Text,Selected VARCHAR(10),EnglishFullName Text,AddressChanged Text,SurnameEnglish Text,FirstNameEnglish Text,MiddleNameEnglish Text,DubarQuantity Integer,BhagNo Integer,BoothNo Integer,Education Text,Business Text,HouseNoEnglish Text,RelationEnglish Text,SexEnglish Text,BuildingEnglish Text,RationCardType Text,SocialImpression Text,AnnualIncome Integer,BloodGroup Text,MobileNo Text,CastName Text,EMailId Text,Passport Text,FitnessStrength Text,MotherTongue Text,PhotoPath Text,ConstBaseNo Integer,YadiBhagBaseNo Integer,SrNoBaseNo Integer,CAdd1English Text,LNG Integer,LTD Integer,XLocation Integer,YLocation Integer,NewSectionNo Integer,FamilyNo Integer,SurnameID Integer,SanghatanaNo Integer,HuddaNo Integer,EducationNo Integer,ProfessionNo Integer,OtherDetails Text,WebUpdation Integer,ReCoveryStatus Integer,DubarId Integer,ModificationID Integer,YearID Integer,AffPerCnt Integer,HOUSENO_New Text,Gan_No Integer,SectionNoBase Integer,Is_Visited Integer,Other_Info_1 Text,Other_Info_2 Text,Gaon Text,IsEdited Integer,AadharCardNo Integer,VoterImagee Blob)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS StandardCast (CastName String,CastNameEnglish String,CastID Number)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS Notification (NOtificationID Integer Unique,NotificationDate String,NotificationDetails Text,NotificationTitle Text,OrderID Text,IsRead int default 0)");
           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS SurveyPointable (ID int unique,ColorCode Text,Point Text,OrderID int)");

           myDataBase.execSQL("CREATE TABLE if not exists VoterImgs (JPGIMAGE BLOB,AC_NO Number,PART_NO Number,SLNOINPART Number)");


           myDataBase.execSQL("CREATE TABLE IF NOT EXISTS SmsSetting(ID INTEGER Primary key,Details Text,Image BLOB)");
           // Android's SQLiteDatabase keeps the locale in android_metadata. Deleting and then
           // inserting leaves exactly one en_us row, however many times CreateDB runs.
           myDataBase.execSQL("CREATE TABLE if not exists android_metadata (locale TEXT)");
           myDataBase.execSQL("delete from android_metadata");
           myDataBase.execSQL("insert into android_metadata values ('en_us');");

           // ALTER TABLE ADD COLUMN fails when the column already exists. Because the three
           // statements share one try, a failure on WHImage skips NoShrDate and SelectCriteria as
           // well.
           try {
               myDataBase.execSQL("ALTER TABLE SmsSetting ADD COLUMN WHImage BLOB");
               myDataBase.execSQL("ALTER TABLE SmsSetting ADD COLUMN NoShrDate Text ");
               myDataBase.execSQL("ALTER TABLE SmsSetting ADD COLUMN SelectCriteria Text");

           } catch (Exception ex) {

           }

           try {
               // Seeds one default SmsSetting row only when the table has no id yet, treating both
               // null and an empty string as "no row". Repeated runs therefore do not stack
               // duplicate templates.
               String id = GetData.getsingledata("Select id from SmsSetting");
               Log.e("TAG", "SmsSettingid3: " + id);
               if (id == null || id.equals("")) {
                   // An empty return value selects the shorter template without WHImage. Any other
                   // value is written into the WHImage column as a quoted SQL literal.
                   String imgPath = AppController.getBitmapFromAssets("whatsappimg.jpg");
                   String str = "";
                   if (imgPath.equals("")) {
                       str = "INSERT INTO SmsSetting (Details,NoShrDate) values ('#PartNo/ConstNo/WardNo#SrNo#VoterName#Address#BoothName#WhatsappImg$','19-10-2019')";
                   } else {
                       str = "INSERT INTO SmsSetting (Details,WHImage,NoShrDate) values ('#Election Name#SrNo#PartNo/ConstNo/WardNo#VoterName#BoothName#Address#Candidate Name#WhatsappImg$','" + imgPath + "','19-10-2019')";
                   }

                   Log.e("TAG", "SmsSettingid3: inserted");
                   myDataBase.execSQL(str);
               }

           } catch (Exception anee) {
               anee.printStackTrace();
               Log.e("TAG", "SmsSettingid3: " + anee.getMessage());
           }



           // None of these indexes uses IF NOT EXISTS. On a database that already has them, this
           // first statement throws and every index after it is skipped, which the empty catch
           // hides. In SQLite, NULLs count as distinct in a unique index, so two rows that are
           // identical except for NULL columns are both accepted.
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index1 ON MatadarFirstYadi (SrNo ,HouseNo ,FullName ,Surname ,FirstName ,MiddleName ,Relation ,Sex ,Age ,Status ,CardNo ,BoothName ,Building ,SectionNo ,ConstNo ,YadiBhag ,DubarNo ,RefNo ,DateOfBirth ,CAdd1 ,PhoneNo ,AllField ,BuildingSrNo ,DateOfBirthNotAvailable ,Vagalni ,ColourNo ,ColourName ,Voted ,RefrencePerson ,AlphabataNo ,CastNo ,Karyakarta ,DubarVoter ,Selected ,EnglishFullName ,AddressChanged ,SurnameEnglish ,FirstNameEnglish ,MiddleNameEnglish ,DubarQuantity ,BhagNo ,BoothNo ,Education ,Business ,HouseNoEnglish ,RelationEnglish ,SexEnglish ,BuildingEnglish ,RationCardType ,SocialImpression ,AnnualIncome ,BloodGroup ,MobileNo ,CastName ,EMailId ,Passport ,FitnessStrength ,MotherTongue ,PhotoPath ,ConstBaseNo ,YadiBhagBaseNo ,SrNoBaseNo ,CAdd1English ,LNG ,LTD ,XLocation ,YLocation ,NewSectionNo ,FamilyNo ,SurnameID ,SanghatanaNo ,HuddaNo ,EducationNo ,ProfessionNo ,OtherDetails ,WebUpdation ,ReCoveryStatus ,DubarId ,ModificationID ,YearID ,AffPerCnt ,HOUSENO_New ,Gan_No ,SectionNoBase ,Is_Visited ,Other_Info_1 ,Other_Info_2 ,Is_Survey ,Gaon ,IsEdited ,AadharCardNo  ) ");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index2 ON AllAlphabateSummery  (Alphabate ,AlphabateEnglish ,ConstNo ,Yadibhag ,TotalVoter ,RefNo  ) ");
           myDataBase.execSQL("CREATE  UNIQUE INDEX locations_index3 ON  AllDubarVoterSummery(ConstNo ,Yadibhag ,SrNo ,Fullname ,EnglishFullname ,RefNo ,TotalVoter ,Sex ,Age ,SectionNo ,SexEnglish ,DubarId )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index4 on AllFamilyReportSummery(Surname ,SurnameEnglish ,Building ,HouseNo ,HouseNoEnglish ,ConstNo ,Yadibhag ,BuildingEnglish ,TotalVoter ,SectionNo ,FamilyID ,RefNo )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index5 on AllHouseNoSummery(HouseNo ,HouseNoEnglish ,TotalVoter ,ConstNo ,Yadibhag ,RefNo)");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index6 on AllSurnameSummery(Surname ,TotalMatadar ,SurnameEnglish ,ConstNo ,Yadibhag ,RefNo,SurNameID )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index7 on SectionwiseAddressSummery(ConstNo ,Yadibhag ,SectionNo ,Building ,RefNo  ,BuildingEnglish ,TotalVoter ,BeforeChange ,AfterChange ,NPorGP ,NPorTalukaNo ,GPorWardNo ,BoothName ,BoothNameEnglish ,BoothNo ,GaonName ,OrigionalConstNo ,OrigionalYadibhag ,OrigionalSectionNo ,Gan_No )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index8 on Bhag(Name ,SrNo  ,NameEnglish,LTD ,LNG ,Area_Border )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index9 on  Booth(SrNo ,ConstNo ,BoothMaleTotal ,BoothFemaleTotal ,BoothTotal ,Taluka ,Gaon ,Name ,XLocation ,YLocation ,ColourNo1 ,ColourNo2 ,ColourNo3 ,ColourNo4 ,ColourNo5 ,ColourVibhaganiType ,RefNo  ,ActualVoting ,VotingPercentage ,ColourNoG1 ,ColourNoG2 ,ColourNoG3 ,ColourNoG4 ,ColourNoG5 ,ColourNoV1 ,ColourNoV2 ,ColourNoV3 ,ColourNoV4 ,ColourNoV5 ,BhagName ,BhagNo ,Party1 ,Party2 ,Party3 ,Party4 ,Party5 ,Party6 ,TotalVoting ,Vagalni ,GaonNo ,LNG ,LTD ,NPorGP ,NPorTalukaName ,NPorTalukaNo ,GPorWardName ,GPorWardNo ,BoothNameEnglish ,District ,BoothNo,Booth_Border )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index10 on KaryakartaMaster(Name ,Add1 ,Add2 ,Email ,MobNo1 ,MobNo2 ,GaonNo ,Taluka ,District ,VSabha ,CircleNo ,Photo ,SangatanaNo ,ConstNo ,Yadibhag ,VoterSrNo ,SrNo  ,Karyakarta ,Profession ,Hudda ,Education ,TotalBooths ,TotalVoters ,LNG ,LTD ,XLocation ,YLocation ,NameEnglish ,IsGovOfficer ,Entry_Date ,BhagNo,Under_ActNo )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index11 on Color_Master (ID ,Details ,Seq )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index12 on Constituency (ConstituencyName ,ConstituencyNo ,ConstNameEnglish ,RefNo ,LTD ,LNG ,Const_Border ,Zoom_Level )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index13 on Education(EducationName ,EducationID  )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index14 on GaonMaster(GaonName ,GaonRefNo   ,District ,TalukaName ,GatName ,GanName )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index15 on KaryakartaVibhagani(ConstNo ,MatadarSrNoFrom ,RefNo  ,DubarNo ,Yadibhag ,KaryakartaNo ,MatadarSrNoTo )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index16 on Jat(Name ,VidhansabhaQty ,VidhansabhaPercent ,NameEnglish ,Color ,CategoryName ,CategoryNo ,SrNo  )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index17 on Hudde(HuddaName ,HuddaNameEnglish ,SrNo ,RefNo  )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index18 on Profession(Name ,SrNo  )");
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index19 on Sangatana (Name ,SrNo ,LNG ,LTD ,XLocation ,YLocation )");

           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index20 on StandardCast (CastName ,CastNameEnglish ,CastID )");
           // This index covers the original OperatingSettings columns only. isEdit, UserName,
           // UserPhoneNo, AppStat and isOnline are left out, so rows differing only in those still
           // collide.
           myDataBase.execSQL("CREATE UNIQUE INDEX locations_index21 on OperatingSettings(NameOfContestant ,Version ,CDKey ,Password ,Nivadnuk ,Yadi ,Vishwas ,UserPassword ,UpdatedUpTo ,FileType ,TotalMale ,TotalFemale ,TotalVoters ,TotalVagalni ,Umedvar ,UmedvarEnglish ,Sender ,SelectedVoterSrNo ,SelectedVoterConstNo ,SelectedVoterYadiBhag ,IdentityNo ,GreenVoters ,BlueVoters ,YellowVoters ,RedVoters ,ColorImg ,SelectedVoterSurNameEnglish ,SelectedVoterBuilding ,SelectedVoterHouseNo ,SelectedKaryakartaRefNo ,SolutionID ,MasterPassword ,WebUpdationUpTo ,ElePartyNmEng ,Symbol ,Gaon ,Taluka ,DataUpdationOn ,Dbrcount_In_Currntdb ,Dbrcount_In_Constituency ,ConstNo ,ConstName ,ElePartyNm ,SMSSenderID ,SMSAuthKey ,ActivateDate ,DefaultLang ,CheckIs_SameDB ,Extra1 ,Extra2 ,Extra3 ,Extra4 ,ExtraInt1 ,ExtraInt2 ,ExtraInt3 ,ExtraInt4 ,Excel_Printing ,Reg_Free)");


       }
       catch (Exception exe){


       }

        try {
            // From here the statements go through DatabaseManagement.updateTable rather than
            // myDataBase.execSQL. The SmsSetting CREATE does nothing when the first stage already
            // made the table.
            DatabaseManagement.updateTable("create table if not exists SmsSetting(ID INTEGER Primary key,Details Text,SelectCriteria Text,Image BLOB)");
            try {
                // These are repeats of the earlier ALTERs, for databases where the first stage
                // failed before reaching them.
                myDataBase.execSQL("ALTER TABLE SmsSetting ADD COLUMN WHImage BLOB");
                myDataBase.execSQL("ALTER TABLE SmsSetting ADD COLUMN NoShrDate Text ");

            } catch (Exception ex) {

            }
            // Creates the UserDetails table that onCreate probes. On the next launch its query
            // succeeds and CreateDB is skipped.
            DatabaseManagement.updateTable("create table if not exists UserDetails(ID INTEGER Primary key,UserName Text,UserPhone Text,OrderNo text,YadibhagDetails TEXT)");

            // Adds YadibhagDetails to UserDetails tables created before that column was part of
            // the CREATE above. On new tables the column already exists.
            DatabaseManagement.updateTable("ALTER TABLE UserDetails ADD COLUMN YadibhagDetails TEXT");
            DatabaseManagement.updateTable("ALTER TABLE UserDetails ADD COLUMN blockreason TEXT Default '' ");
            DatabaseManagement.updateTable("ALTER TABLE UserDetails ADD COLUMN IMEINO TEXT ");
            DatabaseManagement.updateTable("ALTER TABLE Booth ADD COLUMN SrnoFrom integer DEFAULT 0");
            DatabaseManagement.updateTable("ALTER TABLE Booth ADD COLUMN SrnoTo integer DEFAULT 0");
            DatabaseManagement.updateTable("ALTER TABLE MatadarFirstYadi ADD COLUMN tempsrnoinpart integer DEFAULT 0");
            DatabaseManagement.updateTable("ALTER TABLE AllDubarVoterSummery ADD COLUMN tempsrnoinpart integer DEFAULT 0");
            // Adds VoterImage, which differs in spelling from the VoterImagee column in the second
            // MatadarFirstYadi definition.
            DatabaseManagement.updateTable("ALTER TABLE MatadarFirstYadi ADD COLUMN VoterImage Blob");
            DatabaseManagement.updateTable("ALTER TABLE OperatingSettings ADD COLUMN isEdit Integer Default 0");

        }
        catch (Exception exe){

        }
        // Runs whether or not either earlier stage failed. launchSelection reads Status from the
        // first row when isOnline is set, and an absent row counts as 0.
        myDataBase.execSQL("create table if not exists GetAllCount(TableName TEXT,AllTableCount INTEGER,DownloadCount INTEGER,ID Integer PRIMARY KEY AUTOINCREMENT, Status INTEGER DEFAULT 0)");


        }catch (Exception exp)
        {
        }

    }
    /**
     * Returns true only when the API level is 23 or higher, both arguments are non-null and every
     * permission is granted. The loop stops at the first denial, so with three permissions and the
     * second denied it returns false after two checks. Below API 23, with null arguments or with
     * an empty array, res stays false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean res = false;
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                res = (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
                if (!res) {
                    break;
                }
            }
        }
        return res;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {

        // The app goes on only when every permission it asked for is granted
        boolean allGranted = grantResults.length > 0;
        // Each denial clears allGranted through the AND. With an empty grantResults array, which
        // happens when the request is interrupted, allGranted starts false and stays false.
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if(allGranted)
        {

            // Same continuation start uses when everything is already granted.
            checkavailablesize();

        }
        else if(ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,Manifest.permission.READ_CONTACTS)){

            // Reached when the user denied and the system would still show a rationale. Only
            // READ_CONTACTS is consulted for that choice, whichever permission was actually
            // denied.
            final AlertDialog ab=new AlertDialog.Builder(SplashScreen.this,ProgressDialog.THEME_HOLO_LIGHT).create();
            // Gravity is set before show() so the dialog appears at the bottom of the screen.
            ab.getWindow().setGravity(Gravity.BOTTOM);
            ab.setMessage("You must allow all permissions for app works fine.");
            ab.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // recreate() rebuilds the activity, which runs onCreate and start again and
                    // therefore asks for the permissions again.
                    recreate();
                }
            });
            ab.show();
        } else{
            // Reached when the system will not show a rationale for READ_CONTACTS. The message
            // sends the user to the app settings, and OK again recreates the activity to check
            // once more.
            final AlertDialog ab=new AlertDialog.Builder(SplashScreen.this,ProgressDialog.THEME_HOLO_LIGHT).create();
            ab.getWindow().setGravity(Gravity.BOTTOM);
            ab.setMessage("\"You have previously declined this permission.\n"+"You must approve all permissions in \"Permissions\" in the app settings on your device.");
            ab.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    recreate();
                }
            });
            ab.show();

        }
            
    }
    @Override
    public void onDestroy() {
            super.onDestroy();

            Log.e("onDestroy", "onDestroy: spashscreen " );
            // Runtime.gc() is only a request to the VM; it does not guarantee a collection.
            Runtime.getRuntime().gc();
        }
    /**
     * Waits 2000 ms on a Handler bound to the calling thread's looper (the main thread, since
     * onCreate calls it) so the splash stays visible. Then it moves on to permissions or straight
     * to the storage check.
     */
    public void start() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 23) {

                    // Eleven runtime permissions are requested together. READ_PHONE_STATE is the
                    // one isblocked depends on when it reads the device id.
                    String[] PERMISSIONS = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,

                            Manifest.permission.READ_SMS,
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.SEND_SMS,

                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE

                    };

                    // If any permission is missing, the system dialog appears and the flow
                    // continues in onRequestPermissionsResult. Otherwise, and always below API 23,
                    // it goes directly to checkavailablesize.
                    if (!hasPermissions(SplashScreen.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(SplashScreen.this, PERMISSIONS, PERMISSION_ALL);
                    } else {
                        checkavailablesize();
                    }
                } else {
                    checkavailablesize();
                }
            }
        }, 2000);
    }


    /**
     * Chooses the next screen from the first operatingsettings row, with defaults AppStat 0,
     * isOnline 0 and Yadi "" when there is no row. If isOnline is 0, AppStat 0 leads to
     * registration; otherwise the search list opens when Yadi is 95000, else the main screen. If
     * isOnline is non-zero, registration follows when AppStat or the first GetAllCount Status is
     * 0, else the main screen. For example, AppStat 1 and isOnline 1 with an empty GetAllCount
     * table gives Status 0 and registration.
     */
    public void launchSelection() {
    	
    	SQLiteDatabase bd = DatabaseManagement.initDatabase();
    	try
    	{
    		    	
        	Cursor cur=bd.rawQuery("Select AppStat,isOnline,Yadi from operatingsettings",null);
        		int AppStat=0;
        		int isOnline=0;
        		String Yadi="";
        		
        		if(cur.moveToNext())
        		{
        			AppStat=cur.getInt(0);
        			// Also copied into Constants.AppStat so other screens see the value read here.
        			Constants.AppStat=cur.getInt(0);
                        isOnline=cur.getInt(1);
                        Yadi=cur.getString(2);
                    }

                    if(isOnline==0)
                    {

                        if(AppStat==0)
                        {
                            doRegistration();
                        }
                        else
                        {
                            // The SearchEngine flag forces the search-list route whatever
                            // operatingsettings says.
                            if(Constants.SearchEngine)
                            {
                                Yadi="95000";
                            }
                            if ("95000".equalsIgnoreCase(Yadi)) {

                                // t starts as the current file_type, so if selectFileType throws,
                                // the extra below still carries the previous value. On success
                                // only the part before the first '#' is kept, so "3#x" gives "3".
                                String[] t= new String[]{Constants.file_type};
                                try
                                {
                                    t = DatabaseManagement.selectFileType().split("#");
                                    Constants.file_type= t[0];
                                }
                                catch (Exception ex)
                                {

                                }
                                // finish() only marks the activity to close, so the startActivity
                                // calls that follow still launch the next screen.
                                this.finish();
                                Intent intent = new Intent(SplashScreen.this, SearchList.class);
                                intent.putExtra("file_type", t[0]);
                                intent.putExtra("activity_name", "search_list");
                                intent.putExtra("parameter", "");
                                startActivity(intent);
                            }
                            else
                            {

                                // User name, phone and order number come from the Constants fields
                                // onCreate loaded from UserDetails.
                                Intent i=new Intent(SplashScreen.this,MainActivity.class);
                                i.putExtra("userName",Constants.UserName);
                                i.putExtra("userphone",Constants.UserPhone);
                                i.putExtra("orderno",Constants.OrderId);
                                startActivity(i);

                                finish();
                            }
                        }

                    }
                    else
                    {
                        // Read only in the online branch. An empty GetAllCount table leaves Status
                        // at 0, which sends the user back to registration.
                        Cursor cur2=bd.rawQuery("Select Status from GetAllCount",null);

                        int Status=0;
                        if(cur2.moveToNext())
                        {
                            Status=cur2.getInt(0);
                        }

                        if(AppStat==0 || Status==0)
                        {
                            doRegistration();
                        }
                        else
                        {
                            Intent i=new Intent(SplashScreen.this,MainActivity.class);
                            i.putExtra("userName",Constants.UserName);
                            i.putExtra("userphone",Constants.UserPhone);
                            i.putExtra("orderno",Constants.OrderId);
                            startActivity(i);

                            finish();

                        }


                    }


            bd.close();
        	
    	}
    	catch(Exception ex)
    	{
    		// A failed query, such as a missing operatingsettings table, is only logged. The
    		// splash then stays on screen with no route taken.
    		Log.e("launchSelection", "launchSelection: " + ex.getMessage(), ex);
    	}
    	finally
    	{
    		if(bd!=null){
			
    			bd.close();}

    	}
    	
    
    }

    public void doRegistration()
    {
        // Finishing removes the splash from the back stack, so Back from registration does not
        // return here.
        startActivity(new Intent(SplashScreen.this,RegisterActivity.class));
        finish();
    }

    /**
     * Runs the storage check on a background thread behind a non-cancelable spinner.
     * doInBackground returns 2 (go on), 1 (not enough space) or 0 (size not measured), and
     * onPostExecute acts on that status. reqsize is a one-element array so the anonymous task can
     * write the required size in the background and read it later for the dialog.
     */
    public void checkavailablesize()
    {
        final long[] reqsize = new long[1];
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress=new ProgressDialog(SplashScreen.this,ProgressDialog.THEME_HOLO_LIGHT);
                progress.setMessage("Checking Configuration Please Wait..");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setProgress(0);
                progress.setMax(100);
                progress.show();
                progress.setIndeterminate(false);
                progress.setCancelable(false);

            }

            @Override
            protected Integer doInBackground(Void... params) {
                int status=0;
                Cursor cur=DatabaseManagement.initDatabase().rawQuery("Select AppStat,isOnline from operatingsettings",null);


                // Constants.AppStat is written on the background thread and read in onPostExecute
                // on the main thread. With no row it keeps its previous value.
                if(cur.moveToNext())
                {

                    Constants.AppStat=cur.getInt(0);
                }

                // Only AppStat -1 triggers a space check; any other value gives status 2 straight
                // away.
                if (Constants.AppStat == -1)
                {

                    // fromAssetfile chooses where the database archive is measured: the zip
                    // bundled in assets, or a file located through the storage-directory scan.
                    if (Constants.fromAssetfile) {

                        try {
                            AssetFileDescriptor afd = getAssets().openFd("databasesElectiondatabase.zip");
                            Long l=new Long(afd.getLength());
                            ZipInputStream zipIS = new ZipInputStream(getAssets().open("databasesElectiondatabase.zip"));
                            ZipEntry entry;
                            reqsize[0] = 0;
                            long zipSize = 0;

                            // Adds up the uncompressed size each entry reports, so the check
                            // covers the extracted database and not the zip itself.
                            while((entry = zipIS.getNextEntry()) != null)
                                zipSize += (int)entry.getSize();
                            reqsize[0] =(long)Constants.formatSize_inlong(zipSize);

                            // A margin of 25 is added before comparing, and the failure dialog
                            // labels that same sum as MB. For example, reqsize 120 gives 145: with
                            // 200 available the status is 2, with 140 available it is 1. Equality
                            // also gives 1 because the test is a strict less-than.
                            long usabl_size=reqsize[0]+25;
                            long available=Constants.getAvailableInternalMemorySize_inlong();
                            if(usabl_size<available)
                                status=2;
                            else
                                status=1;

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        try {
                            // Every storage directory is scanned before
                            // DatabaseManagement.FilePath is read. If no file exists at that path,
                            // status stays 0.
                            String[] dir = DatabaseManagement.getStorageDirectories();
                            for (int i = 0; i < dir.length; i++) {
                                File d = new File(dir[i]);
                                DatabaseManagement.getAllFilesOfDir(d);
                            }

                            File outfile = new File(DatabaseManagement.FilePath);

                            if (outfile.exists()) {

                                reqsize[0] = Constants.formatSize_inlong(Constants.getUnZipSize(DatabaseManagement.FilePath));

                                long usabl_size=reqsize[0]+25;
                                long available=Constants.getAvailableInternalMemorySize_inlong();
                                if(usabl_size<available)
                                    status=2;
                                else
                                    status=1;
                            }
                        } catch (NullPointerException e) {
                        } catch (IOException e) {
                        }
                    }
                }
                else
                {
                    // Any AppStat other than -1 skips measuring entirely.
                    status=2;
                }

                return status;
            }

            @Override
            protected void onPostExecute(Integer status) {
                super.onPostExecute(status);

                // Dismissed before any dialog is built, so the spinner never stays under the
                // message.
                if(progress.isShowing())
                    progress.dismiss();
                Log.e("onPostExecute", "onPostExecute: "+status );
                AlertDialog.Builder bbb=new AlertDialog.Builder(SplashScreen.this,ProgressDialog.THEME_HOLO_LIGHT);
                bbb.setTitle(getResources().getString(R.string.app_name));
                switch (status)
                {
                    case 1:
                    {
                        // Shows the current free space and the same reqsize+25 figure the
                        // comparison used. OK closes the splash, leaving no way forward without
                        // freeing space.
                        bbb.setMessage(Html.fromHtml("There is no memory space to run application. <br/><b> Curreent Free Space: <br/>"
                                +Constants.getAvailableInternalMemorySize()+"</b><br/> " +
                                "<b>Required Free Space:<br/> "+(reqsize[0]+25)+" MB </b>"));
                        bbb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        bbb.show();
                        break;
                    }
                    // status 0 (size could not be checked) continues the same way as 2
                    case 0:
                    case 2:
                    {


                        // isOpenAPK false: order id "0" goes straight to launchSelection. Any
                        // other id first goes through the server block check in isblocked, which
                        // then calls launchSelection itself when the order is not blocked.
                        if (!Constants.isOpenAPK) {
                            if (Constants.OrderId.equalsIgnoreCase("0")) {

                                launchSelection();

                            } else {
                                isblocked(Constants.OrderId, bbb);


                            }
                        }
                        else
                        {
                            Log.e("TAG", "Constants.AppStat: "+ Constants.AppStat);
                            try{
                                // In open-APK mode, an AppStat of 0 or below means no usable local
                                // data yet. The bundled zip is copied into the package's data
                                // folder and DownloadLocalData verifies and finishes the setup.
                                if (Constants.AppStat <= 0) {


                                    AlertDialog adb = new AlertDialog.Builder(SplashScreen.this, ProgressDialog.THEME_HOLO_LIGHT).create();
                                    adb.getWindow().setGravity(Gravity.BOTTOM);
                                    adb.setMessage("Checking Offline Data On Devices.Please Wait...!!");
                                    adb.show();
                                    // Arguments are the context, the destination path under the
                                    // package data directory and the asset name. The copy runs on
                                    // the main thread before the task starts.
                                    DatabaseManagement.copyDataBase(SplashScreen.this, "/data/data/" + Constants.pkgname + "/databasesElectiondatabase.zip", "databasesElectiondatabase.zip");
                                    new DownloadLocalData().execute();

                                }else{

                                    // Data already present: the main screen opens with placeholder
                                    // guest credentials instead of the stored user details, but
                                    // with the real OrderId.
                                    Intent i=new Intent(SplashScreen.this,MainActivity.class);
                                    i.putExtra("userName","guest");
                                    i.putExtra("userphone","000000000");
                                    i.putExtra("orderno",Constants.OrderId);
                                    startActivity(i);
                                    SplashScreen.this.finish();

                                }
                            }
                            catch (Exception ex)
                            {

                            }


                        }
                        break;
                    }

                }
            }
        }.execute();
    }
    /**
     * Checks that the copied database belongs to this order by comparing
     * operatingsettings.solutionid with Constants.OrderId, trimmed and ignoring case. On a match
     * it builds indexes and writes user row 1; on success onPostExecute routes onward, otherwise
     * it offers a restart.
     */
    public class DownloadLocalData extends AsyncTask<Void,Void,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared progress field; downloadDataFromLocal dismisses this dialog.
            progress=new ProgressDialog(SplashScreen.this);
            progress.setMessage("Downloading Data.Please Wait..");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean aBoolean=false;

            try {
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                String OrderID = GetData.getsingledata("select solutionid from operatingsettings");
                Log.e("TAG", "OrderID112: " + OrderID.trim() +"--"+Constants.OrderId.trim());
                if (Constants.OrderId.trim().equalsIgnoreCase(OrderID.trim())) {
// The flag is set before indexing and the insert, so an SQLException from either is only printed
// and the task still reports true.
aBoolean=true;
	    GetData.CreateIndexingToTbl(db);
                    // Bound arguments avoid quoting problems, and String.valueOf turns null fields
                    // into the text "null". The fixed ID 1 is a primary key, so if row 1 already
                    // exists the insert raises an SQLException.
                    db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                            new Object[]{String.valueOf(Constants.UserName), String.valueOf(Constants.UserPhone), String.valueOf(Constants.OrderId), String.valueOf(Constants.YadibhagDetails), String.valueOf(Constants.IMEINO)});
                } else {

                    aBoolean=false;

                }

            }
catch (SQLException exa)
{
    exa.printStackTrace();
}

            return aBoolean;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if(aBoolean)
            {
                Toast.makeText(SplashScreen.this,"Data Copied Successfully.",Toast.LENGTH_SHORT).show();
                // Continues with routing based on the freshly copied operatingsettings.
                downloadDataFromLocal();
            }
            else
            {
                DialogBox dd=new DialogBox(SplashScreen.this);
                dd.get_adb().setMessage("Sorry,You have entered wrong order no.App will restart.please try again.");
                dd.get_adb().setCancelable(false);
                dd.get_dialog().getWindow().setGravity(Gravity.BOTTOM);
                dd.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletes the .vac file under the package data path, then restarts
                        // SplashScreen as the only activity, because NEW_TASK together with
                        // CLEAR_TASK clears the existing task first.
                        getDatabasePath("/data/data/" + Constants.pkgname + "/databasesElectiondatabase.vac").delete();
                        finish();
                        Intent intent = new Intent(SplashScreen.this, SplashScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                dd.get_adb().show();
            }
        }
    }
    /**
     * When online, it asks the order service whether this order and device are blocked and caches
     * the answer in userDetails.BlockReason. When offline, it decides from that cached value. The
     * answer "fail" means not blocked and leads to launchSelection. Any other text is shown as the
     * block reason, and OK closes the app.
     */
    public void isblocked(String OrderID,final AlertDialog.Builder bbb){
    	
    	
    	
    	if(DatabaseManagement.isConnected(SplashScreen.this))
    	{
    	
    		// A stored IMEINO wins. The device id from TelephonyManager is used only when the
    		// stored value is empty, which needs READ_PHONE_STATE from the earlier permission
    		// request.
    		String IMEINo=GetData.getsingledata("Select Imeino from userDetails ");
    		
    		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    		 
    		if(IMEINo.equalsIgnoreCase(""))
    		{
    			 IMEINo= tm.getDeviceId();
    		}
    		String URL="http://services.vendor.example/SoftwareOrder.aspx?servicename=Block_MobileCode&OrderId="+OrderID+"&IMEINo="+IMEINo;
    		
    		
    		Log.e("isblocked", "isblocked: "+URL );
    		
    	    // A private Volley queue with a 1 MB disk cache under getCacheDir(). start() launches
    	    // its dispatcher threads, and by Volley's default the callbacks are delivered on the
    	    // main thread.
    	    DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap

             BasicNetwork network = new BasicNetwork(new HurlStack());

             RequestQueue requestQueue = new RequestQueue(cache, network);

            requestQueue.start();

           StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
             new Response.Listener<String>() {
                 @Override
                 public void onResponse(String response) {
                	 // Keeps only the text before the first '<', so "fail<br/>..." becomes "fail"
                	 // and any appended markup is dropped.
                	 if(response.indexOf("<")!=-1)
                	 {
                		 	response=response.substring(0,response.indexOf("<"));
                	 }
                	 
                	 
                	 // Single quotes are doubled so the reply fits inside the SQL string literal.
                	 // The stored text is what the offline branch reads on later launches.
                	 DatabaseManagement.updateTable("Update userDetails set BlockReason='"+response.trim().replace("'", "''")+"'");	
                	 
                	 
                	 // An empty reply does not match "fail", so it shows the blocked dialog with
                	 // an empty reason.
                	 if(response.trim().equalsIgnoreCase("fail"))
                	 {
                		 launchSelection();
                	 }
                	 else
                	 {
                		 bbb.setCancelable(false);
                		 bbb.setMessage(Html.fromHtml("Your Order is blocked due to reason :<br><b>"+response+"</b>"));
                		 bbb.setPositiveButton("OK",new DialogInterface.OnClickListener() {
 							
 							@Override
 							public void onClick(DialogInterface dialog, int which) {
 								SplashScreen.this.finish();
 							}
 						});
                		 
                		 bbb.show();
                		
                	 }
                 }
             }, new Response.ErrorListener() {
                 @Override
                 public void onErrorResponse(VolleyError error) {
                	
						// Any network or server error lets the user in through launchSelection.
						// The type checks below only choose what gets logged.
						launchSelection();
                	
                	
                	 
                	 if (error instanceof TimeoutError || error instanceof NoConnectionError) {
         				Log.e("", "AuthFailureError: "+error.getMessage());
         			} else if (error instanceof AuthFailureError) {
         				Log.e("", "AuthFailureError: "+error.getMessage());
         			} else if (error instanceof ServerError) {
         				Log.e("", "ServerError: "+error.getMessage());
         			} else if (error instanceof NetworkError) {
         				Log.e("", "NetworkError: "+error.getMessage());
         			} else if (error instanceof ParseError) {
         				Log.e("", "ParseError: "+error.getMessage());
         			}

                 }
             });

            requestQueue.add(stringRequest);
         
    	}
    	else
    	{
    		// The offline path uses the last stored reply: empty, as on a first run, or "fail"
    		// lets the user in, and any other text blocks.
    		String str=GetData.getsingledata("Select BlockReason from userDetails ");
    		
    		if(!str.equalsIgnoreCase("") && !str.equalsIgnoreCase("fail"))
    		{
    			
    			 bbb.setMessage(Html.fromHtml("Your Order is blocked due to reason :<br><b>"+str+"</b>"));
        		 bbb.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SplashScreen.this.finish();
						}
					});
        		 
        		 bbb.show();
    		}
    		else
    		{
    			launchSelection();
    		}
    		
    	}
    	
    	
    }
    
    /**
     * Completes the open-APK path after DownloadLocalData succeeds. Unlike launchSelection, it
     * routes on Yadi alone, 95000 or SearchEngine giving the search list and anything else the
     * main screen, without looking at AppStat, isOnline or GetAllCount.
     */
    public void downloadDataFromLocal(){

        // Closes the DownloadLocalData spinner, which was left open when that task finished.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
            String yadi="";

            SQLiteDatabase bd = DatabaseManagement.initDatabase();

            Cursor cur = bd.rawQuery("Select AppStat,isOnline,Yadi from operatingsettings", null);

            if (cur.moveToNext()) {

                int AppStat = cur.getInt(0);
                int isOnline = cur.getInt(1);
                yadi= cur.getString(2);
            }
            // Same override as in launchSelection: SearchEngine forces the search-list route.
            if(Constants.SearchEngine)
            {
                yadi="95000";
            }
            if (yadi.equalsIgnoreCase("95000")) {

                String[] t= new String[]{Constants.file_type};
                try
                {
                    t = DatabaseManagement.selectFileType().split("#");
                    Constants.file_type= t[0];
                }
                catch (Exception ex)
                {
                	
                }

                finish();

                Intent intent = new Intent(this, SearchList.class);
                // NEW_TASK together with CLEAR_TASK makes the search list the only activity in its
                // task. The main-screen branch below uses no flags and relies on finish() alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("file_type", t[0]);
                intent.putExtra("activity_name", "search_list");
                intent.putExtra("parameter", "");
                startActivity(intent);
            } 
            else 
            {
                finish();

                Intent i=new Intent(SplashScreen.this,MainActivity.class);
                i.putExtra("userName",Constants.UserName);
                i.putExtra("userphone",Constants.UserPhone);
                i.putExtra("orderno",Constants.OrderId);
                startActivity(i);
            }

      }
    
}
