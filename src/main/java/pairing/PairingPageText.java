/*
 * Bundles text for a pairing page together with a language tag and a right-to-left flag. It is an
 * immutable value: the constructor takes every field positionally, and equals, hashCode and
 * toString each walk all eighteen fields in the same declaration order.
 */
package pairing;

import kotlin.jvm.internal.Intrinsics;

/** Localized text for the pairing page. */
public final class PairingPageText {

    /**
     * Identifies the language of the strings below; it is compared and hashed first.
     */
    public final String languageTag;
    /**
     * True when the text runs right to left; it is the only non-string field.
     */
    public final boolean isRtl;

    /**
     * The sixteen display strings that follow are each hashed without a null check, so every one
     * must be non-null.
     */
    public final String appName;
    public final String title;
    public final String subtitle;
    public final String nameLabel;
    public final String nameHint;
    public final String serverLabel;
    public final String serverHint;
    public final String usernameLabel;
    public final String passwordLabel;
    public final String sendLabel;
    public final String incomplete;
    public final String privateNote;
    public final String sentTitle;
    public final String sentBody;
    public final String expiredTitle;
    public final String expiredBody;

    /**
     * Arguments are positional and sixteen of them are strings, so swapping two adjacent labels
     * still compiles and only shows up as wrong text.
     */
    public PairingPageText(String languageTag, boolean isRtl, String appName, String title, String subtitle, String nameLabel, String nameHint, String serverLabel, String serverHint, String usernameLabel, String passwordLabel, String sendLabel, String incomplete, String privateNote, String sentTitle, String sentBody, String expiredTitle, String expiredBody) {
        this.languageTag = languageTag;
        this.isRtl = isRtl;
        this.appName = appName;
        this.title = title;
        this.subtitle = subtitle;
        this.nameLabel = nameLabel;
        this.nameHint = nameHint;
        this.serverLabel = serverLabel;
        this.serverHint = serverHint;
        this.usernameLabel = usernameLabel;
        this.passwordLabel = passwordLabel;
        this.sendLabel = sendLabel;
        this.incomplete = incomplete;
        this.privateNote = privateNote;
        this.sentTitle = sentTitle;
        this.sentBody = sentBody;
        this.expiredTitle = expiredTitle;
        this.expiredBody = expiredBody;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are checked in declaration order and the method returns false at the first
        // mismatch. Strings go through Intrinsics.areEqual, so two nulls compare equal, while
        // isRtl is compared directly.
        if (this == o) return true;
        if (!(o instanceof PairingPageText)) return false;
        PairingPageText that = (PairingPageText) o;
        if (!Intrinsics.areEqual(languageTag, that.languageTag)) return false;
        if (isRtl != that.isRtl) return false;
        if (!Intrinsics.areEqual(appName, that.appName)) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(subtitle, that.subtitle)) return false;
        if (!Intrinsics.areEqual(nameLabel, that.nameLabel)) return false;
        if (!Intrinsics.areEqual(nameHint, that.nameHint)) return false;
        if (!Intrinsics.areEqual(serverLabel, that.serverLabel)) return false;
        if (!Intrinsics.areEqual(serverHint, that.serverHint)) return false;
        if (!Intrinsics.areEqual(usernameLabel, that.usernameLabel)) return false;
        if (!Intrinsics.areEqual(passwordLabel, that.passwordLabel)) return false;
        if (!Intrinsics.areEqual(sendLabel, that.sendLabel)) return false;
        if (!Intrinsics.areEqual(incomplete, that.incomplete)) return false;
        if (!Intrinsics.areEqual(privateNote, that.privateNote)) return false;
        if (!Intrinsics.areEqual(sentTitle, that.sentTitle)) return false;
        if (!Intrinsics.areEqual(sentBody, that.sentBody)) return false;
        if (!Intrinsics.areEqual(expiredTitle, that.expiredTitle)) return false;
        if (!Intrinsics.areEqual(expiredBody, that.expiredBody)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-based polynomial over the fields in declaration order, using
        // Boolean.hashCode for isRtl so the result agrees with equals.
        int result = languageTag.hashCode();
        result = 31 * result + Boolean.hashCode(isRtl);
        result = 31 * result + appName.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + nameLabel.hashCode();
        result = 31 * result + nameHint.hashCode();
        result = 31 * result + serverLabel.hashCode();
        result = 31 * result + serverHint.hashCode();
        result = 31 * result + usernameLabel.hashCode();
        result = 31 * result + passwordLabel.hashCode();
        result = 31 * result + sendLabel.hashCode();
        result = 31 * result + incomplete.hashCode();
        result = 31 * result + privateNote.hashCode();
        result = 31 * result + sentTitle.hashCode();
        result = 31 * result + sentBody.hashCode();
        result = 31 * result + expiredTitle.hashCode();
        result = 31 * result + expiredBody.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Names every field in declaration order, so adding a field means updating the
        // constructor, equals, hashCode and this string together.
        return "PairingPageText(languageTag=" + languageTag + ", isRtl=" + isRtl + ", appName=" + appName + ", title=" + title + ", subtitle=" + subtitle + ", nameLabel=" + nameLabel + ", nameHint=" + nameHint + ", serverLabel=" + serverLabel + ", serverHint=" + serverHint + ", usernameLabel=" + usernameLabel + ", passwordLabel=" + passwordLabel + ", sendLabel=" + sendLabel + ", incomplete=" + incomplete + ", privateNote=" + privateNote + ", sentTitle=" + sentTitle + ", sentBody=" + sentBody + ", expiredTitle=" + expiredTitle + ", expiredBody=" + expiredBody + ")";
    }
}
