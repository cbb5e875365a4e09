/*
 * Wraps a trending movie list read from the JSON movies key.
 */
package com.app.filmyfly.network

data class TrendingResponse(val movies: List<Movie>)
