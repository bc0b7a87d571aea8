/*
 * Keeps one ExitDialogListener, with each setListener call replacing the previous one; the
 * interface takes an item id.
 */
package com.bratevio.tq.widget.dialog

import android.app.Activity
import android.content.Context

class ExitDialog(context: Context, activity: Activity) {
    private var listener: ExitDialogListener? = null

    fun setListener(listener: ExitDialogListener) {
        this.listener = listener
    }

    interface ExitDialogListener {
        fun onDialogItemClick(id: Int)
    }
}
