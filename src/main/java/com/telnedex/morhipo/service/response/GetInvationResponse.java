package com.telnedex.morhipo.service.response;

/**
 * Adds no fields or methods to BaseResponse, so a reply maps only onto that base type.
 */
public class GetInvationResponse extends BaseResponse {
}
