/*
 * Task success listener that forwards the task's result unchanged to a ContactPhotoHandler, whose
 * type decides how that result is read.
 */
package app.contacts.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ContactCursorConsumer implements OnSuccessListener {
    public final ContactPhotoHandler handler;

    public ContactCursorConsumer(ContactPhotoHandler contactPhotoHandler) {
        this.handler = contactPhotoHandler;
    }

    @Override
    public final void onSuccess(Object result) {
        int requestCode = ImmersiveActivity.requestCode;
        this.handler.invoke(result);
    }
}
