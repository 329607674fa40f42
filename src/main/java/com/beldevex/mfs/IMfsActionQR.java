package com.beldevex.mfs;

import com.beldevex.common.MfsResponse;

/**
 * Receives the result of a QR code parse.
 */
public interface IMfsActionQR {
    void onCompleted(MfsResponse response);
}
