/*
 * Gson-mapped batch response that carries a list of bundles and a customer's name parts. The JSON
 * key "bundle" holds a wrapper object, and that object's "Bundle" key holds the array, so the list
 * sits one level down. Bundle and CustomerDetails can also travel through Android Parcels. Each
 * writeToParcel writes its strings in a fixed order, and its Parcel constructor must read them
 * back in the same order. The Bundles wrapper and the outer class are not Parcelable.
 */
package com.priralor.android.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringUtils;
import com.google.gson.annotations.SerializedName;

public class BatchData {

    /**
     * Maps to the Bundles wrapper, not directly to a list, so callers read the bundles through
     * getBundle().getList().
     */
    @SerializedName("bundle")
    public Bundles bundles;

    @SerializedName("customer_details")
    public CustomerDetails customerDetails;

    public Bundles getBundle() {
        return bundles;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setBundle(Bundles bundles) {
        this.bundles = bundles;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * One bundle offer. Every value stays a string, including price and validity days, so callers
     * must parse any numbers themselves.
     */
    public static class Bundle implements Parcelable {

        @SerializedName("BundleDescription")
        public String description;

        @SerializedName("BundlePrice")
        public String price;

        @SerializedName("BundleTypeCode")
        public String typeCode;

        @SerializedName("ValidityDays")
        public String validityDays;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this empty one has to be written out to keep creating blank instances possible.
         */
        public Bundle() {
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getValidityDays() {
            return validityDays;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setValidityDays(String validityDays) {
            this.validityDays = validityDays;
        }

        /**
         * Returns only the description, which is null if the JSON had no "BundleDescription".
         */
        @Override
        public String toString() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes typeCode first, not in field declaration order. Bundle(Parcel) reads in this same
         * order; if the two drift apart, values land in the wrong fields without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeCode);
            dest.writeString(description);
            dest.writeString(price);
            dest.writeString(validityDays);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild Bundle instances and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<Bundle> CREATOR
                = new Parcelable.Creator<Bundle>() {
            public Bundle createFromParcel(Parcel in) {
                return new Bundle(in);
            }

            public Bundle[] newArray(int size) {
                return new Bundle[size];
            }
        };

        /**
         * Must mirror writeToParcel exactly: typeCode, description, price, validityDays.
         */
        public Bundle(Parcel in) {
            typeCode = in.readString();
            description = in.readString();
            price = in.readString();
            validityDays = in.readString();
        }
    }

    /**
     * Wrapper that exists only to match the nested "Bundle" array in the JSON. The list is null if
     * that key is absent.
     */
    public static class Bundles {

        @SerializedName("Bundle")
        public List<Bundle> list;

        public List<Bundle> getList() {
            return list;
        }

        public void setList(List<Bundle> list) {
            this.list = list;
        }
    }

    /**
     * Customer name in three parts. There is no no-argument constructor, only the full-name and
     * Parcel constructors.
     */
    public static class CustomerDetails implements Parcelable {

        @SerializedName("FirstName")
        public String firstName;

        @SerializedName("MiddleName")
        public String middleName;

        @SerializedName("LastName")
        public String lastName;

        public CustomerDetails(String firstName, String middleName, String lastName) {
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
        }

        /**
         * Reads first, middle, then last name, matching the order that writeToParcel writes them.
         */
        public CustomerDetails(Parcel in) {
            firstName = in.readString();
            middleName = in.readString();
            lastName = in.readString();
        }

        public String getFirstName() {
            return firstName;
        }

        /**
         * The pattern joins the three parts with single spaces. Then every run of whitespace
         * collapses to one space and the ends are trimmed. For example, "Ada", "" and "Lovelace"
         * first give "Ada  Lovelace" with two spaces, and the result is "Ada Lovelace".
         */
        public String getFullName() {
            return StringUtils.format(
                    "%s %s %s",
                    StringUtils.nullToEmpty(firstName),
                    StringUtils.nullToEmpty(middleName),
                    StringUtils.nullToEmpty(lastName)
            ).replaceAll("\\s+"," ").trim();
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match CustomerDetails(Parcel): firstName, middleName, lastName.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstName);
            dest.writeString(middleName);
            dest.writeString(lastName);
        }

        public static final Parcelable.Creator<CustomerDetails> CREATOR
                = new Parcelable.Creator<CustomerDetails>() {
            public CustomerDetails createFromParcel(Parcel in) {
                return new CustomerDetails(in);
            }

            public CustomerDetails[] newArray(int size) {
                return new CustomerDetails[size];
            }
        };
    }
}
