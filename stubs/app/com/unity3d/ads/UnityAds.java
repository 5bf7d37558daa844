/*
 * Stand-in for the Unity Ads SDK, which this project does not rebuild: an ad service is out of
 * reach here. It initializes, loads and "shows" an interstitial by calling the listeners on the
 * main thread, with no network, and logs what it shows. Only the members the app calls are here.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        main.post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        main.post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        main.post(() -> {
            Log.i("Ads", "unity interstitial shown: " + placementId);
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
