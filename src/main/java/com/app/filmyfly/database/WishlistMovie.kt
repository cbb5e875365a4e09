/*
 * Room row for one wishlisted movie, keyed by its movie id; addedAt defaults to 0.
 */
package com.app.filmyfly.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wishlist")
data class WishlistMovie(
    @PrimaryKey val id: Int,
    val title: String,
    val thumb: String?,
    val category: String,
    val addedAt: Int = 0
)
