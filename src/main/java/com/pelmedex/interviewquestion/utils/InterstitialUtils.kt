/*
 * Keeps one shared holder for at most one loaded interstitial ad. init starts the Mobile Ads SDK
 * and begins a load, and showAdIfLoadForce shows the cached ad or moves straight on. The load
 * callback fills the cached ad; once an ad has shown, the cache is cleared and a fresh load
 * starts, so each ad is shown once. The listener's onShowNextScreen runs when the ad is dismissed,
 * fails to show, is missing, or the call throws.
 */
package com.pelmedex.interviewquestion.utils

import android.app.Activity
import com.pelmedex.interviewquestion.view.activity.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialUtils {
    private var normalInterstitial: InterstitialAd? = null

    companion object {
        private var instance: InterstitialUtils? = null

        fun getSharedInstance(): InterstitialUtils {
            if (instance == null)
                instance = InterstitialUtils()
            return instance!!
        }
    }

    fun init(context: Activity?) {
        // The !! throws on a null activity before any load is attempted.
        MobileAds.initialize(context!!)

        this.loadFullScreenAds(context)

    }

    fun loadFullScreenAds(context: Activity) {
        // A cached ad is kept as is, so a request goes out only when none is held.
        if (normalInterstitial != null)
            return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, ADMOB_FULL_SCREEN_ID, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    normalInterstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    normalInterstitial = interstitialAd
                }
            })
    }

    fun showAdIfLoadForce(context:Activity,listener: BaseActivity.AdCompleteListener){
        try {
            normalInterstitial?.show(context)
            if (normalInterstitial != null) {
                normalInterstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        listener.onShowNextScreen()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        listener.onShowNextScreen()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Clearing the cache here lets loadFullScreenAds pass its null check and
                        // fetch the next ad.
                        normalInterstitial = null
                        loadFullScreenAds(context)
                    }

                }
            } else {
                listener.onShowNextScreen()
            }
        } catch (e: Exception) {
            listener.onShowNextScreen()
        }
    }

}
