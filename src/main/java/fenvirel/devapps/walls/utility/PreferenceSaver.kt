/*
 * Persists app settings and two wallpaper lists in one private SharedPreferences file. Scalar
 * properties read and write their keys directly. The list properties round-trip through Gson: they
 * serialize on set and parse through TrendyWallItem on get, with an empty JSON array as the
 * default. Every setter writes asynchronously via apply.
 */
package fenvirel.devapps.walls.utility

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.ArrayList

class PreferenceSaver constructor(context: Context) {
    private var preference: SharedPreferences =
        context.getSharedPreferences("PREFERENCE_TRENDY_WALL", Context.MODE_PRIVATE)
    /**
     * Serialized as the default for missing list keys, so a first read gives an empty list.
     */
    private val defaultList = ArrayList<TrendyWallItem>()

    companion object {
        fun newInstance(context: Context): PreferenceSaver {
            return PreferenceSaver(context)
        }
    }

    /**
     * Reads as 1, not 0, before anything has been stored.
     */
    var ratingCount: Int
        get() {
            return preference.getInt("ratingCount", 1);
        }
        set(value) {
            preference.edit().putInt("ratingCount", value).apply()
        }


    var isUpgraded: Boolean
        get() {
            return preference.getBoolean("isUpgraded", false);
        }
        set(value) {
            preference.edit().putBoolean("isUpgraded", value).apply()
        }


    /**
     * Each get parses a fresh list, so mutating the returned list changes nothing stored; assign
     * it back to persist the change.
     */
    var wallList: MutableList<TrendyWallItem>
        get() = TrendyWallItem
            .convertJsonToWallpaperList(
                preference
                    .getString(
                        "WALL_LIST",
                        Gson().toJson(defaultList)
                    )!!
            ).toMutableList()

        set(wallpaperList) = preference
            .edit()
            .putString(
                "WALL_LIST",
                Gson().toJson(wallpaperList)
            )
            .apply()


    /**
     * Same scheme as wallList, under its own key.
     */
    var favList: MutableList<TrendyWallItem>
        get() = TrendyWallItem
            .convertJsonToWallpaperList(
                preference
                    .getString(
                        "FAV_LIST",
                        Gson().toJson(defaultList)
                    )!!
            ).toMutableList()

        set(favList) = preference
            .edit()
            .putString(
                "FAV_LIST",
                Gson().toJson(favList)
            )
            .apply()

}
