/*
 * Carries a name and a price across processes through a Parcel; CREATOR is the static field
 * Android looks up to rebuild a Book on the receiving side.
 */
package com.netease.triton.modules.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A small parcelable sample sent between processes by the IPC module.
 */
public class Book implements Parcelable {
    private String name;
    private float price;

    /**
     * Leaves name null and price 0.
     */
    public Book() {
    }

    public Book(String name, float price) {
        this.name = name;
        this.price = price;
    }

    /**
     * Must read in writeToParcel's order, a string then a float; changing one side without the
     * other misreads the data.
     */
    protected Book(Parcel in) {
        name = in.readString();
        price = in.readFloat();
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(price);
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Book[size];
        }
    };

    @Override
    public String toString() {
        return "Book{name='" + name + "', price=" + price + "}";
    }
}
