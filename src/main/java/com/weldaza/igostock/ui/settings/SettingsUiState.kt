/*
 * Immutable snapshot of the editable settings fields, along with their save flag and validation
 * messages.
 */
package com.weldaza.igostock.ui.settings

/**
 * Defaults match onboarding: 14 lead days and a 09:00 time.
 */
data class SettingsUiState(
    val companyName: String = "",
    val supplierEmail: String = "",
    val notificationLeadDays: Int = 14,
    val notificationTime: String = "09:00",
    val isSaved: Boolean = false,
    val companyNameError: String? = null,
    val supplierEmailError: String? = null
)
