/*
 * Returns the row index captured at construction, as a row's index provider.
 */
package com.telnedex.morhipo.migration.faq.screens.list

class ItemPositionProvider(val position: Int) : () -> Int {

  override fun invoke(): Int {
    return position
  }
}
