/*
 * Bundles one stock entry with its catalog entry, computed status and signed day count for one
 * dashboard row.
 */
package com.weldaza.igostock.ui.dashboard

import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.InventoryItem
import com.weldaza.igostock.data.repository.InventoryStatus

data class DashboardCard(
    val inventoryItem: InventoryItem,
    val catalogItem: CatalogItem,
    val status: InventoryStatus,
    val daysUntilExpiry: Long
)
