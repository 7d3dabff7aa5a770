/*
 * Inflates the call-screen background screen and resolves fourteen child views by id in the
 * private constructor, so callers reach them as final fields. inflate is the only entry point.
 * Results are not checked, so an id absent from the layout leaves its field null instead of
 * failing during inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the call-screen background screen (layout activity_call_background), built by CallBackgroundActivity.
 */
public final class CallBackgroundBinding {
    public final ConstraintLayout root;
    public final SimpleDraweeView wallpaperPreview;
    public final RecyclerView wallpaperList;
    public final SwitchCompat blurSwitch;
    public final Group leftGroup;
    public final Group rightGroup;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final View primaryButton;
    public final View secondaryButton;
    public final View tertiaryButton;
    public final FrameLayout adContainer;
    public final View adView;

    /**
     * The root arrives already cast, and every lookup searches its subtree. A view whose class
     * differs from its field type throws ClassCastException here.
     */
    private CallBackgroundBinding(ConstraintLayout root) {
        this.root = root;
        wallpaperPreview = root.findViewById(R.id.wallpaperPreview);
        wallpaperList = root.findViewById(R.id.wallpaperList);
        blurSwitch = root.findViewById(R.id.blurSwitch);
        leftGroup = root.findViewById(R.id.leftGroup);
        rightGroup = root.findViewById(R.id.rightGroup);
        leftIcon = root.findViewById(R.id.leftIcon);
        rightIcon = root.findViewById(R.id.rightIcon);
        leftLabel = root.findViewById(R.id.leftLabel);
        rightLabel = root.findViewById(R.id.rightLabel);
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
        tertiaryButton = root.findViewById(R.id.tertiaryButton);
        adContainer = root.findViewById(R.id.adContainer);
        adView = root.findViewById(R.id.adView);
    }

    public static CallBackgroundBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached root. The cast requires the
        // layout root to be a ConstraintLayout.
        return new CallBackgroundBinding((ConstraintLayout) inflater.inflate(R.layout.activity_call_background, null, false));
    }
}
