@file:JvmName("NotificationServiceExtensionKt")

package fenvirel.devapps.walls.utility

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Any lookup failure, such as an unknown id, yields fallback; the default 0 is fully transparent.
 */
fun Context.color(id: Int, fallback: Int = 0): Int {
    return try {
        // Returns the colour as an ARGB int, handling the theme-aware lookup on newer API levels.
        ContextCompat.getColor(this, id)
    } catch (e: Exception) {
        fallback
    }
}
