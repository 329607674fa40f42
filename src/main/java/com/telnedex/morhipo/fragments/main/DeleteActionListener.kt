/*
 * One-method callback that LastProductsFragment implements and registers as the header's
 * clearSelectionHandler.
 */
package com.telnedex.morhipo.fragments.main

interface DeleteActionListener {

    fun showDeleteConfirmation()
}
