/*
 * Shows one wallpaper full screen from the TrendyWallItem passed in the "WALL" intent extra, and
 * lets the user mark it as a favourite, view its palette colours, download it or set it as
 * wallpaper. onCreate must assign wallItem before any click handler can run, because every action
 * reads it. Favourites are kept in PreferenceSaver.favList and matched by url. isLiked is loaded
 * from that list on start, and changeHeart keeps it in step with the list. Tapping the image fades
 * the controls in and out.
 */
package fenvirel.devapps.walls.ui

import android.app.DownloadManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.drawToBitmap
import androidx.palette.graphics.Palette
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.elasticviews.ElasticLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.databinding.ActivityTrendyWallBinding
import fenvirel.devapps.walls.fragments.DetailFragment
import fenvirel.devapps.walls.utility.AndroidUtils
import fenvirel.devapps.walls.utility.PreferenceSaver
import fenvirel.devapps.walls.utility.TrendyWallItem

class TrendyWallActivity : AppCompatActivity() {
    private lateinit var wallItem: TrendyWallItem
    /**
     * Tracks whether favList holds an entry with this item's url, and chooses which branch the
     * favourite button takes.
     */
    private var isLiked = false
    private val binding: ActivityTrendyWallBinding by lazy {
        ActivityTrendyWallBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // No-limits layout, decor not fitting system windows, and transparent bar colours together
        // let the image draw behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // getParcelableExtra returns null when the extra is missing, so the !! makes the activity
        // crash at start instead of running without an item.
        wallItem = intent.getParcelableExtra("WALL")!!

        binding.categoryBackBtn.setOnClickListener {
            super.onBackPressed()
        }
        binding.favourite.setOnClickListener {
            if (isLiked) {
                changeHeart(false)
            } else {
                // The toast appears only when adding; removing a favourite is silent.
                AndroidUtils.showToast(this, "Wallpaper added to favourites.")
                changeHeart(true)
            }
        }
        binding.info.setOnClickListener {
            showDetails()
        }
        binding.apply.setOnClickListener {
            showApplyMenu()
        }
        binding.save.setOnClickListener {
            downloadWallpaper()
        }
        binding.thumb.setOnClickListener {
            animate()
        }
        Glide.with(this)
            .load(wallItem.url)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding.thumb)

        // Each saved favourite is compared by url, not by object identity, so a copy read back
        // from preferences still counts as a match.
        for (wall in PreferenceSaver.newInstance(this).favList) {
            if (wall.url == wallItem.url) {
                isLiked = true
                binding.favImage.setImageResource(R.drawable.heart_round)
                AndroidUtils.setTint(binding.favImage, R.color.red_active)
            }
        }
    }

    private fun animate() {
        if (binding.linearLayout.visibility == View.GONE) {
            // beginDelayedTransition must run before the visibility change so that Fade animates
            // it. Any state other than GONE, including INVISIBLE, takes the hiding branch.
            TransitionManager.beginDelayedTransition(binding.root, Fade())
            binding.linearLayout.visibility = View.VISIBLE
            binding.categoryBackBtn.visibility = View.VISIBLE
        } else {
            TransitionManager.beginDelayedTransition(binding.root, Fade())
            binding.linearLayout.visibility = View.GONE
            binding.categoryBackBtn.visibility = View.GONE
        }
    }

    /**
     * Each branch reads the list, changes it and writes the whole list back through a fresh
     * PreferenceSaver instance. Adding appends without checking for an existing entry.
     */
    fun changeHeart(isFavourite: Boolean) {
        if (isFavourite) {
            binding.favImage.setImageResource(R.drawable.heart_round)
            AndroidUtils.setTint(binding.favImage, R.color.red_active)
            val favList = PreferenceSaver.newInstance(this).favList
            favList.add(wallItem)
            PreferenceSaver.newInstance(this).favList = favList
            isLiked = true
        } else {
            binding.favImage.setImageResource(R.drawable.heart_outline)
            AndroidUtils.setTint(binding.favImage, R.color.black)
            val favList = PreferenceSaver.newInstance(this).favList
            // Walking backwards keeps the indices still to be checked valid after removeAt. For
            // example, with matches at 0 and 2 in a list of three, i=2 is removed first, then i=1
            // is kept, then i=0 is removed. Every entry with this url goes, duplicates included.
            for (i in favList.size - 1 downTo 0) {
                if (favList[i].url == wallItem.url) {
                    // isLiked changes only when a match is found; with no match it keeps its
                    // value.
                    isLiked = false
                    favList.removeAt(i)
                }
            }
            PreferenceSaver.newInstance(this).favList = favList
        }
    }

    private fun showDetails() {
        // The colours come from what thumb currently renders, which is the center-cropped image,
        // not the downloaded file. generate works asynchronously and calls back with the result.
        Palette.from(binding.thumb.drawToBitmap()).generate { palette: Palette? ->
            if (palette != null) {
                val colors = ArrayList<Int>()
                // There are always six colours in this fixed order: light vibrant, vibrant, dark
                // vibrant, light muted, muted, dark muted. LTGRAY stands in for any swatch the
                // image lacks, and DetailFragment receives them in this order.
                colors.add(palette.getLightVibrantColor(Color.LTGRAY))
                colors.add(palette.getVibrantColor(Color.LTGRAY))
                colors.add(palette.getDarkVibrantColor(Color.LTGRAY))
                colors.add(palette.getLightMutedColor(Color.LTGRAY))
                colors.add(palette.getMutedColor(Color.LTGRAY))
                colors.add(palette.getDarkMutedColor(Color.LTGRAY))
                DetailFragment.newInstance(wallItem, colors).show(supportFragmentManager, "DF")
            } else {
                AndroidUtils.showToast(this, "Oops, can't extract colors.")
            }
        }
    }

    private fun downloadWallpaper() {
        AndroidUtils.showToast(this, "Downloading, check progress in the notification...")
        val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Takes the text after the last dot, for example "wall.jpg" gives "jpg". A url with no dot
        // yields the whole url.
        val extension = wallItem.url.substringAfterLast(".")
        // With app name A, item name Sky and extension jpg, this gives "A + Sky.jpg".
        val fileName = getString(R.string.app_name) + " + " + wallItem.name + "." + extension
        val uri = Uri.parse(wallItem.url)
        val request = DownloadManager.Request(uri)
        // The file is saved under Pictures/<app name>/ in shared external storage.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_PICTURES,
            "${resources.getString(R.string.app_name)}/$fileName"
        )

        request.setTitle(resources.getString(R.string.app_name))
        request.setDescription("Downloading wallpaper, Happy You Like This Wall ...")
        request.setAllowedOverMetered(true)
        request.setAllowedOverRoaming(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The system download service performs the transfer, so it continues after this activity
        // closes. The returned id is not kept.
        manager.enqueue(request)

        PreferenceSaver.newInstance(this).isUpgraded
    }

    private fun showApplyMenu() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(layoutInflater.inflate(R.layout.bottom_sheet_apply, null))
        // The design_bottom_sheet container is looked up only once the dialog is showing. Making
        // it transparent lets the sheet layout's own background show. Turning off dragging leaves
        // outside touches and the apply action as the ways to close it by touch.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.navigationBarColor =
            ContextCompat.getColor(this, R.color.primary_background)
        // These views come from the content set above, so they resolve before show. A missing id
        // crashes here because of !!.
        val layout = dialog.findViewById<ElasticLayout>(R.id.apply)!!
        val homeButton = dialog.findViewById<RadioButton>(R.id.home)!!
        val lockButton = dialog.findViewById<RadioButton>(R.id.lock)!!
        val bothButton = dialog.findViewById<RadioButton>(R.id.both)!!
        // The progress bar is shown before launching and hidden inside the coroutine once the
        // wallpaper call returns. If neither home nor lock is checked, the else branch applies to
        // both screens.
        layout.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            if (homeButton.isChecked) {
                // Each click creates a new MainScope that runs on the main thread and is not tied
                // to the activity's lifecycle.
                MainScope().launch {
                    AndroidUtils.setHomeScreenWallpaper(this@TrendyWallActivity, binding.thumb)
                    binding.progressBar.visibility = View.GONE
                }
            } else if (lockButton.isChecked) {
                MainScope().launch {
                    AndroidUtils.setLockScreenWallpaper(this@TrendyWallActivity, binding.thumb)
                    binding.progressBar.visibility = View.GONE
                }
            } else {
                MainScope().launch {
                    AndroidUtils.setBothScreenWallpaper(this@TrendyWallActivity, binding.thumb)
                    binding.progressBar.visibility = View.GONE
                }
            }
            PreferenceSaver.newInstance(this).isUpgraded
            // launch returns at once, so the dialog closes while the wallpaper is still being set.
            dialog.dismiss()
        }
        dialog.show()
    }
}
