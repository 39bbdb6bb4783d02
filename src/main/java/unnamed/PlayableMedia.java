package unnamed;

/**
 * A media item that IntentResolveCallback receives the resolved intents for.
 */
public class PlayableMedia {
}
