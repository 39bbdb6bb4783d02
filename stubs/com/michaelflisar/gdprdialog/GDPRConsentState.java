/*
 * Stand-in for the gdprdialog library's consent state (com.michaelflisar.gdprdialog, not served):
 * the consent given and the location it was asked for.
 */
package com.michaelflisar.gdprdialog;

public class GDPRConsentState {
    private final GDPRConsent consent;
    private final GDPRLocation location;

    public GDPRConsentState(GDPRConsent consent, GDPRLocation location) {
        this.consent = consent;
        this.location = location;
    }

    public GDPRConsent getConsent() {
        return consent;
    }

    public GDPRLocation getLocation() {
        return location;
    }
}
