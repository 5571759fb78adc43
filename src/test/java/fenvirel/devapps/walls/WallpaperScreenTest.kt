/*
 * Tests TrendyWallActivity, the single-wallpaper screen, opened with the intent that a click on
 * the first home grid card starts. It covers hiding the controls, adding and removing a favourite,
 * the colour details sheet, downloading through DownloadManager, and setting the wallpaper. The
 * server runs for the whole class. Each open() builds a new MainActivity and TrendyWallActivity
 * and waits until the large image has a drawable.
 */
package fenvirel.devapps.walls

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import fenvirel.devapps.walls.fragments.DetailFragment
import fenvirel.devapps.walls.ui.MainActivity
import fenvirel.devapps.walls.ui.TrendyWallActivity
import fenvirel.devapps.walls.utility.PreferenceSaver
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the wallpaper screen as a click on the first card of the home grid does. */
    private fun open(): TrendyWallActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("f0")!!
        val grid = { home.childFragmentManager.findFragmentByTag("f0")?.view as RecyclerView? }
        // The grid fills only after the fetch, so the test waits for at least one card.
        waitUntil { grid()?.childCount ?: 0 > 0 }
        grid()!!.getChildAt(0).performClick()
        // The started intent is given to a new TrendyWallActivity, so the screen gets exactly what
        // the click built.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(TrendyWallActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<ImageView>(R.id.thumb)!!.drawable != null }
        return activity
    }

    private fun heartTint(activity: TrendyWallActivity) =
        ImageViewCompat.getImageTintList(activity.findViewById(R.id.favImage)!!)?.defaultColor

    @Test
    fun tappingTheImageFadesTheControlsAndBackCloses() {
        val activity = open()
        val controls = activity.findViewById<View>(R.id.linearLayout)!!
        val back = activity.findViewById<View>(R.id.categoryBackBtn)!!
        activity.findViewById<View>(R.id.thumb)!!.performClick()
        // One tap hides both the bottom controls and the back button; a second tap brings both
        // back.
        assertEquals(View.GONE, controls.visibility)
        assertEquals(View.GONE, back.visibility)
        activity.findViewById<View>(R.id.thumb)!!.performClick()
        assertEquals(View.VISIBLE, controls.visibility)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun heartAddsAndRemovesTheFavouriteByUrl() {
        val activity = open()
        val favourite = activity.findViewById<View>(R.id.favourite)!!
        favourite.performClick()
        assertEquals("Wallpaper added to favourites.", ShadowToast.getTextOfLatestToast())
        assertEquals(activity.getColor(R.color.red_active), heartTint(activity))
        // Favourites are stored by url; single() also asserts there is no duplicate.
        val url = PreferenceSaver.newInstance(app).favList.single().url
        assertEquals("https://wallpapers.example/images/1a237e.png", url)
        // opened again, it is already a favourite
        assertEquals(activity.getColor(R.color.red_active), heartTint(open()))
        // The click goes to the first screen, which still works after the second was launched.
        favourite.performClick()
        assertEquals(activity.getColor(R.color.black), heartTint(activity))
        assertTrue(PreferenceSaver.newInstance(app).favList.isEmpty())
    }

    @Test
    fun infoShowsTheColoursAndACardCopiesItsHex() {
        val activity = open()
        activity.findViewById<View>(R.id.info)!!.performClick()
        // DetailFragment is added under tag DF; its view appears only after the transaction runs
        // on the looper.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("DF")?.view != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("DF") as DetailFragment
        // Six colour cards are expected.
        waitUntil { detail.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 6 }
        assertEquals("Night Sky", detail.requireView().findViewById<TextView>(R.id.description)!!.text)
        val cards = detail.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val hexes = (0 until 6).map { cards.getChildAt(it).findViewById<TextView>(R.id.textColor)!!.text.toString() }
        // Color.LTGRAY is 0xFFCCCCCC, so grey is "#ffcccccc"; five cards show it and only the
        // third shows "#ff182078".
        val grey = "#" + Integer.toHexString(Color.LTGRAY)
        assertEquals(listOf(grey, grey, "#ff182078", grey, grey, grey), hexes)
        // Clicking the third card copies its hex text to the clipboard and shows it in a toast.
        cards.getChildAt(2).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("#ff182078", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard: #ff182078", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveEnqueuesTheDownloadUnderPictures() {
        val activity = open()
        activity.findViewById<View>(R.id.save)!!.performClick()
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The newest request is at index requestCount - 1; for example, with three requests it is
        // index 2.
        val request = shadowOf(shadowOf(manager).getRequest(shadowOf(manager).requestCount - 1L))
        assertEquals("https://wallpapers.example/images/1a237e.png", request.uri.toString())
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The file name is "Trendy Wall + " followed by the title, in a Trendy Wall folder under
        // the public Pictures directory.
        assertEquals(File(pictures, "Trendy Wall/Trendy Wall + Night Sky.png").path, request.destination.path)
        assertEquals("Trendy Wall", request.title)
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
    }

    /**
     * Applies through the bottom sheet with [choice] checked, or none, running the main looper
     * one task at a time so that the progress bar is seen shown, then hidden.
     */
    private fun apply(activity: TrendyWallActivity, choice: Int?) {
        activity.findViewById<View>(R.id.apply)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The choice is checked before the sheet's apply click, and idling the looper lets the
        // check take effect first.
        choice?.let { sheet.findViewById<RadioButton>(it)!!.isChecked = true }
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.apply)!!.performClick()
        val progress = activity.findViewById<View>(R.id.progressBar)!!
        val main = shadowOf(Looper.getMainLooper())
        var shown = false
        val deadline = System.currentTimeMillis() + 20_000
        // Loops until the progress bar has been seen visible at least once and is gone again.
        // Running one task at a time keeps the short visible phase from being skipped.
        while (!shown || progress.visibility != View.GONE) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Duration.ZERO means no task is queued, so the test sleeps while the background work
            // runs; otherwise it runs exactly one main-thread task.
            if (main.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(10) else main.runOneTask()
            shown = shown || progress.visibility == View.VISIBLE
        }
        // The sheet has closed by the time the progress bar is gone.
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun applySetsTheShownImageOnTheChosenScreens() {
        val activity = open()
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        apply(activity, R.id.lock)
        // Choosing lock sets the lock screen only, so the home screen has no bitmap.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        val lock = wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!
        // The centre pixel must be 0xFF1A237E, the colour the shown image has there.
        assertEquals(0xFF1A237E.toInt(), lock.getPixel(lock.width / 2, lock.height / 2))
        // Applying again without checking a choice gives the home screen a bitmap too.
        apply(activity, null)
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
