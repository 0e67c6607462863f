/*
 * Shows the videos of one Firestore collection as a scrolling list, with a banner ad and an
 * interstitial loaded in the background. The collection is named by the "collectionName" intent
 * extra. onCreate builds the toolbar, the ads and the list, then, only if a network is up, queries
 * the collection once ordered by "no" and hands the result to AllvideoAdapter. A tap comes back
 * through onItemClick, which shows the interstitial if one is loaded and then opens
 * VideoplayersActivity with the tapped video's id and the same collection name. mInterstitialAd is
 * shared between the ad load callback and the click handler.
 */
package com.telberix.mumtazmolaisongs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class AllvideoActivity extends AppCompatActivity implements AllvideoAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private AllvideoAdapter adapter;
    /**
     * Null until the load callback delivers an ad, and set back to null when the ad fails to load,
     * is dismissed or fails to show; while it is null, taps open the player directly.
     */
    private InterstitialAd mInterstitialAd;
    private String collectionName;
    private static final String TAG = "AllvideoActivity";
    /**
     * Filled by the Firestore callback and then handed to the adapter, which keeps this same list
     * reference rather than a copy.
     */
    private List<VideoModel> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvideo);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mumtaz Molai Songs");
        toolbar.setTitleTextColor(getResources().getColor(R.color.lime_green_light));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set the status bar color
        window.setStatusBarColor(getResources().getColor(R.color.deep_pink));

        MobileAds.initialize(this);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Started here so the ad has time to load before the first tap; loading is asynchronous
        // and the result arrives in the callback.
        loadInterstitialAd();

        recyclerView = findViewById(R.id.allvideoRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        collectionName = getIntent().getStringExtra("collectionName");
        // The adapter starts on an empty list so the RecyclerView can be attached before any data
        // exists; setDataList later replaces that list.
        adapter = new AllvideoAdapter(this, new ArrayList<>(), this);
        videoList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // When offline, no query runs and the list stays empty, with no message shown.
        if (isNetworkAvailable()) {
            fetchVideosFromFirestore(collectionName);
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad " + loadAdError);
                        mInterstitialAd = null;
                    }
                });
    }

    private void fetchVideosFromFirestore(String collectionName) {
        progressBar.setVisibility(View.VISIBLE);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Sorting by the "no" field sets the on-screen order: for example, documents with no 1, 2
        // and 3 appear top to bottom in that order. Firestore leaves out documents that lack a
        // "no" field. The query is asynchronous, so the spinner shown above stays until one of the
        // branches hides it.
        db.collection(collectionName)
                .orderBy("no", Query.Direction.ASCENDING)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {

                        // Each document becomes one VideoModel built from four string fields,
                        // appended in query order.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            String categoryId = document.getString("categoryId");
                            String categoryName = document.getString("categoryName");
                            String categoryImage = document.getString("categoryImage");
                            String videoId = document.getString("videoId");

                            VideoModel videoModel = new VideoModel(categoryId, categoryName, categoryImage, videoId);
                            videoList.add(videoModel);
                        }
                        // Rows are drawn only after the whole result has been read, so the list
                        // appears at once rather than item by item.
                        adapter.setDataList(videoList);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, "Failed to load videos", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void onItemClick(final VideoModel videoModel) {
        // The player starts only after the ad is dismissed or fails to show. The ad is then dropped
        // and never reloaded here, so at most one interstitial shows per instance of this screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(AllvideoActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    startVideoplayerActivity(videoModel);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    mInterstitialAd = null;
                    startVideoplayerActivity(videoModel);
                }
            });
        } else {
            // If the ad is not loaded, start VideoplayersActivity directly
            startVideoplayerActivity(videoModel);
        }
    }

    private void startVideoplayerActivity(VideoModel videoModel) {
        Intent intent = new Intent(AllvideoActivity.this, VideoplayersActivity.class);
        // The "videoId" and "collectionName" extras carry the tapped video and the current
        // collection to VideoplayersActivity.
        intent.putExtra("videoId", videoModel.getVideoId());
        intent.putExtra("collectionName", collectionName);
        startActivity(intent);
    }

    /**
     * True only when a default network exists and reports itself connected; a null NetworkInfo
     * means there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * After the default back handling, MainActivity is started explicitly and this screen is
     * finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent backIntent = new Intent(AllvideoActivity.this, MainActivity.class);
        startActivity(backIntent);
        finish();
    }
}
