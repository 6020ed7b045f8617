/*
 * Two callbacks: one receives payment entries as JSON objects, the other an error text.
 */
package com.torrevia.dailybikroy.interfaces;

import com.google.gson.JsonObject;

import java.util.List;

public interface OnPaymentMethodModelRequestComplete {

    void onPaymentMethodModelRequestComplete(List<JsonObject> payments);

    void onPaymentMethodModelRequestError(String error);
}
