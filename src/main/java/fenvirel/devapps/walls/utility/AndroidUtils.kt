package fenvirel.devapps.walls.utility

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.core.widget.ImageViewCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AndroidUtils {

    /**
     * Tints the image with the colour resource [color]; without one, the tint set earlier is
     * removed.
     */
    fun setTint(imageView: ImageView, color: Int? = null) {
        // A null tint list clears any tint. ContextCompat.getColor resolves the resource against
        // the view's own context.
        ImageViewCompat.setImageTintList(
            imageView,
            color?.let { ColorStateList.valueOf(ContextCompat.getColor(imageView.context, it)) }
        )
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun performHapticFeedback(context: Context, view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    suspend fun setHomeScreenWallpaper(activity: Activity, view: View) =
        setWallpaper(activity, view, WallpaperManager.FLAG_SYSTEM)

    suspend fun setLockScreenWallpaper(activity: Activity, view: View) =
        setWallpaper(activity, view, WallpaperManager.FLAG_LOCK)

    /**
     * The two flag bits are ORed, so one setBitmap call sets both the home and lock screens.
     */
    suspend fun setBothScreenWallpaper(activity: Activity, view: View) =
        setWallpaper(activity, view, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)

    /**
     * Sets what the view shows, as shown, on the [which] screens; the bitmap is taken on the
     * main thread and handed to WallpaperManager off it.
     */
    private suspend fun setWallpaper(activity: Activity, view: View, which: Int) {
        // drawToBitmap throws unless the view has been laid out. It must run on the view's thread,
        // before the switch to IO.
        val bitmap = view.drawToBitmap()
        // setBitmap does file and system-service work, so it runs on the IO dispatcher. Its
        // exceptions reach the caller.
        withContext(Dispatchers.IO) {
            val manager = WallpaperManager.getInstance(activity)
            // The which flags exist only from API 24. Before that, only the system wallpaper is
            // set and which is ignored. A null crop hint means the whole bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) manager.setBitmap(bitmap, null, true, which)
            else manager.setBitmap(bitmap)
        }
    }
}
