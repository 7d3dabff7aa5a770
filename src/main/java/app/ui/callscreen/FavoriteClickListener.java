package app.ui.callscreen;

import android.view.View;

/**
 * Selection click for a LanguageAdapter row; exactly one language is kept flagged through
 * selectedPosition.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    public final LanguageAdapter id;

    public FavoriteClickListener(LanguageAdapter.LanguageViewHolder languageViewHolder, LanguageAdapter languageAdapter) {
        this.holder = languageViewHolder;
        this.id = languageAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Moves the selection flag from the previous row to the clicked one
        if (this.holder.getBindingAdapterPosition() > -1 && this.id.selectedPosition != this.holder.getBindingAdapterPosition() && this.holder.getBindingAdapterPosition() < this.id.languages.size()) {
            this.id.languages.get(this.holder.getBindingAdapterPosition()).isSelected = true;
            // The "update" payload lets the row rebind partially instead of fully.
            this.id.notifyItemRangeChanged(this.holder.getBindingAdapterPosition(), 1, "update");
            // selectedPosition must still be a valid index here, or clearing the old flag throws.
            this.id.languages.get(this.id.selectedPosition).isSelected = false;
            this.id.notifyItemRangeChanged(this.id.selectedPosition, 1, "update");
            this.id.selectedPosition = this.holder.getBindingAdapterPosition();
            Object obj = this.id.languages.get(this.holder.getBindingAdapterPosition());
            this.id.onLanguageSelected.invoke(obj);
        }
    }
}
