/*
 * Room entity for a catalog_items row: name, type, width and length in millimetres, unit, and an
 * optional article number; an id of 0 lets Room generate the key on insert.
 */
package com.weldaza.igostock.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "catalog_items")
data class CatalogItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val type: ItemType,
    @ColumnInfo(name = "width_mm")
    val widthMm: Int,
    @ColumnInfo(name = "length_mm")
    val lengthMm: Int,
    val unit: String,
    @ColumnInfo(name = "article_number")
    val articleNumber: String? = null
)
