package com.weldaza.igostock.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weldaza.igostock.data.datastore.AppSettingsRepository
import com.weldaza.igostock.ui.onboarding.companyNameError
import com.weldaza.igostock.ui.onboarding.supplierEmailError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(private val settingsRepo: AppSettingsRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val s = settingsRepo.settingsFlow.first()
            _uiState.update { it.copy(
                companyName = s.userCompanyName,
                supplierEmail = s.supplierEmail,
                notificationLeadDays = s.notificationLeadDays,
                notificationTime = s.notificationTime
            )}
        }
    }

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

    /** Same checks as onboarding; nothing is written while either field has an error. */
    fun save() {
        val s = _uiState.value
        val nameErr = companyNameError(s.companyName)
        val emailErr = supplierEmailError(s.supplierEmail)
        _uiState.update { it.copy(companyNameError = nameErr, supplierEmailError = emailErr) }
        if (nameErr != null || emailErr != null) return
        viewModelScope.launch {
            settingsRepo.setCompanyName(s.companyName)
            settingsRepo.setSupplierEmail(s.supplierEmail)
            settingsRepo.setNotificationLeadDays(s.notificationLeadDays)
            settingsRepo.setNotificationTime(s.notificationTime)
            _uiState.update { it.copy(isSaved = true) }
        }
    }

    companion object {
        fun factory(settingsRepo: AppSettingsRepository) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SettingsViewModel(settingsRepo) as T
        }
    }
}
