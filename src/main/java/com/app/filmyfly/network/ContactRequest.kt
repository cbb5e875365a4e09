/*
 * Body of the contact form post; every field may be null.
 */
package com.app.filmyfly.network

data class ContactRequest(
    val name: String?,
    val email: String?,
    val message: String?
)
