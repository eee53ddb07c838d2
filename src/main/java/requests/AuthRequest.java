package requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


import app.core.HashHelper;

import intrinsics.ParamCheckKt;

/**
 * Parcelable request with five string fields. equals, hashCode, toString and the parcel code must
 * all cover the same fields in the same order.
 */
public final class AuthRequest implements Parcelable {

    @SerializedName("id")
    private final String requestId;
    @SerializedName("os")
    private final String os;
    @SerializedName("user")
    private final String user;
    @SerializedName("country")
    private final String country;
    @SerializedName("appVersion")
    private final String appVersion;

    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();

    public AuthRequest(String id, String os, String user, String country, String appVersion) {
        ParamCheckKt.checkParameter("id",id);
        ParamCheckKt.checkParameter("os",os);
        ParamCheckKt.checkParameter("user",user);
        ParamCheckKt.checkParameter("country",country);
        ParamCheckKt.checkParameter("appVersion",appVersion);
        this.requestId = id;
        this.os = os;
        this.user = user;
        this.country = country;
        this.appVersion = appVersion;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthRequest)) {
            return false;
        }
        AuthRequest other = (AuthRequest) obj;
        if (!ParamCheckKt.areEqual(this.requestId, other.requestId)) {
            return false;
        }
        if (!ParamCheckKt.areEqual(this.os, other.os)) {
            return false;
        }
        if (!ParamCheckKt.areEqual(this.user, other.user)) {
            return false;
        }
        if (!ParamCheckKt.areEqual(this.country, other.country)) {
            return false;
        }
        return ParamCheckKt.areEqual(this.appVersion, other.appVersion);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // compares. Every field is dereferenced, so all five must be non-null.
        return this.appVersion.hashCode() + HashHelper.combine(this.country, HashHelper.combine(this.user, HashHelper.combine(this.os, this.requestId.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        // The text is labelled AuthReqObj, not the class name.
        return new StringBuilder("AuthReqObj(id=").append(this.requestId).append(", os=").append(this.os).append(", user=").append(this.user).append(", country=").append(this.country).append(", appVersion=").append(this.appVersion).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ParamCheckKt.checkParameter("out",out);
        // The write order must match createFromParcel: id, os, user, country, appVersion. Swapping
        // two writes silently swaps the values.
        out.writeString(this.requestId);
        out.writeString(this.os);
        out.writeString(this.user);
        out.writeString(this.country);
        out.writeString(this.appVersion);
    }

    public static final class AuthRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ParamCheckKt.checkParameter("parcel",parcel);
            // Java evaluates arguments left to right, so the reads follow the write order. A null
            // read from the parcel reaches the constructor as is.
            return new AuthRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
        @Override
        public final Object[] newArray(int i) {
            return new AuthRequest[i];
        }
    }
}
