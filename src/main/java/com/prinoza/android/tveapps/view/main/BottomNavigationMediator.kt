package com.prinoza.android.tveapps.view.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.prinoza.android.tveapps.data.main.BottomNavigationItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationMediator(
  private val navigationView: BottomNavigationView,
  private val viewPager: ViewPager2,
  private val strategy: BottomNavigationStrategy
) : LifecycleObserver {

  // Item ID and page selector stored while the menu has no visible items, applied on the next page change
  private var pendingSelection: Pair<Int, (Int) -> Unit>? = null

  private val items: MutableList<BottomNavigationItem> = mutableListOf()

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      if (items.isNotEmpty()) {
        val item = items.filter { it.isPageable }
        // Pager positions count only pageable items, so the position indexes the filtered list;
        // returning early keeps the strategy from being notified twice for a tab that is already
        // selected.
        if (item[position].id == navigationView.selectedItemId) return //Item already selected
        //Bottom nav item isn't selected, so let's select it
        strategy.onItemSelected(item[position])
        // A selection stored by navigateToItem is applied on the first page change after items
        // become available.
        pendingSelection?.let(::selectItem)
      }
    }
  }

  init {
    setItems(this.items)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun attach() {
    bindNavigationListeners()
    // The callback is removed on pause, so page changes only reach the strategy while resumed.
    viewPager.registerOnPageChangeCallback(pageChangeCallback)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun detach() {
    viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
  }

  /**
   * Observes the given [Lifecycle] to manage the mediator's lifecycle
   */
  fun observeLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(this)
  }

  fun selectItem(item: Pair<Int, (Int) -> Unit>) {
    val itemId = item.first
    // A negative page number means the ID has no page; the selection then stays pending.
    val position = BottomNavigationItem.getPageNumber(items, itemId)
    if (position >= 0) {
      val filteredItem = items.filter { it.isPageable }
      strategy.onItemSelected(filteredItem[position])
      val menuItem = navigationView.menu.findItem(itemId)
      menuItem.isChecked = true
      item.second(itemId)
      pendingSelection = null
    }
  }

  /**
   * Replaces the current bottom navigation items with the given ones.
   */
  fun setItems(bottomNavigationItems: List<BottomNavigationItem>) {
    items.clear()
    items.addAll(bottomNavigationItems)
  }

  /**
   * Moves the pager to the page of the given item ID, checks its menu item and invokes
   * [selectPage]. If the menu has no visible items yet, the selection is stored as pending.
   */
  fun navigateToItem(itemId: Int, selectPage: (Int) -> Unit = {}) {
    // A later call overwrites any earlier pending selection, so only the last one is applied.
    if (!navigationView.menu.hasVisibleItems()) {
      pendingSelection = itemId to selectPage
      return
    }
    val position = BottomNavigationItem.getPageNumber(items, itemId)
    if (position >= 0) {
      // When the page actually changes, this triggers onPageSelected while the callback is
      // registered.
      viewPager.setCurrentItem(position, false)
      val menuItem = navigationView.menu.findItem(itemId)
      menuItem.isChecked = true
      selectPage(itemId)
    }
  }

  /**
   * Stops observing the given [Lifecycle].
   */
  fun unobserveLifecycle(lifecycle: Lifecycle) {
    lifecycle.removeObserver(this)
  }

  private fun bindNavigationListeners() {
    navigationView.setOnNavigationItemSelectedListener { item ->
      val itemData = BottomNavigationItem.getItemById(item.itemId)
      strategy.onItemSelected(itemData)
      // Non-pageable items still notify the strategy but return false, so the bottom bar leaves
      // them unchecked.
      return@setOnNavigationItemSelectedListener itemData.isPageable
    }
    navigationView.setOnNavigationItemReselectedListener { item ->
      val itemData = BottomNavigationItem.getItemById(item.itemId)
      strategy.onItemReselected(itemData)
    }
  }
}
