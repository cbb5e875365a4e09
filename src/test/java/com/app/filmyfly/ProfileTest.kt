/*
 * Robolectric test of the profile picture. Picking one sends a get-content request for images, and
 * the returned picture then shows. It is still shown, and the view model still holds the same URI,
 * after the activity is closed and launched again.
 */
package com.app.filmyfly

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private fun openProfile() = app.launch().also { rule.onNodeWithText("Profile").performClick() }

    @Test
    fun pickedPictureShowsAndIsKeptAcrossRestarts() {
        val first = openProfile()
        rule.onNodeWithContentDescription("No profile picture").assertExists()
        rule.onNodeWithText("Choose picture").performClick()
        val picture = Uri.parse("content://media/picker/0/42")
        first.onActivity {
            // Robolectric records the picker launch instead of opening anything; receiveResult
            // hands the chosen URI back as if the user had picked it.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT to "image/*", request.intent.action to request.intent.type)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture))
        }
        rule.onNodeWithContentDescription("Profile picture").assertExists()
        // Closing destroys this activity and its view model, so the second launch must read the
        // picture back from something that outlived both.
        first.close()

        val second = openProfile()
        rule.onNodeWithContentDescription("Profile picture").assertExists()
        assertEquals(picture.toString(), second.viewModel().profileImageUri.value)
    }
}
