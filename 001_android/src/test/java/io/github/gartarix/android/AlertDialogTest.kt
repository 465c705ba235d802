/*
 * Robolectric tests of the alertDialog extensions: the activity form returns a built but unshown
 * dialog configured by the builder lambda, and the fragment form throws until the fragment is
 * added.
 */
package io.github.gartarix.android

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {
    @Test
    fun activityBuildsDialogUnshown() {
        val dialog = materialActivity().alertDialog {
            setTitle("Delete?")
            setMessage("It can't be undone.")
            setPositiveButton("Delete", null)
        }
        assertFalse(dialog.isShowing)
        // Title, message and button views are looked up only after show(), since the dialog's
        // content is installed when it is first shown.
        dialog.show()
        assertEquals("Delete?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("It can't be undone.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun fragmentBuildsDialogOnlyWhenAdded() {
        val fragment = Fragment()
        val error = assertThrows(RuntimeException::class.java) { fragment.alertDialog { } }
        assertTrue(error.message!!.endsWith("isn't added to its activity"))

        // commitNow attaches the headless fragment synchronously, so it counts as added on the
        // next line.
        materialActivity().supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertNotNull(fragment.alertDialog { setMessage("Added") })
    }
}
