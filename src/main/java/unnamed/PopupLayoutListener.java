/*
 * On each global layout pass, restores a showing ListPopup whose first menu window has closed.
 * Every menu window is shown again while the anchor view is still on screen; otherwise the whole
 * popup is dismissed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListPopup popup;

    public PopupLayoutListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        // Does nothing when the popup is hidden, has no menus, or its first window is still
        // showing.
        if (popup.isShowing() && popup.showingMenus.size() > 0 && !popup.showingMenus.get(0).window.isShowing()) {
            View anchor = popup.anchorView;
            if (anchor != null && anchor.isShown()) {
                for (ListPopup.PopupInfo popupWindow : popup.showingMenus) {
                    popupWindow.window.show();
                }
            } else {
                popup.dismiss();
            }
        }
    }
}
