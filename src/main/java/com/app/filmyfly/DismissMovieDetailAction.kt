/*
 * Wraps dismissMovieDetail as a plain () -> Unit, so MainAppScaffold can pass it as the details
 * dialog's onDismiss.
 */
package com.app.filmyfly

import com.app.filmyfly.viewmodel.MainViewModel

internal class DismissMovieDetailAction(
    private val viewModel: MainViewModel
) : () -> Unit {
    /**
     * Each call closes the movie detail through the view model.
     */
    override fun invoke() = viewModel.dismissMovieDetail()
}
