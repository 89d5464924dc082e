/*
 * Reports whether the device has a connected active network, asking ConnectivityManager afresh on
 * every call.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the device has an active network that is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the call returns null, which counts as offline instead
        // of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
