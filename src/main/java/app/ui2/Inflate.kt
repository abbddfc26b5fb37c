package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup

/** The binding inflater that BaseRecyclerAdapter takes, as the adapters' inflater objects name it. */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T
