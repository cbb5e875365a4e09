/*
 * Parsed config file; apiUrl is null when the field is absent.
 */
package com.app.filmyfly.network

data class ConfigResponse(val apiUrl: String?)
