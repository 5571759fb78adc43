/*
 * Shows one wallpaper's name and a list of colors in a bottom sheet that opens fully expanded.
 * Callers build it through newInstance, which packs the item and the colors into the arguments.
 * onCreate unpacks them and onViewCreated binds them to the views. Both the close control and the
 * up-down control only dismiss the sheet, and the navigation bar is recolored on each resume.
 */
package fenvirel.devapps.walls.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.adapters.ColorAdapter
import fenvirel.devapps.walls.databinding.FragmentDetailBinding
import fenvirel.devapps.walls.utility.TrendyWallItem

class DetailFragment : BottomSheetDialogFragment() {
    /**
     * Inflated on first access, in onCreateView, and reused afterwards, so every later call
     * returns the same view tree.
     */
    private val binding: FragmentDetailBinding by lazy {
        FragmentDetailBinding.inflate(layoutInflater)
    }
    private lateinit var wallpaperItem: TrendyWallItem
    private var colorList: MutableList<Int> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme resolves to getTheme below, so the dialog uses R.style.BottomSheetDialog.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.apply {
            // With skipCollapsed set, dragging down hides the sheet instead of letting it rest at
            // its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isDraggable = true
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys must be present, or the !! throws. With no arguments at all, wallpaperItem
            // stays uninitialized and onViewCreated throws when it reads it.
            wallpaperItem = it.getParcelable("WALL")!!
            colorList = it.getIntegerArrayList("COLORS")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.description.text = wallpaperItem.name
        binding.recyclerView.adapter = ColorAdapter(requireContext(), colorList)
        binding.close.setOnClickListener { dismiss() }
        binding.upDown.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(),R.color.primary_background)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    companion object {
        @JvmStatic
        fun newInstance(wallpaperItem: TrendyWallItem, colorList: ArrayList<Int>) =
            DetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("WALL", wallpaperItem)
                    putIntegerArrayList("COLORS", colorList)
                }
            }
    }
}
