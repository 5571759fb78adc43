/*
 * Checks the features reached from MainActivity apart from browsing: the share chooser, the
 * premium purchase flow, the launch counter that leads to an in-app review request, and push
 * notifications through OneSignal's FCM receiver. No wallpaper server is started here. Each test
 * builds a fresh MainActivity with launch(), and saver is read from preferences again at every
 * use, so the assertions see what the activity stored.
 */
package fenvirel.devapps.walls

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.onesignal.FCMBroadcastReceiver
import fenvirel.devapps.walls.ui.MainActivity
import fenvirel.devapps.walls.ui.PremiumActivity
import fenvirel.devapps.walls.utility.PreferenceSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareBillingPushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val saver get() = PreferenceSaver.newInstance(app)
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun shareOpensAChooserWithTheStoreLink() {
        val activity = launch()
        activity.findViewById<View>(R.id.share)!!.performClick()
        // The chooser starts by way of the looper, so the test waits for it before taking it off
        // the queue.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The share intent itself travels inside the chooser as EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("Trendy Wall", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the end of the link is checked, so the store id in it must equal the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=fenvirel.devapps.walls"))
    }

    @Test
    fun upgradeNeedsBillingAndAPurchaseHidesThePremiumButton() {
        val activity = launch()
        activity.findViewById<View>(R.id.premium)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.upgrade)!!.performClick()
        // With billing not set up in the test host, the upgrade click only shows the error toast.
        assertEquals("Error, please try again", ShadowToast.getTextOfLatestToast())
        // as the billing library reports a purchase
        activity.onProductPurchased(PremiumActivity.SUBSCRIPTION_ID, null)
        assertEquals("Congratulations, You have been upgraded!", ShadowToast.getTextOfLatestToast())
        assertTrue(saver.isUpgraded)
        // A newly launched activity reads isUpgraded and hides the premium button.
        assertEquals(View.GONE, launch().findViewById<View>(R.id.premium)!!.visibility)
        // billing connected without a purchase
        activity.onBillingInitialized()
        // Billing that starts with no purchase on record clears isUpgraded again.
        assertFalse(saver.isUpgraded)
    }

    /**
     * The review request is visible only as a PlayCore log line, so the log is searched for it.
     */
    private fun reviewRequested() =
        ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") }

    @Test
    fun reviewIsAskedOnEveryFifthLaunchAndTheUpdateCheckFindsNone() {
        launch()
        // One launch on fresh preferences leaves ratingCount at 2.
        assertEquals(2, saver.ratingCount)
        // The update check fails in the test host and logs an error. Waiting for that lets the
        // launch's background work finish before the test asserts that no review was requested.
        waitUntil { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("AppUpdateService : onError") } }
        assertFalse(reviewRequested())
        // Set to 5, so the next launch raises it to 6 and makes the review request.
        saver.ratingCount = 5
        launch()
        assertEquals(6, saver.ratingCount)
        waitUntil { reviewRequested() }
        // The review request starts no activity from the application.
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }

    @Test
    fun pushIsShownWithTheAppsColourAndIconInTheForeground() {
        launch()
        // as on a phone, where the app's process is named after its package (WorkManager checks),
        // with WorkManager made anew for this test's app, not kept from an earlier test's
        app.applicationInfo.processName = app.packageName
        // Clears both of WorkManagerImpl's static instances by reflection, so the next use builds
        // WorkManager for this test's application.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance"))
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // An FCM receive intent: the custom extra holds the JSON the receiver reads, and title and
        // alert give the text.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("custom", """{"i":"6a1f3c0e-2b7d-4e55-9a0c-1d2e3f405162"}""")
            .putExtra("title", "New walls")
            .putExtra("alert", "Fresh wallpapers are in")
        FCMBroadcastReceiver().onReceive(app, push)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil { manager.allNotifications.isNotEmpty() }
        // single() also asserts that exactly one notification was posted.
        val shown = manager.allNotifications.single()
        // Colour and small icon must come from the app's own resources.
        assertEquals(app.getColor(R.color.purple_500), shown.color)
        assertEquals(R.drawable.ic_app_icon, shown.smallIcon.resId)
        assertEquals("Fresh wallpapers are in", shown.extras.getString("android.text"))
    }
}
