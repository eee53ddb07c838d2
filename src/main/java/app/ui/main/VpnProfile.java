/*
 * Immutable VPN profile made of profile id, pre-shared key and server address. It is annotated for
 * Gson with the JSON names id, psk and server, and it can be passed between Android components as
 * a Parcelable. Equality compares all three fields. The parcel holds them in the order server,
 * psk, id, which createFromParcel reads back into the constructor's server, psk, id parameters.
 * ConnectToggleClickListener builds disconnect requests from its id and server.
 */
package app.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.HashHelper;
import com.google.gson.annotations.SerializedName;
import intrinsics.ParamCheckKt;

public final class VpnProfile implements Parcelable {
    /**
     * Android uses this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VpnProfile> CREATOR = new VpnProfileCreator();
    @SerializedName("id")
    private final String profileId;
    @SerializedName("psk")
    private final String preSharedKey;
    @SerializedName("server")
    private final String serverAddress;

    public static final class VpnProfileCreator implements Parcelable.Creator<VpnProfile> {
        @Override
        public VpnProfile createFromParcel(Parcel parcel) {
            ParamCheckKt.checkParameter("parcel", parcel);
            // Reads are positional and must follow writeToParcel's order: server, psk, id.
            return new VpnProfile(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public VpnProfile[] newArray(int i) {
            return new VpnProfile[i];
        }
    }

    /**
     * Parameter order is server, psk, id, which differs from the field declaration order.
     */
    public VpnProfile(String server, String psk, String id) {
        ParamCheckKt.checkParameter("server", server);
        ParamCheckKt.checkParameter("psk", psk);
        ParamCheckKt.checkParameter("id", id);
        this.serverAddress = server;
        this.preSharedKey = psk;
        this.profileId = id;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final String getPreSharedKey() {
        return this.preSharedKey;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcelled content carries no file descriptors.
        return 0;
    }

    public final String getServerAddress() {
        return this.serverAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VpnProfile)) {
            return false;
        }
        VpnProfile vpnProfile = (VpnProfile) obj;
        if (!ParamCheckKt.areEqual(this.serverAddress, vpnProfile.serverAddress)) {
            return false;
        }
        if (!ParamCheckKt.areEqual(this.preSharedKey, vpnProfile.preSharedKey)) {
            return false;
        }
        if (!ParamCheckKt.areEqual(this.profileId, vpnProfile.profileId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses all three fields: serverAddress's hash times 31 and preSharedKey are
        // passed to HashHelper.combine, and profileId's hash is added to the result.
        return this.profileId.hashCode() + HashHelper.combine(this.preSharedKey, this.serverAddress.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Fields are printed in server, psk, id order, matching the constructor.
        StringBuilder builder = new StringBuilder("VpnProfile(server=");
        builder.append(this.serverAddress);
        builder.append(", psk=");
        builder.append(this.preSharedKey);
        builder.append(", id=");
        return builder.append(this.profileId).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParamCheckKt.checkParameter("out", parcel);
        // The write order is server, psk, id. createFromParcel reads in the same order, so the two
        // must change together.
        parcel.writeString(this.serverAddress);
        parcel.writeString(this.preSharedKey);
        parcel.writeString(this.profileId);
    }
}
