/*
 * A callable that sets the shared bottom-sheet flag to true; it never clears it.
 */
package com.app.filmyfly

import androidx.compose.runtime.MutableState

internal class ShowBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = true
    }
}
