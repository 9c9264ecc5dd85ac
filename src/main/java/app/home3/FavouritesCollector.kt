/*
 * Forwards every favourites state from the view model into the grid adapter's favourites row,
 * doing nothing while the adapter is null.
 */
package app.home3

class FavouritesCollector(private val fragment: SearchFragment) {

    suspend fun collect() {
        fragment.viewModel.favourites.collect { favouritesState ->
            fragment.adapter?.setFavouritesRow(favouritesState)
        }
    }

}
