/*
 * Adapts the detail body to a LazyListScope receiver, so MovieDetailsDialog can add it with one
 * call inside its LazyColumn.
 */
package com.app.filmyfly

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.app.filmyfly.network.Movie
import com.app.filmyfly.network.MovieDetail
import com.app.filmyfly.viewmodel.MainViewModel

internal class MovieDetailsListContent(
    private val movie: Movie,
    private val details: MovieDetail,
    private val viewModel: MainViewModel,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // All detail content goes into one lazy item, so it is composed as a single block rather
        // than per section.
        lazyColumn.item {
            // this is the LazyItemScope of the added item, passed on for fillParentMaxWidth.
            MovieDetailsItemContent(movie, details, viewModel, context)(this)
        }
    }
}
