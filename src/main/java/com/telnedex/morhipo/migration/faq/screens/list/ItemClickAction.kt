/*
 * Forwards a tap on a row to its list view's needsListItemOnClick, together with the row's fixed
 * position.
 */
package com.telnedex.morhipo.migration.faq.screens.list

class ItemClickAction(val owner: FaqListView, val position: Int): () -> Unit {

  override fun invoke() {
    owner.needsListItemOnClick(position)
  }
}
