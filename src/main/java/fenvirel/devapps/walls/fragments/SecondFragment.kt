/*
 * Lists one entry per wallpaper collection, pairing the collection's capitalized name with the URL
 * of one of its wallpapers, taken from the list cached by PreferenceSaver. A tap on an entry comes
 * back through onClick, which hands the name to the hosting MainActivity.
 */
package fenvirel.devapps.walls.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Locale
import fenvirel.devapps.walls.adapters.TrendyCatAdapter
import fenvirel.devapps.walls.databinding.FragmentSecondBinding
import fenvirel.devapps.walls.ui.MainActivity
import fenvirel.devapps.walls.utility.PreferenceSaver
import fenvirel.devapps.walls.utility.TrendyWallItem

class SecondFragment : Fragment(),CategoryClick {
    private val binding: FragmentSecondBinding by lazy {
        FragmentSecondBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapters()
    }

    private lateinit var trendyCatAdapter: TrendyCatAdapter
    private fun setAdapters() {
        val catList: MutableList<Pair<String, String>> = mutableListOf()
        PreferenceSaver.newInstance(requireContext()).wallList.let {
                // Sorting uses plain string order, so lowercase sorts above uppercase. For
                // example, dark, Amoled and Dark sort as dark, Dark, Amoled, and the first item of
                // each case-insensitive group supplies the URL.
                if (it.size>1)
                    it.sortByDescending {x -> x.collections}
            // one entry per collection, keyed case-insensitively
            val tempList: MutableList<String> = mutableListOf()
                it.forEach { item: TrendyWallItem ->
                    if (!tempList.contains(item.collections.toLowerCase(Locale.getDefault()))){
                        tempList.add(item.collections.toLowerCase(Locale.getDefault()))
                        catList.add(Pair(item.collections.capitalize(Locale.getDefault()),item.url))
                    }
                }
            // Turns the descending order into ascending order. The example ends as [Amoled, Dark],
            // with Dark carrying the url of the lowercase dark item.
            catList.reverse()
            trendyCatAdapter = TrendyCatAdapter(requireContext(),this, catList)
            binding.recyclerView.adapter = trendyCatAdapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SecondFragment()
    }

    /**
     * The cast needs MainActivity as the host and throws ClassCastException under any other
     * activity.
     */
    override fun onClick(catName: String) {
        (requireActivity() as MainActivity).moveToFragment(catName)
    }
}
