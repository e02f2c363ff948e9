/*
 * Runs an add-to-stock flow in steps held in one immutable state object. The user either picks an
 * existing catalog item or enters a new product, then enters quantity and estimated days, and save
 * writes the result. Every handler replaces the state through update with copy, so the screen
 * observes a single StateFlow. The catalog list is collected from init. On save, a new product is
 * inserted first and its returned id is used for the inventory row.
 */
package com.weldaza.igostock.ui.additem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import com.weldaza.igostock.data.repository.CatalogRepository
import com.weldaza.igostock.data.repository.InventoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddItemViewModel(
    private val catalogRepo:  CatalogRepository,
    private val inventoryRepo: InventoryRepository
) : ViewModel() {

    /**
     * Only this ViewModel writes to this flow; the screen reads the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(AddItemUiState())
    val uiState: StateFlow<AddItemUiState> = _uiState.asStateFlow()

    init { loadCatalog() }

    private fun loadCatalog() {
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope. Each emission replaces only
            // catalogItems, so a catalog change never resets the step or the user's input.
            catalogRepo.allItemsFlow.collect { items ->
                _uiState.update { it.copy(catalogItems = items) }
            }
        }
    }

    // ── Lépés 1: termék választás ────────────────────────────────────────────

    fun selectCatalogItem(item: CatalogItem) {
        // Clearing isCreatingNew makes save use this item's id. Any new-product text already typed
        // stays in state but is ignored.
        _uiState.update { it.copy(
            selectedCatalogItem = item,
            step = AddItemStep.STOCK_DETAILS,
            isCreatingNew = false
        )}
    }

    fun startCreatingNew() {
        // selectedCatalogItem is nulled here, so save must take the isCreatingNew branch and never
        // reach the item's id.
        _uiState.update { it.copy(
            step = AddItemStep.NEW_PRODUCT,
            selectedCatalogItem = null,
            isCreatingNew = true
        )}
    }

    // ── Új termék mező-változások ────────────────────────────────────────────

    fun onNewNameChange(v: String) {
        // Typing clears only this field's error. Errors come back only when validateNewProduct
        // runs again.
        _uiState.update { it.copy(newName = v, newNameError = null) }
    }

    fun onNewTypeChange(v: ItemType) {
        _uiState.update { it.copy(newType = v) }
    }

    fun onNewWidthChange(v: String) {
        _uiState.update { it.copy(newWidthMm = v, newWidthError = null) }
    }

    fun onNewLengthChange(v: String) {
        _uiState.update { it.copy(newLengthMm = v, newLengthError = null) }
    }

    fun onNewUnitChange(v: String) {
        _uiState.update { it.copy(newUnit = v) }
    }

    fun onNewArticleNumberChange(v: String) {
        _uiState.update { it.copy(newArticleNumber = v) }
    }

    fun confirmNewProduct() {
        // On invalid input the step stays NEW_PRODUCT and the error texts are shown instead.
        if (!validateNewProduct()) return
        _uiState.update { it.copy(step = AddItemStep.STOCK_DETAILS) }
    }

    private fun validateNewProduct(): Boolean {
        val s = _uiState.value
        var nameErr:   String? = null
        var widthErr:  String? = null
        var lengthErr: String? = null

        // Per field, only the first failing check sets the message. For example, "a" gives the
        // minimum-length error. For width, "12x" or " 5" fails toIntOrNull, since it does not
        // trim. "0" gives the positive-number error.
        if (s.newName.isBlank())               nameErr   = "A terméknév kötelező"
        else if (s.newName.length < 2)         nameErr   = "Legalább 2 karakter szükséges"
        if (s.newWidthMm.isBlank())            widthErr  = "Kötelező mező"
        else if (s.newWidthMm.toIntOrNull() == null) widthErr = "Csak szám adható meg"
        else if (s.newWidthMm.toInt() <= 0)    widthErr  = "Pozitív szám szükséges"
        if (s.newLengthMm.isBlank())           lengthErr = "Kötelező mező"
        else if (s.newLengthMm.toIntOrNull() == null) lengthErr = "Csak szám adható meg"
        else if (s.newLengthMm.toInt() <= 0)   lengthErr = "Pozitív szám szükséges"

        // All three errors are written together, so a field that is now valid loses its earlier
        // message.
        _uiState.update { it.copy(
            newNameError = nameErr, newWidthError = widthErr, newLengthError = lengthErr
        )}
        return nameErr == null && widthErr == null && lengthErr == null
    }

    // ── Lépés 2: készlet adatok ──────────────────────────────────────────────

    fun onQuantityChange(v: String) {
        _uiState.update { it.copy(quantity = v, quantityError = null) }
    }

    fun onEstimatedDaysChange(v: String) {
        _uiState.update { it.copy(estimatedDays = v, estimatedDaysError = null) }
    }

    fun goBack() {
        val s = _uiState.value
        // Back from STOCK_DETAILS returns to NEW_PRODUCT only when a new product is being created.
        // Every other case lands on SELECT_CATALOG.
        val prevStep = when (s.step) {
            AddItemStep.NEW_PRODUCT    -> AddItemStep.SELECT_CATALOG
            AddItemStep.STOCK_DETAILS  -> when {
                s.isCreatingNew -> AddItemStep.NEW_PRODUCT
                else            -> AddItemStep.SELECT_CATALOG
            }
            else -> AddItemStep.SELECT_CATALOG
        }
        _uiState.update { it.copy(step = prevStep) }
    }

    // ── Mentés ───────────────────────────────────────────────────────────────

    fun save() {
        // Only the quantity and days fields are checked here. The new-product fields were already
        // checked in confirmNewProduct.
        if (!validateStockDetails()) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            try {
                // State is read after isSaving is set, so these values are the ones being saved.
                val s = _uiState.value
                val catalogId: Long

                if (s.isCreatingNew) {
                    // Először mentjük az új terméket
                    catalogId = catalogRepo.insert(
                        CatalogItem(
                            name          = s.newName.trim(),
                            type          = s.newType,
                            widthMm       = s.newWidthMm.toInt(),
                            lengthMm      = s.newLengthMm.toInt(),
                            unit          = s.newUnit.trim(),
                            articleNumber = s.newArticleNumber.ifBlank { null }
                        )
                    )
                } else {
                    // The !! relies on selectCatalogItem having run on this path, because
                    // startCreatingNew nulls the item.
                    catalogId = s.selectedCatalogItem!!.id
                }

                // The toInt calls parse the strings that validateStockDetails accepted. addedDate
                // is passed from state as it is.
                inventoryRepo.insert(
                    catalogItemId = catalogId,
                    addedDate     = s.addedDate,
                    quantity      = s.quantity.toInt(),
                    estimatedDurationDays = s.estimatedDays.toInt()
                )

                // savedSuccessfully becomes true only after both inserts have returned without
                // throwing.
                _uiState.update { it.copy(isSaving = false, savedSuccessfully = true) }
            } catch (e: Exception) {
                // On failure only isSaving is reset: savedSuccessfully stays false and no error is shown, so
                // save can be called again.
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    private fun validateStockDetails(): Boolean {
        val s = _uiState.value
        var qErr: String? = null
        var dErr: String? = null
        // Same chained rules as the product fields. For example, "3" passes, and "-2" gives the
        // positive-number error.
        if (s.quantity.isBlank())          qErr = "Kötelező mező"
        else if (s.quantity.toIntOrNull() == null) qErr = "Csak szám adható meg"
        else if (s.quantity.toInt() <= 0)  qErr = "Pozitív szám szükséges"
        if (s.estimatedDays.isBlank())     dErr = "Kötelező mező"
        else if (s.estimatedDays.toIntOrNull() == null) dErr = "Csak szám adható meg"
        else if (s.estimatedDays.toInt() <= 0) dErr = "Pozitív szám szükséges"
        // Both errors are replaced at once, which clears stale messages for fields that now pass.
        _uiState.update { it.copy(quantityError = qErr, estimatedDaysError = dErr) }
        return qErr == null && dErr == null
    }

    companion object {
        /**
         * The factory ignores modelClass and always builds an AddItemViewModel. The unchecked cast
         * only holds when it is asked for that class.
         */
        fun factory(
            catalogRepo:  CatalogRepository,
            inventoryRepo: InventoryRepository
        ) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AddItemViewModel(catalogRepo, inventoryRepo) as T
        }
    }
}
