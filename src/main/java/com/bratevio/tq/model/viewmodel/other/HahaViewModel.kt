/*
 * Declares an empty view model that inherits all of its behaviour from BaseViewModel.
 */
package com.bratevio.tq.model.viewmodel.other

import com.utils.library.viewmodel.BaseViewModel

class HahaViewModel :
        BaseViewModel()
