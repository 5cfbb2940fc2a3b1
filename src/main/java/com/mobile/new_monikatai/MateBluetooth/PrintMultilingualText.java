/*
 * startPrinting renders the page with drawPage, turns it into a dithered raster through PrintImage
 * and writes it to the shared service in one call. The service state is checked on every call, so
 * a printer that dropped between calls triggers the Bluetooth connect chain instead of a write.
 * The only lasting state is what the constructor receives.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.mobile.new_monikatai.unitydb.GetData;
import com.zj.btsdk.BluetoothService;

/**
 * Prints text in any script (Marathi, Hindi, ...) by drawing it into an image, since the printer's
 * own fonts cover only Latin text. The text is HTML as the print screens build it, with "<br />"
 * for each line break. The image is printWidth * 8 dots wide: the given bitmap on top (scaled down
 * when wider), then the text wrapped to that width, sent as one ESC/POS raster image. The text is
 * drawn at the printer font size saved in Printer Settings (OperatingSettings.ExtraInt2, in dots),
 * or at 24 when none is saved. Without a connected printer it starts connecting instead.
 */
public class PrintMultilingualText {

    private static final float TEXT_SIZE = 24f;
    private static final int GAP = 5;

    private final Context context;
    private final Activity activity;
    private final BluetoothService mService;
    private final int printWidth;
    private final Bitmap bitmap;

    public PrintMultilingualText(Context context, Activity activity, BluetoothService mService, String dirPath, int printWidth, Bitmap bitmap) {
        this.context = context;
        this.activity = activity;
        this.mService = mService;
        this.printWidth = printWidth;
        this.bitmap = bitmap;
    }

    public void startPrinting(String text) {
        // When not connected, nothing is printed and the text is not kept, so the caller has to
        // print again once the connection is made.
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            Bluetooth.connectPrinter(context, activity);
            return;
        }
        PrintImage printImage = new PrintImage(drawPage(text));
        printImage.PrepareImage(PrintImage.dither.floyd_steinberg, 128);
        mService.write(printImage.getPrintImageData());
    }

    private Bitmap drawPage(String text) {
        // Eight dots per character: a 48-character printer gives a 384-dot page.
        int width = printWidth * 8;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        String fontSize = GetData.getsingledata("select ExtraInt2 from operatingsettings");
        // Only a positive whole number without leading zeros is used; null, "", "0" or any other
        // text falls back to 24.
        paint.setTextSize(fontSize != null && fontSize.matches("[1-9][0-9]*") ? Integer.parseInt(fontSize) : TEXT_SIZE);
        StaticLayout layout = new StaticLayout(Html.fromHtml(text), paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

        int logoWidth = 0, logoHeight = 0;
        if (bitmap != null) {
            logoWidth = Math.min(bitmap.getWidth(), width);
            // Scaled down keeping its proportions: a 500 x 200 bitmap on a 384-dot page is drawn
            // 384 x 153, and a narrower one keeps its own size at the left.
            logoHeight = bitmap.getHeight() * logoWidth / bitmap.getWidth();
        }
        int top = bitmap != null ? logoHeight + GAP : 0;
        // At least one row, because createBitmap rejects a height of zero.
        Bitmap page = Bitmap.createBitmap(width, Math.max(1, top + layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // A new ARGB_8888 bitmap is transparent; painting it white gives the anti-aliased text a
        // white background to blend with.
        canvas.drawColor(Color.WHITE);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, logoWidth, logoHeight), null);
        }
        canvas.translate(0, top);
        layout.draw(canvas);
        return page;
    }
}
