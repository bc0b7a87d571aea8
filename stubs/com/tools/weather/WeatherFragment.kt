// Stand-in for the weather tool module.
package com.tools.weather

import com.tools.ToolFragment

/**
 * Shows only its simple name.
 */
class WeatherFragment : ToolFragment()
