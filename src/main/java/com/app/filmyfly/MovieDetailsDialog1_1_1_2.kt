package com.app.filmyfly

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.app.filmyfly.network.Movie
import com.app.filmyfly.network.MovieDetail
import com.app.filmyfly.viewmodel.MainViewModel

internal class MovieDetailsDialog1_1_1_2(
    private val movie: Movie,
    private val details: MovieDetail,
    private val viewModel: MainViewModel,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // All detail content goes into one lazy item, so it is composed as a single block rather
        // than per section.
        lazyColumn.item {
            MovieDetailsDialog1_1_1_2_1(movie, details, viewModel, context)(this)
        }
    }
}
