/*
 * All state is static, so every screen shares one BluetoothService, created on first use and bound
 * to a main-looper handler that receives its status messages. Screens call connectPrinter before
 * printing and pass their activity results on. The last context handed to connectPrinter or
 * pairedPrinterAddress is kept, so a failed connection can still be toasted when its message
 * arrives later.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zj.btsdk.BluetoothService;

/**
 * Holds the one printer connection shared by the print screens. Connecting is a chain of results
 * in the calling activity: connectPrinter asks to turn Bluetooth on (request code 4, answered by
 * pairPrinter) or opens the device list (request code 6, answered by pairedPrinterAddress).
 */
public class Bluetooth {

    /**
     * Follows the service's state-change messages; isPrinterConnected asks the service directly
     * instead of reading this flag.
     */
    public static boolean printerConnected = false;

    private static final int REQUEST_ENABLE_BT = 4;
    private static final int REQUEST_CONNECT_DEVICE = 6;

    private static BluetoothService mService;
    private static Context mContext;

    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // Any state other than connected, connecting included, sets it false.
                    printerConnected = msg.arg1 == BluetoothService.STATE_CONNECTED;
                    break;
                case BluetoothService.MESSAGE_UNABLE_CONNECT:
                    if (mContext != null)
                        Toast.makeText(mContext, "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public static BluetoothService getServiceInstance() {
        if (mService == null) {
            mService = new BluetoothService(mHandler);
        }
        return mService;
    }

    public static boolean isPrinterConnected(Context context, Activity activity) {
        return getServiceInstance().getState() == BluetoothService.STATE_CONNECTED;
    }

    public static void connectPrinter(Context context, Activity activity) {
        mContext = context;
        BluetoothService service = getServiceInstance();
        // When already connected, nothing is requested.
        if (service.getState() == BluetoothService.STATE_CONNECTED) {
            return;
        }
        // When Bluetooth is unavailable the chain ends with a toast and no activity is started.
        if (!service.isAvailable()) {
            Toast.makeText(context, "Bluetooth is not available", Toast.LENGTH_LONG).show();
        } else if (!service.isBTopen()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            pairPrinter(context, activity);
        }
    }

    public static void pairPrinter(Context context, Activity activity) {
        activity.startActivityForResult(new Intent(activity, DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
    }

    public static void pairedPrinterAddress(Context context, Activity activity, String address) {
        mContext = context;
        BluetoothService service = getServiceInstance();
        // The outcome comes back through mHandler: a state change updates printerConnected, and a
        // failure shows a toast in mContext.
        service.connect(service.getDevByMac(address));
    }
}
