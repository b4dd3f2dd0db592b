/*
 * Socket message marking the end of PK time; it carries only its emit string.
 */
package com.valnovo.live.entity.response.socket;

//PK时间结束
public class EndPk {

    private String emit;


    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }
}
