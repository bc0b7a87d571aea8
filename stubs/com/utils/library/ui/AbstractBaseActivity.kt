// Stand-in for com.utils.library.
package com.utils.library.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.utils.library.viewmodel.BaseViewModel

/**
 * In this stub onCreate sets the binding root as content, gets the view model, then calls
 * initView; onClick does nothing.
 */
abstract class AbstractBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: VB
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        initView(savedInstanceState)
    }

    abstract fun createBinding(): VB

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initView(bundle: Bundle?)

    override fun onClick(v: View) {}

    fun setClickListeners(vararg views: View) {
        views.forEach { it.setOnClickListener(this) }
    }
}
