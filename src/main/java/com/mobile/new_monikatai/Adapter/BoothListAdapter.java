/*
 * Shows booths as RecyclerView rows built from a list of VoterBean, one booth_list_item view per
 * entry. onCreateViewHolder inflates a row and attaches a click handler that reports the holder's
 * position to the CustomItemClickListener given at construction. onBindViewHolder then fills in
 * the booth name, booth number and three totals, choosing the language of the name from
 * Constants.LangValue. The list is held by reference, so its size at the moment of the call is the
 * item count.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;

public class BoothListAdapter extends RecyclerView.Adapter<BoothListAdapter.MyViewHolder> {
    LinearLayout.LayoutParams lParams;
    Context context;
    ArrayList<VoterBean> data_array;
    String activity_name;
    CustomItemClickListener listener;
    VoterListAdapter.OnItemClickListener mItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBoothName, txtYadiBhag1, txtFeTot1, txtMTot1, txtTot1;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtBoothName = (TextView) itemView.findViewById(R.id.txtBoothName);
            txtYadiBhag1 = itemView.findViewById(R.id.txtYadiBhag1);
            txtFeTot1 = (TextView) itemView.findViewById(R.id.txtFeTot1);
            txtMTot1 = (TextView) itemView.findViewById(R.id.txtMTot1);
            txtTot1 = (TextView) itemView.findViewById(R.id.txtTot1);
        }
    }

    /**
     * Main constructor. The click handler created in onCreateViewHolder calls listener, so rows
     * that will be clicked need an adapter built here; the list-only constructor leaves context
     * and listener null.
     */
    public BoothListAdapter(Context context, ArrayList<VoterBean> data_array, String activity_name, CustomItemClickListener listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener = listener;
    }

    public void SetOnItemClickListener(final VoterListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public BoothListAdapter(ArrayList<VoterBean> arrayList) {
        this.data_array = arrayList;
    }

    @Override
    public BoothListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.booth_list_item, parent, false);
        final MyViewHolder mViewHolder = new MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so the
                // index follows the holder's current place in the list.
                listener.onItemClick(v, mViewHolder.getPosition());
            }
        });
        return mViewHolder;

    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(BoothListAdapter.MyViewHolder holder, final int position) {
        VoterBean obj = data_array.get(position);
        // The name comes from the _e getter when LangValue is "E" in any letter case, and from the
        // _u getter for every other value.
        if (Constants.LangValue.equalsIgnoreCase("E"))
            holder.txtBoothName.setText(obj.getBoothName_e());
        else
            holder.txtBoothName.setText(obj.getBoothName_u());

        holder.txtYadiBhag1.setText(obj.getBoothNo());
        // The tags attach values to the views without showing them: the name view holds ConstNo
        // and the female-total view holds the booth number.
        holder.txtBoothName.setTag(obj.getConstNo());
        holder.txtFeTot1.setText(obj.getBoothFeTot());
        holder.txtFeTot1.setTag(obj.getBoothNo());
        holder.txtMTot1.setText(obj.getBoothMTot());
        holder.txtTot1.setText(obj.getBoothTot());
    }

    @Override
    public int getItemCount() {
        return data_array.size();
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
