/*
 * Wraps fragment transactions that either add a fragment to a container with slide animations or
 * replace the container's contents without animations. addFragment also records each fragment in a
 * list held by the companion object; replaceFragment does not, and nothing in this class removes
 * entries.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.welratec.manager.R

class FragmentNavigator {
    companion object {
        // Every fragment passed to addFragment
        private val fragmentStack: ArrayList<Fragment> = ArrayList()


        fun addFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            containerViewId: Int,
            tag: String,
            shouldAddToBackStack: Boolean
        ) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Order is enter, exit, popEnter, popExit; the two pop animations play when the back
            // stack is popped.
            fragmentTransaction.setCustomAnimations(
                R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit
            )
            // add keeps fragments already in the container, so the new one is layered on top of
            // them.
            fragmentTransaction.add(containerViewId, fragment, tag)
            // The back-stack entry is named by class, so two fragments of the same class share one
            // entry name.
            if (shouldAddToBackStack) fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
            // commit only schedules the transaction, and it throws IllegalStateException after the
            // host has saved its state.
            fragmentTransaction.commit()
            fragmentStack.add(fragment)
        }

        fun replaceFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            containerViewId: Int,
            tag: String,
            shouldAddToBackStack: Boolean
        ) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Removes every fragment currently added to this container before adding the new one.
            fragmentTransaction.replace(containerViewId, fragment, tag)
            if (shouldAddToBackStack)
                fragmentTransaction.addToBackStack(fragment.javaClass.getSimpleName())
            fragmentTransaction.commit()
        }
    }
}
