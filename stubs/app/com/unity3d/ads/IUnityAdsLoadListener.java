/*
 * Stand-in for the Unity Ads SDK, which this project does not rebuild: an ad service is out of
 * reach here. It initializes, loads and "shows" an interstitial by calling the listeners on the
 * main thread, with no network, and logs what it shows. Only the members the app calls are here.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
