// Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the calls of ConfigService and ApiService from stubs/movies.json. The tests and the
// start command run it in-process and point the app's config URL setting at it.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StubServer(var port: Int = 0) {
    val movies: MutableList<JsonObject> =
        JsonParser.parseString(File("stubs/movies.json").readText()).asJsonArray.map { it.asJsonObject }.toMutableList()
    /** Accepted posts, as path and body. */
    val received = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    /** The query of each movie list call, in order. */
    val listQueries = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null
    private val gson = Gson()

    val url get() = "http://127.0.0.1:$port/"

    fun start() = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
            port = address.port
        }
    }

    fun stop() = server?.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty()
        val params = query.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body) = when {
            path == "/config.json" -> 200 to mapOf("apiUrl" to "${url}api")
            path == "/download.json" -> 200 to mapOf("link" to "${url}details.html")
            path == "/api/movies" -> { listQueries += query; 200 to page(params) }
            path == "/api/trending" -> 200 to mapOf("movies" to movies.sortedByDescending { it["views"].asInt }.take(TRENDING))
            path.startsWith("/api/movies/") -> movies.find { it["id"].asString == path.substringAfterLast('/') }
                ?.let { 200 to it } ?: (404 to mapOf("error" to "Movie not found"))
            path == "/api/request" -> 200 to accept(exchange, "name", "movie_name")
            path == "/api/contact" -> 200 to accept(exchange, "name", "email", "message")
            else -> 404 to mapOf("error" to "Not found")
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun page(params: Map<String, String>): Map<String, Any> {
        val category = params["category"]
        val q = params["q"]
        val found = movies.filter {
            (category == null || it["category"].asString.equals(category, ignoreCase = true)) &&
                (q == null || it["title"].asString.contains(q, ignoreCase = true))
        }
        val limit = (params["limit"]?.toIntOrNull() ?: PAGE_CAP).coerceIn(1, PAGE_CAP)
        val page = (params["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf(
            "movies" to found.drop((page - 1) * limit).take(limit),
            "total_pages" to maxOf(1, (found.size + limit - 1) / limit),
            "current_page" to page
        )
    }

    /** Keeps a post whose required fields are filled, and says whether it was. */
    private fun accept(exchange: HttpExchange, vararg required: String): Map<String, Any> {
        val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        val ok = required.all { body[it]?.takeUnless { v -> v.isJsonNull }?.asString?.isNotBlank() == true }
        if (ok) received += exchange.requestURI.path to body
        return mapOf("success" to ok)
    }

    companion object {
        const val PAGE_CAP = 5
        const val TRENDING = 4
    }
}
