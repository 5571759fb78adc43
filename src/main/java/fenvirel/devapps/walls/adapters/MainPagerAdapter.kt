/*
 * Supplies the three pages of a ViewPager2 as fragments, with page state saved and restored
 * through the given fragment manager and lifecycle.
 */
package fenvirel.devapps.walls.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fenvirel.devapps.walls.fragments.FirstFragment
import fenvirel.devapps.walls.fragments.SecondFragment
import fenvirel.devapps.walls.fragments.ThirdFragment

class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager,lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls to the third page, which fits the fixed count of
        // three.
        return when(position){
            0->  FirstFragment.newInstance()
            1-> SecondFragment.newInstance()
            else -> ThirdFragment.newInstance()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }

}
