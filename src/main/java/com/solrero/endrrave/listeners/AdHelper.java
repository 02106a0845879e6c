/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK. The constructor
 * initializes the SDK and immediately starts loading a menu ad. LoadAd starts an asynchronous load
 * for a chosen placement, and its callback stores the result in mInterstitialAd. ShowAd displays
 * that stored ad if one is present. The stored ad is cleared when it reports being shown or when a
 * load fails.
 */
package com.solrero.endrrave.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrero.endrrave.R;
import com.solrero.endrrave.shared.AdForEnum;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdHelper implements OnInitializationCompleteListener {

    private final Context context;
    /**
     * The most recently loaded ad that has not yet been shown, or null; the load and show
     * callbacks write it and ShowAd reads it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One request built in initMobileAds and reused for every load.
     */
    private AdRequest adRequest;

    public AdHelper(Context context){
        this.context = context;

        initMobileAds();
    }

    private void initMobileAds(){
        MobileAds.initialize(this.context, this);

        // Must be built before the LoadAd call below, since LoadAd passes this request to the SDK.
        adRequest = new AdRequest.Builder().build();

        LoadAd(AdForEnum.MENU);
    }

    /**
     * Loading is asynchronous, so calling this right after LoadAd shows whatever ad an earlier
     * load already delivered, not necessarily the one just requested; with nothing loaded it only
     * logs.
     */
    public void ShowAd(Activity activity){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    public void LoadAd(AdForEnum ad){
        InterstitialAd.load(context, getAdUnitId(ad), adRequest,
                new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // A newer load replaces any ad still waiting to be shown.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing here means a later ShowAd only logs until another load
                                // completes.
                                mInterstitialAd  = null;
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                        Log.i("", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("", loadAdError.getMessage());
                        // A failed load also drops any earlier ad still held, so ShowAd then finds
                        // nothing to show.
                        mInterstitialAd = null;
                    }
                });
    }

    private String getAdUnitId(AdForEnum adEnum)
    {
        // Maps each placement to its ad unit ID string resource; any other value falls back to the
        // menu unit.
        switch(adEnum) {
            case MENU:
                return this.context.getString(R.string.menu_full_screen_ad);
            case DETAILS:
                return this.context.getString(R.string.details_full_screen_ad);
            default:
                return this.context.getString(R.string.menu_full_screen_ad);
        }
    }

    /**
     * Nothing waits for this callback, since loading starts right after initialize is called.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
