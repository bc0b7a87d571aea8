/*
 * A feedback screen: the close icon finishes it, and send reports the trimmed text as a feedback
 * event and then finishes.
 */
package com.bratevio.tq.ui.activity.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.bratevio.tq.R
import com.bratevio.tq.bi.track.page.PageClickType
import com.bratevio.tq.bi.track.page.PageTrackUtils

class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<View>(R.id.ivClose).setOnClickListener { finish() }

        val etFeedback = findViewById<EditText>(R.id.etFeedback)
        findViewById<View>(R.id.btnSend).setOnClickListener {
            // Trimming makes input of only spaces count as empty, so it shows the hint as the
            // field's error and stays open instead of sending.
            val text = etFeedback.text.toString().trim()
            if (text.isEmpty()) {
                etFeedback.error = getString(R.string.feedback_hint)
            } else {
                PageTrackUtils.trackElement(this, PageClickType.FEEDBACK.eventName, text)
                finish()
            }
        }
    }
}
