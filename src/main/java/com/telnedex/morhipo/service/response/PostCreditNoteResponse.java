/*
 * Declares nothing of its own, so only the fields of BaseResponse are bound.
 */
package com.telnedex.morhipo.service.response;

public class PostCreditNoteResponse extends BaseResponse {

}
