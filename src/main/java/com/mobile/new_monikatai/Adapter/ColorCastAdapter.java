/*
 * Lists colour or caste groups as RecyclerView rows, each with a name and a count, and styles them
 * by activity_name, whose values "color_list", "send_sms" and "cast_list" select the behaviour.
 * onBindViewHolder reads the name, id and total already stored on each ColorBean. It hides rows
 * with a blank name, and in "cast_list" mode it also hides rows whose total is "0". Row clicks go
 * to the CustomItemClickListener from the constructor with the row position. getTotal counts
 * matching MatadarFirstYadi rows in the database, filtered by yadi_bhag and ConstNo, and adjusts
 * the id the same way the row tags do.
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

public class ColorCastAdapter extends RecyclerView.Adapter<ColorCastAdapter.MyViewHolder> {
    LinearLayout.LayoutParams lParams;
    Context context;
    ArrayList<ColorBean> data_array;
    /**
     * yadi_bhag and ConstNo keep their "" defaults when the list-only constructor is used.
     * getTotal takes its own parameters of the same names, which shadow these fields inside it.
     */
    String activity_name, yadi_bhag = "", ConstNo = "";
    CustomItemClickListener listener;
    ColorCastAdapter.OnItemClickListener mItemClickListener;

    /**
     * The third argument becomes activity_name and decides how every row is bound and styled. The
     * last argument receives the row clicks.
     */
    public ColorCastAdapter(Context context, ArrayList<ColorBean> colorBeen, String color_list, String yadi_bhag, String ConstNo, CustomItemClickListener colorListFragment) {
        this.context = context;
        this.data_array = colorBeen;
        this.activity_name = color_list;
        this.yadi_bhag = yadi_bhag;
        this.ConstNo = ConstNo;
        listener = colorListFragment;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ColorCastAdapter(ArrayList<ColorBean> arrayList) {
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

    public ColorCastAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_cast_list_item, parent, false);
        final ColorCastAdapter.MyViewHolder mViewHolder = new ColorCastAdapter.MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
            }
        });
        return mViewHolder;
    }

    /**
     * These are the backgrounds indexed by row position in "color_list" and "send_sms" modes.
     * Index 4 is btnwhite, which is why position 4 gets black text below. There are twelve
     * entries, so those modes need the list to hold at most twelve items.
     */
    public Integer[] imgid = {R.drawable.btngreen, R.drawable.btn_orange,
            R.drawable.btnblue, R.drawable.btnred,
            R.drawable.btnwhite, R.drawable.btn_pink,
            R.drawable.btn_purple, R.drawable.btn_yellow, R.drawable.btn_silver, R.drawable.btn_white, R.drawable.btn_violet, R.drawable.btn_fblue};

    @Override
    public void onBindViewHolder(ColorCastAdapter.MyViewHolder holder, int position) {

        ColorBean pos = data_array.get(position);

        // trim makes a name of only spaces count as blank. GONE collapses the row so it takes no
        // space in the list.
        if (pos.getColor_cast_Name().trim().equalsIgnoreCase("")) {
            holder.linearColCast.setVisibility(View.GONE);
        } else {
            holder.linearColCast.setVisibility(View.VISIBLE);

            if (activity_name.equalsIgnoreCase("cast_list")) {
                // In "cast_list" mode a group whose total text is exactly "0" is hidden
                // completely.
                if (pos.getColor_cast__total().equalsIgnoreCase("0")) {
                    holder.txtColorCast.setVisibility(View.GONE);
                    holder.txtTotal.setVisibility(View.GONE);
                    // Both branches set all three visibilities because holders are recycled. A
                    // view hidden for a zero-count row would otherwise stay hidden when the holder
                    // is reused for a row with a non-zero count.
                    holder.linearColCast.setVisibility(View.GONE);
                } else {
                    holder.txtColorCast.setVisibility(View.VISIBLE);
                    holder.txtTotal.setVisibility(View.VISIBLE);
                    holder.linearColCast.setVisibility(View.VISIBLE);

                    holder.txtColorCast.setText(pos.getColor_cast_Name());
                    holder.txtTotal.setText(pos.getColor_cast__total());
                }
            } else {
                holder.txtColorCast.setText(pos.getColor_cast_Name());
                holder.txtTotal.setText(pos.getColor_cast__total());
            }


            // The tag holds the id as text. In colour and SMS modes it is one less than the id, so
            // id "3" becomes tag "2"; in other modes it is the id unchanged. parseInt throws
            // NumberFormatException if the id is not an integer string.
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
                    // Position 4 uses the btnwhite background, so its text is switched to black
                    // for contrast.
                    holder.txtColorCast.setTextColor(Color.parseColor("#000000"));
                }

            } else if (activity_name.equalsIgnoreCase("send_sms")) {
                holder.linearColCast.setBackgroundResource(imgid[position]);
                // SMS mode shows only the coloured name and hides the count.
                holder.txtTotal.setVisibility(View.GONE);
                if (position == 4) {
                    holder.txtColorCast.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                // Every other mode, including "cast_list", gives each row the same btnwhite_new
                // background. This needs the context passed to the full constructor.
                holder.linearColCast.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btnwhite_new));

            }

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Counts MatadarFirstYadi rows for one group id and returns the count as a decimal string. In
     * "color_list" mode it counts the ColourNo column and lowers the id by one, matching the row
     * tag. Otherwise it counts SrNo over a left join with Jat, where CastNo equals the id.
     * Example: col_id "3", yadi_bhag "0" and ConstNo "" in color_list mode give the condition
     * ColourNo='2' with no bound arguments.
     */
    public String getTotal(String col_id, String yadi_bhag, String ConstNo) {

        SQLiteDatabase database = null;
        Cursor cursor = null;
        int TotalCasts = 0;
        try {
            // The database is opened on each call and closed again in the finally block.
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
            // The ConstNo filter is added only when Constants.file_type is not "2" and a non-empty
            // ConstNo was passed. A yadi_bhag of "0" likewise drops the YadiBhag filter.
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
                if (!Constants.LangValue.equalsIgnoreCase("E")) {
                    if (!yadi_bhag.equalsIgnoreCase("0")) {
                        qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.YadiBhag=? and a.CastNo='" + cast_id + "' " + constCondition;
                    } else {
                        qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.CastNo='" + cast_id + "' " + constCondition;
                    }
                } else {
                    if (!yadi_bhag.equalsIgnoreCase("0")) {
                        qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.YadiBhag=? and a.CastNo='" + cast_id + "' " + constCondition;
                    } else {
                        qry = "Select count(a." + colmn + ") as CastCount from MatadarFirstYadi a left join Jat b on b.SrNo=a.CastNo Where a.CastNo='" + cast_id + "' " + constCondition;
                    }
                }
            }

            Log.e("qry777", qry);

            // Arguments must follow the order of the ? marks. YadiBhag=? always comes before the
            // ConstNo condition in the query text. Each argument is added under the same test that
            // put its placeholder in, so the two counts always match.
            ArrayList<String> args = new ArrayList<>();
            if (!yadi_bhag.equalsIgnoreCase("0")) {
                args.add(yadi_bhag);
            }
            if (!constCondition.equals("")) {
                args.add(ConstNo);
            }
            cursor = database.rawQuery(qry, args.toArray(new String[0]));
            if (activity_name.equalsIgnoreCase("color_list")) {
                // count() yields a single row, so reading the first row is enough.
                if (cursor.moveToNext()) {
                    TotalCasts = cursor.getInt(0);
                }
            } else {
                // TotalCasts keeps the value from the last row read.
                while (cursor.moveToNext()) {
                    TotalCasts = cursor.getInt(0);
                    cursor.getString(1);
                }
            }
        } catch (Exception e) {
        } finally {
            // Close cursor
            if (cursor != null)
                cursor.close();

            // Close database
            if (database != null)
                database.close();
        }

        // If anything in the try throws, TotalCasts keeps its last value, or 0 if nothing was
        // read. The finally block has already closed the cursor and the database by then.
        return TotalCasts + "";
    }
}
