/*
 * Holds an FAQ title and its list of FaqContentEntity items; content starts as an empty ArrayList,
 * and setContent stores whatever reference it gets, null included.
 */
package com.prinoza.mobile.domain.entities.faq;

import java.util.ArrayList;
import java.util.List;

public class FaqEntity {

    private List<FaqContentEntity> content = new ArrayList<>();
    private String title;

    public List<FaqContentEntity> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<FaqContentEntity> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
