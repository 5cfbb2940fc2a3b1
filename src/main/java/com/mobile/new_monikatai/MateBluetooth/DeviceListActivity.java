/*
 * Bluetooth.pairPrinter starts this screen for a result. onCreate fills devices and the adapter's
 * rows together and in the same order, so a row's position is its index in devices. The one extra
 * row shown when nothing is paired lies past the end of devices. The list is a ListView built in
 * code, not inflated from a layout.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices and returns the tapped one's MAC address under
 * EXTRA_DEVICE_ADDRESS with RESULT_OK; any other way out leaves RESULT_CANCELED. The tapped
 * device's name is kept in EXTRA_DEVICE_NAME, which the print screens show as the connected printer.
 */
public class DeviceListActivity extends Activity {

    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Not an Intent key: a static field holding the last tapped device's name for the whole
     * process; it is "" until the first tap and is not cleared when the screen is opened again.
     */
    public static String EXTRA_DEVICE_NAME = "";

    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setTitle(R.string.select_device);
        setResult(Activity.RESULT_CANCELED);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter is null on hardware without Bluetooth, which leaves devices empty and
        // shows the none-paired row.
        if (bluetoothAdapter != null) {
            devices.addAll(bluetoothAdapter.getBondedDevices());
        }
        for (BluetoothDevice device : devices) {
            // A device whose name is null shows as "null" above its address, because string
            // concatenation prints null that way.
            adapter.add(device.getName() + "\n" + device.getAddress());
        }
        if (devices.isEmpty()) {
            adapter.add(getResources().getText(R.string.none_paired).toString());
        }

        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // The "none paired" row has no device behind it.
                if (position >= devices.size()) return;
                BluetoothDevice device = devices.get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
                EXTRA_DEVICE_NAME = device.getName();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        setContentView(list);
    }
}
