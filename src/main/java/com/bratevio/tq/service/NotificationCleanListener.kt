/*
 * Once bound by the system, cancels each posted notification by its key as soon as it arrives.
 */
package com.bratevio.tq.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class NotificationCleanListener : NotificationListenerService() {
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        cancelNotification(sbn.key)
    }
}
