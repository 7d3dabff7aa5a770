package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the privacy policy screen (layout activity_privacy_policy), built by
 * PrivacyPolicyActivity.
 */
public final class PrivacyPolicyBinding {
    public final ConstraintLayout root;
    public final MaterialTextView policyText;

    /**
     * No lookup or null check happens here. The caller supplies both views, found in
     * activity_privacy_policy.
     */
    public PrivacyPolicyBinding(ConstraintLayout root, MaterialTextView policyText) {
        this.root = root;
        this.policyText = policyText;
    }
}
