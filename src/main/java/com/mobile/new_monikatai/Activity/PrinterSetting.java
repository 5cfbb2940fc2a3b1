/*
 * Shows and edits three stored settings: a default printer position, a printer font size and a
 * date. onCreate reads each value with a single-value query and puts it into the spinner or a text
 * field. The printer button, the font button and the date picker each write their value straight
 * back with an update statement and confirm with a toast. Any exception while the screen is being
 * wired is only logged, and listeners after the failing step are left unattached.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrinterSetting extends Activity {
    private Button btndefprinter,btnfontsave;
    private Spinner spprinter;
    private TextView textView2, textView3;
    private EditText etfontsize,etDate;
    /**
     * Kept as fields so the anonymous click listener can assign them before opening the picker;
     * month is zero-based, as Calendar and DatePickerDialog both expect.
     */
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout uses it.
        this.setTheme(AppController.CurrentTheme);              //current Theme
        setContentView(R.layout.activity_printer_setting);

       final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            btndefprinter = (Button) findViewById(R.id.btndefprinter);
            spprinter = (Spinner) findViewById(R.id.spprinter);
            btnfontsave = (Button) findViewById(R.id.btnfontsave);
            etfontsize = (EditText) findViewById(R.id.etfontsize);
            etDate=(EditText)findViewById(R.id.etDate);

            // ExtraInt1 holds a spinner position rather than a printer name; the printer button
            // writes that same index back.
            String slctprinter = GetData.getsingledata("select ExtraInt1 from operatingsettings");

            // An empty or NULL value falls back to position 0, the first entry, because parseInt
            // would throw.
            if (slctprinter == null || slctprinter.equalsIgnoreCase("")) {slctprinter = "0";}
            spprinter.setSelection(Integer.parseInt(slctprinter));
            String fontsize = GetData.getsingledata("select ExtraInt2 from operatingsettings");

            // The font size is shown exactly as stored, and the font button saves the field's text
            // as it stands.
            etfontsize.setText(fontsize);

            String NoShrStartDate = GetData.getsingledata("select NoShrDate from SmsSetting");

            etDate.setText(NoShrStartDate);

            btndefprinter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the selected index is saved, so the meaning of each stored number
                    // depends on the spinner's item order.
                    DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt1=" + spprinter.getSelectedItemPosition());
                    Toast.makeText(PrinterSetting.this, "Default printer updated successfully ", Toast.LENGTH_SHORT).show();
                }
            });


            etDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    // stored date is in d-M-yyyy form
                    if(etDate.getText().toString().indexOf("-")!=-1) {
                        String[] dateparts = etDate.getText().toString().split("-");
                        day=Integer.parseInt(dateparts[0]);
                        month=Integer.parseInt(dateparts[1])-1;
                        year=Integer.parseInt(dateparts[2]);
                    }
                    else{
                        year = c.get(Calendar.YEAR);
                     month = c.get(Calendar.MONTH);
                     day = c.get(Calendar.DAY_OF_MONTH);
                    }


                    DatePickerDialog picker = new DatePickerDialog(PrinterSetting.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    final StringBuilder dob=new StringBuilder();
                                    // Writes the day and year unpadded and adds one back to the
                                    // zero-based month, giving the same day-month-year shape that
                                    // the click handler splits.
                                    dob.append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year);
                                    etDate.setText(dob.toString());
                                    // The picked date is saved at once, with no separate save
                                    // step, and the field is updated to match.
                                    DatabaseManagement.updateTable("Update SmsSetting set NoShrDate='"+dob.toString()+"'");
                                            Toast.makeText(PrinterSetting.this, "Last Date Share Updated Successfully ", Toast.LENGTH_SHORT).show();


                                }
                            }, year, month, day);
                    picker.setTitle("Please select date");
                    picker.show();
                }

            });

            btnfontsave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ExtraInt2 receives the field's current text as it stands, and it is shown
                    // back unchanged in etfontsize the next time the screen opens.
                    DatabaseManagement.updateTable("Update OperatingSettings set ExtraInt2=" + etfontsize.getText());
                    Toast.makeText(PrinterSetting.this, " printer font size updated  successfully ", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only the message is logged, so the screen stays open with whatever setup finished
            // before the failure.
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }
        }
