// Stand-in for the zodiac tool module.
package com.tools.zodiac

import com.tools.ToolFragment

/**
 * Shows only its simple name.
 */
class ZodiacFragment : ToolFragment()
