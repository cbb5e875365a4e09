/*
 * A callable that writes its fixed index into the shared selection state when run.
 */
package com.app.filmyfly

import androidx.compose.runtime.MutableState

internal class SelectItemAction(
    private val index: Int,
    private val selectedItem: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = index
    }
}
