/*
 * Holds everything the dashboard renders; the defaults describe a loading screen with no cards and
 * no status filter.
 */
package com.weldaza.igostock.ui.dashboard

import com.weldaza.igostock.data.datastore.AppSettings
import com.weldaza.igostock.data.repository.InventoryStatus

data class DashboardUiState(
    val cards: List<DashboardCard> = emptyList(),
    val settings: AppSettings = AppSettings(),
    val isLoading: Boolean = true,
    val filterStatus: InventoryStatus? = null
)
