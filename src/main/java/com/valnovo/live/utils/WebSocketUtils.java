/*
 * Holds two shared AndroidAsync WebSocket references in static fields for app-wide access.
 */
package com.valnovo.live.utils;

import com.koushikdutta.async.http.WebSocket;

public class WebSocketUtils {

    public static WebSocket webSocket;

    public static WebSocket chatSocket;
}
