/*
 * Fetches the details of one product, identified by postId, from the shop API when constructed. On
 * a 2xx reply with error 0, the whole parsed body goes to the listener rather than only its
 * report, so the listener receives every field the model holds. Every other outcome reaches the
 * error method as a message.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoProductDetailsRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingProductDetailsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoProductDetailApi {

    private OnEcoProductDetailsRequestComplete requestComplete;

    public InvokeEcoProductDetailApi(String postId, final OnEcoProductDetailsRequestComplete requestComplete) {
        this.requestComplete = requestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoProductDetails(postId).enqueue(new Callback<ECOShoppingProductDetailsModel>() {
            @Override
            public void onResponse(Call<ECOShoppingProductDetailsModel> call, Response<ECOShoppingProductDetailsModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        requestComplete.onEcoProductDetailRequestSuccess(response.body());
                    } else {
                        requestComplete.onEcoProductDetailRequestError(response.body().getErrorReport());
                    }
                } else {
                    // A non-2xx status is reported with a fixed message, and the body is not read.
                    requestComplete.onEcoProductDetailRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingProductDetailsModel> call, Throwable t) {
                requestComplete.onEcoProductDetailRequestError("Something went wrong!");
            }
        });
    }
}
