/*
 * Describes one server row and its selection: select() sets isSelected by comparing ids, and the
 * view helpers read isPremium and isSelected; the parcel code writes and reads the seven fields in
 * one fixed order.
 */
package com.dalmetra.domain.pojo.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A VPN server as the countries list gives it; [id] is what connect requests and the status name.
 * Premium servers need a subscription and carry a badge in the list.
 */
data class Server(
    val name: String,
    val country: String,
    val city: String,
    val id: String,
    val isPremium: Boolean,
    var isSelected: Boolean,
    val imagePath: String = ""
) : Parcelable {

    val isFree: Boolean get() = !isPremium

    fun hasBadge(): Boolean = isPremium

    /** The selected row is highlighted instead of underlined. */
    fun isDividerVisible(): Boolean = !isSelected

    /** Marks this server selected when it is the picked one, unselected otherwise. */
    fun select(selected: Server): Server {
        // Mutates this instance and returns it, so a list can be re-marked with map {
        // it.select(picked) }, and every server sharing the picked id ends up selected; because
        // isSelected is a constructor property, equals and hashCode change with it.
        isSelected = id == selected.id
        return this
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(country)
        out.writeString(city)
        out.writeString(id)
        // Booleans go out as 1 or 0; createFromParcel must read the fields in exactly this order.
        out.writeInt(if (isPremium) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(imagePath)
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel) = Server(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Server>(size)
    }
}
