/*
 * Declares the shop's HTTP endpoints for Retrofit. Each method gives a path relative to the base
 * URL that ApiUtils supplies, its query or form parameters, and the Gson model the JSON answer is
 * read into. Methods marked GET send their arguments as query parameters, and the two POST methods
 * send form-encoded bodies. Nothing goes over the network until a caller executes or enqueues the
 * returned Call.
 */
package com.torrevia.dailybikroy.Networks.ApiUtil;

import com.google.gson.JsonObject;
import com.torrevia.dailybikroy.model.ECOShoppingCategoryDetailModel;
import com.torrevia.dailybikroy.model.ECOShoppingCustomerInfoModel;
import com.torrevia.dailybikroy.model.ECOShoppingHomeCategoryModel;
import com.torrevia.dailybikroy.model.ECOShoppingProductDetailsModel;
import com.torrevia.dailybikroy.model.ECOShoppingProductModel;
import com.torrevia.dailybikroy.model.ECOShoppingProductSearchModel;
import com.torrevia.dailybikroy.model.ECOShoppingSlideDataModel;
import com.torrevia.dailybikroy.model.HomeCategoryModel;
import com.torrevia.dailybikroy.model.PaymentMethodModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The shop's web API, one method a request class. */
public interface ApiService {

    @GET("slides")
    Call<ECOShoppingSlideDataModel> getEcoSlideList();

    @GET("home-categories")
    Call<ECOShoppingHomeCategoryModel> getEcoHomeCategories();

    @GET("home-products")
    Call<ECOShoppingProductModel> getEcoHomeProducts();

    /**
     * The answer is read into HomeCategoryModel, whose list comes from the JSON key menu rather
     * than report.
     */
    @GET("home-category-products")
    Call<HomeCategoryModel> getProductByCategoryHome();

    /**
     * Both values are sent as text query parameters. Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("category-products")
    Call<ECOShoppingCategoryDetailModel> getEcoProductsByCategory(@Query("catId") String catId, @Query("page_no") String page_no);

    @GET("product-details")
    Call<ECOShoppingProductDetailsModel> getEcoProductDetails(@Query("postId") String postId);

    /**
     * The key is URL-encoded into the query string, so spaces and other special characters reach
     * the server as typed.
     */
    @GET("search")
    Call<ECOShoppingProductSearchModel> getEcoProductSearchList(@Query("searchKey") String searchKey);

    @GET("payment-methods")
    Call<PaymentMethodModel> getPaymentMethodList(@Query("status") String status);

    /**
     * Sent as a form-encoded POST body. Field names, merchentTxnID among them, must match the
     * server's names exactly. Retrofit omits any field whose value is null.
     */
    @FormUrlEncoded
    @POST("customer-info")
    Call<ECOShoppingCustomerInfoModel> submitEcoCustomerInfo(@Field("name") String name, @Field("email") String email,
                                                             @Field("phone") String phone, @Field("address") String address,
                                                             @Field("merchentTxnID") String merchentTxnID, @Field("success") String success,
                                                             @Field("shipping_cost") String shipping_cost, @Field("paymentType") String paymentType);

    /**
     * The answer is kept as a raw JsonObject instead of a model. line_item carries the whole list
     * of items as a single text field, such as a JSON array.
     */
    @FormUrlEncoded
    @POST("order")
    Call<JsonObject> submitEcoOrder(@Field("billing_first_name") String billing_first_name,
                                    @Field("billing_last_name") String billing_last_name,
                                    @Field("billing_address_1") String billing_address_1,
                                    @Field("billing_address_2") String billing_address_2,
                                    @Field("billing_city") String billing_city,
                                    @Field("billing_state") String billing_state,
                                    @Field("billing_postcode") String billing_postcode,
                                    @Field("billing_country") String billing_country,
                                    @Field("billing_phone") String billing_phone,
                                    @Field("billing_email") String billing_email,
                                    @Field("shipping_first_name") String shipping_first_name,
                                    @Field("shipping_last_name") String shipping_last_name,
                                    @Field("shipping_address") String shipping_address,
                                    @Field("line_item") String line_item);
}
