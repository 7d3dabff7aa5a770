/*
 * Shows RecentCall2 entries as contact rows in one of two layouts, chosen once per adapter by
 * showDetails. When showDetails is false, each row is a SwipeRevealLayout bound through
 * ContactItemBinding; when it is true, each row is a plain ConstraintLayout bound through
 * ContactRowBinding. onBindViewHolder fills either kind from the same fields: a name with a group
 * count, a colour for missed calls, a SIM and region line, and a formatted time. It also attaches
 * listeners that call the three public Function1 callbacks. selectionMode and selectedIds are read
 * only while binding, so rows must be rebound after they change. ContactDiffCallback compares an
 * old and a new list by contactId and by equality.
 */
package app.ui.callscreen;

import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeRevealLayout;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeStateManager;

import app.ads.ContactItemBinding;
import bindings.ContactRowBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCall2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.HashSet;
import java.util.List;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the row's contact when its call button is tapped; it defaults to a no-op that
     * only rejects null.
     */
    public Function1<? super RecentCall2, Unit> onCallClick;
    /**
     * Called when a row's content area is tapped outside selection mode; listeners read this field
     * when clicked, so it can be replaced after rows are bound.
     */
    public Function1<? super RecentCall2, Unit> onItemClick;
    /**
     * Reached from both the more container and the more button of swipe rows; no listener on a
     * plain row reaches it.
     */
    public Function1<? super RecentCall2, Unit> onMoreClick;
    /**
     * Hides the outgoing-call icon and the call button, shows the more button, and blocks row taps.
     */
    public boolean selectionMode;
    /**
     * Call-log ids of the rows picked in selection mode; their more button shows the selected state.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();
    /**
     * Fixed at construction: false makes every row a swipe row and true a plain row, while
     * onBindViewHolder picks its branch from the holder type rather than from this flag.
     */
    public final boolean showDetails;
    /**
     * One manager serves every swipe row of this adapter; rows are keyed in it by
     * String.valueOf(contactId).
     */
    public final SwipeStateManager swipeState;
    /**
     * Public and reassignable, so a ContactDiffCallback between the old and new list can drive the
     * update.
     */
    public List<RecentCall2> items;
    public final FragmentActivity context;

    public static final class ContactDiffCallback extends DiffUtil.Callback {
        /**
         * Both lists are held as Object and cast back to List on each call.
         */
        public final Object newContacts;
        public final Object oldContacts;

        public ContactDiffCallback(List<RecentCall2> list, List<RecentCall2> list2) {
            Intrinsics.checkNotNullParameter(list, "oldContacts");
            Intrinsics.checkNotNullParameter(list2, "newContacts");
            this.oldContacts = list;
            this.newContacts = list2;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the old
            // item, so contents match only when RecentCall2 equality says so.
            return Intrinsics.areEqual(((List) this.oldContacts).get(oldPosition), ((List) this.newContacts).get(newPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Identity rests on contactId alone, so an item whose other fields changed is reported
            // as changed, not as removed and inserted.
            return ((RecentCall2) ((List) this.oldContacts).get(oldPosition)).contactId == ((RecentCall2) ((List) this.newContacts).get(newPosition)).contactId;
        }

        @Override
        public final int getNewListSize() {
            return ((List) this.newContacts).size();
        }

        @Override
        public final int getOldListSize() {
            return ((List) this.oldContacts).size();
        }
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactRowBinding binding;

        public ContactViewHolder(ContactRowBinding contactRowBinding) {
            super(contactRowBinding.getRoot());
            this.binding = contactRowBinding;
        }
    }

    public static final class SwipeContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactItemBinding binding;

        public SwipeContactViewHolder(ContactItemBinding contactItemBinding) {
            super((SwipeRevealLayout) contactItemBinding.getRoot());
            this.binding = contactItemBinding;
        }
    }

    /**
     * A null activity or list throws at once; the three callbacks start as no-ops, so a tap before
     * the caller sets them does nothing.
     */
    public ContactsAdapter(FragmentActivity activityContext, List<RecentCall2> recentCalls, boolean showDetails) {
        Intrinsics.checkNotNullParameter(activityContext, "mContext");
        Intrinsics.checkNotNullParameter(recentCalls, "recentCalls");
        this.context = activityContext;
        this.items = recentCalls;
        this.showDetails = showDetails;
        this.onItemClick = new NoOpContactActionA();
        this.onCallClick = new NoOpContactActionB();
        this.onMoreClick = new NoOpContactActionC();
        this.swipeState = new SwipeStateManager();
    }

    @Override
    public final int getItemCount() {
        return ((List) this.items).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String name;
        int color;
        String join;
        RecentCall2 recentCall2 = (RecentCall2) ((List) this.items).get(position);
        if (viewHolder instanceof SwipeContactViewHolder) {
            SwipeStateManager swipeStateHelper = this.swipeState;
            // Set to true on each swipe-row bind before the row is registered; nothing in this
            // adapter sets it back.
            swipeStateHelper.exclusiveMode = true;
            SwipeContactViewHolder swipeContactViewHolder = (SwipeContactViewHolder) viewHolder;
            // The key is contactId as a string, the same key closeItem gets on the next line.
            swipeStateHelper.bindItem((SwipeRevealLayout) swipeContactViewHolder.binding.swipeLayout, String.valueOf(recentCall2.contactId));
            // Every bind shows the row closed.
            swipeStateHelper.closeItem(String.valueOf(recentCall2.contactId));
            ContactItemBinding contactItemBinding = swipeContactViewHolder.binding;
            AppCompatImageView outgoingIcon = contactItemBinding.outgoingIcon;
            int callType = recentCall2.callType;
            Regex regex = CallHelpersKt.nonDigitFilter;
            // The icon shows only for outgoing calls, and never in selection mode.
            AndroidUtilsKt.setViewVisible(outgoingIcon, callType == CallLog.Calls.OUTGOING_TYPE && !this.selectionMode);
            // Both the more button's visibility and its selected state are set on every bind, so a
            // recycled row never keeps the previous contact's mark.
            AndroidUtilsKt.setViewGone((AppCompatImageView) contactItemBinding.moreButton, !this.selectionMode);
            ((AppCompatImageView) contactItemBinding.moreButton).setSelected(this.selectedIds.contains(recentCall2.contactId));
            // The call button is gone in selection mode, so the call listener below cannot be
            // tapped then.
            AndroidUtilsKt.setViewGone((AppCompatImageButton) contactItemBinding.callButton, this.selectionMode);
            boolean isMissedCall = CallHelpersKt.isMissedCall(recentCall2.callType);
            FragmentActivity activityContext = this.context;
            // Missed calls colour the name with one resource and every other type with another;
            // the non-missed resource differs from the one plain rows use.
            if (isMissedCall) {
                color = AndroidUtilsKt.getColor(activityContext, 2131100483);
            } else {
                color = AndroidUtilsKt.getColor(activityContext, 2131100475);
            }
            // The suffix is the size of neighbourIds plus one; with two neighbour ids the name
            // gets " (3)", and with none it gets no suffix.
            if (!recentCall2.neighbourIds.isEmpty()) {
                name = recentCall2.name + " (" + (recentCall2.neighbourIds.size() + 1) + ")";
            } else {
                name = recentCall2.name;
            }
            ((MaterialTextView) contactItemBinding.nameText).setTextColor(color);
            ((MaterialTextView) contactItemBinding.nameText).setText(name);
            // The detail line joins SIM name and region with " - ", for example "SIM 1 - Paris";
            // if only one is non-blank it shows that one, and if both are blank it falls back to
            // the number.
            boolean isBlank = AndroidUtilsKt.isBlank(recentCall2.simName);
            String str = recentCall2.number;
            if (isBlank) {
                if (AndroidUtilsKt.isBlank(recentCall2.region)) {
                    join = str;
                } else {
                    join = recentCall2.region;
                }
            } else {
                if (AndroidUtilsKt.isBlank(recentCall2.region)) {
                    join = recentCall2.simName;
                } else {
                    join = recentCall2.simName + " - " + recentCall2.region;
                }
            }
            ((MaterialTextView) contactItemBinding.detailsText).setText(join);
            ((MaterialTextView) contactItemBinding.timeText).setText(CallHelpersKt.formatCallTime(recentCall2.startTs, activityContext, false));
            ((ConstraintLayout) contactItemBinding.contentLayout).setOnClickListener(new ContactClickListener(this, recentCall2, 0));
            ((AppCompatImageButton) contactItemBinding.callButton).setOnClickListener(new ItemActionClickListener(this, recentCall2, 0));
            ((FrameLayout) contactItemBinding.moreContainer).setOnClickListener(new ItemMenuClickListener(this, recentCall2, 0));
            ((AppCompatImageView) contactItemBinding.moreButton).setOnClickListener(new TextClickListener(this, recentCall2, 0));
            // The four listeners set above are created per bind: the content area goes to
            // onItemClick unless in selection mode, the call button to onCallClick, and both the
            // more container and the more button to onMoreClick. Returning here keeps a swipe
            // holder out of the plain-row branch.
            return;
        }
        // Plain rows use the same name and detail rules, but have no swipe state and no more
        // button handling, and use a different colour resource for non-missed calls.
        if (viewHolder instanceof ContactViewHolder) {
            ContactRowBinding contactRowBinding = ((ContactViewHolder) viewHolder).binding;
            AppCompatImageView outgoingIcon = contactRowBinding.outgoingIcon;
            int callType = recentCall2.callType;
            Regex regex = CallHelpersKt.nonDigitFilter;
            AndroidUtilsKt.setViewVisible(outgoingIcon, callType == CallLog.Calls.OUTGOING_TYPE && !this.selectionMode);
            AndroidUtilsKt.setViewGone(contactRowBinding.callButton, this.selectionMode);
            boolean isMissedCall = CallHelpersKt.isMissedCall(recentCall2.callType);
            FragmentActivity activityContext = this.context;
            if (isMissedCall) {
                color = AndroidUtilsKt.getColor(activityContext, 2131100483);
            } else {
                color = AndroidUtilsKt.getColor(activityContext, 2131099692);
            }
            if (!recentCall2.neighbourIds.isEmpty()) {
                name = recentCall2.name + " (" + (recentCall2.neighbourIds.size() + 1) + ")";
            } else {
                name = recentCall2.name;
            }
            contactRowBinding.nameText.setTextColor(color);
            contactRowBinding.nameText.setText(name);
            boolean isBlank = AndroidUtilsKt.isBlank(recentCall2.simName);
            String str = recentCall2.number;
            if (isBlank) {
                if (AndroidUtilsKt.isBlank(recentCall2.region)) {
                    join = str;
                } else {
                    join = recentCall2.region;
                }
            } else {
                if (AndroidUtilsKt.isBlank(recentCall2.region)) {
                    join = recentCall2.simName;
                } else {
                    join = recentCall2.simName + " - " + recentCall2.region;
                }
            }
            contactRowBinding.detailsText.setText(join);
            contactRowBinding.timeText.setText(CallHelpersKt.formatCallTime(recentCall2.startTs, activityContext, false));
            // These two listeners send taps only to onItemClick and onCallClick.
            contactRowBinding.contentLayout.setOnClickListener(new ContactPrimaryClickListener(this, recentCall2));
            contactRowBinding.callButton.setOnClickListener(new ContactSecondaryClickListener(this, recentCall2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The layout follows showDetails alone and viewType is ignored, so one adapter never mixes
        // the two row kinds.
        boolean showDetails = this.showDetails;
        // missingId starts at the id of the last lookup in each chain, and layoutId, buttonId and
        // containerId are reassigned just before their next lookup, so each else branch records
        // the id that was actually missing.
        int missingId = 2131362733;
        int layoutId = 2131362235;
        int buttonId = 2131362082;
        int containerId = 2131361894;
        if (!showDetails) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558514, parent, false);
            // The two barriers, and the view checked after the call button, are only tested for
            // presence and are not passed to the binding.
            if ((Barrier) ViewBindings.findChildViewById(view, 2131361893) != null) {
                if ((Barrier) ViewBindings.findChildViewById(view, 2131361894) != null) {
                    containerId = 2131361940;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361940);
                    if (frameLayout != null) {
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361952);
                        if (appCompatImageButton != null) {
                            if ((View) ViewBindings.findChildViewById(view, 2131362082) != null) {
                                buttonId = 2131362216;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362216);
                                if (appCompatImageView != null) {
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362235);
                                    if (appCompatImageView2 != null) {
                                        layoutId = 2131362302;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362302);
                                        if (constraintLayout != null) {
                                            // The root SwipeRevealLayout is passed both as the
                                            // binding root and as the swipe layout that bindItem
                                            // later receives.
                                            SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) view;
                                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362680);
                                            if (materialTextView != null) {
                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362725);
                                                if (materialTextView2 != null) {
                                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362733);
                                                    if (materialTextView3 != null) {
                                                        return new SwipeContactViewHolder(new ContactItemBinding(swipeRevealLayout, frameLayout, appCompatImageButton, appCompatImageView, appCompatImageView2, constraintLayout, swipeRevealLayout, materialTextView, materialTextView2, materialTextView3));
                                                    }
                                                } else {
                                                    missingId = 2131362725;
                                                }
                                            } else {
                                                missingId = 2131362680;
                                            }
                                        } else {
                                            missingId = layoutId;
                                        }
                                    } else {
                                        missingId = layoutId;
                                    }
                                } else {
                                    missingId = buttonId;
                                }
                            } else {
                                missingId = buttonId;
                            }
                        } else {
                            missingId = 2131361952;
                        }
                    } else {
                        missingId = containerId;
                    }
                } else {
                    missingId = containerId;
                }
            } else {
                missingId = 2131361893;
            }
            // Thrown only after a failed lookup; the message gives the resource name of the view
            // that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // With showDetails true, the plain layout is checked the same way, but without the more
        // container and the more button.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558515, parent, false);
        if ((Barrier) ViewBindings.findChildViewById(view, 2131361893) != null) {
            if ((Barrier) ViewBindings.findChildViewById(view, 2131361894) != null) {
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361952);
                if (appCompatImageButton != null) {
                    if ((View) ViewBindings.findChildViewById(view, 2131362082) != null) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362235);
                        if (appCompatImageView != null) {
                            // The root ConstraintLayout fills two slots of the binding.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362680);
                            if (materialTextView != null) {
                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362725);
                                if (materialTextView2 != null) {
                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362733);
                                    if (materialTextView3 != null) {
                                        return new ContactViewHolder(new ContactRowBinding(constraintLayout, appCompatImageButton, appCompatImageView, constraintLayout, materialTextView, materialTextView2, materialTextView3));
                                    }
                                } else {
                                    missingId = 2131362725;
                                }
                            } else {
                                missingId = 2131362680;
                            }
                        } else {
                            missingId = 2131362235;
                        }
                    } else {
                        missingId = 2131362082;
                    }
                } else {
                    missingId = 2131361952;
                }
            } else {
                missingId = 2131361894;
            }
        } else {
            missingId = 2131361893;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
