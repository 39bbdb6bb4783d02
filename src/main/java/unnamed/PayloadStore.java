package unnamed;

import org.json.JSONObject;

/**
 * Gets and sets payload data.
 */
public interface PayloadStore {

    JSONObject getPayload();

    /**
     * Setting is keyed by instanceId; getPayload takes no id.
     */
    void setPayload(long instanceId, JSONObject payload);
}
