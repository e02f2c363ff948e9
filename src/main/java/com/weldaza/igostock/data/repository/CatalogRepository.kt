/*
 * Gives the rest of the app access to catalog items by passing each call straight to the injected
 * DAO, with no caching or logic of its own. The flows stream list updates, while the suspend calls
 * do one-off reads and writes.
 */
package com.weldaza.igostock.data.repository

import com.weldaza.igostock.data.db.dao.CatalogItemDao
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import kotlinx.coroutines.flow.Flow

class CatalogRepository(private val dao: CatalogItemDao) {

    val allItemsFlow: Flow<List<CatalogItem>> = dao.getAllFlow()

    fun itemsByTypeFlow(type: ItemType): Flow<List<CatalogItem>> = dao.getByTypeFlow(type)

    suspend fun getById(id: Long): CatalogItem? = dao.getById(id)

    suspend fun getAll(): List<CatalogItem> = dao.getAll()

    suspend fun insert(item: CatalogItem): Long = dao.insert(item)

    suspend fun insertAll(items: List<CatalogItem>): List<Long> = dao.insertAll(items)

    suspend fun update(item: CatalogItem) = dao.update(item)

    suspend fun delete(item: CatalogItem) = dao.delete(item)

    suspend fun deleteById(id: Long) = dao.deleteById(id)

    /**
     * A name and type pair exists when the DAO counts one or more matching rows, so a count of
     * zero gives false.
     */
    suspend fun existsByNameAndType(name: String, type: ItemType): Boolean = dao.countByNameAndType(name, type) > 0
}
