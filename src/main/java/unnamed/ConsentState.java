package unnamed;

import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRLocation;

/**
 * The consent the user gave, as ConsentManager reports it to the app.
 */
public class ConsentState extends GDPRConsentState {
    public ConsentState(GDPRConsent consent, GDPRLocation location) {
        super(consent, location);
    }

    public GDPRConsent getConsentStatus() {
        return getConsent();
    }
}
