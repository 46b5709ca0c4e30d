/*
 * Retrofit POST of a prebuilt body to a URL given per call, with the response body ignored.
 */
package com.kontakt.proximity.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TriggersService {

    @POST
    Call<Void> send(@Url String url, @Body RequestBody reqBody);
}
