/*
 * Gson-mapped biller option with an amount, an availability string and a description. It has value
 * equality, a matching hash and a readable string form.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BillerOption {
    @SerializedName("amount")
    public int amount;
    @SerializedName("available")
    public String available;
    @SerializedName("description")
    public String description;

    public final int getAmount() {
        return this.amount;
    }

    public final String getAvailable() {
        return this.available;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillerOption) {
                BillerOption options = (BillerOption) obj;
                // Intrinsics.areEqual treats two nulls as equal, so options with the same amount
                // and both strings null compare equal.
                if (this.amount == options.amount && Intrinsics.areEqual(this.available, options.available) && Intrinsics.areEqual(this.description, options.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Combines the fields as (amount*31 + hash(available))*31 + hash(description), with null
        // strings counting as 0. For example, amount 2 with both strings null gives (62)*31 =
        // 1922.
        int hashCode = ((this.amount * 31) + (this.available != null ? this.available.hashCode() : 0)) * 31;
        if (this.description != null) {
            i = this.description.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // The text starts with Options and lists the three fields in declaration order.
        return "Options(" + "amount=" + this.amount + ", available=" + this.available + ", description=" + this.description + ")";
    }
}
