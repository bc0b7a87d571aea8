// Stand-in for com.utils.library.
package com.utils.library.util

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Delegates to ContextCompat.getColor.
 */
object ResUtils {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
