/*
 * Connection states that WsManager stores; it checks CONNECTING to avoid overlapping connects.
 */
package com.valnovo.live.websocket;

public enum WsStatus {
    AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
}
