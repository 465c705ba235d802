package io.github.gartarix.android

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.R
import org.robolectric.Robolectric

/** An app's activity, with the Material theme that its snackbars and dialogs need. */
fun materialActivity(): AppCompatActivity =
    Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
        .setup().get()
