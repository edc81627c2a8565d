// Stands in for the AdMob SDK's AdListener (com.google.android.gms.ads), which isn't served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
