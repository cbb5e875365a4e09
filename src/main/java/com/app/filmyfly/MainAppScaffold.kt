/*
 * Builds the app shell: a top bar, a four-tab bottom bar, and a body that shows either an error
 * with Retry or the selected tab. It also keeps UI-only state for the top-bar sheet and the two
 * forms. Tapping a sheet option stores that option in openForm and hides the sheet, and openForm
 * then decides which form dialog is composed. The movie details dialog sits over every tab and
 * follows the view model's selection.
 */
package com.app.filmyfly

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.filmyfly.ui.theme.sora
import com.app.filmyfly.viewmodel.MainViewModel

private const val REQUEST_MOVIE = "Request a movie"
private const val CONTACT_US = "Contact us"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainAppScaffold(viewModel: MainViewModel) {
    // Order matters: index i of items and icons is tab i, and the when below maps 0, 1 and 2 to
    // Home, Search and Wishlist, and any other value to Profile.
    val items = listOf("Home", "Search", "Wishlist", "Profile")
    val icons = listOf(Icons.Default.Home, Icons.Default.Explore, Icons.Default.Favorite, Icons.Default.Person)
    // Saveable, so the chosen tab survives rotation; the sheet flag and the open form use plain
    // remember and reset.
    val selectedItem = rememberSaveable { mutableStateOf(0) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val openForm = remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name), fontFamily = sora, fontWeight = FontWeight.Bold) },
                actions = { with(TopBarActionContent(showBottomSheet)) { Content() } }
            )
        },
        bottomBar = { NavigationBar { NavigationBarContent(items, selectedItem, icons)(this) } }
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            val error = viewModel.errorMessage.value
            // A non-null error replaces the tab content entirely, and the tabs show again only
            // once errorMessage is null.
            if (error != null) {
                Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error, color = Color.White)
                    Button(onClick = RetrySetupAction(viewModel), modifier = Modifier.padding(top = 16.dp)) { Text("Retry") }
                }
            } else when (selectedItem.value) {
                0 -> HomeScreen(viewModel)
                1 -> SearchScreen(viewModel)
                2 -> WishlistScreen(viewModel)
                else -> ProfileScreen(viewModel)
            }
            // Shows only while a movie is selected.
            MovieDetailsDialog(viewModel, DismissMovieDetailAction(viewModel))
        }

        if (showBottomSheet.value) {
            val closeSheet = HideBottomSheetAction(showBottomSheet)
            // The option is stored before the sheet closes. Because the forms are composed outside
            // this block, the chosen dialog stays open after the sheet goes away.
            ModalBottomSheet(onDismissRequest = closeSheet) {
                listOf(REQUEST_MOVIE, CONTACT_US).forEach { option ->
                    Text(
                        option,
                        Modifier.fillMaxWidth().clickable { openForm.value = option; closeSheet() }.padding(20.dp),
                        color = Color.White
                    )
                }
            }
        }
        val closeForm = { openForm.value = null }
        // openForm holds one of the two option labels or null. Null matches no branch, so no form
        // is drawn, and closeForm sets it back to null.
        when (openForm.value) {
            REQUEST_MOVIE -> MovieRequestDialog(viewModel, closeForm)
            CONTACT_US -> ContactUsDialog(viewModel, closeForm)
        }
    }
}
