/*
 * Wraps a feed response: a status code and text, pagination metadata in Data, and the result items
 * as a list. The element type T comes from the declared return type of the Retrofit method, and
 * Gson uses it to decode results.
 */
package com.prinoza.dralavel.data.feedsapi.entities;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Success Response Envelope::
 * "code": 200,
 * "status": "success",
 * "data": {
 * <p>
 * },
 * "results": [
 * <p>
 * ]
 */
@SuppressWarnings("unused")
public class Envelope<T> {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Stays null, not empty, when the response has no results key, so callers must check it before
     * iterating.
     */
    @SerializedName("results")
    @Expose
    private List<T> results = null;

    /**
     * No-argument constructor that Gson uses to create the object before filling its fields.
     */
    public Envelope() {
    }

    public Envelope(Integer code, String status, Data data, List<T> results) {
        super();
        this.code = code;
        this.status = status;
        this.data = data;
        this.results = results;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

}
