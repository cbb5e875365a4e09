/*
 * Robolectric tests of the request and contact forms opened from the home screen's menu. A filled
 * form must reach the StubServer with the expected fields, toast the result and close. An empty
 * movie name must toast and send nothing. An unreachable server must leave the request form open.
 * The stub records each accepted post in received, which the tests read back.
 */
package com.app.filmyfly

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormsTest {
    @get:Rule(order = 0) val app = AppRule()
    // Effects on the main thread, as on a device; the test dispatcher would toast from the network's thread.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1) val rule = createEmptyComposeRule(Dispatchers.Main)

    private fun openForm(option: String) {
        app.launch()
        rule.waitForText("Glass Orbit")
        // The menu button is the one clickable with neither text nor description.
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true))
            .onFirst().performClick()
        rule.onNodeWithText(option).performClick()
    }

    private fun fillRequest(movieName: String) {
        openForm("Request a movie")
        rule.onNodeWithText("Movie name").performTextInput(movieName)
        rule.onNodeWithText("Year").performTextInput("2021")
        // The category comes from a dropdown, so the option is clicked inside its popup and not as
        // the field's own text.
        rule.onNodeWithText("Choose category").performClick()
        rule.onNode(hasText("Hollywood") and hasAnyAncestor(isPopup())).performClick()
    }

    /**
     * Polls because the toast follows the network reply; waitFor also idles the main looper so the
     * posted toast gets to run.
     */
    private fun waitForToast(text: String) = rule.waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun requestReachesTheServerToastsAndCloses() {
        fillRequest("Paper Moon")
        rule.onNodeWithText("SUBMIT REQUEST").performClick()
        waitForToast("Request Submitted Successfully!")
        // single() also proves that the form posted exactly once.
        val (path, body) = app.server.received.single()
        assertEquals("/api/request" to "Paper Moon", path to body["movie_name"].asString)
        // Year and category have no fields of their own; the test expects them folded into message
        // in this exact format.
        assertEquals("Year: 2021 | Category: Hollywood", body["message"].asString)
        // The form closing takes its submit button off the screen.
        rule.onAllNodesWithText("SUBMIT REQUEST").assertCountEquals(0)
    }

    @Test
    fun requestWithoutAMovieNameSendsNothing() {
        fillRequest("")
        rule.onNodeWithText("SUBMIT REQUEST").performClick()
        // Asserted straight after the click, so the empty-name check is expected to toast without
        // waiting on the network.
        assertEquals("Please fill required fields", ShadowToast.getTextOfLatestToast())
        assertTrue(app.server.received.isEmpty())
    }

    @Test
    fun requestThatCannotReachTheServerKeepsTheForm() {
        fillRequest("Paper Moon")
        // Stopped only after the form is filled, so the home screen loads and only the submit
        // fails.
        app.server.stop()
        rule.onNodeWithText("SUBMIT REQUEST").performClick()
        waitForToast("Failed to submit. Try again.")
        rule.onNodeWithText("SUBMIT REQUEST").assertExists()
    }

    @Test
    fun contactMessageReachesTheServer() {
        openForm("Contact us")
        rule.onNodeWithText("Name").performTextInput("Asha")
        rule.onNodeWithText("Email").performTextInput("asha@example.org")
        rule.onNodeWithText("Message").performTextInput("More thrillers, please")
        rule.onNodeWithText("SEND").performClick()
        waitForToast("Message sent!")
        val (path, body) = app.server.received.single()
        assertEquals("/api/contact" to "More thrillers, please", path to body["message"].asString)
    }
}
