/*
 * Shows the videos of the collection named by COLLECTION_NAME in a vertical list and routes taps.
 * A tapped item opens PlayerActivity with its videoId and the collection name, and the season1
 * view opens AllvideoActivity with the collection name. onCreate wires the list to an adapter that
 * starts empty. Then, only when a connected network is reported, it runs one Firestore query
 * ordered by the "no" field, and the completion listener fills the adapter and hides the progress
 * bar. The listener uses the progressBar and adapter fields, so onCreate must set both before the
 * fetch starts.
 */
package com.telberix.mumtazmolaisongs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: lists the videos of one collection, opens the player for a tapped thumbnail
 * and the whole collection from its "See all" text.
 */
public class MainActivity extends AppCompatActivity implements VideoAdapter.OnItemClickListener {
    /**
     * The tests read this too, to seed and check the same collection; both outgoing intents carry
     * it as "collectionName".
     */
    static final String COLLECTION_NAME = "season1";
    private ProgressBar progressBar;
    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.season_1Recyclerview);
        progressBar = findViewById(R.id.progressBar1);
        // The adapter starts with an empty list, so no rows show until the query completes, and
        // none at all when offline; this activity is passed both as context and as the click
        // listener.
        adapter = new VideoAdapter(this, new ArrayList<>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.season1).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, AllvideoActivity.class);
            intent.putExtra("collectionName", COLLECTION_NAME);
            startActivity(intent);
        });

        // When offline, no query runs, this method never makes the progress bar visible, and no
        // message is shown.
        if (isNetworkAvailable()) {
            fetchVideosFromFirestore();
        }
    }

    private void fetchVideosFromFirestore() {
        progressBar.setVisibility(View.VISIBLE);
        // Documents come back sorted by "no" ascending: seeded with 3, 1, 2 they list as Video 1,
        // Video 2, Video 3, as MainActivityTest checks.
        FirebaseFirestore.getInstance().collection(COLLECTION_NAME)
                .orderBy("no", Query.Direction.ASCENDING)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<VideoModel> videoList = new ArrayList<>();
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            // A missing field comes back from getString as null and is stored as
                            // null; categoryId is passed on although VideoModel offers no getter
                            // for it.
                            videoList.add(new VideoModel(document.getString("categoryId"),
                                    document.getString("categoryName"),
                                    document.getString("categoryImage"),
                                    document.getString("videoId")));
                        }
                        adapter.setDataList(videoList);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // The bar is hidden on both branches; a failed query leaves the adapter
                        // with its empty list and shows only a short toast.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, "Failed to load videos", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(VideoModel item) {
        Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
        intent.putExtra("videoId", item.getVideoId());
        intent.putExtra("collectionName", COLLECTION_NAME);
        startActivity(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false, which is the state Host.offline sets up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
