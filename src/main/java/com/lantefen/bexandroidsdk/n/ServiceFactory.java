/*
 * Builds and caches the Retrofit service for the environment currently set in SdkCore. getService
 * picks a base URL for that environment and rebuilds Retrofit only when none exists yet or the
 * environment has changed since the last build. Each rebuild uses a Gson converter with a fixed
 * date pattern and the shared HTTP client. Otherwise the cached service is returned, so repeated
 * calls in one environment reuse one instance.
 */
package com.lantefen.bexandroidsdk.n;

import com.lantefen.bexandroidsdk.b.HttpClientProvider;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.Environment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static Retrofit retrofit;
    private static RetroFitManager service;
    private static Environment environment;
    public static RetroFitManager getService() {

        String baseUrl = "";

        // Built on every call but only used when Retrofit is rebuilt. The pattern governs how
        // java.util.Date fields are parsed and written.
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        switch (SdkCore.getInstance().getEnvironment()) {

            case PI://New Test
                baseUrl = "https://test.payapi.example/new/mobile/";
                break;
            case TEST://Test
                baseUrl = "https://test.payapi.example/service/mobile/";
                break;
            case PREPROD://Preprod
                baseUrl = "https://preprod.payapi.example/service/mobile/";
                break;
            case PROD://PROD
                baseUrl = "https://www.payapi.example/service/mobile/";
                break;
        }
        // rebuild the client when the environment has changed
        if(retrofit == null || environment==null ||environment!=SdkCore.getInstance().getEnvironment()){
            // Recording the environment here is what lets the next call detect a switch and
            // rebuild with the new base URL.
            environment = SdkCore.getInstance().getEnvironment();
            retrofit = new  Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(HttpClientProvider.getClient())
                    .build();
            // Recreated together with retrofit, so the cached service always points at the base
            // URL of the recorded environment.
            service = retrofit.create(RetroFitManager.class);

        }

        return service;
    }


}
