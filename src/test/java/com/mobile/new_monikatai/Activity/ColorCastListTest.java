/*
 * Checks the caste and colour list screens opened from report tiles 10 and 14. The Reports helpers
 * open a tile, read each row as "name|total", pick spinner entries by their label, and tap a row
 * to open its voters. Counts start on booth 1; choosing "Booth - All" widens them, and choosing a
 * ward narrows them again.
 */
package com.mobile.new_monikatai.Activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.mobile.new_monikatai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

// The caste and colour tiles: counts per caste or colour, then one's voters
@RunWith(RobolectricTestRunner.class)
public class ColorCastListTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same installed data.
        Reports.install("1");
    }

    private static RecyclerView list(ColorCastList c) {
        return c.findViewById(R.id.colorCastList);
    }

    private static AllVoterList voters(ColorCastList c, String name) {
        // Taps the row whose label equals name and builds the AllVoterList that the tap started.
        return Reports.start(AllVoterList.class, Reports.tap(c, list(c), R.id.txtColorCast, name));
    }

    @Test
    public void casteListAndACastesVoters() {
        ColorCastList c = Reports.start(ColorCastList.class, Reports.tile(10));
        assertEquals("Caste List", c.getTitle());
        assertEquals(Arrays.asList("Maratha|4", "Mali|1"), Reports.texts(list(c), R.id.txtColorCast, R.id.txtTotal));
        AllVoterList v = voters(c, "Maratha");
        assertEquals(Arrays.asList("Patil Ramesh Ganpat", "Patil Sunita Ramesh", "Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
        // The parameter line names the caste and booth 1, the booth the counts were taken on.
        assertEquals("Cast Name :Maratha\t\nBooth :1", Reports.text(v, R.id.txtParam));
    }

    // Colour ids count from 1, a voter's ColourNo from 0: Yellow (id 2) is ColourNo 1
    @Test
    public void colourListAndAColoursVoters() {
        ColorCastList c = Reports.start(ColorCastList.class, Reports.tile(14));
        assertEquals(Arrays.asList("Green|0", "Yellow|2", "Red|1"), Reports.texts(list(c), R.id.txtColorCast, R.id.txtTotal));
        Reports.select((Spinner) c.findViewById(R.id.spBoothList), "Booth - All");
        // Over all booths, booth 1's Yellow 2 and Red 1 grow to 4 and 4.
        assertEquals(Arrays.asList("Green|0", "Yellow|4", "Red|4"), Reports.texts(list(c), R.id.txtColorCast, R.id.txtTotal));
        AllVoterList v = voters(c, "Red");
        assertEquals(Arrays.asList("Jadhav Sanjay Vitthal", "Pawar Lata Ganesh", "Kamble Priya Suresh", "Gaikwad Kiran Bhimrao"), Reports.voters(v));
    }

    // A chosen ward counts only its own voters
    @Test
    public void wardNarrowsTheCounts() {
        // Ward 13 is added before the screen opens, so its voter raises Yellow from 4 to 5.
        Reports.addWard13();
        ColorCastList c = Reports.start(ColorCastList.class, Reports.tile(14));
        Spinner ward = c.findViewById(R.id.spWardList), booth = c.findViewById(R.id.spBoothList);
        Reports.select(booth, "Booth - All");
        assertEquals(Arrays.asList("Green|0", "Yellow|5", "Red|4"), Reports.texts(list(c), R.id.txtColorCast, R.id.txtTotal));
        Reports.select(ward, "12");
        // The booth is picked again after the ward, so the All choice applies under ward 12.
        Reports.select(booth, "Booth - All");
        assertEquals(Arrays.asList("Green|0", "Yellow|4", "Red|4"), Reports.texts(list(c), R.id.txtColorCast, R.id.txtTotal));
    }
}
