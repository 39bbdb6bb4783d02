package unnamed;

import com.michaelflisar.gdprdialog.GDPRLocation;

/**
 * What is known before consent is asked for: where the user is.
 */
public class ConsentPreparation {
    public final GDPRLocation location;

    public ConsentPreparation(GDPRLocation location) {
        this.location = location;
    }

    public GDPRLocation getLocation() {
        return location;
    }
}
