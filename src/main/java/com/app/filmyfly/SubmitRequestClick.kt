/*
 * A click handler that checks the request form, then submits it through the view model on the
 * supplied coroutine scope. It sets isSubmitting around the suspended call so the button can show
 * progress, and reports the result with a toast. It calls onDismiss only after a successful
 * submission.
 */
package com.app.filmyfly

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.app.filmyfly.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitRequestClick(
    private val context: Context,
    private val scope: CoroutineScope,
    private val movieName: MutableState<String>,
    private val category: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val onDismiss: () -> Unit,
    private val year: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Only the movie name and category are required; an empty year still passes this check and
        // is sent as is.
        if (movieName.value.isNotEmpty() && category.value.isNotEmpty()) {
            isSubmitting.value = true
            scope.launch {
                val success = viewModel.submitMovieRequest(
                    movieName.value,
                    year.value,
                    category.value
                )

                // The flag is cleared before either branch runs, so the button goes back to its
                // label after both success and failure.
                isSubmitting.value = false

                if (success) {
                    Toast.makeText(context, "Request Submitted Successfully!", Toast.LENGTH_LONG).show()
                    onDismiss()
                } else {
                    Toast.makeText(context, "Failed to submit. Try again.", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(context, "Please fill required fields", Toast.LENGTH_SHORT).show()
        }
    }
}
