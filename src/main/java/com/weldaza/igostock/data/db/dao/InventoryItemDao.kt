/*
 * Room data-access interface for inventory_items rows, each tied to one catalog item. Every list
 * query sorts by earliest expiration first, and the Flow variants re-emit on table changes.
 */
package com.weldaza.igostock.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weldaza.igostock.data.db.entity.InventoryItem
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

@Dao
interface InventoryItemDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(item: InventoryItem): Long

    @Update
    suspend fun update(item: InventoryItem)

    @Delete
    suspend fun delete(item: InventoryItem)

    @Query("DELETE FROM inventory_items WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM inventory_items WHERE catalog_item_id = :catalogItemId")
    suspend fun deleteByCatalogItemId(catalogItemId: Long)

    @Query("SELECT * FROM inventory_items ORDER BY expiration_date ASC")
    fun getAllFlow(): Flow<List<InventoryItem>>

    @Query("SELECT * FROM inventory_items ORDER BY expiration_date ASC")
    suspend fun getAll(): List<InventoryItem>

    @Query("SELECT * FROM inventory_items WHERE id = :id")
    suspend fun getById(id: Long): InventoryItem?

    @Query("SELECT * FROM inventory_items WHERE catalog_item_id = :catalogItemId ORDER BY expiration_date ASC")
    fun getByCatalogItemIdFlow(catalogItemId: Long): Flow<List<InventoryItem>>

    /**
     * SQL SUM yields NULL when no row matches, so null here means the catalog item has no
     * inventory rows rather than a total of zero.
     */
    @Query("SELECT SUM(quantity) FROM inventory_items WHERE catalog_item_id = :catalogItemId")
    suspend fun getTotalQuantityForCatalogItem(catalogItemId: Long): Int?

    @Query("SELECT * FROM inventory_items WHERE expiration_date <= :thresholdEpochDay ORDER BY expiration_date ASC")
    suspend fun getExpiringSoon(thresholdEpochDay: Long): List<InventoryItem>

    /**
     * Converts the date to its epoch-day count before delegating to the query overload, e.g.
     * 1970-01-11 becomes 10; the <= comparison includes items expiring on that day and any already
     * past it.
     */
    suspend fun getExpiringSoon(thresholdDate: LocalDate): List<InventoryItem> {
        return getExpiringSoon(thresholdDate.toEpochDay())
    }
}
