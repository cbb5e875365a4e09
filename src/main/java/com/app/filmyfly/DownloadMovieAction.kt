/*
 * Opens a movie's download link from the details dialog's button. The link is the view model's
 * current base URL plus the movie id, handed to the system as a view intent from the given
 * context.
 */
package com.app.filmyfly

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.filmyfly.network.Movie
import com.app.filmyfly.viewmodel.MainViewModel

internal class DownloadMovieAction(
    private val viewModel: MainViewModel,
    private val movie: Movie,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Same link shape as the share text. ACTION_VIEW hands it to whichever app handles the
        // URL.
        val url = "${viewModel.downloadBaseUrl.value}?id=${movie.id}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
