/*
 * Defines the wallpaper record that is stored and passed around, with Gson field names fixed by
 * SerializedName and Parcelable support from Parcelize. Companion helpers parse one item or a list
 * from JSON, using TypeToken to keep the generic element type.
 */
package fenvirel.devapps.walls.utility

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

@Parcelize
data class TrendyWallItem(
    @SerializedName("id") val id: Int = System.currentTimeMillis().toInt(),
    @SerializedName("author") val author: String,
    @SerializedName("name") val name: String,
    @SerializedName("collections") val collections: String,
    @SerializedName("url") val url: String
) : Parcelable {

    /**
     * This no-arg constructor sets id to 0. The primary constructor's default instead takes the
     * current millisecond time truncated to Int by toInt.
     */
    constructor() : this(0,"","","","")

    companion object {

        fun convertJsonToWallpaper(root: String): TrendyWallItem {
            val type: Type = object : TypeToken<TrendyWallItem>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToWallpaperList(root: String): List<TrendyWallItem> {
            val type: Type = object : TypeToken<List<TrendyWallItem>>() {}.type
            return Gson().fromJson(root, type)
        }

        fun getTypeToken(): TypeToken<List<TrendyWallItem>> {
            return object : TypeToken<List<TrendyWallItem>>() {}
        }
    }


}
