/*
 * Wraps the inventory DAO and derives each row's expiration date from its added date plus its
 * estimated duration in days. It recomputes that date on every insert and update, so any value a
 * caller passes is replaced. Expiry checks compare the stored date against a reference day, which
 * defaults to the current date, widened by a lead window in days.
 */
package com.weldaza.igostock.data.repository

import com.weldaza.igostock.data.db.dao.InventoryItemDao
import com.weldaza.igostock.data.db.entity.InventoryItem
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class InventoryRepository(private val dao: InventoryItemDao) {

    val allItemsFlow: Flow<List<InventoryItem>> = dao.getAllFlow()

    fun itemsByCatalogIdFlow(catalogItemId: Long): Flow<List<InventoryItem>> =
        dao.getByCatalogItemIdFlow(catalogItemId)

    suspend fun getById(id: Long): InventoryItem? = dao.getById(id)

    suspend fun getAll(): List<InventoryItem> = dao.getAll()

    /**
     * The cutoff is today plus leadDays, so leadDays 3 gives a cutoff three days ahead; the DAO
     * query decides which rows count against it.
     */
    suspend fun getExpiringSoon(leadDays: Int, today: LocalDate = LocalDate.now()): List<InventoryItem> {
        val cutoff = today.plusDays(leadDays.toLong())
        return dao.getExpiringSoon(cutoff)
    }

    /**
     * A null total from the DAO is reported as 0.
     */
    suspend fun getTotalQuantityForCatalogItem(catalogItemId: Long): Int =
        dao.getTotalQuantityForCatalogItem(catalogItemId) ?: 0

    suspend fun insert(
        catalogItemId: Long,
        addedDate: LocalDate,
        quantity: Int,
        estimatedDurationDays: Int
    ): Long {
        // Added on day 10 with a duration of 5, the item expires on day 15.
        val expirationDate = addedDate.plusDays(estimatedDurationDays.toLong())
        return dao.insert(
            InventoryItem(
                catalogItemId = catalogItemId,
                addedDate = addedDate,
                quantity = quantity,
                estimatedDurationDays = estimatedDurationDays,
                expirationDate = expirationDate
            )
        )
    }

    suspend fun update(item: InventoryItem) {
        // Recomputed here so that edits to addedDate or estimatedDurationDays carry through to the
        // stored expiration date.
        val expirationDate = item.addedDate.plusDays(item.estimatedDurationDays.toLong())
        val updated = item.copy(expirationDate = expirationDate)
        dao.update(updated)
    }

    suspend fun delete(item: InventoryItem) = dao.delete(item)

    suspend fun deleteById(id: Long) = dao.deleteById(id)

    /**
     * Both bounds are inclusive. With leadDays 3, expiring today or earlier is EXPIRED, expiring 1
     * to 3 days out is WARNING, and 4 or more days out is OK.
     */
    fun getStatus(item: InventoryItem, leadDays: Int, today: LocalDate = LocalDate.now()): InventoryStatus {
        return when {
            item.expirationDate.isBefore(today) || item.expirationDate.isEqual(today) -> InventoryStatus.EXPIRED
            item.expirationDate.isBefore(today.plusDays(leadDays.toLong())) ||
                item.expirationDate.isEqual(today.plusDays(leadDays.toLong())) -> InventoryStatus.WARNING
            else -> InventoryStatus.OK
        }
    }
}
