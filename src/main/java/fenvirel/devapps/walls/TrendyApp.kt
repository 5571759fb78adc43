/*
 * Configures process-wide services once at app start: the networking library, then push messaging
 * with the build's app id, a permission prompt, foreground display, unsubscribe-on-disable, paused
 * in-app messages and no location sharing.
 */
package fenvirel.devapps.walls

import android.app.Application
import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.onesignal.OneSignal

class TrendyApp: Application() {
    override fun onCreate() {
        super.onCreate()

        AndroidNetworking.initialize(this)

        //OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId(BuildConfig.ONESIGNAL_APP_ID)
        OneSignal.promptForPushNotifications()

        // Completing with the same notification shows it even while the app is in the foreground.
        OneSignal.setNotificationWillShowInForegroundHandler { notificationReceivedEvent ->
            notificationReceivedEvent.complete(notificationReceivedEvent.notification)
        }
        // Unsubscribe when the user disables notifications
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true)

        //Pause In App Messages
        OneSignal.pauseInAppMessages(true)

        //Location Sharing
        OneSignal.setLocationShared(false)

    }
}
