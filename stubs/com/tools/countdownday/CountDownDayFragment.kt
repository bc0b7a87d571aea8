// Stand-in for the countdown-day tool module.
package com.tools.countdownday

import com.tools.ToolFragment

/**
 * Shows only its simple name.
 */
class CountDownDayFragment : ToolFragment()
