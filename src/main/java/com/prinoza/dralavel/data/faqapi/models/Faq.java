package com.prinoza.dralavel.data.faqapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One FAQ section: a title and its questions with answers.
 */
public class Faq {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private List<FaqContent> content;

    public String getTitle() {
        return title;
    }

    public List<FaqContent> getContent() {
        return content;
    }
}
