/*
 * Fetches one page of products for a given category from the shop API when constructed. It passes
 * the report part of the response to the listener, or an error message on a non-2xx status, a
 * non-zero error field or a failed call. The category id and page number are forwarded unchanged,
 * so the caller keeps track of which page to ask for next.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoCategoryDetailRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingCategoryDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoProductCategoryApi {

    private OnEcoCategoryDetailRequestComplete onEcoCategoryDetailRequestComplete;

    /**
     * Each instance sends exactly one request. Loading the next page means constructing a new
     * instance with a later page_no and the same catId.
     */
    public InvokeEcoProductCategoryApi(String catId, String page_no, final OnEcoCategoryDetailRequestComplete onEcoCategoryDetailRequestComplete) {
        this.onEcoCategoryDetailRequestComplete = onEcoCategoryDetailRequestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoProductsByCategory(catId, page_no).enqueue(new Callback<ECOShoppingCategoryDetailModel>() {
            @Override
            public void onResponse(Call<ECOShoppingCategoryDetailModel> call, Response<ECOShoppingCategoryDetailModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        onEcoCategoryDetailRequestComplete.onEcoCategoryDetailRequestSuccess(response.body().getReport());
                    } else {
                        onEcoCategoryDetailRequestComplete.onEcoCategoryDetailRequestError(response.body().getErrorReport());
                    }
                } else {
                    onEcoCategoryDetailRequestComplete.onEcoCategoryDetailRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingCategoryDetailModel> call, Throwable t) {
                onEcoCategoryDetailRequestComplete.onEcoCategoryDetailRequestError("Something went wrong!");
            }
        });
    }
}
