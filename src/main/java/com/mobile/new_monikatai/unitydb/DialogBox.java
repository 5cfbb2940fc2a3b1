/*
 * Wraps an AlertDialog.Builder preset with an exit-confirmation message. The AlertDialog is built
 * once in the constructor, so later changes made through get_adb do not reach the dialog returned
 * by get_dialog.
 */
package com.mobile.new_monikatai.unitydb;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogBox {
	String title,msg;
	Activity activity;
	AlertDialog.Builder adb;
	AlertDialog alertDialog;
	
	public DialogBox(Activity act) {
		activity=act;
		adb=new AlertDialog.Builder(activity);
		adb.setMessage("Are You Sure To Exit?");
		alertDialog=adb.create();    
		
	}   

	public AlertDialog.Builder get_adb()
	{
		return adb;
		
	}   
	
	public AlertDialog get_dialog()
	{
		return alertDialog;
		
	}
}
