package com.weldaza.igostock.data.repository

/**
 * Set by InventoryRepository.getStatus, where EXPIRED takes priority over WARNING.
 */
enum class InventoryStatus {
    OK,         // expires after today + lead days
    WARNING,    // expires within lead days window but not yet expired
    EXPIRED     // expiration date is today or earlier
}
