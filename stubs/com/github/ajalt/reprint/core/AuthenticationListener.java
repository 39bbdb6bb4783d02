/*
 * Stand-in for the Reprint fingerprint library's listener (com.github.ajalt:reprint, not served):
 * what an authentication ends with.
 */
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    void onSuccess();

    void onFailure(CharSequence message);
}
