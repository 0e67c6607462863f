package com.telberix.mumtazmolaisongs;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app in its host here: puts a few videos into the Firestore stand-in, starts the home
 * screen under Robolectric and prints the titles it lists. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Host.addVideos(MainActivity.COLLECTION_NAME, 2, 3, 1);
        MainActivity home = Host.start(MainActivity.class, null, null);
        for (String title : Host.titles((RecyclerView) home.findViewById(R.id.season_1Recyclerview))) {
            System.out.println(title);
        }
    }
}
