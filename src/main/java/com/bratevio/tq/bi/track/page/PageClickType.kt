/*
 * Names the tracked click kinds, each carrying the event name it reports.
 */
package com.bratevio.tq.bi.track.page

enum class PageClickType(val eventName: String) {
    APP_CLICK("app_click"),
    FEEDBACK("feedback")
}
