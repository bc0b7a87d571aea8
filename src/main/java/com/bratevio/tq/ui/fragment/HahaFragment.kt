/*
 * Shows one TextView holding the app name as the fragment's whole view. Before that it gets
 * HahaViewModel from a ViewModelProvider scoped to this fragment, which creates it on first use
 * and returns the same instance after that.
 */
package com.bratevio.tq.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bratevio.tq.R
import com.bratevio.tq.model.viewmodel.other.HahaViewModel

class HahaFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ViewModelProvider(this).get(HahaViewModel::class.java)
        return TextView(context).apply { setText(R.string.app_name) }
    }
}
