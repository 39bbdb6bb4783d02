/*
 * Robolectric tests for the custom progress bars and font views. Each test gets the example layout
 * inflated afresh by the field initialisers and reads views from it by id. The battery bar is
 * checked through save and restore and through its setters. The dotted bar is checked through
 * measuring, running its jump runnable by hand, and drawing into a recording canvas. The text
 * views are checked through the family name of their shadowed typeface.
 */
package com.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The custom views, inflated from the README's example layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Inflated with a null parent. JUnit builds a new test instance per test method, so no test
     * sees views another test changed.
     */
    private final View root = LayoutInflater.from(app).inflate(R.layout.progress_views_example, null);

    @Test
    public void batteryBarKeepsProgressAndTextsThroughSavedState() {
        CircularProgressBarBattery bar = root.findViewById(R.id.battery_progress);
        assertEquals(40, bar.getProgress());
        assertEquals(100, bar.getMax());
        assertEquals("%", bar.getSuffixText());
        assertEquals("Battery", bar.getBottomText());
        assertEquals("Charge", bar.getPrefixText());
        Parcelable state = bar.onSaveInstanceState();

        // The state is restored into a bar built in code rather than from XML, so every value
        // checked afterwards must come from the saved state or the bar's defaults.
        CircularProgressBarBattery restored = new CircularProgressBarBattery(app);
        restored.onRestoreInstanceState(state);
        assertEquals(40, restored.getProgress());
        assertEquals(100, restored.getMax());
        assertEquals("%", restored.getSuffixText());
        assertEquals("Battery", restored.getBottomText());
        assertEquals(270f, restored.getArcAngle(), 0f);
    }

    @Test
    public void batteryBarSettersWrapProgressAndIgnoreBadMax() {
        CircularProgressBarBattery bar = root.findViewById(R.id.battery_progress);
        // A max of 0 is ignored, and the earlier max of 100 stays.
        bar.setMax(0);
        assertEquals(100, bar.getMax());
        bar.setProgress(100);
        assertEquals(100, bar.getProgress());
        // The wrap starts above max, not at it: 100 stays 100, while 130 with a max of 100 comes
        // back as 30.
        bar.setProgress(130);
        assertEquals(30, bar.getProgress());
    }

    @Test
    public void dottedBarDotsJumpWhenItsRunnableRuns() {
        DottedProgressBar bar = root.findViewById(R.id.dotted_progress);
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // The dots are laid along the 150-pixel height. For example, a dot size of 20 plus a
        // spacing of 10 would give 150 / 30 = 5 dots, with the division truncated.
        int dots = DottedProgressBar.getDotCount(bar);
        assertEquals(150 / (int) (bar.dotSize + bar.dotSpacing), dots);
        assertEquals(2, DottedProgressBar.getActiveDotIndex(bar));
        // The example's @drawable/ dots take the drawable path, whose fade follows the moving index.
        assertTrue(bar.inactiveIsDrawable);

        // Running the jump by hand moves the active dot one step, from 2 to 3, and puts the
        // reverse index on the last dot.
        DottedProgressBar.getJumpRunnable(bar).run();
        assertEquals(3, DottedProgressBar.getActiveDotIndex(bar));
        assertEquals(dots - 1, DottedProgressBar.getReverseDotIndex(bar));
        // Idling the main looper for 300 ms moves the dot again, to 4, so the runnable reposts
        // itself within that time.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(4, DottedProgressBar.getActiveDotIndex(bar));

        // From the last dot, a jump wraps the active index to 0 and sets the reverse index to
        // dots, one past the last dot.
        DottedProgressBar.setActiveDotIndex(bar, dots - 1);
        DottedProgressBar.setReverseDotIndex(bar, 0);
        DottedProgressBar.getJumpRunnable(bar).run();
        assertEquals(0, DottedProgressBar.getActiveDotIndex(bar));
        assertEquals(dots, DottedProgressBar.getReverseDotIndex(bar));
    }

    @Test
    public void dottedBarTakesColorLiteralsAndDrawsWholeCircles() {
        // Colour literals instead of drawables: #00ff00 is parsed to opaque ARGB, 0xff00ff00, and
        // the drawable flag stays off.
        DottedProgressBar bar = new DottedProgressBar(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.activeDot, "#ff0000").addAttribute(R.attr.inactiveDot, "#00ff00").build());
        assertEquals(0xff00ff00, bar.inactiveColor);
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // A one-element array lets the anonymous canvas count calls, since a captured local int
        // could not be changed from inside it.
        int[] circles = {0};
        bar.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // With no padding each dot lies wholly right of the view's left edge.
                assertTrue(cx - radius >= 0);
                circles[0]++;
            }
        });
        // Drawing issues two circles for each dot.
        assertEquals(2 * DottedProgressBar.getDotCount(bar), circles[0]);
    }

    @Test
    public void customTextViewsGetTheirAssetFonts() {
        TextView fromAttribute = root.findViewById(R.id.font_text);
        // The font set through the layout attribute and the class's built-in default are both read
        // back as the asset path they were created from.
        assertEquals("fonts/roboto_medium.ttf", fontOf(fromAttribute));
        assertEquals("fonts/roboto_regular.ttf", fontOf(new CustomRegularButton(app, null)));
    }

    private static String fontOf(TextView view) {
        // Robolectric's typeface shadow keeps the font description it was built from, so the asset
        // path can be compared as plain text.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }
}
