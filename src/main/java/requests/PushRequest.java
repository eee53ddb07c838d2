package requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


import intrinsics.ParamCheckKt;

/**
 * Parcelable pair of id and token. equals, hashCode and the parcel code must keep the same two
 * fields in the same order.
 */
public final class PushRequest implements Parcelable {

    @SerializedName("id")
    private final String requestId;
    @SerializedName("token")
    private final String token;

    public static final Parcelable.Creator<PushRequest> CREATOR = new PushRequestCreator();

    public PushRequest(String id, String token) {
        ParamCheckKt.checkParameter("id",id);
        ParamCheckKt.checkParameter("token",token);
        this.requestId = id;
        this.token = token;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushRequest)) {
            return false;
        }
        PushRequest other = (PushRequest) obj;
        if (!ParamCheckKt.areEqual(this.requestId, other.requestId)) {
            return false;
        }
        return ParamCheckKt.areEqual(this.token, other.token);
    }

    public final int hashCode() {
        // For an id hash of 3 and a token hash of 4, the result is 3*31+4 = 97. Both fields are
        // dereferenced, so neither may be null.
        return this.token.hashCode() + (this.requestId.hashCode() * 31);
    }

    public final String toString() {
        return new StringBuilder("PushReqObj(id=").append(this.requestId).append(", token=").append(this.token).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ParamCheckKt.checkParameter("out",out);
        // createFromParcel reads id and then token, so these writes must stay in this order.
        out.writeString(this.requestId);
        out.writeString(this.token);
    }

    public static final class PushRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ParamCheckKt.checkParameter("parcel",parcel);
            // Arguments are evaluated left to right, so the first read is the id and the second
            // the token.
            return new PushRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new PushRequest[i];
        }
    }
}
