/*
 * Holds one product with its brand, categories, description, stock count, prices, tax rate and
 * image strings, and flattens it into an Android Parcel so it can cross component boundaries.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. Nested
 * Brand and Category objects go through their own parcel code.
 */
package com.evmerel.morhipomarketsdk.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MarketProduct(
    val productId: String,
    val barcode: String,
    val name: String,
    val brand: Brand,
    val categories: List<Category>,
    val description: String,
    var quantity: Int,
    val listPrice: Double,
    val salePrice: Double,
    val discountPrice: Double,
    val discountRate: Double,
    val taxRate: Double,
    val images: List<String>
): Parcelable {
    /**
     * Declared outside the constructor, so it is never written by writeToParcel. It is left out of
     * equals, hashCode and toString, and is 0 on every object read back from a parcel.
     */
    var qty: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(productId)
        parcel.writeString(barcode)
        parcel.writeString(name)
        brand.writeToParcel(parcel, 0)
        // Size prefix tells createFromParcel how many Category records follow. For example, two
        // categories are written as 2 and then two Category records.
        parcel.writeInt(categories.size)
        for (cat in categories) {
            cat.writeToParcel(parcel, 0)
        }
        parcel.writeString(description)
        parcel.writeInt(quantity)
        parcel.writeDouble(listPrice)
        parcel.writeDouble(salePrice)
        parcel.writeDouble(discountPrice)
        parcel.writeDouble(discountRate)
        parcel.writeDouble(taxRate)
        parcel.writeStringList(images)
    }

    companion object CREATOR : Parcelable.Creator<MarketProduct> {
        override fun createFromParcel(parcel: Parcel): MarketProduct {
            // Reads fields in exactly the order writeToParcel wrote them. If one order changes
            // without the other, every later field is misread.
            return MarketProduct(
                productId = parcel.readString()!!,
                barcode = parcel.readString()!!,
                name = parcel.readString()!!,
                brand = parcelableCreator<Brand>().createFromParcel(parcel),
                categories = (0 until parcel.readInt()).map {
                    parcelableCreator<Category>().createFromParcel(parcel)
                },
                description = parcel.readString()!!,
                quantity = parcel.readInt(),
                listPrice = parcel.readDouble(),
                salePrice = parcel.readDouble(),
                discountPrice = parcel.readDouble(),
                discountRate = parcel.readDouble(),
                taxRate = parcel.readDouble(),
                images = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<MarketProduct?> {
            return arrayOfNulls(size)
        }
    }
}
