package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Sets up the loader and loads imgUrl into imageView. errorImageRes is the only drawable given
     * to the display options.
     */
    public void display(Context context, String imgUrl, ImageView imageView, d.f.a.b.q.a imageLoadingListener, int errorImageRes){

        // Create configuration for the image loader (all options are optional)
        // and initialize the image loader with it.
        d.f.a.b.d_2.c().d(new d.f.a.b.e_2.b_2(context).k());

        // Display options; errorImageRes is passed for each placeholder image
        d.f.a.b.c_2.b_2 dispBl = new d.f.a.b.c_2.b_2();
        dispBl.u(true);
        dispBl.v(true);
        dispBl.y(errorImageRes);
        dispBl.w(errorImageRes);
        dispBl.x(errorImageRes);
        d.f.a.b.c_2 options = dispBl.t();

        // Both branches make the same call; only the listener argument differs.
        if(imageLoadingListener == null){
            d.f.a.b.d_2.c().b(imgUrl, new d.f.a.b.p.b_2(imageView), options, null, null);
        }else{
            d.f.a.b.d_2.c().b(imgUrl, new d.f.a.b.p.b_2(imageView), options, imageLoadingListener, null);
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ImageLoader getInstance() {
        if(instance == null){
            instance = new ImageLoader();
        }
        return instance;
    }

}
