/*
 * Holds the psk and server strings from a response, mapped by Gson from the "psk" and "server"
 * keys and parcelable so it can be passed between Android components. In both writeToParcel and
 * AuthResponseCreator, psk comes before server.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AuthResponse implements Parcelable {
  @SerializedName("psk")
  private final String psk;

  @SerializedName("server")
  private final String server;

  public AuthResponse(final String psk, final String server) {
    this.psk = psk;
    this.server = server;
  }

  public final String getPsk() {
    return psk;
  }

  public final String getServer() {
    return server;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof AuthResponse)) return false;
    final AuthResponse obj = (AuthResponse) other;
    if (!Objects.equals(this.psk, obj.psk)) return false;
    if (!Objects.equals(this.server, obj.server)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    // Unlike equals, this calls hashCode directly on both fields, so psk and server must be
    // non-null before the object is hashed.
    result = psk.hashCode();
    result = (31 * result) + server.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AuthRespObj(psk=").append(psk).append(", server=").append(server).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    // writeString accepts null and readString returns it as null, so missing fields come back
    // unchanged.
    out.writeString(psk);
    out.writeString(server);
  }

  public static final Creator<AuthResponse> CREATOR = new AuthResponseCreator();

  public static final class AuthResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      // Arguments are evaluated left to right, so the first string read becomes psk and the second
      // becomes server, matching the write order.
      return new AuthResponse(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(final int i) {
      return new AuthResponse[i];
    }
  }
}
