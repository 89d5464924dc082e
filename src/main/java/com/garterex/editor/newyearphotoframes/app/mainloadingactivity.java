/*
 * An Activity holding one static InterstitialAd slot, which stays null until assigned and is
 * shared with any code that reads it.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad shared with the editor; nothing in the app sets it, so the editor
 * builds its own.
 */
public class mainloadingactivity extends Activity {
    public static InterstitialAd interstitialAd;
}
