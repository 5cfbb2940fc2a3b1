/*
 * The Application object sets two static handles in onCreate, the instance and the application
 * context, which the static helpers rely on. It also owns a single Volley request queue that is
 * made on first use.
 */
package com.mobile.new_monikatai;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AppController extends Application {
    /**
     * Null until onCreate runs, so getBitmapFromAssets works only after the application has
     * started.
     */
    public static Context c;
    public static int CurrentTheme = R.style.AppTheme;
    public static boolean is_new_search_found = false;
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        c = getApplicationContext();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The tag lets every request that shares it be cancelled together through the queue.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }

    // An asset image as Base64 text, the form the SmsSetting image columns hold; "" when there is none
    public static String getBitmapFromAssets(String assetName) {
        try {
            InputStream in = c.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // Base64.DEFAULT breaks the output into lines, so the text contains line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
