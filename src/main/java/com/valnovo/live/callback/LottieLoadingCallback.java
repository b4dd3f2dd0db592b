package com.valnovo.live.callback;

/**
 * The loading state that BaseActivity, BaseFragment and the lists register with LoadSir; it shows
 * the same Lottie loading view as TranLottieLoadingCallback.
 */
public class LottieLoadingCallback extends TranLottieLoadingCallback {
}
