/*
 * Checks showToast on an application Context and on a Fragment using ShadowToast's record of shown
 * toasts. Each call must return the same toast that became the latest one, with the expected text
 * and duration. A fragment with no host must return null for both text and id overloads and show
 * nothing.
 */
package io.github.gartarix.android

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastTest {
    @Test
    fun contextShowsToastByTextAndById() {
        val context = RuntimeEnvironment.getApplication()
        assertSame(context.showToast("Saved"), ShadowToast.getLatestToast())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        val toast = context.showToast(android.R.string.ok, Toast.LENGTH_LONG)
        assertSame(toast, ShadowToast.getLatestToast())
        assertEquals("OK", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, toast.duration)
    }

    @Test
    fun fragmentShowsToastOnlyWhileAttached() {
        val fragment = Fragment()
        // Before attachment the fragment has no context, so both overloads return null instead of
        // a Toast.
        assertNull(fragment.showToast("Detached"))
        assertNull(fragment.showToast(android.R.string.ok))
        // Zero shown confirms the null returns did not still post a toast.
        assertEquals(0, ShadowToast.shownToastCount())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches synchronously, so the following calls already have a host.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertSame(fragment.showToast("Attached"), ShadowToast.getLatestToast())
        assertEquals("Attached", ShadowToast.getTextOfLatestToast())
        assertSame(fragment.showToast(android.R.string.cancel), ShadowToast.getLatestToast())
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast())
    }
}
