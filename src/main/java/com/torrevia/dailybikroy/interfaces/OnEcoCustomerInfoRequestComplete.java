/*
 * Two callbacks: one receives the parsed customer-info model, the other an error text.
 */
package com.torrevia.dailybikroy.interfaces;

import com.torrevia.dailybikroy.model.ECOShoppingCustomerInfoModel;

public interface OnEcoCustomerInfoRequestComplete {

    void onEcoCustomerInfoRequestSuccess(ECOShoppingCustomerInfoModel customerInfo);

    void onEcoCustomerInfoRequestError(String error);
}
