/*
 * Used by MovieCard's heart. Unlike WishlistButtonClick, it leaves the add-or-remove decision to
 * the view model at click time.
 */
package com.app.filmyfly

import com.app.filmyfly.network.Movie
import com.app.filmyfly.viewmodel.MainViewModel

internal class ToggleWishlistAction(
    private val viewModel: MainViewModel,
    private val movie: Movie
) : () -> Unit {
    override fun invoke() {
        // Adds the movie to the wishlist or removes it, on every invocation.
        viewModel.toggleWishlist(movie)
    }
}
