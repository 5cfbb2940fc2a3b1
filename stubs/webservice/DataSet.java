/*
 * Stand-in data for the vendor's web service (see VendorService), which can't be had here. Not the
 * vendor's data: a few made-up constituencies, villages, booths and voters.
 * SCHEMA is the app's own tables, as Activity/SplashScreen.java CreateDB makes them (with the columns
 * its ALTERs add to SmsSetting and UserDetails); an order's database is built from it. DATA adds the
 * service's own tables (orders, their constituencies, villages) and fills both.
 */
package webservice;

final class DataSet {

    static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS OperatingSettings(ID Integer,NameOfContestant Text,Version Integer,CDKey Integer,Password Text,Nivadnuk Text,Yadi Text,Vishwas Integer,UserPassword Text,UpdatedUpTo DateTime,FileType Integer,TotalMale Integer,TotalFemale Integer,TotalVoters Integer,TotalVagalni Integer,Umedvar Text,UmedvarEnglish Text,Sender Text,SelectedVoterSrNo Integer,SelectedVoterConstNo Text,SelectedVoterYadiBhag Integer,IdentityNo Text,GreenVoters Integer,BlueVoters Integer,YellowVoters Integer,RedVoters Integer,ColorImg Integer,SelectedVoterSurNameEnglish Text,SelectedVoterBuilding Text,SelectedVoterHouseNo Text,SelectedKaryakartaRefNo Integer,SolutionID Integer,MasterPassword Text,WebUpdationUpTo Integer,ElePartyNmEng Text,Symbol Text,Gaon Text,Taluka Text,DataUpdationOn Text,Dbrcount_In_Currntdb Integer,Dbrcount_In_Constituency Integer,ConstNo Integer,ConstName Text,ElePartyNm Text,SMSSenderID Text,SMSAuthKey Text,ActivateDate DateTime,DefaultLang Integer,CheckIs_SameDB Text,Extra1 Text,Extra2 Text,Extra3 Text,Extra4 Text,ExtraInt1 Integer,ExtraInt2 Integer,ExtraInt3 Integer,ExtraInt4 Integer,Excel_Printing Integer,Reg_Free Integer,isEdit INTEGER Default 0,UserName TEXT,UserPhoneNo TEXT,AppStat INTEGER DEFAULT 0,isOnline INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS MatadarFirstYadi (SrNo Number,HouseNo String,FullName String default '',Surname String,FirstName String,MiddleName String,Relation String,Sex String,Age Number,Status String default '',CardNo String,BoothName String default '',Building String default '',SectionNo Number,ConstNo Number,YadiBhag Number,DubarNo Number,RefNo Number,DateOfBirth DateTime default '1/1/2011',CAdd1 String default '',PhoneNo String,AllField String default '',BuildingSrNo Number default 0,DateOfBirthNotAvailable Number default 1,Vagalni Number default 0,ColourNo Number,ColourName String default '',Voted String default '',RefrencePerson String default '',AlphabataNo Number default 0,CastNo Number,Karyakarta String default '',DubarVoter String ,Selected String default '',EnglishFullName String default '',AddressChanged String default '',SurnameEnglish String,FirstNameEnglish String,MiddleNameEnglish String,DubarQuantity Number,BhagNo Number default '',BoothNo Number,Education String default '',Business String default '',HouseNoEnglish String,RelationEnglish String,SexEnglish String,BuildingEnglish String default '',RationCardType String default '',SocialImpression String default '',AnnualIncome Number default 0,BloodGroup String default '',MobileNo String,CastName String default '',EMailId String default '',Passport String default '.',FitnessStrength String default '',MotherTongue String default '',PhotoPath String default '',ConstBaseNo Number,YadiBhagBaseNo Number,SrNoBaseNo Number,CAdd1English String default '',LNG Number default '',LTD Number default '',XLocation Number default '',YLocation Number default '',NewSectionNo Number default 0,FamilyNo Number default 0,SurnameID Number,SanghatanaNo Number default 0,HuddaNo Number default 0,EducationNo Number default 0,ProfessionNo Number default 0,OtherDetails String default '',WebUpdation Number default '',ReCoveryStatus Number default '',DubarId Number,ModificationID Number default 0,YearID Number default 3,AffPerCnt Number default '',HOUSENO_New String,Gan_No Number default 0,SectionNoBase Number default '',Is_Visited Number default '',Other_Info_1 String default '',Other_Info_2 String default '',Is_Survey Number default '',Gaon String default '',IsEdited Number default '',AadharCardNo String default '' )",
            "CREATE TABLE IF NOT EXISTS AllAlphabateSummery(Alphabate Text,AlphabateEnglish Text,ConstNo Integer,Yadibhag Integer,TotalVoter Integer,RefNo Integer)",
            "CREATE TABLE IF NOT EXISTS AllDubarVoterSummery(ConstNo Integer,Yadibhag Integer,SrNo Integer,Fullname Text,EnglishFullname Text,RefNo Integer ,TotalVoter Integer,Sex Text,Age Integer,SectionNo Integer,SexEnglish Text,DubarId Integer)",
            "CREATE TABLE IF NOT EXISTS AllFamilyReportSummery(Surname Text,SurnameEnglish Text,Building Text,HouseNo Text,HouseNoEnglish Text,ConstNo Integer,Yadibhag Integer,BuildingEnglish Text,TotalVoter Integer,SectionNo Integer,FamilyID Integer,RefNo Integer )",
            "CREATE TABLE IF NOT EXISTS AllHouseNoSummery(HouseNo Text,HouseNoEnglish Text,TotalVoter Integer,ConstNo Integer,Yadibhag Integer,RefNo Integer  )",
            "CREATE TABLE IF NOT EXISTS AllSurnameSummery(Surname Text,TotalMatadar Integer,SurnameEnglish Text,ConstNo Integer,Yadibhag Integer,RefNo Integer  ,SurNameID Integer)",
            "CREATE TABLE IF NOT EXISTS SectionwiseAddressSummery(ConstNo Integer,Yadibhag Integer,SectionNo Integer,Building Text,RefNo Integer ,BuildingEnglish Text,TotalVoter Integer,BeforeChange Integer,AfterChange Integer,NPorGP Integer,NPorTalukaNo Integer,GPorWardNo Integer,BoothName Text,BoothNameEnglish Text,BoothNo Text,GaonName Text,OrigionalConstNo Integer,OrigionalYadibhag Integer,OrigionalSectionNo Integer,Gan_No Integer)",
            "CREATE TABLE IF NOT EXISTS Bhag(Name Text,SrNo Integer ,NameEnglish Text,LTD Text,LNG TEXT,Area_Border TEXT)",
            "CREATE TABLE IF NOT EXISTS Booth(SrNo Integer,ConstNo Integer,BoothMaleTotal Integer,BoothFemaleTotal Integer,BoothTotal Integer,Taluka Text,Gaon Text,Name Text,XLocation Integer,YLocation Integer,ColourNo1 Integer,ColourNo2 Integer,ColourNo3 Integer,ColourNo4 Integer,ColourNo5 Integer,ColourVibhaganiType Integer,RefNo Integer ,ActualVoting Integer,VotingPercentage Integer,ColourNoG1 Integer,ColourNoG2 Integer,ColourNoG3 Integer,ColourNoG4 Integer,ColourNoG5 Integer,ColourNoV1 Integer,ColourNoV2 Integer,ColourNoV3 Integer,ColourNoV4 Integer,ColourNoV5 Integer,BhagName Text,BhagNo Integer,Party1 Integer,Party2 Integer,Party3 Integer,Party4 Integer,Party5 Integer,Party6 Integer,TotalVoting Integer,Vagalni Integer,GaonNo Integer,LNG Integer,LTD Integer,NPorGP Integer,NPorTalukaName Text,NPorTalukaNo Integer,GPorWardName Text,GPorWardNo Integer,BoothNameEnglish Text,District Text,BoothNo Text,Booth_Border TEXT)",
            "CREATE TABLE IF NOT EXISTS KaryakartaMaster(Name Text,Add1 Text,Add2 Text,Email Text,MobNo1 Text,MobNo2 Text,GaonNo Text,Taluka Text,District Text,VSabha Text,CircleNo Integer,Photo Text,SangatanaNo Integer,ConstNo Integer,Yadibhag Integer,VoterSrNo Integer,SrNo Integer ,Karyakarta Integer,Profession Text,Hudda Text,Education Text,TotalBooths Integer,TotalVoters Integer,LNG Integer,LTD Integer,XLocation Integer,YLocation Integer,NameEnglish Text,IsGovOfficer Integer,Entry_Date DateTime,BhagNo Integer,Under_ActNo Integer)",
            "CREATE TABLE IF NOT EXISTS Color_Master (ID Number,Details String,Seq Number)",
            "CREATE TABLE IF NOT EXISTS Constituency (ConstituencyName String,ConstituencyNo Number,ConstNameEnglish String,RefNo Number,LTD Number,LNG Number,Const_Border String,Zoom_Level text)",
            "CREATE TABLE IF NOT EXISTS Education(EducationName Text,EducationID Integer )",
            "CREATE TABLE IF NOT EXISTS GaonMaster(GaonName Text,GaonRefNo Integer  ,District Text,TalukaName Text,GatName Text,GanName Text)",
            "CREATE TABLE IF NOT EXISTS KaryakartaVibhagani(ConstNo Integer,MatadarSrNoFrom Integer,RefNo Integer ,DubarNo Integer,Yadibhag Integer,KaryakartaNo Integer,MatadarSrNoTo Integer)",
            "CREATE TABLE IF NOT EXISTS Jat(Name Text,VidhansabhaQty Integer,VidhansabhaPercent Integer,NameEnglish Text,Color Text,CategoryName Text,CategoryNo Integer,SrNo Integer )",
            "CREATE TABLE IF NOT EXISTS Hudde(HuddaName Text,HuddaNameEnglish Text,SrNo Integer,RefNo Integer )",
            "CREATE TABLE IF NOT EXISTS Profession(Name Text,SrNo Integer )",
            "CREATE TABLE IF NOT EXISTS Sangatana (Name String,SrNo Number,LNG Number,LTD Number,XLocation Number,YLocation Number)",
            "CREATE TABLE IF NOT EXISTS StandardCast (CastName String,CastNameEnglish String,CastID Number)",
            "CREATE TABLE IF NOT EXISTS Notification (NOtificationID Integer Unique,NotificationDate String,NotificationDetails Text,NotificationTitle Text,OrderID Text,IsRead int default 0)",
            "CREATE TABLE IF NOT EXISTS SurveyPointable (ID int unique,ColorCode Text,Point Text,OrderID int)",
            "CREATE TABLE if not exists VoterImgs (JPGIMAGE BLOB,AC_NO Number,PART_NO Number,SLNOINPART Number)",
            "CREATE TABLE IF NOT EXISTS SmsSetting(ID INTEGER Primary key,Details Text,Image BLOB,WHImage BLOB,NoShrDate Text)",
            "CREATE TABLE if not exists android_metadata (locale TEXT)",
            "create table if not exists UserDetails(ID INTEGER Primary key,UserName Text,UserPhone Text,OrderNo text,YadibhagDetails TEXT,blockreason TEXT Default '',IMEINO TEXT)",
            "create table if not exists GetAllCount(TableName TEXT,AllTableCount INTEGER,DownloadCount INTEGER,ID Integer PRIMARY KEY AUTOINCREMENT, Status INTEGER DEFAULT 0)"
    };

    static final String[] DATA = {
            "CREATE TABLE Orders(OrderID Integer,NameOfContestant Text,Nivadnuk Text,UmedvarEnglish Text,Umedvar Text,Version Integer,WithMobile Integer,UploadDb Text,UploadUser Text,UploadPassword Text,UploadTable Text)",
            "CREATE TABLE OrderConst(OrderID Integer,StateNo Integer,StateName Text,ConstNo Integer)",
            "CREATE TABLE Village(StateNo Integer,ConstNo Integer,GaonNo Integer,GaonName Text,GaonNameEng Text)",
            "INSERT INTO Orders VALUES (1001,'Vidhan Sabha General Election 2024','विधानसभा सार्वत्रिक निवडणूक २०२४','Suresh Deshmukh','सुरेश देशमुख',3,1,'VoterSync','order1001','sync1001','VoterUpdates'),"
                    + "(1002,'Vidhan Sabha General Election 2024','विधानसभा सार्वत्रिक निवडणूक २०२४','Anita Jadhav','अनिता जाधव',1,0,'','','','')",
            "INSERT INTO OrderConst VALUES (1001,27,'Maharashtra',101),(1001,27,'Maharashtra',102),(1002,27,'Maharashtra',102)",
            "INSERT INTO Village VALUES (27,101,1,'वडगाव','Wadgaon'),(27,101,2,'पिंपळगाव','Pimpalgaon'),(27,102,3,'सोनवाडी','Sonwadi')",
            "INSERT INTO Constituency(ConstituencyName,ConstituencyNo,ConstNameEnglish,RefNo) VALUES ('शिवापूर',101,'Shivapur',1),('रामनगर',102,'Ramnagar',2)",
            "INSERT INTO Booth(SrNo,ConstNo,Taluka,Gaon,Name,RefNo,GaonNo,BoothNameEnglish,District,BoothNo) VALUES "
                    + "(1,101,'Haveli','Wadgaon','1-जिल्हा परिषद शाळा वडगाव खोली क्र. १',1,1,'1-Zilla Parishad School Wadgaon Room 1','Pune','1'),"
                    + "(2,101,'Haveli','Wadgaon','2-जिल्हा परिषद शाळा वडगाव खोली क्र. २',2,1,'2-Zilla Parishad School Wadgaon Room 2','Pune','2'),"
                    + "(3,101,'Haveli','Pimpalgaon','3-ग्रामपंचायत कार्यालय पिंपळगाव',3,2,'3-Gram Panchayat Office Pimpalgaon','Pune','3'),"
                    + "(1,102,'Maval','Sonwadi','1-प्राथमिक शाळा सोनवाडी',4,3,'1-Primary School Sonwadi','Pune','1')",
            "INSERT INTO MatadarFirstYadi(ConstNo,YadiBhag,SrNo,RefNo,HouseNo,Surname,FirstName,MiddleName,SurnameEnglish,FirstNameEnglish,MiddleNameEnglish,"
                    + "Sex,SexEnglish,Relation,RelationEnglish,Age,CardNo,MobileNo) VALUES "
                    + "(101,1,1,1,'12','पाटील','रामचंद्र','गणपत','Patil','Ramchandra','Ganpat','पु','M','वडील','Father',58,'SVP1010001','9822000001'),"
                    + "(101,1,2,2,'12','पाटील','सुनीता','रामचंद्र','Patil','Sunita','Ramchandra','स्त्री','F','पती','Husband',52,'SVP1010002',''),"
                    + "(101,1,3,3,'14','कुलकर्णी','अमोल','विजय','Kulkarni','Amol','Vijay','पु','M','वडील','Father',34,'SVP1010003','9822000003'),"
                    + "(101,2,1,4,'3','शिंदे','प्रिया','संजय','Shinde','Priya','Sanjay','स्त्री','F','वडील','Father',27,'SVP1010004','9822000004'),"
                    + "(101,2,2,5,'7','जोशी','महेश','दत्तात्रय','Joshi','Mahesh','Dattatray','पु','M','वडील','Father',45,'SVP1010005',''),"
                    + "(101,3,1,6,'21','पवार','गणेश','बाळू','Pawar','Ganesh','Balu','पु','M','वडील','Father',39,'SVP1010006','9822000006'),"
                    + "(101,3,2,7,'21','पवार','लता','गणेश','Pawar','Lata','Ganesh','स्त्री','F','पती','Husband',36,'SVP1010007',''),"
                    + "(102,1,1,8,'5','गायकवाड','विठ्ठल','नामदेव','Gaikwad','Vitthal','Namdeo','पु','M','वडील','Father',61,'RMN1020001','9890000008'),"
                    + "(102,1,2,9,'9','मोरे','स्वाती','अशोक','More','Swati','Ashok','स्त्री','F','वडील','Father',29,'RMN1020002','9890000009'),"
                    + "(102,1,3,10,'9','मोरे','अशोक','शंकर','More','Ashok','Shankar','पु','M','वडील','Father',55,'RMN1020003','')",
            "UPDATE MatadarFirstYadi SET HouseNoEnglish=HouseNo,FullName=Surname||' '||FirstName||' '||MiddleName,"
                    + "EnglishFullName=SurnameEnglish||' '||FirstNameEnglish||' '||MiddleNameEnglish,Status='N',SectionNo=1,ColourNo=4,CastNo=1,"
                    + "IsEdited=0,Is_Visited=0,PhoneNo='',BhagNo=2-YadiBhag%2,BoothNo=YadiBhag,"
                    + "Building=(SELECT v.GaonName FROM Booth b JOIN Village v ON v.GaonNo=b.GaonNo WHERE b.ConstNo=MatadarFirstYadi.ConstNo AND b.SrNo=MatadarFirstYadi.YadiBhag),"
                    + "BuildingEnglish=(SELECT Gaon FROM Booth b WHERE b.ConstNo=MatadarFirstYadi.ConstNo AND b.SrNo=MatadarFirstYadi.YadiBhag),"
                    + "BoothName=(SELECT Name FROM Booth b WHERE b.ConstNo=MatadarFirstYadi.ConstNo AND b.SrNo=MatadarFirstYadi.YadiBhag),"
                    + "Gaon=(SELECT Gaon FROM Booth b WHERE b.ConstNo=MatadarFirstYadi.ConstNo AND b.SrNo=MatadarFirstYadi.YadiBhag)",
            "UPDATE Booth SET BoothMaleTotal=(SELECT count(*) FROM MatadarFirstYadi m WHERE m.ConstNo=Booth.ConstNo AND m.YadiBhag=Booth.SrNo AND m.SexEnglish='M'),"
                    + "BoothFemaleTotal=(SELECT count(*) FROM MatadarFirstYadi m WHERE m.ConstNo=Booth.ConstNo AND m.YadiBhag=Booth.SrNo AND m.SexEnglish='F'),"
                    + "BoothTotal=(SELECT count(*) FROM MatadarFirstYadi m WHERE m.ConstNo=Booth.ConstNo AND m.YadiBhag=Booth.SrNo)",
            "INSERT INTO Bhag(Name,SrNo,NameEnglish) VALUES ('पेठ',1,'Peth'),('वाडी',2,'Wadi')",
            "INSERT INTO Jat(Name,NameEnglish,SrNo) VALUES ('इतर','Other',1),('मराठा','Maratha',2),('माळी','Mali',3)",
            "INSERT INTO Color_Master VALUES (1,'Supporter',1),(2,'Doubtful',2),(3,'Opponent',3),(4,'Not Marked',4)",
            "INSERT INTO Notification(NOtificationID,NotificationDate,NotificationDetails,NotificationTitle,OrderID) VALUES "
                    + "(1,'2024-11-01','मतदान केंद्रांची यादी अद्ययावत केली आहे.','Booth list updated','1001'),"
                    + "(2,'2024-11-10','Voting is on 20 November, 7 am to 6 pm.','Voting day','1001'),"
                    + "(3,'2024-11-10','मतदान २० नोव्हेंबर रोजी आहे.','Voting day','1002')",
            "INSERT INTO SurveyPointable VALUES (1,'#4CAF50','Supporter',1001),(2,'#F44336','Opponent',1001)"
    };

    private DataSet() {
    }
}
