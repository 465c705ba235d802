/*
 * Builds Material alert dialogs from a configuration lambda, for an activity directly or, through
 * its host activity, for a fragment that is attached.
 */
package io.github.gartarix.android

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

inline fun Activity.alertDialog(block: MaterialAlertDialogBuilder.() -> Unit): AlertDialog {
    val builder = MaterialAlertDialogBuilder(this)
    // The block configures the builder before create(), and the dialog is returned without being
    // shown.
    block(builder)
    return builder.create()
}

/**
 * A detached fragment throws RuntimeException before its activity is read.
 */
inline fun Fragment.alertDialog(block: MaterialAlertDialogBuilder.() -> Unit) =
    if (isAdded) activity?.alertDialog(block)!! else
        throw RuntimeException("$this isn't added to its activity")
