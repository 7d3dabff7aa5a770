/*
 * Binds a list of RecentCall items to rows and colours both the icon and the label from each
 * item's selected flag. onBindViewHolder loads the icon drawable by iconRes, tints it, and sets a
 * RecentCallClickListener that hands the row's item to callbacks. onCreateViewHolder checks that
 * the icon and label views exist in the inflated row and wraps them; the root doubles as the
 * clickable container.
 */
package app.ui.callscreen;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import bindings.CallScreenRowBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.RecentCall;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Rows show an icon and a label for each audio route (RecentCall). The selected route gets a distinct tint.
 */
public final class CallScreenAdapter extends RecyclerView.Adapter {
    public final CallScreenActivity activity;
    /**
     * Public and reassignable; after replacing it, the caller has to notify the adapter for rows
     * to refresh.
     */
    public List<? extends RecentCall> items;
    /**
     * Receives the RecentCall of a tapped row through RecentCallClickListener; the return value is
     * ignored.
     */
    public final Function1 callbacks;

    public static final class CallScreenViewHolder extends RecyclerView.ViewHolder {
        public final CallScreenRowBinding binding;

        public CallScreenViewHolder(CallScreenRowBinding callScreenRowBinding) {
            super(callScreenRowBinding.root);
            this.binding = callScreenRowBinding;
        }
    }

    public CallScreenAdapter(CallScreenActivity callScreenActivity, List list, Function1 callbacks) {
        this.activity = callScreenActivity;
        this.items = list;
        this.callbacks = callbacks;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallScreenViewHolder callScreenViewHolder = (CallScreenViewHolder) viewHolder;
        RecentCall recentCall = this.items.get(position);
        CallScreenActivity callScreenActivity = this.activity;
        int color;
        // The same colour goes to the icon tint and to the label text, so a selected row changes
        // both at once.
        if (recentCall.selected) {
            color = AndroidUtilsKt.getColor(callScreenActivity, 2131099693);
        } else {
            color = AndroidUtilsKt.getColor(callScreenActivity, 2131100475);
        }
        Intrinsics.checkNotNullParameter(callScreenActivity, "<this>");
        Drawable drawable = ContextCompat.getDrawable(callScreenActivity, recentCall.iconRes);
        // checkNotNull turns a null drawable into an exception rather than a row with an empty
        // icon.
        Intrinsics.checkNotNull(drawable);
        DrawableCompat.setTint(drawable, color);
        CallScreenRowBinding callScreenRowBinding = callScreenViewHolder.binding;
        callScreenRowBinding.labelText.setTextColor(color);
        callScreenRowBinding.labelText.setText(AndroidUtilsKt.getStringRes(callScreenActivity, recentCall.labelRes));
        callScreenRowBinding.icon.setImageDrawable(drawable);
        // A new listener is made on every bind, so a recycled row never reports the item it showed
        // before.
        callScreenRowBinding.container.setOnClickListener(new RecentCallClickListener(this, recentCall));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558495, viewGroup, false);
        // missingId starts at the icon id and is switched to the label id only after the icon is
        // found, so the exception names whichever lookup failed.
        int missingId = 2131362224;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362224);
        if (appCompatImageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362680);
            if (materialTextView != null) {
                // The root is passed twice: once as the binding root and once as the container
                // that gets the click listener.
                return new CallScreenViewHolder(new CallScreenRowBinding(constraintLayout, appCompatImageView, constraintLayout, materialTextView));
            }
            missingId = 2131362680;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
