package com.valnovo.live.event

/**
 * An empty class with no properties, so instances differ only by identity.
 */
class RoomCloseEvent()
