package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ConsumerDetails extends BaseResponse<List<ConsumerDetails.DataBean>> {

    public static class DataBean {

        private String total;
        private String trade_type;
        private String amount;
        private String create_time;

        public String getTotal() {
            return total;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
