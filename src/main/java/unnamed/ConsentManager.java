package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.video.downloader.allvideodownloader.R;

/**
 * Asks for the user's consent once and keeps the answer in the GDPR store. The activity that
 * checks is told through ConsentListener: that consent must be asked for, or what it is.
 */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    public interface ConsentListener {
        void onConsentNeedsToBeRequested(ConsentPreparation preparation);

        void onConsentInfoUpdate(ConsentState state, boolean isNewState);
    }

    public static ConsentManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        GDPR.getInstance().init(context);
    }

    public ConsentState getConsentState() {
        GDPRConsentState state = GDPR.getInstance().getConsentState();
        return new ConsentState(state.getConsent(), state.getLocation());
    }

    public ConsentState getConsentStatus() {
        return getConsentState();
    }

    public ConsentState getConsentInfo() {
        return getConsentState();
    }

    /**
     * With no choice stored the listener is asked to request consent, else it gets the stored one.
     */
    public void checkIfNeedsToBeShown(Activity activity, GDPRSetup setup) {
        initialize(activity);
        ConsentState state = getConsentState();
        if (!(activity instanceof ConsentListener)) {
            return;
        }
        ConsentListener listener = (ConsentListener) activity;
        if (state.getConsent() == GDPRConsent.UNKNOWN) {
            listener.onConsentNeedsToBeRequested(new ConsentPreparation(state.getLocation()));
        } else {
            listener.onConsentInfoUpdate(state, false);
        }
    }

    /**
     * Shows the consent dialog: the services that get data, the privacy policy and one button per
     * choice the setup offers. The choice is stored and passed to the activity.
     */
    public void showDialog(final Activity activity, GDPRSetup setup, final GDPRLocation location) {
        StringBuilder message = new StringBuilder(activity.getString(R.string.consent_message));
        for (GDPRNetwork network : setup.getNetworks()) {
            message.append("\n• ").append(network.getName()).append(": ").append(network.getLink());
        }
        if (setup.getPrivacyPolicyLink() != null) {
            message.append("\n\n").append(activity.getString(R.string.consent_privacy_policy)).append(' ').append(setup.getPrivacyPolicyLink());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(message)
                .setCancelable(setup.isCancelable())
                .setPositiveButton(R.string.consent_personal, choice(activity, GDPRConsent.PERSONAL_CONSENT, location));
        if (setup.allowsNonPersonalConsent()) {
            builder.setNeutralButton(R.string.consent_non_personal, choice(activity, GDPRConsent.NON_PERSONAL_CONSENT_ONLY, location));
        }
        if (setup.allowsNoConsent()) {
            builder.setNegativeButton(R.string.consent_none, choice(activity, GDPRConsent.NO_CONSENT, location));
        }
        builder.show();
    }

    private DialogInterface.OnClickListener choice(final Activity activity, final GDPRConsent consent, final GDPRLocation location) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentState state = new ConsentState(consent, location);
                GDPR.getInstance().setConsentState(state);
                if (activity instanceof ConsentListener) {
                    ((ConsentListener) activity).onConsentInfoUpdate(state, true);
                }
            }
        };
    }
}
