/*
 * Drives AllvideoActivity under Robolectric through Host. Each test seeds its own collection,
 * starts the screen with that name as the "collectionName" extra, and lets queued main-looper work
 * run before checking. The tests cover ordering by "no", the interstitial that comes before the
 * player, a missing field passing through as null, the offline case and the back button.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AllvideoActivityTest {
    @Test
    public void listsTheCollectionInNoOrderAndOpensATappedVideo() {
        // Numbers 10, 2, 1 are added out of order: a numeric sort gives 1, 2, 10, whereas a text
        // sort would give 1, 10, 2.
        String collection = Host.newCollection(10, 2, 1);
        AllvideoActivity screen = Host.start(AllvideoActivity.class, null, collection);
        RecyclerView list = screen.findViewById(R.id.allvideoRecyclerview);
        assertEquals(Arrays.asList("Video 1", "Video 2", "Video 10"), Host.titles(list));
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Mumtaz Molai Songs", screen.getSupportActionBar().getTitle());

        // The loaded interstitial comes first: the player starts once it is dismissed.
        Host.row(list, 2).performClick();
        // The ad's dismissal is posted to the main looper, so no activity has started before
        // idle() runs.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Host.idle();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoplayersActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("id 10", player.getStringExtra("videoId"));
        assertEquals(collection, player.getStringExtra("collectionName"));

        // The ad was dropped once shown: the next tap starts the player at once.
        Host.row(list, 0).performClick();
        // No idle() is needed here because the ad was already used, so the player intent is
        // recorded during the click itself.
        assertEquals("id 1", shadowOf(screen).getNextStartedActivity().getStringExtra("videoId"));
    }

    @Test
    public void aMissingFieldPassesThroughAsNull() {
        String collection = Host.newCollection();
        // A document with only "no" still passes the orderBy filter, since only documents lacking
        // the order field are dropped.
        FirebaseFirestore.getInstance().collection(collection).add(Collections.singletonMap("no", 1));
        AllvideoActivity screen = Host.start(AllvideoActivity.class, null, collection);
        RecyclerView list = screen.findViewById(R.id.allvideoRecyclerview);
        // The null title shows as an empty string in the row's TextView.
        assertEquals(Collections.singletonList(""), Host.titles(list));

        Host.row(list, 0).performClick();
        Host.idle();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertTrue(player.hasExtra("videoId"));
        // The extra is present but holds null, just as getString returned for the missing videoId.
        assertNull(player.getStringExtra("videoId"));
    }

    @Test
    public void offlineNothingIsFetched() {
        Host.offline();
        AllvideoActivity screen = Host.start(AllvideoActivity.class, null, Host.newCollection(1));
        RecyclerView list = screen.findViewById(R.id.allvideoRecyclerview);
        // When offline, the adapter keeps its empty list and the progress bar ends hidden.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void backLeadsToTheHomeScreen() {
        AllvideoActivity screen = Host.start(AllvideoActivity.class, null, Host.newCollection());
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back both starts MainActivity and finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
