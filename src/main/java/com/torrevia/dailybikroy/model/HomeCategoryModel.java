/*
 * Gson fills this list from the answer's menu array, beside the inherited error fields.
 */
package com.torrevia.dailybikroy.model;

import com.google.gson.JsonObject;

import java.util.List;

public class HomeCategoryModel extends EcoResponseModel {

    private List<JsonObject> menu;

    public List<JsonObject> getMenu() {
        return menu;
    }
}
