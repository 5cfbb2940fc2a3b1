/*
 * Robolectric checks of the Voter List screen's tile grid. The grid helper installs the fixture
 * for a file type, opens the list screen and returns its grid, and title reads one tile's caption
 * from the adapter. One test compares tile counts across file types. The other goes through the
 * home screen's language tile into Marathi and requires that no list tile contain a Latin letter.
 */
package com.mobile.new_monikatai.Activity;

import android.widget.GridView;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// The Voter List screen's tiles follow the order's file type: the village tile is there for types 2 and 3 only
@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /**
     * Asserts that the screen really received the requested file_type extra, so a wrong tile count
     * can't come from a wrong intent.
     */
    private static GridView grid(String fileType) throws Exception {
        Reports.install(fileType);
        List list = Reports.list();
        assertEquals(fileType, list.getIntent().getStringExtra("file_type"));
        return list.findViewById(R.id.grid_main);
    }

    private static String title(GridView grid, int pos) {
        // Builds the tile's view fresh from the adapter, with no convertView, rather than reading
        // on-screen children, so positions the grid never laid out can still be read.
        return ((TextView) grid.getAdapter().getView(pos, null, grid).findViewById(R.id.txtMain)).getText().toString();
    }

    @Test
    public void villageTileOnlyForFileTypesTwoAndThree() throws Exception {
        GridView g = grid("1");
        // Type 1 gives 17 tiles, with House No List last at position 16. Type 3 gives 18, with the
        // extra village tile last at position 17.
        assertEquals(17, g.getCount());
        assertEquals("House No List", title(g, 16));
        g = grid("3");
        assertEquals(18, g.getCount());
        assertEquals("Village List", title(g, 17));
    }

    @Test
    public void everyTileIsInMarathiWhenMarathiIsChosen() throws Exception {
        Reports.install("1");
        android.content.Intent home = new android.content.Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Position 8 on the home grid is the language tile. Its result starts a fresh
        // MainActivity, and after that Constants.LangValue must read M.
        MainActivity marathi = Reports.start(MainActivity.class, Reports.click(main, (GridView) main.findViewById(R.id.grid_main), 8));
        assertEquals("M", Constants.LangValue);
        GridView g = Reports.start(List.class, Reports.click(marathi, (GridView) marathi.findViewById(R.id.grid_main), 1)).findViewById(R.id.grid_main);
        assertEquals("सर्व मतदार यादी", title(g, 1));
        for (int i = 0; i < g.getCount(); i++) {
            // The regex matches any ASCII letter anywhere in the caption, and the caption is also
            // the failure message, so the offending tile is named.
            assertFalse(title(g, i), title(g, i).matches(".*[A-Za-z].*"));
        }
    }
}
