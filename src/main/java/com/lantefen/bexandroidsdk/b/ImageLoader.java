/*
 * Wraps Universal Image Loader to show a remote image in an ImageView through one shared instance.
 * Each display call initializes the library with a default configuration, then builds options and
 * starts the load. The options cache in memory and on disk and use one drawable for loading, empty
 * URL and failure.
 */
package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * errorImageRes is shown while loading and stays when the URL is empty or the load fails. The
     * listener is optional; both branches pass the same view, the same options, and a null
     * progress listener.
     */
    public void display(Context context, String imgUrl, ImageView imageView, ImageLoadingListener imageLoadingListener, int errorImageRes){

        // Create configuration for the image loader (all options are optional)
        // and initialize the image loader with it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());

        // Display options; errorImageRes is passed for each placeholder image
        DisplayImageOptions.Builder dispBl = new DisplayImageOptions.Builder();
        dispBl.cacheInMemory(true);
        dispBl.cacheOnDisk(true);
        dispBl.showImageOnLoading(errorImageRes);
        dispBl.showImageForEmptyUri(errorImageRes);
        dispBl.showImageOnFail(errorImageRes);
        DisplayImageOptions options = dispBl.build();

        if(imageLoadingListener == null){
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, new ImageViewAware(imageView), options, null, null);
        }else{
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, new ImageViewAware(imageView), options, imageLoadingListener, null);
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ImageLoader getInstance() {
        if(instance == null){
            instance = new ImageLoader();
        }
        return instance;
    }

}
