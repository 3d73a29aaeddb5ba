// Stand-in for Firebase Remote Config's settings under their shrunk name.
package com.google.firebase.e;

public class e {

    private final boolean developerMode;

    e(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** the settings builder */
    public static class a_2 {

        private boolean developerMode;

        /** setDeveloperModeEnabled */
        public a_2 a(boolean enabled) {
            developerMode = enabled;
            return this;
        }

        /** build */
        public e a() {
            return new e(developerMode);
        }
    }
}
