package com.torrevia.dailybikroy.model;

import com.google.gson.annotations.SerializedName;

/** What every answer of the shop API holds: an error code, 0 on success, and the server's error text. */
public class EcoResponseModel {

    private Integer error;

    @SerializedName("error_report")
    private String errorReport;

    public Integer getError() {
        return error;
    }

    public String getErrorReport() {
        return errorReport;
    }
}
