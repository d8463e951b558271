package com.prinoza.dralavel.data.faqapi.models;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a FAQ section and its answer.
 */
public class FaqContent {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
