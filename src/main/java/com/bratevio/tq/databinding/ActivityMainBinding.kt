/*
 * A hand-written view binding for the main screen. Inflating activity_main gives a DrawerLayout
 * root, and the constructor looks up the content and left-menu containers once. Each container is
 * wrapped in a holder of typed child views, so callers reach views as binding.content.x or
 * binding.left.y. drawerLayout is the same object as root.
 */
package com.bratevio.tq.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bratevio.tq.R
import com.google.android.material.tabs.TabLayout

class ActivityMainBinding(override val root: DrawerLayout) : ViewBinding {
    val drawerLayout = root
    /**
     * findViewById gives null when the id is absent, and passing that null to a holder's non-null
     * parameter throws right away.
     */
    val content = MainContentBinding(root.findViewById(R.id.content))
    val left = MainLeftBinding(root.findViewById(R.id.left))

    companion object {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; the cast throws if the layout's root is not a DrawerLayout.
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
                ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as DrawerLayout)
    }
}

class MainContentBinding(root: View) {
    val ivClose: ImageView = root.findViewById(R.id.ivClose)
    val tvTitle: View = root.findViewById(R.id.tvTitle)
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val adContainer: FrameLayout = root.findViewById(R.id.adContainer)
    val imgvDel: ImageView = root.findViewById(R.id.imgvDel)
}

class MainLeftBinding(root: View) {
    val llSet: View = root.findViewById(R.id.ll_set)
    val llWz: View = root.findViewById(R.id.ll_wz)
    val llShare: View = root.findViewById(R.id.ll_share)
    val llPl: View = root.findViewById(R.id.ll_pl)
    val llTs: View = root.findViewById(R.id.ll_ts)
}
