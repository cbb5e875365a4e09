/*
 * Robolectric tests of the home list's paging and category chips against the StubServer, which
 * serves at most five movies a page. They check that a chip filters the latest list and that All
 * restores it. They check that scrolling to the end loads each page once. They also check that a
 * page shifted by a new movie on the server does not repeat a movie already loaded.
 */
package com.app.filmyfly

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import com.app.filmyfly.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private fun clickChip(name: String) {
        // The first scrollable list is scrolled to the chip first, because the chip may be off
        // screen.
        val chip = hasText(name) and isSelectable()
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(chip)
        rule.onNode(chip).performClick()
    }

    /**
     * Search calls also hit the list endpoint; dropping the ones with q= leaves only page loads.
     */
    private fun pageLoads() = app.server.listQueries.filter { "q=" !in it }

    @Test
    fun categoryChipShowsOnlyThatCategoryAndAllBringsAllBack() {
        val viewModel = app.launch().viewModel()
        rule.waitForText("Glass Orbit")
        clickChip("South")
        rule.scrollHomeTo("Rainforest Oath") // on the last page of "All", on the first of "South"
        assertEquals(listOf("South"), viewModel.latestMovies.map { it.category }.distinct())
        // Checks that the app asked for limit=50 followed by the category; the stub still serves
        // only five.
        assertEquals("category=South", pageLoads().last().substringAfter("limit=50&"))
        clickChip("All")
        rule.scrollHomeTo("Monsoon Letters")
    }

    @Test
    fun scrollingToTheEndLoadsEachPageOnce() {
        val viewModel = app.launch().viewModel()
        rule.waitForText("Glass Orbit")
        val list = rule.onAllNodes(hasScrollToIndexAction()).onFirst()
        // Scrolling to half the loaded count is repeated so each new page triggers the next load,
        // until the view model reports the end.
        rule.waitUntil(10_000) {
            list.performScrollToIndex(viewModel.latestMovies.size / 2)
            viewModel.isEndReached.value
        }
        rule.scrollHomeTo("Campus Files")
        // Twelve stub movies at five a page gives (12 + 5 - 1) / 5 = 3 pages: ids 12–8, 7–3 and
        // 2–1.
        assertEquals((12 downTo 1).toList(), viewModel.latestMovies.map { it.id })
        // Scrolling back up and idling must not load again, or a fourth query would appear.
        list.performScrollToIndex(6)
        rule.waitForIdle()
        assertEquals(listOf("page=1", "page=2", "page=3"), pageLoads().map { it.substringBefore('&') })
    }

    @Test
    fun nextPageLeavesOutAMovieThatShiftedFromTheLastPage() {
        // Built without an activity, so the test itself drives loadMore.
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext())
        rule.waitFor { !viewModel.isLoading.value && viewModel.latestMovies.size == 5 }
        // A new movie on the server pushes the last of page 1 (id 8) onto page 2.
        app.server.movies.add(0, app.server.movies[0].deepCopy().apply { addProperty("id", 13) })
        viewModel.loadMore()
        rule.waitFor { viewModel.latestMovies.size > 5 }
        // Page 2 is now ids 8 to 4. Id 8 is already loaded and is left out, so the list runs 12
        // down to 4 with no repeat.
        assertEquals((12 downTo 4).toList(), viewModel.latestMovies.map { it.id })
    }
}
