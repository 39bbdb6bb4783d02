/*
 * Stand-in for the gdprdialog library's GDPRLocation (com.michaelflisar.gdprdialog, not served):
 * whether the user is where the GDPR applies.
 */
package com.michaelflisar.gdprdialog;

public enum GDPRLocation {
    IN_EAA_OR_UNKNOWN,
    NOT_IN_EAA
}
