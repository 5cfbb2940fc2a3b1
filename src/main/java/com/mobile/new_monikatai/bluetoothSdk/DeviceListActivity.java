/*
 * Shows a Bluetooth device picker that lists bonded devices at once and adds newly found ones as a
 * scan reports them, then returns the chosen device's address to the caller. onCreate builds both
 * lists, registers one receiver for found-device and scan-finished broadcasts and fills the bonded
 * list from the BluetoothPrinter helper. A tap on either list stops the scan, pulls the address
 * from the row text and finishes with RESULT_OK. The language menu item switches locale and
 * relaunches this screen, forwarding its result so the original caller still gets the pick.
 */
package com.mobile.new_monikatai.bluetoothSdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.balajihandheld.android.bluetoothprinter.BluetoothPrinter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.lang.reflect.Method;
import java.util.Set;

public class DeviceListActivity extends Activity {

    /**
     * Key under which the selected address is put in the result Intent; callers read the extra
     * with this same string.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private Button buttonScanDevices;
    private ArrayAdapter<String> pairedDeviceArrayAdapter;
    private ArrayAdapter<String> newDeviceArrayAdapter;
    /**
     * Created in onCreate and set to null in onDestroy; the scan button and the list click
     * listener use it without a null check, so they rely on it being set.
     */
    BluetoothPrinter mDevice = null;
    private ListView pairedDevicesList;
    private ListView unPairedDeviceList;


    private final static String TAG = "DeviceListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is fixed before super.onCreate, so a rotation does not recreate the screen
        // in the middle of a scan.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);

        // The window feature must be requested before setContentView, otherwise
        // setProgressBarIndeterminateVisibility later has no spinner to show.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_device_list);

        // The default result is cancel, so backing out without a tap tells the caller that nothing
        // was chosen.
        setResult(Activity.RESULT_CANCELED);

        //Initializing button to scan for devices
        buttonScanDevices = (Button) findViewById(R.id.bt_scan_devices);
        buttonScanDevices.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doDiscovery();
            }
        });

        // initializing paired and unpaired devices array adapter
        pairedDeviceArrayAdapter = new ArrayAdapter<String>(this, R.layout.devicename);
        newDeviceArrayAdapter = new ArrayAdapter<String>(this, R.layout.devicename);

        // Locate and set up the ListView for paired devices
        pairedDevicesList = (ListView) findViewById(R.id.lv_paired_devices);
        pairedDevicesList.setAdapter(pairedDeviceArrayAdapter);
        // Both lists share one click listener, which works only from the row text and so does not
        // need to know which list was tapped.
        pairedDevicesList.setOnItemClickListener(mDeviceClickListener);

        // Locate and set up the ListView for unpaired devices
        unPairedDeviceList = (ListView) findViewById(R.id.lv_unpaired_devices);
        unPairedDeviceList.setAdapter(newDeviceArrayAdapter);
        unPairedDeviceList.setOnItemClickListener(mDeviceClickListener);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        //Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The same receiver is registered twice, once per action, and onReceive tells the two
        // apart by the Intent action.
        registerReceiver(mReceiver, filter);

        //get the local device list

        mDevice = new BluetoothPrinter(this);
        //getting list of paired devices
        Set<BluetoothDevice> pairedDevices = mDevice.getPairedDev();

        // With no bonded devices, a single placeholder row is shown; its text ends in no address,
        // so the click listener ignores it.
        if (pairedDevices.size() > 0) {
            findViewById(R.id.tv_paired_device).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                // Each row is the name, a newline and the address, keeping the address in the last
                // 17 characters that the click listener reads.
                pairedDeviceArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            String noDevices = getResources().getText(R.string.none_paired)
                    .toString();
            pairedDeviceArrayAdapter.add(noDevices);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan still running before the helper is dropped.
        if (mDevice != null)
            mDevice.cancelDiscovery();
        mDevice = null;

        // Unregister broadcast listeners
        this.unregisterReceiver(mReceiver);
    }

    /**
     * Runs when the scan button is pressed: it shows the spinner and the "new devices" header,
     * then starts a scan, calling cancelDiscovery first when isDiscovering reports true.
     */
    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scanning);
        findViewById(R.id.tv_new_devices).setVisibility(View.VISIBLE);
        if (mDevice.isDiscovering()) {
            mDevice.cancelDiscovery();
        }

        // Any failure inside pairDevice is swallowed, so startDiscovery is still reached.
        pairDevice(mDevice);
        mDevice.startDiscovery();
    }


    //The on-click listener for all devices in the ListViews
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {

            // The scan is stopped before the screen finishes, since nothing else would stop it
            // until onDestroy.
            mDevice.cancelDiscovery();

            // the MAC address is the last 17 characters of the item text
            String info = ((TextView) v).getText().toString();
            // The "none paired" and "none found" rows hold no address.
            if (info.length() < 17 || !BluetoothAdapter.checkBluetoothAddress(info.substring(info.length() - 17))) return;
            // A MAC address is 17 characters, six two-digit hex pairs and five colons, so a row
            // "Name\n" followed by an address of length n + 18 gives the address from index n + 1.
            String address = info.substring(info.length() - 17);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            // Set result and finish this Activity
            DeviceListActivity.this.setResult(Activity.RESULT_OK, intent);
            // The result set just above reaches the caller, or the caller's caller when the launch
            // Intent carries FLAG_ACTIVITY_FORWARD_RESULT.
            finish();
        }
    };

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on each call, so items and icons reflect the
        // current language every time the menu is shown.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item;
        item = menu.findItem(R.id.action_download);
        // The download action from the shared menu is hidden on this screen.
        item.setVisible(false);

        //Set the flag icon to the action bar item.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            // Only when LangValue is "E" does default_lang choose the icon; a default_lang that
            // matches no case leaves the icon as inflated.
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }

        } else {

            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        }

        return super.onPrepareOptionsMenu(menu);
    }

    //inflate the action bar menu
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Other items fall through to the super call at the end without any local handling.
        if (item.getItemId() == R.id.action_language) {
            // Added before the relaunch so the new instance passes its result straight to the
            // activity that opened this one.
            getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                // Each case sets LangValue and the locale, updates the icon and relaunches;
                // overridePendingTransition(0, 0) before and after the restart suppresses the swap
                // animation.
                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    // An unmatched default_lang still relaunches the screen but changes neither
                    // LangValue nor the locale.
                    default:
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                }

            } else {
                // With any language other than "E" active, the item switches back to English.
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                finish();
                overridePendingTransition(0, 0);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    //receiver for getting bluetooth device
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Handles both registered actions, telling them apart by getAction; any other action does
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // The found device comes from the broadcast's EXTRA_DEVICE parcelable.
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If it's already paired, skip it, because it's been listed
                // already
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {

                    // The row uses the same name-newline-address form as the bonded list, so the
                    // click listener can read it the same way.
                    newDeviceArrayAdapter.add(device.getName() + "\n"
                            + device.getAddress());
                }
                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.select_device);
                // If the scan added nothing, a placeholder row is shown instead; like the bonded
                // placeholder, it has no address and taps on it are ignored.
                if (newDeviceArrayAdapter.getCount() == 0) {
                    String noDevices = getResources().getText(
                            R.string.not_device_found).toString();
                    newDeviceArrayAdapter.add(noDevices);
                }

            }
        }
    };

    // try to pair by invoking createBond via reflection, ignoring failures
    private void pairDevice(BluetoothPrinter device) {
        // Looks up a public no-argument method named createBond on the helper's runtime class and
        // calls it; any exception, including a missing method, is caught and dropped.
        try {
            Method m = device.getClass()
                    .getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
        }
    }

}
