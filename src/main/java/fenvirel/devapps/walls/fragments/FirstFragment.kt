/*
 * Shows wallpapers in tabbed pages, one page per collection plus a leading All page, built from
 * the wallpaper list cached by PreferenceSaver. When the cache is empty, the view waits for the
 * network fetch and builds the tabs when the response arrives. Otherwise it builds them from the
 * cache at once and refreshes the cache in the background without rebuilding. moveToCategory lets
 * other screens switch tabs by name, and onDestroy cancels any request still running under the
 * T_WALL tag.
 */
package fenvirel.devapps.walls.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale
import fenvirel.devapps.walls.adapters.ViewPagerAdapter
import fenvirel.devapps.walls.databinding.FragmentFirstBinding
import fenvirel.devapps.walls.utility.PreferenceSaver
import fenvirel.devapps.walls.utility.TrendyWallItem

class FirstFragment : Fragment() {
    private val binding: FragmentFirstBinding by lazy {
        FragmentFirstBinding.inflate(layoutInflater)
    }

    private val catList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PreferenceSaver.newInstance(requireContext()).wallList.isEmpty())
            getTrendyWalls()
        else {
            setAdapters()
            // This only refreshes the cache; the tabs keep the older list until the view is next
            // created.
            getTrendyWalls(false)
        }
    }

    /**
     * Selects the first tab whose name contains catName, ignoring case. With tabs [All, amoled,
     * dark], "Dark" selects index 2, while "a" stops at All. If nothing matches, the page stays
     * unchanged.
     */
    fun moveToCategory(catName: String) {
        this.catList.forEachIndexed { index, s ->
            if (s.contains(catName, true)){
                binding.viewPager.currentItem = index
                return@moveToCategory
            }
        }
    }

    override fun onDestroy() {
        AndroidNetworking.forceCancel("T_WALL")
        super.onDestroy()
    }

    private val tabTitles = arrayOf(
        "Abstract",
        "Amoled",
        "minimal",
        "Pastel",
        "Dark"
    )
    private fun setAdapters() {
        // Collections that differ only in case collapse to one lowercase entry. For example, Dark,
        // amoled and dark give [amoled, dark], then [All, amoled, dark] after the sort and the
        // insert, so All is always tab 0.
        catList.clear()
        PreferenceSaver.newInstance(requireContext()).wallList.forEach {
            if (!catList.contains(it.collections.toLowerCase(Locale.getDefault())))
                catList.add(it.collections.toLowerCase(Locale.getDefault()))
        }

        catList.sort()
        catList.add(0, "All")

        binding.viewPager.adapter = ViewPagerAdapter(
            childFragmentManager,
            lifecycle,
            catList
        )
        // Tab titles read catList, so it changes only here, just before they are attached anew.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = catList[position]
        }.attach()
    }

    private fun getTrendyWalls(isSetAdapter: Boolean = true) {
            // Tagged T_WALL so onDestroy can cancel it; the body is parsed straight into
            // TrendyWallItem objects.
            AndroidNetworking.get("https://wallpapers.example/data/walls")
                .setTag("T_WALL")
                .build()
                .getAsObjectList(
                    TrendyWallItem::class.java,
                    object :
                        ParsedRequestListener<List<TrendyWallItem>> {
                        override fun onResponse(items: List<TrendyWallItem>?) {
                            items?.let {
                                Log.i("AFN", it.toString())
                                PreferenceSaver.newInstance(requireContext()).wallList =
                                    it.toMutableList()
                                // The cache is written first because setAdapters reads its
                                // categories from the cache, not from items.
                                if (isSetAdapter)
                                    setAdapters()
                            }
                        }

                        override fun onError(anError: ANError?) {
                            anError?.let {
                                Log.i("AFN", "Error: ${it.response}")
                            }
                        }
                    })

    }



    companion object {
        @JvmStatic
        fun newInstance() = FirstFragment()
    }
}
