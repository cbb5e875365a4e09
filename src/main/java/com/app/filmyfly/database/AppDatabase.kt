/*
 * Room database for the wishlist table, built once per process and shared by every caller.
 */
package com.app.filmyfly.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [WishlistMovie::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun wishlistDao(): WishlistDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            // Rechecked under the lock so two threads that both saw null build only one database;
            // the application context keeps no Activity alive.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "filmyfly_db")
                .build().also { INSTANCE = it }
        }
    }
}
