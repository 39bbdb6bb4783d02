package unnamed;

import java.util.Map;

/**
 * One analytics event: whether the user gave personal consent, and its attributes.
 */
public class AnalyticsEvent {
    public final boolean consent;
    public final Map<String, String> attributes;

    public AnalyticsEvent(boolean consent, Map<String, String> attributes) {
        this.consent = consent;
        this.attributes = attributes;
    }
}
