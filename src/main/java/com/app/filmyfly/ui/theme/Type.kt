/*
 * The app's two font families, each built from one bundled font resource.
 */
package com.app.filmyfly.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.app.filmyfly.R

val Poppins = FontFamily(Font(R.font.poppins))
val Sora = FontFamily(Font(R.font.sora))
