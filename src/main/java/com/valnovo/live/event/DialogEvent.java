/*
 * Pairs a list of UserModel entries with a tag string. The list reference is stored, not copied,
 * so later changes to that list show through getNameList.
 */
package com.valnovo.live.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class DialogEvent {
    ArrayList<UserModel> nameList;
    private String tag;

    public DialogEvent(ArrayList<UserModel> nameListEd, String tag) {
        this.nameList = nameListEd;
        this.tag = tag;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }

    public String getTag() {
        return tag;
    }
}
