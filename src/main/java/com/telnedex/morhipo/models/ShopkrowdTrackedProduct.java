/*
 * Gson model of a cart line as reported to the recommendation tracker. initWithCardProduct fills
 * it from a CartProduct, deriving a unit price and storing the size name and product ID in the
 * nested Size.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class ShopkrowdTrackedProduct {

    @SerializedName("id")
    public String id;

    @SerializedName("size")
    public Size size;

    public class Size{
        @SerializedName("name")
        public String name;

        @SerializedName("value")
        public String value;

    }

    @SerializedName("price")
    public Float price;

    @SerializedName("quantity")
    public Integer quantity;

    public void initWithCardProduct(CartProduct cartProduct){
        this.id=cartProduct.variantID;
        // Unit price is the line total divided by quantity; for example, 90 for 3 items gives 30.
        this.price=cartProduct.totalPrice / cartProduct.quantity;
        this.quantity=cartProduct.quantity;
        Size cardSize=new Size();
        this.size=cardSize;
        cardSize.name=cartProduct.sizeName;
        // The Size value carries the product ID, while the top-level id carries the variant ID.
        cardSize.value=cartProduct.productID;
    }
}
