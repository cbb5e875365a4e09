/*
 * Hosts the whole Compose UI: a dark Material theme with an orange primary and a black background
 * wraps MainAppScaffold.
 */
package com.app.filmyfly

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme(primary = Color(0xFFFF9800), background = Color.Black)) {
                // viewModel() here is scoped to the activity, so the same MainViewModel survives
                // configuration changes.
                MainAppScaffold(viewModel())
            }
        }
    }
}
