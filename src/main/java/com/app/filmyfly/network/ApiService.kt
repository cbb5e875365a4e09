/*
 * Retrofit calls to the movie API: a paged and filterable list, trending, one movie's details, and
 * two form posts whose replies are read as a loose map.
 */
package com.app.filmyfly.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Retrofit leaves a null category or q out of the URL, so both null gives the unfiltered list.
     */
    @GET("api/movies")
    suspend fun getMovies(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("category") category: String? = null,
        @Query("q") q: String? = null
    ): MovieListResponse

    @GET("api/trending")
    suspend fun getTrending(): TrendingResponse

    @GET("api/movies/{id}")
    suspend fun getMovieDetail(@Path("id") id: Int): MovieDetail

    @POST("api/request")
    suspend fun requestMovie(@Body request: MovieRequest): Map<String, Any>?

    @POST("api/contact")
    suspend fun contactUs(@Body request: ContactRequest): Map<String, Any>?
}
