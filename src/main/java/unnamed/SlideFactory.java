/*
 * An intro slide fragment that keeps its layout and colour in its arguments bundle, so a recreated
 * fragment draws the same slide.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One intro slide: a layout shown on a background colour.
 */
public class SlideFactory extends Fragment {
    /**
     * Use this rather than the constructor: the values go into the arguments under "layout" and
     * "color", which onCreateView reads back.
     */
    public static SlideFactory newSlide(int layoutId, int backgroundColor) {
        SlideFactory slide = new SlideFactory();
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        args.putInt("color", backgroundColor);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getArguments().getInt("layout"), container, false);
        view.setBackgroundColor(getArguments().getInt("color"));
        return view;
    }
}
