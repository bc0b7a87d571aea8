/*
 * Hosts the home screen. It holds a pager of fragment pages tied to a TabLayout, a side drawer of
 * settings and link entries, and an ad slot that can appear when tabs are switched. initView wires
 * the click listeners and the notification-listener setup, builds the pager and the tab listener,
 * then runs view-model and ad initialisation. The tab listener restyles the custom tab views that
 * setupViewPager's mediator creates. tabEntities is the shared state: its index is both the pager
 * page and the tab position, and createTabView, the selection listener and the tracking calls all
 * read it. A stored string flag, checked through AdsStateManager, decides whether a tab switch
 * loads an ad into adContainer.
 */
package com.bratevio.tq.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bratevio.tq.R
import com.bratevio.tq.StringResolver
import com.bratevio.tq.adapter.HomePagerAdapter
import com.bratevio.tq.bi.track.page.PageClickType
import com.bratevio.tq.bi.track.page.PageTrackUtils
import com.bratevio.tq.databinding.ActivityMainBinding
import com.bratevio.tq.model.viewmodel.main.MainActViewModel
import com.bratevio.tq.service.NotificationCleanListener
import com.bratevio.tq.ui.activity.setting.FeedbackActivity
import com.bratevio.tq.util.NotificationListenerUtils
import com.bratevio.tq.widget.dialog.ExitDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.shouhuclean.adsstatecommonshop.link.LinkProvider
import com.shouhuclean.adsstatecommonshop.listener.AdsStateListener
import com.shouhuclean.adsstateshop.state.AdsStateManager
import com.shouhuclean.adsstateshop.temp.AdsCallback
import com.shouhuclean.adsstateshop.temp.AdsDialogHelper
import com.shouhuclean.adsstateshop.temp.AdsEnabledChecker
import com.shouhuclean.adsstateshop.temp.AdsEventReporter
import com.shouhuclean.adsstateshop.temp.AdsInitializer
import com.shouhuclean.adsstateshop.temp.AdsLoader
import com.shouhuclean.adsstateshop.temp.AdsPlacementIds
import com.shouhuclean.adsstateshop.temp.AdsStateStore
import com.shouhuclean.shohu.adstate.GlobalAdsControl
import com.utils.library.ui.AbstractBaseActivity
import com.utils.library.util.ResUtils

class MainActivity :
        AbstractBaseActivity<ActivityMainBinding, MainActViewModel>(), AdsStateListener {
    // 广告状态
    private val adsEnabled: Boolean by lazy {
        // Although it is lazy, tabEntities reads this value in its initializer, so the ad state is
        // evaluated once when the activity is constructed.
        AdsEnabledChecker.isEnabled(AdsStateStore.currentState())
    }
    private val adsManager: AdsLoader by lazy {
        // A single loader is shared by handleTabAd, the ad callback and the close handler; the
        // callback and the close handler call reset on it to tear the ad down.
        AdsLoader()
    }
    // 标签实体列表
    private val tabEntities = HomeFragmentRegistry.createHomeFragments(adsEnabled)
    /**
     * Assigned in setupViewPager. Reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomePagerAdapter
    private val exitDialog: ExitDialog by lazy {
        ExitDialog(this, this).apply {
            setListener(object : ExitDialog.ExitDialogListener {
                override fun onDialogItemClick(id: Int) {
                }
            })
        }
    }


    override fun onBackPressed() {
        // Back presses go to AdsDialogHelper. super is not called, so the activity does not finish
        // here by itself.
        AdsDialogHelper.show(this)
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart so that full-screen mode is applied again each time the activity becomes
        // visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun initView(bundle: Bundle?) {

        // 设置点击监听器
        setClickListeners(
                binding.content.ivClose, binding.content.tvTitle
        )
        // These are the drawer entries; each of these ids has its own branch in onClick.
        setClickListeners(
                binding.left.llSet, binding.left.llWz, binding.left.llShare, binding.left.llPl, binding.left.llTs
        )

        // 检查通知监听权限
        if (!NotificationListenerUtils.isListenerEnabled(this)) {
            // The listener is requested only when it is not already enabled; initialize below runs
            // in both cases.
            NotificationListenerUtils.enableListener(this, NotificationCleanListener::class.java)
        }
        NotificationListenerUtils.initialize(this)

        // 初始化ViewPager和TabLayout
        setupViewPager()
        setupTabListener()
        // The view model and ad setup run only after the pager and the tab listener exist, and
        // this activity is passed in as their context.
        viewModel.initGuildComponent(this)
        viewModel.firstInit()
        AdsInitializer.initialize(this)

        binding.content.imgvDel.setColorFilter(ContextCompat.getColor(this, R.color.white))
        GlobalAdsControl.instance.init(this)
        // Sends one event with a single key/value parameter each time initView runs.
        AdsEventReporter.report(
                StringResolver.resolve(""),
                mapOf(StringResolver.resolve("") to StringResolver.resolve(""))
        )
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        // Only ids registered in initView reach here. tvTitle has no branch, so it falls through
        // to else and a tap on it does nothing.
        when (v.id) {
            R.id.ll_set -> {
                // Any failure to build or start the intent, such as no activity being able to
                // handle it, is caught and only printed, so the tap has no visible effect.
                try {
                    val intent = Intent(StringResolver.resolve(""))
                    // Builds an opaque URI whose scheme-specific part is this app's package name,
                    // with no fragment.
                    val uri = Uri.fromParts(StringResolver.resolve(""), packageName, null)
                    intent.setData(uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The title-bar icon opens the drawer from the start edge.
            R.id.ivClose -> binding.drawerLayout.openDrawer(Gravity.START)

            // Share, ts and wz all follow one pattern: record a click event, then open
            // WebViewActivity with a URL from LinkProvider and a title.
            R.id.ll_share -> {
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringResolver.resolve(""))
                WebViewActivity.start(this, LinkProvider.getShareUrl(this), StringResolver.resolve(""))
            }

            R.id.ll_pl -> {
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringResolver.resolve(""))
                // Feedback opens a native activity instead of a web page, after the same click
                // tracking.
                startActivity(
                        Intent(
                                this, FeedbackActivity::class.java
                        )
                )
            }

            R.id.ll_ts -> {
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringResolver.resolve(""))
                WebViewActivity.start(this, LinkProvider.getTsUrl(this), StringResolver.resolve(""))
            }

            R.id.ll_wz -> {
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringResolver.resolve(""))
                WebViewActivity.start(this, LinkProvider.getWzUrl(this), StringResolver.resolve(""))
            }

            else -> {}
        }
    }

    override fun getViewModelClass(): Class<MainActViewModel> {
        return MainActViewModel::class.java
    }

    private fun setupViewPager() {
        // 收集所有Fragment
        val fragments = ArrayList<Fragment>(tabEntities.size)
        for (entity in tabEntities) {
            // Pages are copied in list order, so adapter position i shows tabEntities[i].page.
            fragments.add(entity.page)
        }
        // 创建适配器
        adapter = HomePagerAdapter(this, fragments)

        with(binding.content) {
            // offscreenPageLimit is set to itemCount, which is 4 with the current registry. All
            // pages therefore stay created, and switching tabs does not rebuild fragment views.
            viewPager.adapter = adapter
            // 预加载所有页面
            viewPager.offscreenPageLimit = adapter.itemCount
            viewPager.currentItem = 0

            // The mediator runs this lambda for each tab as it builds the tabs. Only position 0
            // starts styled as selected, which matches currentItem 0 above; later changes are
            // restyled by the listener from setupTabListener.
            TabLayoutMediator(
                    tabLayout, viewPager
            ) { tab, position ->
                val isSelected = position == 0
                tab.customView = createTabView(position, isSelected, false)
            }.attach()
        }
    }

    /** 创建自定义Tab视图 @param position 当前 Tab 位置 @param isSelected 是否被选中
     * @return 自定义Tab视图 */
    fun createTabView(position: Int, isSelected: Boolean, showDot: Boolean): View {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the caller sets the result as the tab's custom view.
        val view = LayoutInflater.from(this).inflate(R.layout.item_tab, null)
        val ivIcon = view.findViewById<ImageView>(R.id.tab_icon)
        val tvTitle = view.findViewById<TextView>(R.id.tab_title)
        val ivDot = view.findViewById<ImageView>(R.id.red_dot)

        // position must be in 0 to tabEntities.size - 1; otherwise this throws
        // IndexOutOfBoundsException.
        val tabInfo = tabEntities[position]

        ivIcon.setImageResource(
                if (isSelected) tabInfo.tabSelectedIcon
                else tabInfo.tabUnSelectedIcon
        )

        tvTitle.text = getString(tabInfo.tabTitle)
        // A selected tab gets blue text and the selected icon; any other tab gets gray text and
        // the unselected icon. The selection listener applies the same pairing whenever the
        // selection changes.
        tvTitle.setTextColor(
                ResUtils.getColor(
                        this, if (isSelected) R.color.blue else R.color.gray
                )
        )

        return view
    }

    private fun setupTabListener() {
        // Both the selected and unselected handlers use !! on customView, so every tab must
        // already have received its view from createTabView through the mediator.
        binding.content.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position indexes tabEntities, which supplies the title used for tracking
                // and the icons used for restyling.
                val i = tab.position

                // 记录页面点击
                PageTrackUtils.trackElement(
                        this@MainActivity, PageClickType.APP_CLICK.eventName, getString(tabEntities[i].tabTitle) // 获取Tab文本
                )
                // 处理广告
                if (GlobalAdsControl.instance.isEnabled()) {
                    // Reached only when the global ad switch is on. handleTabAd then applies its
                    // own stored-flag check, so a tab switch alone does not guarantee an ad.
                    handleTabAd(this@MainActivity, i)
                }

                // 更新选中状态
                val customView = tab.customView!!
                val ivIcon = customView.findViewById<ImageView>(R.id.tab_icon)
                ivIcon.setImageResource(tabEntities[i].tabSelectedIcon)
                val tvTitle = customView.findViewById<TextView>(R.id.tab_title)
                tvTitle.setTextColor(
                        ResUtils.getColor(
                                this@MainActivity, R.color.blue
                        )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 更新未选中状态
                val customView = tab.customView!!
                val ivIcon = customView.findViewById<ImageView>(R.id.tab_icon)
                ivIcon.setImageResource(tabEntities[tab.position].tabUnSelectedIcon)
                val tvTitle = customView.findViewById<TextView>(R.id.tab_title)
                tvTitle.setTextColor(resources.getColor(R.color.gray))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重选时不处理
            }
        })
    }

    /** 设置Tab广告逻辑 @param activity Activity上下文 @param position 当前选中的 Tab 位置 */
    private fun handleTabAd(activity: AppCompatActivity, position: Int) {
        // 检查广告标志
        if (position < 0) return // 无效位置
        // Reads a string flag from private SharedPreferences, falling back to
        // AdsStateManager.defaultValue() when no value is stored. shouldShowAd decides from that
        // flag.
        val prefs = activity.getSharedPreferences(StringResolver.resolve(""), MODE_PRIVATE)
        val flag = prefs.getString(StringResolver.resolve(""), AdsStateManager.defaultValue())
        // When an ad is shown, the flag is overwritten with savedValue() before loading. Whether
        // later tab switches show ads therefore depends on how shouldShowAd treats the saved
        // value.
        if (AdsStateManager.shouldShowAd(flag)) {
            // 更新标志
            prefs.edit().putString(StringResolver.resolve(""), AdsStateManager.savedValue()).apply()

            // 显示广告容器
            binding.content.imgvDel.visibility = View.VISIBLE
            // The container and the close icon become visible before load is called, so they are
            // shown while the ad is still loading.
            binding.content.adContainer.visibility = View.VISIBLE


            // 加载广告
            adsManager.load(
                    this, // 上下文
                    StringResolver.resolve(""),
                    AdsPlacementIds.placementId(),
                    binding.content.adContainer, // 广告容器
                    object : AdsCallback {
                        // Every ad event, whatever its eventType, resets the loader and hides both
                        // views, just as tapping close does.
                        override fun onAdEvent(eventType: String) {
                            // 回调时清理
                            adsManager.reset()
                            binding.content.adContainer.visibility = View.GONE
                            binding.content.imgvDel.visibility = View.GONE
                        }
                    }, // 回调
                    null
            )

            // 设置关闭按钮
            binding.content.imgvDel.setOnClickListener { onAdCloseClicked(this, it) }
        }
    }

    /**
     * Hides the close icon and the ad container and resets the shared loader. It does this through
     * the passed activity, which at the call site is this same activity.
     */
    private fun onAdCloseClicked(
            activity: MainActivity, view: View
    ) { // 清理广告资源
        activity.binding.content.imgvDel.visibility = View.GONE
        activity.binding.content.adContainer.visibility = View.GONE
        activity.adsManager.reset()
    }

    /**
     * These AdsStateListener callbacks, for ready and for dismissed, take no action here.
     */
    override fun onAdsReady() {
    }

    override fun onAdsDismissed() {
    }


    override fun recreate() {
        super.recreate()
    }
}
