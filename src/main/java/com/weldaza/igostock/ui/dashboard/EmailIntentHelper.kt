/*
 * Opens an email app with a prefilled order for one catalog item, addressed to the supplier and
 * signed with the company name. The body lists the item's name, type, size and optional article
 * number, and leaves the quantity blank for the user to fill in.
 */
package com.weldaza.igostock.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType

object EmailIntentHelper {

    fun sendOrderEmail(
        context: Context,
        catalogItem: CatalogItem,
        companyName: String,
        supplierEmail: String
    ) {
        // As an expression, this when must cover every ItemType, so a new type needs a label here.
        val typeName = when (catalogItem.type) {
            ItemType.LABEL -> "Címke"
            ItemType.RIBBON -> "Festékszalag"
        }

        val subject = "Új rendelés – $companyName"

        val body = buildString {
            append("Tisztelt Partnerünk!\n\n")
            append("Az alábbi terméket szeretnénk megrendelni:\n\n")
            append("Termék neve : ${catalogItem.name}\n")
            append("Típus       : $typeName\n")
            append("Méret       : ${catalogItem.widthMm} × ${catalogItem.lengthMm} mm\n")
            // A null or blank article number leaves this line out entirely.
            if (!catalogItem.articleNumber.isNullOrBlank())
                append("Cikkszám    : ${catalogItem.articleNumber}\n")
            append("Mennyiség   : ________\n\n")
            append("Köszönettel,\n")
            append(companyName)
            append("\n")
        }

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // A mailto URI limits choices to apps that handle it, and Uri.encode escapes the
            // address.
            data = Uri.parse("mailto:${Uri.encode(supplierEmail)}")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        // Without a matching app, a toast replaces the exception startActivity would throw.
        try {
            context.startActivity(Intent.createChooser(intent, "Email küldése"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Nincs telepített email alkalmazás", Toast.LENGTH_LONG).show()
        }
    }
}
