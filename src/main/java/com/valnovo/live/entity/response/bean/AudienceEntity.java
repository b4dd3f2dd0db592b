/*
 * Holds a user id and a user avatar string as two public, mutable fields.
 */
package com.valnovo.live.entity.response.bean;

public class AudienceEntity {

    public String userId;
    public String userAvatar;
}
