package cn.sylato.activity.feedback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items whose rows are made by the holder class: it is built through its
 * public (View) constructor, given the parent, and builds its own row view from it. Subclasses
 * fill a row in onBindView.
 */
public abstract class RecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Class<VH> holderClass;
    /**
     * The adapter's own list: setItems copies the entries, so later changes to the caller's list
     * are not seen.
     */
    private final List<T> items = new ArrayList<>();

    public RecyclerViewAdapter(Class<VH> holderClass) {
        this.holderClass = holderClass;
    }

    public void setItems(List<T> items) {
        // The list is cleared before addAll, so a null argument throws with the list already
        // empty.
        this.items.clear();
        this.items.addAll(items);
        // Every row is rebound, with no item animations.
        notifyDataSetChanged();
    }

    public abstract void onBindView(VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only a public (View) constructor, which is passed the parent.
            // If it is missing or throws, the first row fails with IllegalStateException.
            return holderClass.getConstructor(View.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
