/*
 * Displays the bundled privacy_policy.html asset as formatted text with clickable links. onCreate
 * inflates the lazily built binding, reads the whole asset into a string as UTF-8, converts it
 * with Html.fromHtml and installs a link movement method so that tapping a link opens it. Any
 * failure in this sequence, including an IOException from opening or reading the asset, is
 * rethrown unchecked through sneakyThrow and surfaces as a crash in onCreate.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ImmersiveActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

import databinding.PrivacyPolicyBinding;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

public final class PrivacyPolicyActivity extends ImmersiveActivity {
    /**
     * Kotlin Lazy of PrivacyPolicyBinding; the first getValue in onCreate inflates and validates
     * the layout.
     */
    public final Object binding;

    public PrivacyPolicyActivity() {
        binding = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = PrivacyPolicyActivity.this.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                View view = layoutInflater.inflate(2131558440, null, false);
                ConstraintLayout root = (ConstraintLayout) view;
                // Set before each lookup so the exception names the first missing view; the view
                // at the second id is only checked and is not kept.
                int missingId = 2131362712;
                MaterialTextView policyText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362712);
                if (policyText != null) {
                    missingId = 2131362734;
                    if ((AutofitTextView) ViewBindings.findChildViewById(view, 2131362734) != null) {
                        return new PrivacyPolicyBinding(root, policyText);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Object binding = this.binding;
            setContentView(((PrivacyPolicyBinding) ((Lazy) binding).getValue()).root);
            // The asset is read completely before any text is set, so the whole read happens on
            // the thread running onCreate.
            InputStream assetStream = getAssets().open("privacy_policy.html");
            Intrinsics.checkNotNullExpressionValue(assetStream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(assetStream, charset);
            Reader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String html;
            try {
                StringWriter stringWriter = new StringWriter();
                char[] cArr = new char[8192];
                // Copies up to 8192 characters at a time until read returns -1 at the end of the
                // stream. Example: a 20000-character file takes reads of 8192, 8192 and 3616
                // characters, then -1.
                for (int read = bufferedReader.read(cArr); read >= 0; read = bufferedReader.read(cArr)) {
                    stringWriter.write(cArr, 0, read);
                }
                html = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(html, "toString(...)");
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            // On success, closing the buffered reader also closes the wrapped reader and the asset
            // stream.
            CloseableKt.closeFinally(bufferedReader, null);
            TextView textView = ((PrivacyPolicyBinding) ((Lazy) binding).getValue()).policyText;
            // Flag 0 is the legacy HTML mode of this two-argument overload.
            textView.setText(Html.fromHtml(html, 0));
            textView.setLinkTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            // Without LinkMovementMethod the link spans would still render, but taps on them would
            // do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Throwable throwable) {
            // sneakyThrow never returns; this throw only marks the path as ending.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this cast checks nothing, and the original
        // throwable propagates unchanged even when it is a checked exception.
        throw (T) thrown;
    }
}
