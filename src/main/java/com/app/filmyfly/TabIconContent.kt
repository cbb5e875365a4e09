/*
 * Shows icons[index] with item as its content description; an index outside the list throws.
 */
package com.app.filmyfly

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class TabIconContent(
    private val icons: List<ImageVector>,
    private val index: Int,
    private val item: String
) {
    @Composable
    fun Content() {
        Icon(imageVector = icons[index], contentDescription = item)
    }
}
