/*
 * Describes one country as Gson reads it: a map of names under "name", an untyped "_id", a "code"
 * and a "flagUrl". The parcel layout is the name-map size, then key/value string pairs, then id
 * via writeValue, then code and flagUrl. CountryCreator reads these in the same order, and
 * CountriesResponse relies on this layout when it writes countries inline.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class Country implements Parcelable {
  @SerializedName("name")
  private final HashMap<String, String> name;

  /**
   * Declared as Object, so Gson picks the Java type from the JSON value. Parcelling uses
   * writeValue and readValue, which record the type alongside the value.
   */
  @SerializedName("_id")
  private final Object id;

  @SerializedName("code")
  private final String code;

  @SerializedName("flagUrl")
  private final String flagUrl;

  public Country(
      final HashMap<String, String> name,
      final Object id,
      final String code,
      final String flagUrl) {
    this.name = name;
    this.id = id;
    this.code = code;
    this.flagUrl = flagUrl;
  }

  public final String getCode() {
    return code;
  }

  public final String getFlagUrl() {
    return flagUrl;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final HashMap<String, String> getName() {
    return name;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof Country)) return false;
    final Country obj = (Country) other;
    if (!Objects.equals(this.name, obj.name)) return false;
    if (!Objects.equals(this.id, obj.id)) return false;
    if (!Objects.equals(this.code, obj.code)) return false;
    if (!Objects.equals(this.flagUrl, obj.flagUrl)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    result = name.hashCode();
    // Only id is null-checked; name, code and flagUrl are dereferenced directly, so they must be
    // set before hashing.
    result = (31 * result) + (id != null ? id.hashCode() : 0);
    result = (31 * result) + code.hashCode();
    result = (31 * result) + flagUrl.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Country(name=").append(name).append(", id=").append(id).append(", code=");
    builder.append(code).append(", flagUrl=").append(flagUrl).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    HashMap<String, String> name = this.name;
    out.writeInt(name.size());
    // HashMap iteration order is unspecified, but the reader puts the pairs back into a map, so
    // the order does not change the result.
    Iterator<HashMap.Entry<String, String>> it = name.entrySet().iterator();
    while (it.hasNext()) {
      HashMap.Entry<String, String> entry = it.next();
      out.writeString(entry.getKey());
      out.writeString(entry.getValue());
    }
    out.writeValue(id);
    out.writeString(code);
    out.writeString(flagUrl);
  }

  public static final Creator<Country> CREATOR = new CountryCreator();

  public static final class CountryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      final int size = parcel.readInt();
      final HashMap<String, String> name = new HashMap<>(size);
      int i = 0;
      for (; i != size; ++i) {
        // The key is read before the value because Java evaluates arguments left to right; for a
        // map written as {en=France}, the first read gives "en" and the second gives "France".
        name.put(parcel.readString(), parcel.readString());
      }
      return new Country(
          name, parcel.readValue(Country.class.getClassLoader()), parcel.readString(),
          parcel.readString());
    }

    @Override
    public final Object[] newArray(final int i) {
      return new Country[i];
    }
  }
}
