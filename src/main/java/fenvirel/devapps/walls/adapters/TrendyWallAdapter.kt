/*
 * Shows wallpaper thumbnails from a list held by an AsyncListDiffer, which compares each submitted
 * list with WallDifference off the main thread and notifies this adapter only of changed rows.
 * Tapping a card opens TrendyWallActivity with the item under the "WALL" extra. A row plays a
 * scale animation only when its position is higher than any animated before.
 */
package fenvirel.devapps.walls.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.ui.TrendyWallActivity
import fenvirel.devapps.walls.utility.TrendyWallItem
import fenvirel.devapps.walls.utility.WallDifference

class TrendyWallAdapter(val context: Context) :
    RecyclerView.Adapter<TrendyWallAdapter.WallHolder>() {

    class WallHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: MaterialCardView = itemView.findViewById(R.id.cardView)
        val thumb: ImageView = itemView.findViewById(R.id.trendyThumb)
    }

    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates.
     */
    private var lastPosition = -1

    private val differ = AsyncListDiffer(this, WallDifference())

    /**
     * The shown list changes only once diffing finishes, so currentList() may still return the
     * older list right after this call.
     */
    fun submitList(list: List<TrendyWallItem>){
        differ.submitList(list)
    }

    fun currentList():List<TrendyWallItem>{
        return differ.currentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trendy_wallpaper, parent, false)
        return WallHolder(view)
    }

    override fun onBindViewHolder(holder: WallHolder, position: Int) {
        val item = currentList()[position]

        //When Clicked
        holder.card.setOnClickListener {
            val intent = Intent(context, TrendyWallActivity::class.java)
            intent.putExtra("WALL", item)
            context.startActivity(intent)
        }

        //Image
        Glide.with(context)
            .load(item.url)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.thumb)

        //Animate
        setAnimation(holder.card, position)
    }

    private fun setAnimation(card: MaterialCardView, pos: Int) {
        // Scrolling back rebinds lower positions, which fail this test and appear without
        // animating; e.g. after rows 0 to 9 have played, rebinding row 4 shows no animation.
        if (pos > lastPosition) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.scale)
            card.startAnimation(anim)
            lastPosition = pos
        }
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

}
