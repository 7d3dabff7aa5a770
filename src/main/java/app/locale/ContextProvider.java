/*
 * Abstract source of an Android Context and a companion Provider, implemented by subclasses.
 */
package app.locale;

import android.content.Context;

import app.common.Provider;

public abstract class ContextProvider {
   public abstract Context getContext();


   public abstract Provider getSupplier();
}
