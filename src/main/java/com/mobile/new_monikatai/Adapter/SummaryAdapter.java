/*
 * Binds SummaryBean rows into summary_list_item, which holds three alternative sections:
 * alpha/surname/address style, dubar style and family style. activity_name picks the one section
 * that is visible and sets the text alignment. Every field of every section is still filled, so
 * only visibility differs between screens. Tags store the yadibhag or section number on the views,
 * so the click listener can read them from the view it receives. Taps on the whole row and on
 * txtSummary both go to the same CustomItemClickListener with the row position.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.SummaryBean;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.MyViewHolder> {
    Context context;
    ArrayList<SummaryBean> data_array;
    CustomItemClickListener listener;
    String activity_name;
    LinearLayout.LayoutParams lParams;

    @Override
    public int getItemCount() {
        return data_array.size();
    }

    /**
     * activity_name must be non-null, because onBindViewHolder compares it with equalsIgnoreCase
     * on every bind.
     */
    public SummaryAdapter(Context context, ArrayList<SummaryBean> data_array, final String activity_name, CustomItemClickListener listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener = listener;
    }

    /**
     * Stored by SetOnItemClickListener; the click handlers below use listener instead.
     */
    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Leaves activity_name and listener null, so binding or tapping a row needs the four-argument
     * form.
     */
    public SummaryAdapter(ArrayList<SummaryBean> data_array) {
        this.data_array = data_array;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSummary, txtSummaryQty, txtYadiBhag, txtName, txtTotalQty, txtYadiBhag1, txtName1, txtTotalQty1;
        LinearLayout linearDubar, linearAlphSur, linearLayoutFamily;
        public TextView txtHouseNo;
        public MyViewHolder(View view) {
            super(view);
            txtSummary = (TextView) view.findViewById(R.id.txtSummary);
            txtSummaryQty = (TextView) view.findViewById(R.id.txtSummaryQty);
            txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtTotalQty = (TextView) view.findViewById(R.id.txtTotalQty);
            txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
            txtName1 = (TextView) view.findViewById(R.id.txtName1);
            txtTotalQty1 = (TextView) view.findViewById(R.id.txtTotalQty1);
            txtHouseNo = (TextView) view.findViewById(R.id.txtHouseNo);
            linearDubar = (LinearLayout) view.findViewById(R.id.linearDubar);
            linearAlphSur = (LinearLayout) view.findViewById(R.id.linearAlphSur);
            linearLayoutFamily = (LinearLayout) view.findViewById(R.id.linearLayoutFamily);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_list_item, parent, false);
        final MyViewHolder mViewHolder = new MyViewHolder(itemView);
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
            }
        });
        // Passes txtSummary itself as the view, so the listener can read the yadibhag or section
        // number tag set during binding.
        mViewHolder.txtSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SummaryBean summarybean = data_array.get(position);
        // Summary screens centre the summary text and count. Address, area, house and village
        // lists use the same section but align left. dubar_summary shows its own section. Any
        // other name shows the family section.
        if (activity_name.equalsIgnoreCase("alpha_summary") || activity_name.equalsIgnoreCase("surname_summary")) {
            holder.linearAlphSur.setVisibility(View.VISIBLE);
            holder.linearDubar.setVisibility(View.GONE);
            holder.linearLayoutFamily.setVisibility(View.GONE);
            holder.txtSummary.setGravity(Gravity.CENTER);
            holder.txtSummaryQty.setGravity(Gravity.CENTER);
        }
        else if (activity_name.equalsIgnoreCase("address_summary") || activity_name.equalsIgnoreCase("changed_address") || activity_name.equalsIgnoreCase("area_voter") || activity_name.equalsIgnoreCase("HouseNo_List") || activity_name.equalsIgnoreCase("Gaon_List")) {
            holder.linearAlphSur.setVisibility(View.VISIBLE);
            holder.linearDubar.setVisibility(View.GONE);
            holder.linearLayoutFamily.setVisibility(View.GONE);
            holder.txtSummary.setGravity(Gravity.LEFT);
            holder.txtSummaryQty.setGravity(Gravity.LEFT);
        }
        else if(activity_name.equalsIgnoreCase("dubar_summary")) {
            holder.linearAlphSur.setVisibility(View.GONE);
            holder.linearDubar.setVisibility(View.VISIBLE);
            holder.linearLayoutFamily.setVisibility(View.GONE);
        }
        else {
            holder.linearAlphSur.setVisibility(View.GONE);
            holder.linearDubar.setVisibility(View.GONE);
            holder.linearLayoutFamily.setVisibility(View.VISIBLE);
            // Alignment is set here only for the family section; the dubar branch leaves the
            // gravity from the layout.
            holder.txtName1.setGravity(Gravity.CENTER);
            holder.txtTotalQty1.setGravity(Gravity.CENTER);
            holder.txtHouseNo.setGravity(Gravity.CENTER);
        }


        // A name stored as the text "null" blanks all three name views, and this branch sets no
        // tags on them.
        if (summarybean.getName().equalsIgnoreCase("null")) {
            holder.txtSummary.setText("");
            holder.txtName1.setText("");
            holder.txtName.setText("");
        }
        else {

            // txtSummary's tag is the yadibhag on the two summary screens and the section number
            // everywhere else.
            if (activity_name.equalsIgnoreCase("alpha_summary") || activity_name.equalsIgnoreCase("surname_summary")){
                holder.txtSummary.setTag(summarybean.getYadibhag());
            } else {
                holder.txtSummary.setTag(summarybean.getSectionNo());
            }

            if (activity_name.equalsIgnoreCase("Gaon_List")) {
                // Each "-" becomes a line break: a name "A-B" shows "A" and "B" on two lines.
                holder.txtSummary.setText(Html.fromHtml(summarybean.getName().replace("-","<br>")));
            }else{
                holder.txtSummary.setText(summarybean.getName());
            }

            holder.txtName1.setText(summarybean.getName());
            holder.txtName.setText(summarybean.getName());

            holder.txtName.setTag(summarybean.getYadibhag());
            holder.txtName1.setTag(summarybean.getYadibhag());
        }

        // Count, yadibhag and house number are set whatever the screen, including on hidden
        // sections.
        holder.txtSummaryQty.setText(summarybean.getTotal_qty());
        holder.txtSummaryQty.setTag(summarybean.getYadibhag());

        holder.txtTotalQty.setText(summarybean.getTotal_qty());
        holder.txtYadiBhag.setText(summarybean.getYadibhag());

        holder.txtYadiBhag1.setText(summarybean.getYadibhag());
        holder.txtTotalQty1.setText(summarybean.getTotal_qty());


        holder.txtHouseNo.setText(summarybean.getHouse_no());
        // The house number view also carries the section number, for the family section's tap
        // handling.
        holder.txtHouseNo.setTag(summarybean.getSectionNo());
    }
        public interface OnItemClickListener {
            public void onItemClick(View view, int position);
        }


    }
