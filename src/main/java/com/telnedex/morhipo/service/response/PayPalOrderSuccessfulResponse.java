/*
 * Adds no fields, so only what BaseResponse declares is bound.
 */
package com.telnedex.morhipo.service.response;

public class PayPalOrderSuccessfulResponse extends BaseResponse {

}
