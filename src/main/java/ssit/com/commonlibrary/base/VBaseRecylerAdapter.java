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

    /** Rows already bound are bound again, so that they report their clicks too. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    /**
     * Once a listener is set, the row click goes to it, after the subclass has bound the row (a row
     * listener of the subclass's own stays only while none is set). The position passed on is the
     * data index the row holds at the click, also when rows have moved since the bind and when a
     * VRecyclerView shows header rows above the data; a row already removed reports nothing.
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        onBindDataViewHolder(holder, position);
        if (mOnItemClickListener != null) {
            final int headers = holder.getAdapterPosition() - position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, current - headers);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getItemCountNum();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
