/*
 * Lazily creates a single holder whose constructor builds a Handler on the main looper. The
 * handler's callback treats only messages whose what is 0 as its own and casts their obj to
 * PendingMessage. Access goes through getInstance, which creates the holder on first use.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandlerHolder {

    /**
     * Holds the instance created on the first getInstance call.
     */
    public static MainHandlerHolder instance;
    /**
     * Lock that the handler callback holds while it reads a message.
     */
    public final Object lock = new Object();

    public MainHandlerHolder() {
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper, new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // Messages with any other code return false, so they are left for other handling.
                if (msg.what != 0) {
                    return false;
                }
                PendingMessage pendingMessage = (PendingMessage) msg.obj;
                synchronized (lock) {
                    // A message without a payload is rejected.
                    if (pendingMessage == null) {
                        pendingMessage.getClass();
                        throw null;
                    }
                }
                // Returning true marks a code-0 message as handled.
                return true;
            }
        });
    }

    public static MainHandlerHolder getInstance() {
        if (instance == null) {
            instance = new MainHandlerHolder();
        }
        return instance;
    }

    public static final class PendingMessage {}
}
