/*
 * Hides the dialog's header, shows its details section and fills in the user agent. It then builds
 * a report listener from the dialog's hint, error and loading views, with the page address and
 * title.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The info line of the no-downloads dialog: opens the details with the page's address and user
 * agent, and arms their report button.
 */
public class UrlInfoClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    /**
     * The dialog's root view. The user-agent text and the report views are found under it by id.
     */
    public final RelativeLayout view;
    public final RelativeLayout headerLayout;
    public final RelativeLayout detailsLayout;
    public final String url;
    public final String userAgent;

    public UrlInfoClickListener(WebBrowserActivity activity, RelativeLayout view, RelativeLayout headerLayout,
                                RelativeLayout detailsLayout, String url, String userAgent) {
        this.activity = activity;
        this.view = view;
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void onClick(View v) {
        headerLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.user_agent_text)).setText(userAgent);
        // The title is read at click time from the current tab. With no current tab, an empty
        // title goes with the report.
        String title = activity.currentWebView != null ? activity.currentWebView.getTitle() : "";
        // Each tap on the info line replaces the button's listener with a new ReportClickListener.
        view.findViewById(R.id.report_button).setOnClickListener(new ReportClickListener(activity,
                view.findViewById(R.id.report_hint), view.findViewById(R.id.report_error),
                view.findViewById(R.id.report_loading), url, title));
    }
}
