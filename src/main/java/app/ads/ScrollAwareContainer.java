package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.ClientRegistry;
import internal.AdServices;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import util.DisplayUtils;

/**
 * Container that keeps its wrapped view pinned to the top of the window on scroll and layout
 * changes, with optional header and footer labels.
 */
public final class ScrollAwareContainer extends FrameLayout
        implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

  public final Context context;
  public View wrappedView;

  public ScrollAwareContainer(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Creates a {@link ScrollAwareContainer} wrapping {@code wrappedView} per {@code config}.
   *
   * <p>If {@code config} has any ad sizes, the first one sets the layout params.
   */
  public static ScrollAwareContainer create(Context context, View wrappedView, AdConfig config) {
    // The container is built before any size is known, so without a first ad size it keeps
    // whatever layout params it receives from its parent.
    ScrollAwareContainer container = new ScrollAwareContainer(context);

    // Set the initial size of the container from the first size, if defined.
    List<AdSize> sizes = config.sizes;
    if (!sizes.isEmpty()) {
      // Get the display metrics reference.
      Resources resources = context.getResources();
      if (resources != null) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics != null) {
          AdSize size = sizes.get(/* index= */ 0);
          // Ad sizes are in dp; multiplying by density gives pixels, e.g. 320x50 at density 2.0
          // becomes 640x100, truncated toward zero.
          container.setLayoutParams(
              new LayoutParams(
                  (int) (size.width * metrics.density), (int) (size.height * metrics.density)));
        }
      }
    }

    // Add the wrapped view so we can control its position.
    container.wrappedView = wrappedView;
    container.addView(wrappedView);

    // Register scroll and layout change listeners on a live view tree observer.
    ViewObserverHelper observerHelper = AdServices.instance.viewObserverHelper;
    ScrollListenerRegistration scrollRegistration =
        new ScrollListenerRegistration(container, container);
    // The registration holds the container only weakly, so the view can already be gone;
    // registration is skipped in that case.
    View scrollView = (View) ((WeakReference) scrollRegistration.viewRef).get();
    ViewTreeObserver scrollObserver = null;
    if (scrollView != null) {
      ViewTreeObserver candidate = scrollView.getViewTreeObserver();
      // A dead observer throws when a listener is added, so only a live one is used; otherwise no
      // scroll updates arrive.
      if (candidate != null && candidate.isAlive()) {
        scrollObserver = candidate;
      }
    }
    if (scrollObserver != null) {
      scrollRegistration.register(scrollObserver);
    }
    LayoutListenerRegistration layoutRegistration =
        new LayoutListenerRegistration(container, container);
    // Same weak-reference and liveness checks as for the scroll listener; layout changes repin the
    // view even without scrolling.
    View layoutView = (View) ((WeakReference) layoutRegistration.viewRef).get();
    ViewTreeObserver layoutObserver = null;
    if (layoutView != null) {
      ViewTreeObserver candidate = layoutView.getViewTreeObserver();
      if (candidate != null && candidate.isAlive()) {
        layoutObserver = candidate;
      }
    }
    if (layoutObserver != null) {
      layoutRegistration.register(layoutObserver);
    }

    // Add optional labels anchored to the top and bottom of the container.
    RelativeLayout labelContainer = new RelativeLayout(context);
    // Assumes config.json is non-null; header and footer are each optional and missing ones add
    // nothing.
    JSONObject json = config.json;
    JSONObject header = json.optJSONObject("header");
    if (header != null) {
      container.addLabel(header, labelContainer, RelativeLayout.ALIGN_PARENT_TOP);
    }
    JSONObject footer = json.optJSONObject("footer");
    if (footer != null) {
      container.addLabel(footer, labelContainer, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    // Added after the wrapped view so the labels draw on top of it.
    container.addView(labelContainer);

    return container;
  }

  /**
   * Builds a white-on-black centered label; text defaults to empty, size to 11, padding to 0 dp
   * and height to 15 dp.
   */
  public void addLabel(JSONObject options, RelativeLayout labelContainer, int alignment) {
    TextView textView = new TextView(context);
    textView.setTextColor(Color.WHITE);
    textView.setBackgroundColor(Color.BLACK);
    textView.setGravity(Gravity.CENTER);
    textView.setText(options.optString("text", ""));
    textView.setTextSize((float) options.optDouble("text_size", 11));
    ClientRegistry registry = ClientRegistry.instance;
    DisplayUtils displayUtils = registry.displayUtils;
    // Fractional dp values are truncated before conversion, so a padding of 2.7 becomes 2 dp.
    int padding =
        DisplayUtils.dpToPixels(context, (int) options.optDouble("padding", 0));
    textView.setPadding(0, padding, 0, padding);

    int height = DisplayUtils.dpToPixels(context, (int) options.optDouble("height", 15));
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
    params.addRule(alignment);
    labelContainer.addView(textView, params);
  }

  @Override
  public void onScrollChanged() {
    // Offset the wrapped view so it stays pinned to the top of the window.
    int[] location = new int[2];
    getLocationInWindow(location);
    // Negating the window y cancels the container's offset, e.g. a container at y=300 moves the
    // view to -300 so it stays at the window top.
    wrappedView.setY(-location[1]);
  }

  @Override
  public void onGlobalLayout() {
    // Offset the wrapped view so it stays pinned to the top of the window.
    int[] location = new int[2];
    getLocationInWindow(location);
    // Same offset as on scroll, since a layout pass can move the container without a scroll event.
    wrappedView.setY(-location[1]);
  }
}
