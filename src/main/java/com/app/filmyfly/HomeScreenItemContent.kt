/*
 * Draws the home screen's header content inside a lazy list item, reading loading and
 * trending-movie state from MainViewModel. The loading flag and the trending list together pick
 * one of three displays for the trending row. A fixed "Latest Releases" heading and CategorySlider
 * come next, separated and followed by spacers. Any change to that view-model state is reflected
 * only through what this function reads when it runs.
 */
package com.app.filmyfly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.filmyfly.ui.theme.poppins
import com.app.filmyfly.ui.theme.sora
import com.app.filmyfly.viewmodel.MainViewModel

// Header item of the home screen list: trending row followed by the latest releases slider
@Composable
fun LazyItemScope.HomeScreenItemContent(viewModel: MainViewModel) {
    // Trending Movies Section
    Text(
        text = "Trending Movies",
        modifier = Modifier.padding(vertical = 12.dp),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sora
    )

    // This branch shows an empty row only while loading with no movies yet. Once movies exist,
    // they are listed even during a reload. For example, isLoading true with 5 movies falls
    // through to the last branch.
    if (viewModel.isLoading.value && viewModel.trendingMovies.isEmpty()) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
        }
    } else if (viewModel.trendingMovies.isEmpty()) {
        // Reached when not loading and the list is empty, giving a fixed 180dp message area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "No trending movies found",
                color = Color.Gray,
                fontSize = 14.sp,
                fontFamily = poppins
            )
        }
    } else {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are added by index with no key, so each row is identified by its position.
            items(viewModel.trendingMovies.size) { index ->
                TrendingMovieItem(viewModel.trendingMovies[index])
            }
        }
    }

    Spacer(modifier = Modifier.height(24.dp))

    // Latest Releases Section (Category Slider)
    Text(
        text = "Latest Releases",
        modifier = Modifier.padding(top = 12.dp),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sora
    )

    // The slider gets the whole view model rather than a list.
    CategorySlider(viewModel)

    Spacer(modifier = Modifier.height(16.dp))
}
