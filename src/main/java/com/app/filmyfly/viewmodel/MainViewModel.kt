/*
 * Holds the UI state of a movie browsing app and fills it from a remote API whose base URL is only
 * known after a config request made at startup. Init starts that config fetch, which builds
 * apiService and then loads the first page of latest and trending movies. Every later network call
 * (paging, search, detail, request forms) checks apiService and does nothing while it is still
 * null. The Compose state lists are shared with the UI and are refreshed by clearing and
 * re-adding. Wishlist rows live in a local database and are reloaded into wishlistMovies after
 * each change, while the profile image URI persists in SharedPreferences.
 */
package com.app.filmyfly.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.app.filmyfly.database.AppDatabase
import com.app.filmyfly.database.WishlistMovie
import com.app.filmyfly.network.ApiService
import com.app.filmyfly.network.ConfigService
import com.app.filmyfly.network.ContactRequest
import com.app.filmyfly.network.LinkResponse
import com.app.filmyfly.network.Movie
import com.app.filmyfly.network.MovieDetail
import com.app.filmyfly.network.MovieRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MainViewModel(application: Application) : AndroidViewModel(application) {
    
    private val db = AppDatabase.getDatabase(application)
    private val prefs: SharedPreferences = application.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    
    var latestMovies = mutableStateListOf<Movie>()
    var trendingMovies = mutableStateListOf<Movie>()
    var searchResults = mutableStateListOf<Movie>()
    var wishlistMovies = mutableStateListOf<WishlistMovie>()
    
    var selectedCategory = mutableStateOf("All")
    /**
     * Next page number to request: it is reset to 1 on a fresh load and advanced only after a page
     * that is not the last one.
     */
    private var currentPage = 1
    var isEndReached = mutableStateOf(false)
    var isMoreLoading = mutableStateOf(false)
    
    var selectedMovie = mutableStateOf<Movie?>(null)
    var selectedMovieDetail = mutableStateOf<MovieDetail?>(null)
    var isDetailLoading = mutableStateOf(false)
    /**
     * Stays at this default unless the config service returns a download link in
     * fetchConfigAndData.
     */
    var downloadBaseUrl = mutableStateOf("https://downloads.example/details.html")
    
    // ✅ UI States: Errors dikhane ke liye
    var isLoading = mutableStateOf(false)
    var errorMessage = mutableStateOf<String?>(null)

    private var apiService: ApiService? = null
    /**
     * Holds the pending debounced search, so each new query can cancel the one before it.
     */
    private var searchJob: Job? = null

    /**
     * Restores the URI saved by updateProfileImage when the view model is created.
     */
    var profileImageUri = mutableStateOf<String?>(prefs.getString("profile_uri", null))

    init {
        fetchConfigAndData()
        loadWishlist()
    }

    private fun fetchConfigAndData() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // If building fails, configService and config become null, and the run ends in the
                // "Server URL not found" branch rather than throwing; a system property can
                // override the config host.
                val configRetrofit = try {
                    Retrofit.Builder()
                        .baseUrl(System.getProperty("filmyfly.config.url", "https://raw.githubusercontent.com/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                } catch (e: Exception) { null }

                val configService = configRetrofit?.create(ConfigService::class.java)
                
                val config = configService?.getConfig()
                
                var dlLinkData: LinkResponse? = null
                try {
                    // A failed download-link request is ignored, so downloadBaseUrl keeps its
                    // previous value and setup carries on.
                    dlLinkData = configService?.getDownloadLink()
                    if (dlLinkData != null) {
                        downloadBaseUrl.value = dlLinkData.link
                    }
                } catch (e: Exception) { }

                val baseUrl = config?.apiUrl?.replace(Regex("/api/?$"), "/")

                if (baseUrl.isNullOrEmpty()) {
                    errorMessage.value = "Server URL not found. Please check internet."
                    // Leaving early still runs the finally block, so isLoading is cleared.
                    return@launch
                }

                val mainRetrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

                apiService = mainRetrofit.create(ApiService::class.java)
                
                // Called directly rather than through loadHomeData, so the first page loads inside
                // this same coroutine and its errors land in the same error state.
                loadHomeDataInternal()
                
            } catch (e: Exception) {
                errorMessage.value = "Setup Error: ${e.localizedMessage}"
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Starts a fresh setup run; a setup run still in progress is not cancelled.
     */
    fun retrySetup() {
        errorMessage.value = null
        fetchConfigAndData()
    }

    fun loadHomeData(category: String = "All", isNextPage: Boolean = false) {
        viewModelScope.launch {
            loadHomeDataInternal(category, isNextPage)
        }
    }

    private suspend fun loadHomeDataInternal(category: String = "All", isNextPage: Boolean = false) {
        // Agar next page mang rahe hain to main loading 'true' nahi karenge
        if (isNextPage) {
            // Blocks a second next-page request while one is in flight or after the last page, so
            // a page is never fetched twice.
            if (isMoreLoading.value || isEndReached.value) return
            isMoreLoading.value = true
        } else {
            isLoading.value = true
            currentPage = 1
            isEndReached.value = false
            selectedCategory.value = category
            latestMovies.clear() 
        }
        
        try {
            // Returning here still runs the finally block, which clears both loading flags, and
            // currentPage stays unchanged.
            if (apiService == null) return
            
            val catParam = if (category == "All") null else category
            val response = apiService!!.getMovies(page = currentPage, limit = 50, category = catParam)
            
            if (isNextPage) {
                // Drops a page of a category the user has left while it loaded.
                if (category != selectedCategory.value) return
                // Keeps only ids not already shown, because pages can overlap if the server's list
                // shifts between requests.
                val newMovies = response.movies.filter { newItem -> latestMovies.none { it.id == newItem.id } }
                latestMovies.addAll(newMovies)
            } else {
                // Cleared again so the list holds only this response, even if items were added
                // while the request was running.
                latestMovies.clear()
                latestMovies.addAll(response.movies.distinctBy { it.id })
                
                if (category == "All") {
                    try {
                        val trending = apiService!!.getTrending()
                        trendingMovies.clear()
                        trendingMovies.addAll(trending.movies)
                    } catch (e: Exception) { }
                }
            }
            
            // The server's own page count decides the end: a response with currentPage 3 and
            // totalPages 3 sets isEndReached, while page 2 of 3 moves currentPage on so the next
            // loadMore asks for the following page.
            if (response.movies.isEmpty() || (response.currentPage >= response.totalPages)) {
                isEndReached.value = true
            } else {
                currentPage++
            }
        } catch (e: Exception) {
            // General movies load fail hone par error dikhayenge
            if (!isNextPage) {
                errorMessage.value = "Load Error: ${e.localizedMessage}"
            }
        } finally {
            isLoading.value = false
            isMoreLoading.value = false
        }
    }

    fun selectCategory(category: String) {
        loadHomeData(category, isNextPage = false)
    }

    fun loadMore() {
        loadHomeData(selectedCategory.value, isNextPage = true)
    }

    fun searchMovies(query: String) {
        // An empty query clears the results at once and drops any pending search.
        if (query.isEmpty()) { searchResults.clear(); searchJob?.cancel(); return }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: a new call within 500 ms cancels this job during the delay, so only the
            // last query in a burst reaches the API.
            delay(500)
            try {
                if (apiService == null) return@launch
                val results = apiService!!.getMovies(q = query)
                searchResults.clear()
                searchResults.addAll(results.movies)
            } catch (e: Exception) { if (e !is CancellationException) searchResults.clear() }
        }
    }

    fun selectMovie(movieId: Int) {
        // Checks trending first, then latest, then search results, and takes the first match; if
        // none matches, it builds a partial Movie from the wishlist entry, with null or zero for
        // the fields a wishlist row does not store.
        var basicMovie = (trendingMovies + latestMovies + searchResults).find { it.id == movieId }
        if (basicMovie == null) {
            val wishlisted = wishlistMovies.find { it.id == movieId }
            if (wishlisted != null) basicMovie = Movie(wishlisted.id, wishlisted.title, wishlisted.category, null, null, wishlisted.thumb, null, 0, 0, null)
        }
        selectedMovie.value = basicMovie
        viewModelScope.launch {
            try {
                isDetailLoading.value = true
                selectedMovieDetail.value = null 
                if (apiService == null) return@launch
                val detail = apiService!!.getMovieDetail(movieId)
                // Stores the detail only if the user is still on this movie, so a slow response
                // cannot overwrite a movie opened after it.
                if (selectedMovie.value?.id == movieId) selectedMovieDetail.value = detail
            } catch (e: Exception) {
                errorMessage.value = "Failed to load movie: ${e.localizedMessage}"
            } finally {
                isDetailLoading.value = false
            }
        }
    }

    fun dismissMovieDetail() {
        selectedMovie.value = null
        selectedMovieDetail.value = null
    }

    fun addToWishlist(movie: WishlistMovie) {
        viewModelScope.launch {
            // If the insert fails, the coroutine returns before loadWishlist, so the list is not
            // reloaded.
            try { db.wishlistDao().insert(movie) } catch (e: Exception) { return@launch }
            loadWishlist()
        }
    }

    fun loadWishlist() {
        viewModelScope.launch {
            try {
                val list = db.wishlistDao().getAll()
                wishlistMovies.clear()
                wishlistMovies.addAll(list)
            } catch (e: Exception) { }
        }
    }

    fun toggleWishlist(movie: Movie) {
        viewModelScope.launch {
            try {
                val dao = db.wishlistDao()
                // Decides from the stored state instead of wishlistMovies, so the toggle is
                // correct even if the in-memory list is stale.
                if (dao.isWishlisted(movie.id)) {
                    dao.delete(WishlistMovie(movie.id, movie.title, movie.thumb, movie.category))
                } else {
                    dao.insert(WishlistMovie(movie.id, movie.title, movie.thumb, movie.category))
                }
            } catch (e: Exception) { return@launch }
            loadWishlist()
        }
    }

    fun removeFromWishlist(movie: WishlistMovie) {
        viewModelScope.launch {
            try { db.wishlistDao().delete(movie) } catch (e: Exception) { return@launch }
            loadWishlist()
        }
    }

    fun updateProfileImage(uri: Uri) {
        try {
            profileImageUri.value = uri.toString()
            // apply() writes in the background; the saved string is read back at startup into
            // profileImageUri.
            prefs.edit().putString("profile_uri", uri.toString()).apply()
        } catch (e: Exception) { }
    }

    suspend fun submitMovieRequest(movieName: String?, year: String?, category: String?): Boolean {
        return try {
            if (apiService == null) return false
            // The sender name and contact field are fixed values, and year and category are joined
            // into one note, e.g. "Year: 2020 | Category: Action"; a null argument appears as
            // "null".
            val response = apiService!!.requestMovie(MovieRequest("Guest User", movieName, "N/A", "Year: $year | Category: $category"))
            // Counts as success only when the response's "success" entry equals Boolean true; a
            // missing key, a null response or any exception gives false.
            response?.get("success") == true
        } catch (e: Exception) { false }
    }

    suspend fun submitContactUs(name: String?, email: String?, message: String?): Boolean {
        return try {
            if (apiService == null) return false
            val response = apiService!!.contactUs(ContactRequest(name, email, message))
            // Uses the same success check as submitMovieRequest: true only when "success" equals
            // true, otherwise false.
            response?.get("success") == true
        } catch (e: Exception) { false }
    }
}
