/*
 * Requests the home-screen product list from the shop API when constructed. It delivers the body's
 * report to the listener, or an error message when the HTTP status is not 2xx, the body's error
 * field is non-zero, or the call fails. The request is enqueued, so the listener is called later,
 * once per request.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeProductRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingProductModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoHomeProductsApi {

    private OnEcoHomeProductRequestComplete requestComplete;

    public InvokeEcoHomeProductsApi(final OnEcoHomeProductRequestComplete requestComplete) {
        this.requestComplete = requestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoHomeProducts().enqueue(new Callback<ECOShoppingProductModel>() {
            @Override
            public void onResponse(Call<ECOShoppingProductModel> call, Response<ECOShoppingProductModel> response) {
                if (response.isSuccessful()) {
                    // Any error value other than 0, for example 1, sends the server's error report
                    // instead of the data.
                    if (response.body().getError() == 0) {
                        requestComplete.onEcoHomeProductRequestSuccess(response.body().getReport());
                    } else {
                        requestComplete.onEcoHomeProductRequestError(response.body().getErrorReport());
                    }
                } else {
                    requestComplete.onEcoHomeProductRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingProductModel> call, Throwable t) {
                requestComplete.onEcoHomeProductRequestError("Something went wrong!");

            }
        });
    }
}
