/*
 * Renders one row of a lazy list from a list of movie groups. It places the movies of the group at
 * the given index side by side in equal-width cells with 12 dp gaps, then adds a 12 dp vertical
 * gap.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.app.filmyfly.network.Movie
import com.app.filmyfly.viewmodel.MainViewModel

class HomeItemRow(
    private val items: List<List<Movie>>,
    private val viewModel: MainViewModel
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must be below items.size, or this lookup throws.
        val pair = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            pair.forEach { movie ->
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    MovieCard(movie, viewModel, false)
                }
            }
            // A lone movie still takes only half of the row
            if (pair.size == 1) Spacer(Modifier.weight(1f))
        }
        // This sits outside the Row, so it separates consecutive rows.
        Spacer(Modifier.height(12.dp))
    }
}
