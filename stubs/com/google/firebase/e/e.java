// Stand-in for Firebase Remote Config's settings under their shrunk name; the stand-in has none to keep.
package com.google.firebase.e;

public class e {

    /** the settings builder */
    public static class a_2 {

        /** setDeveloperModeEnabled */
        public a_2 a(boolean enabled) {
            return this;
        }

        /** build */
        public e a() {
            return new e();
        }
    }
}
