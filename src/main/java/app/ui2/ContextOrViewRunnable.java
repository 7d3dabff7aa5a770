package app.ui2;

import android.content.Context;
import android.widget.EditText;

import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;

/**
 * A runnable that chooses one of two actions by an integer code, with an untyped target cast to
 * match the chosen action.
 */
public final class ContextOrViewRunnable implements Runnable {
   // 0 applies the context to the delegate, any other value reports the search text.
   public final int action;
   public final Object target;

   public ContextOrViewRunnable(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            // The target must be a Context here; any other type throws ClassCastException.
            ActivityDelegate.applyContext((Context)this.target);
            return;
         default:
            // For every non-zero code the target must be a ContactSearchView.
            ContactSearchView searchView = (ContactSearchView)this.target;
            ContactSearchView.SearchTextListener listener = searchView.searchTextListener;
            // If no listener is set, nothing is reported.
            if (listener != null) {
               EditText editText = searchView.searchEditText;
               // When the edit text is null, String.valueOf receives a null object and passes the
               // string "null" to the listener.
               listener.onQueryChanged(String.valueOf(editText != null ? editText.getText() : null));
            }
      }
   }
}
