/*
 * Adds nothing to BaseResponse, so deserializing it reads only the base response fields.
 */
package com.telnedex.morhipo.service.response

class PostStartCheckout : BaseResponse()
