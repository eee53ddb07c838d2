package requests;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.f_2;
import androidx.activity.n;

import app.core.n10;

import sb.j_2;

/**
 * Parcelable request with five string fields. equals, hashCode, toString and the parcel code must
 * all cover the same fields in the same order.
 */
public final class AuthRequest implements Parcelable {

    @e9.b_2("id")
    private final String requestId;
    @e9.b_2("os")
    private final String os;
    @e9.b_2("user")
    private final String user;
    @e9.b_2("country")
    private final String country;
    @e9.b_2("appVersion")
    private final String appVersion;

    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();

    public AuthRequest(String id, String os, String user, String country, String appVersion) {
        j_2.f("id",id);
        j_2.f("os",os);
        j_2.f("user",user);
        j_2.f("country",country);
        j_2.f("appVersion",appVersion);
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
        if (!j_2.a(this.requestId, other.requestId)) {
            return false;
        }
        if (!j_2.a(this.os, other.os)) {
            return false;
        }
        if (!j_2.a(this.user, other.user)) {
            return false;
        }
        if (!j_2.a(this.country, other.country)) {
            return false;
        }
        return j_2.a(this.appVersion, other.appVersion);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // compares. Every field is dereferenced, so all five must be non-null.
        return this.appVersion.hashCode() + n10.c(this.country, n10.c(this.user, n10.c(this.os, this.requestId.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        // The text is labelled AuthReqObj, not the class name.
        return n.a(f_2.b("AuthReqObj(id=").append(this.requestId).append(", os=").append(this.os).append(", user=").append(this.user).append(", country=").append(this.country).append(", appVersion="), this.appVersion, ')');
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f("out",out);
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
            j_2.f("parcel",parcel);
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
