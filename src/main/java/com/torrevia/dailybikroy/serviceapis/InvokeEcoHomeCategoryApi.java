/*
 * Loads the home-screen category list from the shop API when constructed and hands the report part
 * of the response, or an error message, to the listener. The call is enqueued, so results arrive
 * only through the listener after the constructor has returned.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeCategoryRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingHomeCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoHomeCategoryApi {

    private OnEcoHomeCategoryRequestComplete onEcoHomeCategoryRequestComplete;

    public InvokeEcoHomeCategoryApi(final OnEcoHomeCategoryRequestComplete onEcoHomeCategoryRequestComplete) {
        this.onEcoHomeCategoryRequestComplete = onEcoHomeCategoryRequestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoHomeCategories().enqueue(new Callback<ECOShoppingHomeCategoryModel>() {
            @Override
            public void onResponse(Call<ECOShoppingHomeCategoryModel> call, Response<ECOShoppingHomeCategoryModel> response) {
                // Non-2xx statuses skip the body and report a fixed message.
                if (response.isSuccessful()) {
                    // Error code 0 means success.
                    if (response.body().getError() == 0) {
                        onEcoHomeCategoryRequestComplete.onEcoHomeCategoryRequestSuccess(response.body().getReport());
                    } else {
                        onEcoHomeCategoryRequestComplete.onEcoHomeCategoryRequestError(response.body().getErrorReport());
                    }
                } else {
                    onEcoHomeCategoryRequestComplete.onEcoHomeCategoryRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingHomeCategoryModel> call, Throwable t) {
                // For transport or parsing failures, the throwable's own message is passed on, not
                // a fixed text. Appending "" turns a missing message into the text "null", so the
                // listener never receives a null string.
                onEcoHomeCategoryRequestComplete.onEcoHomeCategoryRequestError(t.getMessage() + "");
            }
        });
    }
}
