/*
 * Builds an ad preview card and shows it in the host's container. It syncs an AdManager against
 * the host fragment's application context and fetches one AdItem. It then inflates a
 * RelativeLayout, fills its image, title and description, and makes it the container's only child.
 * Everything is reached through host.target, so its fragment and container must be set before run.
 * Any exception is discarded, so a failed sync, fetch or inflate leaves the container as it was.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lib.apps.ads.AdItem;
import com.lib.apps.ads.AdManager;

import org.rm3l.maoni.R;

public class AdPreviewTask implements Runnable {
    public final AdPreviewLoader host;

    public AdPreviewTask(AdPreviewLoader host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            AdManager loader = new AdManager();
            // A detached fragment returns null here, and then nothing is synced or shown.
            if (this.host.target.fragment.getActivity() != null) {
                loader.sync(this.host.target.fragment.getActivity().getApplicationContext());
                AdItem ad = loader.getAd(this.host.target.fragment.getActivity().getApplicationContext());
                // A null ad means there is nothing to show, so the container keeps its current
                // children.
                if (ad != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this.host.target.fragment.getActivity()).inflate(2131493046, null);
                    ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.image);
                    TextView titleView = (TextView) relativeLayout.findViewById(butterknife.R.id.title);
                    TextView descriptionView = (TextView) relativeLayout.findViewById(2131296442);
                    TextView buttonView = (TextView) relativeLayout.findViewById(2131296704);
                    Glide.with(imageView).load(ad.image).into(imageView);
                    titleView.setText(ad.title.value);
                    descriptionView.setText(ad.description.value);
                    descriptionView.setSelected(true);
                    titleView.setSelected(true);
                    descriptionView.requestFocus();
                    titleView.requestFocus();
                    relativeLayout.setClickable(true);
                    // The click listener gets the same AdManager and ad that produced this card,
                    // so a click is handled against the instance that served it.
                    relativeLayout.setOnClickListener(new AdClickListener(this, loader, ad));
                    // Clearing first means repeated runs replace the earlier card instead of
                    // stacking cards.
                    this.host.target.container.removeAllViews();
                    this.host.target.container.addView(relativeLayout);
                }
            }
        } catch (Exception unused) {
        }
    }
}
