/*
 * Builds the main screen's view holder. inflate delegates to bind, which checks eight required
 * children in a fixed order and returns a binding only when every one is present. missingId
 * records which lookup is in progress, so a failure names the first absent view rather than a
 * generic error. The public constructor stores the references without checks, and getRoot returns
 * the root that bind cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the main screen (layout activity_main): the permission banner, the tab container, the
 * banner ad and the bottom navigation.
 */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final LinearLayout permissionLayout;
    public final TextView autofitTextView;
    public final TextView textView;
    public final ImageButton imageButton;
    public final FrameLayout fragmentContainer;
    public final MaterialCardView adCard;
    public final FrameLayout adContainer;
    public final BottomNavigationView bottomNavigation;

    /**
     * Several parameters share a type: autofitTextView and textView are both TextView, and
     * fragmentContainer and adContainer are both FrameLayout. Swapping either pair would still
     * compile, so argument order has to match the field names.
     */
    public ActivityMainBinding(LinearLayout root, LinearLayout permissionLayout, TextView autofitTextView, TextView textView,
                               ImageButton imageButton, FrameLayout fragmentContainer, MaterialCardView adCard,
                               FrameLayout adContainer, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.permissionLayout = permissionLayout;
        this.autofitTextView = autofitTextView;
        this.textView = textView;
        this.imageButton = imageButton;
        this.fragmentContainer = fragmentContainer;
        this.adCard = adCard;
        this.adContainer = adContainer;
        this.bottomNavigation = bottomNavigation;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent the root comes back detached, and bind receives that unattached tree.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        return bind(view);
    }

    /**
     * bind also accepts a view inflated elsewhere, but that view's root must be a LinearLayout
     * containing all eight ids, or the method throws.
     */
    public static ActivityMainBinding bind(View view) {
        // Each reassignment precedes its lookup, so a null result leaves missingId pointing at
        // that view. For example, if adCard is absent, the method skips past the last two lookups
        // and reports R.id.adCard.
        int missingId = R.id.permissionLayout;
        LinearLayout permissionLayout = ViewBindings.findChildViewById(view, missingId);
        if (permissionLayout != null) {
            missingId = R.id.autofitTextView;
            TextView autofitTextView = ViewBindings.findChildViewById(view, missingId);
            if (autofitTextView != null) {
                missingId = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(view, missingId);
                if (textView != null) {
                    missingId = R.id.imageButton;
                    ImageButton imageButton = ViewBindings.findChildViewById(view, missingId);
                    if (imageButton != null) {
                        missingId = R.id.fragmentContainer;
                        FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, missingId);
                        if (fragmentContainer != null) {
                            missingId = R.id.adCard;
                            MaterialCardView adCard = ViewBindings.findChildViewById(view, missingId);
                            if (adCard != null) {
                                missingId = R.id.adContainer;
                                FrameLayout adContainer = ViewBindings.findChildViewById(view, missingId);
                                if (adContainer != null) {
                                    missingId = R.id.bottomNavigation;
                                    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, missingId);
                                    if (bottomNavigation != null) {
                                        // The cast happens only after every child has been found.
                                        // A root of another type still fails here with
                                        // ClassCastException.
                                        return new ActivityMainBinding((LinearLayout) view, permissionLayout, autofitTextView, textView,
                                                imageButton, fragmentContainer, adCard, adContainer, bottomNavigation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the qualified name of the
        // id that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
