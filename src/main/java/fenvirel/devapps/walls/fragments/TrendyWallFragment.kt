/*
 * Shows the stored wallpaper list in a RecyclerView, narrowed to one category passed through the
 * fragment arguments. newInstance puts the category into the bundle under "CATEGORY", onCreate
 * reads it back into category, and onViewCreated filters the list and submits it to a
 * TrendyWallAdapter.
 */
package fenvirel.devapps.walls.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fenvirel.devapps.walls.adapters.TrendyWallAdapter
import fenvirel.devapps.walls.databinding.FragmentTrendyWallBinding
import fenvirel.devapps.walls.utility.PreferenceSaver

class TrendyWallFragment : Fragment() {

    /**
     * Kept when no arguments bundle is set; the value "All" turns filtering off.
     */
    private var category: String = "All"

    private val binding: FragmentTrendyWallBinding by lazy {
        FragmentTrendyWallBinding.inflate(layoutInflater)
    }

    private lateinit var trendyWallAdapter: TrendyWallAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if a bundle exists but holds no "CATEGORY" string.
            category = it.getString("CATEGORY")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = PreferenceSaver.newInstance(requireContext()).wallList
        if (category != "All") {
            // Keeps only items whose collections value matches ignoring case: with category
            // "Nature", an item of "nature" stays and one of "City" is removed.
            list.removeAll { !it.collections.equals(category, true) }
        }
        binding.recyclerView.adapter = TrendyWallAdapter(requireContext()).also {
            trendyWallAdapter = it
        }
        trendyWallAdapter.submitList(list)
    }

    companion object {
        @JvmStatic
        fun newInstance(category: String) =
            TrendyWallFragment().apply {
                arguments = Bundle().apply {
                    putString("CATEGORY", category)
                }
            }
    }
}
