/*
 * RecyclerView's create, bind and count calls go unchanged to the abstract hooks a subclass
 * implements. Binding then lays the one shared click listener over whatever the subclass bound.
 */
package ssit.com.commonlibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base adapter of the lists. Subclasses supply the rows through the *Data* hooks; this class
 * answers RecyclerView with them and reports row clicks with the data index of the row.
 */
public abstract class VBaseRecylerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * One listener serves every row, and it is read when a click happens, not when the row is
     * bound.
     */
    private OnItemClickListener mOnItemClickListener;

    protected abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(VH holder, int position);

    protected abstract int getItemCountNum();

    /** Rows already bound are bound again, so that they report their clicks too. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        // Without this full rebind, rows bound before the listener was set would have no click
        // handling until they were scrolled off and bound again.
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    /**
     * Once a listener is set, the row click goes to it, after the subclass has bound the row (a row
     * listener of the subclass's own stays only while none is set). The position passed on is the
     * data index, also when a VRecyclerView shows header rows above the data.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        onBindDataViewHolder(holder, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value the row was bound with, so a row that moves without
                    // being rebound reports its earlier index.
                    mOnItemClickListener.onItemClick(v, position);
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
