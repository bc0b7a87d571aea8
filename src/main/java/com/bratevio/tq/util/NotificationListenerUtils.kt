/*
 * Checks and requests notification-listener access for this app. isListenerEnabled tells whether
 * the package is among the enabled listener packages. enableListener opens the system detail
 * screen for one listener component. initialize asks the system to rebind
 * NotificationCleanListener only when access is already held.
 */
package com.bratevio.tq.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.service.notification.NotificationListenerService
import androidx.core.app.NotificationManagerCompat
import com.bratevio.tq.service.NotificationCleanListener

object NotificationListenerUtils {
    /**
     * The match is by package, so access granted to any listener component of this app counts.
     */
    fun isListenerEnabled(context: Context) =
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    fun enableListener(context: Context, listenerClass: Class<*>) {
        val component = ComponentName(context, listenerClass).flattenToString()
        // The component is passed flattened as "package/class", the form the detail settings
        // screen takes to pick the listener.
        context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
                .putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, component))
    }

    fun initialize(context: Context) {
        if (isListenerEnabled(context)) {
            NotificationListenerService.requestRebind(ComponentName(context, NotificationCleanListener::class.java))
        }
    }
}
