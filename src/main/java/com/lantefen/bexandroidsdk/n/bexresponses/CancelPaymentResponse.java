/*
 * Adds nothing to BaseResponse beyond its status and error fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class CancelPaymentResponse extends BaseResponse {
}
