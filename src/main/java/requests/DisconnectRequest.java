package requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


import intrinsics.ParamCheckKt;

/**
 * Parcelable pair of id and host. equals, hashCode and the parcel code must keep the same two
 * fields in the same order.
 */
public final class DisconnectRequest implements Parcelable {

    @SerializedName("id")
    private final String requestId;
    @SerializedName("host")
    private final String host;

    public static final Parcelable.Creator<DisconnectRequest> CREATOR = new DisconnectRequestCreator();

    public DisconnectRequest(String id, String host) {
        ParamCheckKt.checkParameter("id",id);
        ParamCheckKt.checkParameter("host",host);
        this.requestId = id;
        this.host = host;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisconnectRequest)) {
            return false;
        }
        DisconnectRequest other = (DisconnectRequest) obj;
        if (!ParamCheckKt.areEqual(this.requestId, other.requestId)) {
            return false;
        }
        return ParamCheckKt.areEqual(this.host, other.host);
    }

    public final int hashCode() {
        // For an id hash of 2 and a host hash of 5, the result is 2*31+5 = 67. Both fields are
        // dereferenced, so neither may be null.
        return this.host.hashCode() + (this.requestId.hashCode() * 31);
    }

    public final String toString() {
        return new StringBuilder("DisconnectReqObj(id=").append(this.requestId).append(", host=").append(this.host).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ParamCheckKt.checkParameter("out",out);
        // createFromParcel reads id and then host, so these writes must stay in this order.
        out.writeString(this.requestId);
        out.writeString(this.host);
    }

    public static final class DisconnectRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ParamCheckKt.checkParameter("parcel",parcel);
            // Arguments are evaluated left to right, so the first read is the id and the second
            // the host.
            return new DisconnectRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new DisconnectRequest[i];
        }
    }
}
