/*
 * Holds every view of the contact details screen, each checked present when the binding is made.
 * inflate builds activity_contact_info with no parent and hands the root to bind. bind looks up
 * each id through require and passes the results to the private constructor in a fixed order.
 * require throws as soon as an id is missing, so a binding either has every field set or is never
 * created. The fields are final and tied to the one inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the contact details screen (layout activity_contact_info), used by ContactInfoActivity and its loaders
 * and click listeners.
 */
public final class ContactInfoBinding {
    /**
     * Root of the screen, returned by getRoot. It is the only field not found through require; it
     * comes from the cast in bind.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final MaterialTextView headerTitle;
    public final NestedScrollView contentLayout;
    public final SimpleDraweeView photoView;
    public final MaterialTextView initialsText;
    public final AppCompatImageView avatarPlaceholder;
    public final MaterialTextView nameText;
    public final MaterialTextView phoneLocationText;
    /**
     * Cards and lists follow; several fields share a type (MaterialCardView, RecyclerView,
     * LinearLayout, MaterialTextView), so only the argument position in bind decides which view
     * each field gets.
     */
    public final MaterialCardView callNowCard;
    public final MaterialCardView messageCard;
    public final MaterialCardView dialpadCard;
    public final MaterialCardView cardMail;
    public final AppCompatImageView mailIcon;
    public final MaterialCardView phoneListContainer;
    public final RecyclerView phoneRecycler;
    public final LinearLayout emailGroup;
    public final RecyclerView emailList;
    public final MaterialTextView detailsHeader;
    public final RecyclerView detailsRecycler;
    public final LinearLayout eventsGroup;
    public final RecyclerView eventsList;
    public final LinearLayout noteGroup;
    public final MaterialTextView noteText;
    public final LinearLayout relationContainer;
    public final RecyclerView relationList;
    public final LinearLayout websiteContainer;
    public final RecyclerView websiteList;
    public final LinearLayout recentCallSection;
    public final MaterialTextView callTimeText;
    public final RecyclerView callLogList;
    public final LinearLayout callSection;
    public final MaterialCardView emailCard;
    public final MaterialTextView emailSection;
    public final MaterialCardView whatsappCard;
    public final MaterialButton blockButton;
    public final MaterialCardView callCard;
    public final LinearLayout contactSection;
    public final MaterialCardView shareCard;
    public final MaterialCardView smsCard;
    public final LinearLayout blockStatusCard;
    public final MaterialCardView blockCard;
    public final MaterialTextView blockStatusText;
    public final MaterialTextView blockHint;
    /**
     * Paired fields here and at adView: a card view and a FrameLayout container, each found under
     * its own id.
     */
    public final MaterialCardView scrollAdView;
    public final FrameLayout scrollAdContainer;
    public final LinearLayout emptyState;
    public final MaterialTextView emptyText;
    public final MaterialCardView adView;
    public final FrameLayout adContainer;

    /**
     * Private, so bind is the only way in. Every argument except root has passed require, so none
     * is null.
     */
    private ContactInfoBinding(ConstraintLayout root, AppCompatImageView backButton, MaterialTextView headerTitle,
            NestedScrollView contentLayout, SimpleDraweeView photoView, MaterialTextView initialsText,
            AppCompatImageView avatarPlaceholder, MaterialTextView nameText, MaterialTextView phoneLocationText,
            MaterialCardView callNowCard, MaterialCardView messageCard, MaterialCardView dialpadCard,
            MaterialCardView cardMail, AppCompatImageView mailIcon, MaterialCardView phoneListContainer,
            RecyclerView phoneRecycler, LinearLayout emailGroup, RecyclerView emailList,
            MaterialTextView detailsHeader, RecyclerView detailsRecycler, LinearLayout eventsGroup,
            RecyclerView eventsList, LinearLayout noteGroup, MaterialTextView noteText,
            LinearLayout relationContainer, RecyclerView relationList, LinearLayout websiteContainer,
            RecyclerView websiteList, LinearLayout recentCallSection, MaterialTextView callTimeText,
            RecyclerView callLogList, LinearLayout callSection, MaterialCardView emailCard,
            MaterialTextView emailSection, MaterialCardView whatsappCard, MaterialButton blockButton,
            MaterialCardView callCard, LinearLayout contactSection, MaterialCardView shareCard,
            MaterialCardView smsCard, LinearLayout blockStatusCard, MaterialCardView blockCard,
            MaterialTextView blockStatusText, MaterialTextView blockHint, MaterialCardView scrollAdView,
            FrameLayout scrollAdContainer, LinearLayout emptyState, MaterialTextView emptyText,
            MaterialCardView adView, FrameLayout adContainer) {
        this.root = root;
        this.backButton = backButton;
        this.headerTitle = headerTitle;
        this.contentLayout = contentLayout;
        this.photoView = photoView;
        this.initialsText = initialsText;
        this.avatarPlaceholder = avatarPlaceholder;
        this.nameText = nameText;
        this.phoneLocationText = phoneLocationText;
        this.callNowCard = callNowCard;
        this.messageCard = messageCard;
        this.dialpadCard = dialpadCard;
        this.cardMail = cardMail;
        this.mailIcon = mailIcon;
        this.phoneListContainer = phoneListContainer;
        this.phoneRecycler = phoneRecycler;
        this.emailGroup = emailGroup;
        this.emailList = emailList;
        this.detailsHeader = detailsHeader;
        this.detailsRecycler = detailsRecycler;
        this.eventsGroup = eventsGroup;
        this.eventsList = eventsList;
        this.noteGroup = noteGroup;
        this.noteText = noteText;
        this.relationContainer = relationContainer;
        this.relationList = relationList;
        this.websiteContainer = websiteContainer;
        this.websiteList = websiteList;
        this.recentCallSection = recentCallSection;
        this.callTimeText = callTimeText;
        this.callLogList = callLogList;
        this.callSection = callSection;
        this.emailCard = emailCard;
        this.emailSection = emailSection;
        this.whatsappCard = whatsappCard;
        this.blockButton = blockButton;
        this.callCard = callCard;
        this.contactSection = contactSection;
        this.shareCard = shareCard;
        this.smsCard = smsCard;
        this.blockStatusCard = blockStatusCard;
        this.blockCard = blockCard;
        this.blockStatusText = blockStatusText;
        this.blockHint = blockHint;
        this.scrollAdView = scrollAdView;
        this.scrollAdContainer = scrollAdContainer;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    /**
     * Returns the ConstraintLayout cast in bind, the view the activity shows.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and without attaching, so the root gets no parent layout params.
     * bind then checks each required view before any field is set.
     */
    public static ContactInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_contact_info, null, false));
    }

    /**
     * Arguments must follow the constructor's parameter order. Because many neighbours share a
     * type, swapping for example callNowCard and messageCard would still compile but would put
     * each card in the other's field. The view must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static ContactInfoBinding bind(View view) {
        return new ContactInfoBinding(
                (ConstraintLayout) view,
                require(view, R.id.backButton),
                require(view, R.id.headerTitle),
                require(view, R.id.contentLayout),
                require(view, R.id.photoView),
                require(view, R.id.initialsText),
                require(view, R.id.avatarPlaceholder),
                require(view, R.id.nameText),
                require(view, R.id.phoneLocationText),
                require(view, R.id.callNowCard),
                require(view, R.id.messageCard),
                require(view, R.id.dialpadCard),
                require(view, R.id.cardMail),
                require(view, R.id.mailIcon),
                require(view, R.id.phoneListContainer),
                require(view, R.id.phoneRecycler),
                require(view, R.id.emailGroup),
                require(view, R.id.emailList),
                require(view, R.id.detailsHeader),
                require(view, R.id.detailsRecycler),
                require(view, R.id.eventsGroup),
                require(view, R.id.eventsList),
                require(view, R.id.noteGroup),
                require(view, R.id.noteText),
                require(view, R.id.relationContainer),
                require(view, R.id.relationList),
                require(view, R.id.websiteContainer),
                require(view, R.id.websiteList),
                require(view, R.id.recentCallSection),
                require(view, R.id.callTimeText),
                require(view, R.id.callLogList),
                require(view, R.id.callSection),
                require(view, R.id.emailCard),
                require(view, R.id.emailSection),
                require(view, R.id.whatsappCard),
                require(view, R.id.blockButton),
                require(view, R.id.callCard),
                require(view, R.id.contactSection),
                require(view, R.id.shareCard),
                require(view, R.id.smsCard),
                require(view, R.id.blockStatusCard),
                require(view, R.id.blockCard),
                require(view, R.id.blockStatusText),
                require(view, R.id.blockHint),
                require(view, R.id.scrollAdView),
                require(view, R.id.scrollAdContainer),
                require(view, R.id.emptyState),
                require(view, R.id.emptyText),
                require(view, R.id.adView),
                require(view, R.id.adContainer));
    }

    /**
     * Looks the id up among the root's descendants with ViewBindings.findChildViewById.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // A missing view stops binding at once instead of leaving a null field. For a layout
        // without backButton, the message reads "Missing required view with ID:
        // <package>:id/backButton", because getResourceName gives the package, type and entry
        // name.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Returned with the type the caller's context asks for; the check here covers only
        // absence, not the view's class.
        return view;
    }
}
