/*
 * Renders the heart used by both MovieCard and the details dialog, so one flag decides its look in
 * both places.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shows a filled red heart when wishlisted, otherwise an outlined white heart at 60% alpha, both
 * at 20dp.
 */
internal class WishlistIconContent(
    private val isWishlisted: Boolean
) {
    @Composable
    operator fun invoke() {
        // contentDescription stays "Wishlist" in both states, so screen readers hear the same
        // label either way.
        Icon(
            if (isWishlisted) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
            contentDescription = "Wishlist",
            modifier = Modifier.size(20.dp),
            tint = if (isWishlisted) Color.Red else Color.White.copy(alpha = 0.6f)
        )
    }
}
