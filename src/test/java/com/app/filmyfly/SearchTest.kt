/*
 * Robolectric tests of the search screen against the StubServer, which matches titles by
 * case-insensitive substring. One test checks that a query lists a match that opens its details,
 * and that clearing the field empties the results. The other checks that quick typing sends only
 * the final query.
 */
package com.app.filmyfly

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * Keeps the q value of each list call that carried one, in call order, still URL-encoded as
     * sent.
     */
    private fun searchQueries() = app.server.listQueries.filter { "q=" in it }.map { it.substringAfter("q=") }

    private fun openSearch() = app.launch().also {
        rule.waitForText("Glass Orbit")
        rule.onNodeWithText("Search").performClick()
    }

    @Test
    fun queryListsMatchesThatOpenAndClearingEmptiesThem() {
        openSearch()
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("light")
        // Moves the main looper's clock half a second ahead, so a delayed search can fire.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        rule.waitForText("Last Lighthouse")
        rule.onNodeWithText("Last Lighthouse").performClick()
        rule.waitForText("A mystery story.")
        rule.onNodeWithContentDescription("Close").performClick()
        field.performTextClearance()
        rule.onAllNodesWithText("Last Lighthouse").assertCountEquals(0)
    }

    @Test
    fun quickKeystrokesSendOnlyTheLastQuery() {
        openSearch()
        val field = rule.onNode(hasSetTextAction())
        "orbit".forEach { field.performTextInput(it.toString()) }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        rule.waitForText("Glass Orbit")
        assertEquals(listOf("orbit"), searchQueries())
    }
}
