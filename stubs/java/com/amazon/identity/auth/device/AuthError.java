// Stand-in for Login with Amazon's AuthError (vendor download only, not served by any registry):
// the error a refused sign-in reports. No Amazon account can be had here, so every sign-in ends in
// one.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
