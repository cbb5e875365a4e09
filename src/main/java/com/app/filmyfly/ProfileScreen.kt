/*
 * Lets the user pick a profile picture and shows the current one. The system content picker
 * returns a uri that goes to the view model, and the screen redraws from profileImageUri. The
 * picture shown therefore always comes from view model state, not from the picker result.
 */
package com.app.filmyfly

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.filmyfly.viewmodel.MainViewModel

@Composable
fun ProfileScreen(viewModel: MainViewModel) {
    // GetContent hands back null when the user backs out, so a cancel leaves the current picture
    // unchanged.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.updateProfileImage(uri)
    }
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Shared by both branches, so the photo and the placeholder are the same 120dp circle. The
        // background is added after the clip, so the gray fill is circular too.
        val pictureModifier = Modifier.size(120.dp).clip(CircleShape)
        val uri = viewModel.profileImageUri.value
        if (uri != null) {
            AsyncImage(uri, contentDescription = "Profile picture", modifier = pictureModifier, contentScale = ContentScale.Crop)
        } else {
            Icon(Icons.Default.Person, "No profile picture", pictureModifier.background(Color.DarkGray), tint = Color.White)
        }
        Button(onClick = { picker.launch("image/*") }, modifier = Modifier.padding(top = 16.dp)) { Text("Choose picture") }
    }
}
