/*
 * Retrofit callback whose response and failure handlers both do nothing, for calls whose outcome
 * is ignored.
 */
package com.kontakt.proximity.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackAdapter<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // do nothing
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // do nothing
    }
}
