/*
 * Fills the bottom NavigationBar with tabs driven by one shared index. Each tab writes its index
 * into selectedItem on click, and every tab rereads that state to decide how it looks when
 * selected. One write therefore recomposes the whole bar with the new highlight.
 */
package com.app.filmyfly

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Draws one navigation bar item per entry of items. icons must have at least as many entries as
 * items, because icons[index] is read for every index.
 */
internal class NavigationBarContent(
    private val items: List<String>,
    private val selectedItem: MutableState<Int>,
    private val icons: List<ImageVector>
) {
    /**
     * Takes the NavigationBar's RowScope explicitly because NavigationBarItem is an extension on
     * RowScope.
     */
    @Composable
    operator fun invoke(navigationBar: RowScope) {
        // The position in items is both the selection value and the icons lookup, so items and
        // icons are paired by order.
        items.forEachIndexed { index, item ->
            val isSelected = selectedItem.value == index

            // The explicit tint on Icon below takes precedence over these icon colors. Only the
            // indicator color comes from here.
            val navigationBarItemColors = NavigationBarItemDefaults.colors(
                selectedIconColor = Color.White,
                indicatorColor = Color.DarkGray,
                unselectedIconColor = Color.Gray
            )

            // Click handler is cached per item index
            val selectAction = remember(index) { { selectedItem.value = index } }

            // Inside the icon, the size animates between 24dp and 28dp on selection. Selected
            // icons are tinted orange, an unselected Explore icon keeps orange at 70% alpha, and
            // the rest turn gray. The Explore check compares the vector, so it follows the icon
            // rather than the tab position.
            navigationBar.NavigationBarItem(
                selected = isSelected,
                onClick = selectAction,
                icon = {
                    val iconSize by animateDpAsState(
                        targetValue = if (isSelected) 28.dp else 24.dp,
                        label = "iconSize"
                    )

                    Icon(
                        imageVector = icons[index],
                        contentDescription = item,
                        modifier = Modifier.size(iconSize),
                        tint = if (isSelected) Color(0xFFFF9800) else if (icons[index] == Icons.Default.Explore) Color(
                            0xFFFF9800
                        ).copy(alpha = 0.7f) else Color.Gray
                    )
                },
                label = { Text(text = item) },
                colors = navigationBarItemColors
            )
        }
    }
}
