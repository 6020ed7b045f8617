/*
 * Gson fills this list from the answer's payments array, beside the inherited error fields.
 */
package com.torrevia.dailybikroy.model;

import com.google.gson.JsonObject;

import java.util.List;

public class PaymentMethodModel extends EcoResponseModel {

    private List<JsonObject> payments;

    public List<JsonObject> getPayments() {
        return payments;
    }
}
