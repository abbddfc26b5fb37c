/*
 * Tab layout that listens to its own tab selection and tightens tab spacing after it is bound to a
 * view pager. setupWithViewPager scales a base margin by display density and posts
 * applyTabPadding, so the change runs after the tab views built by super exist. applyTabPadding
 * clears each tab's minimum width, sets horizontal padding and applies margins. Each selection
 * resets every tab label to the normal typeface with no padding. The constructor context is kept
 * only for the density lookup.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class CustomTabLayout : TabLayout, TabLayout.OnTabSelectedListener {

    private var savedContext: Context? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        savedContext = context
        registerTabListener()
    }

    private fun registerTabListener() {
        addOnTabSelectedListener(this)
    }

    /**
     * Sets both the relative start/end margins (API 17 and up) and the absolute left/right
     * margins, so the spacing holds whichever pair the layout reads.
     */
    private fun setTabMargins(params: MarginLayoutParams, startMargin: Int, endMargin: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.marginStart = startMargin
            params.marginEnd = endMargin
        }
        params.leftMargin = startMargin
        params.rightMargin = endMargin
    }

    /**
     * Removes the minimum width of every tab, sets its horizontal padding and applies the given
     * margins to the first, last and middle tabs.
     */
    private fun applyTabPadding(leftPadding: Int, rightPadding: Int) {
        // Raw pixels: fixed-mode tabs get no horizontal padding and scrollable tabs get 10.
        val paddingValues = if (tabMode == MODE_FIXED) 0 else 10
        // The first child is treated as the container of tab views; if it is not a ViewGroup,
        // nothing changes and no layout is requested.
        val tabLayout = getChildAt(0) as? ViewGroup ?: return

        val childCount = tabLayout.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = tabLayout.getChildAt(i)

                child.minimumWidth = 0
                child.setPadding(paddingValues, child.paddingTop, paddingValues, child.paddingBottom)

                if (child.layoutParams !is MarginLayoutParams) continue

                val param = child.layoutParams as MarginLayoutParams
                // The first tab gets (left, right), the last gets (right, left) and the rest get
                // (right, right); setupWithViewPager passes one value for both, so every tab ends
                // up with equal side margins.
                if (i == 0) {
                    setTabMargins(param, leftPadding, rightPadding)
                } else if (i == childCount - 1) {
                    setTabMargins(param, rightPadding, leftPadding)
                } else {
                    setTabMargins(param, rightPadding, rightPadding)
                }
            }
        }
        requestLayout()
    }

    /**
     * Resets every tab label to the normal typeface without padding.
     */
    private fun setSelectTextFont(position: Int) {
        val tabTabLayout = getChildAt(0) as ViewGroup
        val tabCount = tabTabLayout.childCount
        if (tabCount > 0) {
            // Goes through each tab view and its direct children, changing only TextView children.
            for (j in 0 until tabCount) {
                val tabGroup = tabTabLayout.getChildAt(j) as ViewGroup
                val childCount = tabGroup.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val tabChild = tabGroup.getChildAt(i)
                        if (tabChild is TextView) {
                            tabChild.setTypeface(null, Typeface.NORMAL)
                            tabChild.setPadding(0, 0, 0, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Provide default paddings.
     */
    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        // Six tabs use a 10 dp base and any other count uses 13 dp; at density 2.0 that is 20 or
        // 26 pixels.
        val leftPaddingValue = if (tabCount == 6) 10 else 13
        val scale = savedContext?.resources?.displayMetrics?.density
        val leftPadding = (leftPaddingValue * scale!!).toInt()
        // Posting defers the padding until the current message finishes, after super has created
        // the tab views.
        post { postTabPadding(this, leftPadding) }
    }

    private fun postTabPadding(tabLayout: CustomTabLayout, padding: Int) {
        tabLayout.applyTabPadding(padding, padding)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        setSelectTextFont(tab.position)
    }
}
