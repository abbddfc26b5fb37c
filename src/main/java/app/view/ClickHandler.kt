package app.view

import android.view.View

/** Runs action on each click of the view. */
fun View.setClickHandler(action: () -> Unit) {
    setOnClickListener { action() }
}
