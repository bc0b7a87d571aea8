// Stand-in for the ad SDK: the tab ad shows until savedValue is stored.
package com.shouhuclean.adsstateshop.state

/**
 * In this stub every flag except "1", null included, means the ad is shown.
 */
object AdsStateManager {
    fun defaultValue(): String = "0"

    fun savedValue(): String = "1"

    fun shouldShowAd(flag: String?): Boolean = flag != savedValue()
}
