/*
 * Shows a single web page in an in-app WebView, with a title bar and a close button. Callers go
 * through start, which keeps the title in a companion field and passes the URL as an intent extra;
 * onCreate reads both back.
 */
package com.bratevio.tq.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bratevio.tq.R
import com.bratevio.tq.StringResolver

/** 内嵌网页页面 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val EXTRA_URL = StringResolver.resolve("")
        /**
         * This field is shared by every instance and is not carried in the intent, so the title
         * shown is the one from the most recent start call.
         */
        private var pageTitle = ""

        fun start(context: Context, url: String, title: String) {
            pageTitle = title
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val webView = findViewById<WebView>(R.id.webView)
        val url = intent.getStringExtra(EXTRA_URL)

        // A plain WebViewClient keeps link navigation inside this WebView. When the URL extra is
        // missing, nothing is loaded and the page stays blank.
        webView.webViewClient = WebViewClient()
        if (url != null) {
            webView.loadUrl(url)
        }
        // 标题
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = pageTitle

        // 关闭按钮
        val ivClose = findViewById<AppCompatImageView>(R.id.ivClose)
        ivClose.setOnClickListener { finish() }
    }
}
