// Stand-in for the camera barcode scanner view (me.dm7.barcodescanner:zxing, whose served build needs the old
// support library): the camera is a device that does not exist here, so the view shows nothing and a scanned
// code reaches the ResultHandler only when the device (or a test in its place) delivers one.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraStarted;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /**
     * What the camera does when it reads a code: hands it to the handler while scanning.
     */
    public void deliver(Result result) {
        if (cameraStarted && resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }
}
