/*
 * Runs a live search. Every edit to the field calls searchMovies with the full text, so typing
 * "abc" calls it with "a", "ab" and "abc". Results come back through searchResults and are shown
 * two per row, like the home feed.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.filmyfly.viewmodel.MainViewModel

@Composable
fun SearchScreen(viewModel: MainViewModel) {
    // The query lives only in this composition and starts empty each time the tab is shown, while
    // the results are held by the view model.
    var query by remember { mutableStateOf("") }
    val rows = viewModel.searchResults.chunked(2)
    val homeItemRow = HomeItemRow(rows, viewModel)
    Column(Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.searchMovies(it) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            placeholder = { Text("Search movies") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true
        )
        LazyColumn(Modifier.fillMaxSize()) {
            // Unlike HomeScreen there is no paging: only the rows already in searchResults are
            // drawn.
            items(rows.size) { index -> with(homeItemRow) { Content(index) } }
        }
    }
}
