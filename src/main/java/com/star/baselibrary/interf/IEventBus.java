package com.star.baselibrary.interf;

/**
 * Marks an activity or fragment that BaseActivity/BaseFragment register on EventBus.
 */
public interface IEventBus {
}
