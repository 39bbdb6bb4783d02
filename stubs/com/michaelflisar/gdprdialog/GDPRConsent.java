/*
 * Stand-in for the gdprdialog library's GDPRConsent (com.michaelflisar.gdprdialog, not served):
 * the consent a user gave.
 */
package com.michaelflisar.gdprdialog;

public enum GDPRConsent {
    UNKNOWN,
    NO_CONSENT,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT
}
