/*
 * Submits a customer's contact, address, transaction, shipping and payment details to the shop API
 * when constructed, then tells the listener whether the server accepted them. Retrofit sends the
 * request asynchronously. On a 2xx reply with error 0, onResponse passes the whole parsed body. A
 * non-zero error passes the server's error report instead. On failure, onFailure logs the
 * throwable's message and then reports a fixed text.
 */
package com.torrevia.dailybikroy.serviceapis;

import android.util.Log;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoCustomerInfoRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingCustomerInfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoCustomerInfoApi {

    private OnEcoCustomerInfoRequestComplete onEcoCustomerInfoRequestComplete;

    /**
     * The eight strings are forwarded positionally to submitEcoCustomerInfo in this order, so
     * reordering them here changes which value goes into which field of the request.
     */
    public InvokeEcoCustomerInfoApi(String name, String email, String phone, String address, String merchentTxnID,
                                    String success, String shipping_cost, String paymentType,
                                    final OnEcoCustomerInfoRequestComplete onEcoCustomerInfoRequestComplete) {
        this.onEcoCustomerInfoRequestComplete = onEcoCustomerInfoRequestComplete;
        ApiUtils.getApiService("https://shop-api.example/").submitEcoCustomerInfo(name, email, phone, address, merchentTxnID, success, shipping_cost, paymentType).enqueue(new Callback<ECOShoppingCustomerInfoModel>() {
            @Override
            public void onResponse(Call<ECOShoppingCustomerInfoModel> call, Response<ECOShoppingCustomerInfoModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        onEcoCustomerInfoRequestComplete.onEcoCustomerInfoRequestSuccess(response.body());
                    } else {
                        onEcoCustomerInfoRequestComplete.onEcoCustomerInfoRequestError(response.body().getErrorReport());
                    }
                } else {
                    onEcoCustomerInfoRequestComplete.onEcoCustomerInfoRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ECOShoppingCustomerInfoModel> call, Throwable t) {
                // The concatenation yields the text "null" when the throwable carries no message.
                Log.d("cuSError", t.getMessage() + "");
                onEcoCustomerInfoRequestComplete.onEcoCustomerInfoRequestError("Something went wrong!");
            }
        });
    }
}
