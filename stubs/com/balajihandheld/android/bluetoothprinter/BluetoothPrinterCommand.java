// Stand-in for the Balaji handheld printer SDK's command set (the SDK isn't in any registry).
// Each command is the plain ESC/POS byte sequence for it.
package com.balajihandheld.android.bluetoothprinter;

public class BluetoothPrinterCommand {

    /** LF: print the buffer and feed one line. */
    public byte[] printSingleLineFeed() {
        return new byte[]{0x0A};
    }

    /** GS I 65: transmit the printer's firmware version. */
    public byte[] getPrinterVersionDetails() {
        return new byte[]{0x1D, 0x49, 0x41};
    }
}
