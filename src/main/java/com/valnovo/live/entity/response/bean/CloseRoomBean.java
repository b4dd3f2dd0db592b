/*
 * Declares a type with no fields, methods or constructors of its own.
 */
package com.valnovo.live.entity.response.bean;

public class CloseRoomBean {
}
