package fenvirel.devapps.walls.utility

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import fenvirel.devapps.walls.R

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        val notification = notificationReceivedEvent.notification

        // Edit a mutable copy; the received notification itself is not changed, and the copy is
        // what gets displayed.
        val builder = notification.mutableCopy()
        // Apply the app's accent color and small icon to the incoming notification.
        builder.setExtender { builder ->
            builder.setColor(context.color(R.color.purple_500))
            builder.setSmallIcon(R.drawable.ic_app_icon)
        }

        // Must run on every path, since it hands the copy back to OneSignal; passing null instead
        // would suppress display.
        notificationReceivedEvent.complete(builder)
    }


}
