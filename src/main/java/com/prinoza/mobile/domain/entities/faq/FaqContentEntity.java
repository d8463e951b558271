package com.prinoza.mobile.domain.entities.faq;

/**
 * One question of a FAQ section and its answer.
 */
public class FaqContentEntity {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
