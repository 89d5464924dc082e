// Stand-in for the ad service's AdListener (interstitial ads are not rebuilt here): empty
// callbacks for the editor to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
