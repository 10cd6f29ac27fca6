/*
 * Immutable pair of a MIME type and an optional compatible codec profile, compared by both fields.
 * mimeType must be non-null, because equals and hashCode dereference it; the profile may be null.
 */
package unnamed;

public final class VideoMimeInfo {
    public final String mimeType;
    public final CodecProfile compatibleVideoProfile;

    public VideoMimeInfo(final String mimeType, final CodecProfile compatibleVideoProfile) {
        this.mimeType = mimeType;
        this.compatibleVideoProfile = compatibleVideoProfile;
    }

    @Override
    public final boolean equals(final Object o) {
        // Profiles are compared with ObjectUtils.areEqual, so two null profiles count as equal.
        return this == o || (o instanceof VideoMimeInfo && this.mimeType.equals(((VideoMimeInfo) o).mimeType) && ObjectUtils.areEqual(this.compatibleVideoProfile, ((VideoMimeInfo) o).compatibleVideoProfile));
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, with a null profile adding 0, so equal objects
        // always get the same hash.
        return HashUtils.combine(-1, this.mimeType.hashCode() * 31, 31) + ((this.compatibleVideoProfile == null) ? 0 : this.compatibleVideoProfile.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("VideoMimeInfo(mimeType=");
        sb.append(this.mimeType);
        sb.append(", profile=");
        sb.append(-1);
        sb.append(", compatibleVideoProfile=");
        sb.append(this.compatibleVideoProfile);
        sb.append(")");
        return sb.toString();
    }
}
