/*
 * Draws section headers over a RecyclerView. getItemOffsets leaves 62 pixels above each child that
 * the SectionCallback marks as a header position. onDrawOver inflates one header view on first
 * use, then for each visible child sets that view's text to the callback's title and draws it
 * where a new header is due. The one view is reused, so each header shows the title set just
 * before it was drawn.
 */
package ui.sectionheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    /**
     * Offsets are in pixels, and this reserved gap does not depend on the inflated header's
     * measured height, which drawing uses.
     */
    public final int headerHeight = 62;
    public View headerView;
    public final SectionCallback sectionCallback;
    public final boolean sticky = true;

    public interface SectionCallback {
        String getHeaderTitle(int i);

        boolean isHeaderPosition(int i);
    }

    public SectionItemDecoration(Context context, SectionCallback sectionCallback) {
        this.context = context;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no known
        // adapter position, and that value reaches the callback unchanged here and in onDrawOver.
        Integer valueOf = Integer.valueOf(recyclerView.getChildAdapterPosition(view));
        if (this.sectionCallback.isHeaderPosition(valueOf.intValue())) {
            rect.top = this.headerHeight;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Integer valueOf2;
        RecyclerView recyclerView2 = recyclerView;
        // The header is inflated, measured and laid out once, on the first draw, using the
        // RecyclerView's size at that moment.
        if (this.headerView == null) {
            View inflate = LayoutInflater.from(this.context).inflate(2131558501, recyclerView2, false);
            this.headerView = inflate;
            // getChildMeasureSpec subtracts the padding and applies the header's layout params.
            // For example, a MATCH_PARENT header in a 1080 px list with 16 px padding on each side
            // measures exactly 1048 px wide.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int paddingLeft = recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            int childMeasureSpec = ViewGroup.getChildMeasureSpec(makeMeasureSpec, paddingLeft, layoutParams.width);
            int paddingTop = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams2 = inflate.getLayoutParams();
            inflate.measure(childMeasureSpec, ViewGroup.getChildMeasureSpec(makeMeasureSpec2, paddingTop, layoutParams2.height));
            inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        }
        int childCount = recyclerView.getChildCount();
        String str = "";
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = recyclerView2.getChildAt(i2);
            valueOf2 = Integer.valueOf(recyclerView2.getChildAdapterPosition(childAt));
            String headerTitle = this.sectionCallback.getHeaderTitle(valueOf2.intValue());
            // Only the last drawn title is compared, and the test is by prefix: after drawing
            // "Fruits", a child titled "Fruit" gets no header unless it is a header position.
            View view = this.headerView;
            ((TextView) view.findViewById(2131362663)).setText(headerTitle);
            // draw a header where the section title changes or a header position starts
            if (!str.startsWith(headerTitle) || this.sectionCallback.isHeaderPosition(valueOf2.intValue())) {
                View view2 = this.headerView;
                // save and restore keep each header's translation from adding to the next one.
                canvas.save();
                if (this.sticky) {
                    // With sticky, the offset is clamped at 0, so the header stays pinned at the
                    // top. For example, a child top of 40 and a header height of 62 give max(0,
                    // -22) = 0.
                    canvas.translate(0.0f, (float) Math.max(0, childAt.getTop() - view2.getHeight()));
                } else {
                    canvas.translate(0.0f, (float) (childAt.getTop() - view2.getHeight()));
                }
                view2.draw(canvas);
                canvas.restore();
                str = headerTitle;
            }
        }
    }
}
