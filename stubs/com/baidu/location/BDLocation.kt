// Stand-in for the map SDK's location value (com.baidu.location.BDLocation): latitude and longitude,
// Parcelable so that it travels in a fragment's arguments.
package com.baidu.location

import android.os.Parcel
import android.os.Parcelable

class BDLocation() : Parcelable {
    var latitude = 0.0
    var longitude = 0.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only latitude and longitude cross the parcel; the SDK's BDLocation carries many more
        // fields.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<BDLocation> {
        override fun createFromParcel(source: Parcel) = BDLocation().apply {
            latitude = source.readDouble()
            longitude = source.readDouble()
        }

        override fun newArray(size: Int) = arrayOfNulls<BDLocation>(size)
    }
}
