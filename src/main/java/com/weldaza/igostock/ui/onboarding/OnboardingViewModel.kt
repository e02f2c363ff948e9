package com.weldaza.igostock.ui.onboarding

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weldaza.igostock.data.datastore.AppSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The company name check shared by onboarding and settings; null means no error. */
fun companyNameError(name: String): String? = if (name.isBlank()) "A cégnév kötelező" else null

/** The supplier e-mail check shared by onboarding and settings; null means no error. */
fun supplierEmailError(email: String): String? =
    if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) null else "Érvénytelen e-mail cím"

/**
 * Steps: 0 welcome, 1 company name and supplier e-mail, 2 reminder lead days and time. Nothing is
 * stored until finish, which writes all four values at once.
 */
class OnboardingViewModel(private val settingsRepo: AppSettingsRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(OnboardingUiState())
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    fun onCompanyNameChange(v: String) {
        _uiState.update { it.copy(companyName = v, companyNameError = null) }
    }

    fun onSupplierEmailChange(v: String) {
        _uiState.update { it.copy(supplierEmail = v, supplierEmailError = null) }
    }

    fun onLeadDaysChange(v: Int) {
        _uiState.update { it.copy(notificationLeadDays = v) }
    }

    fun onTimeChange(v: String) {
        _uiState.update { it.copy(notificationTime = v) }
    }

    /** Step 1 is only left when both fields pass their checks. */
    fun next() {
        val s = _uiState.value
        if (s.currentStep == 1) {
            val nameErr = companyNameError(s.companyName)
            val emailErr = supplierEmailError(s.supplierEmail)
            _uiState.update { it.copy(companyNameError = nameErr, supplierEmailError = emailErr) }
            if (nameErr != null || emailErr != null) return
        }
        _uiState.update { it.copy(currentStep = (it.currentStep + 1).coerceAtMost(2)) }
    }

    fun back() {
        _uiState.update { it.copy(currentStep = (it.currentStep - 1).coerceAtLeast(0)) }
    }

    fun finish() {
        val s = _uiState.value
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            settingsRepo.saveOnboardingData(s.companyName, s.supplierEmail, s.notificationLeadDays, s.notificationTime)
            _uiState.update { it.copy(isSaving = false, savedSuccessfully = true) }
        }
    }

    companion object {
        fun factory(settingsRepo: AppSettingsRepository) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OnboardingViewModel(settingsRepo) as T
        }
    }
}
