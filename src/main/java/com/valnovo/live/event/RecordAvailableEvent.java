package com.valnovo.live.event;

/**
 * @describe 录音可用
 */

public class RecordAvailableEvent {
}
