// Stand-in for the Play services sign-in options; the stand-in sign-in takes no options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /** the games sign-in options */
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    /** the options builder */
    public static class a_2 {

        private final GoogleSignInOptions options;

        public a_2(GoogleSignInOptions options) {
            this.options = options;
        }

        /** build */
        public GoogleSignInOptions c() {
            return options;
        }
    }
}
