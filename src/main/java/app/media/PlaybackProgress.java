/*
 * Holds one saved playback position as an immutable value. ProgressStore builds these from stored
 * JSON and writes them back. equals and hashCode cover all nine fields, so two records match only
 * if every field is equal, including updatedAt. id, type and url are required, while name,
 * imageUrl and parentId may be null.
 */
package app.media;

import app.model.MediaType;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringFormat;

public final class PlaybackProgress {
    public final long durationMs;
    public final String imageUrl;
    public final MediaType mediaType;
    public final String name;
    public final String parentId;
    public final long positionMs;
    public final String progressId;
    public final String url;
    public final long updatedAt;

    public PlaybackProgress(String id, MediaType type, String name, String imageUrl, String url, long positionMs, long durationMs, long updatedAt, String parentId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        this.progressId = id;
        this.mediaType = type;
        this.name = name;
        this.imageUrl = imageUrl;
        this.url = url;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
        this.parentId = parentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress playbackProgress = (PlaybackProgress) obj;
        // The enum type is compared by identity, and the nullable strings go through areEqual,
        // which treats two nulls as equal.
        return Intrinsics.areEqual(this.progressId, playbackProgress.progressId) && this.mediaType == playbackProgress.mediaType && Intrinsics.areEqual(this.name, playbackProgress.name) && Intrinsics.areEqual(this.imageUrl, playbackProgress.imageUrl) && Intrinsics.areEqual(this.url, playbackProgress.url) && this.positionMs == playbackProgress.positionMs && this.durationMs == playbackProgress.durationMs && this.updatedAt == playbackProgress.updatedAt && Intrinsics.areEqual(this.parentId, playbackProgress.parentId);
    }

    @Override
    public final int hashCode() {
        // Chains field hashes with the multiplier 31 in declaration order, so it stays consistent
        // with equals. The nullable imageUrl and parentId contribute 0 when they are null.
        int idHash = this.progressId.hashCode() * 31;
        int nameHash = StringFormat.addHash((this.mediaType.hashCode() + idHash) * 31, 31, this.name);
        String imageUrl = this.imageUrl;
        int timesHash = (Long.hashCode(this.updatedAt) + ((Long.hashCode(this.durationMs) + ((Long.hashCode(this.positionMs) + StringFormat.addHash((nameHash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31, 31, this.url)) * 31)) * 31)) * 31;
        String parentId = this.parentId;
        return timesHash + (parentId != null ? parentId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output begins with "Progress(" rather than the class name, and lists the fields in
        // constructor order.
        StringBuilder builder = new StringBuilder("Progress(id=");
        builder.append(this.progressId);
        builder.append(", type=");
        builder.append(this.mediaType);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", positionMs=");
        builder.append(this.positionMs);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", parentId=");
        return StringFormat.finish(builder, this.parentId, ")");
    }
}
