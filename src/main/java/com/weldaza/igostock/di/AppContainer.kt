/*
 * Builds the app's repositories once. Both data repositories get their DAOs from the single
 * database returned by AppDatabase.getInstance, while settings take the context directly.
 */
package com.weldaza.igostock.di

import android.content.Context
import com.weldaza.igostock.data.datastore.AppSettingsRepository
import com.weldaza.igostock.data.db.AppDatabase
import com.weldaza.igostock.data.repository.CatalogRepository
import com.weldaza.igostock.data.repository.InventoryRepository

class AppContainer(context: Context) {

    private val database = AppDatabase.getInstance(context)

    val catalogRepository = CatalogRepository(database.catalogItemDao())
    val inventoryRepository = InventoryRepository(database.inventoryItemDao())
    val settingsRepository = AppSettingsRepository(context)
}
