/*
 * Lays out the details body inside one lazy item. Every shown field comes from a MovieDetail, and
 * only the download link uses the list's Movie, for its id.
 */
package com.app.filmyfly

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.filmyfly.network.Movie
import com.app.filmyfly.network.MovieDetail
import com.app.filmyfly.ui.theme.poppins
import com.app.filmyfly.viewmodel.MainViewModel

/**
 * The body of the details dialog: picture, description, facts, the qualities that have a link, and
 * the download button.
 */
internal class MovieDetailsItemContent(
    private val movie: Movie,
    private val details: MovieDetail,
    private val viewModel: MainViewModel,
    private val context: Context
) {
    /**
     * Takes the LazyItemScope so the column can use fillParentMaxWidth and match the width of the
     * dialog's list.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(with(item) { Modifier.fillParentMaxWidth() }, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Prefers the screenshot and falls back to the thumb; if both are null, Poster shows
            // its fallback block.
            Poster(details.screenshot ?: details.thumb, Modifier.fillMaxWidth().height(180.dp))
            details.description?.let { Text(it, color = Color.LightGray, fontFamily = poppins) }
            // Fact lines with a null value are skipped, but an empty string still prints: a genre
            // of "" shows as "Genre: ".
            listOf(
                "Genre" to details.genre,
                "Language" to details.language,
                "Duration" to details.duration,
                "Size" to details.size,
                "Release date" to details.releaseDate,
                "Cast & crew" to details.personnel
            ).forEach { (label, value) ->
                if (value != null) Text("$label: $value", color = Color.White, fontFamily = poppins)
            }
            // A quality shows only when its link is non-empty, and a missing size prints as "?"; a
            // 720p link with no size gives "720p • ?". These links are only displayed, never
            // opened here.
            listOf(
                Triple("480p", details.q480Link, details.q480Size),
                Triple("720p", details.q720Link, details.q720Size),
                Triple("1080p", details.q1080Link, details.q1080Size),
                Triple("4K", details.q4kLink, details.q4kSize)
            ).forEach { (quality, link, size) ->
                if (!link.isNullOrEmpty()) Text("$quality • ${size ?: "?"}", color = Color(0xFFFF9800), fontWeight = FontWeight.Bold)
            }
            // Download always uses the base URL plus the movie id, whichever qualities are listed.
            Button(onClick = DownloadMovieAction(viewModel, movie, context), modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Icon(Icons.Default.Download, contentDescription = null)
                Text("Download", Modifier.padding(start = 8.dp))
            }
        }
    }
}
