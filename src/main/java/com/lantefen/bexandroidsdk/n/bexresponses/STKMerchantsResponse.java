package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.MerchantSTKInfo;

import java.util.List;

/**
 * The STK merchants a payment can be rounded up for.
 */
public class STKMerchantsResponse extends BaseResponse {

    private List<MerchantSTKInfo> merchantInfoList;

    public List<MerchantSTKInfo> getMerchantInfoList() {
        return merchantInfoList;
    }
}
