package app.ui.callscreen;

import android.view.View;

import app.contact.model.AppLanguage;

/**
 * Selection click for a LanguageAdapter row; exactly one language is kept flagged through
 * currentLanguage.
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
        if (this.holder.getBindingAdapterPosition() > -1 && this.id.getCurrentLanguage() != this.holder.getBindingAdapterPosition() && this.holder.getBindingAdapterPosition() < this.id.getItems().size()) {
            this.id.getItems().get(this.holder.getBindingAdapterPosition()).isSelected = true;
            // The "update" payload lets the row rebind partially instead of fully.
            this.id.notifyItemRangeChanged(this.holder.getBindingAdapterPosition(), 1, "update");
            // currentLanguage must still be a valid index here, or clearing the old flag throws.
            this.id.getItems().get(this.id.getCurrentLanguage()).isSelected = false;
            this.id.notifyItemRangeChanged(this.id.getCurrentLanguage(), 1, "update");
            this.id.setCurrentLanguage(this.holder.getBindingAdapterPosition());
            AppLanguage obj = this.id.getItems().get(this.holder.getBindingAdapterPosition());
            this.id.getResultListener().invoke(obj);
        }
    }
}
