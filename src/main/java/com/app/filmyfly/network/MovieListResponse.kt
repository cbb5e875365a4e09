/*
 * Carries one page of a movie list, with Gson mapping total_pages and current_page for paging.
 */
package com.app.filmyfly.network

import com.google.gson.annotations.SerializedName

data class MovieListResponse(
    val movies: List<Movie>,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("current_page") val currentPage: Int
)
