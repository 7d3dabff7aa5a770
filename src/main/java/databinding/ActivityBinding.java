/*
 * Inflates the answer-button style screen and resolves every child view once, so callers reach
 * each view through a final field rather than searching the tree again. The static inflate method
 * is the only way in, because the constructor is private. The constructor receives the
 * already-cast root and runs one findViewById per field. Results are not checked, so an id absent
 * from the layout leaves its field null instead of failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the answer-button style screen (layout activity_call_button), built by CallButtonActivity.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final RecyclerView listCallButton;
    public final SwitchCompat switchSwap;
    public final View defaultLayout;
    public final View defaultSelection;
    public final ImageView leftButtonImage;
    public final ImageView rightButtonImage;
    public final TextView leftButtonTitle;
    public final TextView rightButtonTitle;
    public final ImageView wallpaperImage;
    public final View moveToCall;
    public final View speedDial;
    public final View cancelCallListing;
    public final FrameLayout frameLayout;
    public final View bannerContainer;

    private ActivityBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup searches the root's subtree. A view whose type differs from its field throws
        // ClassCastException at this point rather than later.
        listCallButton = root.findViewById(R.id.listCallButton);
        switchSwap = root.findViewById(R.id.switchSwap);
        defaultLayout = root.findViewById(R.id.defaultLayout);
        defaultSelection = root.findViewById(R.id.defaultSelection);
        leftButtonImage = root.findViewById(R.id.leftButtonImage);
        rightButtonImage = root.findViewById(R.id.rightButtonImage);
        leftButtonTitle = root.findViewById(R.id.leftButtonTitle);
        rightButtonTitle = root.findViewById(R.id.rightButtonTitle);
        wallpaperImage = root.findViewById(R.id.wallpaperImage);
        moveToCall = root.findViewById(R.id.moveToCall);
        speedDial = root.findViewById(R.id.speedDial);
        cancelCallListing = root.findViewById(R.id.cancelCallListing);
        frameLayout = root.findViewById(R.id.frameLayout);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached, so the
        // caller must attach it. The cast means the layout root has to be a ConstraintLayout, or
        // inflation ends in ClassCastException.
        return new ActivityBinding((ConstraintLayout) inflater.inflate(R.layout.activity_call_button, null, false));
    }
}
