package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class AccountListBean extends BaseResponse<AccountListBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {

            private String id;
            private String account_type;
            private String card_name;
            private String account;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                id = in.readString();
                account_type = in.readString();
                card_name = in.readString();
                account = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(account);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getAccount_type() {
                return account_type;
            }

            public String getCard_name() {
                return card_name;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
