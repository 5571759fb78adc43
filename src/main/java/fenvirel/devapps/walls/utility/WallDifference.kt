package fenvirel.devapps.walls.utility

import androidx.recyclerview.widget.DiffUtil

/**
 * Two items are the same wallpaper when their urls match, as favourites are matched elsewhere.
 */
class WallDifference : DiffUtil.ItemCallback<TrendyWallItem>() {
    /**
     * Items with the same url are one item, so changes to other fields show as an update, not a
     * remove and insert.
     */
    override fun areItemsTheSame(oldItem: TrendyWallItem, newItem: TrendyWallItem) =
        oldItem.url == newItem.url

    /**
     * This is the item's equals, which for a data class compares every property.
     */
    override fun areContentsTheSame(oldItem: TrendyWallItem, newItem: TrendyWallItem) =
        oldItem == newItem
}
