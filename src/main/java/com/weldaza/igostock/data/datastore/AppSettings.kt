package com.weldaza.igostock.data.datastore

/**
 * The stored settings as AppSettingsRepository.settingsFlow reads them; the defaults are the
 * values before anything is saved.
 */
data class AppSettings(
    val userCompanyName: String = "",
    val supplierEmail: String = "",
    val notificationLeadDays: Int = 14,
    val notificationTime: String = "09:00",
    val onboardingCompleted: Boolean = false
)
