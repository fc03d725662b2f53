// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.adapters.RecyclerSwipeAdapter: a RecyclerView adapter whose
// rows hold a SwipeLayout, with mItemManger (sic, as the library spells it) that knows the bound rows: a row is
// bound closed, closeAllItems() closes every row, and in Single mode opening a row closes the others.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final ItemManager mItemManger = new ItemManager();

    /** The id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.mode = mode;
    }

    public class ItemManager {
        private Attributes.Mode mode = Attributes.Mode.Single;
        private final Set<SwipeLayout> rows = new HashSet<>();

        /** Takes the row's SwipeLayout under the manager's care; the row starts closed. */
        public void bindView(View rowView, int position) {
            SwipeLayout layout = rowView.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) return;
            if (rows.add(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout opening) {
                        if (mode == Attributes.Mode.Single) {
                            for (SwipeLayout row : rows) if (row != opening) row.close();
                        }
                    }

                    @Override
                    public void onOpen(SwipeLayout l) {
                    }

                    @Override
                    public void onStartClose(SwipeLayout l) {
                    }

                    @Override
                    public void onClose(SwipeLayout l) {
                    }

                    @Override
                    public void onUpdate(SwipeLayout l, int leftOffset, int topOffset) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout l, float xvel, float yvel) {
                    }
                });
            }
            layout.close();
        }

        public void closeAllItems() {
            for (SwipeLayout row : rows) row.close();
        }
    }
}
