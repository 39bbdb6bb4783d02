/*
 * Handles a tap that reports the current page. It hides the hint and swaps the error layout for
 * the loading layout. For eligible URLs it then posts a form describing the page to a remote
 * report endpoint, using the activity's executor. The request runs synchronously on that
 * executor's thread, and its outcome is only logged.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ReportClickListener implements View.OnClickListener {

    public final WebBrowserActivity activity;
    public final RelativeLayout hintLayout;

    public final RelativeLayout errorLayout;

    public final RelativeLayout loadingLayout;

    public final String url;
    public final String pageTitle;

    public ReportClickListener(WebBrowserActivity activity, RelativeLayout hintLayout, RelativeLayout errorLayout, RelativeLayout loadingLayout, String url, String pageTitle) {
        this.activity = activity;
        this.hintLayout = hintLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.url = url;
        this.pageTitle = pageTitle;
    }

    @Override

    public void onClick(View view) {
        ViewHelper.hide(this.hintLayout);
        this.errorLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        // A null URL, local file pages and URLs containing "google." are not sent, though the
        // layout change above still happens.
        if (this.url != null && !this.url.startsWith("file://") && !this.url.contains("google.")) {
            Executor executor = this.activity.executor;
            // With no executor, nothing is sent.
            if (executor != null) {
                executor.execute(() -> {
                    String url = "https://reports.example/api/admin/v1/report/user";
                    FormBody formBody = new FormBody.Builder()
                            .add("entity_id", "00000000-0000-0000-0000-000000000000")
                            .add("content", this.url + "  /  " + this.pageTitle)
                            .add("report_type", "303")
                            .add("package_name", this.activity.getApplicationContext().getPackageName())
                            .add("user_id", UserIdProvider.getUserId())
                            .build();
                    final Request request = new Request.Builder()
                            .url(url)
                            .post(formBody).build();
                    Response response;
                    try {
                        // execute() blocks until the response arrives, which is why this runs on
                        // the executor. Closing the response frees its resources, and an
                        // IOException is only printed.
                        response = this.activity.httpClient.newCall(request).execute();
                        if (response != null) {
                            Logger.tag(WebBrowserActivity.TAG).debug("onClick: "+response.body());
                            response.close();
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                });
            }
        }
    }
}
