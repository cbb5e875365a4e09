/*
 * Holds the two forms opened from the top-bar sheet. FormDialog is the shared shell, and FormField
 * binds a text field both ways to a MutableState. Each dialog keeps its field values in remember,
 * so they start empty each time MainAppScaffold composes the dialog anew. Each dialog submits
 * through the view model in a coroutine from rememberCoroutineScope.
 */
package com.app.filmyfly

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.app.filmyfly.ui.theme.sora
import com.app.filmyfly.viewmodel.MainViewModel
import kotlinx.coroutines.launch

@Composable
private fun FormDialog(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = Color(0xFF1A1A1A)) {
            // Content runs in this ColumnScope, so fields and buttons get the 12dp spacing below
            // the title.
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = sora)
                content()
            }
        }
    }
}

@Composable
private fun FormField(label: String, state: MutableState<String>) {
    // Every keystroke writes straight into the caller's state, so the dialog reads the current
    // text at submit time.
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) })
}

@Composable
fun MovieRequestDialog(viewModel: MainViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val movieName = remember { mutableStateOf("") }
    val year = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val expanded = remember { mutableStateOf(false) }
    // Passed to both SubmitRequestClick and SubmitButtonContent, so both see the same flag.
    val isSubmitting = remember { mutableStateOf(false) }
    FormDialog("Request a movie", onDismiss) {
        FormField("Movie name", movieName)
        FormField("Year", year)
        Box {
            OutlinedButton(onClick = { expanded.value = true }, modifier = Modifier.fillMaxWidth()) {
                // An empty category shows the prompt, so a blank value means none has been chosen
                // yet.
                Text(category.value.ifEmpty { "Choose category" })
            }
            // Tapping outside the menu closes it, and CategoryOptionsColumn gets the same category
            // and expanded states.
            DropdownMenu(expanded.value, { expanded.value = false }, containerColor = Color(0xFF222222)) {
                CategoryOptionsColumn(categories, category, expanded)
            }
        }
        // The click object gets every field state, the submitting flag, the scope and onDismiss;
        // year comes last in its parameter order.
        Button(
            onClick = SubmitRequestClick(context, scope, movieName, category, isSubmitting, viewModel, onDismiss, year),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF9800), contentColor = Color.Black)
        ) { SubmitButtonContent(isSubmitting) }
    }
}

@Composable
fun ContactUsDialog(viewModel: MainViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    FormDialog("Contact us", onDismiss) {
        FormField("Name", name)
        FormField("Email", email)
        FormField("Message", message)
        Button(onClick = {
            scope.launch {
                val sent = viewModel.submitContactUs(name.value, email.value, message.value)
                Toast.makeText(context, if (sent) "Message sent!" else "Failed to send. Try again.", Toast.LENGTH_SHORT).show()
                // Only success closes the dialog; on failure the typed name, email and message
                // stay for another try.
                if (sent) onDismiss()
            }
        }, modifier = Modifier.fillMaxWidth()) { Text("SEND") }
    }
}
