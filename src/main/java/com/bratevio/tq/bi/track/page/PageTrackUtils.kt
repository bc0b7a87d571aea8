/*
 * Sends a named event through AdsEventReporter, with the given element as the only entry, under
 * the key "element".
 */
package com.bratevio.tq.bi.track.page

import android.content.Context
import com.shouhuclean.adsstateshop.temp.AdsEventReporter

object PageTrackUtils {
    fun trackElement(context: Context, eventName: String, element: String) {
        AdsEventReporter.report(eventName, mapOf("element" to element))
    }
}
