/*
 * Process-wide status strings with plain static getters and setters, for paper, platen, Bluetooth,
 * battery, current, firmware and assigned. Every field starts empty and nothing here synchronizes
 * access, so all callers share the values and the most recent setter call wins.
 */
package com.mobile.new_monikatai.bluetoothSdk;

public class GlobalVariables {

    private static String ASSIGNED = "";

    public static String getFirmware() {
        return firmware;
    }

    public static void setFirmware(String firmware) {
        // The parameter hides the field, so the write goes through the class name.
        GlobalVariables.firmware = firmware;
    }

    private static String firmware = "";

    private static String PAPER = "";
    private static String PLATEN = "";
    private static String BLUETOOTH = "";
    private static String Battery = "";
    private static String Current = "";

    public static String getPAPER() {
        return PAPER;
    }

    public static void setPAPER(String PAPER1) {
        // The setter parameters carry a "1" suffix, so the bare name on the left refers to the
        // static field.
        PAPER = PAPER1;
    }

    public static String getPLATEN() {
        return PLATEN;
    }

    public static void setPLATEN(String PLATEN1) {
        PLATEN = PLATEN1;
    }

    public static String getBLUETOOTH() {
        return BLUETOOTH;
    }

    public static void setBLUETOOTH(String BLUETOOTH1) {
        BLUETOOTH = BLUETOOTH1;
    }

    public static String getBattery() {
        return Battery;
    }

    public static void setBattery(String battery) {
        Battery = battery;
    }

    public static String getCurrent() {
        return Current;
    }

    public static void setCurrent(String current) {
        Current = current;
    }

    public static String getASSIGNED() {
        return ASSIGNED;
    }

    public static void setASSIGNED(String ASSIGNED1) {
        ASSIGNED = ASSIGNED1;
    }
}
