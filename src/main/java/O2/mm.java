/*
 * Keeps the device's latest orientation as a 3x3 matrix built from rotation-vector events. a()
 * turns each event into a rotation matrix, remaps it for the display rotation, transposes it and
 * publishes it into f under lock b, then wakes threads waiting on h.Q. c() copies f out under the
 * same lock and returns false while f is still null. b() unregisters this listener and posts an lm
 * to g.
 */
package O2;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

public final class mm extends xO {
    public float[] f;
    public wO g;
    public final SensorManager a;
    public final Object b = new Object();
    public final Display c;
    public final float[] d = new float[9];
    public final float[] e = new float[9];
    public nm h;

    public mm(Context context) {
        this.a = (SensorManager) context.getSystemService("sensor");
        this.c = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    }

    @Override
    public final void a(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // A vector whose three values are all zero is dropped and leaves f unchanged.
        if (values[0] == 0.0f && values[1] == 0.0f && values[2] == 0.0f) {
            return;
        }
        synchronized (this.b) {
            if (this.f == null) {
                this.f = new float[9];
            }
        }
        float[] raw = this.d;
        SensorManager.getRotationMatrixFromVector(raw, values);
        int rotation = this.c.getRotation();
        // Rotations 1, 2 and 3 are 90, 180 and 270 degrees, and axis codes 1, 2, 129 and 130 are
        // X, Y, minus X and minus Y. So at 90 degrees X becomes Y and Y becomes minus X, while
        // rotation 0 copies the matrix as is.
        if (rotation == 1) {
            SensorManager.remapCoordinateSystem(raw, 2, 129, this.e);
        } else if (rotation == 2) {
            SensorManager.remapCoordinateSystem(raw, 129, 130, this.e);
        } else if (rotation != 3) {
            System.arraycopy(raw, 0, this.e, 0, 9);
        } else {
            SensorManager.remapCoordinateSystem(raw, 130, 1, this.e);
        }
        // Transpose the remapped 3x3 matrix in place.
        float tmp1 = this.e[1];
        float[] remapped = this.e;
        remapped[1] = remapped[3];
        remapped[3] = tmp1;
        float tmp2 = remapped[2];
        remapped[2] = remapped[6];
        remapped[6] = tmp2;
        float tmp5 = remapped[5];
        remapped[5] = remapped[7];
        remapped[7] = tmp5;
        // The copy happens under b, so c() never sees a half-written matrix.
        synchronized (this.b) {
            System.arraycopy(this.e, 0, this.f, 0, 9);
        }
        nm listener = this.h;
        if (listener != null) {
            Object monitor = listener.Q;
            synchronized (monitor) {
                monitor.notifyAll();
            }
        }
    }

    public final boolean c(float[] target) {
        synchronized (this.b) {
            float[] matrix = this.f;
            if (matrix == null) {
                return false;
            }
            System.arraycopy(matrix, 0, target, 0, 9);
            return true;
        }
    }

    public final void b() {
        if (this.g == null) {
            return;
        }
        this.a.unregisterListener(this);
        this.g.post(new lm());
        this.g = null;
    }
}
