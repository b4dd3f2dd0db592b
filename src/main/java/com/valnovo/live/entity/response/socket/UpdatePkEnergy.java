/*
 * Holds the socket message that updates PK energy for the progress bar. It has an emit string and
 * a static DataBean with the two sides' energy as strings, a float energy value and two
 * ContributionBean lists. Only DataBean implements Parcelable, through a matched writeToParcel and
 * a protected Parcel constructor reached via CREATOR. The outer UpdatePkEnergy does not implement
 * it.
 */
package com.valnovo.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnovo.live.entity.ContributionBean;

import java.util.List;

//更新能量值,用于下面PK进度条
public class UpdatePkEnergy {

    private String emit;
    private DataBean data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * active_energy and target_energy are Strings, so a caller that sizes the progress bar
         * from them must parse them and handle null.
         */
        private String active_energy;
        private String target_energy;
        /**
         * energy is a float and reads 0.0 when never set.
         */
        private float energy;
        private List<ContributionBean> active_rank;    //主播贡献榜
        private List<ContributionBean> target_rank;  //PK主播贡献榜


        public List<ContributionBean> getActive_rank() {
            return active_rank;
        }

        public void setActive_rank(List<ContributionBean> active_rank) {
            this.active_rank = active_rank;
        }

        public List<ContributionBean> getTarget_rank() {
            return target_rank;
        }

        public void setTarget_rank(List<ContributionBean> target_rank) {
            this.target_rank = target_rank;
        }

        /**
         * This is the only constructor, and it is protected, so outside this class and its package
         * a DataBean is made through CREATOR. Its reads must match writeToParcel in type and
         * order: two strings, then a float.
         */
        protected DataBean(Parcel in) {
            active_energy = in.readString();
            target_energy = in.readString();
            energy = in.readFloat();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild a DataBean from
         * a parcel.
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

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }


        public String getActive_energy() {
            return active_energy;
        }

        public void setActive_energy(String active_energy) {
            this.active_energy = active_energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }

        public void setTarget_energy(String target_energy) {
            this.target_energy = target_energy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes active_energy, target_energy and energy in that order, which is the order the
         * Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(active_energy);
            dest.writeString(target_energy);
            dest.writeFloat(energy);
        }

        /**
         * Prints the two energy strings and the float for logging; the rank lists are left out of
         * the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "active_energy='" + active_energy + '\'' +
                    ", target_energy='" + target_energy + '\'' +
                    ", energy=" + energy +
                    '}';
        }
    }
}
