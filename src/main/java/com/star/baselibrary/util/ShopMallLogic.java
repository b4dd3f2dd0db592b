package com.star.baselibrary.util;

import com.star.baselibrary.bean.CustomerInforBean;

/**
 * Holds the handler that opens the shop's customer service.
 */
public class ShopMallLogic {

    private LogicHandlerCallback callback;

    private ShopMallLogic() {
    }

    public static ShopMallLogic getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ShopMallLogic INSTANCE = new ShopMallLogic();
    }

    public void setCallback(LogicHandlerCallback callback) {
        this.callback = callback;
    }

    public interface LogicHandlerCallback {
        void shopService(CustomerInforBean customData);
    }
}
