// Stand-in for the tool modules' pages.
package com.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Each page here only shows its class's simple name.
 */
open class ToolFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            TextView(context).apply { text = javaClass.simpleName }
}
