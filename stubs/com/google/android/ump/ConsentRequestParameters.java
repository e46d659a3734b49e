// Stand-in for the ads consent SDK (com.google.android.ump), not the real library, which is not
// served here. Consent is not required, ads may be requested, and a form reports dismissed.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The flag is ignored; the real builder keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
