/*
 * Starts VoterSearchList directly with the extras the search tile gives it, searches by name and
 * reads the voter names the list shows. Each test installs the test database first.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The older search screen: registered, started on its own with the extras the search tile gives
@RunWith(RobolectricTestRunner.class)
public class VoterSearchListTest {
    @Test
    public void searchByNameListsTheMatchingVoters() throws Exception {
        TestDb.install();
        // Lowercase "pawar" still matches the stored "Pawar"; two voters carry that surname.
        List<String> names = search("pawar");
        assertEquals(2, names.size());
        assertEquals("Pawar Ganesh Balu", names.get(0));
    }

    // a quote in a typed name is part of the name, not of the query
    @Test
    public void nameWithAQuoteIsFound() throws Exception {
        TestDb.install();
        // SQL doubles the quote, so the stored surname is D'Souza.
        DatabaseManagement.updateTable("update MatadarFirstYadi set SurnameEnglish='D''Souza' where SurnameEnglish='Pawar' and FirstNameEnglish='Ganesh'");
        assertEquals(Arrays.asList("D'Souza Ganesh Balu"), search("d'souza"));
    }

    // the search tile's screen: search by name, type the text, Search; the names listed
    private static List<String> search(String text) {
        Intent start = new Intent().putExtra("activity_name", "search_list").putExtra("file_type", "1").putExtra("parameter", "");
        VoterSearchList s = Robolectric.buildActivity(VoterSearchList.class, start).setup().get();
        ((Spinner) s.findViewById(R.id.spSearch)).setSelection(4);
        // Idling lets the spinner's selection take effect before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) s.findViewById(R.id.edtLast)).setText(text);
        s.findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = s.findViewById(R.id.voterList);
        // A RecyclerView creates rows only once measured and laid out; 480 by 2000 leaves room for
        // the matches, and only rows that got views are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtVoterName)).getText().toString());
        }
        return names;
    }
}
