/*
 * Carries the server list through a Parcel: writeToParcel writes servers as a typed list and
 * CREATOR rebuilds it with Server.CREATOR, so each entry round-trips through Server's own parcel
 * code.
 */
package com.dalmetra.domain.pojo.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The server list the countries request answers with; screens pass it on in a Bundle.
 */
class Countries(val servers: MutableList<Server>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(servers)
    }

    companion object CREATOR : Parcelable.Creator<Countries> {
        override fun createFromParcel(parcel: Parcel) =
            Countries(parcel.createTypedArrayList(Server.CREATOR)!!)

        override fun newArray(size: Int) = arrayOfNulls<Countries>(size)
    }
}
