/*
 * Plays a YouTube video named by the "videoId" intent extra and lists other videos from the
 * Firestore collection named by "collectionName" beneath it. onCreate starts the banner and
 * interstitial ad loads, queries the collection when a network is present, and wires the player
 * and list together. Tapping a list item shows the loaded interstitial first, if there is one, and
 * then loads the chosen video into the same player. The player's ready callback sets a flag that
 * playVideo checks, so taps made before the player is ready are ignored. Tapping the player
 * toggles fullscreen landscape, and Back reopens the all-videos screen for the same collection.
 */
package com.telberix.mumtazmolaisongs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoplayersActivity extends AppCompatActivity  implements RelatedVideosAdapter.OnItemClickListener {
    private YouTubePlayerView youtubePlayerView;
    /**
     * Starts as the intent extra and is replaced by playVideo each time another video starts
     * playing.
     */
    private String videoId;
    /**
     * Set only in onReady, and never cleared; while it is false, playVideo does nothing.
     */
    private boolean isYouTubePlayerReady = false;
    private RecyclerView relatedVideosRecyclerView;
    private RelatedVideosAdapter relatedVideosAdapter;
private String collectionName;
    private boolean isFullScreen = false;
    private FirebaseFirestore firestore;
    /**
     * The same list object is given to the adapter and filled by fetchRelatedVideos, so
     * onItemClick positions index into the rows the adapter shows.
     */
    private List<RelatedVideoModel> relatedVideoList = new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * Holds at most one loaded interstitial. It is cleared after the ad is dismissed or fails to
     * show, and loadInterstitialAd runs only from onCreate, so later taps play the video directly.
     */
    private InterstitialAd mInterstitialAd;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_videoplayers);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.deep_pink));


        MobileAds.initialize(this);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Load interstitial ad
        loadInterstitialAd();

        collectionName = getIntent().getStringExtra("collectionName");
        progressBar = findViewById(R.id.progressBar);

        if (isNetworkConnected()) {
            // The query result arrives in a later callback, after onCreate has created the adapter
            // that the callback notifies.
            fetchRelatedVideos(collectionName);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        videoId = getIntent().getStringExtra("videoId");
        firestore = FirebaseFirestore.getInstance(); // Initialize Firestore instance

        // Registering the view as an observer passes the activity's lifecycle events on to it.
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                isYouTubePlayerReady = true;
                if (videoId != null && !videoId.isEmpty()) {
                    // Starts the video from 0 seconds. An empty or missing extra leaves the player
                    // idle until a list item is tapped.
                    youTubePlayer.loadVideo(videoId, 0f);
                }
            }
        });

        // Toggle fullscreen mode on click
        youtubePlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });

        relatedVideosRecyclerView = findViewById(R.id.recyclerView);
        relatedVideosAdapter = new RelatedVideosAdapter(this, relatedVideoList, this);
        relatedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        relatedVideosRecyclerView.setAdapter(relatedVideosAdapter);
    }

    private void toggleFullScreen() {
        // The flag flips on each tap. The first tap hides the action bar and system bars and asks
        // for landscape; the second tap restores them and asks for portrait.
        if (isFullScreen) {
            // Exit fullscreen
            getSupportActionBar().show();
            // SYSTEM_UI_FLAG_VISIBLE clears every fullscreen flag, which brings the status and
            // navigation bars back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        } else {
            // Enter fullscreen
            getSupportActionBar().hide();
            // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and they hide again on
            // their own, so fullscreen survives a swipe.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isFullScreen = true;
        }
    }

    // Method to load the interstitial ad
    private void loadInterstitialAd() {
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Kept for onItemClick. If the load fails, the field stays null and videos play
                // with no ad.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            }
        });
    }
    private void fetchRelatedVideos(String collectionName) {
        // When the extra is missing, the progress bar is never shown and the list stays empty.
        if (collectionName != null) {
            progressBar.setVisibility(View.VISIBLE);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            firestore.collection(collectionName)
                    .orderBy("no", Query.Direction.ASCENDING)

                    .get()

                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Rows are built in this local list and appended to the field in one
                            // step, so the adapter is notified once per result.
                            List<RelatedVideoModel> relatedVideoList = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // Fetch video data for related videos
                                String categoryId = document.getString("categoryId");
                                String categoryName = document.getString("categoryName");
                                String categoryImage = document.getString("categoryImage");
                                 String videoId= document.getString("videoId");
                                // Any missing field comes back from getString as null and is
                                // stored in the model as null.
                                RelatedVideoModel relatedVideoModel = new RelatedVideoModel(categoryId, categoryName, categoryImage, videoId);
                                relatedVideoList.add(relatedVideoModel);
                            }
                            VideoplayersActivity.this.relatedVideoList.addAll(relatedVideoList);
                            relatedVideosAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            Log.e("VideoplayerActivity", "Error fetching related videos: ", task.getException());
                            progressBar.setVisibility(View.GONE);
                            // The progress bar is hidden on both paths, so a failed query never
                            // leaves the spinner running.
                            Toast.makeText(this, "Failed to load videos", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Log.e("VideoplayerActivity", "Collection name is null");
        }
    }




    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(int position) {
        // The video id is read before the ad is shown, because the callbacks below run later and
        // need the id of the row that was tapped.
        final String clickedVideoId = relatedVideoList.get(position).getVideoId();

        if (mInterstitialAd != null) {
            // Playback is moved into the ad callbacks so the video starts only once the ad is
            // gone. It also starts when the ad cannot be shown.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Play the clicked video after the ad is dismissed
                    playVideo(clickedVideoId);
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    playVideo(clickedVideoId);
                    mInterstitialAd = null;
                }
            });

            mInterstitialAd.show(VideoplayersActivity.this);
        } else {
            // No ad loaded, play the clicked video directly
            playVideo(clickedVideoId);
        }
    }

    // Method to play the clicked video
    private void playVideo(String videoToPlay) {
        if (isYouTubePlayerReady) {
            youtubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                // This loads the new id into the player that is already on screen rather than
                // opening another screen. Recording it in videoId keeps the current id up to date.
                youTubePlayer.loadVideo(videoToPlay, 0f);
                videoId = videoToPlay; // Update the current videoId
            });
        }
    }




    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * This overload has no body, so only the position-based callback above changes playback.
     */
    @Override
    public void onItemClick(RelatedVideoModel relatedVideoModel) {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed already finishes this screen. The explicit intent then reopens the
        // list for the same collection, passing collectionName so it shows that category again.
        Intent intent = new Intent(VideoplayersActivity.this, AllvideoActivity.class);

        intent.putExtra("collectionName", collectionName);
        startActivity(intent);

        // Finish the current activity
        finish();
    }


}
