/*
 * Shows the tab's item text at 10 sp in the sora font family.
 */
package com.app.filmyfly

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.app.filmyfly.ui.theme.sora

internal class TabLabel(
    private val item: String
) {
    @Composable
    fun Content() {
        Text(
            text = item,
            fontSize = 10.sp,
            fontFamily = sora
        )
    }
}
