package app.contact.model;

import android.telecom.PhoneAccountHandle;

/**
 * One call-capable phone account offered in the SIM chooser: its 1-based position, handle, label
 * and address (without the "tel:" prefix).
 */
public final class PhoneAccountOption {
    /**
     * 1-based position in the chooser, so the first account is 1.
     */
    public final int id;
    public final PhoneAccountHandle handle;
    public final String label;
    public final String address;

    public PhoneAccountOption(int id, PhoneAccountHandle handle, String label, String address) {
        this.id = id;
        this.handle = handle;
        this.label = label;
        this.address = address;
    }
}
