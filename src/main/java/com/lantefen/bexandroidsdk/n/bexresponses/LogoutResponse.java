/*
 * Adds no fields of its own to BaseResponse's status and error.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class LogoutResponse extends BaseResponse {
}
