/*
 * Puts a menu icon button in a top bar row; tapping it sets the shared showBottomSheet state to
 * true through ShowBottomSheetAction.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class TopBarActionContent(
    private val showBottomSheet: MutableState<Boolean>
) {
    @Composable
    fun RowScope.Content() {
        // remember keeps one action object across recompositions, so IconButton gets the same
        // onClick instance each time.
        val onClick = remember { ShowBottomSheetAction(showBottomSheet) }
        IconButton(
            onClick = onClick,
            content = { Icon(imageVector = Icons.Default.Menu, contentDescription = null) }
        )
    }
}
