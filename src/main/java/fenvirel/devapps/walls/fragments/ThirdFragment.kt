/*
 * Shows the saved favourites list from PreferenceSaver in a RecyclerView through a
 * TrendyWallAdapter. onViewCreated builds the adapter and submits the stored list, and each
 * onResume reads the list again, submitting it only when it differs from what the adapter holds.
 */
package fenvirel.devapps.walls.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fenvirel.devapps.walls.adapters.TrendyWallAdapter
import fenvirel.devapps.walls.databinding.FragmentThirdBinding
import fenvirel.devapps.walls.utility.PreferenceSaver

/**
 * A simple [Fragment] subclass.
 * Use the [ThirdFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ThirdFragment : Fragment() {

    /**
     * Set in setAdapter during onViewCreated, which runs before onResume, so the read in onResume
     * finds it already assigned.
     */
    private lateinit var trendyWallAdapter: TrendyWallAdapter

    /**
     * Inflated on first access with no parent; because it is lazy, every later onCreateView
     * returns the same root view.
     */
    private val binding: FragmentThirdBinding by lazy {
        FragmentThirdBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
    }


    /**
     * Any change to the stored list, grown, shrunk or edited, is resubmitted.
     */
    override fun onResume() {
        val favList = PreferenceSaver.newInstance(requireContext()).favList
        // Equality check against the freshly read list, so an unchanged favourites list is not
        // resubmitted on each resume.
        if (trendyWallAdapter.currentList() != favList) trendyWallAdapter.submitList(
            favList
        )
        super.onResume()
    }

    private fun setAdapter() {
        val favList = PreferenceSaver.newInstance(requireContext()).favList
        // The also block stores the new adapter in the field before submitList below uses it.
        binding.recyclerView.adapter = TrendyWallAdapter(requireContext()).also {
            trendyWallAdapter = it
        }
        trendyWallAdapter.submitList(favList)
    }

    companion object {

        @JvmStatic
        fun newInstance() = ThirdFragment()
    }
}
