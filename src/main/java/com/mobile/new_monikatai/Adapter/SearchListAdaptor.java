/*
 * Binds VoterBean entries to RecyclerView rows. Each row shows a name, sex-age, a booth line, a
 * colour strip from ColourNo and a serial number. activity_name picks between full-name and
 * surname-first-name display, Constants.LangValue picks English (_e) or other (_u) fields, and
 * Constants.file_type decides whether the serial includes ConstNo. The booth number and ConstNo
 * are stored as tags on the name and booth views. Any tap on a row goes to the shared
 * CustomOnClickListner with the row's root view.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;

public class SearchListAdaptor extends RecyclerView.Adapter<SearchListAdaptor.MyViewHolder> {
    Context context;
    ArrayList<VoterBean> data_array;
    String activity_name;
    OnItemClickListener mItemClickListener;
    LinearLayout.LayoutParams lParams;
    String boothname="";
    CustomOnClickListner listener;
    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }

    /**
     * Looks up the row's child views once, at creation, so onBindViewHolder only has to set their
     * content.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txtVoterName;
        public TextView txtYadiBhag,txtYadiBhag1;

        public TextView txtSrNo;
        public TextView txtSexAge1;
        public TextView txtMobile;
        ImageView imgVoter;
        ImageView imgEff,imgColor;
        public TextView txtColor;
        ImageView imgDead;
        ImageView imgMob;
        ImageView imgNav;
        ImageView imgVote;
        ImageView imgVisit;


        public MyViewHolder(View v) {
            super(v);

            txtVoterName = (TextView) v.findViewById(R.id.txtVoterName);
            txtYadiBhag1= (TextView) v.findViewById(R.id.txtYadiBhag1);
            txtYadiBhag = (TextView) v.findViewById(R.id.txtYadiBhag);
            txtSrNo= (TextView) v.findViewById(R.id.txtSrNo);
            txtSexAge1 = (TextView) v.findViewById(R.id.txtSexAge1);
            txtMobile = (TextView) v.findViewById(R.id.txtMobile);
            imgVoter= (ImageView) v.findViewById(R.id.imgVoter);
            imgColor= (ImageView) v.findViewById(R.id.imgColor);
            imgEff= (ImageView) v.findViewById(R.id.imgEff);
            txtColor = (TextView) v.findViewById(R.id.txtColor);
        }
    }


    /**
     * data_array is kept by reference, so getItemCount follows later changes to that list. The
     * adapter still has to be notified before the list is redrawn.
     */
    public SearchListAdaptor(Context context, ArrayList<VoterBean> data_array, String activity_name,CustomOnClickListner listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return data_array.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        final MyViewHolder mv = new MyViewHolder(itemView);

        // The click handler is attached once per holder, not per bind. It passes the row view, not
        // a position, so the listener has to read details from that view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return mv;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            VoterBean voterBean;
            voterBean = data_array.get(position);
            // "dubar_summary" uses the combined full-name getters. Every other activity name
            // builds the name as surname then first name.
            if (activity_name.equalsIgnoreCase("dubar_summary")) {
                // Only "E" (ignoring case) picks the English fields. Any other LangValue falls
                // through to the _u fields.
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    holder.txtVoterName.setText(voterBean.getFullname_e());
                    holder.txtSexAge1.setText(voterBean.getSex_e() + "-" + voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + "<u>" + voterBean.getBoothName_e() + "</u>"));
                } else {
                    holder.txtVoterName.setText(voterBean.getFullname_u());
                    holder.txtSexAge1.setText(voterBean.getSex_u() + "-" + voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :<u>" + voterBean.getBoothName_u() + "</u>"));
                }
            } else {
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    holder.txtVoterName.setText(voterBean.getSurname_e() + " " + voterBean.getFirstName_e());
                    holder.txtSexAge1.setText(voterBean.getSex_e() + "-" + voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :<u>" + voterBean.getBoothName_e() + "</u>"));
                } else {
                    holder.txtVoterName.setText(voterBean.getSurname_u() + " " + voterBean.getFirstName_u());
                    holder.txtSexAge1.setText(voterBean.getSex_u() + "-" + voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :" + voterBean.getBoothName_u() + "</u>"));
                }
            }
            // The trimmed ColourNo picks the strip colour, so " 3 " becomes "#ff3333" and unknown
            // values become white. When ColourNo is null, a recycled row keeps the colour of the
            // voter it showed before.
            if (voterBean.getColourNo() != null) {
                String colour = "#fff";
                switch (voterBean.getColourNo().trim()){
                    case "0":
                        colour = "#5ab51a";
                        break;
                    case "1":
                        colour = "#FFAA0D";
                        break;
                    case "2":
                        colour = "#3366FF";
                        break;
                    case "3":
                        colour = "#ff3333";
                        break;
                    case "4":
                        colour = "#FFFFFF";
                        break;
                    case "5":
                        colour = "#E6B0AA";
                        break;
                    case "6":
                        colour = "#A9A9A9";
                        break;
                    case "7":
                        colour = "#FFD700";
                        break;
                    case "8":
                        colour = "#bdc3c7";
                        break;
                    case "9":
                        colour = "#EBF0F5";
                        break;
                    case "10":
                        colour = "#F326F0";
                        break;
                    case "11":
                        colour = "#00CED1";
                        break;
                    default:
                        colour = "#ffffff";
                }

                holder.txtColor.setBackgroundColor(Color.parseColor(colour));
            }
            // The tags are reset on every bind so that a recycled row carries the current voter's
            // booth and constituency values.
            holder.txtVoterName.setTag(voterBean.getBoothNo());
            holder.txtYadiBhag1.setTag(voterBean.getConstNo());

            // When file_type is "4", the constituency is put in front, giving "12/45/301" rather
            // than "45/301" for ConstNo 12, booth 45 and serial 301.
            if (Constants.file_type.equalsIgnoreCase("4")) {
                holder.txtSrNo.setText(voterBean.getConstNo() + "/" + voterBean.getBoothNo() + "/" + voterBean.getSrNo());
            } else {
                holder.txtSrNo.setText(voterBean.getBoothNo() + "/" + voterBean.getSrNo());
            }
        }
        catch (IndexOutOfBoundsException e){
            // Only an out-of-range position is caught. It is logged with an empty tag and the row
            // keeps whatever it showed before.
            Log.e("", "onBindViewHolder: "+e.getMessage(),null );
        }
    }
}
