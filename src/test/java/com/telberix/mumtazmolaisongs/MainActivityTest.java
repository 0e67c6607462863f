/*
 * Checks MainActivity end to end. Videos seeded with "no" 3, 1, 2 must list in ascending order. A
 * tap on a row's image opens PlayerActivity with that video and collection, and the season1 view
 * opens AllvideoActivity for the same collection. Both extras given to Host.start are null.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsItsCollectionAndOpensThePlayerAndTheWholeCollection() {
        Host.addVideos(MainActivity.COLLECTION_NAME, 3, 1, 2);
        MainActivity home = Host.start(MainActivity.class, null, null);
        RecyclerView list = home.findViewById(R.id.season_1Recyclerview);
        assertEquals(Arrays.asList("Video 1", "Video 2", "Video 3"), Host.titles(list));

        // After sorting, row 1 holds "no" 2, so the player gets "id 2"; the click goes to the
        // image view inside the row, not to the row itself.
        Host.row(list, 1).findViewById(R.id.image).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("id 2", player.getStringExtra("videoId"));
        assertEquals(MainActivity.COLLECTION_NAME, player.getStringExtra("collectionName"));

        home.findViewById(R.id.season1).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(AllvideoActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(MainActivity.COLLECTION_NAME, all.getStringExtra("collectionName"));
    }
}
