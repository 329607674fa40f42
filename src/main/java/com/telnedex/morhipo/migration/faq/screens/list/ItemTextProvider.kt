/*
 * Returns the text captured at construction, as a row's text provider.
 */
package com.telnedex.morhipo.migration.faq.screens.list

class ItemTextProvider(val text: String) : () -> String {

  override fun invoke(): String {
    return text
  }
}
