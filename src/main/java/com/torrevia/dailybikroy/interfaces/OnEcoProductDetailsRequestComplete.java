/*
 * Two callbacks: one receives the parsed product-details model, the other an error text.
 */
package com.torrevia.dailybikroy.interfaces;

import com.torrevia.dailybikroy.model.ECOShoppingProductDetailsModel;

public interface OnEcoProductDetailsRequestComplete {

    void onEcoProductDetailRequestSuccess(ECOShoppingProductDetailsModel details);

    void onEcoProductDetailRequestError(String error);
}
