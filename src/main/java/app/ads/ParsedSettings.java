/*
 * Settings record that reads three values from a parsed settings string and writes them back under
 * the same keys.
 */
package app.ads;

import java.util.HashMap;

public final class ParsedSettings extends SettingsRecord {
    public Long timestamp;
    public Boolean enabled;
    public Boolean muted;

    public ParsedSettings(String settings) {
        super(1);
        HashMap map;
        map = SettingsRecord.parse(settings);
        // When parsing yields no map, all three fields stay null.
        if (map != null) {
            this.timestamp = (Long) map.get(0);
            this.enabled = (Boolean) map.get(1);
            this.muted = (Boolean) map.get(2);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        // Keys 0, 1 and 2 match those read in the constructor.
        hashMap.put(0, this.timestamp);
        hashMap.put(1, this.enabled);
        hashMap.put(2, this.muted);
        return hashMap;
    }
}
