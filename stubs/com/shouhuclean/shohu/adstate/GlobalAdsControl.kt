// Stand-in for the ad SDK.
package com.shouhuclean.shohu.adstate

import android.app.Activity
import com.shouhuclean.adsstateshop.temp.AdsEnabledChecker
import com.shouhuclean.adsstateshop.temp.AdsStateStore

/**
 * Here ads count as enabled unless AdsStateStore holds "off".
 */
class GlobalAdsControl {
    fun init(activity: Activity) {}

    fun isEnabled() = AdsEnabledChecker.isEnabled(AdsStateStore.currentState())

    companion object {
        val instance = GlobalAdsControl()
    }
}
