/*
 * Declares an empty public class with no fields or methods.
 */
package com.valnovo.live.ui.dynamic.entity;

public class TopicCircleBean_$$ExternalSynthetic0 {
}
