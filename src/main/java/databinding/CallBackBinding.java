package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

/**
 * Views of the after-call screen (layout activity_call_back), built by CallBackActivity's lazy binding. The caller
 * views (nameText, callButton, actionButton, contactButton, menuButton) are filled by LastCallDataLoader when the
 * app is the default phone app.
 */
public final class CallBackBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView contactButton;
    public final AppCompatImageView callButton;
    public final AppCompatImageView actionButton;
    public final AppCompatImageView menuButton;
    public final MaterialCardView adCard;
    public final MaterialCardView detailsCard;
    public final SimpleDraweeView photoView;
    public final AppCompatImageView clickableIcon;
    public final FrameLayout adFrame;
    public final TabLayout tabLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView callTypeText;
    public final AutofitTextView nameText;
    public final MaterialTextView durationText;
    public final Group infoGroup;
    public final ViewPager2 viewPager;
    /** The root again, under the name the WhatsApp popup (ContactMenuClickListener) places itself by. */
    public final ConstraintLayout container;
    /**
     * The duration view again: in the default-phone-app mode the duration goes with the call type, and this
     * view shows where the caller's number is from.
     */
    public final MaterialTextView locationText;

    /**
     * No null checks. If rootView or durationText is null, the aliases container and locationText
     * are null as well.
     */
    public CallBackBinding(ConstraintLayout rootView, AppCompatImageView contactButton, AppCompatImageView callButton,
            AppCompatImageView actionButton, AppCompatImageView menuButton, MaterialCardView adCard,
            MaterialCardView detailsCard, SimpleDraweeView photoView, AppCompatImageView clickableIcon,
            FrameLayout adFrame, TabLayout tabLayout, MaterialTextView titleText, MaterialTextView callTypeText,
            AutofitTextView nameText, MaterialTextView durationText, Group infoGroup, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contactButton = contactButton;
        this.callButton = callButton;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.adCard = adCard;
        this.detailsCard = detailsCard;
        this.photoView = photoView;
        this.clickableIcon = clickableIcon;
        this.adFrame = adFrame;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.callTypeText = callTypeText;
        this.nameText = nameText;
        this.durationText = durationText;
        this.infoGroup = infoGroup;
        this.viewPager = viewPager;
        // The aliases are copied from the arguments, not looked up, so they are always the same
        // objects as rootView and durationText. Text or visibility set through durationText and
        // through locationText overwrite each other, and whichever is set last is what shows.
        this.container = rootView;
        this.locationText = durationText;
    }
}
