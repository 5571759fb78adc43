/*
 * Callback a category list uses to report which category name was tapped.
 */
package fenvirel.devapps.walls.fragments

interface CategoryClick {
    fun onClick(catName: String)
}
