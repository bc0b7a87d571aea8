// Stand-in for the ad SDK's links, under -Dlinks.base.
package com.shouhuclean.adsstatecommonshop.link

import android.content.Context

/**
 * In this stub each URL is links.base plus a path and ?pkg=package.
 */
object LinkProvider {
    private val base = System.getProperty("links.base", "http://127.0.0.1:8080")

    fun getShareUrl(context: Context) = "$base/share?pkg=${context.packageName}"

    fun getTsUrl(context: Context) = "$base/ts?pkg=${context.packageName}"

    fun getWzUrl(context: Context) = "$base/wz?pkg=${context.packageName}"
}
