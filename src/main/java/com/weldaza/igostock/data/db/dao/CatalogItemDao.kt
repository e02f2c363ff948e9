/*
 * Room data-access interface for the catalog_items table. Writes are suspend calls, and reads come
 * either as one-shot suspend lists or as Flows that Room re-emits whenever the table changes.
 */
package com.weldaza.igostock.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import kotlinx.coroutines.flow.Flow

@Dao
interface CatalogItemDao {

    /**
     * ABORT makes an insert whose id already exists throw instead of replacing the row; the return
     * value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(item: CatalogItem): Long

    /**
     * Conflicting rows are skipped, and their slot in the returned list holds -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: List<CatalogItem>): List<Long>

    @Update
    suspend fun update(item: CatalogItem)

    @Delete
    suspend fun delete(item: CatalogItem)

    @Query("DELETE FROM catalog_items WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM catalog_items ORDER BY type, width_mm, length_mm")
    fun getAllFlow(): Flow<List<CatalogItem>>

    @Query("SELECT * FROM catalog_items ORDER BY type, width_mm, length_mm")
    suspend fun getAll(): List<CatalogItem>

    @Query("SELECT * FROM catalog_items WHERE id = :id")
    suspend fun getById(id: Long): CatalogItem?

    @Query("SELECT * FROM catalog_items WHERE type = :type ORDER BY width_mm, length_mm")
    fun getByTypeFlow(type: ItemType): Flow<List<CatalogItem>>

    /**
     * Zero means no row has this exact name and type.
     */
    @Query("SELECT COUNT(*) FROM catalog_items WHERE name = :name AND type = :type")
    suspend fun countByNameAndType(name: String, type: ItemType): Int
}
