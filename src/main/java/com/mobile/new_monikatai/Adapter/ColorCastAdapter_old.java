/*
 * Lists colour or caste groups as RecyclerView rows, each showing a name and a count.
 * onBindViewHolder gets the count by calling getTotal, which runs a count query against
 * MatadarFirstYadi for the row's id using the adapter's yadi_bhag and ConstNo. activity_name picks
 * the mode: "color_list" and "send_sms" give coloured backgrounds indexed by position, "cast_list"
 * hides groups with a zero count, and any other value uses a plain background. Rows with a blank
 * name are hidden, and row clicks go to the CustomItemClickListener with the holder's position.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.ColorBean;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.util.ArrayList;

public class ColorCastAdapter_old extends RecyclerView.Adapter<ColorCastAdapter_old.MyViewHolder> {
    LinearLayout.LayoutParams lParams;
    Context context;
    ArrayList<ColorBean> data_array;
    /**
     * These values are what onBindViewHolder passes to getTotal. They stay "" when the list-only
     * constructor is used.
     */
    String activity_name, yadi_bhag = "", ConstNo = "";
    CustomItemClickListener listener;
    OnItemClickListener mItemClickListener;

    /**
     * The fifth argument is stored as ConstNo and later passed to getTotal as its ConstNo filter.
     */
    public ColorCastAdapter_old(Context context, ArrayList<ColorBean> colorBeen, String colorFragment, String yadi_bhag, String fix_file_Name, CustomItemClickListener colorListFragment) {
        this.context = context;
        this.data_array = colorBeen;
        this.activity_name = colorFragment;
        this.yadi_bhag = yadi_bhag;
        this.ConstNo = fix_file_Name;
        listener = colorListFragment;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ColorCastAdapter_old(ArrayList<ColorBean> arrayList) {
        this.data_array = arrayList;
    }

    @Override
    public int getItemCount() {
        return data_array.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtColorCast, txtTotal;
        LinearLayout linearColCast;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtColorCast = (TextView) itemView.findViewById(R.id.txtColorCast);
            linearColCast = itemView.findViewById(R.id.linearColCast);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_cast_list_item, parent, false);
        final MyViewHolder mViewHolder = new MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
            }
        });
        return mViewHolder;
    }

    /**
     * These are the backgrounds indexed by row position in colour and SMS modes. Index 4 is
     * btnwhite, hence the black text for position 4. With twelve entries, those modes need at most
     * twelve rows.
     */
    public Integer[] imgid = {R.drawable.btngreen, R.drawable.btn_orange,
            R.drawable.btnblue, R.drawable.btnred,
            R.drawable.btnwhite, R.drawable.btn_pink,
            R.drawable.btn_purple, R.drawable.btn_yellow, R.drawable.btn_silver, R.drawable.btn_white, R.drawable.btn_violet, R.drawable.btn_fblue};


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ColorBean pos = data_array.get(position);
        String total = "";

        // A blank or all-space name collapses the row, and getTotal is skipped, so no query runs
        // for it.
        if (pos.getColor_cast_Name().trim().equalsIgnoreCase("")) {
            holder.linearColCast.setVisibility(View.GONE);
        } else {
            holder.linearColCast.setVisibility(View.VISIBLE);

            // Each bind of a named row opens the database and runs one count query inside the bind
            // call. The returned string decides visibility in "cast_list" mode and is also the
            // displayed total.
            total = getTotal(String.valueOf(pos.getColor_cast_id()), yadi_bhag, ConstNo);

            if (activity_name.equalsIgnoreCase("cast_list")) {
                if (total.equalsIgnoreCase("0")) {
                    // All three visibilities are set in both branches, so a recycled holder that
                    // was hidden for a zero count shows again when bound to a non-zero row.
                    holder.txtColorCast.setVisibility(View.GONE);
                    holder.txtTotal.setVisibility(View.GONE);
                    holder.linearColCast.setVisibility(View.GONE);
                } else {
                    holder.txtColorCast.setVisibility(View.VISIBLE);
                    holder.txtTotal.setVisibility(View.VISIBLE);
                    holder.linearColCast.setVisibility(View.VISIBLE);

                    holder.txtColorCast.setText(pos.getColor_cast_Name());
                    holder.txtTotal.setText(total);
                }
            } else {
                holder.txtColorCast.setText(pos.getColor_cast_Name());
                holder.txtTotal.setText(total);
            }


            // The tag is one less than the id in colour and SMS modes, so id "3" gives "2"; in
            // other modes it is the id itself. A non-integer id throws here.
            int tag = 0;
            if (activity_name.equalsIgnoreCase("color_list") || activity_name.equalsIgnoreCase("send_sms")) {
                tag = Integer.parseInt(pos.getColor_cast_id()) - 1;
            } else {
                tag = Integer.parseInt(pos.getColor_cast_id());
            }
            holder.txtColorCast.setTag(String.valueOf(tag));

            if (activity_name.equalsIgnoreCase("color_list")) {
                holder.linearColCast.setBackgroundResource(imgid[position]);
                if (position == 4) {
                    holder.txtColorCast.setTextColor(Color.parseColor("#000000"));
                }

            } else if (activity_name.equalsIgnoreCase("send_sms")) {
                // SMS mode hides the count and keeps only the coloured name.
                holder.linearColCast.setBackgroundResource(imgid[position]);
                holder.txtTotal.setVisibility(View.GONE);
                if (position == 4) {
                    holder.txtColorCast.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                // Other modes use one btnwhite_new background for every row, which needs a
                // non-null context.
                holder.linearColCast.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btnwhite_new));

            }
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    /**
     * Counts MatadarFirstYadi rows for one group id and returns the count as text. "color_list"
     * mode counts ColourNo with the id lowered by one. Other modes count SrNo joined with Jat on
     * CastNo equal to the id. Example: col_id "5", yadi_bhag "2" in color_list gives ColourNo='4'
     * and YadiBhag=? bound to "2".
     */
    public String getTotal(String col_id, String yadi_bhag, String ConstNo) {

        SQLiteDatabase database = null;
        Cursor cursor = null;
        int TotalCasts = 0;
        try {
            database = DatabaseManagement.initDatabase();
            String colmn = "SrNo";
            if (activity_name.equalsIgnoreCase("color_list")) {
                colmn = "ColourNo";
            }
            int cast_id = 0;
            if (activity_name.equalsIgnoreCase("color_list")) {
                cast_id = Integer.parseInt(col_id) - 1;
            } else {
                cast_id = Integer.parseInt(col_id);
            }

            String constCondition = "";
            // ConstNo is added as a filter only when Constants.file_type is not "2" and ConstNo is
            // non-empty. A yadi_bhag of "0" removes the YadiBhag filter.
            if (!Constants.file_type.equalsIgnoreCase("2") && !ConstNo.equalsIgnoreCase("")) {
                constCondition = " and a.ConstNo=?  ";
            }
            String qry = "";

            if (activity_name.equalsIgnoreCase("color_list")) {
                if (!yadi_bhag.equalsIgnoreCase("0")) {
                    qry = "select count(" + colmn + ") from MatadarFirstYadi a where " + colmn + "='" + cast_id + "' and YadiBhag=? " + constCondition;
                } else {
                    qry = "select count(" + colmn + ") from MatadarFirstYadi a where " + colmn + "='" + cast_id + "' " + constCondition;
                }
            } else {
                if (!yadi_bhag.equalsIgnoreCase("0")) {
                    qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.YadiBhag=? and a.CastNo='" + cast_id + "' " + constCondition;
                } else {
                    qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.CastNo='" + cast_id + "' " + constCondition;
                }
            }

            Log.e("qry777", qry);

            // Arguments are added in placeholder order, YadiBhag before ConstNo, each under the
            // same test that put its ? into the query text.
            ArrayList<String> args = new ArrayList<>();
            if (!yadi_bhag.equalsIgnoreCase("0")) {
                args.add(yadi_bhag);
            }
            if (!constCondition.equals("")) {
                args.add(ConstNo);
            }
            cursor = database.rawQuery(qry, args.toArray(new String[0]));
            if (activity_name.equalsIgnoreCase("color_list")) {
                if (cursor.moveToNext()) {
                    TotalCasts = cursor.getInt(0);
                }
            } else {
                // TotalCasts ends up holding the count from the last row read.
                while (cursor.moveToNext()) {
                    TotalCasts = cursor.getInt(0);
                    cursor.getString(1);
                }
            }
            // The string is built before the finally block closes the cursor and the database.
            return TotalCasts + "";

        } catch (Exception e) {
        } finally {
            // Close cursor
            if (cursor != null)
                cursor.close();

            // Close database
            if (database != null)
                database.close();
        }

        // This return is reached only when something in the try threw. It returns the count read
        // so far, or 0 if none was read.
        return TotalCasts + "";
    }
}
