package com.prinoza.dralavel.data.faqapi.models;

import java.util.List;

/**
 * The FAQ file: its sections in order (filled by FaqDataDeserializer from the top-level array).
 */
public class FaqData {

    private List<Faq> list;

    public List<Faq> getList() {
        return list;
    }

    public void setList(List<Faq> list) {
        this.list = list;
    }
}
