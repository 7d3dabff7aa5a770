/*
 * Inflates the speed dial screen and resolves its title, main area, nine keys and ad slots by id
 * in the private constructor. llRoot is the root again under a second name. The findViewById
 * results are not checked, so an id absent from the layout leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the speed dial screen (layout activity_speed_dial), built by SpeedDialActivity: the title,
 * the keys 1-9 (ivSettings = 1, ivDialer = 2, ivContact = 3, ivCallScreen = 4, ivSpeedDial = 5,
 * ivMore = 6, tv2Button = 7, ivCall = 8, ivMenu = 9) and the banner slot.
 */
public final class ActivitySpeedDialBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final MaterialTextView tvSpeeddial;
    public final ConstraintLayout clMainView;
    public final MaterialTextView ivSettings;
    public final MaterialTextView ivDialer;
    public final MaterialTextView ivContact;
    public final MaterialTextView ivCallScreen;
    public final MaterialTextView ivSpeedDial;
    public final MaterialTextView ivMore;
    public final MaterialTextView tv2Button;
    public final MaterialTextView ivCall;
    public final MaterialTextView ivMenu;
    public final FrameLayout adParent;
    public final ShimmerFrameLayout shimmerContainer;

    private ActivitySpeedDialBinding(View view) {
        this.root = (LinearLayout) view;
        // llRoot is the same object as root, not a child view. The layout root must be a
        // LinearLayout, or both casts throw.
        this.llRoot = (LinearLayout) view;
        this.tvSpeeddial = view.findViewById(R.id.speed_dial_title);
        this.clMainView = view.findViewById(R.id.speed_dial_main);
        // The key fields are looked up by numbered ids, so a field's name says nothing about which
        // number it holds.
        this.ivSettings = view.findViewById(R.id.speed_dial_key_1);
        this.ivDialer = view.findViewById(R.id.speed_dial_key_2);
        this.ivContact = view.findViewById(R.id.speed_dial_key_3);
        this.ivCallScreen = view.findViewById(R.id.speed_dial_key_4);
        this.ivSpeedDial = view.findViewById(R.id.speed_dial_key_5);
        this.ivMore = view.findViewById(R.id.speed_dial_key_6);
        this.tv2Button = view.findViewById(R.id.speed_dial_key_7);
        this.ivCall = view.findViewById(R.id.speed_dial_key_8);
        this.ivMenu = view.findViewById(R.id.speed_dial_key_9);
        this.adParent = view.findViewById(R.id.speed_dial_ad_parent);
        this.shimmerContainer = view.findViewById(R.id.speed_dial_shimmer);
    }

    public static ActivitySpeedDialBinding inflate(LayoutInflater inflater) {
        // A null parent returns the detached root, and the caller attaches it.
        return new ActivitySpeedDialBinding(inflater.inflate(R.layout.activity_speed_dial, null, false));
    }
}
