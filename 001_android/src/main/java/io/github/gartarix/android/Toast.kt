/*
 * Extension helpers that build an Android toast, show it at once and return it so the caller can
 * keep or cancel it. The Context versions always return a toast. The Fragment versions read the
 * fragment's context first and return null without showing anything when that context is null.
 */
package io.github.gartarix.android

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

inline fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast {
    val result = Toast.makeText(this, message, duration)
    result.show()
    return result
}

inline fun Context.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT): Toast {
    // getText keeps any styling in the string resource, because it returns a CharSequence rather
    // than a plain String.
    val result = Toast.makeText(this, this.getText(messageId), duration)
    result.show()
    return result
}

inline fun Fragment.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT): Toast? {
    val context = this.context
    var result: Toast? = null
    // With no context, for example on a detached fragment, this skips the toast and returns null.
    if (context != null) {
        result = Toast.makeText(context, context.getText(messageId), duration)
        result.show()
    }
    return result
}

inline fun Fragment.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast? {
    val context = this.context
    var result: Toast? = null
    if (context != null) {
        result = Toast.makeText(context, message, duration)
        result.show()
    }
    return result
}
