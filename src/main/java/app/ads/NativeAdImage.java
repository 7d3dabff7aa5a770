/*
 * A binder-backed native ad image that serves a drawable, URI, scale, width and height to remote
 * callers. handleRequest maps transaction codes 1 to 5 to the getters. For each, it writes a
 * no-exception header and then the value into the reply parcel; any other code returns false.
 * asInterface turns an IBinder into an AdImage, using the local object when it is in-process and
 * an AdImageProxy otherwise.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import wrapper.Wrapped;
import wrapper.WrappedValue;

public final class NativeAdImage extends BinderStub implements AdImage {
    public Drawable drawable;
    public Uri uri;
    public double scale;
    public int width;
    public int height;

    public NativeAdImage() {
        // This descriptor must equal the one queried in asInterface, or local lookup will never
        // find this object.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height) {
        this();
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    /**
     * A null binder yields null rather than a proxy.
     */
    public static AdImage asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        // queryLocalInterface returns the object itself only for a binder in the same process; a
        // remote binder gets wrapped in a proxy.
        return queryLocalInterface instanceof AdImage ? (AdImage) queryLocalInterface : new AdImageProxy(iBinder);
    }

    @Override
    public final boolean handleRequest(int i, Parcel parcel, Parcel parcel2) {
        // In every handled case writeNoException comes before the value, so the reading side
        // checks the status first and then reads a value of the type that code implies.
        switch (i) {
            case 1:
                // Code 1 sends the drawable as a binder, wrapped through getDrawable.
                Wrapped drawable = getDrawable();
                parcel2.writeNoException();
                ParcelHelper.writeBinder(parcel2, drawable);
                return true;
            case 2:
                Uri uri = getUri();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, uri);
                return true;
            case 3:
                double scale = getScale();
                parcel2.writeNoException();
                parcel2.writeDouble(scale);
                return true;
            case 4:
                int width = getWidth();
                parcel2.writeNoException();
                parcel2.writeInt(width);
                return true;
            case 5:
                int height = getHeight();
                parcel2.writeNoException();
                parcel2.writeInt(height);
                return true;
            default:
                // Unknown codes leave the reply parcel untouched.
                return false;
        }
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final Wrapped getDrawable() {
        // A new wrapper is created on every call around the current drawable, which may be null.
        return new WrappedValue<>(this.drawable);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
