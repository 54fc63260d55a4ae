package ssit.com.commonlibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base adapter of the lists. Subclasses supply the rows through the *Data* hooks; this class
 * answers RecyclerView with them and reports row clicks with the data index of the row.
 */
public abstract class VBaseRecylerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener mOnItemClickListener;

    protected abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(VH holder, int position);

    protected abstract int getItemCountNum();

    /**
     * The listener is read when a row is clicked, so it may be set before or after the rows are
     * bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    /**
     * The row click is wired before the subclass binds, so a subclass that sets its own click
     * listener on the row view replaces it. The position passed on is the data index, also when a
     * VRecyclerView shows header rows above the data.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        onBindDataViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getItemCountNum();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
