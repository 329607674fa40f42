/*
 * Carries nothing beyond the Message, Success and Exception fields inherited from BaseResponse.
 */
package com.telnedex.morhipo.service.response;

public class AddNewPasswordResponse extends BaseResponse {
}
