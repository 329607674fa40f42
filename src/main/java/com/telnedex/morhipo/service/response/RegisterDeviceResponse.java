/*
 * Gson model for the device registration reply that uses only BaseResponse's fields.
 */
package com.telnedex.morhipo.service.response;

public class RegisterDeviceResponse extends BaseResponse {
}
