/*
 * Joins inventory entries to catalog entries, computes each entry's status and days to expiry,
 * then filters and sorts the cards. Inventory, catalog, settings and the selected filter are
 * combined, so a change in any one of them rebuilds the whole list. Deletions show up only once
 * the inventory flow re-emits.
 */
package com.weldaza.igostock.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.weldaza.igostock.data.datastore.AppSettingsRepository
import com.weldaza.igostock.data.db.entity.InventoryItem
import com.weldaza.igostock.data.repository.CatalogRepository
import com.weldaza.igostock.data.repository.InventoryRepository
import com.weldaza.igostock.data.repository.InventoryStatus

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val catalogRepo: CatalogRepository,
    private val inventoryRepo: InventoryRepository,
    private val settingsRepo: AppSettingsRepository
) : ViewModel() {

    /**
     * Selected status filter; null shows every status.
     */
    private val _filterStatus = MutableStateFlow<InventoryStatus?>(null)

    /**
     * Collection starts eagerly with a loading state, and combine emits only after all four
     * sources have produced a value.
     */
    val uiState: StateFlow<DashboardUiState> = combine(
        inventoryRepo.allItemsFlow,
        catalogRepo.allItemsFlow,
        settingsRepo.settingsFlow,
        _filterStatus
    ) { inventory, catalog, settings, filter ->
        val catalogMap = catalog.associateBy { it.id }
        val today = LocalDate.now()

        var cards = inventory.mapNotNull { item ->
            val catalogItem = catalogMap[item.catalogItemId] ?: return@mapNotNull null
            val status = inventoryRepo.getStatus(item, settings.notificationLeadDays, today)
            // This value is signed: an entry expiring in 3 days gives 3 and one expired 2 days ago
            // gives -2, so -2 sorts ahead of 3 within the same status.
            val daysLeft = ChronoUnit.DAYS.between(today, item.expirationDate)
            DashboardCard(item, catalogItem, status, daysLeft)
        }

        if (filter != null) {
            cards = cards.filter { it.status == filter }
        }

        // Sort by status order, then by days until expiry
        cards = cards.sortedWith(compareBy<DashboardCard> { it.status.ordinal }.thenBy { it.daysUntilExpiry })

        DashboardUiState(cards = cards, settings = settings, isLoading = false, filterStatus = filter)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DashboardUiState())

    fun setFilter(status: InventoryStatus?) {
        // Writing the flow re-runs the combine block with the new filter.
        _filterStatus.value = status
    }

    fun deleteInventoryItem(item: InventoryItem) {
        // The list updates through the inventory flow, not here, and the launch is cancelled if
        // the ViewModel is cleared.
        viewModelScope.launch { inventoryRepo.delete(item) }
    }

    companion object {
        fun factory(
            catalogRepo: CatalogRepository,
            inventoryRepo: InventoryRepository,
            settingsRepo: AppSettingsRepository
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because this factory returns a DashboardViewModel whatever
            // class is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DashboardViewModel(catalogRepo, inventoryRepo, settingsRepo) as T
        }
    }
}
