/*
 * Helpers shared by the UI tests. A JUnit rule runs the StubServer around each test and closes
 * every activity it launched. Polling waits give the app up to ten seconds. Tests give the rule
 * order 0, so the server is running and the config URL is set before the compose rule and any
 * activity start.
 */
package com.app.filmyfly

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.filmyfly.database.AppDatabase
import com.app.filmyfly.viewmodel.MainViewModel
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import stubs.StubServer
import kotlin.concurrent.thread

/** Starts the stub server, points the app's config URL setting at it, and closes the activities that a test launched. */
class AppRule : ExternalResource() {
    val server = StubServer()
    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * Every scenario is recorded so after() can close it, even when the test failed midway.
     */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { launched += it }

    override fun before() {
        server.start()
        // Set after start(), because url only carries the real port once the server has been given
        // one for port 0.
        System.setProperty("filmyfly.config.url", server.url)
    }

    override fun after() {
        launched.forEach { it.close() }
        server.stop()
        // The database outlives the test's app; Room refuses the main thread.
        thread { AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).clearAllTables() }.join()
    }
}

/**
 * onActivity runs its block before returning, so the lateinit is set in time; the provider returns
 * the activity's own MainViewModel instance.
 */
fun ActivityScenario<MainActivity>.viewModel(): MainViewModel {
    lateinit var viewModel: MainViewModel
    onActivity { viewModel = ViewModelProvider(it)[MainViewModel::class.java] }
    return viewModel
}

/** Waits for app state; the main looper runs between checks. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

/**
 * Unlike waitFor, this checks only the UI tree and does not idle the main looper itself.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Scrolls the home list (the first lazy list on screen) until the text shows, waiting for it to load. */
fun ComposeTestRule.scrollHomeTo(text: String) = waitUntil(10_000) {
    // runCatching turns a missing list or a target not yet loaded into false, so waitUntil keeps
    // retrying.
    runCatching { onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
}
