/*
 * Adds the details dialog's movie to the wishlist or removes it. The branch is picked from a flag
 * captured when the dialog was composed, not from the wishlist at click time.
 */
package com.app.filmyfly

import com.app.filmyfly.database.WishlistMovie
import com.app.filmyfly.network.Movie
import com.app.filmyfly.viewmodel.MainViewModel

/**
 * isWishlisted is fixed at construction, so the branch follows the state from when this was built.
 */
internal class WishlistButtonClick(
    private val isWishlisted: Boolean,
    private val viewModel: MainViewModel,
    private val movie: Movie
) : () -> Unit {
    override fun invoke() {
        if (isWishlisted) {
            // Removal needs the stored entry matched by id. If none matches, nothing happens.
            val wishItem = viewModel.wishlistMovies.find { it.id == movie.id }
            if (wishItem != null) {
                viewModel.removeFromWishlist(wishItem)
            }
        } else {
            // Copies id, title, thumb and category into the stored entry; these are the fields
            // WishlistScreen later shows.
            viewModel.addToWishlist(
                WishlistMovie(
                    id = movie.id,
                    title = movie.title,
                    thumb = movie.thumb,
                    category = movie.category,
                    0
                )
            )
        }
    }
}
