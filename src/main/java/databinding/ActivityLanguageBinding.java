/*
 * Inflates the language screen and verifies five required children one after another, returning a
 * binding only when all of them exist. If one is absent it throws a NullPointerException that
 * names the first missing view. The public constructor just stores the references and does no
 * checking of its own, so callers who use it directly must supply non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the language screen (layout activity_language).
 */
public final class ActivityLanguageBinding {
    public final LinearLayout root;
    public final MaterialButton btnDone;
    public final RecyclerView languageList;
    public final CircularProgressIndicator loadingView;
    public final MaterialCardView shimmerContainer;
    public final FrameLayout adParent;

    public ActivityLanguageBinding(LinearLayout root, MaterialButton btnDone, RecyclerView languageList,
                                   CircularProgressIndicator loadingView, MaterialCardView shimmerContainer, FrameLayout adParent) {
        this.root = root;
        this.btnDone = btnDone;
        this.languageList = languageList;
        this.loadingView = loadingView;
        this.shimmerContainer = shimmerContainer;
        this.adParent = adParent;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_language, null, false);
        // missingId is set just before each lookup. When a lookup returns null, the nested ifs
        // fall through with missingId still holding that id. For example, if btnDone and
        // languageList exist but loadingView does not, missingId is R.id.loadingView when the
        // throw runs.
        int missingId = R.id.btnDone;
        MaterialButton btnDone = ViewBindings.findChildViewById(view, missingId);
        if (btnDone != null) {
            missingId = R.id.languageList;
            RecyclerView languageList = ViewBindings.findChildViewById(view, missingId);
            if (languageList != null) {
                missingId = R.id.loadingView;
                CircularProgressIndicator loadingView = ViewBindings.findChildViewById(view, missingId);
                if (loadingView != null) {
                    missingId = R.id.shimmerContainer;
                    MaterialCardView shimmerContainer = ViewBindings.findChildViewById(view, missingId);
                    if (shimmerContainer != null) {
                        missingId = R.id.adParent;
                        FrameLayout adParent = ViewBindings.findChildViewById(view, missingId);
                        if (adParent != null) {
                            // Reached only when all five lookups succeed. The cast requires the
                            // layout root to be a LinearLayout.
                            return new ActivityLanguageBinding((LinearLayout) view, btnDone, languageList, loadingView,
                                    shimmerContainer, adParent);
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The qualified resource name of missingId goes into
        // the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
