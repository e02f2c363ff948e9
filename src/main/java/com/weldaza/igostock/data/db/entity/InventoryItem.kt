/*
 * Room entity for an inventory_items row that records a quantity of one catalog item, when it was
 * added, its estimated duration in days and its expiration date.
 */
package com.weldaza.igostock.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Cascade deletes a catalog item's inventory rows along with it; the two indices serve the
 * per-catalog-item lookups and the expiration-date sorts and filters.
 */
@Entity(
    tableName = "inventory_items",
    foreignKeys = [
        ForeignKey(
            entity = CatalogItem::class,
            parentColumns = ["id"],
            childColumns = ["catalog_item_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["catalog_item_id"]),
        Index(value = ["expiration_date"])
    ]
)
data class InventoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "catalog_item_id")
    val catalogItemId: Long,
    @ColumnInfo(name = "added_date")
    val addedDate: LocalDate,
    val quantity: Int,
    @ColumnInfo(name = "estimated_duration_days")
    val estimatedDurationDays: Int,
    @ColumnInfo(name = "expiration_date")
    val expirationDate: LocalDate
)
