/*
 * Groups one home tab's title, its selected and unselected icon ints, and its page fragment.
 */
package com.bratevio.tq.model.entity

import androidx.fragment.app.Fragment

data class EachHomeFragmentEntity(
        val tabTitle: Int,
        val tabSelectedIcon: Int,
        val tabUnSelectedIcon: Int,
        val page: Fragment
)
