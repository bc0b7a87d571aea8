// Stand-in for the ad SDK.
package com.shouhuclean.adsstatecommonshop.listener

/**
 * Declares ready and dismissed callbacks.
 */
interface AdsStateListener {
    fun onAdsReady()

    fun onAdsDismissed()
}
