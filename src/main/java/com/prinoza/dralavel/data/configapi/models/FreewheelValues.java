package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.c;

public class FreewheelValues {
    @c("mvpdHash")
    private String mvpdHash;
    @c("mvpdName")
    private String mvpdName;

    public String getMvpdHash() {
        return mvpdHash;
    }

    public String getMvpdName() {
        return mvpdName;
    }
}
