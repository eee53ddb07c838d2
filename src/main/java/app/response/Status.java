/*
 * Snapshot of a connection's state as Gson reads it: a connected flag plus ip, host, country,
 * countryOrigin and sessionId strings. The two-argument constructor builds a disconnected status
 * that knows only host and countryOrigin, with the other strings null. For parcelling, the flag is
 * stored as an int and the five strings follow in declaration order, which StatusCreator reads
 * back in the same sequence.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Status implements Parcelable {
  @SerializedName("connected")
  private final boolean connected;

  @SerializedName("ip")
  private final String ip;

  @SerializedName("host")
  private final String host;

  @SerializedName("country")
  private final String country;

  @SerializedName("countryOrigin")
  private final String countryOrigin;

  @SerializedName("sessionId")
  private final String sessionId;

  public Status(final String host, final String countryOrigin) {
    // Delegates with connected false and null ip, country and sessionId; for example, new
    // Status("h", "de") gives host "h" and countryOrigin "de".
    this(false, null, host, null, countryOrigin, null);
  }

  public Status(
      final boolean connected,
      final String ip,
      final String host,
      final String country,
      final String countryOrigin,
      final String sessionId) {
    this.connected = connected;
    this.ip = ip;
    this.host = host;
    this.country = country;
    this.countryOrigin = countryOrigin;
    this.sessionId = sessionId;
  }

  public final boolean isConnected() {
    return connected;
  }

  public final String getCountry() {
    return country;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final String getCountryOrigin() {
    return countryOrigin;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof Status)) return false;
    final Status obj = (Status) other;
    if (!(this.connected == obj.connected)) return false;
    if (!Objects.equals(this.ip, obj.ip)) return false;
    if (!Objects.equals(this.host, obj.host)) return false;
    if (!Objects.equals(this.country, obj.country)) return false;
    if (!Objects.equals(this.countryOrigin, obj.countryOrigin)) return false;
    if (!Objects.equals(this.sessionId, obj.sessionId)) return false;
    return true;
  }

  public final String getHost() {
    return host;
  }

  public final String getSessionId() {
    return sessionId;
  }

  @Override
  public final int hashCode() {
    int result;
    // Any string field may be null, so each is guarded and a null contributes 0, consistent with
    // the Objects.equals checks in equals.
    result = connected ? 1 : 0;
    result = (31 * result) + (ip != null ? ip.hashCode() : 0);
    result = (31 * result) + (host != null ? host.hashCode() : 0);
    result = (31 * result) + (country != null ? country.hashCode() : 0);
    result = (31 * result) + (countryOrigin != null ? countryOrigin.hashCode() : 0);
    result = (31 * result) + (sessionId != null ? sessionId.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Status(connected=").append(connected).append(", ip=").append(ip);
    builder.append(", host=").append(host).append(", country=").append(country);
    builder.append(", countryOrigin=").append(countryOrigin).append(", sessionId=");
    builder.append(sessionId).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    // The flag is stored as 1 or 0 so it can be read back with readInt.
    out.writeInt(connected ? 1 : 0);
    out.writeString(ip);
    out.writeString(host);
    out.writeString(country);
    out.writeString(countryOrigin);
    out.writeString(sessionId);
  }

  public static final Creator<Status> CREATOR = new StatusCreator();

  public static final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      boolean connected = true;
      // Any nonzero int counts as true and only 0 gives false, so a written 1 reads back as
      // connected.
      if (parcel.readInt() == 0) connected = false;
      // The five readString calls are evaluated left to right and fill ip, host, country,
      // countryOrigin and sessionId, the order writeToParcel used.
      return new Status(
          connected,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString());
    }

    @Override
    public final Object[] newArray(final int i) {
      return new Status[i];
    }
  }
}
