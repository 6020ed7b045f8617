/*
 * Two callbacks: one receives a list of JSON objects, the other an error text.
 */
package com.torrevia.dailybikroy.interfaces;

import com.google.gson.JsonObject;

import java.util.List;

public interface OnEcoCategoryDetailRequestComplete {

    void onEcoCategoryDetailRequestSuccess(List<JsonObject> report);

    void onEcoCategoryDetailRequestError(String error);
}
