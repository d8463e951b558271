/*
 * Builds a horizontal row of equal-width tab views from a list of TabItem values and keeps at most
 * one of them highlighted. Child view order matches the order of the tabs list, so clicks,
 * selectTab, pin updates and back handling all map between views and tabs by index. initTabItems
 * must run before the other methods, because they read tabs and the children it creates. The index
 * of the selected child is saved and restored through SavedState.
 */
package com.prinoza.android.tveapps.component.navigation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.addRipple
import com.prinoza.android.tveapps.feature.main.TabItem

open class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tabs = emptyList<TabItem>()
    private var currentSelectedTab: TabItem? = null

    private var onTabSelectedListener: OnTabSelectedListener? = null

    private var lastPosition = -1

    fun getSelectedTab() = currentSelectedTab

    init {
        orientation = HORIZONTAL
    }

    fun initTabItems(tabs: List<TabItem>, onTabClickListener: OnTabSelectedListener) {
        this.onTabSelectedListener = onTabClickListener
        this.tabs = tabs
        this.removeAllViews()
        for (item in tabs) {
            val itemView = BottomNavigationItemView(context).apply {
                setOnClickListener {
                    // Finds the tab from the clicked view's child index, which equals its index in
                    // tabs because the views were added in list order.
                    val clickedTab = tabs[this@BottomNavigationBar.indexOfChild(it)]
                    // A non-selectable tab leaves the current highlight unchanged but is still
                    // passed to the listener below.
                    if (clickedTab.isSelectable) {
                        for (childAt in this@BottomNavigationBar.children) {
                            childAt.isSelected = false
                        }
                        it.isSelected = true
                    }
                    onTabClickListener.onTabSelected(clickedTab)
                }
                addRipple()
                setText(resources.getString(item.title))
                setIcon(ContextCompat.getDrawable(context, item.icon))
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            }
            addView(itemView)

            // HOME starts highlighted; currentSelectedTab is not set here, so getSelectedTab
            // returns its previous value until selectTab runs.
            if (item == TabItem.HOME) {
                itemView.isSelected = true
            }
        }
    }

    /**
     * Returns false and changes nothing when item is not in tabs; selecting the third tab, for
     * example, leaves only child 2 selected.
     */
    fun selectTab(item: TabItem): Boolean {
        val pos = tabs.indexOf(item)
        if (pos >= 0) {
            children.forEachIndexed { i, v -> v.isSelected = pos == i }
            currentSelectedTab = item
            return true
        }
        return false
    }

    fun clearTabSelection() {
        children.forEach { it.isSelected = false }
    }

    fun updateTabItem(index: Int, pinNumber: Int) {
        getChildAt(index)?.let { child ->
            child.findViewById<TextView>(R.id.tv_pin)!!.run {
                // A count of 0 or below hides the badge, though its text is still set, for example
                // to "0".
                visibility = if (pinNumber > 0) VISIBLE else GONE
                text = "$pinNumber"
            }
        }
    }

    fun executeOnBackPressed(): Boolean {
        // Reports the first tab to the listener and highlights child 0, then returns true so the
        // back press counts as handled.
        onTabSelectedListener?.onTabSelected(tabs[0])
        children.forEach { it.isSelected = false }
        getChildAt(0).isSelected = true
        return true
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(
            superState
        ).apply {
            children.forEach {
                // If no child is selected, position keeps its default of 0; if several are
                // selected, the last one wins.
                if (it.isSelected) position = indexOfChild(it)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            lastPosition = state.position
            // A saved index outside the current children gives null here and leaves the selection
            // unchanged.
            getChildAt(lastPosition)?.let { selected ->
                children.forEach { it.isSelected = it == selected }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    @Suppress("DEPRECATION")
    class SavedState : BaseSavedState {
        var position = 0

        constructor(superState: Parcelable?) : super(superState)
        /**
         * Reads position after the parent state, in the same order writeToParcel writes it.
         */
        constructor(source: Parcel) : super(source) {
            position = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
