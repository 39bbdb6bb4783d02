package unnamed;

import com.michaelflisar.gdprdialog.GDPRNetwork;

/**
 * The services the consent dialog names: the two ad networks and the analytics service.
 */
public class GdprConstants {
    public static final GDPRNetwork PRIMARY_NETWORK = new GDPRNetwork("AdMob", "https://policies.google.com/privacy");
    public static final GDPRNetwork SECONDARY_NETWORK = new GDPRNetwork("Facebook Audience Network", "https://www.facebook.com/about/privacy/");
    public static final GDPRNetwork EXTRA_NETWORK = new GDPRNetwork("Firebase Analytics", "https://firebase.google.com/support/privacy");
}
