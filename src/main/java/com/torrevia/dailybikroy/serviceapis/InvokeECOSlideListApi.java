/*
 * Fetches the shop's slide list from the remote API as soon as an object is constructed and
 * reports the outcome to the listener passed in. Retrofit runs the request asynchronously, so the
 * constructor returns before any listener method fires, and each request ends in exactly one
 * success or error call.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoSlideListRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingSlideDataModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeECOSlideListApi {

    OnEcoSlideListRequestComplete requestComplete;

    public InvokeECOSlideListApi(final OnEcoSlideListRequestComplete requestComplete) {
        this.requestComplete = requestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoSlideList().enqueue(new Callback<ECOShoppingSlideDataModel>() {
            @Override
            public void onResponse(Call<ECOShoppingSlideDataModel> call, Response<ECOShoppingSlideDataModel> response) {
                // isSuccessful covers HTTP 2xx codes. Within those, the body's error field still
                // chooses between the report and the server's error text. Any other status gets a
                // fixed message.
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        requestComplete.onEcoRequestSuccess(response.body().getReport());
                    } else {
                        requestComplete.onEcoRequestError(response.body().getErrorReport());
                    }
                } else {
                    requestComplete.onEcoRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingSlideDataModel> call, Throwable t) {
                requestComplete.onEcoRequestError("Something went wrong!");
            }
        });
    }
}
