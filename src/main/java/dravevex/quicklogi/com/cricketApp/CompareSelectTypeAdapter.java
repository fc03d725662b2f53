/*
 * Shows each CompareTypeListClass entry as a card inflated from compare_type_list_design. The
 * entry's drawable becomes the card background and its title the card text. The row count is the
 * size of the list given to the constructor.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CompareSelectTypeAdapter extends RecyclerView.Adapter<CompareSelectTypeAdapter.ViewHolder> {

    List<CompareTypeListClass> compareType;

    Context context;

    @NonNull
    @Override
    public CompareSelectTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_type_list_design,parent,false);

        return new CompareSelectTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompareSelectTypeAdapter.ViewHolder holder, int position) {
        CompareTypeListClass ctlc= compareType.get(position);

        // Both views are set on every bind, so a recycled card always shows the current entry.
        holder.iv_cardBg.setBackgroundResource(ctlc.getiv_cardBg());
        holder.tv_cardTitle.setText(ctlc.gettv_cardTitle());
    }

    @Override
    public int getItemCount() {
        return compareType.size();
    }

    public CompareSelectTypeAdapter(List<CompareTypeListClass> compareType, Context context){
        this.compareType=compareType;
        this.context=context;
    }

    /**
     * Caches the title and background views, found once for each inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_cardTitle;
        public ImageView iv_cardBg;

        public ViewHolder(View view){

            super(view);

            tv_cardTitle=(TextView)view.findViewById(R.id.tv_cardTitle);
            iv_cardBg=(ImageView)view.findViewById(R.id.iv_cardBg);
        }
    }
}
