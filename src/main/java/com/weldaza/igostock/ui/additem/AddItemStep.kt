package com.weldaza.igostock.ui.additem

/**
 * Which screen of the add-item flow is showing, held in AddItemUiState.step.
 */
enum class AddItemStep {
    /** User is browsing / searching the catalog. */
    SELECT_CATALOG,

    /** User is defining a brand new catalog entry. */
    NEW_PRODUCT,

    /** A catalog item is selected; user enters stock quantities. */
    STOCK_DETAILS,
}
