/*
 * Binds VoterBean records into voter_list_item rows. A row shows the name, sex and age, booth,
 * serial number, a callable number and a colour marker. The name format depends on activity_name,
 * and Constants.LangValue picks between the English and the other text fields. Booth and
 * constituency numbers are stored as view tags. Row taps go to CustomOnClickListner.onClick with
 * the view only, so no position is passed. The whole bind runs inside a catch for
 * IndexOutOfBoundsException, which is logged instead of thrown.
 */
package com.mobile.new_monikatai.Adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;

public class VoterListAdapter extends RecyclerView.Adapter<VoterListAdapter.MyViewHolder> {
    Context context;
    ArrayList<VoterBean> data_array;
    CustomOnClickListner listener;
    String activity_name;
    LinearLayout.LayoutParams lParams;
    String boothname="";


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVoterName, txtYadiBhag1, txtYadiBhag, txtSrNo, txtSexAge1,txtMobile,txtColor;

        public MyViewHolder(View view) {
            super(view);
            txtVoterName = (TextView) view.findViewById(R.id.txtVoterName);
            txtYadiBhag1 = (TextView) view.findViewById(R.id.txtYadiBhag1);
            txtYadiBhag = (TextView) view.findViewById(R.id.txtYadiBhag);
            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtSexAge1 = (TextView) view.findViewById(R.id.txtSexAge1);
            txtMobile = (TextView) view.findViewById(R.id.txtMobile);
            txtColor = (TextView) view.findViewById(R.id.txtColor);
        }
    }

    @Override
    public int getItemCount() {
        return data_array.size();
    }

    /**
     * activity_name and listener must be non-null: binding compares activity_name, and row taps
     * call listener.
     */
    public VoterListAdapter(Context context, ArrayList<VoterBean> data_array, final String activity_name, CustomOnClickListner listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener = listener;
    }

    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Leaves context, activity_name and listener null, so rows can only be bound through the
     * four-argument constructor.
     */
    public VoterListAdapter(ArrayList<VoterBean> data_array) {

        this.data_array = data_array;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voter_list_item, parent, false);

        final MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped view is passed on; the handler must work out the row from that
                // view.
                listener.onClick(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            VoterBean voterBean = data_array.get(position);
            // dubar_summary shows the stored full name. Other screens join surname and first name
            // with a space, so surname "S" and first name "F" show "S F".
            if (activity_name.equalsIgnoreCase("dubar_summary")) {
                if (Constants.LangValue.equalsIgnoreCase("E")) {
                    holder.txtVoterName.setText(voterBean.getFullname_e());
                    // Sex and age joined with a dash: sex "M" and age "30" show "M-30".
                    holder.txtSexAge1.setText(voterBean.getSex_e() + "-" + voterBean.getAge());
                    // This branch puts no " :" between the booth label and the underlined booth
                    // name, unlike the other three.
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + "<u>" + voterBean.getBoothName_e() + "</u>"));
                } else {
                    holder.txtVoterName.setText(voterBean.getFullname_u());
                    holder.txtSexAge1.setText(voterBean.getSex_u() + "-" + voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :<u>" + voterBean.getBoothName_u() + "</u>"));
                }
            } else {

                if (Constants.LangValue.equalsIgnoreCase("E"))
                {
                    holder.txtVoterName.setText(voterBean.getSurname_e()+" "+voterBean.getFirstName_e());
                    holder.txtSexAge1.setText(voterBean.getSex_e()+"-"+voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth)+" :<u>"+voterBean.getBoothName_e()+"</u>"));
                }
                else {
                    holder.txtVoterName.setText(voterBean.getSurname_u()+" "+voterBean.getFirstName_u());
                    holder.txtSexAge1.setText(voterBean.getSex_u()+"-"+voterBean.getAge());
                    holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth)+" :"+voterBean.getBoothName_u()+"</u>"));
                }
            }
            // The booth number and constituency number are kept as tags for code that reads them
            // from these views.
            holder.txtVoterName.setTag(voterBean.getBoothNo());
            holder.txtYadiBhag1.setTag(voterBean.getConstNo());
            holder.txtSrNo.setText(voterBean.getSrNo());

            // A mobile number wins. The phone number is used only when the mobile is empty or the
            // text "null", and no_num when both are. A null mobile shows no_num with no call action.
            if (voterBean.getMobileNo() != null) {
                if(!voterBean.getMobileNo().equalsIgnoreCase("") && !voterBean.getMobileNo().equalsIgnoreCase("null")) {
                    holder.txtMobile.setText(voterBean.getMobileNo());
                    holder.txtMobile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dials the number shown in the view at click time, which is the
                            // mobile number set just above.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + holder.txtMobile.getText().toString()));
                            // ACTION_CALL needs CALL_PHONE. Without that permission the tap does
                            // nothing and no permission is requested.
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            context.startActivity(intent);
                        }
                    });
                }
                else if(!voterBean.getPhoneNo().equalsIgnoreCase("") && !voterBean.getPhoneNo().equalsIgnoreCase("null")) {
                    holder.txtMobile.setText(voterBean.getPhoneNo());
                    holder.txtMobile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + holder.txtMobile.getText().toString()));
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            context.startActivity(intent);
                        }
                    });
                }
                else
                {
                    holder.txtMobile.setText(context.getResources().getString(R.string.no_num));
                }
            } else {
                holder.txtMobile.setText(context.getResources().getString(R.string.no_num));
                // Removes any call listener left from an earlier bind, so the no_num text is not
                // callable.
                holder.txtMobile.setOnClickListener(null);
            }

            if (voterBean.getColourNo() != null) {
                // Color.parseColor does not accept the short "#fff" form
                String ringtcolor = "#ffffff";
                // Trimmed so padded codes still match: " 3 " becomes "3" and maps to "#ff3333".
                String colornumber = voterBean.getColourNo().trim();

                // Codes "0" to "11" each map to one colour. Any other code, such as "12" or an
                // empty string, keeps the white default.
                switch (colornumber) {
                    case "0":
                        ringtcolor = "#5ab51a";
                        break;
                    case "1":
                        ringtcolor = "#FFAA0D";
                        break;
                    case "2":
                        ringtcolor = "#3366FF";
                        break;
                    case "3":
                        ringtcolor = "#ff3333";
                        break;
                    case "4":
                        ringtcolor = "#FFFFFF";
                        break;
                    case "5":
                        ringtcolor = "#E6B0AA";
                        break;
                    case "6":
                        ringtcolor = "#A9A9A9";
                        break;
                    case "7":
                        ringtcolor = "#FFD700";
                        break;
                    case "8":
                        ringtcolor = "#bdc3c7";
                        break;
                    case "9":
                        ringtcolor = "#EBF0F5";
                        break;
                    case "10":
                        ringtcolor = "#F326F0";
                        break;
                    case "11":
                        ringtcolor = "#00CED1";
                        break;
                }

                // A null colour code skips this step, so the marker's background is not set at
                // all.
                holder.txtColor.setBackgroundColor(Color.parseColor(ringtcolor));

            }
        } catch (IndexOutOfBoundsException i) {
            Log.e("", "onBindViewHolder: " + i.getMessage(), null);
        }

    }



    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
