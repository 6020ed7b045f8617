/*
 * Gson fills report with one JSON object, beside the inherited error fields.
 */
package com.torrevia.dailybikroy.model;

import com.google.gson.JsonObject;

public class ECOShoppingCustomerInfoModel extends EcoResponseModel {

    private JsonObject report;

    public JsonObject getReport() {
        return report;
    }
}
