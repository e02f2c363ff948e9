package com.weldaza.igostock.ui.common

import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType

/** A one-line field that shows its validation error under it. */
@Composable
fun ErrorTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    error: String?,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Lead days and reminder time for onboarding and settings. The controls only give values that
 * AppSettingsRepository accepts: days of at least 1, and a zero-padded HH:mm time.
 */
@Composable
fun ReminderControls(
    leadDays: Int,
    time: String,
    onLeadDaysChange: (Int) -> Unit,
    onTimeChange: (String) -> Unit
) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Figyelmeztetés a lejárat előtt: $leadDays nap", Modifier.weight(1f))
        OutlinedButton(onClick = { onLeadDaysChange(leadDays - 1) }, enabled = leadDays > 1) { Text("−") }
        OutlinedButton(onClick = { onLeadDaysChange(leadDays + 1) }) { Text("+") }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Emlékeztető időpontja: $time", Modifier.weight(1f))
        OutlinedButton(onClick = {
            val (hour, minute) = time.split(":").map { it.toInt() }
            TimePickerDialog(context, { _, h, m -> onTimeChange("%02d:%02d".format(h, m)) }, hour, minute, true).show()
        }) { Text("Módosítás") }
    }
}
