/*
 * Fills a button row with either a small black progress spinner or the bold "SUBMIT REQUEST"
 * label, depending on the shared submitting flag. The flag is read during composition, so when
 * another component such as the submit click handler flips it, this content recomposes and swaps
 * between the two states.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.filmyfly.ui.theme.Sora

@Composable
internal fun RowScope.SubmitButtonContent(
    isSubmitting: MutableState<Boolean>
) {
    if (isSubmitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.Black,
            strokeWidth = 2.dp
        )
    } else {
        Text("SUBMIT REQUEST", fontWeight = FontWeight.ExtraBold, fontFamily = Sora, letterSpacing = 1.sp)
    }
}
