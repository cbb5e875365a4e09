/*
 * Robolectric tests of the wishlist screen. A heart tapped on a home card survives closing and
 * relaunching the app, and the entry can then be removed. An entry added directly still opens its
 * details when its movie is not in the loaded lists.
 */
package com.app.filmyfly

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.filmyfly.database.WishlistMovie
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishlistTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private fun openWishlist() {
        rule.waitForText("Glass Orbit")
        rule.onNodeWithText("Wishlist").performClick()
    }

    @Test
    fun heartOnACardKeepsTheMovieAcrossRestartsUntilRemoved() {
        val first = app.launch()
        rule.waitForText("Glass Orbit")
        // Excluding selectable nodes keeps the navigation item that is also named Wishlist out of
        // the match.
        rule.onAllNodes(hasContentDescription("Wishlist") and !isSelectable()).onFirst().performClick() // Glass Orbit's card
        // Waits for the save to land before closing, so the relaunch has something to show.
        rule.waitFor { first.viewModel().wishlistMovies.isNotEmpty() }
        first.close()

        app.launch()
        openWishlist()
        rule.waitForText("Glass Orbit")
        rule.onNodeWithContentDescription("Remove").performClick()
        rule.waitForText("Your wishlist is empty")
    }

    @Test
    fun entryWhoseMovieIsNotLoadedStillOpensItsDetails() {
        val viewModel = app.launch().viewModel()
        // runOnIdle calls the view model on the main thread once the UI is idle. Id 1 sits on the
        // stub's last page, so the first load does not include it.
        rule.runOnIdle { viewModel.addToWishlist(WishlistMovie(1, "Campus Files", null, "Web Series")) }
        openWishlist()
        rule.waitForText("Campus Files")
        rule.onNodeWithText("Campus Files").performClick()
        rule.waitForText("A drama story.")
    }
}
