/*
 * Wraps a wallpaper item list so it can be parcelled as one value.
 */
package fenvirel.devapps.walls.utility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendyWall(
    val trendyWallList: List<TrendyWallItem>
) : Parcelable
