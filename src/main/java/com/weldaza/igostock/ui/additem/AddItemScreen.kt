package com.weldaza.igostock.ui.additem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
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
import com.weldaza.igostock.data.db.entity.ItemType
import com.weldaza.igostock.ui.common.ErrorTextField
import com.weldaza.igostock.ui.dashboard.labelRes

/** One view per AddItemStep; onDone leaves for the dashboard. */
@Composable
fun AddItemScreen(viewModel: AddItemViewModel, onDone: () -> Unit) {
    val state by viewModel.uiState.collectAsState()

    LaunchedEffect(state.savedSuccessfully) {
        if (state.savedSuccessfully) onDone()
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        when (state.step) {
            AddItemStep.SELECT_CATALOG -> {
                Text("Termék kiválasztása", style = MaterialTheme.typography.headlineSmall)
                if (state.catalogItems.isEmpty()) Text("A katalógus üres")
                state.catalogItems.forEach { item ->
                    Text(
                        "${item.name} · ${stringResource(item.type.labelRes())} · ${item.widthMm} × ${item.lengthMm} mm",
                        Modifier.fillMaxWidth().clickable { viewModel.selectCatalogItem(item) }.padding(vertical = 12.dp)
                    )
                    HorizontalDivider()
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = onDone) { Text(stringResource(R.string.btn_back)) }
                    Button(onClick = viewModel::startCreatingNew) { Text("Új termék") }
                }
            }
            AddItemStep.NEW_PRODUCT -> {
                Text("Új termék", style = MaterialTheme.typography.headlineSmall)
                ErrorTextField(state.newName, viewModel::onNewNameChange, "Terméknév", state.newNameError)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ItemType.entries.forEach { type ->
                        FilterChip(state.newType == type, { viewModel.onNewTypeChange(type) }, { Text(stringResource(type.labelRes())) })
                    }
                }
                ErrorTextField(state.newWidthMm, viewModel::onNewWidthChange, "Szélesség (mm)", state.newWidthError, KeyboardType.Number)
                ErrorTextField(state.newLengthMm, viewModel::onNewLengthChange, "Hosszúság (mm)", state.newLengthError, KeyboardType.Number)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(R.string.unit_roll, R.string.unit_piece).forEach { res ->
                        val unit = stringResource(res)
                        FilterChip(state.newUnit == unit, { viewModel.onNewUnitChange(unit) }, { Text(unit) })
                    }
                }
                ErrorTextField(state.newArticleNumber, viewModel::onNewArticleNumberChange, "Cikkszám (nem kötelező)", null)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = viewModel::goBack) { Text(stringResource(R.string.btn_back)) }
                    Button(onClick = viewModel::confirmNewProduct) { Text(stringResource(R.string.btn_next)) }
                }
            }
            AddItemStep.STOCK_DETAILS -> {
                Text("Készlet adatai", style = MaterialTheme.typography.headlineSmall)
                Text(state.selectedCatalogItem?.name ?: state.newName.trim(), style = MaterialTheme.typography.titleMedium)
                ErrorTextField(state.quantity, viewModel::onQuantityChange, "Mennyiség", state.quantityError, KeyboardType.Number)
                ErrorTextField(state.estimatedDays, viewModel::onEstimatedDaysChange, "Becsült felhasználási idő (nap)",
                    state.estimatedDaysError, KeyboardType.Number)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = viewModel::goBack) { Text(stringResource(R.string.btn_back)) }
                    Button(onClick = viewModel::save, enabled = !state.isSaving) { Text(stringResource(R.string.btn_save)) }
                }
            }
        }
    }
}
