package com.weldaza.igostock.ui.onboarding

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.weldaza.igostock.R
import com.weldaza.igostock.ui.common.ErrorTextField
import com.weldaza.igostock.ui.common.ReminderControls

/** onFinished gets the saved reminder time once the settings are stored. */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel, onFinished: (String) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    LaunchedEffect(state.currentStep) {
        if (state.currentStep == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    LaunchedEffect(state.savedSuccessfully) {
        if (state.savedSuccessfully) onFinished(state.notificationTime)
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        when (state.currentStep) {
            0 -> {
                Text(stringResource(R.string.onboarding_welcome_title), style = MaterialTheme.typography.headlineMedium)
                Text(stringResource(R.string.onboarding_welcome_subtitle))
            }
            1 -> {
                Text(stringResource(R.string.onboarding_company_title), style = MaterialTheme.typography.headlineSmall)
                ErrorTextField(state.companyName, viewModel::onCompanyNameChange, "Cégnév", state.companyNameError)
                ErrorTextField(state.supplierEmail, viewModel::onSupplierEmailChange, "Beszállító e-mail címe",
                    state.supplierEmailError, KeyboardType.Email)
            }
            else -> {
                Text(stringResource(R.string.onboarding_notification_title), style = MaterialTheme.typography.headlineSmall)
                ReminderControls(state.notificationLeadDays, state.notificationTime, viewModel::onLeadDaysChange, viewModel::onTimeChange)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (state.currentStep > 0) {
                OutlinedButton(onClick = viewModel::back) { Text(stringResource(R.string.btn_back)) }
            }
            if (state.currentStep < 2) {
                Button(onClick = viewModel::next) { Text(stringResource(R.string.btn_next)) }
            } else {
                Button(onClick = viewModel::finish, enabled = !state.isSaving) { Text(stringResource(R.string.btn_finish)) }
            }
        }
    }
}
