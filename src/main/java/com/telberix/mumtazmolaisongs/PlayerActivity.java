/*
 * Plays one YouTube video, chosen by the "videoId" intent extra, in an embedded player. Below it,
 * the activity lists the videos of the Firestore collection named by the "collectionName" extra.
 * The player loads the first video only in its onReady callback, which also sets
 * isYouTubePlayerReady; playVideo checks that flag, so taps made before then do nothing. Tapping a
 * listed video shows a loaded interstitial first and then loads the tapped video into the same
 * player, from the start. mInterstitialAd is shared between the ad load callback and the tap
 * handler.
 */
package com.telberix.mumtazmolaisongs;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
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

public class PlayerActivity extends AppCompatActivity implements RelatedVideoAdapters.OnItemClickListener {
    private RecyclerView relatedVideosRecyclerView;
    /**
     * Created with the field and passed to the adapter; the Firestore callback appends into it in
     * place and then notifies the adapter.
     */
    private List<RelatedVideosModel> relatedVideosList = new ArrayList<>();
    private YouTubePlayerView youtubePlayerView;
    /**
     * Holds the video now playing: the intent's id at first, then the id of each video loaded
     * through playVideo.
     */
    private String videoId;
    private boolean isYouTubePlayerReady = false;
    private boolean isFullScreen = false;
    private InterstitialAd mInterstitialAd;
    private FirebaseFirestore firestore;
    private String collectionName;
    private ProgressBar progressBar;
    private RelatedVideoAdapters relatedVideoAdapters;
    private TextView relatedVideosText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set the status bar color
        window.setStatusBarColor(getResources().getColor(R.color.deep_pink));

        MobileAds.initialize(this);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadInterstitialAd();

        collectionName = getIntent().getStringExtra("collectionName");
        TextView relatedVideosText = findViewById(R.id.relatedVideos);
        ImageButton fullscreenButton = findViewById(R.id.fullscreenBtn);
        progressBar = findViewById(R.id.progressBar);

        // fetchRelatedVideos runs before relatedVideoAdapters is assigned below. Its result
        // arrives in a completion listener that, with no executor given, runs later on the main
        // thread, after onCreate has finished.
        if (isNetworkConnected()) {
            fetchRelatedVideos(collectionName);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        videoId = getIntent().getStringExtra("videoId");
        firestore = FirebaseFirestore.getInstance();
        // Registering the view as a lifecycle observer lets it follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(youtubePlayerView);
        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Called when the player is ready
                isYouTubePlayerReady = true;
                // A null or empty id leaves the player ready but idle; the second argument starts
                // playback at 0 seconds.
                if (videoId != null && !videoId.isEmpty()) {
                    youTubePlayer.loadVideo(videoId, 0);
                }
            }
        });

        relatedVideosRecyclerView = findViewById(R.id.recyclerView);
        relatedVideoAdapters = new RelatedVideoAdapters( this, relatedVideosList, this);
        relatedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        relatedVideosRecyclerView.setAdapter(relatedVideoAdapters);
    }

    /**
     * A load failure is ignored and mInterstitialAd stays null, so taps then play directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            }
        });
    }

    private void fetchRelatedVideos(String collectionName) {
        // A null collection name skips the query and logs an error, leaving the list empty.
        if (collectionName != null) {
            progressBar.setVisibility(View.VISIBLE);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The whole collection is read in ascending "no" order, including the video already
            // playing; Firestore leaves out documents without a "no" field.
            db.collection(collectionName)
                    .orderBy("no", Query.Direction.ASCENDING)
                    .get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            List<RelatedVideosModel> relatedVideoList = new ArrayList<>();
                            for (QueryDocumentSnapshot documentSnapshot : task.getResult()) {
                                String categoryId = documentSnapshot.getString("categoryId");
                                String categoryName = documentSnapshot.getString("categoryName");
                                String categoryImage = documentSnapshot.getString("categoryImage");
                                String videoId = documentSnapshot.getString("videoId");

                                RelatedVideosModel relatedVideosModel = new RelatedVideosModel(categoryId, categoryName, categoryImage, videoId);
                                relatedVideoList.add(relatedVideosModel);
                            }
                            // New items are appended to the list the adapter already holds, rather
                            // than replacing it, so notifyDataSetChanged redraws from that same
                            // list.
                            relatedVideosList.addAll(relatedVideoList);

                            relatedVideoAdapters.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // On failure the error is logged and a toast shown.
                            Log.e("PlayerActivity", "Error fetching related videos: ", task.getException());
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(this, "Failed to load videos", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Log.e("PlayerActivity", "Collection name is null");
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes relatedVideosList: for example, tapping the third row (position 2)
        // takes the third document's videoId. The id is captured as final for use in the ad
        // callbacks.
        final String clickedVideoId = relatedVideosList.get(position).getVideoId();

        if (mInterstitialAd != null) {
            // The callback is set before show so that both dismissal and a failed show reach
            // playVideo. The ad is then dropped and never reloaded, so at most one interstitial
            // appears per instance of this screen.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    playVideo(clickedVideoId);
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    playVideo(clickedVideoId);
                    mInterstitialAd = null;
                }
            });
            mInterstitialAd.show(PlayerActivity.this);
        } else {
            playVideo(clickedVideoId);
        }
    }

    private void playVideo(String videoToPlay) {
        // getYouTubePlayerWhenReady hands over the player instance; videoId is updated inside that
        // callback, after loadVideo, so it tracks what was actually sent to the player.
        if (isYouTubePlayerReady) {
            youtubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.loadVideo(videoToPlay, 0);
                videoId = videoToPlay;
            });
        }
    }

    @Override
    public void onItemClick(RelatedVideosModel relatedVideosModel) {

    }

    /**
     * True only with an active network that reports itself connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * After the default back handling, MainActivity is started and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent backIntent = new Intent(PlayerActivity.this, MainActivity.class);
        startActivity(backIntent);
        finish();
    }
}
