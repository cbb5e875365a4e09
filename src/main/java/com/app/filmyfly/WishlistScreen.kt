/*
 * Lists stored wishlist entries, each as a row with a poster, title, category and a delete button.
 * Tapping a row selects the movie by id, the same call MovieCard makes, and removal passes the
 * stored entry itself to the view model.
 */
package com.app.filmyfly

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.filmyfly.ui.theme.poppins
import com.app.filmyfly.viewmodel.MainViewModel

@Composable
fun WishlistScreen(viewModel: MainViewModel) {
    // An empty wishlist shows only a message and returns before the list is built.
    if (viewModel.wishlistMovies.isEmpty()) {
        Text("Your wishlist is empty", Modifier.padding(24.dp), color = Color.Gray, fontFamily = poppins)
        return
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Keys are ids, so rows keep their identity when one is removed. Ids must be unique, since
        // LazyColumn rejects duplicate keys.
        items(viewModel.wishlistMovies, key = { it.id }) { movie ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.selectMovie(movie.id) }, verticalAlignment = Alignment.CenterVertically) {
                // A fixed 60 by 90dp poster, which Poster crops to fill.
                Poster(movie.thumb, Modifier.size(60.dp, 90.dp))
                Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(movie.title, color = Color.White, fontFamily = poppins)
                    Text(movie.category, color = Color.Gray, fontSize = 12.sp, fontFamily = poppins)
                }
                // Removal goes straight to the view model with the stored entry, without the id
                // lookup that WishlistButtonClick needs.
                IconButton(onClick = { viewModel.removeFromWishlist(movie) }) {
                    Icon(Icons.Default.Delete, contentDescription = "Remove", tint = Color.Gray)
                }
            }
        }
    }
}
