/*
 * Fetches the payment methods for a given status from the shop API when constructed and hands the
 * payments part of the body to the listener. Success is reported through the listener method
 * onPaymentMethodModelRequestComplete, and every error path uses onPaymentMethodModelRequestError.
 * The call is enqueued, so neither method runs before the constructor returns.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnPaymentMethodModelRequestComplete;
import com.torrevia.dailybikroy.model.PaymentMethodModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokePaymentMethodApi {

    private OnPaymentMethodModelRequestComplete onPaymentMethodModelRequestComplete;

    public InvokePaymentMethodApi(String status, final OnPaymentMethodModelRequestComplete onPaymentMethodModelRequestComplete) {
        this.onPaymentMethodModelRequestComplete = onPaymentMethodModelRequestComplete;
        ApiUtils.getApiService("https://shop-api.example/").getPaymentMethodList(status).enqueue(new Callback<PaymentMethodModel>() {
            @Override
            public void onResponse(Call<PaymentMethodModel> call, Response<PaymentMethodModel> response) {
                // A 2xx reply with error 0 yields the payments list, and a non-zero error gives
                // the server's report. Any other status, or a failed call, gives a fixed message.
                if (response.isSuccessful()) {
                    if (response.body().getError() == 0) {
                        onPaymentMethodModelRequestComplete.onPaymentMethodModelRequestComplete(response.body().getPayments());
                    } else {
                        onPaymentMethodModelRequestComplete.onPaymentMethodModelRequestError(response.body().getErrorReport());
                    }
                } else {
                    onPaymentMethodModelRequestComplete.onPaymentMethodModelRequestError("Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<PaymentMethodModel> call, Throwable t) {
                onPaymentMethodModelRequestComplete.onPaymentMethodModelRequestError("Something went wrong!");
            }
        });
    }
}
