/*
 * Robolectric tests of app start: the home screen shows stub movies, and a failed setup offers a
 * Retry that works once the server is back.
 */
package com.app.filmyfly

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    @Test
    fun homeShowsTrendingAndLatestMoviesOfTheStub() {
        app.launch()
        rule.waitForText("Glass Orbit") // the most viewed: first in the trending row
        rule.scrollHomeTo("Monsoon Letters") // the newest, not trending: first of the latest
    }

    @Test
    fun retryRunsSetupAgainOnceTheServerAnswers() {
        // Stopped before launch, so the first config fetch fails and the setup error shows.
        app.server.stop()
        app.launch()
        rule.waitForText("Setup Error", substring = true)
        // start() reuses the port found on the first start, so the config URL the rule set still
        // points here.
        app.server.start()
        rule.onNodeWithText("Retry").performClick()
        rule.waitForText("Glass Orbit")
        rule.onAllNodesWithText("Retry").assertCountEquals(0)
    }
}
