/*
 * Two callbacks: success receives the reply as string pairs, error a message.
 */
package com.torrevia.dailybikroy.interfaces;

import java.util.HashMap;

public interface OnEcoOrderRequestComplete {

    void onEcoOrderRequestSuccess(HashMap<String, String> orderResponse);

    void onEcoOrderRequestError(String error);
}
