/*
 * Two callbacks: one receives the report objects, the other an error text.
 */
package com.torrevia.dailybikroy.interfaces;

import com.google.gson.JsonObject;

import java.util.List;

public interface OnEcoSlideListRequestComplete {

    void onEcoRequestSuccess(List<JsonObject> report);

    void onEcoRequestError(String error);
}
