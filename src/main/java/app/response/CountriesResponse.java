/*
 * Wraps the list of Country entries that Gson reads from the "countries" key. writeToParcel stores
 * the element count, followed by each Country's fields written inline. CountriesResponseCreator
 * reads the count and rebuilds each element through Country.CREATOR in the same order. This method
 * pair and Country's parcel layout must stay in step.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CountriesResponse implements Parcelable {
  @SerializedName("countries")
  private final List<Country> countries;

  public CountriesResponse(final ArrayList<Country> countries) {
    this.countries = countries;
  }

  public final List<Country> getCountries() {
    return countries;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof CountriesResponse)) return false;
    final CountriesResponse obj = (CountriesResponse) other;
    if (!Objects.equals(this.countries, obj.countries)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    // Delegates to List.hashCode, which depends on element order; the list must be non-null here.
    result = countries.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CountriesRespObj(countries=").append(countries).append(')');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    List<Country> countries = this.countries;
    // The count tells the reader how many Country records follow, because elements are written
    // without type markers or separators.
    out.writeInt(countries.size());
    Iterator<Country> it = countries.iterator();
    while (it.hasNext()) {
      Country country = it.next();
      country.writeToParcel(out, flags);
    }
  }

  public static final Creator<CountriesResponse> CREATOR = new CountriesResponseCreator();

  public static final class CountriesResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
      final int size = parcel.readInt();
      ArrayList<Country> countries = new ArrayList<>(size);
      int i;
      // Runs exactly size times, so a count of 0 gives an empty list, and two written countries
      // give two CREATOR calls.
      for (i = 0; i != size; ++i) {
        Country parcelableCreator;
        parcelableCreator = Country.CREATOR.createFromParcel(parcel);
        countries.add(parcelableCreator);
      }
      return new CountriesResponse(countries);
    }

    @Override
    public final Object[] newArray(final int i) {
      return new CountriesResponse[i];
    }
  }
}
