/*
 * Runs the app rather than checking it. It launches against the StubServer on a fixed phone-sized
 * screen and dumps what the home screen shows. Native graphics mode lets the window be drawn into
 * a real bitmap.
 */
package com.app.filmyfly

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app against the stub server, prints the texts on the home screen and writes target/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val scenario = app.launch()
        // The first movie in the stub's file showing up is taken as the sign that home data
        // arrived.
        rule.waitForText(app.server.movies[0]["title"].asString)
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        println("Home screen texts:")
        texts.flatMap { it.config[SemanticsProperties.Text] }.forEach { println("  " + it.text) }
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The target folder must already exist, or opening the output stream throws.
            File("target/home.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("Screen written to target/home.png")
    }
}
