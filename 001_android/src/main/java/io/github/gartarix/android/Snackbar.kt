/*
 * Six inline extension functions show a Material snackbar from a View, an Activity or a Fragment,
 * each taking either literal text or a string resource id. Every variant finds an anchor view,
 * which is the view itself, the window's content frame or the fragment's view, and builds the
 * snackbar with Snackbar.make. It then picks one of three action set-ups from whether actionText
 * and action are present and calls show(). The Activity variants return null when no anchor is
 * found, the Fragment variants do nothing when detached or viewless, and the View variants have no
 * guard, so library exceptions reach the caller. No state is shared between calls.
 */
package io.github.gartarix.android

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * This method can be used to show a snackbar with message to view and view ideally has to be a root
 * or base view of the current view hierarchy. i.e. root layout of some layout.
 *
 * @param message           The message to show on the snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun View.showSnackbar(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
) {
    // Snackbar.make walks up from this view to a suitable parent and throws
    // IllegalArgumentException if it finds none, so the view must already be attached under a
    // layout.
    val snackbar = Snackbar.make(this, message, duration)

    // The when has no else, so with both actionText and action null no action is set and only the
    // message shows.
    when {
        // An empty listener is passed instead of null because Snackbar hides the action button
        // when the listener is null; with it, a tap only dismisses the snackbar.
        actionText != null && action == null -> {
            // Snackbar has Action Name assigned without action
            snackbar.setAction(actionText) { }
        }

        // The click listener wraps action because it is kept after this call returns, which is why
        // action is declared noinline.
        actionText == null && action != null -> {
            // Snackbar has action assigned but no Action Name
            snackbar.setAction(android.R.string.ok) { action() }

        }

        // The three conditions are mutually exclusive, so their order does not matter; this one
        // uses the caller's text and runs action on tap.
        actionText != null && action != null -> {
            // Snackbar has Action Name with assigned action
            snackbar.setAction(actionText) { action() }
        }
    }

    // show() queues the snackbar with the library's manager and returns at once; its views appear
    // only after the main thread processes the posted work.
    snackbar.show()
}

/**
 * This method can be used to show a snackbar with message to view and view ideally has to be a root
 * or base view of the current view hierarchy. i.e. root layout of some layout.
 *
 * @param messageResId      String resource id to show as message of to Snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun View.showSnackbar(
    @StringRes messageResId: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
) {
    // An id that does not resolve throws Resources.NotFoundException here, before any snackbar is
    // built.
    val message = resources.getString(messageResId)
    // Built from the resolved String, so from here on this behaves like the CharSequence overload,
    // including the exception when no parent is found.
    val snackbar = Snackbar.make(this, message, duration)

    when {
        // Text without an action: the empty listener keeps the button visible and a tap just
        // dismisses.
        actionText != null && action == null -> {
            // Snackbar has Action Name assigned without action
            snackbar.setAction(actionText) { }
        }

        // Action without text: the label falls back to the framework's OK string.
        actionText == null && action != null -> {
            // Snackbar has action assigned but no Action Name
            snackbar.setAction(android.R.string.ok) { action() }

        }

        actionText != null && action != null -> {
            // Snackbar has Action Name with assigned action
            snackbar.setAction(actionText) { action() }
        }
    }

    // Nothing is returned, so callers cannot keep the Snackbar to dismiss it early.
    snackbar.show()
}


/**
 * This method can be used to show a snackbar with message to root layout of the passed activity This
 * can be used in case when no view reference is present and snackbar needs to be displayed.
 *
 * @param message           The message to show on the snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun Activity.showSnackbar(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
): Unit? {
    // The content frame of the window; if it cannot be found, nothing is shown and no exception is
    // thrown.
    val rootView = this.findViewById<View>(android.R.id.content)
    // Returns null when the root view is missing and Unit when the snackbar was shown, so callers
    // can tell the two apart.
    return rootView?.let { view ->
        val snackbar = Snackbar.make(view, message, duration)
        // Given the content frame itself, Snackbar.make stops there at once, so the snackbar is
        // added to that frame and never to a CoordinatorLayout inside the activity's layout, as
        // the tests check.
        when {
            actionText != null && action == null -> {
                // Snackbar has Action Name assigned without action
                snackbar.setAction(actionText) { }
            }

            actionText == null && action != null -> {
                // Snackbar has action assigned but no Action Name
                snackbar.setAction(android.R.string.ok) { action() }

            }

            actionText != null && action != null -> {
                // Snackbar has Action Name with assigned action
                snackbar.setAction(actionText) { action() }
            }
        }
        // As the last expression of let, show() supplies the Unit that makes the result non-null.
        snackbar.show()
    }
}

/**
 * This method can be used to show a snackbar with message to root layout of the passed activity This
 * can be used in case when no view reference is present and snackbar needs to be displayed.
 *
 * @param messageResId      String resource id to show as message of to Snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun Activity.showSnackbar(
    @StringRes messageResId: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
): Unit? {
    // The string is looked up before the root view is checked, so an invalid id throws even when
    // no snackbar could be shown.
    val message = this.getString(messageResId)
    // android.R.id.content is the window frame that holds whatever layout the activity set.
    val rootView = this.findViewById<View>(android.R.id.content)
    // Null result means no content root was found and nothing was shown.
    return rootView?.let { view ->
        val snackbar = Snackbar.make(view, message, duration)
        when {
            // Text-only branch: the no-op listener exists only so the button is shown.
            actionText != null && action == null -> {
                // Snackbar has Action Name assigned without action
                snackbar.setAction(actionText) { }
            }

            actionText == null && action != null -> {
                // Snackbar has action assigned but no Action Name
                snackbar.setAction(android.R.string.ok) { action() }

            }

            actionText != null && action != null -> {
                // Snackbar has Action Name with assigned action
                snackbar.setAction(actionText) { action() }
            }
        }

        // Again the Unit from show() is the return value, so a non-null result means the snackbar
        // was queued.
        snackbar.show()

    }
}

/**
 * This method can be used to show a snackbar with message to root layout of the passed fragment This
 * can be used in case when no view reference is present and snackbar needs to be displayed.
 *
 * @param message           The message to show on the snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun Fragment.showSnackbar(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
) {
    // A fragment that is not added to an activity gets no snackbar and no error.
    if (this.isAdded) {
        // The fragment view is null before onCreateView and after onDestroyView; in that window
        // the call does nothing.
        this.view?.let { view ->

            val snackbar = Snackbar.make(view, message, duration)
            // The fragment's root view is only a starting point: Snackbar.make climbs to the
            // nearest CoordinatorLayout or content frame, so the snackbar can cover the whole
            // activity rather than sit inside the fragment.
            when {
                actionText != null && action == null -> {
                    // Snackbar has Action Name assigned without action
                    snackbar.setAction(actionText) { }
                }

                // No text: the button reads OK and a click runs action.
                actionText == null && action != null -> {
                    // Snackbar has action assigned but no Action Name
                    snackbar.setAction(android.R.string.ok) { action() }

                }

                actionText != null && action != null -> {
                    // Snackbar has Action Name with assigned action
                    snackbar.setAction(actionText) { action() }
                }
            }
            // Unlike the Activity overloads this returns Unit either way, so a caller cannot tell
            // whether anything was shown.
            snackbar.show()
        }
    }
}


/**
 * This method can be used to show a snackbar with message to root layout of the passed fragment This
 * can be used in case when no view reference is present and snackbar needs to be displayed.
 *
 * @param messageResId      String resource id to show as message of to Snackbar
 * @param duration          The duration to show the snackbar
 * @param actionText        The text to display on the action assigned to the snackbar
 * @param action            Action to perform when the snackbar action is clicked
 */
inline fun Fragment.showSnackbar(
    @StringRes messageResId: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: CharSequence? = null,
    noinline action: (() -> Unit)? = null
) {
    // Same guards as the CharSequence version: not added or no view means a silent no-op.
    if (this.isAdded) {
        // view is read once into the lambda parameter, so it cannot become null between the check
        // and Snackbar.make.
        this.view?.let { view ->

            val message = view.resources.getString(messageResId)
            // The message comes from the view's resources only after both guards pass, so an
            // invalid id throws only when a view exists.
            val snackbar = Snackbar.make(view, message, duration)

            when {
                actionText != null && action == null -> {
                    // Snackbar has Action Name assigned without action
                    snackbar.setAction(actionText) { }
                }

                // As elsewhere, a lone action gets the OK label and runs on tap before the
                // snackbar dismisses.
                actionText == null && action != null -> {
                    // Snackbar has action assigned but no Action Name
                    snackbar.setAction(android.R.string.ok) { action() }

                }

                actionText != null && action != null -> {
                    // Snackbar has Action Name with assigned action
                    snackbar.setAction(actionText) { action() }
                }
            }

            // Nothing here dismisses an earlier snackbar; the library's manager decides what
            // happens to one already on screen.
            snackbar.show()
        }
    }
}
