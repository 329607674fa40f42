package com.telnedex.morhipo.service.response;

/**
 * Interfacelerinde kullanım olmayan datalar için
 */
public class UnusedResponse extends BaseResponse {
}
