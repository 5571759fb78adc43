/*
 * Turns each category name into one page of a ViewPager2, creating a TrendyWallFragment for that
 * name when the page is needed; the page count equals the list size.
 */
package fenvirel.devapps.walls.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fenvirel.devapps.walls.fragments.TrendyWallFragment

class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val catList:List<String>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return TrendyWallFragment.newInstance(catList[position])
    }

    override fun getItemCount(): Int {
       return catList.size
    }

}
