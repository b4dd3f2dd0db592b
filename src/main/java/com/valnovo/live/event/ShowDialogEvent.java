/*
 * Holds a UserModel list by reference, like DialogEvent but without the tag. It does not extend
 * BaseEvent.
 */
package com.valnovo.live.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class ShowDialogEvent {
    ArrayList<UserModel> nameList;

    public ShowDialogEvent(ArrayList<UserModel> nameListEd) {
        this.nameList = nameListEd;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }
}
