/*
 * Gson shape of one movie in API replies; the key release_date fills releaseDate, and most text
 * fields may be null.
 */
package com.app.filmyfly.network

import com.google.gson.annotations.SerializedName

data class Movie(
    val id: Int,
    val title: String,
    val category: String,
    val description: String?,
    val genre: String?,
    val thumb: String?,
    val language: String?,
    val views: Int,
    val downloads: Int,
    @SerializedName("release_date") val releaseDate: String?
)
