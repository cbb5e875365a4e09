/*
 * Suspending Room queries over the wishlist table, each keyed by the movie id that is the primary
 * key.
 */
package com.app.filmyfly.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WishlistDao {
    /**
     * REPLACE makes saving an id that is already stored overwrite its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(movie: WishlistMovie)

    @Delete
    suspend fun delete(movie: WishlistMovie)

    @Query("SELECT * FROM wishlist")
    suspend fun getAll(): List<WishlistMovie>

    @Query("SELECT EXISTS(SELECT 1 FROM wishlist WHERE id = :id)")
    suspend fun isWishlisted(id: Int): Boolean
}
