/*
 * Tracks whether the side-menu guide still has to run, as the boolean "first" (default true) in
 * the private "guide" preferences. initGuildComponent must run before firstInit, because it sets
 * the lateinit prefs. On a first launch it opens the start-side drawer.
 */
package com.bratevio.tq.model.viewmodel.main

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import com.bratevio.tq.ui.MainActivity
import com.utils.library.viewmodel.BaseViewModel

class MainActViewModel :
        BaseViewModel() {
    private lateinit var prefs: SharedPreferences

    fun initGuildComponent(activity: MainActivity) {
        prefs = activity.getSharedPreferences("guide", Context.MODE_PRIVATE)
        if (prefs.getBoolean("first", true)) {
            activity.binding.drawerLayout.openDrawer(Gravity.START)
        }
    }

    fun firstInit() {
        prefs.edit().putBoolean("first", false).apply()
    }
}
