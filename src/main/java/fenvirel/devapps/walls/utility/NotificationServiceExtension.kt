/*
 * Restyles incoming OneSignal pushes: the handler copies the notification, adds an extender that
 * sets the accent color and small icon, and completes the event with that copy. The color lookup
 * uses a Context extension that falls back instead of throwing.
 */
package fenvirel.devapps.walls.utility

import android.content.Context
import androidx.core.content.ContextCompat
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import fenvirel.devapps.walls.R

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        val notification = notificationReceivedEvent.notification

        val mutableNotification = notification.mutableCopy()
        // Apply the app's accent color and small icon to the incoming notification.
        mutableNotification.setExtender { builder ->
            builder.setColor(context.color(R.color.purple_500))
            builder.setSmallIcon(R.drawable.ic_app_icon)
        }

        notificationReceivedEvent.complete(mutableNotification)
    }


}

/**
 * Any exception from the resource lookup yields fallback, 0 by default, so a bad color id does not
 * abort the handler.
 */
fun Context.color(id: Int, fallback: Int = 0): Int {
    return try {
        ContextCompat.getColor(this, id)
    } catch (e: Exception) {
        fallback
    }
}
