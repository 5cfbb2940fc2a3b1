/*
 * Process-wide static state that the screens and services read and write: build flags, web hosts,
 * the registered user and order, download bookkeeping, search and list state, and Bluetooth
 * printer details. It also holds a few static helpers for spinner labels, voter lookup, free
 * storage and zip sizes.
 */
package com.mobile.new_monikatai.unitydb;

import android.app.DownloadManager;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;

import com.mobile.new_monikatai.Bean.VoterBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Constants {
    // Build flags: the ordinary build
    public static final boolean isOpenAPK = false;
    public static final boolean fromAssetfile = false;
    public static final boolean isSurvey = false;
    public static final boolean isRajniti = false;
    public static final boolean SearchEngine = false;
    public static final boolean isforOtherState = false;
    /**
     * The one non-final flag, so it can change at run time.
     */
    public static boolean isDownload = false;

    public static final String pkgname = "com.mobile.new_monikatai";
    // "0" Marathi, "1" Hindi, "2" Kannada, "3" Gujarati, "" English only
    public static final String default_lang = "0";
    public static String LangValue = "E";

    // Web hosts; each is a setting that tests and tries point at this machine
    public static String DownloadServiceUrl = "http://services.vendor.example";
    public static String OrderServiceUrl = "http://api.orderdesk.example";
    public static String WebServiceUrl = "http://webservices.example";
    public static String NotificationServiceUrl = "https://webservices.orderdesk.example";
    public static String VoterDataServiceUrl = "http://webservices.voterdata.example";
    public static String ConfigServerUrl = "http://config-server.example";

    /**
     * OrderId starts at "0", and the other user fields start at "".
     */
    public static String UserName = "", UserPhone = "", OrderId = "0", IMEINO = "", YadibhagDetails = "";
    public static int AppStat = 0;
    public static String file_type = "";
    public static String serverVersion = "", Umedvar = "", UmedvarEnglish = "", ElectionEngString = "", ElectionUniString = "";
    public static boolean isnomobile = false;

    public static DownloadManager downloadManager;
    /**
     * Stays -1 until DownloadDatabaseService enqueues a download.
     */
    public static long downloadReference = -1;

    public static int recyclerstart = 0, recyclerend = 100, recyclerposition = 0;
    public static int searchcount = 0;
    public static String total_male_female = "";
    /**
     * The references are final but the contents are not, so every screen sees and changes the same
     * lists.
     */
    public static final ArrayList<VoterBean> data_array = new ArrayList<>();
    public static final ArrayList<String> BoothList = new ArrayList<>();
    public static final ArrayList<String> WardList = new ArrayList<>();

    public static int printerindex = 0;
    public static String BTMAC = "";
    public static int BTSTATE = 0;
    public static BluetoothDevice mmDevice;

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53)
    };

    // The "all wards / villages / gans" labels of the spinners, in every language, carry no number: they give ""
    public static String CheckMultiLangConsNO(String param) {
        String[] all = {"All Ward", "\u0aac\u0aa7\u0abe \u0ab5\u0acb\u0ab0\u0acd\u0aa1", "\u0938\u092d\u0940 \u0935\u093e\u0930\u094d\u0921",
                "\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0cb5\u0cbe\u0cb0\u0ccd\u0ca1\u0ccd", "\u0938\u0930\u094d\u0935 \u092a\u094d\u0930\u092d\u093e\u0917",
                "All Gaon", "\u0aac\u0aa7\u0abe \u0a97\u0abe\u0a93\u0aa8", "\u0938\u092d\u0940 \u0917\u093e\u0902\u0935", "\u0c86\u0cb2\u0ccd \u0c97\u0cbe\u0ca8\u0ccd",
                "\u0938\u0930\u094d\u0935 \u0917\u093e\u0935", "All Gan", "\u0aac\u0aa7\u0abe \u0a97\u0aa8", "\u0938\u092c \u0917\u0923",
                "\u0c8e\u0cb2\u0ccd\u0cb2\u0cbe \u0c97\u0ca8\u0ccd", "\u0938\u0930\u094d\u0935 \u0917\u0923"};
        // An exact, case-sensitive match against the labels above; anything else comes back
        // unchanged, so "12" stays "12" and a lowercase "all ward" stays as it is.
        return java.util.Arrays.asList(all).contains(param) ? "" : param;
    }

    /**
     * A linear scan that returns the first bean matching all three keys. When nothing matches, a
     * new empty VoterBean is returned, never null, so a miss has to be recognised by its fields.
     * The three arguments must not be null, because equals is called on them; null fields in a
     * bean just fail to match.
     */
    public static VoterBean searchForVoter(ArrayList<VoterBean> list, String constNo, String yadiBhag, String srNo) {
        for (VoterBean bean : list) {
            if (constNo.equals(bean.getConstNo()) && yadiBhag.equals(bean.getBoothNo()) && srNo.equals(bean.getSrNo())) {
                return bean;
            }
        }
        return new VoterBean();
    }

    public static long getAvailableInternalMemorySize_inlong() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes on the data partition, truncated to whole megabytes: 1,572,864,000 bytes
        // gives 1500.
        return formatSize_inlong(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    public static String getAvailableInternalMemorySize() {
        // The megabyte value as text, for example "1500 MB".
        return getAvailableInternalMemorySize_inlong() + " MB";
    }

    // bytes to whole megabytes
    public static long formatSize_inlong(long size) {
        return size / (1024 * 1024);
    }

    /**
     * Sums the uncompressed sizes that the zip declares for its entries. getSize returns -1 for an
     * unknown size, which counts as 0, so an entry of 10485760 bytes plus one of unknown size
     * gives 10485760. A file that is not a readable zip throws IOException, and the zip is closed
     * either way.
     */
    public static long getUnZipSize(String path) throws IOException {
        long size = 0;
        ZipFile zip = new ZipFile(path);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                size += Math.max(0, entries.nextElement().getSize());
            }
        } finally {
            zip.close();
        }
        return size;
    }
}
