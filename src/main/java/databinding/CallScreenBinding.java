/*
 * Keeps references to the in-call screen's views so call-screen code reads them from fields
 * instead of searching the layout each time. inflate builds the layout and passes its root to
 * bind. bind casts that root to ConstraintLayout and runs the private constructor. The constructor
 * looks up each id once with findViewById, then fills a second set of fields from those same
 * references. Because each alias holds an object from the first set, a change made through any
 * name (text, visibility, listener) shows under every name for that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.views.slider.SlideToActionView;

/**
 * Views of the in-call screen (layout activity_call_screen), used by CallScreenActivity and its
 * listeners. The second block holds the names other call-screen code uses for the same views.
 */
public final class CallScreenBinding {
    /**
     * The one root every lookup runs against; getRoot returns it, and all other fields are views
     * found beneath it.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView wallpaperImage;
    public final TextView callStateText;
    public final TextView callerNameText;
    public final TextView callerNumberText;
    public final TextView callInfoText;
    public final TextView heldCallText;
    public final TextView dialpadInput;
    public final Chronometer callTimer;
    public final Chronometer heldCallTimer;
    /**
     * ConstraintLayout Group views carry no content of their own: setting visibility on a Group
     * applies it to each view the Group references, so these fields switch whole sets of views on
     * or off together.
     */
    public final Group callerInfoGroup;
    public final Group incomingInfoGroup;
    public final Group twoCallsInfoGroup;
    public final Group activeCallGroup;
    public final Group twoCallsActionsGroup;
    public final Group dialpadGroup;
    public final Group waitingCallGroup;
    public final Group slideAnswerGroup;
    public final Group buttonAnswerGroup;
    public final SlideToActionView slideToActionView;
    public final ImageView leftCallButton;
    public final ImageView rightCallButton;
    public final TextView leftCallButtonText;
    public final TextView rightCallButtonText;
    public final AppCompatImageButton endCallButton;
    public final AppCompatImageButton muteButton;
    public final AppCompatImageButton holdButton;
    public final AppCompatImageButton audioRouteButton;
    public final AppCompatImageButton addCallButton;
    public final AppCompatImageButton mergeButton;
    public final AppCompatImageButton unholdButton;
    public final AppCompatImageButton conferenceButton;
    public final AppCompatImageButton callActionButton;
    public final TextView dialpadButton0;
    public final TextView dialpadButton1;
    public final TextView dialpadButton2;
    public final TextView dialpadButton3;
    public final TextView dialpadButton4;
    public final TextView dialpadButton5;
    public final TextView dialpadButton6;
    public final TextView dialpadButton7;
    public final TextView dialpadButton8;
    public final TextView dialpadButton9;
    public final TextView dialpadStarButton;
    public final TextView dialpadHashButton;
    public final TextView answerView;
    public final TextView answerAndDisconnectView;
    public final TextView shareText;
    public final TextView blockNumberView;
    public final ImageView primaryActionImage;
    public final TextView primaryActionText;
    public final ImageView secondaryActionImage;
    public final TextView secondaryActionText;
    public final TextView secondaryActionLabel;
    public final LinearLayout simInfoLayout;
    public final TextView tvSimNumber;
    public final TextView tvSimLabel;

    /**
     * These alias fields hold the same objects as fields above, and some are declared with a wider
     * type. For example, singleCallActionsGroup is the hold button but is typed View, so button
     * methods need a cast.
     */
    public final View singleCallActionsGroup;
    public final TextView tvContactName;
    public final TextView tvContactNumber;
    public final TextView tvCallName;
    public final TextView tvConferenceCallName;
    public final View singleCallLabel;
    public final View multiCallGroup;
    public final Group primaryGroup;
    public final Group secondaryGroup;
    public final View actionsGroup;
    public final View activeGroup;
    public final AppCompatImageButton swapButton;
    public final AppCompatImageButton keypadButton;
    public final AppCompatImageButton speakerButton;
    public final AppCompatImageButton audioButton;
    public final AppCompatImageButton recordButton;
    public final View contactName;
    public final View callerInfo;

    /**
     * Private, so instances come only from inflate or bind. findViewById returns null for an id
     * absent from the inflated layout, so such a field stays null rather than failing here.
     */
    private CallScreenBinding(ConstraintLayout root) {
        this.rootLayout = root;
        this.wallpaperImage = root.findViewById(R.id.wallpaperImage);
        this.callStateText = root.findViewById(R.id.callStateText);
        this.callerNameText = root.findViewById(R.id.callerNameText);
        this.callerNumberText = root.findViewById(R.id.callerNumberText);
        this.callInfoText = root.findViewById(R.id.callInfoText);
        this.heldCallText = root.findViewById(R.id.heldCallText);
        this.dialpadInput = root.findViewById(R.id.dialpadInput);
        this.callTimer = root.findViewById(R.id.callTimer);
        this.heldCallTimer = root.findViewById(R.id.heldCallTimer);
        this.callerInfoGroup = root.findViewById(R.id.callerInfoGroup);
        this.incomingInfoGroup = root.findViewById(R.id.incomingInfoGroup);
        this.twoCallsInfoGroup = root.findViewById(R.id.twoCallsInfoGroup);
        this.activeCallGroup = root.findViewById(R.id.activeCallGroup);
        this.twoCallsActionsGroup = root.findViewById(R.id.twoCallsActionsGroup);
        this.dialpadGroup = root.findViewById(R.id.dialpadGroup);
        this.waitingCallGroup = root.findViewById(R.id.waitingCallGroup);
        this.slideAnswerGroup = root.findViewById(R.id.slideAnswerGroup);
        this.buttonAnswerGroup = root.findViewById(R.id.buttonAnswerGroup);
        this.slideToActionView = root.findViewById(R.id.slideToActionView);
        this.leftCallButton = root.findViewById(R.id.leftCallButton);
        this.rightCallButton = root.findViewById(R.id.rightCallButton);
        this.leftCallButtonText = root.findViewById(R.id.leftCallButtonText);
        this.rightCallButtonText = root.findViewById(R.id.rightCallButtonText);
        this.endCallButton = root.findViewById(R.id.endCallButton);
        this.muteButton = root.findViewById(R.id.muteButton);
        this.holdButton = root.findViewById(R.id.holdButton);
        this.audioRouteButton = root.findViewById(R.id.audioRouteButton);
        this.addCallButton = root.findViewById(R.id.addCallButton);
        this.mergeButton = root.findViewById(R.id.mergeButton);
        this.unholdButton = root.findViewById(R.id.unholdButton);
        this.conferenceButton = root.findViewById(R.id.conferenceButton);
        this.callActionButton = root.findViewById(R.id.callActionButton);
        this.dialpadButton0 = root.findViewById(R.id.dialpadButton0);
        this.dialpadButton1 = root.findViewById(R.id.dialpadButton1);
        this.dialpadButton2 = root.findViewById(R.id.dialpadButton2);
        this.dialpadButton3 = root.findViewById(R.id.dialpadButton3);
        this.dialpadButton4 = root.findViewById(R.id.dialpadButton4);
        this.dialpadButton5 = root.findViewById(R.id.dialpadButton5);
        this.dialpadButton6 = root.findViewById(R.id.dialpadButton6);
        this.dialpadButton7 = root.findViewById(R.id.dialpadButton7);
        this.dialpadButton8 = root.findViewById(R.id.dialpadButton8);
        this.dialpadButton9 = root.findViewById(R.id.dialpadButton9);
        this.dialpadStarButton = root.findViewById(R.id.dialpadStarButton);
        this.dialpadHashButton = root.findViewById(R.id.dialpadHashButton);
        this.answerView = root.findViewById(R.id.answerView);
        this.answerAndDisconnectView = root.findViewById(R.id.answerAndDisconnectView);
        this.shareText = root.findViewById(R.id.shareText);
        this.blockNumberView = root.findViewById(R.id.blockNumberView);
        this.primaryActionImage = root.findViewById(R.id.primaryActionImage);
        this.primaryActionText = root.findViewById(R.id.primaryActionText);
        this.secondaryActionImage = root.findViewById(R.id.secondaryActionImage);
        this.secondaryActionText = root.findViewById(R.id.secondaryActionText);
        this.secondaryActionLabel = root.findViewById(R.id.secondaryActionLabel);
        this.simInfoLayout = root.findViewById(R.id.simInfoLayout);
        this.tvSimNumber = root.findViewById(R.id.tvSimNumber);
        this.tvSimLabel = root.findViewById(R.id.tvSimLabel);

        this.singleCallActionsGroup = this.holdButton; // the single-call action row is the hold button
        // tvContactName and tvCallName are both callerNameText, so text set through one replaces
        // what the other shows.
        this.tvContactName = this.callerNameText;
        this.tvContactNumber = this.callerNumberText;
        this.tvCallName = this.callerNameText;
        this.tvConferenceCallName = this.heldCallText;
        // singleCallLabel, callerInfo and callerInfoGroup are one Group; hiding it through any of
        // the three names hides it for all.
        this.singleCallLabel = this.callerInfoGroup;
        // multiCallGroup and contactName (set further down) both hold twoCallsInfoGroup.
        this.multiCallGroup = this.twoCallsInfoGroup;
        this.primaryGroup = this.activeCallGroup;
        this.secondaryGroup = this.twoCallsActionsGroup;
        // actionsGroup and activeGroup are both dialpadGroup, so showing either one shows the
        // dialpad group.
        this.actionsGroup = this.dialpadGroup;
        this.activeGroup = this.dialpadGroup;
        this.swapButton = this.unholdButton;
        this.keypadButton = this.callActionButton;
        // speakerButton and audioButton are both audioRouteButton. A view keeps a single click
        // listener, so a listener set through one of these names replaces one set through another.
        this.speakerButton = this.audioRouteButton;
        this.audioButton = this.audioRouteButton;
        // recordButton refers to the conference button, just as keypadButton refers to
        // callActionButton and swapButton to unholdButton.
        this.recordButton = this.conferenceButton;
        this.contactName = this.twoCallsInfoGroup;
        this.callerInfo = this.callerInfoGroup;
    }

    /**
     * Returns the inflated ConstraintLayout that the caller places on screen.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static CallScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the new layout itself
     * rather than the parent. The parent only supplies layout params, and attaching is done by
     * hand below. With attachToParent true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static CallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run on the inflated root in both cases, attached or not.
        return bind(root);
    }

    /**
     * The view must be a ConstraintLayout, normally the root of activity_call_screen; any other
     * class throws ClassCastException on the cast.
     */
    public static CallScreenBinding bind(View view) {
        return new CallScreenBinding((ConstraintLayout) view);
    }
}
