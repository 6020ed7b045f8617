/*
 * Gson fills this list from the answer's report array, beside the inherited error fields.
 */
package com.torrevia.dailybikroy.model;

import com.google.gson.JsonObject;

import java.util.List;

public class ECOShoppingHomeCategoryModel extends EcoResponseModel {

    private List<JsonObject> report;

    public List<JsonObject> getReport() {
        return report;
    }
}
