package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;

public class PermissionClickListener implements View.OnClickListener {
    public final VideosFragment fragment;
    public final String[] permissions;

    public PermissionClickListener(VideosFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        zpa.a(fragment.tag).b("onClick: permit button");
        // Request code 1765 and these permissions go into the builder, which is then built and
        // passed to nla.a.
        pla.a builder = new pla.a(fragment.getActivity(), 1765, permissions);
        builder.c(R.string.storages_permission_rejected);
        builder.b(R.string.ok);
        builder.a(R.string.cancel);
        builder.d(R.style.AlertDialogTheme);
        nla.a(builder.a());
    }
}
