/*
 * Click handler that clears the search field: on each click it looks up the searchText EditText
 * under the owning SearchPanel's root view and sets its text to empty.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.video.downloader.allvideodownloader.R;

public class ClearSearchListener implements View.OnClickListener {
    public final SearchPanel owner;

    public ClearSearchListener(SearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppCompatEditText searchText = ((AppCompatEditText) owner.root.findViewById(R.id.searchText));
        searchText.setText("");
    }
}
