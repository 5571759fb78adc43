/*
 * Lists categories as cards, each built from a pair whose first value is the shown name and whose
 * second is the image source that Glide loads. Tapping a card hands only the name to the
 * CategoryClick callback, so the receiver must identify categories by name.
 */
package fenvirel.devapps.walls.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.fragments.CategoryClick

class TrendyCatAdapter(
    val context: Context,
    val categoryClick: CategoryClick,
    private val pairList: List<Pair<String, String>>
) : RecyclerView.Adapter<TrendyCatAdapter.WallHolder>() {

    class WallHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: MaterialCardView = itemView.findViewById(R.id.cardView)
        val thumb: ImageView = itemView.findViewById(R.id.trendyThumb)
        val name: TextView = itemView.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_trendy_category, parent, false)
        return WallHolder(view)
    }

    /**
     * Click, name and image are set again on every bind. Glide decodes the image as a bitmap,
     * crops it to fill the thumb, and caches the original downloaded data on disk rather than the
     * cropped result.
     */
    override fun onBindViewHolder(holder: WallHolder, position: Int) {
        val pair = pairList[position]

        //OnClick
        holder.card.setOnClickListener {
            // The pair is captured at bind time, so a recycled holder reports the category it
            // currently shows.
            categoryClick.onClick(pair.first)
        }

        //Name
        holder.name.text = pair.first

        //Image
        Glide.with(context)
            .asBitmap()
            .load(pair.second)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.thumb)

    }

    override fun getItemCount(): Int {
        return pairList.size
    }
}
