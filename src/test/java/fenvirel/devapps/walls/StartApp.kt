/*
 * Launches MainActivity against the local wallpaper server, the way the app would start on a
 * device. It waits for the collection tabs and for the first inner page's grid to show a
 * thumbnail, then prints the tab titles and the grid's item count. Finally it draws the whole
 * window into a PNG at target/main-screen.png.
 */
package fenvirel.devapps.walls

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fenvirel.devapps.walls.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not part of the test run: the app in its host against the stand-in
 * wallpaper server, with what its main screen shows printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // This class has no class-level server hooks, so the server is started here and stopped in
        // finally.
        StubServer.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
            waitUntil { tabs.tabCount > 0 }
            val first = activity.supportFragmentManager.findFragmentByTag("f0")!!
            // The inner page f0 sits in the home fragment's child manager, not in the activity's
            // manager.
            waitUntil { (first.childFragmentManager.findFragmentByTag("f0")?.view as RecyclerView?)?.adapter?.itemCount ?: 0 > 0 }
            val grid = first.childFragmentManager.findFragmentByTag("f0")!!.view as RecyclerView
            println("Tabs: " + (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
            println("Wallpapers on the first page: " + grid.adapter!!.itemCount)
            // Waits for the first thumbnail's drawable so the screenshot shows an image and not an
            // empty cell.
            waitUntil { grid.getChildAt(0)?.findViewById<ImageView>(R.id.trendyThumb)?.drawable != null }
            val root = activity.window.decorView
            // Sized from the decor view's laid-out size; NATIVE graphics mode makes draw produce
            // real pixels.
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            // A relative path, resolved against the working directory; opening the stream fails if
            // target does not exist.
            File("target/main-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/main-screen.png")
        } finally {
            StubServer.stop()
        }
    }
}
