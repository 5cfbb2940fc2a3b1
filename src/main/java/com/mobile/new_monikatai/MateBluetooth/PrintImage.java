/*
 * PrepareImage fills a black-or-white mask with one entry per dot, in row-major order at index y *
 * width + x. getPrintImageData packs that mask into the raster command, and it prepares the mask
 * itself at threshold 128 if that has not been done.
 */
package com.mobile.new_monikatai.MateBluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into an ESC/POS raster image: GS v 0 m xL xH yL yH d1...dk, with m = 0 (normal
 * size), x = bytes per row = ceil(width / 8), y = rows, and each byte holding 8 dots left to right
 * from the high bit, 1 = black.
 */
public class PrintImage {

    public enum dither {
        floyd_steinberg
    }

    private final Bitmap mBitmap;
    private final int mWidth;
    private final int mHeight;
    private boolean[] mBlack;

    public PrintImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
    }

    /**
     * Converts to gray (transparent counts as white) and decides black or white per dot against
     * the threshold, spreading each dot's error to its neighbours (7/16 right, 3/16 below left,
     * 5/16 below, 1/16 below right).
     */
    public void PrepareImage(dither mode, int threshold) {
        int[] pixels = new int[mWidth * mHeight];
        mBitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The weights are per thousand: pure red (255, 0, 0) gives 76, and white gives 255.
            int g = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            // Blends against white by alpha: alpha 0 gives 255, alpha 255 keeps g, and black at
            // alpha 128 gives 127.
            gray[i] = 255 - Color.alpha(c) * (255 - g) / 255;
        }
        mBlack = new boolean[pixels.length];
        for (int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x++) {
                int i = y * mWidth + x;
                int old = gray[i];
                // Example at threshold 128: gray 100 becomes black with an error of 100, passing
                // 43 to the right, 18 below left, 31 below and 6 below right, with the divisions
                // truncated.
                int now = old < threshold ? 0 : 255;
                mBlack[i] = now == 0;
                int err = old - now;
                if (x + 1 < mWidth) gray[i + 1] += err * 7 / 16;
                if (y + 1 < mHeight) {
                    if (x > 0) gray[i + mWidth - 1] += err * 3 / 16;
                    gray[i + mWidth] += err * 5 / 16;
                    if (x + 1 < mWidth) gray[i + mWidth + 1] += err / 16;
                }
            }
        }
    }

    public byte[] getPrintImageData() {
        if (mBlack == null) PrepareImage(dither.floyd_steinberg, 128);
        // Rounds up: a width of 384 needs 48 bytes per row and 385 needs 49, with the last byte's
        // 7 low bits left as white padding.
        int bytesPerRow = (mWidth + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * mHeight];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Two-byte values, low byte first: 48 bytes per row gives xL 48 and xH 0, and 300 rows
        // give yL 44 and yH 1.
        data[4] = (byte) bytesPerRow;
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) mHeight;
        data[7] = (byte) (mHeight >> 8);
        for (int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x++) {
                // Example: x = 10 goes to byte 1 of its row with mask 0x80 >> 2 = 0x20.
                if (mBlack[y * mWidth + x]) data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return data;
    }
}
