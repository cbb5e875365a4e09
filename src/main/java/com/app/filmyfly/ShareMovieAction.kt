/*
 * Shares a movie as plain text through ACTION_SEND, as a message holding the title and a link
 * built the same way as the download link.
 */
package com.app.filmyfly

import android.content.Context
import android.content.Intent
import com.app.filmyfly.network.Movie
import com.app.filmyfly.viewmodel.MainViewModel

internal class ShareMovieAction(
    private val viewModel: MainViewModel,
    private val movie: Movie,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The link is the base URL with the movie id as a query, e.g. id 42 gives "<base>?id=42".
        val shareUrl = "${viewModel.downloadBaseUrl.value}?id=${movie.id}"
        // The title and the link sit on separate lines with a blank line between them, forming the
        // message body in EXTRA_TEXT.
        val shareText = "Check out ${movie.title} on FilmyFly! 🚀\n\nDownload here: $shareUrl"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        // The chooser lets the user pick the target app every time.
        context.startActivity(Intent.createChooser(sendIntent, "Share via"))
    }
}
