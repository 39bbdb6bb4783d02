/*
 * Listens for a floating action button callback and, when its b method fires, passes the host's
 * bottom app bar to BottomAppBar.k.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarFabHideListener extends FloatingActionButton.a {
   public final BottomAppBarFabCallback host;

   public BottomAppBarFabHideListener(BottomAppBarFabCallback host) {
      this.host = host;
   }

   @Override
   public void b(FloatingActionButton button) {
      BottomAppBar.k(this.host.bottomAppBar);
   }
}
