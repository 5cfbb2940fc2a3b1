/*
 * Uploads locally edited voter rows from the SQLite table MatadarFirstYadi to a SQL Server table
 * over JDBC, one INSERT per row, then marks each uploaded row locally. onPreExecute shows progress
 * on the UI thread, and doInBackground first calls getServerDetails to fetch the connection string
 * and target table name from the config server. It then selects rows and passes each to
 * importToSQLServer, and onPostExecute reports the outcome in a DialogBox. The fields flag,
 * TblName, UploadToServer and whrcl carry state between these steps, so importToSQLServer depends
 * on getServerDetails having run first. A service type of "lastday" uploads only voted rows and
 * uses toasts instead of the progress dialog.
 */
package com.mobile.new_monikatai.unitydb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadToServerProcess extends AsyncTask<String, String, String> {

	private Context context; 
	private ProgressDialog mProgressDialog;
    int mProgressStatus;
    private final TelephonyManager telephonyManager;
    private final DialogBox dbs;
    String ServiceType="";
    String TblName;
    String IMEI;
    boolean flag=false;
    String UploadToServer="";
    private String whrcl;
	public UploadToServerProcess(Activity act, String serType) {
		context=act;
		
		telephonyManager=(TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID read here is sent as the IMEI column of every inserted row.
		IMEI= telephonyManager.getDeviceId();
		dbs=new DialogBox(act);
		ServiceType=serType;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal; null still becomes "null".
	private static String sqlText(String value) {
		return String.valueOf(value).replace("'", "''");
	}

public String importToSQLServer(String qry,String seviceType,String Whrcl){
		
		int intValidate = 0; 
		String status="";
		// An empty connection string, which getServerDetails returns on any failure, skips the
		// database entirely and reports the facility as unavailable.
		if (UploadToServer.trim().equalsIgnoreCase(""))  {
			 status="This facility is not available for your order";
		}
		else{
			try{
			// Loading the jTDS driver class registers it with DriverManager so the jdbc:jtds URL
			// built by getServerDetails can be opened.
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
		  
		   Connection con = DriverManager.getConnection(UploadToServer);
		  
		    if (con != null)  {  
		    	     Statement stmt = con.createStatement();
					 // Each call opens its own connection; the column list has 24 entries and the
					 // qry built in doInBackground must supply its values in exactly this order.
					 String query = "INSERT INTO "+TblName+" ([ConstNO],[PartNo], [SrnoInpart] ,[Phoneno] ,[WhatsappNo],[EmailID] ,[ColourNo], [CastID] ,[Voted],[IMPVoter],[AddressChange],[UpdatedDate] ,[IMEI], [OrderNo] ,[UserName],[UserPhone],[CardNo],[FullName_Unicode],[Status],[Birthday],[Is_Visited],[Other_Info_1],[Other_Info_2],[Area]) VALUES ("+qry+")";

	         	    Log.e("Qry", query);
	         	    
			         intValidate= stmt.executeUpdate(query);
			    	// After a row is inserted, the local copy chosen by the caller's Whrcl (SrNo,
			    	// YadiBhag, ConstNo) has isEdited lowered by one, and in lastday mode
			    	// VotedStatusOnServer moves to 2.
			    	if (intValidate!=0) {
						flag=true;
						status="success";
						if (seviceType.equalsIgnoreCase("lastday")) {
			    	
						DatabaseManagement.updateTable("Update MatadarFirstYadi set VotedStatusOnServer=2,isEdited=isedited - 1 "+Whrcl,false);
						}
						else{
							DatabaseManagement.updateTable("Update MatadarFirstYadi set   isEdited=isedited - 1 "+Whrcl,false);	

						}
			    	} else  {
			    		flag=false;

						// A zero update count returns "fail", which onPostExecute turns into an
						// internet-connection message.
						return "fail";
					}
			    	con.close();
				} 
		    else  {
				status="server is busy please try again later.";

			}
			}
			catch(Exception e) {
				flag=false;
				Log.e("Error connection", e.getMessage()+"");
				status="server is busy please try again later...";
			}
		}	
		return status;
	}
    
    public String getServerDetails(){
    	String strSer="";
    	String line = "",newLine = "";
    	StringBuilder retSrc = new StringBuilder();
    	try {
			SQLiteDatabase db = DatabaseManagement.initDatabase();
			Cursor c = db.rawQuery("Select OrderNo from UserDetails", null);
			   int OrderNo=0;
				if(c.moveToNext()){
					OrderNo=c.getInt(0);
				}
			    c.close();
				db.close();
				String order=""+OrderNo;
				
				// order comes from an int, so it holds no @ and the split returns it whole;
				// OrderNo 1234 yields msg=1234, and with no UserDetails row it is 0.
				String orderS=order.split("@")[0];
				URL url =new URL(Constants.ConfigServerUrl + "/Test.aspx/?req_id=0&msg="+orderS);
				Log.e("connurl",Constants.ConfigServerUrl + "/Test.aspx/?req_id=0&msg="+orderS);
		    	URLConnection con = url.openConnection();
		    	InputStreamReader in = new InputStreamReader(con.getInputStream());
		    	BufferedReader reader = new BufferedReader(in);
		    	 // Every line is read, but only the last one stays in line for parsing; retSrc
		    	 // only feeds the length log.
		    	 while ((newLine = reader.readLine()) != null)  {
		    		line = newLine;
	    			 retSrc.append(line);
	    			 retSrc.append("\n");
		    	 }  
		    	
				   Log.i("Value=", "received " + retSrc.length() + " chars");
					// last line: host,?,user,password,table
					String[] serv=line.split(",");
					
					strSer="jdbc:jtds:sqlserver://"+serv[0]+";user="+serv[2]+";password="+serv[3];
					TblName=serv[4];
			
		}

	
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	return strSer;
    }
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressStatus=0;
		
		// No progress dialog exists in lastday mode, which is why onProgressUpdate and
		// onPostExecute test ServiceType before touching mProgressDialog.
		if (!ServiceType.equalsIgnoreCase("lastday")) {
	    mProgressDialog = new ProgressDialog(context);
	    
	    mProgressDialog.setMessage("Uploading Data into Server...!!");
	    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    mProgressDialog.setProgress(0);
	    mProgressDialog.setMax(100);
	    mProgressDialog.show();
		}
		else{
			Toast.makeText(context, "Uploading Data into Server...!!", Toast.LENGTH_SHORT).show();
		}
	
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		
		if (!ServiceType.equalsIgnoreCase("lastday")) {

		mProgressDialog.setProgress(Integer.parseInt(values[0]));
		}
	}
	@Override
	protected String doInBackground(String... params) {
		UploadToServer=getServerDetails();
		Log.e("TAG", "UploadToServer: "+(UploadToServer.trim().equalsIgnoreCase("") ? "not configured" : "configured") );
		String dd="";
	    try {
	        // An English locale keeps the UpdatedDate value in ASCII digits whatever the device
	        // language.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	        Date date = new Date();
	        String curDate=dateFormat.format(date);
	        SQLiteDatabase db = DatabaseManagement.initDatabase();
			// isEdit, the second column of the first operatingsettings row, selects which edit
			// round of rows is uploaded in the normal mode.
			Cursor  cur = db.rawQuery("Select SolutionID,isEdit from operatingsettings",null);
			int isEdited=0;
			if(cur.moveToNext()){
			    isEdited=cur.getInt(1);
			}
			
			cur = db.rawQuery("Select UserName,UserPhone,OrderNo from UserDetails where id=1",null);
			String UserName=null;
			String Userphone=null;
			int OrderNno=0;
			if(cur.moveToNext()){
				UserName=(cur.getString(0));
				Userphone=(cur.getString(1));
				OrderNno=(cur.getInt(2));
			} 
			
			String qry="";
			String selRec="";
		// lastday sends only rows with Voted='Y' and VotedStatusOnServer=1; otherwise a row
		// qualifies when any field differs from its default and its isEdited equals the current
		// isEdit.
		if (ServiceType.equalsIgnoreCase("lastday")) {
			selRec = "select ConstNo,YadiBhag,SrNo,MobileNo,PhoneNo,EMailId,ColourNo,CastNo,Voted,SocialImpression,CAdd1English,CardNo,(Surname || \" \" || FirstName) as FullName_Unicode,Status,DateOfBirth,Is_Visited,Other_Info_1,Other_Info_2,BhagNo from MatadarFirstYadi where "
					+ "  Voted='Y' and VotedStatusOnServer=1";
			
			
		}
		else{
			selRec = "select ConstNo,YadiBhag,SrNo,MobileNo,PhoneNo,EMailId,ColourNo,CastNo,Voted,SocialImpression,CAdd1English,CardNo,(Surname || \" \" || FirstName) as FullName_Unicode,Status,DateOfBirth,Is_Visited,Other_Info_1,Other_Info_2,BhagNo from MatadarFirstYadi where "
					+ "  (MobileNo<>'' or phoneno<>'' or EMailId <> '' or ColourNo!= 4 or CastNo != 1 or Voted='Y' "
					+ "or SocialImpression<>''  or CAdd1English<>'' "
					+ "or Status<>'N' or (DateOfBirth<>'' and DateOfBirth<>'01-01-2011 12:00:00 AM') "
					+ "or (Is_Visited!=0 and Is_Visited<>'') "

					+ "or Other_Info_1<>'' or Other_Info_2<>'' "
					+ "or (BhagNo<>'' or BhagNo!=0)) and isEdited=" + isEdited;
		}
			 cur = db.rawQuery(selRec, null);
			 if (cur.getCount() != 0) {
				 
				 while (cur.moveToNext()) {
					 boolean voted;
					 String v = cur.getString(13);
		             // The value inserted into the server's Status column is 1 or 0 according to
		             // whether column 13, the local Status, is Y.
		             voted = (v.equalsIgnoreCase("Y") ) ? true: false;
		             int TotVoted;
		             TotVoted = (voted==true ? 1 : 0);
					// Progress grows by 5 per row and is published as a share of the row count;
					// with 100 rows the first publishes 5*100/100 = 5 and the twentieth reaches
					// 100.
					mProgressStatus += 5;
					// N prefixes mark the user name and full name as Unicode literals for SQL
					// Server, and text values pass through sqlText so embedded quotes stay inside
					// their literal.
					qry = "'" + cur.getInt(0) + "',"
							+ "'" + sqlText(cur.getString(1)) + "',"
							+ "'" + sqlText(cur.getString(2)) + "',"
							+ "'" + sqlText(cur.getString(3)) + "',"
							+ "'" + sqlText(cur.getString(4)) + "',"
							+ "'" + sqlText(cur.getString(5)) + "',"
							+ "'" + sqlText(cur.getString(6)) + "',"
							+ "'" + sqlText(cur.getString(7)) + "',"
							+ "'" + sqlText(cur.getString(8)) + "',"
							+ "'" + sqlText(cur.getString(9)) + "',"
							+ "'" + sqlText(cur.getString(10)) + "',"
							+ "'" + curDate + "',"
							+ "'" + sqlText(IMEI) + "',"
							+ "'" + OrderNno + "',"
							+ "N'" + sqlText(UserName.trim()) + "',"
							+ "'" + sqlText(Userphone) + "',"
							+ "'" + sqlText(cur.getString(11)) + "',"
							+ "N'" + sqlText(cur.getString(12)) +"',"
							+ "'" + TotVoted + "',"
							+ "'" + sqlText(cur.getString(14)) +"',"
							+ "'" + sqlText(cur.getString(15))+ "',"
							+ "'" + sqlText(cur.getString(16))+ "',"
							+ "'" + sqlText(cur.getString(17))+  "',"
							+ "'" + sqlText(cur.getString(18))+  "'";

					whrcl=" where SrNo='"+sqlText(cur.getString(2))+"' and YadiBhag='"+sqlText(cur.getString(1))+"' and ConstNo='"+cur.getInt(0)+"'";
					// dd, flag and whrcl are overwritten per row, so after the loop they reflect
					// only the last row uploaded.
					dd=importToSQLServer(qry,ServiceType,whrcl);
					Thread.sleep(100);
					publishProgress("" + mProgressStatus * 100 / cur.getCount());
				}
	     }
			 else{
				 dd="no data to upload";

			 }}
			catch (Exception ex) {
				
				 dd="Data not updated   ";
				 flag = false;
				}
	     
	   
	     // After a successful non-lastday run isEdit is incremented, so the next run selects rows
	     // by the new edit round.
	     if (flag) {
			if (dd.trim().equalsIgnoreCase("success")) {
				if (!ServiceType.trim().equalsIgnoreCase("lastday")) {
					DatabaseManagement.updateTable(" update operatingsettings set isEdit=isEdit+1 ");	
				}	
					 dd="DataUpdated successfully";

			}
		}
		return dd;
	}

	@Override
	protected void onPostExecute(String status) {
		if (ServiceType.equalsIgnoreCase("lastday")) {
			Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
		}
		else{
			
		if (status.equalsIgnoreCase("Data not updated")) {
			mProgressDialog.dismiss();
			dbs.get_adb().setMessage("Already Data Uploaded.");						
			dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				dialog.cancel();
			}
			});
			dbs.get_adb().show();
		}
		else if (status.equalsIgnoreCase("no data to upload")) {
			mProgressDialog.dismiss();
			dbs.get_adb().setMessage("There is No Data to Upload Server");						
			dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
			});
			dbs.get_adb().show();
		}
		else  if (flag==true) {
			mProgressDialog.dismiss();
			dbs.get_adb().setMessage("Uploaded data on Server Successfully.");						
			dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
			});
			dbs.get_adb().show();
		}  
		else {
			mProgressDialog.dismiss();
			// Any other failure status is shown verbatim, except "fail", which becomes the
			// internet-connection message.
			dbs.get_adb().setMessage(status.equalsIgnoreCase("fail") ? "Please check Internet Connection.try again later": status);	
			dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}      
		});
			dbs.get_adb().show();     
		}
		if (ServiceType.equalsIgnoreCase("lastday")) {
			// In lastday mode, whatever the upload result, the row matched by the last whrcl is
			// set to Voted='y' with VotedStatusOnServer=1, and OperatingSettings records the same
			// status.
			DatabaseManagement.updateTable("Update MatadarFirstYadi set Voted='y',VotedStatusOnServer=1 "+whrcl,true);	
			DatabaseManagement.updateTable("Update OperatingSettings set VotedStatusOnServer=1",true);
		}
	}   
	}
}
