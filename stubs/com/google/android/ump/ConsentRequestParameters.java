// Stand-in for the consent SDK's request parameters (see ConsentInformation).
package com.google.android.ump;

public final class ConsentRequestParameters {

    /**
     * Stored but never read here, while the real SDK sends it with the update.
     */
    public final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(final boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(final boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
