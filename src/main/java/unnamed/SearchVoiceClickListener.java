/*
 * Launches the system speech recogniser in free-form mode from the bookmark screen, with the
 * fragment as the target of the result.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

/**
 * Starts voice recognition; BookmarkFragment.onActivityResult puts the first result in the search
 * field. Without a recogniser a message is shown.
 */
public class SearchVoiceClickListener implements View.OnClickListener {
    /**
     * Results come back to the fragment under this code.
     */
    public static final int REQUEST_CODE = 1765;
    public final BookmarkFragment fragment;

    public SearchVoiceClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // Started from the fragment rather than the activity, so the result is delivered to
            // the fragment's onActivityResult.
            this.fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the speech action; the click then only shows a short
            // message.
            Toast.makeText(this.fragment.getActivity(), 2131755406, Toast.LENGTH_SHORT).show();
        }
    }
}
