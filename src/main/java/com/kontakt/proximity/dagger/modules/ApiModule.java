/*
 * Supplies the network side of the graph. KontaktCloud is built reflectively from the API key. The
 * OkHttpClient stamps every request with a versioned Accept header and an Api-Key header. Retrofit
 * is built on that client, and TriggersService is created from Retrofit, so every service call
 * goes to API_URL carrying those headers. The key given to the constructor is shared by the cloud
 * client and the interceptor.
 */
package com.kontakt.proximity.dagger.modules;

import com.google.gson.Gson;
import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.api.TriggersAPI;
import com.kontakt.proximity.api.TriggersService;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {
    /**
     * Sent both to the cloud client constructor and in the Accept header; version 10 gives
     * "application/vnd.com.kontakt+json;version=10".
     */
    static final int API_VERSION = 10;
    static final String API_URL = "https://api.kontakt.io";
    final String apiKey;

    public ApiModule(String apiKey) {
        this.apiKey = apiKey;
    }

    @Provides
    @Singleton
    public KontaktCloud provideKontaktCloud() {
        try {
            //Need reflection, because class is only the package visibility
            Class c = KontaktCloudImpl.class;
            // Looks up the exact (String, String, int) constructor; if the parameter list differs,
            // NoSuchMethodException falls into the catch below.
            Constructor constructor = c.getDeclaredConstructor(String.class, String.class, int.class);
            constructor.setAccessible(true);
            // Arguments follow that parameter order: key, base URL, API version.
            return (KontaktCloud) constructor.newInstance(apiKey, API_URL, API_VERSION);
        } catch (Exception e) {
            // Any failure, whether in the lookup or inside the constructor, becomes an
            // IllegalStateException for whoever first asks the graph for KontaktCloud.
            throw new IllegalStateException("Cannot instantiate Kontakt Cloud: " + e.getMessage());
        }
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header replaces any value a caller already set under the same name, so these two
                // values take precedence over the caller's.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Accept", "application/vnd.com.kontakt+json;version=" + API_VERSION)
                        .header("Api-Key", apiKey)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        });
        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit resolves TriggersService paths against API_URL and converts JSON with the
        // pretty-printing Gson that CommonModule supplies.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient);
        return retrofitBuilder.build();
    }

    @Provides
    @Singleton
    public TriggersService providesTriggersService(Retrofit retrofit) {
        return retrofit.create(TriggersService.class);
    }

    @Provides
    @Singleton
    public ITriggersAPI provideTriggersAPI() {
        return new TriggersAPI();
    }

    @Provides
    @Singleton
    public KontaktSecureDevicesLoader provideKontaktSecureDevicesLoader() {
        return new KontaktSecureDevicesLoader();
    }
}
