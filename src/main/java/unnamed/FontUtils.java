package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.video.downloader.allvideodownloader.R;

/**
 * Sets asset fonts on text views and buttons: one named in code, or one named by the customFont
 * attribute of a layout.
 */
public class FontUtils {

    public static void applyFont(TextView view, Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String font = attributes.getString(R.styleable.CustomFont_customFont);
        attributes.recycle();
        if (!TextUtils.isEmpty(font)) {
            applyAssetFont(view, font, context);
        }
    }

    public static void applyAssetFont(TextView view, String path, Context context) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
    }
}
