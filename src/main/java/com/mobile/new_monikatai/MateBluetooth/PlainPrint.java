/*
 * The caller sets the column widths once with prepareTabularForm, clears the buffer with
 * startAddingContent4printFields, adds one row per addItemContent and reads the text back with
 * getContent4PrintFields. prepareTabularForm must come before the first row.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lays out plain text lines for a printer that prints printWidth characters per line. The table
 * has the columns serial, item, quantity and total: serial, quantity and total get the widths
 * given to prepareTabularForm (quantity and total 3 more when decimals are needed, for ".00"),
 * the item column takes what is left, and columns are one space apart. Serial and item are
 * left-aligned, quantity and total right-aligned, and longer cells are cut to fit. Every line
 * ends with "\n", the ESC/POS line feed that prints it.
 */
public class PlainPrint {

    private final int mPrintWidth;
    private final int mColumns;
    private int[] mWidths;
    private StringBuilder mContent = new StringBuilder();

    public PlainPrint(Context context, int printWidth, int columns) {
        mPrintWidth = printWidth;
        mColumns = columns;
    }

    public void prepareTabularForm(int srNoChars, int qtyChars, int totalChars, boolean needsDecimals) {
        int decimals = needsDecimals ? 3 : 0;
        int qty = qtyChars + decimals;
        int total = totalChars + decimals;
        // Example: printWidth 32, columns 4, srNoChars 3, qtyChars 4 and totalChars 7 with
        // decimals give widths {3, 9, 7, 10}, since 32 - 3 - 7 - 10 - 3 spaces leaves 9 for the
        // item.
        int item = mPrintWidth - srNoChars - qty - total - (mColumns - 1);
        mWidths = new int[]{srNoChars, item, qty, total};
    }

    public String getDashesFullLine() {
        return repeat('-', mPrintWidth) + "\n";
    }

    public void startAddingContent4printFields() {
        mContent = new StringBuilder();
    }

    public void addItemContent(ArrayList<String> cells) {
        StringBuilder line = new StringBuilder();
        // Cells past the fourth are ignored, and a row with fewer cells simply ends early.
        for (int i = 0; i < cells.size() && i < mWidths.length; i++) {
            String cell = cells.get(i);
            int width = mWidths[i];
            if (cell.length() > width) cell = cell.substring(0, width);
            String pad = repeat(' ', width - cell.length());
            // Example: serial "12" in width 3 becomes "12 ", and quantity "2.00" in width 7
            // becomes "   2.00".
            line.append(i < 2 ? cell + pad : pad + cell);
            if (i < mWidths.length - 1) line.append(' ');
        }
        // Trailing spaces are trimmed, so a row whose last cells are blank prints no padding.
        mContent.append(line.toString().replaceAll("\\s+$", "")).append("\n");
    }

    public String getContent4PrintFields() {
        return mContent.toString();
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(c);
        return sb.toString();
    }
}
