/*
 * Holds an autocomplete reply: errors and msg strings, an Integer status and an
 * AutoCompleteResults payload, accessed through getters and setters. It does not extend
 * BaseResponse, so it has none of the Message, Success or Exception fields. Since no field has a
 * @SerializedName, Gson would match the keys errors, msg, results and status by field name.
 */
package com.telnedex.morhipo.service.response;

public class AutoCompleteResponse {
    String errors;
    String msg;
    AutoCompleteResults results;
    Integer status;

    public String getErrors() {
        return errors;
    }

    public String getMsg() {
        return msg;
    }

    public AutoCompleteResults getResults() {
        return results;
    }

    public Integer getStatus() {
        return status;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResults(AutoCompleteResults results) {
        this.results = results;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
