package com.telberix.mumtazmolaisongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the tests and the start: documents for the Firestore stand-in, and the host's part that
 * Robolectric leaves out (Picasso's provider, the network, the YouTube page's signals).
 */
final class Host {
    private static int collections;

    private Host() {
    }

    /** Adds one document per number, titled "Video n" with videoId "id n", and no thumbnail. */
    static String addVideos(String collectionName, int... numbers) {
        for (int no : numbers) {
            Map<String, Object> document = new HashMap<>();
            document.put("no", no);
            document.put("categoryName", "Video " + no);
            document.put("videoId", "id " + no);
            FirebaseFirestore.getInstance().collection(collectionName).add(document);
        }
        return collectionName;
    }

    /** A collection of its own for each test. */
    static String newCollection(int... numbers) {
        return addVideos("collection" + ++collections, numbers);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Starts the screen with the extras the app hands on, and lets its queries and ads arrive. */
    static <T extends Activity> T start(Class<T> screen, String videoId, String collectionName) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("videoId", videoId).putExtra("collectionName", collectionName);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Reports the network and plays the YouTube page's ready signals; returns the player's page. */
    static WebView readyPlayer(Activity activity) throws Exception {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        idle();
        WebView page = findWebView(activity.findViewById(R.id.youtube_player_view));
        Object bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
        idle();
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        idle();
        return page;
    }

    static String lastUrl(WebView page) {
        return String.valueOf(shadowOf(page).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
