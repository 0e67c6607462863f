/*
 * Runs the shared player-screen tests against VideoplayersActivity and adds two of its own. A tap
 * on the player view toggles fullscreen. Back returns to AllvideoActivity for the same collection
 * rather than to the home screen.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoplayersActivityTest extends PlayerScreenTests {
    @Override
    Class<? extends AppCompatActivity> screen() {
        return VideoplayersActivity.class;
    }

    @Test
    public void aTapOnThePlayerTogglesFullscreen() {
        VideoplayersActivity player = Host.start(VideoplayersActivity.class, "intro", Host.newCollection());
        View playerView = player.findViewById(R.id.youtube_player_view);
        View decor = player.getWindow().getDecorView();

        playerView.performClick();
        assertFalse(player.getSupportActionBar().isShowing());
        // Entering fullscreen hides the action bar, requests landscape and sets all three flags on
        // the decor view at once.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());

        playerView.performClick();
        // The checks after the second tap follow idle(), which runs any work queued on the main
        // looper; leaving fullscreen clears the flags to 0 and requests portrait.
        Host.idle();
        assertTrue(player.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void backLeadsToTheSameCollectionsList() {
        String collection = Host.newCollection();
        VideoplayersActivity player = Host.start(VideoplayersActivity.class, "intro", collection);
        player.onBackPressed();
        Intent list = shadowOf(player).getNextStartedActivity();
        assertEquals(AllvideoActivity.class.getName(), list.getComponent().getClassName());
        // The collection name travels back, so the list reopens on the same collection.
        assertEquals(collection, list.getStringExtra("collectionName"));
    }
}
