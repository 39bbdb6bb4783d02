/*
 * On click, saves the two text fields as a new entry. The title must be non-empty and pass
 * MimeTypes.isValid, and the body becomes the entry's url. The entry is inserted into the owner
 * activity's store with status 4 and the current time. On success a snackbar is shown and the
 * dialog is cancelled; otherwise a toast is shown and the dialog stays open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import org.rm3l.maoni.R;

public class FeedbackSubmitListener implements View.OnClickListener {
   public final BookmarkDialog dialog;
   public final EditText bodyField;
   public final DialogOwner owner;
   public final EditText titleField;

   public FeedbackSubmitListener(DialogOwner owner, EditText titleField, EditText bodyField, BookmarkDialog dialog) {
      this.owner = owner;
      this.titleField = titleField;
      this.bodyField = bodyField;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      String title = this.titleField.getEditableText().toString();
      String body = this.bodyField.getEditableText().toString();
      // An empty title and a title rejected by isValid both show the same toast.
      if (!title.equals("")) {
         if (MimeTypes.isValid(title)) {
            DownloadEntry entry = new DownloadEntry();
            entry.url = body;
            entry.title = title;
            entry.status = 4;
            entry.modifiedTime = System.currentTimeMillis();
            this.owner.activity.entryStore.insert(entry);
            // The dialog is cancelled only after the insert.
            Snackbar.make(this.owner.activity.findViewById(R.id.container), 2131755058, Snackbar.LENGTH_SHORT).show();
            this.dialog.cancel();
            return;
         }

         Toast.makeText(this.owner.activity, 2131755260, Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.owner.activity, 2131755260, Toast.LENGTH_SHORT).show();
      }

   }
}
