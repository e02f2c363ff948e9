package com.weldaza.igostock.ui.settings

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

/** onSaved gets the saved reminder time; onCancel leaves without saving. */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, onSaved: (String) -> Unit, onCancel: () -> Unit) {
    val state by viewModel.uiState.collectAsState()

    LaunchedEffect(state.isSaved) {
        if (state.isSaved) onSaved(state.notificationTime)
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Beállítások", style = MaterialTheme.typography.headlineSmall)
        ErrorTextField(state.companyName, viewModel::onCompanyNameChange, "Cégnév", state.companyNameError)
        ErrorTextField(state.supplierEmail, viewModel::onSupplierEmailChange, "Beszállító e-mail címe",
            state.supplierEmailError, KeyboardType.Email)
        ReminderControls(state.notificationLeadDays, state.notificationTime, viewModel::onLeadDaysChange, viewModel::onTimeChange)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.btn_cancel)) }
            Button(onClick = viewModel::save) { Text(stringResource(R.string.btn_save)) }
        }
    }
}
