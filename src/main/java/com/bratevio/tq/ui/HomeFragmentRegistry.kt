/*
 * Builds the ordered list of home-screen pages. Each entry pairs a page fragment with a title
 * string and with selected and unselected bottom-bar icons. MainActivity reads this list once,
 * both to fill its pager and to draw and restyle each tab, so a page's list position is also its
 * tab index.
 */
package com.bratevio.tq.ui

import com.bratevio.tq.R
import com.bratevio.tq.model.entity.EachHomeFragmentEntity
import com.bratevio.tq.ui.fragment.HahaFragment
import com.tools.countdownday.CountDownDayFragment
import com.tools.weather.WeatherFragment
import com.tools.zodiac.ZodiacFragment

/** 首页Fragment注册表 负责创建主页中的所有Fragment */
object HomeFragmentRegistry {

    /** 创建所有主页Fragment
     * @return 主页Fragment列表 */
    fun createHomeFragments(adEnabled: Boolean): List<EachHomeFragmentEntity> {
        // Every call creates new fragment instances, so each caller gets its own pages. The order
        // of the add calls below fixes the tab order: weather at index 0, HahaFragment at 1,
        // countdown at 2 and zodiac at 3.
        val fragments = mutableListOf<EachHomeFragmentEntity>()

        fragments.add(
                EachHomeFragmentEntity(
                        R.string.title_weather,
                        R.drawable.bottom_bar_home_select_icon,
                        R.drawable.bottom_bar_home_unselect_icon,
                        WeatherFragment()
                )
        )
        fragments.add(
                EachHomeFragmentEntity(
                        R.string.title_my,
                        R.drawable.bottom_bar_group_select_icon,
                        R.drawable.bottom_bar_group_unselect_icon,
                        HahaFragment()
                )
        )
        fragments.add(
                EachHomeFragmentEntity(
                        R.string.title_countdownday,
                        R.drawable.bottom_bar_found_select_icon,
                        R.drawable.bottom_bar_found_unselect_icon,
                        CountDownDayFragment()
                )
        )
        fragments.add(
                EachHomeFragmentEntity(
                        R.string.title_zodiac,
                        R.drawable.bottom_bar_zodiac_select_icon,
                        R.drawable.bottom_bar_zodiac_unselect_icon,
                        ZodiacFragment()
                )
        )
        // Returns the mutable list as a read-only List. For the four entries above, size is 4.
        return fragments
    }
}
