/*
 * Runs the shared player-screen tests against PlayerActivity and adds one of its own: back from
 * the player starts MainActivity.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest extends PlayerScreenTests {
    @Override
    Class<? extends AppCompatActivity> screen() {
        // PlayerScreenTests starts whichever class this returns in each of its tests.
        return PlayerActivity.class;
    }

    @Test
    public void backLeadsToTheHomeScreen() {
        PlayerActivity player = Host.start(PlayerActivity.class, "intro", Host.newCollection());
        player.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
