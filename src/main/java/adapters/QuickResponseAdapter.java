/*
 * Displays quick reply texts in a RecyclerView. getItemCount and onBindViewHolder both read items.
 * QuickResponseDiffCallback compares an old and a new list, first by id and then by equality, so a
 * replacement list can be applied as row changes instead of a full refresh. Each bound row wires
 * its delete button to onDelete with that row's own QuickResponse.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import entities.QuickResponse;
import kotlin.jvm.functions.Function1;

/**
 * The quick responses list. Starts empty; QuickResponseInitTask replaces items and dispatches the diff. The delete
 * button hands the row to onDelete; default replies have none, since the database keeps them.
 */
public final class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.QuickResponseViewHolder> {
    public final Context context;
    /**
     * This is a raw Function1, so its return value is ignored and the compiler does not check the
     * argument type.
     */
    public final Function1 onDelete;
    /**
     * The list is public and mutable, so code that replaces it must also dispatch a diff or notify
     * the adapter. Otherwise getItemCount and the shown rows disagree.
     */
    public List<QuickResponse> items = new ArrayList<>();

    public QuickResponseAdapter(Context context, Function1 onDelete) {
        this.context = context;
        this.onDelete = onDelete;
    }

    public static final class QuickResponseDiffCallback extends DiffUtil.Callback {
        public final List<QuickResponse> oldItems;
        public final List<QuickResponse> newItems;

        public QuickResponseDiffCallback(List<QuickResponse> oldItems, List<QuickResponse> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Rows with the same id count as the same row even if the message changed.
            // Objects.equals also treats two null ids as equal.
            return Objects.equals(oldItems.get(oldPosition).id, newItems.get(newPosition).id);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // This is asked only for pairs that passed areItemsTheSame. A false result rebinds
            // that row in place, and the result depends on QuickResponse's equals.
            return Objects.equals(oldItems.get(oldPosition), newItems.get(newPosition));
        }
    }

    public static final class QuickResponseViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView messageText;
        public final AppCompatImageButton deleteButton;

        public QuickResponseViewHolder(View view) {
            super(view);
            this.messageText = view.findViewById(R.id.quick_response_message);
            this.deleteButton = view.findViewById(R.id.quick_response_delete_button);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public QuickResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickResponseViewHolder(LayoutInflater.from(context).inflate(R.layout.row_quick_response, parent, false));
    }

    @Override
    public void onBindViewHolder(QuickResponseViewHolder holder, int position) {
        QuickResponse quickResponse = items.get(position);
        holder.messageText.setText(quickResponse.message);
        // Holders are recycled, so visibility is set both ways. A default row that reuses a custom
        // row's holder must hide the button that was left visible.
        holder.deleteButton.setVisibility(quickResponse.isDefault ? View.GONE : View.VISIBLE);
        // Each bind replaces the listener with one that captures this position's item, so a click
        // deletes the row currently shown.
        holder.deleteButton.setOnClickListener(v -> onDelete.invoke(quickResponse));
    }
}
