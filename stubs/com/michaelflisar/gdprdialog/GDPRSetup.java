/*
 * Stand-in for the gdprdialog library's GDPRSetup (com.michaelflisar.gdprdialog, not served): what
 * the consent dialog shows and offers. The setters keep the short names the app calls.
 */
package com.michaelflisar.gdprdialog;

public class GDPRSetup {
    private final GDPRNetwork[] networks;
    private String privacyPolicyLink;
    private boolean allowNoConsent;
    private boolean allowNonPersonalConsent;
    private boolean cancelable;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks;
    }

    /** Sets the link to the app's privacy policy. */
    public GDPRSetup a(String privacyPolicyLink) {
        this.privacyPolicyLink = privacyPolicyLink;
        return this;
    }

    /** Whether the user may refuse all consent. */
    public GDPRSetup a(boolean allowNoConsent) {
        this.allowNoConsent = allowNoConsent;
        return this;
    }

    /** Offers consent to non-personalised ads only. */
    public GDPRSetup a() {
        this.allowNonPersonalConsent = true;
        return this;
    }

    /** Whether the dialog may be closed without a choice. */
    public GDPRSetup b(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GDPRNetwork[] getNetworks() {
        return networks;
    }

    public String getPrivacyPolicyLink() {
        return privacyPolicyLink;
    }

    public boolean allowsNoConsent() {
        return allowNoConsent;
    }

    public boolean allowsNonPersonalConsent() {
        return allowNonPersonalConsent;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
