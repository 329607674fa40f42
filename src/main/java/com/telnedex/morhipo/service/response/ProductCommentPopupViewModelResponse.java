/*
 * Gson model for the product comment popup reply, which wraps a ProductCommentViewModel under
 * Result.ProductCommentViewModel.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class ProductCommentPopupViewModelResponse extends BaseResponse {

    public class Result {


        @SerializedName("ProductCommentViewModel")
        public ProductCommentViewModel productCommentViewModel;
    }

    @SerializedName("Result")
    public Result result;

}
