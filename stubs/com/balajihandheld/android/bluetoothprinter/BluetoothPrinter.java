// Stand-in for the Balaji handheld printer SDK's BluetoothPrinter (the SDK isn't in any registry).
// It works over the phone's BluetoothAdapter but opens no socket: connect() records the device and reports it
// to the state and connection listeners, and every byte sent while connected is appended to the public static
// stream `sent`, which a test reads. Images go out as ESC/POS raster images (GS v 0, 1 bit = 1 black dot), after
// which the printer reports "SERIAL IMAGE PRINTING COMPLETED" to the data-received listener.
package com.balajihandheld.android.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.util.Set;

public class BluetoothPrinter {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /** Dots across the print head. */
    static final int PRINT_WIDTH = 384;

    /** What the printer has received, in order. */
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface BluetoothStateListener {
        void onServiceStateChanged(int state);
    }

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface OnDataSentListener {
        void onDataSent(byte[] data, String message);
    }

    private final Context mContext;
    private BluetoothConnectionListener mConnectionListener;
    private BluetoothStateListener mStateListener;
    private OnDataReceivedListener mReceivedListener;
    private OnDataSentListener mSentListener;
    private BluetoothDevice mDevice;
    private int mState = STATE_NONE;

    public BluetoothPrinter(Context context) {
        mContext = context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isAvailable() {
        return adapter() != null;
    }

    public boolean isBTOpen() {
        return adapter() != null && adapter().isEnabled();
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter().getBondedDevices();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter().getRemoteDevice(mac);
    }

    public boolean isDiscovering() {
        return adapter().isDiscovering();
    }

    public void startDiscovery() {
        adapter().startDiscovery();
    }

    public void cancelDiscovery() {
        adapter().cancelDiscovery();
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        mConnectionListener = listener;
    }

    public void setBluetoothStateListener(BluetoothStateListener listener) {
        mStateListener = listener;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        mReceivedListener = listener;
    }

    public void setOnDataSentListener(OnDataSentListener listener) {
        mSentListener = listener;
    }

    public void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        if (device == null || !isBTOpen()) {
            mDevice = null;
            setState(STATE_NONE);
            if (mConnectionListener != null) mConnectionListener.onDeviceConnectionFailed();
            return;
        }
        mDevice = device;
        setState(STATE_CONNECTED);
        if (mConnectionListener != null) mConnectionListener.onDeviceConnected(device.getName(), device.getAddress());
    }

    public void stop() {
        mDevice = null;
        setState(STATE_NONE);
    }

    public void sendDataToPrinter(byte[] data) {
        if (mState != STATE_CONNECTED) return;
        sent.write(data, 0, data.length);
        if (mSentListener != null) mSentListener.onDataSent(data, new String(data));
    }

    /** Prints the image file; fitToWidth scales it to the print head first. */
    public void imagePrint(String path, boolean fitToWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) imagePrint(bitmap, fitToWidth);
    }

    /** Prints the bitmap as a raster image; fitToWidth scales it to the print head first. */
    public void imagePrint(Bitmap bitmap, boolean fitToWidth) {
        if (mState != STATE_CONNECTED) return;
        if (fitToWidth && bitmap.getWidth() != PRINT_WIDTH) {
            int h = Math.max(1, bitmap.getHeight() * PRINT_WIDTH / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, PRINT_WIDTH, h, true);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[8 + bytesPerRow * h];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = 0x00;
        out[4] = (byte) bytesPerRow;
        out[5] = (byte) (bytesPerRow >> 8);
        out[6] = (byte) h;
        out[7] = (byte) (h >> 8);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int a = Color.alpha(c);
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                gray = 255 - a * (255 - gray) / 255;
                if (gray < 128) out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        sendDataToPrinter(out);
        if (mReceivedListener != null) {
            String done = "SERIAL IMAGE PRINTING COMPLETED";
            mReceivedListener.onDataReceived(done.getBytes(), done);
        }
    }

    /** Draws the text, wrapped to the print head, black on white. */
    public Bitmap convertUnicodeDataToImage(String text) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        StaticLayout layout = new StaticLayout(text, paint, PRINT_WIDTH, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    private void setState(int state) {
        mState = state;
        if (mStateListener != null) mStateListener.onServiceStateChanged(state);
    }
}
