/*
 * Holds a TextView and an optional TextClassifier override. getTextClassifier returns the override
 * when one is set. Otherwise it returns the classifier from the system TextClassificationManager
 * for the view's context, or TextClassifier.NO_OP when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextClassifierHelper {
    public TextClassifier classifier;
    public TextView textView;

    public TextClassifierHelper(TextView textView) {
        // A null view is rejected at once, since getTextClassifier later reads the view's context.
        Preconditions.checkNotNull(textView);
        this.textView = textView;
    }

    /**
     * Passing null clears the override, so later calls fall back to the system classifier.
     */
    public void setTextClassifier(TextClassifier textClassifier) {
        this.classifier = textClassifier;
    }

    public TextClassifier getTextClassifier() {
        TextClassifier classifier = this.classifier;
        if (classifier == null) {
            TextClassificationManager systemService = this.textView.getContext().getSystemService(TextClassificationManager.class);
            if (systemService != null) {
                return systemService.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        } else {
            return classifier;
        }
    }
}
