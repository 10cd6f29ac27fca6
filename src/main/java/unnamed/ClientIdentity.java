/*
 * Holds a client's package name, a trust flag and a fixed Google Play services package name, with
 * value equality over those three. equals and hashCode read the same fields, so equal instances
 * hash alike, and toString yields the package name.
 */
package unnamed;

import java.util.Arrays;

public final class ClientIdentity {
    public final String packageName;
    public final String gmsPackageName;
    public final boolean trusted;

    public ClientIdentity(String packageName, boolean trusted) {
        AppUtils.checkNotEmpty(packageName);
        this.packageName = packageName;
        // Every instance stores this same constant, so gmsPackageName never differs between two
        // objects.
        String gmsPackageName = "com.google.android.gms";
        AppUtils.checkNotEmpty(gmsPackageName);
        this.gmsPackageName = gmsPackageName;
        this.trusted = trusted;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity that = (ClientIdentity) other;
        return ObjectUtils.areEqual(this.packageName, that.packageName) && ObjectUtils.areEqual(this.gmsPackageName, that.gmsPackageName) && ObjectUtils.areEqual(null, null) && this.trusted == that.trusted;
    }

    public final int hashCode() {
        // The null and 4225 entries are fixed, so only the three fields make hashes differ.
        return Arrays.hashCode(new Object[]{this.packageName, this.gmsPackageName, null, 4225, this.trusted});
    }

    public final String toString() {
        String packageName = this.packageName;
        if (packageName != null) {
            return packageName;
        }
        AppUtils.checkNotNull(null);
        throw null;
    }
}
