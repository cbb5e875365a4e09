/*
 * Retrofit fetches of the JSON config file and download-link file, relative to a base URL.
 */
package com.app.filmyfly.network

import retrofit2.http.GET

interface ConfigService {
    @GET("config.json")
    suspend fun getConfig(): ConfigResponse

    @GET("download.json")
    suspend fun getDownloadLink(): LinkResponse
}
