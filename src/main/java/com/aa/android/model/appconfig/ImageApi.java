/*
 * Fetches a Bitmap over Retrofit for a named resource set. create stores the name, and call, given
 * an ImageService, requests the image for it through get.
 */
package com.aa.android.model.appconfig;

import android.graphics.Bitmap;

import com.aa.android.network.api.callable.RetrofitCallable;

import retrofit.http.GET;
import retrofit.http.Path;

public class ImageApi extends RetrofitCallable<Bitmap, ImageApi.ImageService> {

    private String serverName;

    ImageApi() {
        super(Bitmap.class, ImageService.class);
    }

    public static ImageApi create(String serverName) {
        ImageApi imageApi = new ImageApi();
        imageApi.serverName = serverName;
        return imageApi;
    }

    @Override
    protected Bitmap call(ImageService service) throws Exception {
        return service.get(serverName);
    }

    /**
     * Retrofit fills {resourceSet} from the argument, so "abc" requests /image/abc_default.png.
     */
    interface ImageService {
        @GET("/image/{resourceSet}_default.png")
        Bitmap get(@Path("resourceSet") String resourceSet);
    }
}
