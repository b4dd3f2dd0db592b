package com.valnovo.live.entity.request;

import java.util.ArrayList;

public class ContactsRequest {

    private ArrayList<String> numberList;
    private String name;

    public ArrayList<String> getNumberList() {
        return numberList;
    }

    public void setNumberList(ArrayList<String> numberList) {
        this.numberList = numberList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
