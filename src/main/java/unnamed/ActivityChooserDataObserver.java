/*
 * Forwards each data-set change to the given ActivityChooserView by calling its e method, after
 * the base DataSetObserver handling runs.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ActivityChooserDataObserver extends DataSetObserver {

    public final ActivityChooserView view;

    public ActivityChooserDataObserver(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        view.e();
    }

}
