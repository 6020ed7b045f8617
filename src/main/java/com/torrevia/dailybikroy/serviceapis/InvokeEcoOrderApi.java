/*
 * Places an order by sending billing, shipping and line-item fields to the shop API when
 * constructed, then reports the server's answer to the listener. The reply is read as a raw Gson
 * JsonObject rather than a model class. Its "error" and "error_report" members are copied as
 * strings into a map. Unlike the other request classes, any 2xx response goes to the success
 * method. The listener itself must therefore inspect the "error" entry to tell an accepted order
 * from a rejected one.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.torrevia.dailybikroy.Networks.ApiUtil.ApiUtils;
import com.torrevia.dailybikroy.interfaces.OnEcoOrderRequestComplete;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeEcoOrderApi {

    private OnEcoOrderRequestComplete onEcoOrderRequestComplete;

    /**
     * The fourteen strings are passed positionally to submitEcoOrder, so their order here must
     * stay in step with that service method. line_item travels as a single string.
     */
    public InvokeEcoOrderApi(final String billing_first_name,
                             final String billing_last_name,
                             final String billing_address_1,
                             final String billing_address_2,
                             final String billing_city,
                             final String billing_state,
                             final String billing_postcode,
                             final String billing_country,
                             final String billing_phone,
                             final String billing_email,
                             final String shipping_first_name,
                             final String shipping_last_name,
                             final String shipping_address,
                             final String line_item,
                             final OnEcoOrderRequestComplete onEcoOrderRequestComplete) {
        this.onEcoOrderRequestComplete = onEcoOrderRequestComplete;
        ApiUtils.getApiService("https://shop-api.example/")
                .submitEcoOrder(billing_first_name, billing_last_name, billing_address_1, billing_address_2, billing_city, billing_state, billing_postcode,
                        billing_country, billing_phone, billing_email, shipping_first_name, shipping_last_name, shipping_address, line_item)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            HashMap<String, String> orderResponse = new HashMap<>();
                            // getAsString turns a JSON number into its text, so a numeric error
                            // code of 0 is stored as "0" and the listener compares strings, not
                            // numbers.
                            orderResponse.put("error", response.body().get("error").getAsString());
                            orderResponse.put("error_report", response.body().get("error_report").getAsString());
                            onEcoOrderRequestComplete.onEcoOrderRequestSuccess(orderResponse);
                        } else {
                            onEcoOrderRequestComplete.onEcoOrderRequestError("Something went wrong!");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        onEcoOrderRequestComplete.onEcoOrderRequestError("Something went wrong!");
                    }
                });
    }
}
