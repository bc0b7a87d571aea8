/*
 * Robolectric tests that drive the main screen through MainActivity's binding. They click views
 * and then read the intents the activity started, the lines the ad reporter logged and the dialogs
 * it showed. Each start() builds a new activity, so several starts in one test share the same
 * preferences and secure settings. AdsStateStore is a global object, so a test sets its state
 * before the step that depends on it. AppLauncher launches the screen once and prints its
 * non-empty texts.
 */
package com.bratevio.tq

import android.app.AlertDialog
import android.content.ComponentName
import android.provider.Settings
import android.view.*
import android.webkit.WebView
import android.widget.*
import com.bratevio.tq.service.NotificationCleanListener
import com.bratevio.tq.ui.*
import com.bratevio.tq.ui.activity.setting.FeedbackActivity
import com.shouhuclean.adsstatecommonshop.link.LinkProvider
import com.shouhuclean.adsstateshop.temp.AdsStateStore
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit

/**
 * setup runs create, start, resume and visible, so by the time it returns, everything MainActivity
 * does at launch has happened, including starting activities.
 */
private fun start() = buildActivity(MainActivity::class.java).setup().get()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // With !!, a missing tab fails the test at once with a NullPointerException.
    private fun MainActivity.tab(i: Int) = binding.content.tabLayout.getTabAt(i)!!

    private fun MainActivity.title(i: Int) = tab(i).customView!!.findViewById<TextView>(R.id.tab_title)

    // Pairs the icon's source drawable id with the title's color, so one assertEquals checks a
    // tab's whole look; tab 0 at launch gives (home select icon, blue).
    private fun MainActivity.look(i: Int) = shadowOf(tab(i).customView!!.findViewById<ImageView>(R.id.tab_icon)
            .drawable).createdFromResId to title(i).currentTextColor

    // Removes and returns one queued started intent, or null when none is left; the last test
    // relies on that null.
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    // Reads the newest line logged under the reporter's tag; the stub logs "$event $params", so a
    // feedback of 好用 reads as feedback {element=好用}.
    private fun lastEvent() = ShadowLog.getLogsForTag("AdsEventReporter").last().msg

    @Test
    fun startShowsFourTabsWithTheFirstSelected() = with(start()) {
        // Titles are read from the tabs' custom views in order; tab 0 starts selected (blue,
        // select icon) and the others unselected (gray).
        assertEquals(listOf("天气", "我的", "倒数日", "星座"), (0..3).map { title(it).text.toString() })
        assertEquals(R.drawable.bottom_bar_home_select_icon to getColor(R.color.blue), look(0))
        assertEquals(R.drawable.bottom_bar_zodiac_unselect_icon to getColor(R.color.gray), look(3))
        assertEquals(4, supportFragmentManager.fragments.size)
    }

    @Test
    fun switchingTabsMovesTheSelectionReportsItAndShowsTheAdOnceWhenAdsAreOn() = with(start()) {
        val ad = binding.content.adContainer
        // With ads off, a tab switch must still report the click, but the ad container must stay
        // hidden.
        AdsStateStore.state = "off"
        tab(1).select()
        assertEquals(R.drawable.bottom_bar_group_select_icon to getColor(R.color.blue), look(1))
        assertEquals(R.drawable.bottom_bar_home_unselect_icon to getColor(R.color.gray), look(0))
        // The reported element is the title of the tab just selected.
        assertEquals("app_click {element=我的}", lastEvent())
        assertFalse(ad.isShown)
        // With ads on, selecting tab 2 shows the ad and its delete icon; the click hides it, and
        // tab 3 must not bring it back, so the ad shows only once.
        AdsStateStore.state = "on"
        tab(2).select()
        assertTrue(binding.content.imgvDel.isShown)
        binding.content.imgvDel.performClick()
        assertFalse(ad.isShown)
        tab(3).select()
        assertFalse(ad.isShown)
    }

    @Test
    fun guideOpensTheSideMenuOnFirstLaunchOnlyAndTheMenuButtonOpensIt() {
        // The first start finds no guide flag and opens the drawer; the second, a new activity,
        // must keep it closed, which needs the flag written during the first.
        assertTrue(start().binding.drawerLayout.isDrawerOpen(Gravity.START))
        val drawer = start().binding.drawerLayout
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        drawer.findViewById<View>(R.id.ivClose).performClick()
        // Opening the drawer is animated, so the clock is moved on and a scroll step run before
        // isDrawerOpen can report true.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        drawer.computeScroll() // 抽屉动画的一帧
        ShadowLooper.idleMainLooper()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun shareComplaintAndWebsiteOpenTheWebPage() = with(start()) {
        val l = binding.left
        // Each left-menu row must start an activity whose EXTRA_URL equals the LinkProvider URL
        // for this context.
        for ((v, url) in listOf(l.llShare to LinkProvider.getShareUrl(this), l.llTs to LinkProvider.getTsUrl(this),
                l.llWz to LinkProvider.getWzUrl(this))) {
            v.performClick()
            assertEquals(url, started().getStringExtra(WebViewActivity.EXTRA_URL))
        }
        // start launches from this activity, so started() returns its intent, which then builds
        // the web page activity.
        WebViewActivity.start(this, "http://127.0.0.1/x", "标题")
        val web = buildActivity(WebViewActivity::class.java, started()).setup().get()
        // The shadow records the URL it was asked to load without fetching it.
        assertEquals("http://127.0.0.1/x", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("标题", web.findViewById<TextView>(R.id.tvTitle).text)
        web.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun feedbackNeedsTextThenRecordsItAndCloses() = with(start()) {
        // The feedback row must open FeedbackActivity, which is built here from the exact intent
        // that MainActivity started.
        binding.left.llPl.performClick()
        val f = buildActivity(FeedbackActivity::class.java, started()).setup().get()
        val send = f.findViewById<View>(R.id.btnSend)
        // An empty send must keep the screen open and set the hint as the field's error; only
        // non-empty text finishes and logs.
        send.performClick()
        assertFalse(f.isFinishing)
        val text = f.findViewById<EditText>(R.id.etFeedback)
        assertEquals(getString(R.string.feedback_hint), text.error)
        text.setText("好用")
        send.performClick()
        assertTrue(f.isFinishing)
        assertEquals("feedback {element=好用}", lastEvent())
    }

    @Test
    fun settingsCarriesThePackageName() = with(start()) {
        // The part of the started intent's data URI after the scheme must be this package name.
        binding.left.llSet.performClick()
        assertEquals(packageName, started().data!!.schemeSpecificPart)
    }

    @Test
    fun backConfirmsThenFinishes() = with(start()) {
        // Back must show a confirmation dialog and not finish; only its positive button finishes,
        // once the looper has run.
        onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(isFinishing)
    }

    @Test
    fun notificationAccessIsAskedOnlyWhenNotGranted() = with(start()) {
        val component = ComponentName(this, NotificationCleanListener::class.java).flattenToString()
        // Without access, the launch itself starts the listener detail settings for
        // NotificationCleanListener's flattened component.
        val intent = started()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, intent.action)
        assertEquals(component, intent.getStringExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME))
        // NotificationManagerCompat reads this secure setting, so writing the component into it
        // grants access, and a new start must then start nothing.
        Settings.Secure.putString(contentResolver, "enabled_notification_listeners", component)
        assertNull(start().started())
    }
}

/** The start: opens the main screen and prints the texts it shows. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() = show(start().window.decorView)

    private fun show(v: View) {
        // Buttons and edit fields are TextViews too, so their texts print as well; the walk is
        // depth-first in child order and does not skip hidden views.
        if (v is TextView && v.text.isNotEmpty()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) show(v.getChildAt(i))
    }
}
