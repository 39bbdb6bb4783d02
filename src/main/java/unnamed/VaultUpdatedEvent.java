package unnamed;

/**
 * Posted on the EventBus when a download was handed to the vault.
 */
public class VaultUpdatedEvent {
}
