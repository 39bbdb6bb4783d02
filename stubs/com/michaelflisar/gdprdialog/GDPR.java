/*
 * Stand-in for the gdprdialog library's GDPR singleton (com.michaelflisar.gdprdialog, not served):
 * keeps the user's consent in the app's preferences. The library's location check asks a server;
 * this stand-in has none, so an unknown location stays IN_EAA_OR_UNKNOWN, as when that check fails.
 */
package com.michaelflisar.gdprdialog;

import android.content.Context;
import android.content.SharedPreferences;

public class GDPR {
    private static final String PREFS = "gdpr";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_LOCATION = "location";
    private static final GDPR INSTANCE = new GDPR();

    private SharedPreferences preferences;

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public synchronized GDPR init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    /** The stored state; UNKNOWN consent until the user chose, or before init. */
    public synchronized GDPRConsentState getConsentState() {
        if (preferences == null) {
            return new GDPRConsentState(GDPRConsent.UNKNOWN, GDPRLocation.IN_EAA_OR_UNKNOWN);
        }
        return new GDPRConsentState(
                GDPRConsent.valueOf(preferences.getString(KEY_CONSENT, GDPRConsent.UNKNOWN.name())),
                GDPRLocation.valueOf(preferences.getString(KEY_LOCATION, GDPRLocation.IN_EAA_OR_UNKNOWN.name())));
    }

    public synchronized void setConsentState(GDPRConsentState state) {
        preferences.edit()
                .putString(KEY_CONSENT, state.getConsent().name())
                .putString(KEY_LOCATION, state.getLocation().name())
                .apply();
    }

    public boolean canCollectPersonalInformation() {
        return getConsentState().getConsent() == GDPRConsent.PERSONAL_CONSENT;
    }
}
