/*
 * Renders each category string as a full-width clickable white row, with thin dividers between
 * rows. Tapping a row writes that option into the caller's shared category state and sets the
 * expanded flag to false, so whoever owns both states sees the choice and can hide the dropdown.
 */
package com.app.filmyfly

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.app.filmyfly.ui.theme.Poppins

@Composable
fun ColumnScope.CategoryOptionsColumn(
    categories: List<String>,
    category: MutableState<String>,
    expanded: MutableState<Boolean>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click lambda for each row is remembered keyed by its option string, so recomposition
        // reuses it unless that row's text changes.
        categories.forEach { selectionOption ->
            Text(
                text = selectionOption,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(selectionOption) {
                            {
                                // Pick this category and close the dropdown
                                category.value = selectionOption
                                expanded.value = false
                            }
                        }
                    )
                    .padding(16.dp),
                color = Color.White,
                fontFamily = Poppins
            )
            // The divider check compares values, not positions: for ["A","B","A"] the first "A"
            // equals last() and gets no divider either, and an empty list never reaches last().
            if (selectionOption != categories.last()) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp), thickness = 0.5.dp, color = Color.DarkGray)
            }
        }
    }
}
