/*
 * Callback that receives a list of resolved intents together with the PlayableMedia they were
 * resolved for.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface IntentResolveCallback {
    void onIntentsResolved(List<Intent> intents, PlayableMedia playableMedia);
}
