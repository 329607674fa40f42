/*
 * Room database with a volatile, externally set shared instance; getInstance returns null until
 * setInstance runs.
 */
package com.telnedex.morhipo.data.db

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(): AppDatabase? {
            return instance
        }

        fun setInstance(database: AppDatabase) {
            instance = database
        }
    }
}
