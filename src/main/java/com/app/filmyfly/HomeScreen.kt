/*
 * Draws the home feed and the movie tiles it is built from. HomeScreen stacks one header item,
 * then the latest movies paired two per row, then a spinner while more load; reaching the last row
 * asks the view model for the next page. MovieCard, which TrendingMovieItem also uses, reads
 * wishlist state from the view model and sends taps to selectMovie or ToggleWishlistAction, and
 * Poster draws every image.
 */
package com.app.filmyfly

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.app.filmyfly.network.Movie
import com.app.filmyfly.ui.theme.poppins
import com.app.filmyfly.viewmodel.MainViewModel

// No call fetches the categories, so the app holds them; the stub server's data uses the same names.
val categories = listOf("Bollywood", "Hollywood", "South", "Web Series")

@Composable
fun HomeScreen(viewModel: MainViewModel) {
    // Pairs movies for a two-column grid: 5 movies give rows of 2, 2 and 1, so lastIndex is 2.
    val rows = viewModel.latestMovies.chunked(2)
    val homeItemRow = HomeItemRow(rows, viewModel)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 12.dp)) {
        item { HomeScreenItemContent(viewModel) }
        items(rows.size) { index ->
            with(homeItemRow) { Content(index) }
            // Waits for the first page's load to finish, so the next page is asked for only once the page count moved on.
            if (index == rows.lastIndex && !viewModel.isEndReached.value && !viewModel.isLoading.value) {
                // Keyed on the list size, so it runs once per size. With 20 movies it fires from
                // row 9, and it fires again only after the list grows and a new last row composes.
                LaunchedEffect(viewModel.latestMovies.size) { viewModel.loadMore() }
            }
        }
        if (viewModel.isMoreLoading.value) {
            item { CircularProgressIndicator(Modifier.padding(16.dp)) }
        }
    }
}

@Composable
fun CategorySlider(viewModel: MainViewModel) {
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        (listOf("All") + categories).forEach { category ->
            FilterChip(
                selected = viewModel.selectedCategory.value == category,
                onClick = { viewModel.selectCategory(category) },
                label = { Text(category, fontFamily = poppins) }
            )
        }
    }
}

@Composable
fun TrendingMovieItem(movie: Movie) {
    // viewModel() resolves from the nearest ViewModelStoreOwner, so under the activity it returns
    // the same MainViewModel that MainActivity passes down.
    MovieCard(movie, viewModel(), true)
}

/**
 * fixedWidth gives the card its own width, for horizontal rows; otherwise it fills its cell.
 */
@Composable
fun MovieCard(movie: Movie, viewModel: MainViewModel, fixedWidth: Boolean) {
    // Matched by id, so the heart shows filled for any wishlist entry that has this movie's id.
    val isWishlisted = viewModel.wishlistMovies.any { it.id == movie.id }
    Column(
        (if (fixedWidth) Modifier.width(130.dp) else Modifier.fillMaxWidth())
            .clickable { viewModel.selectMovie(movie.id) }
    ) {
        Box {
            // Fixed-width cards get a 180dp poster, and grid cells get a 220dp one.
            Poster(movie.thumb, Modifier.fillMaxWidth().height(if (fixedWidth) 180.dp else 220.dp))
            // The button takes its own clicks, so tapping the heart toggles the wishlist without
            // also selecting the movie through the Column's clickable.
            IconButton(onClick = ToggleWishlistAction(viewModel, movie), modifier = Modifier.align(Alignment.TopEnd)) {
                WishlistIconContent(isWishlisted)()
            }
        }
        Text(movie.title, color = Color.White, fontFamily = poppins, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(movie.category, color = Color.Gray, fontSize = 12.sp, fontFamily = poppins)
    }
}

/**
 * A poster loaded by Coil; a missing or failed one shows as a plain dark block.
 */
@Composable
fun Poster(url: String?, modifier: Modifier) {
    // One painter fills the loading, error and null-url slots, so all three look identical.
    val placeholder = ColorPainter(Color.DarkGray)
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop
    )
}
