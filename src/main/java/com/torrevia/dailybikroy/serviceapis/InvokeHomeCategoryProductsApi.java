/*
 * Requests the home-category product data from the shop API when constructed. It reuses the
 * home-product listener type, but on success it passes the body's menu part rather than a report.
 * A non-zero error field, a non-2xx status or a failed call all reach the error method as a
 * message.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeProductRequestComplete;
import com.torrevia.dailybikroy.model.HomeCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeHomeCategoryProductsApi {

    private OnEcoHomeProductRequestComplete requestComplete;

    public InvokeHomeCategoryProductsApi(final OnEcoHomeProductRequestComplete requestComplete) {
        this.requestComplete = requestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getProductByCategoryHome().enqueue(new Callback<HomeCategoryModel>() {
            @Override
            public void onResponse(Call<HomeCategoryModel> call, Response<HomeCategoryModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        // This class and the home-products request call the same listener methods.
                        // A single listener object serving both therefore receives their results
                        // through one success method and must tell them apart itself.
                        requestComplete.onEcoHomeProductRequestSuccess(response.body().getMenu());
                    } else {
                        requestComplete.onEcoHomeProductRequestError(response.body().getErrorReport());
                    }
                } else {
                    requestComplete.onEcoHomeProductRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<HomeCategoryModel> call, Throwable t) {
                requestComplete.onEcoHomeProductRequestError("Something went wrong!");
            }
        });
    }
}
