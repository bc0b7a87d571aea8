// Stand-in for the ad SDK: no ad network; a placeholder ad, an exit dialog, a log.
package com.shouhuclean.adsstateshop.temp

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * In this stub no ad network is used: AdsLoader adds a text view at index 0 that reset removes,
 * events go to Log under the tag AdsEventReporter, and the exit dialog's OK finishes the activity.
 */
interface AdsCallback {
    fun onAdEvent(eventType: String)
}

object AdsStateStore {
    var state = "on"

    fun currentState() = state
}

object AdsEnabledChecker {
    fun isEnabled(state: String) = state != "off"
}

object AdsPlacementIds {
    fun placementId() = "tab_ad"
}

object AdsInitializer {
    fun initialize(context: Context) {}
}

object AdsEventReporter {
    fun report(event: String, params: Map<String, String>) {
        Log.i("AdsEventReporter", "$event $params")
    }
}

class AdsLoader {
    private var adView: View? = null

    fun load(context: Context, scene: String, placementId: String, container: ViewGroup, callback: AdsCallback, extra: Any?) {
        adView = TextView(context).apply {
            text = "Ad $placementId"
            setOnClickListener { callback.onAdEvent("click") }
        }
        container.addView(adView, 0)
    }

    fun reset() {
        (adView?.parent as ViewGroup?)?.removeView(adView)
    }
}

object AdsDialogHelper {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity).setMessage("Exit?").setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }.show()
    }
}
