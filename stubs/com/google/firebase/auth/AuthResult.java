// Stand-in for Firebase Authentication's AuthResult (sign-in service): the outcome of a sign-in; no caller reads it.
package com.google.firebase.auth;

public interface AuthResult {
}
