// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it never fills an ad.
// Every load ends in onAdFailedToLoad, posted to the main thread after the caller returns.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is fixed at 50 here, while the SDK works it out from the device.
         */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    internal companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** Tells the callback, on the main thread once the caller has returned, that no ad came. */
        fun postNoFill(callback: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post { callback(LoadAdError(ERROR_CODE_NO_FILL, "No fill.")) }
        }
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** No ad is ever drawn, so the size is not kept. */
    fun setAdSize(adSize: AdSize) {}

    fun loadAd(request: AdRequest) = LoadAdError.postNoFill { adListener?.onAdFailedToLoad(it) }
}
