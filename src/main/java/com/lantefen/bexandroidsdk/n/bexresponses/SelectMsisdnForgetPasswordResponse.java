/*
 * Has no fields beyond BaseResponse's status, error id and description.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class SelectMsisdnForgetPasswordResponse extends BaseResponse {
}
