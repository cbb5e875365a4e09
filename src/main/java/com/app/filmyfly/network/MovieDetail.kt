/*
 * Holds one movie's full details as parsed by Gson, with the snake_case JSON keys such as
 * release_date and the quality_*_link/size pairs mapped to camelCase properties through
 * SerializedName.
 */
package com.app.filmyfly.network

import com.google.gson.annotations.SerializedName

/**
 * Each download quality is a link and size pair, and a quality missing from the JSON leaves both
 * nullable properties null, so check them before use.
 */
data class MovieDetail(
    val id: Int,
    val title: String,
    val description: String?,
    val thumb: String?,
    val screenshot: String?,
    val size: String?,
    val duration: String?,
    val language: String?,
    val genre: String?,
    @SerializedName("release_date") val releaseDate: String?,
    val personnel: String?,
    @SerializedName("quality_480_link") val q480Link: String?,
    @SerializedName("quality_480_size") val q480Size: String?,
    @SerializedName("quality_720_link") val q720Link: String?,
    @SerializedName("quality_720_size") val q720Size: String?,
    @SerializedName("quality_1080_link") val q1080Link: String?,
    @SerializedName("quality_1080_size") val q1080Size: String?,
    @SerializedName("quality_4k_link") val q4kLink: String?,
    @SerializedName("quality_4k_size") val q4kSize: String?
)
