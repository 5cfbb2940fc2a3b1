/*
 * Drives the Analysis screens end to end under Robolectric against the test database and a local
 * VendorService. Each test starts MainActivity with a user's extras, taps home tile 3 and then a
 * tile of the Analysis grid, and builds the screen whose intent that tap recorded. The
 * overall-analysis test reads tile counts straight from the grid adapter. The chart tests draw the
 * BarChart into a bitmap, measure each colour's bar by counting pixels, and tap a bar to read the
 * toast it raises. setUp points Constants.DownloadServiceUrl at the local service and tearDown
 * puts it back, so every test runs between the two.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Analysis (home tile 3): overall counts per booth, and the colour-wise bar charts of strength and result
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisTest {
    /**
     * Started on a free port (port 0) for each test and stopped in tearDown.
     */
    private VendorService server;
    /**
     * Read when the test instance is built, before setUp overwrites the static URL, so tearDown
     * can restore the value that other test classes expect.
     */
    private final String downloadUrl = Constants.DownloadServiceUrl;

    @Before
    public void setUp() throws Exception {
        // spinners report a selection as a phone does: once it changes, after layout (not on every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TestDb.install();
        server = VendorService.start(0);
        // The URL is static and shared by every screen the tests open, so requests built from it
        // go to the local service for the whole test.
        Constants.DownloadServiceUrl = server.url();
    }

    @After
    public void tearDown() {
        // Cleared so the real-selection mode does not carry over into later test classes in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Constants.DownloadServiceUrl = downloadUrl;
        server.stop();
    }

    // Home tile 3, then the Analysis tile at the given position
    private <T extends Activity> T open(int tile, Class<T> cls) {
        // The user, phone and order extras MainActivity is started with; every test class here
        // uses the same three values.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, 3, 3);
        // Robolectric records started activities instead of launching them, so each hop builds the
        // next screen from the recorded intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checked at this hop so that a change of file type fails here and not later in the
        // counts.
        assertEquals("1", next.getStringExtra("file_type"));
        Analysis analysis = Robolectric.buildActivity(Analysis.class, next).setup().get();
        ((GridView) analysis.findViewById(R.id.grid_main)).performItemClick(null, tile, tile);
        // The tile decides which intent is recorded, but cls fixes the class that is built and
        // returned to the caller.
        T screen = Robolectric.buildActivity(cls, shadowOf(analysis).getNextStartedActivity()).setup().get();
        // Settled once after setup, before the caller reads any view.
        TestDb.settle(1);
        return screen;
    }

    private static String count(GridView grid, int i) {
        // Builds a fresh tile view for position i from the adapter instead of reading on-screen
        // children, so the grid does not need to be laid out.
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtCount)).getText().toString();
    }

    @Test
    public void overallAnalysisCountsPerBoothAndOpensTheList() {
        OverallAnalysis screen = open(0, OverallAnalysis.class);
        GridView grid = screen.findViewById(R.id.grid_analysis);
        // booth 1 is chosen first: male, female, phone, e-mail, changed address, dead, visited, voted, not voted
        String[] booth1 = {"3", "2", "2", "1", "1", "1", "1", "2", "3"};
        // Index i follows the tile order in the comment above, and the message names the tile that
        // fails.
        for (int i = 0; i < booth1.length; i++) assertEquals("tile " + i, booth1[i], count(grid, i));
        // Tile 7 is the voted count; its list intent carries the chosen booth, 1, after the
        // separator.
        grid.performItemClick(null, 7, 7);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVoterList.class.getName(), list.getComponent().getClassName());
        assertEquals("voted_list", list.getStringExtra("activity_name"));
        assertEquals("#1", list.getStringExtra("parameter"));

        // all booths: the totals of the order
        ((Spinner) screen.findViewById(R.id.spBoothList)).setSelection(0);
        TestDb.settle(1);
        // Totals over all booths: for example, voted becomes 4 and not voted 8, against booth 1's
        // 2 and 3.
        String[] all = {"7", "5", "5", "2", "1", "1", "4", "4", "8"};
        for (int i = 0; i < all.length; i++) assertEquals("tile " + i, all[i], count(grid, i));
    }

    // Draws the chart and answers the height in pixels of each colour's bar (bar i is drawn in colour i)
    private static int[] bars(BarChart chart, Bitmap bmp) {
        // The fixed 480x320 size matches the bitmap, so each pixel column maps one to one onto the
        // drawn chart.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        // Painted white first, so no pixel left from an earlier draw is counted for a bar colour.
        bmp.eraseColor(0xffffffff);
        chart.draw(new Canvas(bmp));
        int[] heights = new int[3];
        // For each colour, the tallest single column of exactly that colour gives the bar height,
        // so bar width does not enter the result: a bar 40 px wide and 100 px tall reads 100. A
        // colour no bar uses stays 0.
        for (int i = 0; i < 3; i++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int h = 0;
                for (int y = 0; y < bmp.getHeight(); y++) if (bmp.getPixel(x, y) == Constants.COLORFUL_COLORS[i]) h++;
                heights[i] = Math.max(heights[i], h);
            }
        }
        return heights;
    }

    // Taps the bar drawn in colour i and answers what the screen reports
    private static String tap(BarChart chart, Bitmap bmp, int i) {
        for (int x = 0; x < bmp.getWidth(); x++) {
            // Columns run left to right and each column bottom up, so the first hit is the lowest
            // pixel of the bar's leftmost column.
            for (int y = bmp.getHeight() - 1; y >= 0; y--) {
                if (bmp.getPixel(x, y) == Constants.COLORFUL_COLORS[i]) {
                    // x + 2 moves the touch just inside the bar's left edge; a down and an up at
                    // the same point, 10 ms apart, make a tap.
                    chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 2, y, 0));
                    chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + 2, y, 0));
                    // Returns whatever text the chart's tap handler last showed as a toast.
                    return ShadowToast.getTextOfLatestToast();
                }
            }
        }
        // null when the colour was never drawn, as for a bar of height 0.
        return null;
    }

    @Test
    public void strengthAnalysisDrawsVotersPerColourInTheChosenBooth() {
        GraphActivity screen = open(1, GraphActivity.class);
        assertEquals(screen.getString(R.string.strength_analysis), screen.getTitle().toString());
        ((Spinner) screen.findViewById(R.id.spWardList)).setSelection(1);
        TestDb.settle(1);
        ((Spinner) screen.findViewById(R.id.spBoothList)).setSelection(1);
        TestDb.settle(1);
        // ward 12, booth 1: colour numbers 0, 1, 2 (Green, Yellow, Red) have 0, 2 and 1 voters
        BarChart chart = screen.findViewById(R.id.chart1);
        Bitmap bmp = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        int[] h = bars(chart, bmp);
        assertEquals(0, h[0]);
        // Yellow has twice Red's voters, so its bar must be twice as tall; one pixel of slack
        // absorbs rounding, for example 185 against 2 × 93 = 186.
        assertTrue(Arrays.toString(h), h[2] > 0 && Math.abs(h[1] - 2 * h[2]) <= 1);
        assertEquals("Value: 2.0, xIndex: 1, DataSet index: 0", tap(chart, bmp, 1));
    }

    @Test
    public void resultAnalysisDrawsVotedPerColour() {
        GraphActivity screen = open(2, GraphActivity.class);
        assertEquals(screen.getString(R.string.result), screen.getTitle().toString());
        // all wards, all booths: of the voters who voted, two have colour number 1, none 0 or 2
        BarChart chart = screen.findViewById(R.id.chart1);
        Bitmap bmp = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        int[] h = bars(chart, bmp);
        // Only the middle colour draws a bar; Green and Red draw nothing.
        assertTrue(Arrays.toString(h), h[0] == 0 && h[1] > 0 && h[2] == 0);
        assertEquals("Value: 2.0, xIndex: 1, DataSet index: 0", tap(chart, bmp, 1));
    }

    @Test
    public void wardLeftAtSelectDrawsNoBars() {
        GraphActivity screen = open(1, GraphActivity.class);
        BarChart chart = screen.findViewById(R.id.chart1);
        Bitmap bmp = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        // The default ward first shows a Yellow bar, so the zeros seen later come from the ward
        // change and not from an empty chart.
        assertTrue(bars(chart, bmp)[1] > 0);
        // no list the app fills offers "Select": the ward spinner is given one that does
        ((Spinner) screen.findViewById(R.id.spWardList)).setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, new String[]{"Select"}));
        TestDb.settle(1);
        assertEquals("[0, 0, 0]", Arrays.toString(bars(chart, bmp)));
    }
}
