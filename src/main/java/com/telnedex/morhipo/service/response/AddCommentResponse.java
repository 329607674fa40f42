/*
 * Carries only the inherited BaseResponse fields Message, Success and Exception, with no result
 * payload.
 */
package com.telnedex.morhipo.service.response;

public class AddCommentResponse extends BaseResponse {
}
