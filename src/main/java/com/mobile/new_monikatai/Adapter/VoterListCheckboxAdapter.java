/*
 * A RecyclerView adapter that draws one row per VoterBean with a checkbox, showing name, sex and
 * age, booth, serial number and a contact number, and tinting a strip by the bean's colour number.
 * Text comes from the English (_e) or the other (_u) fields, chosen by Constants.LangValue. A tap
 * on a row goes to the CustomItemClickListener given to the four-argument constructor. Ticking a
 * row's checkbox marks its bean selected and adds it to the static checked_array, and unticking
 * removes it. Constants.recyclerposition records the bind position of the last toggled row.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;

public class VoterListCheckboxAdapter extends RecyclerView.Adapter<VoterListCheckboxAdapter.MyViewHolder> {
    View itemView;
    Context context;
    ArrayList<VoterBean> data_array;
    String activity_name;
    boolean flag;
    LinearLayout.LayoutParams lParams;
    CustomItemClickListener listener;
    OnItemClickListener mItemClickListener;
    /**
     * Static, so every adapter instance and any outside reader share one list of ticked beans. The
     * four-argument constructor replaces it with an empty list.
     */
    public static ArrayList<VoterBean> checked_array;
    @Override
    public int getItemCount() {
        return data_array.size();
    }
    public  VoterListCheckboxAdapter(Context context, ArrayList<VoterBean> data_array, String activity_name
            , CustomItemClickListener listener) {
        this.context=context;
        this.data_array=data_array;
        this.activity_name=activity_name;
        this.listener=listener;
        // Building a new adapter this way empties the shared selection list, but the beans keep
        // their own selected flags.
        checked_array=new ArrayList<VoterBean>();
    }
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public VoterListCheckboxAdapter(ArrayList<VoterBean> data_array){
        this.data_array=data_array;
    }
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The itemView field is overwritten on every inflation, so it always refers to the most
        // recently created row.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voter_list_checkbox_item, parent, false);
        final MyViewHolder mViewHolder = new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition is read when the tap happens, so it reflects the row's current place
                // rather than its place when the holder was created.
                listener.onItemClick(v,mViewHolder.getPosition());
            }
        });
        return mViewHolder;

    }
    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final VoterBean voterBean = data_array.get(position);
        // Only "E", in any case, selects the _e fields; every other value, including an empty one,
        // selects the _u fields.
        if (Constants.LangValue.equalsIgnoreCase("E")) {

            holder.txtVoterName.setText(voterBean.getSurname_e() + " " + voterBean.getFirstName_e());
            holder.txtSexAge1.setText(voterBean.getSex_e() + "-" + voterBean.getAge());
            holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :<u>" +
                    voterBean.getBoothName_e() + "</u>"));
        } else {
            holder.txtVoterName.setText(voterBean.getSurname_u() + " " + voterBean.getFirstName_u());
            holder.txtSexAge1.setText(voterBean.getSex_u() + "-" + voterBean.getAge());
            holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :<u>" +
                    voterBean.getBoothName_u() + "</u>"));
        }
        // These tags carry the booth and const numbers on the views; the checkbox listener reads
        // the booth tag back into the bean.
        holder.txtVoterName.setTag(voterBean.getBoothNo());
        holder.txtYadiBhag1.setTag(voterBean.getConstNo());
        holder.txtSrNo.setText(voterBean.getSrNo());
        // The contact shown falls back in order: the mobile number, then the phone number, then
        // the no_num string. An empty value and the literal text "null" both count as missing. For
        // example, mobile "null" with phone "12345" shows 12345.
        if (voterBean.getMobileNo().equalsIgnoreCase("") || voterBean.getMobileNo().equalsIgnoreCase("null") ) {

            if (voterBean.getPhoneNo().equalsIgnoreCase("") || voterBean.getPhoneNo().equalsIgnoreCase("null")) {
                holder.txtMobile.setText(context.getResources().getString(R.string.no_num));
            } else {
                holder.txtMobile.setText(voterBean.getPhoneNo());
            }
        } else {
            holder.txtMobile.setText(voterBean.getMobileNo());
            Linkify.addLinks(holder.txtMobile, Linkify.PHONE_NUMBERS);
            holder.txtMobile.setLinksClickable(true);
        }

        // With a null colour number the strip keeps whatever colour the recycled view last had.
        // The value is trimmed, so " 3 " matches case "3"; anything outside 0 to 11 falls to
        // white.
        if (voterBean.getColourNo() != null) {
            String colorcode = "#ffffff";
            switch (voterBean.getColourNo().trim()) {
                case "0":
                    colorcode = "#5ab51a";
                    break;
                case "1":
                    colorcode = "#FFAA0D";
                    break;
                case "2":
                    colorcode = "#3366FF";
                    break;
                case "3":
                    colorcode = "#ff3333";
                    break;
                case "4":
                    colorcode = "#FFFFFF";
                    break;
                case "5":
                    colorcode = "#E6B0AA";
                    break;
                case "6":
                    colorcode = "#A9A9A9";
                    break;
                case "7":
                    colorcode = "#FFD700";
                    break;
                case "8":
                    colorcode = "#bdc3c7";
                    break;
                case "9":
                    colorcode = "#EBF0F5";
                    break;
                case "10":
                    colorcode = "#F326F0";
                    break;
                case "11":
                    colorcode = "#00CED1";
                    break;
                default:
                    colorcode = "#ffffff";
                    break;
            }
            holder.txtColor.setBackgroundColor(Color.parseColor(colorcode));
        }

        // The listener is replaced before setChecked runs below, so the state change during
        // binding updates this row's bean and not the bean of the row the view showed before.
        holder.chk_num.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               Integer intIndex = (Integer) buttonView.getTag();
                voterBean.setSelected(buttonView.isChecked());
                if(isChecked){
                    voterBean.setSelected(true);
                    // The booth number, serial number and displayed contact text are copied back
                    // into the bean, so its mobile number may become the phone number or the
                    // no_num text.
                    voterBean.setBoothNo(holder.txtVoterName.getTag().toString());
                    voterBean.setSrNo(holder.txtSrNo.getText().toString());
                    voterBean.setMobileNo(holder.txtMobile.getText().toString());
                    // A bean already in the list is not added again.
                    if (!checked_array.contains(voterBean)) {
                        checked_array.add(voterBean);
                    }
                }else {
                    voterBean.setSelected(false);
                    voterBean.setBoothNo(holder.txtVoterName.getTag().toString());
                    voterBean.setSrNo(holder.txtSrNo.getText().toString());
                    voterBean.setMobileNo(holder.txtMobile.getText().toString());
                    checked_array.remove(voterBean);
                }
                // This is the position captured at bind time, not a value looked up when the box
                // is toggled.
                Constants.recyclerposition =position;

            }


        });
            holder.chk_num.setTag(position);

            // setChecked fires the listener only when the state actually changes, which re-adds or
            // removes the bean to match its own selected flag.
            holder.chk_num.setChecked(voterBean.selected);

        itemView.setTag(R.id.checkBox1, holder.chk_num);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVoterName;
        public TextView txtYadiBhag1;
        public TextView txtYadiBhag;
        public TextView txtSrNo;
        public TextView txtSexAge1;
        public TextView txtMobile;
        public TextView txtColor;
        LinearLayout relativeMob;
        CheckBox chk_num;
        public MyViewHolder(View view) {
            super(view);

            txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
            txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
            txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag);
            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtSexAge1 = (TextView) view.findViewById(R.id.txtSexAge1);
            txtMobile = (TextView) view.findViewById(R.id.txtMobile);
            // The holder adds phone links once, to whatever text the view holds at creation;
            // onBindViewHolder links again only when a mobile number is shown.
            Linkify.addLinks(txtMobile, Linkify.PHONE_NUMBERS);
            txtMobile.setLinksClickable(true);

            txtColor = (TextView) view.findViewById(R.id.txtColor);
            relativeMob=(LinearLayout)view.findViewById(R.id.relativeMob);
            chk_num = (CheckBox)view. findViewById(R.id.checkBox1);

        }

    }


}
