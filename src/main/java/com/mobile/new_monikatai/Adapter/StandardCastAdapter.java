/*
 * Shows each StandardCastBean as a row with its serial number, one of two cast names and a check
 * box. Constants.LangValue decides which name is visible. A tap on the row is passed to the
 * CustomItemClickListener with the row's position. Toggling a box updates the bean's selected flag
 * and adds the bean to, or removes it from, the public srno_array, which callers read to learn
 * what was picked. The beans are shared with the caller's list, so selection state lives on the
 * beans themselves.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.StandardCastBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;

public class StandardCastAdapter extends RecyclerView.Adapter<StandardCastAdapter.MyViewHolder>
{
    Context context;
    ArrayList<StandardCastBean> data_array;

    /**
     * Receives row taps from onCreateViewHolder. Only the three-argument constructor sets it.
     */
    CustomItemClickListener listener;
    /**
     * Beans in the order they were checked. An unchecked bean leaves it, and a bean appears at
     * most once. It stays null with the one-argument constructor.
     */
    public ArrayList<StandardCastBean> srno_array = null;
    String activity_name;
    LinearLayout.LayoutParams lParams;
    View itemView;
    @Override
    public int getItemCount() {
        return data_array.size();
    }

    /**
     * The only constructor that creates srno_array and sets the listener, so check boxes and row
     * taps need this form.
     */
    public StandardCastAdapter(Context context, ArrayList<StandardCastBean> data_array,CustomItemClickListener listener)
    {
        this.context=context;
        this.data_array=data_array;
        this.listener=listener;
        srno_array = new ArrayList<>();
    }

    public StandardCastAdapter(ArrayList<StandardCastBean> data_array){

        this.data_array=data_array;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSrNo,txtCastName,txtCastNameEnglish,txtAdd;
        CheckBox chk_num;

        public MyViewHolder(View view) {
            super(view);
            // A holder that is not recycled is never rebound to another bean, so the check
            // listener and tag set in onBindViewHolder stay with one row.
            setIsRecyclable(false);
            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtCastName = (TextView) view.findViewById(R.id.txtCastName);
            txtCastNameEnglish = (TextView) view.findViewById(R.id.txtCastNameEnglish);
            chk_num = (CheckBox) view.findViewById(R.id.checkBox1);
        }
    }
    /**
     * Typed with VoterListAdapter's interface, not the OnItemClickListener declared at the end of
     * this class.
     */
    VoterListAdapter.OnItemClickListener mItemClickListener;
    public void SetOnItemClickListener(final VoterListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stand_cast_list_item, parent, false);
        final MyViewHolder mViewHolder = new MyViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Sends the holder's current position at click time, not the position it had when
                // it was created.
                listener.onItemClick(v, mViewHolder.getPosition());
                }
        });

        return mViewHolder;
    }

    /**
     * Empties the list passed to the constructor, which is the same object the caller holds.
     */
    public void clear() {
        data_array.clear();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final StandardCastBean castbean = data_array.get(position);
    holder.txtCastName.setText(castbean.getCastname_u());
    holder.txtCastNameEnglish.setText(castbean.getCastname_e());
    holder.txtSrNo.setText(castbean.getSrno());
        // "E" (any case) shows only the English name; any other value shows only the other name.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            holder.txtCastNameEnglish.setVisibility(View.VISIBLE);
            holder.txtCastName.setVisibility(View.GONE);
        }
        else {
            holder.txtCastNameEnglish.setVisibility(View.GONE);
            holder.txtCastName.setVisibility(View.VISIBLE);
        }

        // Installed before setChecked below, so the programmatic check during binding also runs
        // this listener.
        holder.chk_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag();

                // Copies the box state onto the bean; the branches below set the same value again
                // and refresh the texts.
                castbean.setSelected(buttonView.isChecked());

                if (isChecked) {
                    Log.e("onCheckedChanged", "checked");
                    castbean.setSelected(true);
                    // Writes the row's shown texts back into the bean before it is kept in
                    // srno_array.
                    castbean.setSrno(holder.txtSrNo.getText().toString());
                    castbean.setCastname_e(holder.txtCastNameEnglish.getText().toString());
                    castbean.setCastname_u(holder.txtCastName.getText().toString());

                    // Guards against a second checked event for the same bean adding a duplicate
                    // entry.
                    if (!srno_array.contains(castbean)) {
                        srno_array.add(castbean);
                    }
                } else {
                    Log.e("onCheckedChanged", "uchecked");
                    castbean.setSelected(false);
                    castbean.setSrno(holder.txtSrNo.getText().toString());
                    castbean.setCastname_e(holder.txtCastNameEnglish.getText().toString());
                    castbean.setCastname_u(holder.txtCastName.getText().toString());
                    // Removing a bean that is not in the list leaves the list unchanged.
                    srno_array.remove(castbean);
                }

                for (int i = 0; i < srno_array.size(); i++) {
                    Log.d("checked_array", "" + srno_array.get(i).getCastname_u());
                }

            }
        });

        holder.chk_num.setTag(position);
        // Binding a selected bean onto an unchecked box fires the listener, which adds that bean to
        // srno_array unless it is already there.
        holder.chk_num.setChecked(castbean.selected);
        itemView.setTag(R.id.checkBox1, holder.chk_num);

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


}
