/*
 * Builds a brand dialog from dialog_confirm_brand: it fills the title, message, optional icon and
 * up to two buttons, shows the dialog and returns the AlertDialog so the caller can dismiss it
 * later.
 */
package com.sysatia.app.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.sysatia.app.R

/** Brand-styled dialogs built on `dialog_confirm_brand`. */
object ThemedDialogs {

    /** Shows a confirm dialog; [onConfirm] runs after the positive button. No [negative] hides that button. */
    fun confirm(
        activity: Activity,
        title: String,
        message: String,
        positive: String,
        negative: String? = null,
        cancelable: Boolean = true,
        @DrawableRes iconRes: Int = 0,
        onConfirm: () -> Unit,
    ): AlertDialog {
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm_brand, null, false)
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create()
        // Makes the window background transparent, so only the inflated layout draws and the
        // default dialog background does not frame it.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvMessage).text = message
        val icon = view.findViewById<ImageView>(R.id.ivIcon)
        // An iconRes of 0, the default, means no icon: GONE hides the ImageView and it takes no
        // space in the layout.
        if (iconRes != 0) icon.setImageResource(iconRes) else icon.visibility = View.GONE
        view.findViewById<TextView>(R.id.btnPositive).apply {
            text = positive
            // The dialog is dismissed before onConfirm runs, so whatever the callback opens
            // appears after this dialog has closed.
            setOnClickListener { dialog.dismiss(); onConfirm() }
        }
        view.findViewById<TextView>(R.id.btnNegative).apply {
            // A null negative hides the button, and this button only dismisses and never calls
            // back. With cancelable false, the buttons remain the only way to close the dialog.
            if (negative == null) visibility = View.GONE
            text = negative
            setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
        return dialog
    }
}
