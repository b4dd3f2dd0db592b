/*
 * Response wrapper whose DataBean payload carries system_limit, change_ratio, can_millet and a
 * nested default account record. Both DataBean and DefaultAccountBean implement Parcelable, so the
 * payload can be handed between Android components. DataBean writes the account as a nested
 * parcelable between its strings. Every value, numeric-looking ones included, is kept as a string.
 */
package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Passing DataBean as the type argument makes it the payload type of BaseResponse.
 */
public class FlowAccountBean extends BaseResponse<FlowAccountBean.DataBean> {

    public static class DataBean implements Parcelable {
        /**
         * system_limit : 10
         * change_ratio : 10
         * default_account : {"account_type":"0","card_name":"123456","account":"手机号","id":"1"}
         * can_millet : 480
         */

        private String system_limit;
        /**
         * The example above shows values such as 10 and 480. They are kept as strings and must be
         * parsed by callers before any arithmetic.
         */
        private String change_ratio;
        private DefaultAccountBean default_account;
        private String can_millet;

        /**
         * Reads system_limit, change_ratio, the nested account and can_millet in that order.
         * readParcelable is given DefaultAccountBean's class loader so it can locate that class's
         * CREATOR.
         */
        protected DataBean(Parcel in) {
            system_limit = in.readString();
            change_ratio = in.readString();
            // An account written as null comes back as null here.
            default_account = in.readParcelable(DefaultAccountBean.class.getClassLoader());
            can_millet = in.readString();
        }

        /**
         * Mirror of the Parcel constructor: moving a line here without moving its partner there
         * corrupts every later field. flags is passed on to the nested account.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(system_limit);
            dest.writeString(change_ratio);
            // writeParcelable records the class name before the account's fields, which is what
            // readParcelable uses to find DefaultAccountBean.CREATOR.
            dest.writeParcelable(default_account, flags);
            dest.writeString(can_millet);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getSystem_limit() {
            return system_limit;
        }

        public void setSystem_limit(String system_limit) {
            this.system_limit = system_limit;
        }

        public String getChange_ratio() {
            return change_ratio;
        }

        public void setChange_ratio(String change_ratio) {
            this.change_ratio = change_ratio;
        }

        public DefaultAccountBean getDefault_account() {
            return default_account;
        }

        public void setDefault_account(DefaultAccountBean default_account) {
            this.default_account = default_account;
        }

        public String getCan_millet() {
            return can_millet;
        }

        public void setCan_millet(String can_millet) {
            this.can_millet = can_millet;
        }

        /**
         * Default account record of four strings: account_type, card_name, account and id, with
         * its own parcel order.
         */
        public static class DefaultAccountBean implements Parcelable {
            /**
             * account_type : 0
             * card_name : 123456
             * account : 手机号
             * id : 1
             */

            private String account_type;
            private String card_name;
            private String account;
            private String id;

            /**
             * The read order account_type, card_name, account, id must match the write order in
             * writeToParcel below.
             */
            protected DefaultAccountBean(Parcel in) {
                account_type = in.readString();
                card_name = in.readString();
                account = in.readString();
                id = in.readString();
            }

            public static final Creator<DefaultAccountBean> CREATOR = new Creator<DefaultAccountBean>() {
                @Override
                public DefaultAccountBean createFromParcel(Parcel in) {
                    return new DefaultAccountBean(in);
                }

                @Override
                public DefaultAccountBean[] newArray(int size) {
                    return new DefaultAccountBean[size];
                }
            };

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(account);
                dest.writeString(id);
            }
        }

        /**
         * Parcel uses this to rebuild DataBean and to allocate arrays of it.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
