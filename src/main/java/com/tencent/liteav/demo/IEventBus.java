package com.tencent.liteav.demo;

/**
 * 标记要注册到 EventBus 的页面；同 com.star.baselibrary.interf.IEventBus，BaseActivity/BaseFragment 据此注册
 */
public interface IEventBus extends com.star.baselibrary.interf.IEventBus {
}
