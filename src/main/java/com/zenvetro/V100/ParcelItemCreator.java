/*
 * Parcelable creator that rebuilds a ParcelItem by reading one Bundle from the parcel and handing
 * it to the new item. The two typed helpers carry out the two interface methods.
 */
package com.zenvetro.V100;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.platform.comjni.tools.ParcelItem;

/**
 * 用途：ParcelItem的创建器
 */
public final class ParcelItemCreator implements Parcelable.Creator {
    public ParcelItem readItem(final Parcel parcel) {
        final ParcelItem item = new ParcelItem();
        item.a(parcel.readBundle());
        return item;
    }

    /**
     * The slots of the new array start out null.
     */
    public ParcelItem[] newItemArray(final int size) {
        return new ParcelItem[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readItem(source);
        }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
        }
    }
