/*
 * Inflates the loading-dialog layout without a parent and keeps its FrameLayout root, ready to be
 * set as a dialog's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * The loading dialog of the call-screen background screen (layout dialog_call_background_loading).
 */
public final class LoadingDialogBinding {
    public final FrameLayout root;

    private LoadingDialogBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * A null parent means the root's own layout_ attributes from the XML are not applied. The cast
     * throws if the layout's root is not a FrameLayout.
     */
    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return new LoadingDialogBinding((FrameLayout) inflater.inflate(R.layout.dialog_call_background_loading, null, false));
    }
}
