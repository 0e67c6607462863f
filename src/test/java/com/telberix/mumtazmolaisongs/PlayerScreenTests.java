/*
 * Each test starts the screen returned by screen(), so each subclass runs the same checks against
 * its own activity. Host.readyPlayer reports the network and sends the page's ready signals before
 * the loaded URL is read. The tests cover loading the intent's video, switching to a tapped
 * related video, skipping a null or empty id, the offline toast and a null collection name.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** What PlayerActivity and VideoplayersActivity both do, run once for each. */
abstract class PlayerScreenTests {
    abstract Class<? extends AppCompatActivity> screen();

    @Test
    public void playsTheIntentsVideoWhenReadyThenATappedRelatedVideo() throws Exception {
        AppCompatActivity player = Host.start(screen(), "intro", Host.newCollection(2, 1));
        WebView page = Host.readyPlayer(player);
        // The id is quoted inside the javascript: URL, so the prefix check also confirms the exact
        // id.
        assertTrue(Host.lastUrl(page), Host.lastUrl(page).startsWith("javascript:loadVideo('intro'"));

        RecyclerView related = player.findViewById(R.id.recyclerView);
        // Related videos come from the same collection sorted by "no", so the seeds 2, 1 list as
        // Video 1, Video 2, and row 1 is "id 2".
        assertEquals(Arrays.asList("Video 1", "Video 2"), Host.titles(related));
        Host.row(related, 1).performClick();
        Host.idle();
        assertTrue(Host.lastUrl(page), Host.lastUrl(page).startsWith("javascript:loadVideo('id 2'"));
    }

    @Test
    public void aMissingOrEmptyVideoIdLeavesThePlayerIdle() throws Exception {
        // Both values run in one test, each with a fresh collection and a fresh screen.
        for (String videoId : new String[] {null, ""}) {
            WebView page = Host.readyPlayer(Host.start(screen(), videoId, Host.newCollection(1)));
            assertFalse(Host.lastUrl(page), Host.lastUrl(page).startsWith("javascript:loadVideo"));
        }
    }

    @Test
    public void offlineAToastSaysSoAndTheRelatedListStaysEmpty() {
        Host.offline();
        AppCompatActivity player = Host.start(screen(), "intro", Host.newCollection(1));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aNullCollectionNameIsLoggedAndTheRelatedListStaysEmpty() {
        AppCompatActivity player = Host.start(screen(), "intro", null);
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The only sign of a null collection name is this log message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Collection name is null".equals(log.msg)));
    }
}
