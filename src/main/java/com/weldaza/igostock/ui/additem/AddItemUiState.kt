/*
 * Holds one immutable snapshot of the add-item screen, where step decides which group of fields is
 * in play: the catalog picker, the new-product form or the stock entry form. Width, length,
 * quantity and days are kept as raw text, each with a nullable error string beside it. The save
 * flags sit at the end.
 */
package com.weldaza.igostock.ui.additem

import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import java.time.LocalDate

/**
 * Defaults are evaluated on each construction that omits them, so addedDate takes the current day
 * when the state is created, not when it is saved; copy() keeps it unchanged.
 */
data class AddItemUiState(
    val step: AddItemStep = AddItemStep.SELECT_CATALOG,

    // ── Step 1: catalog picker ─────────────────────────────────────────────
    val catalogItems: List<CatalogItem> = emptyList(),
    val selectedCatalogItem: CatalogItem? = null,

    // ── New product fields ─────────────────────────────────────────────────
    val isCreatingNew: Boolean = false,
    val newName: String = "",
    val newType: ItemType = ItemType.LABEL,
    val newWidthMm: String = "",
    val newLengthMm: String = "",
    val newUnit: String = "tekercs",
    val newArticleNumber: String = "",
    // Field-level validation errors for new product
    val newNameError: String? = null,
    val newWidthError: String? = null,
    val newLengthError: String? = null,

    // ── Stock fields (step 3) ──────────────────────────────────────────────
    val quantity: String = "",
    val estimatedDays: String = "30",
    val addedDate: LocalDate = LocalDate.now(),

    // ── Stock field errors ─────────────────────────────────────────────────
    val quantityError: String? = null,
    val estimatedDaysError: String? = null,

    // ── Save state ─────────────────────────────────────────────────────────
    val isSaving: Boolean = false,
    val savedSuccessfully: Boolean = false,
)
