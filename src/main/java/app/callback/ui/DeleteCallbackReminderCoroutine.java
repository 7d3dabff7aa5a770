/*
 * Deletes one callback reminder when run. It looks up the callback DAO from the reminder
 * fragment's context and deletes by the reminder's id. A reminder with no id is skipped, so
 * nothing is deleted for it.
 */
package app.callback.ui;

import W6.D_2;

import models.CallbackReminder;

import app.calls.helpers.CallHelpersKt;

    @E6.e_2(c = "com.torteren.dialer.callscreen.contacts.callbacks.fragments.CallbackReminderFragment$deleteCallbackReminder$1", f = "CallbackReminderFragment.kt", l = {}, m = "invokeSuspend")
    public final class DeleteCallbackReminderCoroutine extends E6.g_2 implements M6.p_2 {

        public final CallbackReminder reminder;
        public final CallbackReminderFragment fragment;

        // Stores the reminder and fragment. h copies both into each new instance.
        public DeleteCallbackReminderCoroutine(C6.e_2 continuation, CallbackReminder callbackReminder, CallbackReminderFragment callbackReminderFragment) {
            super(2, continuation);
            this.reminder = callbackReminder;
            this.fragment = callbackReminderFragment;
        }

        // Casts the second argument to the continuation and builds a fresh instance through h; the
        // first argument is not passed on. It then runs l on that instance.
        @Override
        public final Object d(Object obj, Object obj2) {
            return ((DeleteCallbackReminderCoroutine) h((C6.e_2) obj2, (D_2) obj)).l(y6.l_2.a);
        }

        @Override
        public final C6.e_2 h(C6.e_2 continuation, Object obj) {
            return new DeleteCallbackReminderCoroutine(continuation, this.reminder, this.fragment);
        }

        // The fragment's context is read at run time, so the fragment must still be attached. A
        // null context ends in a throw.
        @Override
        public final Object l(Object obj) {
            y6.h_2.b(obj);
            Number id = this.reminder.id;
            // A null id means there is nothing to delete, and the method returns the same value in
            // either case.
            if (id != null) {
                // Narrowed to int because the DAO's delete takes an int. A long id above the int
                // range would be truncated by intValue.
                int id2 = id.intValue();
                m0.q_2 context = this.fragment.context;
                if (context == null) {
                    N6.k_2.g("mContext");
                    throw null;
                }
                CallHelpersKt.getCallbackDao(context).delete(id2);
            }
            return y6.l_2.a;

        }
    }
