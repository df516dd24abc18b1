/*
 * Drives `GenericListviewActivity` with a string array and a title passed in its intent extras,
 * then reads the result it finishes with. A picked row must return its string and its index in the
 * array, and the screen must finish with an empty pick when no data is given.
 */
package com.aa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pick-from-a-list screen: it returns the picked value and its index in the given data. */
@RunWith(RobolectricTestRunner.class)
public class GenericListviewActivityTest {

    @Test
    public void pickedRowComesBackWithItsDataIndexNotItsListPosition() {
        // The extra keys must match the ones the activity reads, character for character.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GenericListviewActivity.class)
                .putExtra("com.aa.android.generic_listivew_data_id", new String[]{"Canada", "Mexico", "Peru"})
                .putExtra("com.aa.android.generic_title_id", "Country");
        GenericListviewActivity activity = Robolectric.buildActivity(GenericListviewActivity.class, intent).setup().get();
        ListView list = activity.getListView();

        // Position 0 is the title header, so "Mexico" sits at position 2.
        list.performItemClick(null, 2, 2);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Mexico", result.getStringExtra("com.aa.android.generic_listivew_selection_id"));
        // Index 1 is the list position 2 minus the title header row, which is where "Mexico" sits
        // in the array.
        assertEquals(1, result.getIntExtra("com.aa.android.generic_listview_index_id", -1));
    }

    @Test
    public void withoutDataItFinishesWithAnEmptyPick() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GenericListviewActivity.class);
        // Only `create` is run, since the screen is expected to finish there when no data is
        // given.
        GenericListviewActivity activity = Robolectric.buildActivity(GenericListviewActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The pick comes back as an empty string with index 0, not the -1 default, which shows
        // both extras are set.
        assertEquals("", result.getStringExtra("com.aa.android.generic_listivew_selection_id"));
        assertEquals(0, result.getIntExtra("com.aa.android.generic_listview_index_id", -1));
    }
}
