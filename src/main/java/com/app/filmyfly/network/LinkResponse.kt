/*
 * Parsed download-link file holding a single link string.
 */
package com.app.filmyfly.network

data class LinkResponse(val link: String)
