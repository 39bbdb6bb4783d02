/*
 * Opens a confirmation dialog from the settings screen when the view is clicked. The positive
 * button hands control to BackgroundStartListener and the negative one to DialogClickListener, and
 * each is given this listener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.SettingsActivity;

public class ClearDataConfirmListener implements View.OnClickListener {
   public final SettingsActivity activity;

   public ClearDataConfirmListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The dialog is built on the activity with a style resource, and its title, message and
      // button labels are all read from the activity's resources.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 2131820809);
      builder.setTitle(this.activity.getResources().getString(2131755422));
      builder.setMessage(this.activity.getResources().getString(2131755128));
      builder.setPositiveButton(this.activity.getResources().getString(2131755445), new BackgroundStartListener(this));
      builder.setNegativeButton(this.activity.getResources().getString(2131755321), new DialogClickListener(this));
      builder.show();
   }
}
