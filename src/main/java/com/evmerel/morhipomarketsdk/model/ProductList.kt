/*
 * Bundles a list of products with its Filters and MainCategory info and flattens them into a
 * Parcel. Products go first as a count followed by each MarketProduct record, then Filters, then
 * MainCategory. createFromParcel reads them back in that same order, so the two methods must
 * change together.
 */
package com.evmerel.morhipomarketsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ProductList(
    val products: List<MarketProduct>,
    val filters: Filters,
    val categoryInfo: MainCategory,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count lets the reader loop the right number of times. An empty list writes only 0,
        // and Filters follows at once.
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, 0) }
        filters.writeToParcel(parcel, 0)
        categoryInfo.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductList> {
        override fun createFromParcel(parcel: Parcel): ProductList {
            return ProductList(
                products = (0 until parcel.readInt()).map { MarketProduct.CREATOR.createFromParcel(parcel) },
                filters = parcelableCreator<Filters>().createFromParcel(parcel),
                categoryInfo = parcelableCreator<MainCategory>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductList?> {
            return arrayOfNulls(size)
        }
    }
}
