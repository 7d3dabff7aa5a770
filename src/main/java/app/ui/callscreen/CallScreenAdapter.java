package app.ui.callscreen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import bindings.CallScreenRowBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.RecentCall;
import tasks.CallScreenViewModel$fetchRecentCalls$1;
import views.LayoutInflaterHelper;

import java.util.List;

/**
 * Rows show an icon and a label for each RecentCall. Missed entries get a distinct tint.
 */
public final class CallScreenAdapter extends RecyclerView.Adapter {
    public final CallScreenActivity activity;
    public List<? extends RecentCall> items;
    public final CallScreenViewModel$fetchRecentCalls$1 callbacks;

    public static final class CallScreenViewHolder extends RecyclerView.ViewHolder {
        public final CallScreenRowBinding binding;

        public CallScreenViewHolder(CallScreenRowBinding callScreenRowBinding) {
            super(callScreenRowBinding.root);
            this.binding = callScreenRowBinding;
        }
    }

    public CallScreenAdapter(CallScreenActivity callScreenActivity, List list, CallScreenViewModel$fetchRecentCalls$1 callbacks) {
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
        if (recentCall.isMissed) {
            color = AndroidUtilsKt.getColor(callScreenActivity, 2131099693);
        } else {
            color = AndroidUtilsKt.getColor(callScreenActivity, 2131100475);
        }
        N6.k_2.e(callScreenActivity, "<this>");
        // The icon resource must resolve; the non-null check below throws otherwise.
        Drawable drawable = G.a_2.a_3.b(callScreenActivity, recentCall.iconRes);
        N6.k_2.b(drawable);
        // Tints the drawable so the icon matches the label color.
        K.a_2.a_3.g(drawable, color);
        CallScreenRowBinding callScreenRowBinding = callScreenViewHolder.binding;
        callScreenRowBinding.labelText.setTextColor(color);
        callScreenRowBinding.labelText.setText(AndroidUtilsKt.getStringRes(callScreenActivity, recentCall.labelRes));
        callScreenRowBinding.icon.setImageDrawable(drawable);
        // Each bind installs a new listener with the current item, so recycled rows stay correct.
        callScreenRowBinding.container.setOnClickListener(new RecentCallClickListener(this, recentCall));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        N6.k_2.e(viewGroup, "parent");
        View inflate = LayoutInflaterHelper.inflate(viewGroup, 2131558495, viewGroup, false);
        // Tracks which required child is missing, so the error names it.
        int missingId = 2131362224;
        AppCompatImageView appCompatImageView = (AppCompatImageView) B6.a_2.e(inflate, 2131362224);
        if (appCompatImageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            MaterialTextView materialTextView = (MaterialTextView) B6.a_2.e(inflate, 2131362680);
            if (materialTextView != null) {
                return new CallScreenViewHolder(new CallScreenRowBinding(constraintLayout, appCompatImageView, constraintLayout, materialTextView));
            }
            missingId = 2131362680;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
