/*
 * Hosts a three-page ViewPager with swiping turned off, switched only through the home, category
 * and favourite layouts of the bottom bar. Each tap goes through changeBottomConstraints, which
 * retints the previously selected icon, tints the new one white, animates the highlight button
 * onto the tapped layout and sets the page. The imageView field carries the selected icon from one
 * call to the next. The activity also shows or hides the premium button by upgrade state, opens a
 * share chooser, and lets other code jump to the home page and a category through moveToFragment.
 */
package fenvirel.devapps.walls.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.adapters.MainPagerAdapter
import fenvirel.devapps.walls.databinding.ActivityMainBinding
import fenvirel.devapps.walls.fragments.FirstFragment
import fenvirel.devapps.walls.utility.AndroidUtils
import fenvirel.devapps.walls.utility.PreferenceSaver

class MainActivity : PremiumActivity() {

    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Starts as the home icon in onCreate and is replaced at the end of every
     * changeBottomConstraints call.
     */
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        imageView = binding.imageViewHome

        AndroidUtils.setTint(binding.imageViewHome, R.color.white)

        binding.share.setOnClickListener { share() }
        // Read once in onCreate, so the premium button's visibility does not change until the
        // activity is created again.
        if (PreferenceSaver.newInstance(this).isUpgraded) binding.premium.visibility = View.GONE
        else binding.premium.visibility = View.VISIBLE
        binding.premium.setOnClickListener { launchProUpgrade() }
        binding.run {

            homeLayout.setOnClickListener {
                // Tapping the layout of the page already shown returns early, skipping the retint
                // and the animation.
                if (viewPager.currentItem == 0) return@setOnClickListener
                changeBottomConstraints(imageViewHome, homeLayout, 0)
            }

            categoryLayout.setOnClickListener {
                if (viewPager.currentItem == 1) return@setOnClickListener
                changeBottomConstraints(imageViewCategory, categoryLayout, 1)
            }

            favouriteLayout.setOnClickListener {
                if (viewPager.currentItem == 2) return@setOnClickListener
                changeBottomConstraints(imageViewFavourite, favouriteLayout, 2)
            }

        }
        setAdapter()
    }

    fun moveToFragment(catName: String) {
        binding.run {
            // Switches to page 0 first; the category move is then posted 500 ms later, after the
            // 175 ms button transition, to every attached FirstFragment.
            changeBottomConstraints(imageViewHome, homeLayout, 0)
        }
        supportFragmentManager.fragments.forEach {
            if (it is FirstFragment)
                Handler(Looper.getMainLooper()).postDelayed({
                    it.moveToCategory(catName)
                }, 500)
        }
    }

    private fun setAdapter() {
        binding.viewPager.let {
            it.adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
            // With swipes off, page changes come only from changeBottomConstraints.
            it.isUserInputEnabled = false
        }
    }

    private fun share() {
        val intentBuilder = ShareCompat.IntentBuilder(this)
        intentBuilder.setType("text/plain")
        intentBuilder.setChooserTitle("Share")
        intentBuilder.setSubject(resources.getString(R.string.app_name))
        val msg = "4K eye catching wallpapers." +
                " Download the app now! \nhttp://play.google.com/store/apps/details?id=$packageName"
        intentBuilder.setText(msg)
        intentBuilder.startChooser()
    }

    private fun changeBottomConstraints(
        image: ImageView,
        linearLayout: LinearLayout,
        position: Int
    ) {
        // The previous icon is retinted before the field is overwritten at the end of this method.
        AndroidUtils.setTint(imageView)
        AndroidUtils.setTint(image, R.color.white)
        binding.constraintLayout.let {
            val constraintSet = ConstraintSet()
            constraintSet.clone(it)
            // Clearing all of the button's constraints before tying its four sides to the tapped
            // layout makes it take that layout's bounds, with no links left to the previous one.
            constraintSet.clear(binding.button.id)

            constraintSet.connect(
                binding.button.id, ConstraintSet.START,
                linearLayout.id, ConstraintSet.START
            )
            constraintSet.connect(
                binding.button.id, ConstraintSet.TOP,
                linearLayout.id, ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.button.id, ConstraintSet.END,
                linearLayout.id, ConstraintSet.END
            )
            constraintSet.connect(
                binding.button.id, ConstraintSet.BOTTOM,
                linearLayout.id, ConstraintSet.BOTTOM
            )

            val transition = ChangeBounds()
            transition.interpolator = DecelerateInterpolator()
            transition.duration = 175
            // beginDelayedTransition has to come before applyTo so the bounds change animates
            // instead of jumping.
            TransitionManager.beginDelayedTransition(it, transition)
            constraintSet.applyTo(it)
        }
        binding.viewPager.currentItem = position
        // Updated last so the next call retints this icon as the previous one.
        imageView = image
    }
}
