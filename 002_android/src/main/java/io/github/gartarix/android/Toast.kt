package io.github.gartarix.android

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 *  Extension method on [Context] to display a default length Toast.
 */
inline fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast {
    val toast = Toast.makeText(this, message, duration)
    toast.show()
    // Returned so the caller can cancel the toast early.
    return toast
}

/**
 *  Extension method on [Context] to display a default length Toast.
 */
inline fun Context.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT): Toast {
    // getText keeps any styling spans in the string resource, which getString would drop.
    val toast = Toast.makeText(this, this.getText(messageId), duration)
    toast.show()
    return toast
}

/**
 *  Extension method on [Fragment] to display a default length Toast.
 */
inline fun Fragment.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT): Toast? =
        this.context?.let {
            // Runs only while the fragment has a context. When it is detached, nothing is shown
            // and null is returned.
            val toast = Toast.makeText(it, it.getText(messageId), duration)
            toast.show()
            toast
        }

/**
 *  Extension method on [Fragment] to display a default length Toast.
 */
inline fun Fragment.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast? =
        this.context?.let {
            val toast = Toast.makeText(it, message, duration)
            toast.show()
            toast
        }
