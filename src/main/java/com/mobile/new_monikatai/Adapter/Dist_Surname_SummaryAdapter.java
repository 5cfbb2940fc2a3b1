/*
 * Shows a list of summary rows, each with a name, a total quantity and an action label, and sends
 * taps on any of those three text views to the CustomItemClickListener passed to the five-argument
 * constructor. onCreateViewHolder wires the click handlers once per holder, and onBindViewHolder
 * fills the text and tags from the row's SummaryBean. All three views get the same "key#yadibhag"
 * tag, so the listener can read the row key from whichever view was tapped. The key is the section
 * number when activity_name is "address_summary" and the name otherwise, while Dist chooses the
 * action label.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class Dist_Surname_SummaryAdapter extends RecyclerView.Adapter<Dist_Surname_SummaryAdapter.MyViewHolder> {


    /**
     * Rows shown, one per SummaryBean; the adapter keeps the list reference it was given and reads
     * it by index in getItemCount and onBindViewHolder.
     */
    ArrayList<SummaryBean> data_array;
    Context context;
    LinearLayout.LayoutParams lParams;
    /**
     * Both are compared case-insensitively in onBindViewHolder, so binding needs them non-null:
     * activity_name picks the tag key and Dist picks the action label.
     */
    String activity_name, Dist;
    Dist_Surname_SummaryAdapter.OnItemClickListener mItemClickListener;
    /**
     * Receives taps from the three row text views; only the five-argument constructor sets it.
     */
    CustomItemClickListener listener;


    @Override
    public int getItemCount() {
        return data_array.size();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public Dist_Surname_SummaryAdapter(Context context, ArrayList<SummaryBean> data_array, String activity_name, String Dist, CustomItemClickListener listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener = listener;
        this.Dist = Dist;
    }

    public void SetOnItemClickListener(final Dist_Surname_SummaryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public Dist_Surname_SummaryAdapter(ArrayList<SummaryBean> data_array) {
        this.data_array = data_array;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Dist_Surname_SummaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dist_surname_summary_list_item, parent, false);

        Dist_Surname_SummaryAdapter.MyViewHolder mViewHolder = new Dist_Surname_SummaryAdapter.MyViewHolder(itemView);

        // Handlers are attached once per holder, and the position is read when the click happens,
        // so a recycled holder reports the row it currently shows rather than the one it was
        // created for.
        mViewHolder.txtaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());


            }
        });
        mViewHolder.txtSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());

            }
        });
        mViewHolder.txtSummaryQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());


            }
        });

        return mViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final Dist_Surname_SummaryAdapter.MyViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final SummaryBean bean = data_array.get(position);


        // Made visible on every bind, whatever state a recycled view was left in.
        holder.linearAlphSur.setVisibility(View.VISIBLE);

        holder.txtSummary.setGravity(Gravity.CENTER);
        holder.txtSummaryQty.setGravity(Gravity.CENTER);
        holder.txtaction.setGravity(Gravity.CENTER);

        // A name stored as the literal text "null" shows as blank, and in that case txtSummary's
        // tag is not set on this bind.
        if (bean.getName().equalsIgnoreCase("null")) {

            holder.txtSummary.setText("");
        } else {
            holder.txtSummary.setText(bean.getName());

            // Example: section number "12" and yadibhag "3" give the tag "12#3" on an address
            // summary; otherwise a name "Patil" with the same yadibhag gives "Patil#3".
            if (activity_name.equalsIgnoreCase("address_summary"))
                holder.txtSummary.setTag(bean.getSectionNo() + "#" + bean.getYadibhag());
            else
                holder.txtSummary.setTag(bean.getName() + "#" + bean.getYadibhag());

        }

        holder.txtSummaryQty.setText(bean.getTotal_qty());

        if (activity_name.equalsIgnoreCase("address_summary"))
            holder.txtSummaryQty.setTag(bean.getSectionNo() + "#" + bean.getYadibhag());
        else
            holder.txtSummaryQty.setTag(bean.getName() + "#" + bean.getYadibhag());

        // "caste", in any letter case, shows the setcaste string; any other Dist value shows
        // setarea.
        if (Dist.equalsIgnoreCase("caste"))
            holder.txtaction.setText(context.getResources().getString(R.string.setcaste));
        else holder.txtaction.setText(context.getResources().getString(R.string.setarea));
        if (activity_name.equalsIgnoreCase("address_summary"))
            holder.txtaction.setTag(bean.getSectionNo() + "#" + bean.getYadibhag());
        else
            holder.txtaction.setTag(bean.getName() + "#" + bean.getYadibhag());


    }


    /**
     * Finds the four row views by id once per inflated row, so onBindViewHolder does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txtSummary, txtSummaryQty, txtaction;
        LinearLayout linearAlphSur;

        public MyViewHolder(View view) {
            super(view);

            txtSummary = (TextView) view.findViewById(R.id.txtSummary);
            txtSummaryQty = (TextView) view.findViewById(R.id.txtSummaryQty);
            txtaction = (TextView) view.findViewById(R.id.txtaction);
            linearAlphSur = (LinearLayout) view.findViewById(R.id.linearAlphSur);


        }


    }


}
