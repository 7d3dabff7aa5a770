/*
 * One object serves many unrelated callback interfaces. Each method casts the shared target field
 * to the one type it needs and forwards the call to it, so an instance only works for callbacks
 * whose target type matches what it was built with. The kind field picks a branch in a_6 and d,
 * where one interface has to deal with several target types. The no-argument constructor sets kind
 * 9 and leaves target null.
 */
package facebook.adapter;

import O2.A30;
import O2.AN;
import O2.Dd;
import O2.EP;
import O2.F50;
import O2.G7;
import O2.HP;
import O2.IP;
import O2.KP;
import O2.ON;
import O2.QA;
import O2.Qv;
import O2.fL;
import O2.g50;
import O2.jt;
import O2.ju;
import O2.mL;
import O2.pL;
import O2.wP;
import O2.xx;
import O2.zO;

import U2.a0_2;
import U2.b0_2;
import U2.c0;
import U2.e_2;
import U2.f_2;

import app.measurement.L0_2;
import app.measurement.j0_2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import j2.F0_2;

import java.util.Iterator;
import java.util.regex.Matcher;

import org.json.JSONObject;

import p2.t_2;

public final class AdapterDelegate implements MediaViewListener, ON, ju, Dd, HP, KP, c0, b0_2, t4.a_2 {

    // Selects which of the shared callbacks this instance serves.
    public final int kind;
    /**
     * Set only by the two-argument constructor. Every method casts it without checking, so a
     * target of the wrong type raises ClassCastException.
     */
    public Object target;

    @Override
    public void onPlay(MediaView view) {
        // Do nothing.
    }

    @Override
    public void onVolumeChange(MediaView view, float newVolume) {
        // Do nothing.
    }

    @Override
    public void onPause(MediaView view) {
        // Do nothing.
    }

    @Override
    public void onComplete(MediaView view) {
        // Completion is forwarded only when the holder's u callback has been set; otherwise the
        // event is dropped.
        t_2 viewCallback = ((VideoMediaHolder) target).u;
        if (viewCallback != null) {
            viewCallback.b();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView view) {
        // Do nothing.
    }

    @Override
    public void onExitFullscreen(MediaView view) {
        // Do nothing.
    }

    @Override
    public void onFullscreenBackground(MediaView view) {
        // Do nothing.
    }

    @Override
    public void onFullscreenForeground(MediaView view) {
        // Do nothing.
    }

    public AdapterDelegate() {
        this.kind = 9;
    }

    @Override
    public JSONObject a() {
        return null;
    }

    public AdapterDelegate(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a_6() {
        // Kind 8 wraps the e_2 target's b field in a new f_2. Kind 6 returns the A30 target's X
        // field. Any other kind, including 9 from the no-argument constructor, delegates to an
        // a0_2 target.
        switch (this.kind) {
            case 8: {
                return new f_2(((e_2) this.target).b);
            }
            case 6: {
                return ((A30) this.target).X;
            }
            default: {
                final a0_2 source = (a0_2) this.target;
                if (source != null) {
                    return source.a_6();
                }
                // Reached when target is null, as it is after the no-argument constructor.
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public JSONObject b() {
        return null;
    }

    @Override
    public void h(final MotionEvent motionEvent) {
    }

    /**
     * Turns the start timestamp into elapsed milliseconds before forwarding; for example, a start
     * of 1000 read at 1250 passes 250.
     */
    @Override
    public void c(final int code, final long startTime) {
        ((AN) this.target).c(code, System.currentTimeMillis() - startTime);
    }

    @Override
    public void d(final Object o) {
        // Kind 2 hands the F0_2 target to the jt argument. Every other kind passes the fL target's
        // w and x fields to the pL argument.
        switch (this.kind) {
            case 2: {
                ((jt) o).C((F0_2) this.target);
                break;
            }
            default: {
                final pL playerHost = (pL) o;
                final Object target = this.target;
                final fL taskHolder = (fL) target;
                playerHost.g((mL) taskHolder.w, taskHolder.x);
                break;
            }
        }
    }

    @Override
    public void e() {
        final Qv video = ((xx) this.target).z;
        // Without a z object there is nothing to update.
        if (video == null) {
            return;
        }
        // Holding the video object's lock serializes this call with any other code synchronized on
        // the same object.
        synchronized (video) {
            video.l.I("_videoMediaView");
        }
    }

    /**
     * Uses the same elapsed-time conversion as c, and always passes null for the two middle
     * arguments.
     */
    @Override
    public void f(final int code, final long startTime, final String s) {
        ((AN) this.target).d(code, System.currentTimeMillis() - startTime, null, null, s);
    }

    @Override
    public Iterator g(final IP patternHolder, final CharSequence charSequence) {
        // The patternHolder argument is ignored; the pattern comes from the target's w field. The
        // returned EP walks the input through the matcher stored in zO.
        final Matcher matcher = ((wP) this.target).w.matcher(charSequence);
        final zO state = new zO();
        matcher.getClass();
        state.w = matcher;
        return new EP(charSequence, state);
    }

    @Override
    public void i(final Bundle bundle) {
        ((l4.a_2) this.target).h("clx", "_ae", bundle);
    }

    public void onAudioSinkError(final Exception error) {
        QA.d("Audio sink error", error);
        final g50 dispatcher = ((F50) this.target).X0;
        final Handler handler = dispatcher.a;
        // With no handler, the error only reaches QA.d and is not posted on to the dispatcher.
        if (handler != null) {
            handler.post(new G7(dispatcher, error));
        }
    }

    public boolean shouldLogDebug() {
        L0_2 sink = (L0_2) this.target;
        // Returns true only when x is null or empty and the tag allows level 3, Android's DEBUG; a
        // non-empty x always yields false.
        if (TextUtils.isEmpty(sink.x)) {
            j0_2 tag = sink.E;
            L0_2.h(tag);
            String logTag = tag.x();
            int level = 3;
            if (Log.isLoggable(logTag, level)) {
                return true;
            }
        }

        return false;
    }
}
