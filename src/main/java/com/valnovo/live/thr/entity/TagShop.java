/*
 * Carries one tagged goods item between Android components: ids for the goods, SKU, tag and site,
 * plus the SKU name, SKU image and site name. It implements Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel flattens the seven fields in a fixed order. CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in that same order.
 */
package com.valnovo.live.thr.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TagShop  implements Parcelable {

    private int goods_id ;
    private int sku_id ;
    private int tag_id ;
    private String sku_name ;
    private String sku_image ;
    private int site_id ;
    private String site_name ;

    /**
     * Full constructor; the no-argument one below leaves ids at 0 and strings null.
     */
    public TagShop(int goods_id, int sku_id, int tag_id, String sku_name, String sku_image, int site_id, String site_name) {
        this.goods_id = goods_id;
        this.sku_id = sku_id;
        this.tag_id = tag_id;
        this.sku_name = sku_name;
        this.sku_image = sku_image;
        this.site_id = site_id;
        this.site_name = site_name;
    }

    public TagShop() {
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ints goods, SKU, tag; strings name, image; int site; string site
        // name. Adding a field means inserting it at the same spot here and in the Parcel
        // constructor.
        dest.writeInt(getGoods_id());
        dest.writeInt(getSku_id());
        dest.writeInt(getTag_id());
        // writeString accepts null, so a missing name or image survives the round trip as null.
        dest.writeString(getSku_name());
        dest.writeString(getSku_image());
        dest.writeInt(getSite_id());
        dest.writeString(getSite_name());

    }

    protected TagShop(Parcel in) {
        // 注意顺序要和writeToParcel()写入的顺序要一致，否则会出现NULL
        goods_id =in.readInt() ;
        sku_id =in.readInt() ;
        tag_id =in.readInt() ;
        sku_name =in.readString() ;
        sku_image =in.readString() ;
        // A misplaced read here would shift every later field, for example reading part of the
        // image string as the site id.
        site_id =in.readInt() ;
        site_name =in.readString() ;
    }


    /**
     * Android finds this static field by the exact name CREATOR to unparcel TagShop, so it must
     * stay public static final.
     */
    public static final Creator<TagShop> CREATOR = new Creator<TagShop>() {
        @Override
        public TagShop createFromParcel(Parcel in) {
            return new TagShop(in);
        }

        @Override
        public TagShop[] newArray(int size) {
            return new TagShop[size];
        }
    };
}
