/*
 * Parcelable next-station entry with an int id and a name. The Parcel constructor and
 * writeToParcel must read and write in the same order: the int first, then the string.
 */
package com.dorrelin.ajapp.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Next station of a sealed vehicle. toString is the spinner label, so it returns the name.
 */
public class SealCarNextStationVO implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }

    public SealCarNextStationVO() {
    }

    /**
     * Reads id before name, mirroring writeToParcel; changing either order alone would misread the
     * parcel.
     */
    protected SealCarNextStationVO(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * only allocates the array and leaves every slot null.
     */
    public static final Creator<SealCarNextStationVO> CREATOR = new Creator<SealCarNextStationVO>() {
        @Override
        public SealCarNextStationVO createFromParcel(Parcel in) {
            return new SealCarNextStationVO(in);
        }

        @Override
        public SealCarNextStationVO[] newArray(int size) {
            return new SealCarNextStationVO[size];
        }
    };
}
