/*
 * Declares the Room database over the catalog and inventory tables and hands out one shared
 * instance per process. getInstance reads the volatile INSTANCE without locking, and only while it
 * is null does it take the lock and check again before building, so concurrent first callers still
 * end up with one database.
 */
package com.weldaza.igostock.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weldaza.igostock.data.db.dao.CatalogItemDao
import com.weldaza.igostock.data.db.dao.InventoryItemDao
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.InventoryItem

@Database(
    entities = [CatalogItem::class, InventoryItem::class],
    version = 1,
    exportSchema = true,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun catalogItemDao(): CatalogItemDao
    abstract fun inventoryItemDao(): InventoryItemDao

    companion object {
        private const val DATABASE_NAME = "igostock.db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * Passes the application context so the shared instance does not keep alive whichever
         * Activity or Service asked for it first.
         */
        private fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                DATABASE_NAME,
            ).build()
    }
}
