/*
 * Immutable snapshot of the onboarding form's input, its validation messages and its save
 * progress.
 */
package com.weldaza.igostock.ui.onboarding

/**
 * Defaults are 14 lead days, step 0 and a time held as plain HH:mm text rather than a parsed time.
 */
data class OnboardingUiState(
    val companyName: String = "",
    val supplierEmail: String = "",
    val notificationLeadDays: Int = 14,
    val notificationTime: String = "09:00", // HH:mm
    val companyNameError: String? = null,
    val supplierEmailError: String? = null,
    val isSaving: Boolean = false,
    val savedSuccessfully: Boolean = false,
    val currentStep: Int = 0
)
