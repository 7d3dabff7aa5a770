/*
 * Shows a guide screen with two tappable areas: the primary is wired to MenuClickListener and the
 * secondary to DialogActionClickListener, both created with 1 and this activity. Unlike the other
 * screens, it extends AppCompatActivity directly. The layout is inflated lazily on the first
 * access to binding, and inflation fails with a NullPointerException naming the first missing
 * required view.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.DialogActionClickListener;
import app.contacts.tasks.MenuClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import databinding.GuideBinding;

public final class GuideActivity extends AppCompatActivity {
    public static final int INIT_MARKER = 0;
    /**
     * Kotlin Lazy of GuideBinding; onCreate reads it three times, and only the first read inflates
     * the layout.
     */
    public final Object binding;

    public GuideActivity() {
        binding = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = GuideActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                View view = layoutInflater.inflate(2131558437, null, false);
                // missingId tracks the lookup in progress, so the exception names the first view
                // found absent.
                int missingId = 2131362231;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362231) != null) {
                    missingId = 2131362277;
                    ConstraintLayout secondaryButton = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362277);
                    if (secondaryButton != null) {
                        missingId = 2131362279;
                        FrameLayout primaryButton = (FrameLayout) ViewBindings.findChildViewById(view, 2131362279);
                        if (primaryButton != null) {
                            missingId = 2131362551;
                            // The image, the animation and both text views are only required to
                            // exist; the binding keeps just the root and the two clickable views.
                            if ((LottieAnimationView) ViewBindings.findChildViewById(view, 2131362551) != null) {
                                missingId = 2131362629;
                                if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362629) != null) {
                                    missingId = 2131362734;
                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362734) != null) {
                                        return new GuideBinding((ConstraintLayout) view, secondaryButton, primaryButton);
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first, and the listeners are then attached to views of the same
        // cached binding.
        setContentView(((GuideBinding) ((Lazy) binding).getValue()).root);
        ((GuideBinding) ((Lazy) binding).getValue()).primaryButton.setOnClickListener(new MenuClickListener(1, this));
        ((GuideBinding) ((Lazy) binding).getValue()).secondaryButton.setOnClickListener(new DialogActionClickListener(1, this));
    }
}
