/*
 * Robolectric tests of browsing on the main screen: bottom-bar tabs, the collection tabs built
 * from the fetched or cached wallpaper list, category cards, and the favourites page. The
 * wallpaper server runs for the whole class. Each test's MainActivity is built lazily on its first
 * use, so a test can first seed preferences or stop the server. The helpers find pages by
 * ViewPager2's fragment tags "f" plus position: the outer pages are in the activity's fragment
 * manager, and the inner collection pages are in the home fragment's child manager.
 */
package fenvirel.devapps.walls

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import fenvirel.devapps.walls.ui.MainActivity
import fenvirel.devapps.walls.utility.PreferenceSaver
import fenvirel.devapps.walls.utility.TrendyWallItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowsingTest {
    companion object {
        /**
         * The failed-fetch test stops this server and starts it again in its finally block, so
         * later tests still have it.
         */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * A getter, so each use calls PreferenceSaver.newInstance again and reads what the activity
     * has stored by then.
     */
    private val saver get() = PreferenceSaver.newInstance(RuntimeEnvironment.getApplication())
    /**
     * The bare activity lines in the tests only force this launch.
     */
    private val launched = lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity get() = launched.value.get()

    /**
     * The tests take each page's tag to be "f" plus its position, so page(home, 2) is the third
     * inner page.
     */
    private fun page(manager: Fragment?, position: Int) = manager!!.childFragmentManager.findFragmentByTag("f$position")
    /**
     * Outer page 0; its view holds the collection tabs and the inner pager.
     */
    private val home get() = activity.supportFragmentManager.findFragmentByTag("f0")!!
    private val tabs get() = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
    private fun titles() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    /**
     * Null until the inner page exists; the cast assumes the page's root view is the RecyclerView.
     */
    private fun grid(position: Int) = page(home, position)?.view as RecyclerView?

    @Test
    fun tabClickMovesTheIndicatorAndSwitchesThePage() {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val homeIcon = activity.findViewById<ImageView>(R.id.imageViewHome)
        val categoryIcon = activity.findViewById<ImageView>(R.id.imageViewCategory)
        activity.findViewById<View>(R.id.categoryLayout).performClick()
        // The page change is processed by the main looper, so the test polls for it and does not
        // assert at once.
        waitUntil { pager.currentItem == 1 }
        // Only the chosen icon is tinted white; the home icon's tint list is cleared to null.
        assertNull(ImageViewCompat.getImageTintList(homeIcon))
        val white = ImageViewCompat.getImageTintList(categoryIcon)!!
        assertEquals(activity.getColor(R.color.white), white.defaultColor)
        // The indicator is moved by re-pointing both its start and end constraints at the clicked
        // tab's layout.
        val indicator = activity.findViewById<View>(R.id.button)
        val params = indicator.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.categoryLayout, params.startToStart)
        assertEquals(R.id.categoryLayout, params.endToEnd)
        // the tab already shown: nothing is tinted again
        activity.findViewById<View>(R.id.categoryLayout).performClick()
        assertSame(white, ImageViewCompat.getImageTintList(categoryIcon))
    }

    @Test
    fun emptyCacheFetchesTheListAndBuildsTheTabs() {
        // Touching activity launches it; with an empty cache the tabs appear only after the fetch.
        activity
        waitUntil { tabs.tabCount > 0 }
        // All comes first, then each collection name in lower case.
        assertEquals(listOf("All", "amoled", "dark", "nature"), titles())
        // The whole fetched list of five is written to the cache.
        assertEquals(5, saver.wallList.size)
        // "All" shows every wallpaper, thumbnails from the server
        waitUntil { grid(0)?.getChildAt(0)?.findViewById<ImageView>(R.id.trendyThumb)?.drawable != null }
        assertEquals(5, grid(0)!!.adapter!!.itemCount)
        val thumb = grid(0)!!.getChildAt(0).findViewById<ImageView>(R.id.trendyThumb).drawable
        // Pixel (1, 1) of the decoded thumbnail is checked against 0xFF1A237E; this needs NATIVE
        // graphics mode, which draws real pixels.
        assertEquals(0xFF1A237E.toInt(), (thumb as BitmapDrawable).bitmap.getPixel(1, 1))
        // another tab only its collection, case ignored
        home.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        // This reads as (itemCount ?: 0) > 0, because elvis binds tighter than a comparison in
        // Kotlin.
        waitUntil { grid(2)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(2, grid(2)!!.adapter!!.itemCount)
    }

    @Test
    fun cachedListGivesTabsAtOnceAndTheFetchOnlyRefreshesTheCache() {
        // A one-item cache whose only collection is Cached, so a cached tab can come only from
        // this entry.
        saver.wallList = mutableListOf(TrendyWallItem(9, "Fay", "Old", "Cached", "https://wallpapers.example/images/000000.png"))
        activity
        // Asserted before any wait, so the tabs were built from the cache when the view was set
        // up.
        assertEquals(listOf("All", "cached"), titles())
        waitUntil { saver.wallList.size == 5 }
        // A fresh cache of five does not rebuild tabs that already exist.
        assertEquals(listOf("All", "cached"), titles())
        // the same fragment's view made again builds the tabs anew, with one "All"
        home.onViewCreated(home.requireView(), null)
        assertEquals(listOf("All", "amoled", "dark", "nature"), titles())
    }

    @Test
    fun failedFetchWithAnEmptyCacheBuildsNoTabs() {
        // Stopped before the lazy launch, so the first fetch fails.
        StubServer.stop()
        try {
            activity
            // The failure shows only as a log entry under tag AFN whose message begins with Error.
            waitUntil { ShadowLog.getLogsForTag("AFN").isNotEmpty() }
            assertTrue(ShadowLog.getLogsForTag("AFN")[0].msg.startsWith("Error"))
            assertEquals(0, tabs.tabCount)
            assertTrue(saver.wallList.isEmpty())
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun categoryCardsAreSortedAndAClickOpensItsTab() {
        activity
        waitUntil { tabs.tabCount > 0 }
        activity.findViewById<View>(R.id.categoryLayout).performClick()
        // A lambda, so each poll looks up outer page f1, the category list, again.
        val categories = { activity.supportFragmentManager.findFragmentByTag("f1")?.view as RecyclerView? }
        waitUntil { categories()?.childCount ?: 0 == 3 }
        val cards = (0 until 3).map { categories()!!.getChildAt(it) }
        // Cards show capitalised names in sorted order, unlike the lower-case tab titles.
        assertEquals(listOf("Amoled", "Dark", "Nature"), cards.map { it.findViewById<TextView>(R.id.name).text.toString() })
        // Clicking Dark, the second card, moves the outer pager to home at once. The inner pager
        // reaches Dark's tab, index 2, only later, and the test allows it two seconds.
        cards[1].findViewById<View>(R.id.cardView).performClick()
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val inner = home.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, inner.currentItem)
        waitUntil(2) { inner.currentItem == 2 }
    }

    @Test
    fun favouritesPageShowsTheStoredListAndAChangedOneOnResume() {
        val wall = TrendyWallItem(1, "Ana", "Night Sky", "Dark", "https://wallpapers.example/images/1a237e.png")
        saver.favList = mutableListOf(wall)
        activity.findViewById<View>(R.id.favouriteLayout).performClick()
        val favourites = { activity.supportFragmentManager.findFragmentByTag("f2")?.view as RecyclerView? }
        waitUntil { favourites()?.adapter?.itemCount == 1 }
        // A second favourite is written behind the activity; the page shows it only after a pause
        // and resume.
        saver.favList = (saver.favList + wall.copy(id = 2, url = "https://wallpapers.example/images/424242.png")).toMutableList()
        launched.value.pause().resume()
        waitUntil { favourites()!!.adapter!!.itemCount == 2 }
        // one removed elsewhere: gone after a resume too
        saver.favList = saver.favList.drop(1).toMutableList()
        // The drop(1) removes the first stored favourite, so one is left after the resume.
        launched.value.pause().resume()
        waitUntil { favourites()!!.adapter!!.itemCount == 1 }
    }
}
