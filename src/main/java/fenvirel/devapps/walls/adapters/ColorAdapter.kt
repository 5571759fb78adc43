/*
 * Shows a list of color ints as swatch cards labelled with their hex text. Tapping a card gives
 * haptic feedback, copies that text to the clipboard and confirms with a toast. Each bind captures
 * its own color in the click listener, so a recycled holder copies the color it currently shows.
 */
package fenvirel.devapps.walls.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import fenvirel.devapps.walls.R
import fenvirel.devapps.walls.utility.AndroidUtils

class ColorAdapter(val context: Context, val colorList: List<Int>) :
    RecyclerView.Adapter<ColorAdapter.PaletteHolder>() {

    class PaletteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardColor: MaterialCardView = itemView.findViewById(R.id.cardColor)
        val textColor: TextView = itemView.findViewById(R.id.textColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)
        return PaletteHolder(view)
    }

    override fun onBindViewHolder(holder: PaletteHolder, position: Int) {
        val color = colorList[position]
        holder.cardColor.setCardBackgroundColor(color)
        holder.textColor.text = hex(color)

        holder.cardColor.setOnClickListener {
            AndroidUtils.performHapticFeedback(context, holder.cardColor)
            copyText(hex(color))
        }
    }

    /**
     * Integer.toHexString gives unpadded ARGB digits, e.g. opaque red 0xFFFF0000 becomes
     * "#ffff0000", while 0x000000FF with zero alpha becomes "#ff", so the text is not always eight
     * digits.
     */
    fun hex(color: Int): String {
        return "#" + Integer.toHexString(color)
    }

    fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Color", text)
        clipboard.setPrimaryClip(clip)
        AndroidUtils.showToast(context, "Copied to clipboard: $text")
    }

    override fun getItemCount(): Int {
        return colorList.size
    }


}
