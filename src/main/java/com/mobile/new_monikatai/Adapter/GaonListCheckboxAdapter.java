/*
 * Shows voters in a list with a checkbox each, and keeps the ticked ones in the static
 * checked_array so other code can read the selection. Each row binds the name, sex-age and booth
 * in English or the other language according to Constants.LangValue, plus the serial number, a
 * contact number and a colour strip taken from the voter's colour code. Ticking a box marks the
 * VoterBean selected, copies the booth number, serial number and displayed contact text back into
 * it, and adds it once to checked_array; unticking removes it. A click on a whole row goes to the
 * CustomItemClickListener with the holder's current position.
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

public class GaonListCheckboxAdapter extends RecyclerView.Adapter<GaonListCheckboxAdapter.MyViewHolder> {


    ArrayList<VoterBean> data_array;
    /**
     * Static, so every instance shares one list, and the four-argument constructor replaces it
     * with an empty list; contains and remove match entries using VoterBean's equals.
     */
    public static ArrayList<VoterBean> checked_array;
    Context context;
    boolean flag;
    String activity_name;
    LinearLayout.LayoutParams lParams;
    OnItemClickListener mItemClickListener;
    CustomItemClickListener listener;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View itemView;

    @Override
    public int getItemCount() {
        return data_array.size();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public GaonListCheckboxAdapter(Context context, ArrayList<VoterBean> data_array, String activity_name, CustomItemClickListener listener) {
        this.context = context;
        this.data_array = data_array;
        this.activity_name = activity_name;
        this.listener = listener;
        this.checked_array = new ArrayList<>();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public GaonListCheckboxAdapter(ArrayList<VoterBean> data_array) {
        this.data_array = data_array;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public GaonListCheckboxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voter_list_checkbox_item, parent, false);

        MyViewHolder mViewHolder = new MyViewHolder(itemView);

        // The click is set on the whole row, so taps anywhere outside child views that handle
        // their own clicks report this holder's current position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());

            }
        });

        return mViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final VoterBean voterBean = data_array.get(position);

        // "E", in any letter case, uses the _e fields; any other value uses the _u fields. The
        // booth name is wrapped in <u> and passed through Html.fromHtml so it shows underlined.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            holder.txtVoterName.setText(voterBean.getSurname_e() + " " + voterBean.getFirstName_e());
            holder.txtSexAge1.setText(voterBean.getSex_e() + "-" + voterBean.getAge());
            holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :" + "<u>" + voterBean.getBoothName_e() + "</u>"));
        } else {
            holder.txtVoterName.setText(voterBean.getSurname_u() + " " + voterBean.getFirstName_u());
            holder.txtSexAge1.setText(voterBean.getSex_u() + "-" + voterBean.getAge());
            holder.txtYadiBhag1.setText(Html.fromHtml(context.getResources().getString(R.string.booth) + " :" + "<u>" + voterBean.getBoothName_u() + "</u>"));

        }
        // These tags are read back by the checkbox listener below to copy the booth number into
        // the bean.
        holder.txtVoterName.setTag(voterBean.getBoothNo()); //BoothNo
        holder.txtYadiBhag1.setTag(voterBean.getConstNo()); //constNo
        holder.txtSrNo.setText(voterBean.getSrNo());

        // Contact fallback: the mobile number, else the phone number, else the no_num string.
        // Empty text or the literal "null" counts as missing. For example, mobile "null" and phone
        // "0221234" show "0221234". Only the mobile branch runs Linkify here.
        if (voterBean.getMobileNo().equalsIgnoreCase("") || voterBean.getMobileNo().equalsIgnoreCase("null")) {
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
        // A null colour code leaves the strip's background as it was. The code is trimmed first,
        // so " 3 " matches "3". Codes "0" to "11" each map to a fixed hex colour, and any other
        // text falls back to the same colour as "4".
        if (voterBean.getColourNo() != null) {

            String colourVal = voterBean.getColourNo().trim();
            String color = "";
            switch (colourVal) {
                case "1":
                    color = "#FFAA0D";
                    break;
                case "0":
                    color = "#5ab51a";
                    break;
                case "2":
                    color = "#3366FF";
                    break;
                case "3":
                    color = "#ff3333";
                    break;
                case "4":
                    color = "#FFFFFF";
                    break;
                case "5":
                    color = "#E6B0AA";
                    break;
                case "6":
                    color = "#A9A9A9";
                    break;
                case "7":
                    color = "#FFD700";
                    break;
                case "8":
                    color = "#bdc3c7";
                    break;
                case "9":
                    color = "#EBF0F5";
                    break;
                case "10":
                    color = "#F326F0";
                    break;
                case "11":
                    color = "#00CED1";
                    break;
                default:
                    color = "#FFFFFF";
                    break;
            }
            int colorCode = Color.parseColor(color);
            holder.txtColor.setBackgroundColor(colorCode);
        }
        // The listener is replaced before setChecked below, so a state change fired by setChecked
        // updates this row's bean and not the bean of the row the recycled holder showed before.
        holder.chk_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                int getPosition = (Integer) buttonView.getTag();

                voterBean.setSelected(buttonView.isChecked());

                if (isChecked) {

                    voterBean.setSelected(true);
                    // Copies the displayed values back into the bean: the booth number from the
                    // name tag, the serial number, and the contact text, which may be the no_num
                    // string rather than a real number.
                    voterBean.setBoothNo(holder.txtVoterName.getTag().toString());
                    voterBean.setSrNo(holder.txtSrNo.getText().toString());
                    voterBean.setMobileNo(holder.txtMobile.getText().toString());

                    // The contains check keeps each bean in the list at most once, even if the
                    // listener fires again for a row that is already ticked.
                    if (!checked_array.contains(voterBean)) {
                        checked_array.add(voterBean);
                    }

                } else {

                    voterBean.setSelected(false);

                    voterBean.setBoothNo(holder.txtVoterName.getTag().toString());
                    voterBean.setSrNo(holder.txtSrNo.getText().toString());
                    voterBean.setMobileNo(holder.txtMobile.getText().toString());
                    checked_array.remove(voterBean);

                }
                // Records the position captured when this row was bound, not the row's position at
                // the moment the box is ticked.
                Constants.recyclerposition = position;
            }
        });

        // The tag must be set before setChecked, because setChecked can fire the listener, which
        // reads this tag as an Integer.
        holder.chk_num.setTag(position);
        // Restores the saved selection, so scrolling back to a row shows its earlier tick state;
        // this fires the listener only when the state actually changes.
        holder.chk_num.setChecked(voterBean.selected);
        itemView.setTag(R.id.checkBox1, holder.chk_num);

    }


    /**
     * Finds the row views by id once per inflated row; the contact view is linkified here so phone
     * numbers can be tapped.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txtVoterName, txtYadiBhag, txtYadiBhag1, txtSexAge1, txtMobile, txtColor, txtSrNo;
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
            Linkify.addLinks(txtMobile, Linkify.PHONE_NUMBERS);
            txtMobile.setLinksClickable(true);

            txtColor = (TextView) view.findViewById(R.id.txtColor);

            relativeMob = (LinearLayout) view.findViewById(R.id.relativeMob);
            chk_num = (CheckBox) view.findViewById(R.id.checkBox1);

        }
    }


}
