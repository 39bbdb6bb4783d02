package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * The twelve keys of the PIN pad in a 3-column grid: positions 0-8 are the digits 1-9, 9 is
 * blank, 10 is 0 and 11 is done (blank when verifying, where a matching PIN opens at once).
 * A tap reports the key's position. Fingerprint unlock runs on its own, so key 9 stays blank.
 */
public class PinPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PinPadListener listener;
    public int lockType;

    public interface PinPadListener {
        void onKeyPressed(int position);
    }

    public PinPadAdapter(WeakReference<Activity> activityRef, PinPadListener listener, boolean fingerprintEnabled, int lockType) {
        this.listener = listener;
        this.lockType = lockType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(28);
        key.setPadding(0, 24, 0, 24);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(key) {
        };
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onKeyPressed(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String label;
        if (position < 9) {
            label = String.valueOf(position + 1);
        } else if (position == 10) {
            label = "0";
        } else if (position == 11 && lockType != 101) {
            label = holder.itemView.getContext().getString(android.R.string.ok);
        } else {
            label = "";
        }
        ((TextView) holder.itemView).setText(label);
    }

    @Override
    public int getItemCount() {
        return 12;
    }
}
