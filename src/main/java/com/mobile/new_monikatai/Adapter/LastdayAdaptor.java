/*
 * Shows one row per DataModel colour group with how many MatadarFirstYadi records in that colour
 * are voted, not voted, and the sum of the two. The list can be narrowed by booth (yadi_bhag) and
 * by ConstNo. getView turns the model id into a zero-based colour number and tags each cell as
 * "colour#flag" (A, Y or N). The status cell's background is then picked by setdrawable from that
 * tag, and each count comes from setTextViewCount, which opens, queries and closes the database on
 * every call. Clicks on the three count cells all go to the shared CustomOnClickListner with the
 * tagged view.
 */
package com.mobile.new_monikatai.Adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LastdayAdaptor extends ArrayAdapter<DataModel> {
	int layoutResourceId;
	Context mContext;
	/**
	 * These fields are reassigned on every getView call, so after rendering they point at the last
	 * row built, not at any particular row.
	 */
	TextView txtstatus,txtvoted,txtnonvoted,txtTotal;
	DataModel[] data = null;
	Spinner spBoothList;
	private List<DataModel> DataModellist = null;
	String yadi_bhag = "",ConstNo="";
	CustomOnClickListner listener;
	private ArrayList<DataModel> arraylist;
	/**
	 * The data array backs both the superclass and the position lookup in getView. An empty
	 * ConstNo means no constituency filter, and a yadi_bhag of "All Booth" means no booth filter.
	 */
	public LastdayAdaptor(Context mContext, int layoutResourceId,DataModel[] data,String yadi_bhag,String ConstNo,CustomOnClickListner listener) {
		super(mContext, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.data = data;
		DataModellist = Arrays.asList(data);
		this.yadi_bhag = yadi_bhag;
		this.ConstNo=ConstNo;
		arraylist = new ArrayList<DataModel>();
		arraylist.addAll(DataModellist);
		this.listener=listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		// convertView is ignored and a fresh row is inflated each time.
		convertView = inflater.inflate(layoutResourceId, parent, false);
		
		txtstatus = (TextView) convertView.findViewById(R.id.txtstatus);
		txtvoted = (TextView) convertView.findViewById(R.id.txtvoted);
		txtnonvoted = (TextView) convertView.findViewById(R.id.txtnonvoted);
		txtTotal = (TextView) convertView.findViewById(R.id.txtTotal);
		
			DataModel folder = data[position];
			txtstatus.setText(folder.name);
			// The id is parsed and reduced by one, so id "3" gives colorno 2, tag "2#A" and the
			// blue background. An id that is not a number throws NumberFormatException out of
			// getView.
			int colorno=Integer.parseInt(folder.id)-1;
			txtstatus.setTag(colorno+"#"+"A");
			setdrawable(txtstatus);

			int voter_count=setTextViewCount(colorno, true);
			txtvoted.setText(""+voter_count);
			txtvoted.setTag(colorno+"#"+"Y");

			int nonvoter_count=setTextViewCount(colorno, false);
			txtnonvoted.setText(""+nonvoter_count);
			txtnonvoted.setTag(colorno+"#"+"N");

			// The total only counts rows matched by the two queries, so a Voted value other than
			// '', 'N' or 'Y' (including NULL) is in neither count.
			int Totalvoter_count=voter_count+nonvoter_count;
			txtTotal.setText(""+Totalvoter_count);
			txtTotal.setTag(colorno+"#"+"A");

		txtvoted.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});

		txtnonvoted.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});

		txtTotal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});

		return convertView;
	}

	public void setdrawable(TextView txtSelect){
		txtSelect.setTextColor(Color.BLACK);
		// The tag must be set before this call, because getTag() is read here. Only the part
		// before '#' matters, and any value outside "0" to "11" leaves the background as it was.
		String selected_item=txtSelect.getTag().toString();
		String [] spiltstr=selected_item.split("#");
		if (spiltstr[0].equalsIgnoreCase("0")) {
			txtSelect.setBackgroundResource(R.drawable.btngreen);
		}

		else if (spiltstr[0].equalsIgnoreCase("1")) {
			txtSelect.setBackgroundResource(R.drawable.btn_orange);
		}

		else if (spiltstr[0].equalsIgnoreCase("2")) {
			txtSelect.setBackgroundResource(R.drawable.btnblue);
		}

		else if (spiltstr[0].equalsIgnoreCase("3")) {
			txtSelect.setBackgroundResource(R.drawable.btnred);

		}
		else if (spiltstr[0].equalsIgnoreCase("4")) {
			txtSelect.setBackgroundResource(R.drawable.btn_white);

		}
		else if (spiltstr[0].equalsIgnoreCase("5")) {
			txtSelect.setBackgroundResource(R.drawable.btn_pink);

		}

		else if (spiltstr[0].equalsIgnoreCase("6")) {
			txtSelect.setBackgroundResource(R.drawable.btn_purple);

		}

		else if (spiltstr[0].equalsIgnoreCase("7")) {
			txtSelect.setBackgroundResource(R.drawable.btn_yellow);

		}

		else if (spiltstr[0].equalsIgnoreCase("8")) {
			txtSelect.setBackgroundResource(R.drawable.btn_silver);
		}

		else if (spiltstr[0].equalsIgnoreCase("9")) {
			txtSelect.setBackgroundResource(R.drawable.btnwhite);
		}

		else if (spiltstr[0].equalsIgnoreCase("10")) {
			txtSelect.setBackgroundResource(R.drawable.btn_violet);
		}


		else if (spiltstr[0].equalsIgnoreCase("11")) {
			txtSelect.setBackgroundResource(R.drawable.btn_fblue);
		}

	}

	/**
	 * Builds one of four queries, depending on whether ConstNo is empty and whether yadi_bhag is
	 * "All Booth". The colour id is joined into the SQL text, while the booth and constituency
	 * values are bound as arguments in that order.
	 */
	public int setTextViewCount(int colour_id,boolean IsVoted){
		
		Cursor c=null;
		SQLiteDatabase db =null;
		int matadar_count=0;
		try {
			db = DatabaseManagement.initDatabase();
			String statusCondition = " (Voted='' or Voted='N')";
			if (IsVoted) {
				statusCondition = " Voted='Y'";
			}
			String queryCount = "";
			String[] queryArgs = null;
			if (ConstNo.equalsIgnoreCase("")) {
				if (yadi_bhag.equalsIgnoreCase("All Booth")) {
					queryCount = "select count(RefNo) from MatadarFirstYadi where ColourNo=" + colour_id + " and " + statusCondition;
				} else {
					queryCount = "select count(RefNo) from MatadarFirstYadi where ColourNo=" + colour_id + " and " + statusCondition + " and YadiBhag=?";
					queryArgs = new String[]{yadi_bhag};
				}
			} else {
				if (yadi_bhag.equalsIgnoreCase("All Booth")) {
					queryCount = "select count(RefNo) from MatadarFirstYadi where ColourNo=" + colour_id + " and " + statusCondition + " and ConstNo=?";
					queryArgs = new String[]{ConstNo};
				} else {
					queryCount = "select count(RefNo) from MatadarFirstYadi where ColourNo=" + colour_id + " and " + statusCondition + " and YadiBhag=? and ConstNo=?";
					queryArgs = new String[]{yadi_bhag, ConstNo};
				}
			}
			// queryArgs stays null in the unfiltered case, which rawQuery accepts when the SQL has
			// no placeholders.
			c = db.rawQuery(queryCount, queryArgs);

			// A count query gives a single row, so the loop just reads that one value.
			while (c.moveToNext()) {
				matadar_count = c.getInt(0);
			}
		}

		catch (Exception e){
		}
		finally {
			if (c != null) {
				c.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		
		return  matadar_count;
		
	}
}
