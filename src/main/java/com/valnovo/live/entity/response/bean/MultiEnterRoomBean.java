/*
 * Declares an empty class with no fields or methods.
 */
package com.valnovo.live.entity.response.bean;

public class MultiEnterRoomBean {
}
