/*
 * Searches products by a key through the shop API when constructed and hands the matching report,
 * or an error message, to the listener. The search key is passed straight to the service call with
 * no trimming or empty check here, so an empty key is sent as it is. Results arrive asynchronously
 * after the constructor returns.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoProductSearchRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingProductSearchModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoProductSearchApi {

    private OnEcoProductSearchRequestComplete requestComplete;

    public InvokeEcoProductSearchApi(String searchKey, final OnEcoProductSearchRequestComplete requestComplete) {
        this.requestComplete = requestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getEcoProductSearchList(searchKey).enqueue(new Callback<ECOShoppingProductSearchModel>() {
            @Override
            public void onResponse(Call<ECOShoppingProductSearchModel> call, Response<ECOShoppingProductSearchModel> response) {
                if (response.isSuccessful()) {
                    // Only error code 0 counts as success.
                    if (response.body().getError() == 0) {
                        requestComplete.onEcoProductSearchRequestSuccess(response.body().getReport());
                    } else {
                        requestComplete.onEcoProductSearchRequestError(response.body().getErrorReport());
                    }
                } else {
                    requestComplete.onEcoProductSearchRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingProductSearchModel> call, Throwable t) {
                // For transport or parsing failures, the throwable's message is forwarded rather
                // than a fixed text. Appending "" gives the text "null" when there is no message.
                requestComplete.onEcoProductSearchRequestError(t.getMessage() + "");
            }
        });
    }
}
