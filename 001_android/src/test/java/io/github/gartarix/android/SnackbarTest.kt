/*
 * Robolectric tests for the showSnackbar extensions, each run against a fresh Material-themed
 * activity. Snackbars appear asynchronously, so the shown helper idles the main looper before
 * finding the library's snackbar_text and snackbar_action views by id. The cases cover the action
 * button with only text or only an action, the View variants' exceptions, the Activity variant's
 * anchoring under the content frame and the Fragment variant's silence before it is added.
 */
package io.github.gartarix.android

import android.app.Activity
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnackbarTest {
    /**
     * Idling runs the work queued by show(), so the snackbar is in the hierarchy; the lookup
     * returns null if none was shown.
     */
    private fun Activity.shown(id: Int): TextView? {
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById(id)
    }

    @Test
    fun viewShowsMessageAndRunsAction() {
        val activity = materialActivity()
        var clicks = 0
        activity.requireViewById<View>(android.R.id.content).showSnackbar("Deleted", actionText = "Undo") { clicks++ }
        assertEquals("Deleted", activity.shown(R.id.snackbar_text)!!.text.toString())
        val action = activity.shown(R.id.snackbar_action)!!
        assertEquals("Undo", action.text.toString())
        action.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun actionShowsWithOnlyTextOrOnlyAction() {
        val withText = materialActivity()
        withText.requireViewById<View>(android.R.id.content).showSnackbar("Sent", actionText = "Close")
        val close = withText.shown(R.id.snackbar_action)!!
        assertEquals(View.VISIBLE, close.visibility)
        assertEquals("Close", close.text.toString())

        val withoutText = materialActivity()
        var clicks = 0
        withoutText.showSnackbar("Sent") { clicks++ }
        val ok = withoutText.shown(R.id.snackbar_action)!!
        assertEquals(View.VISIBLE, ok.visibility)
        // OK is the framework's android.R.string.ok in the test's default locale, used when only
        // an action is given.
        assertEquals("OK", ok.text.toString())
        ok.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun viewRejectsNoParentAndUnknownId() {
        val activity = materialActivity()
        // A parentless view gives Snackbar.make no anchor, hence IllegalArgumentException, and id
        // 0 never names a resource, so getString throws.
        assertThrows(IllegalArgumentException::class.java) { View(activity).showSnackbar("Lost") }
        assertThrows(Resources.NotFoundException::class.java) {
            activity.requireViewById<View>(android.R.id.content).showSnackbar(0)
        }
    }

    @Test
    fun activityShowsOnContentRoot() {
        val activity = materialActivity()
        assertEquals(Unit, activity.showSnackbar(android.R.string.ok))
        val text = activity.shown(R.id.snackbar_text)!!
        assertEquals("OK", text.text.toString())
        var parent = text.parent
        // Walks up from the message view until it reaches the content frame or runs out of
        // ViewGroup parents.
        while (parent is ViewGroup && parent.id != android.R.id.content) parent = parent.parent
        assertEquals(activity.requireViewById<View>(android.R.id.content), parent)
    }

    @Test
    fun fragmentShowsOnItsViewOnlyWhenAdded() {
        Fragment().showSnackbar("Not added")

        val activity = materialActivity()
        val fragment = Fragment(android.R.layout.simple_list_item_1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertNull(activity.shown(R.id.snackbar_text))
        fragment.showSnackbar("Added")
        assertEquals("Added", activity.shown(R.id.snackbar_text)!!.text.toString())
    }
}
