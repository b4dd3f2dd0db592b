/*
 * A BaseEvent subclass that adds no fields or methods.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SkipRecommendFragment extends BaseEvent {
}
