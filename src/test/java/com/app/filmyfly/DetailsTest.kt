/*
 * Robolectric UI tests of the movie details dialog, opened from the home screen and checked
 * against the StubServer's movie 7. One test runs through the dialog's wishlist toggle, share
 * chooser, download view intent and close button. The other deletes the movie on the server after
 * the list has loaded, so only the detail call gets the server's 404.
 */
package com.app.filmyfly

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule(order = 0) val app = AppRule()
    /**
     * An empty rule, because each test launches its activity through AppRule.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * Consumes one activity start recorded by Robolectric, so each assertion reads the intent its
     * own click caused.
     */
    private fun nextStartedIntent(): Intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    @Test
    fun dialogShowsDetailSharesDownloadsWishlistsAndCloses() {
        val viewModel = app.launch().viewModel()
        rule.waitForText("Glass Orbit")
        rule.onNodeWithText("Glass Orbit").performClick()
        rule.waitForText("A sci-fi story.")
        rule.onNodeWithText("Genre: Sci-Fi").assertExists()
        // The stub's download.json gives url plus details.html, and the test expects the app to
        // append ?id=7 for both sharing and downloading.
        val link = "${app.server.url}details.html?id=7"

        // Limited to the dialog because cards on the screen underneath can carry a Wishlist heart
        // too.
        val heart = rule.onNode(hasContentDescription("Wishlist") and hasAnyAncestor(isDialog()))
        heart.performClick()
        // Wishlist writes finish later, so the test polls the view model instead of asserting
        // straight after the click.
        rule.waitFor { viewModel.wishlistMovies.map { it.id } == listOf(7) }
        heart.performClick()
        rule.waitFor { viewModel.wishlistMovies.isEmpty() }

        rule.onNodeWithContentDescription("Share").performClick()
        val chooser = nextStartedIntent()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "Glass Orbit" in text && link in text)

        rule.onNodeWithText("Download").performScrollTo().performClick()
        val view = nextStartedIntent()
        assertEquals(Intent.ACTION_VIEW to Uri.parse(link), view.action to view.data)

        rule.onNodeWithContentDescription("Close").performClick()
        rule.onAllNodes(isDialog()).assertCountEquals(0)
    }

    @Test
    fun movieTheServerDoesNotKnowShowsTheFailure() {
        app.launch()
        rule.waitForText("Glass Orbit")
        // Only the detail lookup misses the deleted movie, because the list was already on screen.
        app.server.movies.removeIf { it["id"].asInt == 7 }
        rule.onNodeWithText("Glass Orbit").performClick()
        rule.waitForText("Failed to load movie: HTTP 404", substring = true)
    }
}
