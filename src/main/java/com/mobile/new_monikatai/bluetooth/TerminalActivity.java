/*
 * Shows one voter's details from the local SQLite database in an editable message field and sends
 * that text, or fixed byte sequences, to a Bluetooth device through a BluetoothSPP instance.
 * onCreate builds the message from the SRNO and PARTNO extras, and getPrintData rebuilds it from
 * the serial and booth numbers typed on screen. Button listeners are attached only in
 * startServiceAndBindButtons, which runs from onStart when Bluetooth is already on, or from
 * onActivityResult once the user enables it. Device choice returns through onActivityResult, which
 * connects to the chosen device; the service is stopped in onDestroy.
 */
package com.mobile.new_monikatai.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TerminalActivity extends Activity{
    /**
     * Owns the Bluetooth connection for the whole activity; every send, connect, disconnect and
     * state query goes through it, and onDestroy stops its service.
     */
    BluetoothSPP bt;
    TextView textStatus;
    EditText etsrno,etMessage,etbooth;
    Button btnconnect,btnshow;
    private Button btnSend, feed,tp, right, left, center, feat;
    InputStream mmInputStream;
    OutputStream mmOutputStream;
    TextView textRead;
    private String msg;
    /**
     * srno and partno come from the launching intent and select the voter row shown when the
     * activity first opens.
     */
    int srno,partno,constno;
    /**
     * Set in onCreateOptionsMenu; no other method here reads it.
     */
    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_terminal);
        // getStringExtra returns null for a missing extra, and Integer.parseInt throws on null or
        // non-numeric text, so the caller must pass both extras as digit strings or onCreate fails
        // here.
        srno = Integer.parseInt(getIntent().getStringExtra("SRNO"));
        partno = Integer.parseInt(getIntent().getStringExtra("PARTNO"));
        bt = new BluetoothSPP(this);
        textRead=(TextView)findViewById(R.id.textRead);
        textStatus = (TextView) findViewById(R.id.textStatus);
        etMessage = (EditText)findViewById(R.id.etMessage);
        etbooth=(EditText)findViewById(R.id.etBooth);
        etsrno=(EditText)findViewById(R.id.etSrno);
        btnshow=(Button)findViewById(R.id.btnShow);
        btnconnect = (Button) findViewById(R.id.btnConnect);
        btnconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // false is passed here and by the menu's device-connect item; only the
                // Android-connect item passes true, and all three reach the same request code 384.
                bt.setDeviceTarget(false);
                Intent intent = new Intent(getApplicationContext(), DeviceList.class);
                // 384: device selection request
                startActivityForResult(intent, 384);
            }
        });
        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrintData();
            }
        });

        SQLiteDatabase db = DatabaseManagement.initDatabase();
        String msg="";
        // The voter row is joined to its booth by partno. For srno 12 and partno 5 the filter
        // reads srnoinpart=12 and partno=5; only the first matching row is read below.
        String query = "select a.srnoinpart,a.constno,a.partno,a.fullname,b.boothname,a.phoneno from voterlist a, boothmaster b where  b.partno=a.partno and a.srnoinpart="+ srno +" and a.partno="+ partno+"";
        Cursor c=db.rawQuery(query,null);
        if (c.moveToNext()) {
            // Only the first five columns reach the message, each on its own labelled line.
            msg="SrNo : "+c.getString(0)+"\nConstNo : "+c.getString(1) + "\nPartNo : "+c.getString(2)+"\nName : "+c.getString(3)+"\nBooth : "+c.getString(4);
        }

        Cursor d = db.rawQuery("select CustomerName from OperatingSettings", null);
        if (d.moveToNext()) {
            // With no matching voter row msg is still empty, so the text starts with a newline
            // followed by the customer name; if both queries return nothing the field is left
            // empty.
            msg=msg+"\n"+d.getString(0);
        }
        etMessage.setText(msg);

        if(!bt.isBluetoothAvailable()) {
            Toast.makeText(getApplicationContext()
                    , "Bluetooth is not available"
                    , Toast.LENGTH_SHORT).show();
            // finish() does not return from onCreate, so the listeners below are still set before
            // the activity closes.
            finish();
        }
        bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {
                // Each received message is appended as its own line, so the view grows for as long
                // as the connection delivers data.
                textRead.append(message+"\n");
            }
        });
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            // These callbacks only update the status line; none of them rebinds buttons or retries
            // the connection.
            public void onDeviceDisconnected() {
                textStatus.setText("Status : Not connect");
            }
            public void onDeviceConnectionFailed() {
                textStatus.setText("Status : Connection failed");
            }
            public void onDeviceConnected(String name, String address) {
                textStatus.setText("Status : Connected to "+name);
            }
        });
    }

    /**
     * Repeats the onCreate lookup with the serial number from etsrno and the part number from
     * etbooth. Any exception, including a database error, shows the toast and leaves the current
     * message untouched.
     */
    public void getPrintData(){
        try {
            String msg="";
            SQLiteDatabase db = DatabaseManagement.initDatabase();
            // Non-numeric input throws here and is reported by the catch below
            int enteredSrno = Integer.parseInt(etsrno.getText().toString().trim());
            int enteredPartno = Integer.parseInt(etbooth.getText().toString().trim());
            // The value typed in the booth field is matched against partno, not against a booth
            // name.
            String query = "select a.srnoinpart,a.constno,a.partno,a.fullname,b.boothname,a.phoneno from voterlist a, boothmaster b where  b.partno=a.partno and a.srnoinpart="+ enteredSrno +" and a.partno="+ enteredPartno+"";
            Cursor c=db.rawQuery(query,null);
            if (c.moveToNext()) {
                msg="SrNo : "+c.getString(0)+"\nConstNo : "+c.getString(1) + "\nPartNo : "+c.getString(2)+"\nName : "+c.getString(3)+"\nBooth : "+c.getString(4);
            }
            Cursor d = db.rawQuery("select CustomerName from OperatingSettings", null);
            if (d.moveToNext()) {
                msg=msg+"\n"+d.getString(0);
            }
            // A valid pair with no matching voter still replaces the message, leaving only the
            // customer name or nothing.
            etMessage.setText(msg);

        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"Please Enter Valid Information...!!",Toast.LENGTH_LONG).show();
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_connection, menu);
        // Returning true makes the inflated connection menu visible.
        return true;
    }

    /**
     * Both connect items open DeviceList with request code 384 and differ only in the target flag
     * set first; disconnect is attempted only when the service state is 3. Every branch falls
     * through to the superclass call.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_android_connect) {
            bt.setDeviceTarget(true);
            Intent intent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(intent, 384);
        } else if(id == R.id.menu_device_connect) {
            bt.setDeviceTarget(false);
            Intent intent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(intent, 384);
        } else if(id == R.id.menu_disconnect) {
            // 3: connected state
            if(bt.getServiceState() == 3)
                bt.disconnect();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stopping the service here ends the Bluetooth session when the activity is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        bt.stopService();
    }

    public void onStart() {
        super.onStart();
        // When Bluetooth is off, the system enable dialog is shown and button binding waits for
        // its result under request code 385.
        if (!bt.isBluetoothEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 385: enable Bluetooth request
            startActivityForResult(intent,385);
        } else {
            // A service that is already available is not set up again, so buttons bound on an
            // earlier start keep their listeners.
            if(!bt.isServiceAvailable()) {
                startServiceAndBindButtons();
            }
        }
    }

    /**
     * setupService runs before startService, and buttons are bound only after both, so no listener
     * can send before the service exists.
     */
    private void startServiceAndBindButtons() {
        bt.setupService();
        bt.startService(true);
        // Order matters here. setup8 runs after setup1 and replaces the Testprinter listener, so
        // that button calls sendData8. setup7, setup9 and setup10 all assign feat, so the field
        // ends up holding the image button, but each button keeps its own listener.
        setup();
        setup1();
        setup2();
        setup3();
        setup5();
        setup6();
        setup7();
        setup8();
        setup9();
        setup10();
    }

    public void setup() {
        btnSend = (Button)findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty message is ignored; otherwise the current field text is sent as it
                // stands, including any edits made after the database lookup.
                if(etMessage.getText().length() != 0) {
                    bt.send(etMessage.getText().toString(), true);
                }
            }

        });


    }

    public void setup7() {
        feat  = (Button)findViewById(R.id.font);
        feat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The feature screen opens only when a device address is known. Request code 2
                // matches neither branch of onActivityResult, so its result is ignored.
                if(bt.getConnectedDeviceAddress()!=null){
                    Intent intent = new Intent(getApplicationContext(), FeatureActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });

    }


    public void setup9() {
        feat  = (Button)findViewById(R.id.barcode);
        feat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same connection check and request code as setup7, so this screen's result is
                // also ignored.
                if(bt.getConnectedDeviceAddress()!=null){
                    Intent intent = new Intent(getApplicationContext(), BarcodeActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });

    }

    public void setup10() {
        feat  = (Button)findViewById(R.id.image);
        feat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same guard as the font and barcode buttons; opening the image screen needs a
                // connected device address.
                if(bt.getConnectedDeviceAddress()!=null){
                    Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });

    }

    public void setup1() {
        // The listener set here is replaced by setup8, which binds the same button later in
        // startServiceAndBindButtons.
        tp = (Button) findViewById(R.id.Testprinter);
        tp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    sendData1();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void setup5() {
        left = (Button) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The left button calls sendData6; the button-to-method pairing does not
                    // follow the numbering, as right calls sendData5 and center calls sendData4.
                    sendData6();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setup6() {
        right = (Button) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    sendData5();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setup2() {
        feed = (Button) findViewById(R.id.feed);
        feed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Exceptions from the send are only printed to the stack trace, so a failed
                    // feed gives the user no on-screen message.
                    sendData2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setup3() {
        center = (Button) findViewById(R.id.center);
        center.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    sendData4();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setup8() {
        tp = (Button) findViewById(R.id.Testprinter);
        tp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    sendData8();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a fixed five-byte sequence through bt, then writes the same bytes to mmOutputStream.
     * Any exception from either write is printed and swallowed.
     */
    void sendData1() {
        try {
            try {
                byte[] PrintHeader = {0x1B,0x7E,0x3B,0x04,0x1C};

                if (PrintHeader.length != 0) {
                    bt.send(PrintHeader, true);
                    mmOutputStream.write(PrintHeader);
                } else {
                    System.out.print("data empty");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as sendData1 with a different fixed five-byte sequence; feed is the only button
     * bound to it.
     */
    void sendData2() {
        try {
            try {
                byte[] FormFeed = {0x1B,0x7E,0x3C,0x04,0x1C};

                if (FormFeed.length != 0) {
                    bt.send(FormFeed, true);
                    mmOutputStream.write(FormFeed);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single fixed byte through bt and then to mmOutputStream; after setup8 runs it is
     * what the Testprinter button triggers.
     */
    void sendData8() {
        try {
            try {
                byte[] StatusCheck = {0x18};

                if (StatusCheck.length != 0) {
                    bt.send(StatusCheck, true);
                    mmOutputStream.write(StatusCheck);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sendData3() {
        try {

            byte[] PrintFooter = { 0x1B, 0x35};
            msg = etMessage.getText().toString();

            msg += "\n";
            if (PrintFooter .length != 0) {

                bt.send(PrintFooter , true);
                bt.send(etMessage.getText().toString(), true);
                mmOutputStream.write(PrintFooter );
                mmOutputStream.write(msg.getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a two-byte prefix first, then the message text only if it is non-empty; the prefix
     * goes out even when the field is empty.
     */
    void sendData4() {
        try {
            byte[] center = {0x1B, 0x36};
            bt.send(center, true);

            if (etMessage.getText().length() != 0) {
                bt.send(etMessage.getText().toString(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as sendData4 with a different two-byte prefix; the right button calls it.
     */
    void sendData5() {
        try {
            byte[] right = {0x1B, 0x37};
            bt.send(right, true);

            if (etMessage.getText().length() != 0) {
                bt.send(etMessage.getText().toString(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as sendData4 and sendData5; the left button calls it.
     */
    void sendData6() {
        try {
            byte[] left = {0x1B, 0x35};
            bt.send(left, true);

            if (etMessage.getText().length() != 0) {
                bt.send(etMessage.getText().toString(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles two request codes: 384 connects using the address data returned by DeviceList, and
     * 385 reports the Bluetooth enable dialog. Any other code, such as 2 from the feature screens,
     * is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 384) {
            // A cancelled device list leaves the current connection as it is, and connect is not
            // called.
            if(resultCode == Activity.RESULT_OK)
                bt.connect(data);
        } else if(requestCode == 385) {
            // Once Bluetooth is on, every button is bound as in onStart.
            if(resultCode == Activity.RESULT_OK) {
                startServiceAndBindButtons();
            } else {
                Toast.makeText(getApplicationContext()
                        , "Bluetooth was not enabled."
                        , Toast.LENGTH_SHORT).show();
                // Without Bluetooth the buttons are never bound, so the activity closes instead.
                finish();
            }
        }
    }
}
