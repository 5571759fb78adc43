/*
 * Launches MainActivity through Robolectric's create-start-resume setup and checks the state at
 * startup: the Application is TrendyApp, the outer ViewPager2 has three pages, and swiping it by
 * hand is turned off.
 */
package fenvirel.devapps.walls

import androidx.viewpager2.widget.ViewPager2
import fenvirel.devapps.walls.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsOnTheMainScreenWithItsThreePages() {
        assertTrue(RuntimeEnvironment.getApplication() is TrendyApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertFalse(pager.isUserInputEnabled)
    }
}
