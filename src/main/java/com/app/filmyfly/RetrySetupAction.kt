/*
 * Function object for the Retry button that MainAppScaffold shows when the view model reports an
 * error message.
 */
package com.app.filmyfly

import com.app.filmyfly.viewmodel.MainViewModel

internal class RetrySetupAction(
    private val viewModel: MainViewModel
) : () -> Unit {
    /**
     * Each call asks the view model to run setup again.
     */
    override fun invoke() = viewModel.retrySetup()
}
