/*
 * Response wrapper for a paged flow log grouped by month. DataBean holds the page count and a list
 * of month groups. Each ListBeanX group holds its month, total_millet and total_rmb strings, and
 * that month's FlowLogInfo entries. Data thus runs from response to DataBean to month group to
 * entry.
 */
package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

public class MilletFlowLogInfo extends BaseResponse<MilletFlowLogInfo.DataBean> {

    /**
     * list : [{"month":"2018-02","total_millet":"-100","total_rmb":"0.00","list":[{"id":4,"create_time":"2018-02-26 11:05:58","remark":"系统扣除","millet":"-100","rmb":"0.00"}]},{"month":"2018-01","total_millet":"-50","total_rmb":"0.00","list":[{"id":2,"create_time":"2018-01-01 16:44:00","remark":"系统扣除","millet":"-50","rmb":"0.00"}]}]
     * pages : 1
     */

    public static class DataBean {
        /**
         * A primitive int, so it reads as 0 when never set, unlike the string and list fields,
         * which stay null.
         */
        private int pages;
        private List<ListBeanX> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {
            /**
             * month : 2018-02
             * total_millet : -100
             * total_rmb : 0.00
             * list : [{"id":4,"create_time":"2018-02-26 11:05:58","remark":"系统扣除","millet":"-100","rmb":"0.00"}]
             */

            private String month;
            /**
             * The example shows a negative total of -100, so parse these as signed values.
             */
            private String total_millet;
            private String total_rmb;
            /**
             * Entries reuse FlowLogInfo and so are Parcelable, but DataBean and ListBeanX
             * themselves do not implement Parcelable.
             */
            private List<FlowLogInfo> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTotal_millet() {
                return total_millet;
            }

            public void setTotal_millet(String total_millet) {
                this.total_millet = total_millet;
            }

            public String getTotal_rmb() {
                return total_rmb;
            }

            public void setTotal_rmb(String total_rmb) {
                this.total_rmb = total_rmb;
            }

            public List<FlowLogInfo> getList() {
                return list;
            }

            public void setList(List<FlowLogInfo> list) {
                this.list = list;
            }
        }
    }
}
