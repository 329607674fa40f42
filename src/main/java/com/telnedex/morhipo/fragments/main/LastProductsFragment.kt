/*
 * Shows the product list kept in LocalStorage as a grid, in reverse of its stored order.
 * onCreateView posts the header mode, registers this fragment as the header's clear handler and
 * loads the reversed list, and onViewCreated then renders it. Confirming the delete dialog clears
 * storage, reloads and renders again. savedProducts and reversedProducts carry the list from
 * loading to rendering, and binding must exist before any render.
 */
package com.telnedex.morhipo.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telnedex.morhipo.utilities.AppUtils
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.adapter.LastProductsAdapter
import com.telnedex.morhipo.data.models.FooterSelectedItem
import com.telnedex.morhipo.databinding.LastProductsListBinding
import com.telnedex.morhipo.events.HeaderEvent
import com.telnedex.morhipo.models.Product
import com.telnedex.morhipo.utilities.LocalStorage
import com.telnedex.morhipo.utilities.SpacingItemDecoration
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class LastProductsFragment : InjectableBaseFragment(),DeleteActionListener {

    /**
     * Read on every load, so it must be injected before onCreateView runs.
     */
    @Inject
    lateinit var sharedPrefsHelper: LocalStorage


    /**
     * Set in onCreateView; refreshLastProductsView fails on an uninitialized lateinit before that.
     */
    private lateinit var binding: LastProductsListBinding
    /**
     * The stored list. It is null when storage returns null, and the cast throws if storage
     * returns a list that is not an ArrayList.
     */
    private var savedProducts: ArrayList<Product>? = null
    /**
     * The same items in reverse order; this is the list the adapter shows.
     */
    private var reversedProducts: ArrayList<Product>? = null

    /**
     * Yes clears the list and renders again; Cancel only closes the dialog.
     */
    override fun showDeleteConfirmation() {

        MaterialAlertDialogBuilder(MainActivity.activity)
            .setTitle(MorhipoApp.instance.resources.getString(R.string.uyar))
            .setMessage(MorhipoApp.instance.resources.getString(R.string.delete_attention))
            .setPositiveButton(MorhipoApp.instance.resources.getString(R.string.yes)) { dialog, which ->
                reloadLastProducts()
            }
            .setNegativeButton(MorhipoApp.instance.resources.getString(R.string.iptal),DismissClickListener)
            .show()
    }

    /**
     * Repeats the loading done in onCreateView after clearing, so whatever getLastProducts returns
     * now is rendered. A null or empty result shows the empty state.
     */
    private fun reloadLastProducts() {

        sharedPrefsHelper.clearLastProducts()
        savedProducts = sharedPrefsHelper.getLastProducts() as ArrayList<Product>?
        reversedProducts = ArrayList<Product>()

        savedProducts?.let { products ->
            var i = products.size
            // The pre-decrement walks down from the last index: size 3 adds items 2, 1 and 0, and
            // size 0 adds nothing.
            while (--i >= 0) {
                reversedProducts!!.add(products[i])
            }
        }

        refreshLastProductsView()
    }

    override fun getTitle(): String? = appContext.getString(R.string.title_lastproducts)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LastProductsListBinding.inflate(inflater, container, false)

        // Asks EventBus subscribers for the header with a clear action and this screen's title.
        EventBus.getDefault().post(
            HeaderEvent(
                HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_CLEAR,
                MorhipoApp.instance.getString(R.string.title_lastproducts)
            )
        )

        // Gives the header this fragment so its clear action can reach showDeleteConfirmation.
        MainActivity.activity.headerFragment.clearSelectionHandler = this
        savedProducts = sharedPrefsHelper.getLastProducts() as ArrayList<Product>?
        reversedProducts = ArrayList()

        savedProducts?.let { products ->
            var i = products.size
            while (--i >= 0) {
                reversedProducts!!.add(products[i])
            }
        }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders once the view exists; the list was already loaded in onCreateView.
        refreshLastProductsView()
    }

    fun refreshLastProductsView() {

        // A non-empty list shows the grid, and a null or empty one shows the empty state.
        if (reversedProducts != null && reversedProducts!!.size != 0) {
            binding.productsRecyclerView.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.root.visibility = View.GONE
            // For 5 items the HTML becomes Son <b>5</b> ürün, with the count in bold.
            binding.titleText.text = AppUtils.fromHtmlCompat("Son <b>" + reversedProducts?.size + "</b> ürün")

            val layoutManager = if (MorhipoApp.isTablet()) {
                GridLayoutManager(activity, 3)
            } else {
                GridLayoutManager(activity, 2)
            }

            binding.productsRecyclerView.addItemDecoration(SpacingItemDecoration(8))
            binding.productsRecyclerView.layoutManager = layoutManager

            reversedProducts?.let { products ->
                binding.productsRecyclerView.adapter = LastProductsAdapter(products)
            }
        } else { // No last products to show
            binding.productsRecyclerView.visibility = View.GONE
            binding.titleText.text = ""
            binding.titleText.visibility = View.GONE
            binding.root.visibility = View.VISIBLE
            // In the empty state, the show-all button navigates back.
            binding.showAllButton.setOnClickListener(BackClickListener)
        }



    }

    override fun getFragmentLayout() = R.layout.layout_lastproductslist

    /**
     * The header's clear button asks to delete the list (the base class posts this mode).
     */
    override val headerType = HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_CLEAR


    override val selectedFooterItem: FooterSelectedItem
        get() = FooterSelectedItem.SEASON
}
