/*
 * Click handler for a download row. It logs the click and passes the row's adapter position to the
 * item listener of the holder's adapter.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.AppConfig;

public class ResumeButtonClickListener implements View.OnClickListener {
   public final DownloadsAdapter.DownloadViewHolder downloadViewHolder;
   public final DownloadsAdapter downloadsAdapter;

   public ResumeButtonClickListener(DownloadsAdapter.DownloadViewHolder downloadViewHolder, DownloadsAdapter downloadsAdapter) {
      this.downloadViewHolder = downloadViewHolder;
      this.downloadsAdapter = downloadsAdapter;
   }

   @Override
   public void onClick(View view) {
      AppConfig.log("itemClicked");
      int position = this.downloadViewHolder.getAdapterPosition();
      // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a position, so the
      // click is dropped.
      if (position != -1) {
         DownloadsAdapter.OnItemActionListener listener = this.downloadViewHolder.adapter.listener;
         // Without a listener the click is only logged.
         if (listener != null) {
            listener.onItemClicked(position);
         } else {
            AppConfig.log("itemClickLestener was null");
         }
      }

   }
}
