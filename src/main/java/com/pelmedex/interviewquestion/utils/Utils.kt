/*
 * Places an adaptive banner in a given LinearLayout: showBannerAd sets the unit and size, adds the
 * view and loads, then shows the container on success or removes the ad and calls hide on failure.
 * adaptiveAdSize takes its width from the activity's adLayout view, not the passed container.
 */
package com.pelmedex.interviewquestion.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import com.pelmedex.interviewquestion.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

fun showBannerAd(mAdView: AdView, view: LinearLayout?, activity: Activity) {
    if (view == null)
        return
    mAdView.adUnitId = ADMOB_BANNER_ID
    mAdView.setAdSize(adaptiveAdSize(activity))
    view.addView(mAdView)
    val adRequest: AdRequest = AdRequest.Builder().build()
    mAdView.loadAd(adRequest)
    mAdView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // show the ad container once the ad is loaded
            view.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // remove ad view if ad fail to load
            view.removeView(mAdView)
            view.hide()
        }

    }
}

private fun adaptiveAdSize(context: Activity): AdSize {
    val display = context.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val density = outMetrics.density

    val adLayout: LinearLayout = context.findViewById(R.id.adLayout)
    var adWidthPixels: Float = adLayout.width.toFloat()
    // The width is zero before the layout is measured, so the screen width is used instead; for
    // example, 1080 px at density 2.625 gives 411 dp.
    if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
    val adWidth = (adWidthPixels / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
}
