/*
 * Holds the fields of a movie request, where only movie_name may be null.
 */
package com.app.filmyfly.network

data class MovieRequest(
    val name: String,
    val movie_name: String?,
    val email: String,
    val message: String
)
