/*
 * Pager adapter for the onboarding screens: each page is inflated from onboard_item and shows the
 * image and title of the OnBoardItem at its position. The inflated view doubles as the page key,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/* Adapter to create viewpager for ONBOARD*/
class OnBoard_Adapter extends PagerAdapter {
    /**
     * Replaced by the constructor's list, which is kept by reference; its size is the page count.
     */
    ArrayList<OnBoardItem> onBoardItems = new ArrayList<OnBoardItem>();
    private Context mContext;

    public OnBoard_Adapter(Context context, ArrayList<OnBoardItem> onBoardItems) {
        mContext = context;
        this.onBoardItems = onBoardItems;
    }

    @Override
    public int getCount() {
        return onBoardItems.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.onboard_item, container, false);
        OnBoardItem onBoardItem = onBoardItems.get(position);
        ImageView imageView = view.findViewById(R.id.iv_onboard);
        imageView.setImageResource(onBoardItem.getImageID());
        TextView textView = view.findViewById(R.id.tv_header);
        textView.setText(onBoardItem.getTitle());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of onboard_item to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because instantiateItem returns the view itself as the key object.
        return arg0 == arg1;
    }


}
