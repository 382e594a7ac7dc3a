/*
 * Holds a list of user categories and makes each UserCategory Parcelable so it can pass through an
 * Android Parcel. writeToParcel writes a presence marker and then every field in a fixed order.
 * Creator.createFromParcel reads the marker and hands the parcel to the private constructor, which
 * reads the fields back in that same order. The write and read orders must stay identical, since a
 * Parcel carries no field names and any mismatch shifts every later value. The outer response's
 * list has no default and is null until setData is called.
 */
package com.tool.ellatix.detail.api.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ApiResponse;

import java.util.List;

public final class GetUserCategoryResponse extends ApiResponse {
    private List<UserCategory> data;

    public final List<UserCategory> getData() {
        return data;
    }

    public final void setData(List<UserCategory> list) {
        data = list;
    }

    @SuppressLint("UserCategory")
    public static final class UserCategory implements Parcelable {
        private int category_id;
        private String category_name = "";
        private String cover = "";
        private String create_date = "";
        private boolean isManagement;
        private boolean isSelect;
        /**
         * Declared with the raw Parcelable.Creator type, so createFromParcel returns Object and
         * newArray returns Object[], and callers cast the results.
         */
        public static final Parcelable.Creator CREATOR = new Creator();
        private String name = "";
        private String remark = "";
        private String size = "";
        private int is_default;
        /**
         * is_income defaults to -1 rather than 0, so a category whose value was never set can be
         * told apart from one set to 0.
         */
        private int is_income = -1;
        private int version;

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Reads the presence marker that writeToParcel writes. A nonzero value yields a
                // UserCategory rebuilt from the field values that follow, and 0 yields null.
                return in.readInt() != 0 ? new UserCategory(in) : null;
            }

            /**
             * Builds an array of the requested size whose slots all start as null.
             */
            @Override
            public final Object[] newArray(int i) {
                return new UserCategory[i];
            }
        }

        public UserCategory() {
        }

        /**
         * Expects createFromParcel to have already consumed the presence marker. Called on a
         * parcel positioned at the marker, it would read the marker as category_id and shift every
         * field after it.
         */
        private UserCategory(Parcel in) {
            category_id = in.readInt();
            // readString returns null where null was written, so a string set to null before
            // parceling comes back as null, not as the empty default.
            category_name = in.readString();
            cover = in.readString();
            create_date = in.readString();
            // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value reads
            // back as true.
            isManagement = in.readInt() != 0;
            isSelect = in.readInt() != 0;
            name = in.readString();
            remark = in.readString();
            size = in.readString();
            is_default = in.readInt();
            is_income = in.readInt();
            version = in.readInt();
        }

        public final int getCategory_id() {
            return this.category_id;
        }

        public final String getCategory_name() {
            return this.category_name;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getCreate_date() {
            return this.create_date;
        }

        public final String getName() {
            return this.name;
        }

        public final String getRemark() {
            return this.remark;
        }

        public final String getSize() {
            return this.size;
        }

        public final int getVersion() {
            return this.version;
        }

        public final boolean isManagement() {
            return this.isManagement;
        }

        public final boolean isSelect() {
            return this.isSelect;
        }

        public final int is_default() {
            return this.is_default;
        }

        public final int is_income() {
            return this.is_income;
        }

        public final void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public final void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public final void setCover(String cover) {
            this.cover = cover;
        }

        public final void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public final void setManagement(boolean isManagement) {
            this.isManagement = isManagement;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public final void setSize(String size) {
            this.size = size;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final void set_default(int is_default) {
            this.is_default = is_default;
        }

        public final void set_income(int is_income) {
            this.is_income = is_income;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        // A presence marker is written first, followed by every field value.
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Always 1 here, so a parcel written by this method never makes createFromParcel
            // return null.
            parcel.writeInt(1);
            parcel.writeInt(category_id);
            parcel.writeString(category_name);
            parcel.writeString(cover);
            parcel.writeString(create_date);
            parcel.writeInt(isManagement ? 1 : 0);
            parcel.writeInt(isSelect ? 1 : 0);
            parcel.writeString(name);
            parcel.writeString(remark);
            parcel.writeString(size);
            // After the three strings come three ints in the order is_default, is_income, version,
            // matching the last three reads in the private constructor.
            parcel.writeInt(is_default);
            parcel.writeInt(is_income);
            parcel.writeInt(version);
        }
    }
}
