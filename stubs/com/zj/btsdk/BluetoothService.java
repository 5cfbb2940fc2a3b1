// Stand-in for the com.zj.btsdk printer SDK's BluetoothService (the SDK isn't in any registry).
// It works over the phone's BluetoothAdapter but opens no socket: connect() records the device and reports
// the state to the caller's Handler (MESSAGE_STATE_CHANGE with arg1 = STATE_*, or MESSAGE_UNABLE_CONNECT),
// and every byte written while connected is appended to the public static stream `sent`, which a test reads.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class BluetoothService {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /** What the printer has received, in order. */
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private final Handler mHandler;
    private int mState = STATE_NONE;
    private BluetoothDevice mDevice;

    public BluetoothService(Handler handler) {
        mHandler = handler;
    }

    public boolean isAvailable() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBTopen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    public synchronized void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        if (device == null || !isBTopen()) {
            mDevice = null;
            setState(STATE_NONE);
            mHandler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
            return;
        }
        mDevice = device;
        setState(STATE_CONNECTED);
    }

    public synchronized int getState() {
        return mState;
    }

    public synchronized void write(byte[] out) {
        if (mState != STATE_CONNECTED) return;
        sent.write(out, 0, out.length);
    }

    public void sendMessage(String message, String charset) {
        if (message.length() == 0) return;
        try {
            write(message.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            write(message.getBytes());
        }
    }

    private void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }
}
