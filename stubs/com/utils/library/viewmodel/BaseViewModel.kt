// Stand-in for com.utils.library.
package com.utils.library.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Adds nothing to ViewModel here.
 */
open class BaseViewModel : ViewModel()
