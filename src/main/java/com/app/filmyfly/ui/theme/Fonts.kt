/*
 * These aliases hold the same FontFamily objects as the capitalised names, not copies.
 */
package com.app.filmyfly.ui.theme

// Lower-case names for the same families; kept apart from Type.kt because each pair shares a JVM getter name.
val poppins = Poppins
val sora = Sora
