/*
 * Clears the sheet flag. MainAppScaffold uses it as the sheet's onDismissRequest and again after
 * an option tap.
 */
package com.app.filmyfly

import androidx.compose.runtime.MutableState

internal class HideBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Hides the bottom sheet by clearing the shared flag.
        showBottomSheet.value = false
    }
}
