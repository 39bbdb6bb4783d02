/*
 * Shows one month of a date picker as a grid inside a parent calendar fragment. newInstance packs
 * the month, date selector and calendar constraints into the arguments bundle; onCreate reads them
 * back under the same keys, and onCreateView builds the MonthAdapter from them and wires the grid.
 * The adapter and the day-click listener are held in fields that the static accessors expose, and
 * refresh redraws the grid after the selection changes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.google.android.material.picker.CalendarConstraints;
import com.google.android.material.picker.DateSelector;
import com.google.android.material.picker.MaterialCalendar;
import com.google.android.material.picker.MaterialCalendarGridView;
import com.google.android.material.picker.Month;

public class MonthFragment extends Fragment {
    public Month month;
    public DateSelector<?> selector;
    public CalendarConstraints constraints;
    public MonthAdapter adapter;
    public MaterialCalendar.a onDayClickListener;

    public static MonthAdapter getAdapter(MonthFragment n) {
        return n.adapter;
    }

    public static MaterialCalendar.a getOnDayClickListener(MonthFragment n) {
        return n.onDayClickListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These keys must match the ones written in newInstance; a fragment created without those
        // arguments gets null values here.
        this.month = (Month) getArguments().getParcelable("MONTH_KEY");
        this.selector = (DateSelector) getArguments().getParcelable("GRID_SELECTOR_KEY");
        this.constraints = (CalendarConstraints) getArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent fragment's view context is used instead of the passed inflater, so this
        // fragment must be nested in a parent whose view already exists.
        Context context = getParentFragment().getView().getContext();
        LayoutInflater contextInflater = LayoutInflater.from(context);
        // The adapter is created here, so refresh must not be called before onCreateView has run.
        this.adapter = new MonthAdapter(this.month, this.selector, this.constraints);
        // MonthLayoutHelper decides, from the context, between the labeled and the plain month
        // layout.
        View inflate = contextInflater.inflate(MonthLayoutHelper.useLabeledLayout(context) ? R.layout.mtrl_calendar_month_labeled : R.layout.mtrl_calendar_month, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.month_title);
        // The title view is optional: when the inflated layout has no month_title view, the title
        // step is skipped.
        if (textView != null) {
            textView.setText(this.month.e());
        }
        MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) inflate.findViewById(R.id.month_grid);
        materialCalendarGridView.setNumColumns(this.month.e);
        materialCalendarGridView.setAdapter(this.adapter);
        // Each grid item click goes to a MonthItemClickListener that holds this fragment.
        materialCalendarGridView.setOnItemClickListener(new MonthItemClickListener(this));
        return inflate;
    }

    public void setOnDayClickListener(MaterialCalendar.a listener) {
        this.onDayClickListener = listener;
    }

    public static MonthFragment newInstance(Month month, DateSelector<?> dateSelector, CalendarConstraints calendarConstraints) {
        MonthFragment monthFragment = new MonthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MONTH_KEY", month);
        bundle.putParcelable("GRID_SELECTOR_KEY", dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
        monthFragment.setArguments(bundle);
        return monthFragment;
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }
}
