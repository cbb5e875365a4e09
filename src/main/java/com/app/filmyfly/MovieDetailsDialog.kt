/*
 * Shows the selected movie in a near-full-screen dialog. The title and actions appear as soon as
 * selectedMovie is set, the body waits on selectedMovieDetail, and a spinner follows
 * isDetailLoading, so each of these three can show on its own. Share, wishlist and close each get
 * their own callable, and the wishlist one is rebuilt with a fresh isWishlisted on every
 * recomposition.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.app.filmyfly.ui.theme.sora
import com.app.filmyfly.viewmodel.MainViewModel

@Composable
fun MovieDetailsDialog(viewModel: MainViewModel, onDismiss: () -> Unit) {
    // Composing nothing when no movie is selected is what keeps the dialog hidden, since
    // MainAppScaffold composes it unconditionally.
    val movie = viewModel.selectedMovie.value ?: return
    val context = LocalContext.current
    val isWishlisted = viewModel.wishlistMovies.any { it.id == movie.id }
    // Turning off the platform default width lets the Surface take 95% of the width and 90% of the
    // height.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth(0.95f).fillMaxHeight(0.9f), RoundedCornerShape(16.dp), Color(0xFF1A1A1A)) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f gives the title the space left after the three icons, which pushes
                    // the icons to the end.
                    Text(
                        movie.title, Modifier.weight(1f),
                        color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = sora
                    )
                    IconButton(onClick = ShareMovieAction(viewModel, movie, context)) {
                        Icon(Icons.Default.Share, contentDescription = "Share", tint = Color.White)
                    }
                    // WishlistButtonClick captures isWishlisted as of this composition; once the
                    // wishlist changes, recomposition builds a new one with the new value.
                    IconButton(onClick = WishlistButtonClick(isWishlisted, viewModel, movie)) {
                        WishlistIconContent(isWishlisted)()
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
                    }
                }
                LazyColumn {
                    viewModel.selectedMovieDetail.value?.let { MovieDetailsListContent(movie, it, viewModel, context)(this) }
                    if (viewModel.isDetailLoading.value) item { CircularProgressIndicator(Modifier.padding(24.dp)) }
                }
            }
        }
    }
}
